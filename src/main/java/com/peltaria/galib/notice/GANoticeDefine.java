package com.peltaria.galib.notice;

import android.graphics.Bitmap;

public class GANoticeDefine {
	public static final class Base {
		public static final int OP_CODE = 73;
		public static final int OS_TYPE = 0;
		public static final String URL_IMAGE_DIR = "http://203.0.113.10/notice/";
		public static final String URL_IMAGE_DIR_DEBUG = "http://203.0.113.20/notice/";
		public static final String URL_IMAGE_FILENAME_FIRST_PART = "ga_notice_img_";
		public static final float EXCHNGE_RATE = 1.0f;
		
		public static String getUrlImageDir(boolean isDebug) {
			if(isDebug) {
				return System.getProperty("notice.image.url", URL_IMAGE_DIR_DEBUG);
			}
			return System.getProperty("notice.image.url", URL_IMAGE_DIR);
		}
	}
	public static final class NoticeType {
		public static final int NONE = 0;
		public static final int NORMAL = 1;
		public static final int DOWNLOAD = 2;
		public static final int CLEAR = 3;
	}
	public static final class NoticeID {
		public static final int MONE = 0;
	}
	public static final class StoreType {
		public static final int NONE = -1;
		public static final int TSTORE = 0;
		public static final int OLLEH = 1;
		public static final int OZ = 2;
		public static final int ANDROID = 3;
		public static final int COUNT = 4;
	}
	public static class NormalEventData {
		//[packettype, eventID - 4Bytes, length - 1Byte, urlLink - length, jelly - 2Bytes, playCount - 1Byte, maxCount - 1Byte, length - 2Bytes, popupContents - length]
		public int id;
		public Bitmap bannerImage;
		public String urlLink;
		public int count;
		public int reward;
		public int frequency;
		public int max;
		public String popupContent;
	}
	public static class DownloadEventData {
		public static final int LINK_COUNT = StoreType.COUNT; 
		//[packettype, eventID - 4Bytes, length - 1Byte, PackageName - length, Type-0[NONE = -1, tstore = 0, Olleh = 1, oz = 2, android = 3] - 1Byte, Type-1 - 1Byte, Type-2 - 1Byte, Type-3 - 1Byte, length - 1Byte, applinkID-0 - length, length - 1Byte, applinkID-1 - length, . . . ,jelly - 2Bytes, playCount - 1Byte, maxCount - 1Byte, length - 2Bytes, popupContents – length]
		public int id;
		public Bitmap bannerImage;
		public String packageName;
		public MarketData[] markets = new MarketData[LINK_COUNT];
		public static class MarketData {
			public int marketType = StoreType.NONE;
			public String appID;
		}
		public int reward;
		public int count;
		public int frequency;
		public int max;
		public String popupContent;
		public DownloadEventData() {
			for(int i=0;i<LINK_COUNT;i++) {
				markets[i] = new MarketData();
			}
		}
	}
	public static String makeLocalFilename(int eventID) {
		String filename = String.format("notice_img_%d.png", eventID);
		return filename;
	}
	public static String makeServerFilename(int eventID) {
		String filename = String.format("%d.png", eventID);
		return filename;		
	}
}
