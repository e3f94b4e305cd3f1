/*
 * Loads bitmaps from app resources or files and caches resource bitmaps by resource ID with a
 * reference count. Each makeImage call returns a new GAImg over the cached Bitmap and raises the
 * count. destroy lowers the count, removes the entry once it reaches zero and then clears the
 * wrapper. The String overloads first resolve a drawable name to an ID, and the overloads without
 * Resources use the application context's Resources.
 */
package com.peltaria.galib.graphic;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

public class GAImgMgr
{
    private Activity mainAct;
    private String packageName;
    /**
     * Maps a resource ID to its bitmap and the number of GAImg objects made from it and not yet
     * destroyed.
     */
    private HashMap<Integer, BitmapBox> bitmapDatas;

    public GAImgMgr(Activity act)
    {
        mainAct = act;
        packageName = act.getPackageName();
        bitmapDatas = new HashMap<Integer, BitmapBox>();
    }
    
    public void onDestroy()
    {
        clearCache();
        bitmapDatas = null;
    }

    /**
     * Drops every entry whatever its count. GAImg objects already made keep their bitmap, and a
     * later makeImage decodes a fresh copy.
     */
    public void clearCache()
    {
        if (bitmapDatas != null) {
            bitmapDatas.clear();
        }
    }

    // cached bitmap with its reference count
    private class BitmapBox
    {
        Bitmap bitmap;
        int count;

        public BitmapBox(Bitmap bitmap)
        {
            this.bitmap = bitmap;
        }
    }

    /**
     * An entry is removed once its count reaches zero or below; an ID not in the cache is ignored.
     */
    private void delete(int resID)
    {
        BitmapBox box = bitmapDatas.get(resID);
        if (box != null) {
            box.count--;
            if (box.count <= 0) {
                bitmapDatas.remove(resID);
                box.bitmap = null;
            }
        }
    }

    public void destroy(GAImg img)
    {
        delete(img.getRscID());
        img.onDestory();
    }

    public GAImg makeImage(Resources res, int resID)
    {
        BitmapBox box;
        GAImg img;
        Bitmap bitmap;

        // The first request for an ID decodes it and stores it with count 1. Later requests reuse
        // the same Bitmap, so two calls for one ID give two GAImg objects sharing it with count 2.
        box = bitmapDatas.get(resID);
        if (box == null) {
            bitmap = BitmapFactory.decodeResource(res, resID);
            box = new BitmapBox(bitmap);
            bitmapDatas.put(resID, box);
            box.count = 1;
        } else {
            bitmap = box.bitmap;
            box.count++;
        }

        img = new GAImg(resID, bitmap);

        return img;
    }

    public GAImg makeImage(int resID)
    {
        Context context = mainAct.getApplicationContext();
        Resources res = context.getResources();

        return makeImage(res, resID);
    }

    public GAImg makeImage(Resources res, String filename)
    {
        int resID;
        GAImg img;

        // Looks the name up as a drawable in this app's package.
        resID = res.getIdentifier(filename, "drawable", packageName);
        img = makeImage(res, resID);

        return img;
    }

    public GAImg makeImage(String filename)
    {
        Context context = mainAct.getApplicationContext();
        Resources res = context.getResources();

        return makeImage(res, filename);
    }

    /**
     * Decodes a new bitmap on every call and adds nothing to the cache or its counts.
     */
    public GAImg makeImageWithoutCash(Resources res, int resID)
    {
        Bitmap img;
        img = BitmapFactory.decodeResource(res, resID);
        
        return new GAImg(resID, img);
    }
    
    static public Bitmap makeBitmapWithFile(String filename, String packageName)
    {
        String dirpath = Environment.getDataDirectory().getAbsolutePath();
        Bitmap bitmap = null;

        // filename에 경로를 지정하면 그경로 하위에서 이미지를 읽는다
        filename = (new StringBuilder(String.valueOf(dirpath))).append("/data/" + packageName + "/files/")
                .append(filename).toString();
        // A missing file gives null, and decodeFile also gives null when the file cannot be
        // decoded.
        if (new File(filename).exists()) {
            bitmap = BitmapFactory.decodeFile(filename);
        }

        return bitmap;
    }

}
