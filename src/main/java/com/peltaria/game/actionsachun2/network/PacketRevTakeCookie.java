/*
 * Parses the reply to a cookie collection request. The reply holds a company byte, the gift
 * sender's phone number passed through the external manager's decoder, a present number, the
 * cookie count and an EUC-KR message. The getters expose only the phone number, the count and the
 * message, each null or zero until in fills it.
 */
package com.peltaria.game.actionsachun2.network;

import com.peltaria.galib.network.GAReceivePacketBase;
import com.peltaria.galib.util.LittleEndianDataInputStream;
import com.peltaria.game.actionsachun2.GameMgr;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class PacketRevTakeCookie extends GAReceivePacketBase {

	private int		companyType;
	private String	giftPhoneNumber;
	private int		presentNumber;
	private int		cookieCount;
	private String	msg;

	public PacketRevTakeCookie() {
		super();
	}

	@Override
	public int getOPCode() {
		return 0x1f;
	}

	public String getGiftPhoneNumber() {
		return giftPhoneNumber;
	}

	public int getCookieCount() {
		return cookieCount;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public int in(LittleEndianDataInputStream in) throws IOException {
		int len;
		byte buff[] = new byte[256];

		companyType = in.readByte();

		// Lengths are read as signed bytes, so only values 1 to 127 lead to a read; otherwise the
		// string stays null.
		len = in.readByte();
		if (len > 0) {
			in.read(buff, 0, len);
			giftPhoneNumber = GameMgr.instance().getExternalMgr().securityDecoderPhoneNumber(buff, len);
		}
		presentNumber = in.readInt();
		cookieCount = in.readInt();

		len = in.readByte();
		if (len > 0) {
			in.read(buff, 0, len);
			ByteArrayInputStream inputStream = new ByteArrayInputStream(buff, 0, len);
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "euc-kr");
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			// Only the first line of the message is kept.
			msg = bufferedReader.readLine();
		}

		return 0;
	}

}
