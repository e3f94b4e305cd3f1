/*
 * Runs the pregame screen for gifting cookies to another phone number, with two digit-only fields
 * (amount and recipient) fed by soft-keyboard key events and sent to the server once they pass
 * validation. start must run first: it builds the buttons, paints and tap boxes and resets both
 * buffers. Tapping a box sets inputState, which chooses the buffer that onKeyUpNumber edits and
 * the box that render outlines. Pressing the give button runs executeGive, which validates the
 * input and calls giftCookie. The response listener subtracts cookies only on response code 0, and
 * end releases the cookie resources.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.network.GACommonHeader;
import com.peltaria.galib.network.GAReceivePacketBase;
import com.peltaria.galib.network.GAReceivePacketResponse;
import com.peltaria.galib.network.GASimpleConnection;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.LittleEndianDataInputStream;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameDefine;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.Button;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.dialog.DlgMgr;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.network.PacketReqGiftCookie;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Queue;

public class StagePregameCookieGive extends StageBase {
	// 인풋 상태 정의
	public static final int INPUT_STR_COOKIE			= 0;
	public static final int INPUT_STR_PHONE			= 1;
	// 최소 쿠키 개수
	public static final int GIVE_COOKIE_MINIMUM		=	2000;
	/**
	 * Caps typed cookie digits at 5, so the largest amount is 99999 and Integer.parseInt on the
	 * buffer cannot overflow.
	 */
	public static final int GIVE_MAXIMUM_COOKIE		=	5;
	/**
	 * A recipient number is valid only with 10 or 11 digits; the maximum also caps how many digits
	 * can be typed.
	 */
	public static final int GIVE_MINIMUM_PHONENUMBER		=	10;
	public static final int GIVE_MAXIMUM_PHONENUMBER		=	11;
	// 쿠키 선물할 박스 위치
	public static final int GIVE_COOKIE_BOX_LEFT		=	160;
	public static final int GIVE_COOKIE_BOX_TOP		=	343;
	public static final int GIVE_COOKIE_BOX_RIGHT		=	455;
	public static final int GIVE_COOKIE_BOX_BOTTOM	=	397;
	// 전화번호 입력할 박스 위치
	public static final int GIVE_NUMBER_BOX_LEFT		=	160;
	public static final int GIVE_NUMBER_BOX_TOP		=	407;
	public static final int GIVE_NUMBER_BOX_RIGHT		=	455;
	public static final int GIVE_NUMBER_BOX_BOTTOM	=	461;
	// 선물하기 선택 박스 정보
	public static final int GIVE_SELECT_BOX_WIDTH		=	295;
	public static final int GIVE_SELECT_BOX_HEIGHT	=	54;
	
	//------------------------------------------------------------
	// 이미지 관련 멤버
	private GAImg							imgTitleCookieGive;
	private GAImg							imgContentBg;
	private Button btnGive;
	//------------------------------------------------------------
	// 데이터 관련 멤버
	private StringBuffer 					strBuffCookie;
	private StringBuffer 					strBuffPhone;
	/**
	 * Shared by touch, key and render code.
	 */
	private int								inputState;
	/**
	 * Tracks whether this stage last showed or hid the soft keyboard; onKeyUpNumber ignores every
	 * key while it is false.
	 */
	private boolean							inputFlag;
	private GAField							boxCookie;
	private GAField							boxNumber;
	//------------------------------------------------------------
	// Paint
	private Paint 							PaintBlackRight	;
	private Paint 							PaintBlackStroke;
	//------------------------------------------------------------
	@Override
	public void start() {
		super.start();
		// Each navigation button hides the keyboard before changing stage, so it does not stay
		// open over the next screen.
		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				keyboardOff();
				GameMgr.instance().goPrevStage();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}});
		addControl(20, 90, btnBack);
		
		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI.btnCookieCharge(new GAButtonBase.OnClickListner() {
			@Override
			public void onClick(GAButtonBase button) {
				keyboardOff();
				GameMgr.instance().goNextStage(15);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}	});
		addControlCenterAlign(374, 224, btnCookieCharge);
		
		PaintBlackRight = new Paint();
		PaintBlackRight.setTextSize(25);
		PaintBlackRight.setAntiAlias(true);
		// Right alignment makes the digits grow leftward from x 410 inside the boxes.
		PaintBlackRight.setTextAlign(Paint.Align.RIGHT);
		//---------------------------------------------------
		PaintBlackStroke = new Paint();
		PaintBlackStroke.setTextSize(20);
		PaintBlackStroke.setAntiAlias(true);
		PaintBlackStroke.setStyle(Paint.Style.STROKE);
		PaintBlackStroke.setStrokeWidth(4);
		// Half-transparent black 4 px outline marks the selected input box.
		PaintBlackStroke.setColor(Color.argb(127, 0, 0, 0));
		//---------------------------------------------------
		GameMgr.instance().getPregameRscMgr().getCookieRsc().start();
		
		PregameRscMgr.CookieRsc cookieRsc = GameMgr.instance().getPregameRscMgr().getCookieRsc();
		imgContentBg = cookieRsc.imgContentBg;
		imgTitleCookieGive = cookieRsc.imgTitleCookieGive;
		
		btnGive = new Button();
		// Centers the button on a 480-wide layout; an image 200 wide gives x = (480-200)/2 = 140.
		int btnGivePosX = (480 - cookieRsc.imgGive.getBmp().getWidth()) / 2;
		int btnGivePosY = 550;
		btnGive.init(btnGivePosX, btnGivePosY, cookieRsc.imgGive);
		strBuffCookie = new StringBuffer();
		strBuffPhone = new StringBuffer();
		// Each entry to the stage starts with empty fields, the cookie field selected and the
		// keyboard flagged as hidden.
		inputState = INPUT_STR_COOKIE;
		inputFlag = false;
		boxCookie = new GAField(GIVE_COOKIE_BOX_LEFT, GIVE_COOKIE_BOX_TOP, GIVE_SELECT_BOX_WIDTH, GIVE_SELECT_BOX_HEIGHT);
		boxNumber = new GAField(GIVE_NUMBER_BOX_LEFT, GIVE_NUMBER_BOX_TOP, GIVE_SELECT_BOX_WIDTH, GIVE_SELECT_BOX_HEIGHT);
	}
	
	@Override
	public void end() {
		GameMgr.instance().getPregameRscMgr().getCookieRsc().end();
		btnGive.destroy();
		imgContentBg = null;
		btnGive.destroy();
		imgTitleCookieGive.destroy();
		imgTitleCookieGive = null;
		
		super.end();
	}
	
	@Override
	public void proc() {
		// The per-frame update only refreshes the shared cookie display.
		GameMgr.instance().pregameCommonUI.procCookie();
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		imgTitleCookieGive.draw(canvas, basex + 224, basey + 89);
		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex + 440, basey + 190);	
		
		int bgPosX = basex + (480 - imgContentBg.getBmp().getWidth()) / 2;
		int bgPosY = basey + 290;
		imgContentBg.draw(canvas, bgPosX, bgPosY);
		
		if(inputState == INPUT_STR_COOKIE){
			canvas.drawRect(boxCookie.getLeft() + basex, boxCookie.getTop() + basey, boxCookie.getRight() + basex, boxCookie.getBottom() + basey, PaintBlackStroke);
		}
		else{
			canvas.drawRect(boxNumber.getLeft() + basex, boxNumber.getTop() + basey, boxNumber.getRight() + basex, boxNumber.getBottom() + basey, PaintBlackStroke);
		}
		
		if(strBuffCookie.length() > 0){
			// The text baseline sits 35 px below the box top, with its right edge at x 410.
			canvas.drawText(strBuffCookie.toString(), basex + 410, boxCookie.getTop() + basey + 35, PaintBlackRight);
		}
		if(strBuffPhone.length() > 0){
			canvas.drawText(strBuffPhone.toString(), basex + 410, boxNumber.getTop() + basey + 35, PaintBlackRight);
		}
		btnGive.draw(canvas, basex, basey);
	}
	
	@Override
	public boolean onTouchDown(int tx, int ty) {
		// Touch events go to the give button, and returning true consumes them.
		btnGive.onTouchDown(tx, ty);
		return true;
	}
	
	@Override
	public boolean onTouchMove(int tx, int ty) {
		btnGive.onTouchMove(tx, ty);
		return true;
	}
	
	@Override
	public boolean onTouchUp(int tx, int ty) {
		// Both boxes are tested, but since they don't overlap at most one changes inputState; the
		// give button is checked last.
		onTouchUpCookie(tx, ty);
		onTouchUpPhoneNumber(tx, ty);
		if(btnGive.onTouchUp(tx, ty)){
			executeGive(tx, ty);
		}
		return true;
	}
	
	/**
	 * Bounds are inclusive, and tapping a box while the keyboard is flagged shown hides it,
	 * because keyboardCall toggles.
	 */
	public void onTouchUpCookie(int tx, int ty){
		if(tx >= boxCookie.getLeft() && tx <= boxCookie.getRight()
				&& ty >= boxCookie.getTop() && ty <= boxCookie.getBottom()){
			inputState = INPUT_STR_COOKIE;
			keyboardCall();
		}
	}
	
	public void onTouchUpPhoneNumber(int tx, int ty){
		if(tx >= boxNumber.getLeft() && tx <= boxNumber.getRight()
				&& ty >= boxNumber.getTop() && ty <= boxNumber.getBottom()){
			inputState = INPUT_STR_PHONE;
			keyboardCall();
		}
	}
	
	public void executeGive(int tx, int ty){
		keyboardOff();
		// Order matters: checkHoldCookieNumber rejects an empty buffer first, so the parse in
		// checkGiveCookieNumber always gets at least one digit. With 3000 held, entering 1500
		// passes the first check and fails the 2000 minimum.
		if(checkHoldCookieNumber(strBuffCookie) == false){
			SimpleDialogMaker.showSimpleConfirmDialog("잘못된 쿠키 개수입니다. 다시 입력해주세요");
		}
		else if(checkGiveCookieNumber(strBuffCookie) == false){
			SimpleDialogMaker.showSimpleConfirmDialog("쿠키 선물하기는 2000쿠키 이상부터 가능합니다.");
		}
		else if(checkRightPhoneNumber(strBuffPhone) == false){
			SimpleDialogMaker.showSimpleConfirmDialog("잘못된 전화번호입니다. 다시 입력해주세요");
		}
		else if(checkMyPhoneNumber(strBuffPhone) == true){
			SimpleDialogMaker.showSimpleConfirmDialog("자신의 전화번호로 쿠키를 선물할 수 없습니다.");
		}
		else{
			// 선물하기 패킷을 보내고, 성공 응답이 오면 쿠키를 차감한다.
			giftCookie();
		}
	};
	
	/**
	 * Sends the gift request; the progress dialog opened after the connection is created is closed
	 * by the listener's end().
	 */
	private void giftCookie() {
		String senderPhoneNumber = GameMgr.instance().getExternalMgr().securityEncoderPhoneNumber();
		// No request is made when no encoded sender number is available.
		if (senderPhoneNumber == null) { 
			SimpleDialogMaker.showSimpleConfirmDialog("인증되지 않은 전화번호입니다.");
			
		} else {
			String receiverPhoneNumber = strBuffPhone.toString();
			// Parsing is safe here because executeGive already checked that the buffer holds 1 to
			// 5 digits.
			int giftCookieCount = Integer.parseInt(strBuffCookie.toString());
			
			PacketReqGiftCookie packet = new PacketReqGiftCookie(senderPhoneNumber,
					receiverPhoneNumber, giftCookieCount);
			GASimpleConnection.BaseData baseData = new GASimpleConnection.BaseData();
			try {
				baseData.ip = InetAddress.getByName(GameDefine.Network.getIpPeltariaServer());
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}
			baseData.port = 11011;
			baseData.type = GameMgr.instance().getExternalMgr().networkMobileType();
			baseData.sendPacket = packet;
			baseData.phoneNumber = senderPhoneNumber;
			// The listener handles failure, parsing and completion, and both onFail and onEnd
			// close the progress dialog.
			baseData.listener = new GASimpleConnection.DoConnected() {
				private void end() {
					GameCommonUtil.closeProgressDialog();
				}
				@Override
				public boolean isRunning(GAReceivePacketBase packet) {
					return false;
				}
				@Override
				public void onFail(int type, String message, Object ext) {
					SimpleDialogMaker.showSimpleConfirmDialog(message);
					end();
				}
				@Override
				public GAReceivePacketBase makePacket(LittleEndianDataInputStream in) throws IOException {
					// The expected layout is an unsigned short, then the common header, then a
					// one-byte opcode; only opcode 250 yields a response packet, and anything else
					// raises IOException.
					in.readUnsignedShort();
					GACommonHeader header = new GACommonHeader();
					header.in(in);
					int opCode = in.readUnsignedByte();
					switch (opCode) {
					case 250:
						GAReceivePacketResponse rcvPacket = new GAReceivePacketResponse();
						rcvPacket.in(in);
						return rcvPacket;
					}
					throw new IOException(String.format("GASimpleConnection.DoConnect.makePacket : wrong op code, code is %d", opCode));
				}
				@Override
				public void onEnd(Queue<GAReceivePacketBase> packetQueue) {
					try {
						while(packetQueue.isEmpty() == false) {
							GAReceivePacketBase rPacket = packetQueue.poll();
							if(rPacket != null){
								switch(rPacket.getOPCode()){
								case 250:
									GAReceivePacketResponse rcvPacket = (GAReceivePacketResponse)rPacket;
									int rCode = rcvPacket.getResponseCode();
									if (rCode == 0) {
										// The amount is read again from the cookie buffer when the
										// response arrives, subtracted by passing a negative count
										// to addCookie, then saved.
										int giftCookieCount = Integer.parseInt(strBuffCookie.toString());
										GameMgr.instance().getGameDataMgr().getUserData().addCookie(-giftCookieCount);
										GameMgr.instance().getGameDataMgr().getUserData().save();
						 				SimpleDialogMaker.showSimpleConfirmDialog("선물을 보냈습니다.");

						 				GameDataMgr.MissionData missionData = GameMgr.instance().getGameDataMgr().getMissionData();
						 				// A successful gift adds 1 to mission value 4 before all
						 				// missions are rechecked.
						 				missionData.addMissionValue(4, 1);
						 				missionData.checkAllMission();

									} else {
										// On a nonzero response code, the server's message is
										// shown and no cookies are deducted.
										SimpleDialogMaker.showSimpleConfirmDialog(rcvPacket.getResponseMsg());
									}
									break;
								default:
									SimpleDialogMaker.showSimpleConfirmDialog(String.format("알수 없는 OP 코드입니다. opCode : %d", rPacket.getOPCode()));
									break;
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// The finally block closes the progress dialog even when processing a
						// packet throws.
						end();
					}
				}
			};
			new GASimpleConnection(baseData);
			GameCommonUtil.openProgressDialog("쿠키 선물하기", "서버에 연결중입니다. 잠시만 기다려 주세요.");
		}
	}

	/**
	 * Returns true only when the buffer is non-empty and the amount does not exceed the cookies
	 * held: holding 2500, an amount of 2500 passes and 2501 fails.
	 */
	private boolean checkHoldCookieNumber(StringBuffer strBufferCookie){
		if(strBufferCookie.length() > 0){
			int giveCookieNumber = Integer.parseInt(strBufferCookie.toString());
			int holdCookie = GameMgr.instance().getGameDataMgr().getUserData().getCookie();
			if(holdCookie >= giveCookieNumber){
				return true;
			}
		}
		return false;
	}

	private boolean checkGiveCookieNumber(StringBuffer strBufferCookie){
		int giveCookieNumber = Integer.parseInt(strBufferCookie.toString());
		// The minimum is inclusive, so exactly 2000 is allowed.
		return giveCookieNumber >= GIVE_COOKIE_MINIMUM;
	}
	
	private boolean checkRightPhoneNumber(StringBuffer strBufferPhoneNumber){
		// 01로 시작하는지 문자열을 만들지 않고 char로만 확인
		if(strBufferPhoneNumber.length() > 0){
			// Because the length is at least 10 here, reading the first two chars is always in
			// bounds. For example, 01012345678 passes and 02012345678 fails.
			if(strBufferPhoneNumber.length() > GIVE_MAXIMUM_PHONENUMBER || strBufferPhoneNumber.length() < GIVE_MINIMUM_PHONENUMBER){
				return false;
			}
			char[] ch = new char[2];
			strBufferPhoneNumber.getChars(0, 2, ch, 0);
			if(ch[0] == '0' && ch[1] == '1'){
				return true;
			}
		}
		return false;
	}
	
	private boolean checkMyPhoneNumber(StringBuffer strBufferPhoneNumber){
		// The comparison is an exact string match against the typed digits.
		String myNumberWorld = GameMgr.instance().getTelephonyMgr().getPhoneNumber();
		// 나의 전화번호를 받지 못했다면 같지 않은 것으로 본다.
		if(myNumberWorld != null){
			return myNumberWorld.equals(strBufferPhoneNumber.toString());
		}
		return false;
	}
	
	@Override
	public int getStageType() {
		// The stage identifier this screen reports.
		return 16;
	}

	void keyboardCall(){
		if(inputFlag){
			keyboardOff();
		}
		else{
			keyboardOn();
		}
	}
	
	void keyboardOn(){
		InputMethodManager mgr = (InputMethodManager)GameMgr.instance().getGameAct().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED asks the input method to show the keyboard even if the system would not show
		// it on its own.
		mgr.showSoftInput(GameMgr.instance().getView(), InputMethodManager.SHOW_FORCED);
		inputFlag = true;
	}
	
	void keyboardOff(){
		InputMethodManager mgr = (InputMethodManager)GameMgr.instance().getGameAct().getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(GameMgr.instance().getView().getWindowToken(), 0);
		inputFlag = false;
	}
	
	@Override
	public boolean onKeyUpNumber(int keyCode, KeyEvent event) {
		// Digits are accepted only after a box tap has shown the keyboard.
		if(inputFlag == false){
			return true;
		}
		
		switch(keyCode){
		case KeyEvent.KEYCODE_ENTER:
			InputMethodManager mgr = (InputMethodManager)GameMgr.instance().getGameAct().getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(GameMgr.instance().getView().getWindowToken(), 0);
			inputFlag = false;
			break;
		case KeyEvent.KEYCODE_0:
		case KeyEvent.KEYCODE_1:
		case KeyEvent.KEYCODE_2:
		case KeyEvent.KEYCODE_3:
		case KeyEvent.KEYCODE_4:
		case KeyEvent.KEYCODE_5:
		case KeyEvent.KEYCODE_6:
		case KeyEvent.KEYCODE_7:
		case KeyEvent.KEYCODE_8:
		case KeyEvent.KEYCODE_9:
			{
				// KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_7 gives idx 7 and the char
				// '7'.
				int idx = keyCode - KeyEvent.KEYCODE_0;
				char value = (char)(idx + '0');
				
				if(inputState == INPUT_STR_COOKIE){
					if(strBuffCookie.length() < GIVE_MAXIMUM_COOKIE){
						strBuffCookie.append(value);
					}
					else{
						// The limit message and keyboard hiding happen only while DlgMgr.isEnded()
						// is true; otherwise the extra digit is simply dropped.
						if(DlgMgr.instance().isEnded())
						{
							keyboardOff();
							SimpleDialogMaker.showSimpleConfirmDialog("쿠키의 개수는 숫자 " + GIVE_MAXIMUM_COOKIE + "자까지 사용할 수 있습니다.");
						}
					}
				}
				else if(inputState == INPUT_STR_PHONE){
					if(strBuffPhone.length() < GIVE_MAXIMUM_PHONENUMBER){
						strBuffPhone.append(value);
					}
					else{
						if(DlgMgr.instance().isEnded())
						{
							keyboardOff();
							SimpleDialogMaker.showSimpleConfirmDialog("전화번호는 숫자 " + GIVE_MAXIMUM_PHONENUMBER + "자까지 사용할 수 있습니다.");
						}
					}
				}
			}
			break;
		case KeyEvent.KEYCODE_DEL:
			if(inputState == INPUT_STR_COOKIE){
				int length = strBuffCookie.length();
				if(length > 0){
					// Removes the last digit of the selected buffer, and does nothing when it is
					// empty.
					strBuffCookie.delete(length -1, length);
				}
			}
			else if(inputState == INPUT_STR_PHONE){
				int length = strBuffPhone.length();
				if(length > 0){
					strBuffPhone.delete(length -1, length);
				}
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			// Back only clears the flag, so later digits are ignored until a box is tapped again.
			inputFlag = false;
			break;
		}
		return true;
	}
}
