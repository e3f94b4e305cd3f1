package com.peltaria.galib.util;

import java.io.File;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;

/**
 * 안드로이드 관련 유틸 클래스
 */
public class GAAndroidUtil {

	/**
	 * 해당 패키지의 앱이 설치되어 있는가?
	 */
	public static boolean isInstalledStoreApp(Activity act, String packageName) {
		try {
			act.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 앱의 files 폴더(<data dir>/data/<package>/files/)에 있는 파일, GAImgMgr.makeBitmapWithFile 이 읽는 곳.
	 */
	public static File getFilesFile(String packageName, String filename) {
		return new File(Environment.getDataDirectory().getAbsolutePath()
				+ "/data/" + packageName + "/files/" + filename);
	}

	/**
	 * 앱의 files 폴더에 있는 파일을 지운다. 없으면 아무것도 하지 않는다.
	 */
	public static boolean deleteFile(String packageName, String filename) {
		return getFilesFile(packageName, filename).delete();
	}
}
