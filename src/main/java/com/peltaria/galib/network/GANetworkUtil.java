package com.peltaria.galib.network;

import android.app.Activity;

import com.peltaria.galib.util.GAAndroidUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 네트워크 유틸.
 */
public class GANetworkUtil {

	/**
	 * HTTP GET 으로 받은 내용을 앱의 files 폴더(<data dir>/data/<package>/files/)에 localFilename 으로 저장.
	 * 
	 * 호출자가 게임 스레드에서 부르므로 RuntimeException(NetworkOnMainThreadException 등)도
	 * IOException 으로 바꿔 던진다.
	 */
	public static void downloadFileByHttp(Activity act, String url, String localFilename) throws IOException {
		File file = GAAndroidUtil.getFilesFile(act.getPackageName(), localFilename);
		file.getParentFile().mkdirs();
		try (InputStream input = new URL(url).openStream();
				OutputStream output = new FileOutputStream(file)) {
			byte[] buff = new byte[4096];
			int len;
			while ((len = input.read(buff)) > 0) {
				output.write(buff, 0, len);
			}
		} catch (RuntimeException e) {
			throw new IOException(e);
		}
	}
}
