/*
 * Parses the server's notice reply, opcode 73, read with little-endian numbers. A leading type
 * byte selects the layout: a normal notice fills a NormalEventData, a download notice fills a
 * DownloadEventData, and a clear notice carries only its ID. Text fields arrive as length-prefixed
 * EUC-KR bytes and are decoded into Java strings. Callers read the results through the getters
 * after in has run; only the object that matches the type is filled, and the other stays null.
 */
package com.peltaria.galib.network.packet;

import com.peltaria.galib.network.GAReceivePacketBase;
import com.peltaria.galib.notice.GANoticeDefine;
import com.peltaria.galib.util.LittleEndianDataInputStream;

import java.io.IOException;

public class GARevNoticeData extends GAReceivePacketBase {

	private int noticeType;
	private int noticeID;
	private GANoticeDefine.NormalEventData normalData;
	private GANoticeDefine.DownloadEventData downloadData;
	
	public int getNoticeType() { return noticeType; }
	public int getNoticeID() { return noticeID; }
	@Override
	public int getOPCode() { return 73; }
	public GANoticeDefine.NormalEventData getNormalEventData() { return normalData; }
	public GANoticeDefine.DownloadEventData getDownloadEventData() { return downloadData; }
	/**
	 * Decodes the first len bytes as EUC-KR; a zero length gives null rather than an empty string.
	 */
	private String euc_kr2utf8(byte[] buff, int len) throws IOException {
		if (len <= 0) return null;
		return new String(buff, 0, len, "euc-kr");
	}
	@Override
	public int in(LittleEndianDataInputStream in) throws IOException {
		// The type is read as a signed byte; a value matching no case leaves the ID and both data
		// objects unset, and in still returns 0.
		noticeType = in.readByte();
		switch(noticeType) {
		case GANoticeDefine.NoticeType.NORMAL:
			noticeID = in.readInt();
			normalData = new GANoticeDefine.NormalEventData();
			normalData.id = noticeID;
			{
				// The URL length is one unsigned byte, so the link is at most 255 bytes.
				int lenURL = in.readUnsignedByte();
				byte[] buffURL = new byte[lenURL];
				in.read(buffURL, 0, lenURL);
				normalData.urlLink = euc_kr2utf8(buffURL, lenURL);
			}
			normalData.reward = in.readUnsignedShort();
			normalData.frequency = in.readUnsignedByte();
			normalData.max = in.readUnsignedByte();
			{
				// The content length is an unsigned short, which allows up to 65535 bytes of popup
				// text.
				int lenCon = in.readUnsignedShort();
				byte[] buffCon = new byte[lenCon];
				in.read(buffCon, 0, lenCon);
				normalData.popupContent = euc_kr2utf8(buffCon, lenCon);				
			}
			break;
		case GANoticeDefine.NoticeType.DOWNLOAD:
			noticeID = in.readInt();
			downloadData = new GANoticeDefine.DownloadEventData();
			downloadData.id = noticeID;
			{
				int lenPackageName = in.readUnsignedByte();
				byte[] buffPackageName = new byte[lenPackageName];
				in.read(buffPackageName, 0, lenPackageName);
				downloadData.packageName = euc_kr2utf8(buffPackageName,
						lenPackageName);				
			}
			// All four market type bytes come first on the wire, and the four length-prefixed app
			// IDs follow them.
			for(int i=0;i<4;i++) {
				downloadData.markets[i].marketType = in.readByte();				
			}
			{
				// One 256-byte buffer is reused for all four IDs; a one-byte length is at most
				// 255, so each read fits.
				byte[] buffID = new byte[256];
				for(int i=0;i<4;i++) {
					int len = in.readUnsignedByte();
					in.read(buffID, 0, len);
					downloadData.markets[i].appID = euc_kr2utf8(buffID, len);						
				}				
			}
			downloadData.reward = in.readUnsignedShort();
			downloadData.frequency = in.readUnsignedByte();
			downloadData.max = in.readUnsignedByte();
			{
				int lenCon = in.readUnsignedShort();
				byte[] buffCon = new byte[lenCon];
				in.read(buffCon, 0, lenCon);
				downloadData.popupContent = euc_kr2utf8(buffCon, lenCon);				
			}
			break;
		// A clear notice carries only the ID; no event data object is created.
		case GANoticeDefine.NoticeType.CLEAR:
			noticeID = in.readInt();
			break;
		}

		return 0;
	}
}
