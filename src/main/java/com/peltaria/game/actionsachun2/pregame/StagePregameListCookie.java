/*
 * Pregame cookie menu stage: start() loads the shared shop-list resources and adds a back button,
 * charge, gift and take buttons, an optional free-charge button and a centered NoneImageButton,
 * then gives the column buttons negative x offsets. Each proc() call slides those buttons toward x
 * = 0. render() draws the title image and the shared cookie display, and end() releases the
 * shop-list resources and the title image. The take button runs takeCookie(), which sends a
 * PacketReqTakeCookie over GASimpleConnection and decodes the replies by opcode. On opcode 31 it
 * adds the granted cookies to user data and saves it, and a progress dialog stays open until onEnd
 * or onFail closes it.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.network.GACommonHeader;
import com.peltaria.galib.network.GAReceivePacketBase;
import com.peltaria.galib.network.GAReceivePacketResponse;
import com.peltaria.galib.network.GASimpleConnection;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.LittleEndianDataInputStream;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameDefine;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.network.PacketReqTakeCookie;
import com.peltaria.game.actionsachun2.network.PacketRevTakeCookie;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Queue;

public class StagePregameListCookie extends StageBase {
	/**
	 * Pixels added to each negative button offset per proc() call until the offset reaches 0.
	 */
	public static final int BTN_APPEAR_SPPED = 30;
	private GAImg imgTitleShopCookie;
	/**
	 * btnCookieFreeCharge stays null unless start() creates it, so appearAni() checks it before
	 * moving it.
	 */
	private GAImageButton2State btnCookieCharge, btnCookieFreeCharge = null;
	private GAImageButton2State btnCookieGift;
	private GAImageButton2State btnCookieGet;
	/**
	 * Current x of the charge button; start() makes it negative and appearAni() raises it to 0.
	 */
	private int appearBtnCookieChargeX;
	/**
	 * Gift, take and free-charge offsets start progressively further left, so those buttons arrive
	 * after the charge button.
	 */
	private int appearBtnCookieGiveX;
	private int appearBtnCookieReceiveX;
	private int appearBtnCookieFreeX;
	
	@Override
	public void start() {
		super.start();

		// The shop-list resources are started before their images are read below; end() calls the
		// matching end().
		GameMgr.instance().getPregameRscMgr().getShopListRsc().start();
		PregameRscMgr.ShopListRsc shopListRsc = GameMgr.instance().getPregameRscMgr().getShopListRsc();
		imgTitleShopCookie = shopListRsc.imgTitleShopCookie;

		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton();
		addControl(20, 90, btnBack);

		btnCookieCharge = GameMgr.instance().pregameCommonUI.makeCookieChargeButton();
		// addControl uses whatever appearBtnCookieChargeX holds at this point; the slide-in
		// offsets are assigned only at the end of start(), and the first appearAni() call moves
		// each button to its own offset.
		addControl(appearBtnCookieChargeX, 270, btnCookieCharge);

		btnCookieGift = GameMgr.instance().pregameCommonUI.makeCookieGiftButton();
		addControl(appearBtnCookieChargeX, 400, btnCookieGift);
		
		btnCookieGet = GameMgr.instance().pregameCommonUI.makeCookieGetButton(new GAButtonBase.OnClickListner() {
			
			@Override
			public void onClick(GAButtonBase button) {
				takeCookie();
				GameMgr.instance().getSoundMgr().playEffectSound (25);
			}
		});
		addControl(appearBtnCookieChargeX, 530, btnCookieGet);
		
		/* 無料クッキーボタン */
		if(GameCommonUtil.freeCookieDDaycheck()){
			// Created only when freeCookieDDaycheck() returns true; otherwise the field stays null
			// and no fourth button is added.
			btnCookieFreeCharge = GameMgr.instance().pregameCommonUI.makeCookieFreeChargeButton();
			addControl(appearBtnCookieChargeX, 660, btnCookieFreeCharge);
		}

		// This local NoneImageButton shadows the btnCookieCharge field; it is placed by its center
		// at (374, 224) and appearAni() never moves it.
		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI.btnCookieCharge();
		addControlCenterAlign(374, 224, btnCookieCharge);

		// Each offset lies half a button image width further left than the one before it. Example:
		// a 300-pixel cookie-list image and a 200-pixel character image give -300 for charge and
		// -400 for gift; at 30 per call, charge reaches 0 after 10 calls, while gift is at -10
		// after 13 and clamps to 0 on the 14th.
		appearBtnCookieChargeX = -shopListRsc.imgBtnCookieList.getBmp().getWidth();
		appearBtnCookieGiveX = appearBtnCookieChargeX - shopListRsc.imgBtnShopChr.getBmp().getWidth() / 2;
		appearBtnCookieReceiveX = appearBtnCookieGiveX - shopListRsc.imgBtnShopSkinList.getBmp().getWidth() / 2;
		appearBtnCookieFreeX = appearBtnCookieReceiveX - shopListRsc.imgBtnShopItem.getBmp().getWidth() / 2;
	}

	@Override
	public void end() {
		super.end();

		GameMgr.instance().getPregameRscMgr().getShopListRsc().end();
		// The title reference taken in start() is destroyed and cleared, so render() would throw a
		// NullPointerException if called after end().
		imgTitleShopCookie.destroy();
		imgTitleShopCookie = null;
	}

	@Override
	public int getStageType() {
		// Stage-type code for this stage; the sibling shop and skin list stages return 24 and 26.
		return 25;
	}

	@Override
	public void proc() {
		// Runs the shared cookie UI update, then advances the slide-in animation.
		GameMgr.instance().pregameCommonUI.procCookie();

		appearAni();
	}

	private void appearAni() {
		// Each block moves one offset 30 pixels right and clamps it to 0 rather than overshooting;
		// an offset at or above 0 is pinned to 0, so once the buttons settle, later calls only
		// re-apply the final positions.
		if (appearBtnCookieChargeX < 0) {
			if (appearBtnCookieChargeX + BTN_APPEAR_SPPED <= 0)
				appearBtnCookieChargeX += BTN_APPEAR_SPPED;
			else
				appearBtnCookieChargeX = 0;
		} else {
			appearBtnCookieChargeX = 0;
		}
		if (appearBtnCookieGiveX < 0) {
			if (appearBtnCookieGiveX + BTN_APPEAR_SPPED <= 0)
				appearBtnCookieGiveX += BTN_APPEAR_SPPED;
			else
				appearBtnCookieGiveX = 0;
		} else {
			appearBtnCookieGiveX = 0;
		}
		if (appearBtnCookieReceiveX < 0) {
			if (appearBtnCookieReceiveX + BTN_APPEAR_SPPED <= 0)
				appearBtnCookieReceiveX += BTN_APPEAR_SPPED;
			else
				appearBtnCookieReceiveX = 0;
		} else {
			appearBtnCookieReceiveX = 0;
		}
		/* 無料クッキーボタンアピア */
		if (appearBtnCookieFreeX < 0) {
			if (appearBtnCookieFreeX + BTN_APPEAR_SPPED <= 0)
				appearBtnCookieFreeX += BTN_APPEAR_SPPED;
			else
				appearBtnCookieFreeX = 0;
		} else {
			appearBtnCookieFreeX = 0;
		}
		// These y values must match those passed to addControl in start(), since setXY sets both
		// coordinates.
		btnCookieCharge.setXY(appearBtnCookieChargeX + 0, 270);
		btnCookieGift.setXY(appearBtnCookieGiveX + 0, 400);
		btnCookieGet.setXY(appearBtnCookieReceiveX + 0, 530);
		/* 無料クッキーボタンアピア */
		if(btnCookieFreeCharge != null)
		btnCookieFreeCharge.setXY(appearBtnCookieFreeX + 0, 660);
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		// Title at (224, 89) and cookie display at (440, 190), both relative to the stage base
		// position.
		imgTitleShopCookie.draw(canvas, basex + 224, basey + 89);

		GameMgr.instance().pregameCommonUI.drawCookie(canvas, basex + 440, basey + 190);
	}

	@Override
	public boolean onTouchDown(int tx, int ty) {
		// All three touch handlers return true without reading the coordinates.
		return true;
	}

	@Override
	public boolean onTouchMove(int tx, int ty) {
		return true;
	}

	@Override
	public boolean onTouchUp(int tx, int ty) {
		return true;
	}

	private void takeCookie() {
		// A null encoded phone number ends the request with a dialog before any packet or
		// connection is built.
		String senderPhoneNumber = GameMgr.instance().getExternalMgr().securityEncoderPhoneNumber();
		if(senderPhoneNumber == null) {
			SimpleDialogMaker.showSimpleConfirmDialog("인증되지 않은 전화번호입니다.");
			return;
		}

		PacketReqTakeCookie packet = new PacketReqTakeCookie(senderPhoneNumber);

		GASimpleConnection.BaseData baseData = new GASimpleConnection.BaseData();
		try {
			baseData.ip = InetAddress.getByName(GameDefine.Network.getIpPeltariaServer());
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		// The request goes to port 11011 with the device network type and the same encoded phone
		// number that the packet carries.
		baseData.port = 11011;
		baseData.type = GameMgr.instance().getExternalMgr().networkMobileType();
		baseData.sendPacket = packet;
		baseData.phoneNumber = senderPhoneNumber;

		baseData.listener = new GASimpleConnection.DoConnected() {

			private void end() {
				// Closes the progress dialog opened at the end of takeCookie(); both onEnd and
				// onFail reach it.
				GameCommonUtil.closeProgressDialog();
			}
			
			@Override
			public boolean isRunning(GAReceivePacketBase packet) {
				// Returns false for a null packet or the opcode-250 response, and true for
				// anything else, such as an opcode-31 cookie packet.
				if(packet != null && packet.getOPCode() != 250)
					return true;
				else
					return false;
			}

			// Reads in wire order: a two-byte length that is discarded, the common header, a
			// one-byte opcode, then that opcode's body; changing the order misaligns every later
			// field.
			@Override
			public GAReceivePacketBase makePacket(LittleEndianDataInputStream in) throws IOException {
				/* Packet 크기 */
				in.readUnsignedShort();

				/* 공통 Header */
				GACommonHeader header = new GACommonHeader();
				header.in(in);

				/* Op Code */
				int opCode = in.readUnsignedByte();

				GAReceivePacketBase packet = null;
				switch(opCode) {
				case 250:
					{
						GAReceivePacketResponse response = new GAReceivePacketResponse();
						packet = response;
						response.in(in);
					}
					break;
					
				case 31:
					{
						PacketRevTakeCookie cookie = new PacketRevTakeCookie();
						packet = cookie;
						cookie.in(in);
					}
					break;

				default:
					// Any opcode other than 250 or 31 fails the read with an IOException naming
					// the code.
					throw new IOException(String.format(
							"PacketReqTakeCookie - GASimpleConnection.DoConnect.makePacket : wrong op code, code is %d", opCode));
				}

				return packet;
			}

			@Override
			public void onEnd(Queue<GAReceivePacketBase> packetQueue) {
				try {
					// Drains every queued packet and skips null entries.
					while(!packetQueue.isEmpty()) {
						GAReceivePacketBase rPacket = packetQueue.poll();
						if(rPacket == null)
							continue;

						switch (rPacket.getOPCode()) {
						case 250:
							{
								GAReceivePacketResponse rcvPacket = (GAReceivePacketResponse)rPacket;
								int rCode = rcvPacket.getResponseCode();

								// A nonzero response code shows the server's message; user data is
								// saved in both cases.
								if(rCode != 0) {
									SimpleDialogMaker.showSimpleConfirmDialog(rcvPacket.getResponseMsg());
								}
								GameMgr.instance().getGameDataMgr().getUserData().save();
							}
							break;
							
						case 31:
							{
								PacketRevTakeCookie rcvPacket = (PacketRevTakeCookie)rPacket;
								
								/* 쿠키 추가 */
								int takeCookieCount = rcvPacket.getCookieCount();
								// The cookie count from the reply is added through
								// addCookieWithoutMission and saved before the server message is
								// shown.
								GameMgr.instance().getGameDataMgr().getUserData().addCookieWithoutMission(takeCookieCount);
								GameMgr.instance().getGameDataMgr().getUserData().save();
								
								/* Dialog */
								SimpleDialogMaker.showSimpleConfirmDialog(rcvPacket.getMsg());
							}
							break;

						default:
							SimpleDialogMaker.showSimpleConfirmDialog(String.format("알수 없는 OP 코드입니다. opCode : %d", rPacket.getOPCode()));
							break;
						}
					}
				}catch (Exception e) {
					// An exception while handling a packet stops the drain loop and is only
					// printed; the finally block still closes the progress dialog.
					e.printStackTrace();
				}finally {
					end();
				}
			}

			@Override
			public void onFail(int type, String message, Object ext) {
				// The failure message is shown and the progress dialog is closed; user data is
				// left unchanged.
				SimpleDialogMaker.showSimpleConfirmDialog(message);
				end();
			}

		};

		new GASimpleConnection(baseData);

		// The progress dialog opens after the connection object is created; end() in the listener
		// is what closes it.
		GameCommonUtil.openProgressDialog("쿠키 받기", "서버에 연결중입니다. 잠시만 기다려 주세요.");
	}

}
