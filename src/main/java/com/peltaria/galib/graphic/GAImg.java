/*
 * Wraps one bitmap with its own drawing state (scale, rotation in degrees, horizontal mirroring,
 * alpha held in a Paint, and an alignment code) and draws it onto a Canvas. Both draw paths take
 * the destination size from the scaled size and shift it for mirroring and alignment. They then
 * rotate around its center and pass reused source and destination rectangles to Canvas.drawBitmap
 * inside a save/restore pair. isValidPixel and isInRect map a point back into bitmap coordinates
 * and test it against the bitmap. Release goes through an image manager, which lowers its cached
 * count and then calls onDestory.
 */
package com.peltaria.galib.graphic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class GAImg
{
    static public final int DEGREE_BASE = 360;
    static public final int ALPHA_MAX = 255;
    static public final int ALPHA_LOW = 0;

    /**
     * Bitmaps from GAImgMgr.makeImage can be shared by several GAImg objects made for the same
     * resource ID, so this class only drops its reference and never recycles it.
     */
    private Bitmap img;
    /**
     * Carries only the alpha: setAlpha and getAlpha work on it directly, and it is passed to every
     * drawBitmap call.
     */
    private Paint paint;

    private float scale;
    private float degrees;
    private boolean mirror;
    private int rscID;
    /**
     * Filled in anew by each draw call rather than allocated, so its contents only mean something
     * during that call.
     */
    private Rect srcRect;
    private Rect dstRect;

    // bits 0-1: horizontal alignment (1 center, 2 right), bits 2-3: vertical alignment (4 middle, 8 bottom)
    private int align;

    public GAImg(int rscID, Bitmap img)
    {
        this.rscID = rscID;
        this.img = img;
        paint = new Paint();
        scale = 1;
        degrees = 0;
        mirror = false;

        srcRect = new Rect(0, 0, img.getWidth(), img.getHeight());
        dstRect = new Rect();

        align = 0;
    }
    
    /**
     * Nulls every reference so the bitmap can be collected. It is called by GAImgMgr.destroy after
     * the cache count is lowered, and any later draw or hit test throws NullPointerException.
     */
    public void onDestory()
    {
        img = null;
        paint = null;
        
        srcRect = null;
        dstRect = null;
    }

    public Bitmap getBmp()
    {
        return img;
    }

    public int getRscID()
    {
        return rscID;
    }

    /**
     * Goes through the manager from GAGrpMgr.instance(), which lowers the cached count for this
     * resource ID and then calls onDestory.
     */
    public void destroy()
    {
        GAGrpMgr.instance().getImgMgr().destroy(this);
    }

    /**
     * A null manager falls back to the shared one used by destroy().
     */
    public void destroy(GAImgMgr imgMgr)
    {
        if (imgMgr == null) {
            destroy();
        } else {
            imgMgr.destroy(this);
        }
    }

    public void setScale(float s)
    {
        scale = s;
    }

    public float getScale()
    {
        return scale;
    }

    public void setDegrees(float d)
    {
        degrees = d;
    }

    public float getDegrees()
    {
        return degrees;
    }

    public void setMirror(boolean mirror)
    {
        this.mirror = mirror;
    }

    public boolean isMirror()
    {
        return mirror;
    }

    public void setAlpha(int a)
    {
        paint.setAlpha(a);
    }

    public int getAlpha()
    {
        return paint.getAlpha();
    }

    public int getAlign()
    {
        return align;
    }

    public void setAlign(int align)
    {
        this.align = align;
    }

    /**
     * True only when the point, mapped back into bitmap space, lands on a pixel whose alpha is
     * above zero; any point outside the bitmap gives false.
     */
    public boolean isValidPixel(int x, int y)
    {
        boolean valid = true;
        int srcw, srch;
        int walign, halign;
        int alpha;
        int curX = x;
        int curY = y;

        // Compound division on an int truncates: with scale 2, a point at 11 maps to 5.
        if (scale != 1) {
            curX /= scale;
            curY /= scale;
        }

        srcw = img.getWidth();
        srch = img.getHeight();

        // The shift uses the unscaled bitmap size. Horizontal code 2 adds srcw and 1 adds srcw /
        // 2, and the vertical codes 8 and 4 do the same with srch.
        if (align != 0) {
            walign = align & 3;
            if (walign != 0) {
                if (walign == 2) {
                    curX += srcw;
                } else if (walign == 1) {
                    curX += (srcw / 2);
                }
            }
            halign = align & 0xc;
            if (halign != 0) {
                if (halign == 8) {
                    curY += srch;
                } else if (halign == 4) {
                    curY += (srch / 2);
                }
            }
        }

        // Reflects the column inside the bitmap: with srcw 32, column 0 becomes 31 and column 31
        // becomes 0.
        if (mirror) {
            curX = srcw - 1 - curX;
        }

        if (curX >= 0 && curX < srcw) {
            if (curY >= 0 && curY < srch) {
                alpha = Color.alpha(img.getPixel(curX, curY));
                if (alpha <= 0) {
                    valid = false;
                }
            } else {
                valid = false;
            }
        } else {
            valid = false;
        }

        return valid;
    }

    /**
     * Checks only that the scaled-back point lies inside the bitmap's bounds; alignment,
     * mirroring, rotation and transparency are not considered.
     */
    public boolean isInRect(int x, int y)
    {
        boolean inside = false;
        int srcw, srch;
        int curX = x;
        int curY = y;

        if (scale != 1) {
            curX /= scale;
            curY /= scale;
        }

        srcw = img.getWidth();
        srch = img.getHeight();

        if (curX >= 0 && curX < srcw) {
            if (curY >= 0 && curY < srch) {
                inside = true;
            }
        }
        return inside;
    }

    /**
     * Uses the unscaled bitmap size, so scale has no effect on the returned rectangle.
     */
    public Rect makeRect(int basex, int basey)
    {
        int width = img.getWidth();
        int height = img.getHeight();

        return new Rect(basex, basey, basex + width, basey + height);
    }

    private static void draw(Canvas canvas, Bitmap bmp, Rect src, Rect dst, Paint paint)
    {
        canvas.drawBitmap(bmp, src, dst, paint);
    }

    public void draw(Canvas canvas, int x, int y)
    {
        int srcWidth, srcHeight;
        int curX = x;
        int curY = y;
        int dstWidth, dstHeight;

        srcWidth = img.getWidth();
        srcHeight = img.getHeight();

        // Casting truncates: a 33-pixel bitmap at scale 1.5 is drawn 49 pixels wide.
        dstWidth = (int) (srcWidth * scale);
        dstHeight = (int) (srcHeight * scale);

        // Paired with the restore at the end so the flip and rotation below do not carry over to
        // later drawing on the same canvas.
        canvas.save();

        // canvas.scale(-1, 1) flips the x axis around the origin, so the rectangle is placed at
        // negative x. With x 100 and width 48, curX is -148, spanning -148 to -100, which shows on
        // screen from 100 to 148.
        if (mirror) {
            canvas.scale(-1, 1);
            curX = -x - dstWidth;
        }
        if (align != 0) {
            int walign, halign;

            // In flipped space the offsets change sign. Right alignment with the numbers above
            // moves curX to -100, so the image shows from 52 to 100 and ends at x, as it does
            // unmirrored.
            walign = align & 3;
            if (walign != 0) {
                if (mirror) {
                    if (walign == 2) {
                        curX += dstWidth;
                    } else if (walign == 1) {
                        curX += (dstWidth / 2);
                    }
                } else {
                    if (walign == 2) {
                        curX -= dstWidth;
                    } else if (walign == 1) {
                        curX -= (dstWidth / 2);
                    }
                }
            }

            halign = align & 0xc;
            if (halign != 0) {
                if (halign == 8) {
                    curY -= dstHeight;
                } else if (halign == 4) {
                    curY -= (dstHeight / 2);
                }
            }
        }

        // Pivots on the center of the final destination rectangle in the current, possibly
        // flipped, coordinates, so it must come after all position shifts.
        if (degrees != 0) {
            canvas.rotate(degrees, dstWidth / 2 + curX, dstHeight / 2 + curY);
        }

        // The source is always the whole bitmap.
        srcRect.set(0, 0, srcWidth, srcHeight);
        dstRect.set(curX, curY, curX + dstWidth, curY + dstHeight);

        draw(canvas, img, srcRect, dstRect, paint);

        canvas.restore();
    }

    /**
     * A source width or height of -1 means the full bitmap dimension, and a destination size of -1
     * means the resolved source size. The destination size is then multiplied by scale and placed
     * with the same mirroring, alignment and rotation steps as draw(Canvas, int, int).
     */
    public void draw(Canvas canvas,
            int srcx, int srcy, int srcw, int srch,
            int dstx, int dsty, int dstw, int dsth)
    {
        int curX = dstx;
        int curY = dsty;
        int srcWidth, srcHeight;
        int dstWidth, dstHeight;

        srcWidth = srcw;
        srcHeight = srch;

        if (srcWidth == -1) {
            srcWidth = img.getWidth();
        }
        if (srcHeight == -1) {
            srcHeight = img.getHeight();
        }

        // Example: srcw -1 on a 64-pixel bitmap with dstw -1 gives a destination width of 64
        // before scaling.
        if (dsth == -1) {
            dsth = srcHeight;
        }
        if (dstw == -1) {
            dstw = srcWidth;
        }

        dstWidth = (int) (dstw * scale);
        dstHeight = (int) (dsth * scale);

        canvas.save();

        if (mirror) {
            canvas.scale(-1, 1);
            curX = -dstx - dstWidth;
        }

        if (align != 0) {
            int walign, halign;

            walign = align & 3;
            if (walign != 0) {
                if (mirror) {
                    if (walign == 2) {
                        curX += dstWidth;
                    } else if (walign == 1) {
                        curX += (dstWidth / 2);
                    }
                } else {
                    if (walign == 2) {
                        curX -= dstWidth;
                    } else if (walign == 1) {
                        curX -= (dstWidth / 2);
                    }
                }
            }

            halign = align & 0xc;
            if (halign != 0) {
                if (halign == 8) {
                    curY -= dstHeight;
                } else if (halign == 4) {
                    curY -= (dstHeight / 2);
                }
            }
        }

        if (degrees != 0) {
            canvas.rotate(degrees, dstWidth / 2 + curX, dstHeight / 2 + curY);
        }

        // Used as given, without clamping to the bitmap bounds.
        srcRect.set(srcx, srcy, srcx + srcWidth, srcy + srcHeight);
        dstRect.set(curX, curY, curX + dstWidth, curY + dstHeight);

        draw(canvas, img, srcRect, dstRect, paint);

        canvas.restore();
    }

    /**
     * Stretches the whole bitmap into the given box; -1 for either destination size keeps the
     * bitmap's own size.
     */
    public void drawToDest(Canvas canvas, int dstx, int dsty, int dstw, int dsth)
    {
        draw(canvas, 0, 0, img.getWidth(), img.getHeight(),
                dstx, dsty, dstw, dsth);
    }

    /**
     * Draws one region at its own size times scale; GANumberDraw uses it to cut single glyphs out
     * of a strip.
     */
    public void drawFromSrc(Canvas canvas, int dstx, int dsty, int srcx, int srcy, int srcw, int srch)
    {
        draw(canvas, srcx, srcy, srcw, srch,
                dstx, dsty, srcw, srch);
    }
}
