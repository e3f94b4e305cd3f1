package com.peltaria.galib.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 전화와 관련된 기능을 지원하는 클래스. 
 * 해당 클래스의 기능은 전화번호 얻어오기에 관한 기능이다.
 * 
 */
public class GATelephonyMgr {

	////////////////////////////////////////
	// 공개 변수 선언부
	////////////////////////////////////////
	public final static int PHONE_NUMBER_MAX_LENGTH = 11;

	////////////////////////////////////////////
	// 비공개 변수 선언부
	////////////////////////////////////////////
	private String phoneNumber;

	////////////////////////////////////////////
	// 공개 메소드 선언부
	////////////////////////////////////////////
	public void initialzie(Activity act) {
		// 전화관리자 얻기
		TelephonyManager sysMgr = (TelephonyManager)act.getSystemService(Context.TELEPHONY_SERVICE);
		// When this is null, phoneNumber keeps its previous value (null if never set), and
		// getPhoneNumber returns it unchanged.
		String strPhoneNumberTemp = sysMgr.getLine1Number();
		
		if (strPhoneNumberTemp != null) {
			// Numbers starting with "+82" are converted to local form. Any other non-null number
			// is stored as given.
			if (this.checkWorldPhoneNumber(strPhoneNumberTemp))
				this.phoneNumber = this.world2localPhoneNumber(strPhoneNumberTemp); 
			else
				this.phoneNumber = strPhoneNumberTemp;
		}
	}
	
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	////////////////////////////////////////////
	// 비공개 메소드 선언부
	////////////////////////////////////////////
	/**
	 * +82 로 시작하는 번호인가?
	 */
	private boolean checkWorldPhoneNumber(String strPhoneNumber) {
		StringBuffer temp = new StringBuffer(strPhoneNumber);
		return this.checkWorldPhoneNumber(temp);
	}

	/**
	 * +82 로 시작하는 번호인가?
	 */
	private boolean checkWorldPhoneNumber(StringBuffer strBufferPhoneNumber) {
		// 세 글자보다 짧은 번호는 국제번호가 아니다
		if (strBufferPhoneNumber.length() < 3)
			return false;

		char[] ch = new char[3];
		strBufferPhoneNumber.getChars(0, 3, ch, 0);

		// Only the first three characters are tested, so "+821..." matches but "82..." does not.
		return (ch[0] == '+') && (ch[1] == '8') && (ch[2] == '2');
	}
	
	/**
	 * +82로 시작하는 번호 국내 번호로 변환 처리
	 * ("+82" 를 떼고 앞에 '0' 을 붙인다)
	 */
	private String world2localPhoneNumber(String numberWorld) {
		// The result buffer is at least PHONE_NUMBER_MAX_LENGTH characters long. For example,
		// "+821012345678" becomes '0' plus "1012345678", which is 11 characters.
		char[] strConvert = new char[Math.max(PHONE_NUMBER_MAX_LENGTH, numberWorld.length() - 2)];
		strConvert[0] = '0';
		numberWorld.getChars(3, numberWorld.length(), strConvert, 1);
		String numberLocal = new String(strConvert);
		return numberLocal;
	}
}
