/*
 * Draws the shared on-screen pieces used by the map and game-end screens and builds their buttons.
 * init copies a background, a cookie counter, a hand-focus animation, a checkpoint mark and a
 * touch cursor out of the common resources that GameMgr's pregame resource manager holds. Callers
 * advance the animations once per frame with procCookie and procFocus, then call the draw methods.
 * The draw methods render numbers from a ten-cell digit strip through the DrawImgNumber methods,
 * which reuse a single buffer. The touch cursor's position is shared state: touchDownCursor and
 * touchMoveCursor write it, and drawTouchCursor reads it. The make and btn factories each build
 * one button, and their no-argument overloads attach a default listener that may change the stage
 * and then play effect sound 25.
 */
package com.peltaria.game.actionsachun2;

import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton1State;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.button.ButtonSwitch;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;

/**
 * 맵과 게임엔딩 에서 사용하는 공통 UI 관리
 */

public class GameCommonUI {

	/**
	 * The common resource bundle fetched in init. Every image and animation field below is
	 * assigned from its members by reference, so drawing or restarting them here acts on the very
	 * objects the bundle holds.
	 */
	PregameRscMgr.CommonRsc commonRsc;

	/** 그리기 관련 변수 선언 **/
	// 왼쪽 버튼
	public static final int LEFT_BTN_LOC_X = 0;
	/**
	 * Screen pixel positions published as public constants for other code. No method in this class
	 * reads any *_LOC_* value, and every factory below builds its touch field at origin 0,0.
	 * Moving a button on screen therefore means changing whatever code places it, not this class.
	 */
	public static final int LEFT_BTN_LOC_Y = 400;
	// 오른쪽 버튼
	public static final int RIGHT_BTN_LOC_X = 430;
	public static final int RIGHT_BTN_LOC_Y = 400;

	// Mission Left / Right Btn
	public static final int MISSION_LEFT_BTN_LOC_X = 10;
	public static final int MISSION_LEFT_BTN_LOC_Y = 430;
	public static final int MISSION_RIGHT_BTN_LOC_X = 440;
	public static final int MISSION_RIGHT_BTN_LOC_Y = 430;

	// Back Btn 위치
	public static final int BACK_BTN_LOC_X = 20;
	public static final int BACK_BTN_LOC_Y = 90;

	// Menu
	public static final int GAME_END_MENU_BTN_LOC_X = 180;
	public static final int GAME_END_MENU_BTN_LOC_Y = 700;

	// Replay
	public static final int GAME_END_REPLAY_BTN_LOC_X = 275;
	public static final int GAME_END_REPLAY_BTN_LOC_Y = 700;

	// Rank
	public static final int GAME_END_RANK_BTN_LOC_X = 200;
	public static final int GAME_END_RANK_BTN_LOC_Y = 525;

	// Next Map
	public static final int GAME_END_NEXTMAP_BTN_LOC_X = 370;
	public static final int GAME_END_NEXTMAP_BTN_LOC_Y = 700;

	/**
	 * drawStageName reads only STAGE_NAME_POS_Y. It computes the horizontal position from the
	 * right edge of a 480-wide area instead of using STAGE_NAME_POS_X.
	 */
	public static final int STAGE_NAME_POS_X = 224;
	public static final int STAGE_NAME_POS_Y = 89;

	/**
	 * drawCookie treats its x as the right edge of the digits and lays everything else out
	 * leftward from it. If these values are passed in, the counter therefore ends at 440 rather
	 * than starting there.
	 */
	public static final int COOKIE_POS_X = 440;
	public static final int COOKIE_POS_Y = 190;

	public static final int MISSION_BTN_LOC_X = 350;
	public static final int MISSION_BTN_LOC_Y = 90;

	// 큰 상점
	public static final int LARGE_SHOP_BTN_LOC_X = 230;
	public static final int LARGE_SHOP_BTN_LOC_Y = 90;

	// 작은 상점
	public static final int SMALL_SHOP_BTN_LOC_X = 110;
	public static final int SMALL_SHOP_BTN_LOC_Y = 90;

	// 내정보
	public static final int MY_INFORMATION_BTN_LOC_X = 10;
	public static final int MY_INFORMATION_BTN_LOC_Y = 695;

	// 도움말
	public static final int HELP_BTN_LOC_X = 90;
	public static final int HELP_BTN_LOC_Y = 700;
	public static final int HELP_LEFT_BTN_LOC_X = 115;
	public static final int HELP_LEFT_BTN_LOC_Y = 730;
	public static final int HELP_RIGHT_BTN_LOC_X = 305;
	public static final int HELP_RIGHT_BTN_LOC_Y = 730;

	// NaverCafe
	public static final int NAVER_CAFE_BTN_LOC_X = 420;
	public static final int NAVER_CAFE_BTN_LOC_Y = 730;

	// Facebook
	public static final int FACEBOOK_BTN_LOC_X = 360;
	public static final int FACEBOOK_BTN_LOC_Y = 730;

	// Option
	public static final int OPTION_BTN_LOC_X = 165;
	public static final int OPTION_BTN_LOC_Y = 700;
	public static final int OPTION_BGM_ON_BTN_LOC_X = 118;
	public static final int OPTION_BGM_ON_BTN_LOC_Y = 366;
	public static final int OPTION_BGM_OFF_BTN_LOC_X = 327;
	public static final int OPTION_BGM_OFF_BTN_LOC_Y = 366;
	public static final int OPTION_EFFECT_ON_BTN_LOC_X = 118;
	public static final int OPTION_EFFECT_ON_BTN_LOC_Y = 649;
	public static final int OPTION_EFFECT_OFF_BTN_LOC_X = 327;
	public static final int OPTION_EFFECT_OFF_BTN_LOC_Y = 649;

	// 무료 충전 버튼
	public static final int FREE_CHARGE_BTN_LOC_X = 240;
	public static final int FREE_CHARGE_BTN_LOC_Y = 700;

	// 전체 구매 버튼
	public static final int ALL_BUY_SKIN_BTN_LOC_X = 240;
	public static final int ALL_BUY_SKIN_BTN_LOC_Y = 280;

	// 내정보 기본 캐릭터버튼
	public static final int MY_INFO_BTN_BASE_LOC_X = 20;
	public static final int MY_INFO_BTN_BASE_LOC_Y = 240;

	// 카페 링크
	public static String LINK_STR_CAFE = "http://cafe.example/gamecommunity";
	// 페이스북 링크
	public static String LINK_STR_FACEBOOK = "http://social.example/gamecommunity";

	// 숫자 이미지 정렬
	public static final int STR_IMG_ALIGN_LEFT = 1;
	/**
	 * The only align values the two digit-drawing switches accept. Any other value makes them
	 * return 0 at once, with nothing drawn and the alpha left untouched.
	 */
	public static final int STR_IMG_ALIGN_CENTER = 2;
	public static final int STR_IMG_ALIGN_RIGHT = 3;

	/** 그리기 관련 변수 선언 **/
	// 배경
	private GAImg imgBg;

	// 쿠키 애니메이션
	private GAAni aniCookie;
	// 쿠키 글자 이미지
	private GAImg imgCookieStr;
	// 쿠키 개수 글자 이미지
	private GAImg imgCookieNumberStr;
	// 쿠키 개수 이미지
	private GAImg imgCookieNumber;

	// 터치할 때 나오는 커서
	private GAAni touchCursor;
	// 터치 커서가 나오는 좌표
	private int touchCursorPosX;
	/**
	 * Written by touchDownCursor and touchMoveCursor. drawTouchCursor adds its basex/basey to
	 * these values, so they are offsets from whatever base the caller draws with, not absolute
	 * screen positions.
	 */
	private int touchCursorPosY;

	/**
	 * Started in init. Only procFocus advances its frame, and drawHandFocus draws it wherever the
	 * caller asks, so one animation can mark any spot.
	 */
	private GAAni aniHandFocus;

	// 체크포인트
	private GAImg imgCheckPoint;

	/**
	 * Scratch text for the digit renderers. Each DrawImgNumber call clears it with setLength(0)
	 * and refills it, so its contents mean something only during a single call.
	 */
	StringBuffer strBufferImgNumber;

	/**
	 * init runs before the buffer is created. This works because init never touches
	 * strBufferImgNumber, but the buffer must exist before any DrawImgNumber call.
	 */
	public GameCommonUI() {
		init();
		this.strBufferImgNumber = new StringBuffer();
	}

	/**
	 * Rebinds every drawing field from the current common resources, so GameMgr's pregame resource
	 * manager must already hold them. Calling it again swaps in whatever the bundle holds now and
	 * restarts the hand-focus and cookie animations. It does not reset the touch cursor position.
	 */
	public void init() {
		this.commonRsc = GameMgr.instance().getPregameRscMgr().getCommonRsc();

		this.imgBg = this.commonRsc.imgBg;
		this.aniHandFocus = this.commonRsc.aniHandFocus;
		// Both animations are started here with the flag true. After that their frames change only
		// when procFocus and procCookie are called.
		this.aniHandFocus.start(true);
		this.aniCookie = this.commonRsc.aniCookie;
		this.aniCookie.start(true);
		this.imgCookieStr = this.commonRsc.imgCookieStr;

		this.imgCookieNumber = this.commonRsc.imgCookieNumber;

		this.imgCookieNumberStr = this.commonRsc.imgCookieNumberStr;
		this.touchCursor = this.commonRsc.touchCursor;

		this.imgCheckPoint = this.commonRsc.imgCheckPoint;
	}

	public void drawBg(Canvas canvas, int x, int y) {
		// Draws the shared background with its top-left at x,y and no offset added.
		this.imgBg.draw(canvas, x, y);
	}

	/**
	 * Right-aligns the title to a 480-pixel-wide area that starts at x. For example, a
	 * 200-pixel-wide title with x = 0 lands at posX = 0 + 480 - 200 = 280, so its right edge meets
	 * pixel 480.
	 */
	public void drawStageName(Canvas canvas, int x, int y, GAImg imgTitle) {

		// 화면 오른쪽 끝(480)에 맞춰 그린다
		int posX = x + 480 - (imgTitle.getBmp().getWidth());
		int posY = y + STAGE_NAME_POS_Y;
		imgTitle.draw(canvas, posX, posY);
	}

	/**
	 * Advances the cookie animation by one step. Call it once per frame before drawCookie, because
	 * drawCookie only draws the current frame.
	 */
	public void procCookie() {
		this.aniCookie.proc();
	}

	/**
	 * Reads the player's cookie count from the game data manager on every call, so the counter
	 * always shows the stored value without the caller tracking it.
	 */
	public void drawCookie(Canvas canvas, int x, int y) {
		drawCookie(
				canvas,
				x,
				y,
				GameMgr.instance().getGameDataMgr().getUserData()
						.getCookie());
	}

	/**
	 * Builds the counter from right to left, starting at x. For example, with x = 440 and a digit
	 * strip 200 wide (20 per cell) the call uses a gap of -6, so 1234 takes 62 pixels and is
	 * right-aligned to end at 440. The cookie animation then goes at 440 - 62 - 25 = 353, and the
	 * cookie label at 353 - 80 = 273.
	 */
	public void drawCookie(Canvas canvas, int x, int y, int drawCookieNumber) {

		int cookiePosx = x;
		int cookiePosy = y;

		// This image is drawn first, at the unshifted x,y, so the digits drawn next paint over it.
		this.imgCookieNumberStr.draw(canvas, cookiePosx, cookiePosy);
		// The digits go 4 pixels lower than the row and use a -6 gap, so neighbouring cells
		// overlap by 6 pixels. The returned width drives every step left that follows.
		int width = DrawImgNumber(canvas, cookiePosx, cookiePosy + 4,
				this.imgCookieNumber, drawCookieNumber, STR_IMG_ALIGN_RIGHT, -6);
		// Steps left past the full digit width plus a 25-pixel margin. Because this uses the
		// returned width, a longer number pushes the cookie and its label further left.
		cookiePosx = cookiePosx - width - 25;

		// cookie 그리기
		this.aniCookie.draw(canvas, cookiePosx, cookiePosy + 15);

		// A fixed 80 pixels further left for the label. This assumes the cookie animation fits in
		// that span, since its width is not measured.
		cookiePosx -= 80;

		this.imgCookieStr.draw(canvas, cookiePosx, cookiePosy);
	}

	/**
	 * Advances the hand-focus animation one step. drawHandFocus does not advance it.
	 */
	public void procFocus() {
		aniHandFocus.proc();
	}

	public void drawHandFocus(Canvas canvas, int x, int y) {
		aniHandFocus.draw(canvas, x, y);
	}

	/**
	 * Draws the checkpoint image as-is at the given point, with no alignment.
	 */
	public void drawCheckPoint(Canvas canvas, int x, int y) {
		this.imgCheckPoint.draw(canvas, x, y);
	}

	/**
	 * Convenience overload that passes alpha 255. That value skips both alpha branches, so the
	 * strip's current alpha is neither set nor reset.
	 */
	public int DrawImgNumber(Canvas canvas, int dx, int dy, GAImg img, int num,
			int align, int nCharGap) {
		return DrawImgNumber(canvas, dx, dy, img, num, align, nCharGap, 255);
	}

	/**
	 * Draws a non-negative int using a strip image that holds ten equal cells for the digits 0
	 * through 9, left to right. It returns the total width so callers can lay out around the
	 * number. The dx anchor means the left edge, the centre or the right edge, depending on align.
	 */
	public int DrawImgNumber(Canvas canvas, int dx, int dy, GAImg img, int num,
			int align, int nCharGap, int alpha) {
		int draw_x;
		strBufferImgNumber.setLength(0);
		strBufferImgNumber.append(num);
		int nImgW = img.getBmp().getWidth();
		int nImgH = img.getBmp().getHeight();
		// The cell width uses integer division, so leftover pixels are ignored. A strip 205 wide
		// gives 20-pixel cells, and its last 5 pixels are never sampled.
		int nCharW = nImgW / 10;
		int nCipher = strBufferImgNumber.length();
		// The span covers n cells and n-1 gaps. With 20-pixel cells, a gap of -6 and 4 digits: (20
		// - 6) * 4 - (-6) = 62. A positive gap spreads the digits, and a negative one overlaps
		// them.
		int nNumW = ((nCharW + nCharGap) * nCipher) - nCharGap;

		switch (align) {
		case STR_IMG_ALIGN_LEFT:
			draw_x = dx;
			break;
		case STR_IMG_ALIGN_CENTER:
			// Centres by shifting left half the width, using an arithmetic shift. A 62-wide number
			// centred on 240 starts at 240 - 31 = 209.
			draw_x = (dx - (nNumW >> 1));
			break;
		case STR_IMG_ALIGN_RIGHT:
			// Subtracting nNumW - 1 puts the last drawn pixel exactly on dx. For a 62-wide number
			// at dx = 440, the start is 379, the cells begin at 379, 393, 407 and 421, and the
			// last cell covers 421 to 440.
			draw_x = (dx - (nNumW - 1));
			break;
		default:
			// An unknown align returns before the alpha is touched or anything is drawn, so
			// callers get 0 as the width.
			return 0;
		}

		// Alpha is changed only when it is below 255, and it is applied to the strip object
		// itself. It therefore affects any other drawing of that same GAImg until it is reset
		// below.
		if (alpha < 255) {
			img.setAlpha(alpha);
		}

		// Each character picks its source cell by its distance from '0'. Digit 3 reads source x =
		// 3 * 20 = 60, width 20, at full strip height, and the destination moves by cell width
		// plus gap for each position.
		for (int i = 0; i < nCipher; i++) {
			// 숫자 문자열의 자릿수 위치의 문자를 얻어옴
			img.drawFromSrc(
					canvas,
					draw_x + ((nCharW + nCharGap) * i),
					dy,
					(strBufferImgNumber.charAt(i) - '0') * nCharW,
					0,
					nCharW,
					nImgH
					);
		}

		// Puts the strip back to fully opaque after a faded draw, so the next user of the same
		// image does not inherit the fade.
		if (alpha < 255) {
			img.setAlpha(255);
		}

		// This is the computed layout width, not the pixels actually drawn. With a positive gap it
		// includes the spacing between digits but not past the last one.
		return nNumW;
	}

	/**
	 * 숫자 문자열을 숫자 이미지로 출력한다
	 */

	public int DrawImgNumberRecord(Canvas canvas, int dx, int dy, GAImg img,
			String string, int align, int nCharGap) {

		// Renders a caller-supplied string with the same ten-cell strip and the same layout rules
		// as DrawImgNumber, but with no alpha parameter. Each character is mapped by subtracting
		// '0', so the string is expected to hold only the digits 0 through 9.
		int draw_x;

		strBufferImgNumber.setLength(0);
		// It shares strBufferImgNumber with DrawImgNumber, since the buffer is cleared and
		// refilled on every call.
		strBufferImgNumber.append(string);

		int nImgW = img.getBmp().getWidth();
		int nImgH = img.getBmp().getHeight();
		int nCharW = nImgW / 10;
		int nCipher = strBufferImgNumber.length();
		int nNumW = ((nCharW + nCharGap) * nCipher) - nCharGap;

		switch (align) {
		case STR_IMG_ALIGN_LEFT:
			draw_x = dx;
			break;
		case STR_IMG_ALIGN_CENTER:
			// Same centring as DrawImgNumber: it shifts left by half of nNumW.
			draw_x = (dx - (nNumW >> 1));
			break;
		case STR_IMG_ALIGN_RIGHT:
			draw_x = (dx - (nNumW - 1));
			break;
		default:
			return 0;
		}

		// Walks the characters left to right, taking source cell (char - '0') * nCharW for each.
		// The position step is nCharW + nCharGap, the same as in the int version.
		for (int i = 0; i < nCipher; i++) {

			img.drawFromSrc(
					canvas,
					draw_x + ((nCharW + nCharGap) * i),
					dy,
					(strBufferImgNumber.charAt(i) - '0') * nCharW,
					0,
					nCharW,
					nImgH
					);
		}

		// Returns the same layout width formula as DrawImgNumber, so both methods can be used in
		// layout code the same way.
		return nNumW;
	}

	/**
	 * The tap coordinates are ignored here. The cursor keeps the last position from
	 * touchDownCursor or touchMoveCursor, and the animation is restarted with the flag false.
	 * Whether it then keeps running is up to GAAni, which drawTouchCursor checks through
	 * isRunning.
	 */
	public void touchUpCursor(int tx, int ty) {
		this.touchCursor.start(false);
	}

	/**
	 * Unlike the cookie and hand animations, the cursor advances inside the draw call. It moves
	 * one step per draw, and only while it is running.
	 */
	public void drawTouchCursor(Canvas canvas, int basex, int basey) {
		if (true == this.touchCursor.isRunning()) {
			this.touchCursor.proc();
			this.touchCursor.draw(canvas, this.touchCursorPosX + basex,
					this.touchCursorPosY + basey);
		}
	}

	/**
	 * The animation starts and the position is stored within the same call, so the next
	 * drawTouchCursor shows the fresh animation at the new touch point.
	 */
	public void touchDownCursor(int tx, int ty) {

		// 터치 커서 시작
		this.touchCursor.start(true);
		// 터치 좌표
		this.touchCursorPosX = tx;
		this.touchCursorPosY = ty;

	}

	/**
	 * Moves the cursor without restarting its animation, so it follows a drag while its current
	 * run continues.
	 */
	public void touchMoveCursor(int tx, int ty) {
		// 터치 커서 좌표를 변경한다.
		this.touchCursorPosX = tx;
		this.touchCursorPosY = ty;

	}

	/** 버튼 생성 관리 함수 **/
	public GAImageButton2State makeBackButton(GAButtonBase.OnClickListner l) {
		// 되돌아가기 버튼 (뒤로)
		GAField backField = new GAField(0, 0, 100, 100);
		// The pattern shared by the two-image factories: a touch field at origin 0,0 of a fixed
		// size, the _01 drawable passed first and the _02 drawable second to setImgae, then the
		// listener. The button comes back unpositioned.
		GAImageButton2State btnBack = new GAImageButton2State(backField);
		// The image manager and the app resources both come from the GameMgr singleton, so GameMgr
		// must be ready before any factory here is called.
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnBack.setImgae(imgMgr.makeImage(res, R.drawable.btn_back_01),
				imgMgr.makeImage(res, R.drawable.btn_back_02));
		// The listener is attached last, and the caller receives the button ready to draw once it
		// has been placed.
		btnBack.setOnClickListener(l);
		return btnBack;
	}

	/**
	 * The default listener asks GameMgr for the previous stage, then plays the effect sound.
	 */
	public GAImageButton2State makeBackButton() {
		// 되돌아가기 버튼 (뒤로)
		return makeBackButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {
				// 이 버튼은 "뒤로 돌아가기" 기능을 담당한다
				GameMgr.instance().goPrevStage();
				// Effect 25 is played after the stage request. Every default listener in this
				// class uses this same sound id, except the left side arrow's listener, which is
				// empty.
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 메뉴 버튼
	public GAImageButton2State makeMenuButton(GAButtonBase.OnClickListner l) {
		// 메뉴버튼
		GAField Field = new GAField(0, 0, 100, 100);
		// Same 100x100 field and two-image setup as the back button, using the score-menu
		// drawables.
		GAImageButton2State btnMenu = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnMenu.setImgae(imgMgr.makeImage(res, R.drawable.btn_score_meun_01),
				imgMgr.makeImage(res, R.drawable.btn_score_meun_02));
		btnMenu.setOnClickListener(l);
		return btnMenu;
	}

	/**
	 * This default behaves exactly like the back button's default: goPrevStage followed by effect
	 * 25.
	 */
	public GAImageButton2State makeMenuButton() {
		// Menu 버튼
		return makeMenuButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {
				// 이전 화면으로 돌아간다.
				GameMgr.instance().goPrevStage();
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 랭킹 보기
	public GAImageButton2State makeRankButton(GAButtonBase.OnClickListner l) {
		// 랭킹 버튼
		GAField Field = new GAField(0, 0, 100, 100);
		// makeRankButton has no no-argument overload, so callers must always supply the click
		// behaviour.
		GAImageButton2State btnRank = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnRank.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_rankingrecord_01),
				imgMgr.makeImage(res, R.drawable.btn_rankingrecord_02));
		btnRank.setOnClickListener(l);
		return btnRank;
	}

	// 다음 맵
	public GAImageButton2State makeNextMapButton(
			GAButtonBase.OnClickListner l) {
		// 다음맵 버튼
		GAField Field = new GAField(0, 0, 100, 100);
		// Uses the same 100x100 field size as the menu and replay buttons on the result screen.
		GAImageButton2State btnNextMap = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnNextMap.setImgae(imgMgr.makeImage(res, R.drawable.btn_score_next_01),
				imgMgr.makeImage(res, R.drawable.btn_score_next_02));
		btnNextMap.setOnClickListener(l);
		return btnNextMap;
	}

	/**
	 * The default listener only plays the sound and changes no stage. Any navigation for the next
	 * map has to come from a listener the caller supplies.
	 */
	public GAImageButton2State makeNextMapButton() {
		// 다음맵 버튼
		return makeNextMapButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// replay
	public GAImageButton2State makeReplayButton(
			GAButtonBase.OnClickListner l) {
		// 게임 재시작 (게임 맵 데이터를 이용하여 게임을 다시 시작한다.)
		GAField Field = new GAField(0, 0, 100, 100);
		GAImageButton2State btnReplay = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnReplay.setImgae(imgMgr.makeImage(res, R.drawable.btn_score_replay_01),
				imgMgr.makeImage(res, R.drawable.btn_score_replay_02));
		btnReplay.setOnClickListener(l);
		return btnReplay;
	}

	public GAImageButton2State makeReplayButton() {
		// 게임 재시작 (게임 맵 데이터를 이용하여 게임을 다시 시작한다.)
		return makeReplayButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {
				// Replay is handled by requesting stage 8 from GameMgr, then playing the sound.
				GameMgr.instance().goNextStage(8);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 큰 상점
	public GAImageButton2State makeShopLargekButton(
			GAButtonBase.OnClickListner l) {
		// 큰 상점
		GAField Field = new GAField(0, 0, 125, 125);
		// The large shop field is 125x125, bigger than the 100x100 used by the small shop.
		GAImageButton2State btnLargeShop = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnLargeShop.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_main_shop_01),
				imgMgr.makeImage(res, R.drawable.btn_main_shop_02));
		btnLargeShop.setOnClickListener(l);
		return btnLargeShop;
	}

	/**
	 * Both shop defaults request stage 24, so the large and the small buttons lead to the same
	 * stage and differ only in size and art.
	 */
	public GAImageButton2State makeShopLargekButton() {
		// 큰 상점
		return makeShopLargekButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {
				// 상점페이지로 이동 한다.

				GameMgr.instance().goNextStage(24);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 작은 상점
	public GAImageButton2State makeShopsmallkButton(
			GAButtonBase.OnClickListner l) {
		// 작은 상점
		GAField Field = new GAField(0, 0, 100, 100);
		GAImageButton2State btnSmallShop = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnSmallShop.setImgae(imgMgr.makeImage(res, R.drawable.btn_minishop_01),
				imgMgr.makeImage(res, R.drawable.btn_minishop_02));
		btnSmallShop.setOnClickListener(l);
		return btnSmallShop;
	}

	public GAImageButton2State makeShopsmallkButton() {
		// 작은 상점
		return makeShopsmallkButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {
				// 상점페이지로 이동 한다.

				GameMgr.instance().goNextStage(24);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 내정보
	public GAImageButton2State makeMyInformationButton(
			GAButtonBase.OnClickListner l) {
		// 내정보 버튼
		GAField Field = new GAField(0, 0, 100, 100);
		// The local is named btnRank, but it holds the my-information button built from the myinfo
		// drawables.
		GAImageButton2State btnRank = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnRank.setImgae(imgMgr.makeImage(res, R.drawable.btn_myinfo_01),
				imgMgr.makeImage(res, R.drawable.btn_myinfo_02));
		btnRank.setOnClickListener(l);
		return btnRank;
	}

	public GAImageButton2State makeMyInformationButton() {
		// 내정보 버튼
		return makeMyInformationButton(new GAButtonBase.OnClickListner() {

			public void onClick(GAButtonBase button) {

				// Requests stage 32 before playing the sound.
				GameMgr.instance().goNextStage(32);
				GameMgr.instance().getSoundMgr().playEffectSound(25);

			}
		});
	}

	// 도움말
	public GAImageButton2State makeHelpButton(
			GAButtonBase.OnClickListner l) {
		// 도움말
		GAField Field = new GAField(0, 0, 100, 100);
		// Same two-image setup, passing btn_help_01 to both image slots.
		GAImageButton2State btnHelp = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnHelp.setImgae(imgMgr.makeImage(res, R.drawable.btn_help_01),
				imgMgr.makeImage(res, R.drawable.btn_help_01));
		btnHelp.setOnClickListener(l);
		return btnHelp;
	}

	public GAImageButton2State makeHelpButton() {
		// HELP 버튼
		return makeHelpButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {
				// 도움말 화면으로 이동한다.

				GameMgr.instance().goNextStage(18);
				// Sound after the request for stage 18.
				GameMgr.instance().getSoundMgr().playEffectSound(25);

			}
		});
	}

	// 옵션
	public GAImageButton2State makeOptionButton(GAButtonBase.OnClickListner l) {
		// 설정
		GAField Field = new GAField(0, 0, 100, 100);
		// A 100x100 field like the other small round buttons.
		GAImageButton2State btnOption = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnOption.setImgae(imgMgr.makeImage(res, R.drawable.btn_setting_01),
				imgMgr.makeImage(res, R.drawable.btn_setting_02));
		btnOption.setOnClickListener(l);
		return btnOption;
	}

	public GAImageButton2State makeOptionButton() {
		// 설정 버튼
		return makeOptionButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {
				// 설정 화면으로 이동한다.

				GameMgr.instance().goNextStage(30);
				// Stage 30 is requested before effect 25 is played.
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 미션
	public GAImageButton2State makeMissionButton(
			GAButtonBase.OnClickListner l) {
		// 미션 버튼
		GAField Field = new GAField(0, 0, 125, 125);
		// Uses the same 125x125 field as the large shop button.
		GAImageButton2State btnMission = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnMission.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_main_mission_01),
				imgMgr.makeImage(res, R.drawable.btn_main_mission_02));
		btnMission.setOnClickListener(l);
		return btnMission;
	}

	public GAImageButton2State makeMissionButton() {
		return makeMissionButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {
				// 미션페이지로 이동 한다.

				GameMgr.instance().goNextStage(20);
				// Sound after requesting stage 20.
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// FaceBook
	public GAImageButton1State makeFaceBookButton(
			GAButtonBase.OnClickListner l) {
		// 페이스북
		GAField Field = new GAField(0, 0, 65, 65);
		// A one-state button gets a single image and a 65x65 field. Its default below opens a web
		// link instead of changing stage.
		GAImageButton1State btnFaceBook = new GAImageButton1State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnFaceBook.setImgae(imgMgr.makeImage(res, R.drawable.btn_facebook));
		btnFaceBook.setOnClickListener(l);
		return btnFaceBook;
	}

	public GAImageButton1State makeFaceBookButton() {
		// 버튼
		return makeFaceBookButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// LINK_STR_FACEBOOK is a non-final static that is read at click time. Reassigning
				// it therefore changes the target of buttons that were already built.
				Uri url = Uri.parse(LINK_STR_FACEBOOK);

				// An ACTION_VIEW intent hands the URI to whichever installed app the system picks
				// to view it, which leaves the game's own stage unchanged.
				Intent web = new Intent(Intent.ACTION_VIEW, url);

				// The intent is launched from the game activity that GameMgr returns, not from the
				// context used to load the images.
				GameMgr.instance().getGameAct().startActivity(web);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// NaverCafe
	public GAImageButton1State makeNaverCafeButton(
			GAButtonBase.OnClickListner l) {
		// 카페
		GAField Field = new GAField(0, 0, 65, 65);
		GAImageButton1State btnNaverCafe = new GAImageButton1State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		// A single 65x65 image, matching the other link button.
		btnNaverCafe.setImgae(imgMgr.makeImage(res, R.drawable.btn_cafe));
		btnNaverCafe.setOnClickListener(l);
		return btnNaverCafe;
	}

	public GAImageButton1State makeNaverCafeButton() {
		// NaverCafe button
		return makeNaverCafeButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Reads the non-final LINK_STR_CAFE when clicked, just as the other link button
				// reads its own link.
				Uri url = Uri.parse(LINK_STR_CAFE);

				Intent web = new Intent(Intent.ACTION_VIEW, url);

				GameMgr.instance().getGameAct().startActivity(web);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 화살표
	public GAImageButton2State makeSideArrowLeft(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 55, 55);
		// The arrow buttons use a 55x55 field, the smallest touch area in this class.
		GAImageButton2State btnSideArrowLeft = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnSideArrowLeft.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_ranking_01),
				imgMgr.makeImage(res, R.drawable.btn_ranking_02));
		btnSideArrowLeft.setOnClickListener(l);
		return btnSideArrowLeft;
	}

	/**
	 * The default listener has an empty body: no sound and no navigation, so a click does nothing
	 * unless the caller supplies a listener.
	 */
	public GAImageButton2State makeSideArrowLeft() {
		// button
		return makeSideArrowLeft(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {
			}
		});
	}

	public GAImageButton2State makeSideArrowRight(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 55, 55);
		GAImageButton2State btnSideArrowRight = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		// It takes the same drawable pair as the left arrow but passes it through setImgaeMirror,
		// so one image pair serves both directions.
		btnSideArrowRight.setImgaeMirror(
				imgMgr.makeImage(res, R.drawable.btn_ranking_01),
				imgMgr.makeImage(res, R.drawable.btn_ranking_02));
		btnSideArrowRight.setOnClickListener(l);
		return btnSideArrowRight;
	}

	public GAImageButton2State makeSideArrowRight() {
		return makeSideArrowRight(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Unlike the left arrow's default, this one plays the click sound.
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// ON
	public GAImageButton2State makeOnButton(GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 100, 100);
		// A 100x100 field, as used by the matching OFF button.
		GAImageButton2State btnOn = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnOn.setImgae(imgMgr.makeImage(res, R.drawable.btn_on_01),
				imgMgr.makeImage(res, R.drawable.btn_on_02));
		btnOn.setOnClickListener(l);
		return btnOn;
	}

	public GAImageButton2State makeOnButton() {
		// 버튼
		return makeOnButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Only the sound is played. Any setting change must come from a listener the
				// caller passes.
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// OFF
	public GAImageButton2State makeOffButton(GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 100, 100);
		// Same size as the ON button, with the off drawables.
		GAImageButton2State btnOff = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnOff.setImgae(imgMgr.makeImage(res, R.drawable.btn_off_01),
				imgMgr.makeImage(res, R.drawable.btn_off_02));
		btnOff.setOnClickListener(l);
		return btnOff;
	}

	public GAImageButton2State makeOffButton() {
		// 버튼
		return makeOffButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				GameMgr.instance().getSoundMgr().playEffectSound(25);

			}
		});
	}

	// 전체구입
	public GAImageButton2State makeAllBuyTimeSkin(
			GAButtonBase.OnClickListner l) {
		// 전체구입하기 버튼
		GAField Field = new GAField(0, 0, 375, 80);
		// The all-purchase buttons share a wide 375x80 field.
		GAImageButton2State btnAllBuyTimeSkin = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnAllBuyTimeSkin.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_timeskin_buy_01),
				imgMgr.makeImage(res, R.drawable.btn_timeskin_buy_02));
		btnAllBuyTimeSkin.setOnClickListener(l);
		return btnAllBuyTimeSkin;
	}

	public GAImageButton2State makeAllBuyTimeSkin() {
		// 전체구입버튼
		return makeAllBuyTimeSkin(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Only plays the sound. No purchase or stage change happens in the default.
				GameMgr.instance().getSoundMgr().playEffectSound(25);

			}
		});
	}

	// BG타입 전체 구입
	public GAImageButton2State makeAllBuyBGSkin(
			GAButtonBase.OnClickListner l) {
		// Same 375x80 field as the other all-purchase buttons.
		GAField Field = new GAField(0, 0, 375, 80);
		GAImageButton2State btnAllBuyBGSkin = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnAllBuyBGSkin.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_bgskin_buy_01),
				imgMgr.makeImage(res, R.drawable.btn_bgskin_buy_02));
		btnAllBuyBGSkin.setOnClickListener(l);
		return btnAllBuyBGSkin;
	}

	public GAImageButton2State makeAllBuyBGSkin() {
		// 전체구입버튼
		return makeAllBuyBGSkin(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 피버 타입 전체 구입
	public GAImageButton2State makeAllBuyFeverSkin(
			GAButtonBase.OnClickListner l) {
		// 전체구입하기 버튼
		GAField Field = new GAField(0, 0, 375, 80);
		// Same 375x80 layout, with the fever-skin drawables.
		GAImageButton2State btnAllBuyFeverSkin = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnAllBuyFeverSkin.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_feverskin_buy_01),
				imgMgr.makeImage(res, R.drawable.btn_feverskin_buy_02));
		btnAllBuyFeverSkin.setOnClickListener(l);
		return btnAllBuyFeverSkin;
	}

	public GAImageButton2State makeAllBuyFeverSkin() {
		// 전체구입버튼
		return makeAllBuyFeverSkin(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 캐릭터 전체구입
	public GAImageButton2State makeAllBuyCharacter(
			GAButtonBase.OnClickListner l) {
		// 전체구입하기 버튼
		GAField Field = new GAField(0, 0, 375, 80);
		// Same 375x80 layout, with the all-character drawables.
		GAImageButton2State btnAllBuyCharacter = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnAllBuyCharacter.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_allcharacter_buy_01),
				imgMgr.makeImage(res, R.drawable.btn_allcharacter_buy_02));
		btnAllBuyCharacter.setOnClickListener(l);
		return btnAllBuyCharacter;
	}

	public GAImageButton2State makeAllBuyCharacter() {
		// 전체구입버튼
		return makeAllBuyCharacter(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				GameMgr.instance().getSoundMgr().playEffectSound(25);

			}
		});
	}

	public GAImageButton2State makeBuyButton(GAButtonBase.OnClickListner l) {
		// 구입하기 버튼
		GAField Field = new GAField(0, 0, 375, 80);
		// Uses the same two drawables as makeAllBuyCharacter and the same 375x80 field, so the two
		// buttons look alike and differ only in their listeners.
		GAImageButton2State btnBuyButton = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnBuyButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_allcharacter_buy_01),
				imgMgr.makeImage(res, R.drawable.btn_allcharacter_buy_02));
		btnBuyButton.setOnClickListener(l);
		return btnBuyButton;
	}

	public GAImageButton2State makeBuyButton() {
		// 구입버튼
		return makeBuyButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				GameMgr.instance().getSoundMgr().playEffectSound(25);

			}
		});
	}

	// 그냥 버튼입니다
	public NoneImageButton btnCookieCharge(
			GAButtonBase.OnClickListner l) {

		// A 190x60 touch area with no images set here. It reacts to touches only through its
		// listener.
		GAField Cookie = new GAField(0, 0, 190, 60);
		NoneImageButton button = new NoneImageButton(Cookie);

		button.setOnClickListener(l);
		return button;

	}

	public NoneImageButton btnCookieCharge() {
		return btnCookieCharge(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Stage 15 is the same stage makeCookieChargeButton's default requests.
				GameMgr.instance().goNextStage(15);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 아이템 상점이동
	public GAImageButton2State btnItemShop(
			GAButtonBase.OnClickListner l) {

		// A 155x70 field. Its default listener only plays the sound, unlike makeItemShopButton's
		// default, which requests stage 14.
		GAField Field = new GAField(0, 0, 155, 70);
		GAImageButton2State btnItemShop = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnItemShop.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_go_itemshop_01),
				imgMgr.makeImage(res, R.drawable.btn_go_itemshop_02));
		btnItemShop.setOnClickListener(l);
		return btnItemShop;
	}

	public GAImageButton2State btnItemShop() {
		// 아이템 상점 버튼
		return btnItemShop(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				GameMgr.instance().getSoundMgr().playEffectSound(25);

			}
		});
	}

	// 내 정보 1번버튼
	public ButtonSwitch makeMyInfo1Button(
			GAButtonBase.OnClickListner l) {
		// 내정보 Tab 버튼
		GAField Field = new GAField(0, 0, 140, 60);
		// The tab buttons are ButtonSwitch objects whose down and up images are set separately.
		// The images are loaded through the makeImage overload that takes only a drawable id.
		ButtonSwitch btnMyInfo1Button = new ButtonSwitch(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();

		// The _02 drawable is used as the down image and _01 as the up image, the same pairing
		// every switch tab here uses.
		GAImg myInfo1Down = imgMgr.makeImage(R.drawable.btn_myinfo_01_02);
		GAImg myInfo1Up = imgMgr.makeImage(R.drawable.btn_myinfo_01_01);

		btnMyInfo1Button.setImgaeDown(myInfo1Down);
		btnMyInfo1Button.setImgaeUp(myInfo1Up);

		btnMyInfo1Button.setOnClickListener(l);
		return btnMyInfo1Button;
	}

	public ButtonSwitch makeMyInfo1Button() {

		// Tab button
		return makeMyInfo1Button(new GAButtonBase.OnClickListner() {

			public void onClick(GAButtonBase button) {

				// Only the sound is played. Which tab is shown has to be handled by a listener the
				// caller passes.
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	public ButtonSwitch makeMyInfo2Button(
			GAButtonBase.OnClickListner l) {

		// 내정보 Tab 버튼
		GAField Field = new GAField(0, 0, 140, 60);
		// Second tab, with the same 140x60 field and the same down/up pairing as the first.
		ButtonSwitch btnMyInfo2Button = new ButtonSwitch(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();

		GAImg myInfo2Down = imgMgr.makeImage(R.drawable.btn_myinfo_02_02);
		GAImg myInfo2Up = imgMgr.makeImage(R.drawable.btn_myinfo_02_01);

		btnMyInfo2Button.setImgaeDown(myInfo2Down);
		btnMyInfo2Button.setImgaeUp(myInfo2Up);

		btnMyInfo2Button.setOnClickListener(l);
		return btnMyInfo2Button;
	}

	public ButtonSwitch makeMyInfo2Button() {

		// Tab button
		return makeMyInfo2Button(new GAButtonBase.OnClickListner() {

			public void onClick(GAButtonBase button) {

				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	public ButtonSwitch makeMyInfo3Button(
			GAButtonBase.OnClickListner l) {

		// 내정보 Tab 버튼
		GAField Field = new GAField(0, 0, 140, 60);
		// Third tab, built the same way with the _03 drawables.
		ButtonSwitch btnMyInfo3Button = new ButtonSwitch(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();

		GAImg myInfo3Down = imgMgr.makeImage(R.drawable.btn_myinfo_03_02);
		GAImg myInfo3Up = imgMgr.makeImage(R.drawable.btn_myinfo_03_01);

		btnMyInfo3Button.setImgaeDown(myInfo3Down);
		btnMyInfo3Button.setImgaeUp(myInfo3Up);

		btnMyInfo3Button.setOnClickListener(l);
		return btnMyInfo3Button;
	}

	public ButtonSwitch makeMyInfo3Button() {

		// Tab button
		return makeMyInfo3Button(new GAButtonBase.OnClickListner() {

			public void onClick(GAButtonBase button) {

				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 미션 탭 버튼
	public GAImageButton2State makeMittionTabButton(int imgNameUp,
			int imgNameDown, GAButtonBase.OnClickListner l) {
		// 버튼 (진행중, 완료, 미니미션 완료, 분모투 ) 의 Tab 버튼
		GAField Field = new GAField(0, 0, 103, 53);
		// The tab art is chosen by the caller through drawable ids, and the touch area is fixed at
		// 103x53.
		GAImageButton2State btnTab = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		// imgNameUp goes into the first setImgae slot and imgNameDown into the second. By these
		// parameter names, the first slot is the up image, which is also where the other factories
		// put their _01 drawables.
		btnTab.setImgae(imgMgr.makeImage(res, imgNameUp),
				imgMgr.makeImage(res, imgNameDown));
		btnTab.setOnClickListener(l);
		return btnTab;
	}

	/**
	 * Same as the three-argument version, but with a listener that only plays effect 25.
	 */
	public GAImageButton2State makeMittionTabButton(int imgNameUp, int imgNameDown) {

		// Tab button
		return makeMittionTabButton(imgNameUp, imgNameDown, new GAButtonBase.OnClickListner() {

			public void onClick(GAButtonBase button) {

				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 미션 DetailButton
	public GAImageButton2State makeMittionDetailButton(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 143, 55);
		// A 143x55 field with the detail drawables.
		GAImageButton2State btnDetail = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnDetail
				.setImgae(imgMgr.makeImage(res, R.drawable.btn_detail_01), imgMgr
						.makeImage(res, R.drawable.btn_detail_02));
		btnDetail.setOnClickListener(l);
		return btnDetail;
	}

	public GAImageButton2State makeMittionDetailButton() {
		// detail 버튼
		return makeMittionDetailButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				GameMgr.instance().getSoundMgr().playEffectSound(25);

			}
		});
	}

	// 쿠키
	public GAImageButton2State makeCookieShopButton(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 285, 105);
		// The shop-menu buttons from here on share a 285x105 field. Each default requests its own
		// stage number before the sound.
		GAImageButton2State btnCookieShopButton = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnCookieShopButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_cookieshop_01),
				imgMgr.makeImage(res, R.drawable.btn_cookieshop_02));
		btnCookieShopButton.setOnClickListener(l);
		return btnCookieShopButton;
	}

	public GAImageButton2State makeCookieShopButton() {
		// button
		return makeCookieShopButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Requests stage 25.
				GameMgr.instance().goNextStage(25);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 캐릭터
	public GAImageButton2State makeCharacterButton(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 285, 105);
		GAImageButton2State btnCharacterButton = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnCharacterButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_chashop_01),
				imgMgr.makeImage(res, R.drawable.btn_chashop_02));
		btnCharacterButton.setOnClickListener(l);
		return btnCharacterButton;
	}

	public GAImageButton2State makeCharacterButton() {
		// button
		return makeCharacterButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Requests stage 13.
				GameMgr.instance().goNextStage(13);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 스킨 상점 이동 버튼
	public GAImageButton2State makeSkinShopButton(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 285, 105);
		GAImageButton2State btnSkinShopButton = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnSkinShopButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_skinshop_01),
				imgMgr.makeImage(res, R.drawable.btn_skinshop_02));
		btnSkinShopButton.setOnClickListener(l);
		return btnSkinShopButton;
	}

	public GAImageButton2State makeSkinShopButton() {
		// button
		return makeSkinShopButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Requests stage 26.
				GameMgr.instance().goNextStage(26);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 아이템 상점 이동 버튼
	public GAImageButton2State makeItemShopButton(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 285, 105);
		GAImageButton2State btnItemShopButton = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnItemShopButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_itemshop_01),
				imgMgr.makeImage(res, R.drawable.btn_itemshop_02));
		btnItemShopButton.setOnClickListener(l);
		return btnItemShopButton;
	}

	public GAImageButton2State makeItemShopButton() {
		// button
		return makeItemShopButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Requests stage 14.
				GameMgr.instance().goNextStage(14);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 쿠키 충전 버튼
	public GAImageButton2State makeCookieChargeButton(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 285, 105);
		// Same 285x105 field. Its default below requests stage 15, the same as btnCookieCharge's
		// default.
		GAImageButton2State btnCookieChargeButton = new GAImageButton2State(
				Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnCookieChargeButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_cookieshop_charge_01),
				imgMgr.makeImage(res, R.drawable.btn_cookieshop_charge_02));
		btnCookieChargeButton.setOnClickListener(l);
		return btnCookieChargeButton;
	}

	public GAImageButton2State makeCookieChargeButton() {
		// button
		return makeCookieChargeButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				GameMgr.instance().goNextStage(15);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 쿠키 선물 버튼
	public GAImageButton2State makeCookieGiftButton(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 285, 105);
		// Same 285x105 field as the other shop-menu buttons.
		GAImageButton2State btnCookieGiftButton = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();

		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnCookieGiftButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_cookieshop_gift_01),
				imgMgr.makeImage(res, R.drawable.btn_cookieshop_gift_02));
		btnCookieGiftButton.setOnClickListener(l);
		return btnCookieGiftButton;
	}

	public GAImageButton2State makeCookieGiftButton() {
		// button
		return makeCookieGiftButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Requests stage 16.
				GameMgr.instance().goNextStage(16);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 쿠키 받기 버튼
	public GAImageButton2State makeCookieGetButton(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 285, 105);
		// makeCookieGetButton has no no-argument overload, so a listener must always be supplied.
		GAImageButton2State btnCookieGetButton = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnCookieGetButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_cookieshop_receive_01),
				imgMgr.makeImage(res, R.drawable.btn_cookieshop_receive_02));
		btnCookieGetButton.setOnClickListener(l);
		return btnCookieGetButton;
	}

	// 쿠키 ,무료 충전
	public GAImageButton2State makeCookieFreeChargeButton(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 285, 105);
		GAImageButton2State btnCookieFreeChargeButton = new GAImageButton2State(
				Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnCookieFreeChargeButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_cookieshop_free_01),
				imgMgr.makeImage(res, R.drawable.btn_cookieshop_free_02));
		btnCookieFreeChargeButton.setOnClickListener(l);
		return btnCookieFreeChargeButton;
	}

	public GAImageButton2State makeCookieFreeChargeButton() {
		// button
		return makeCookieFreeChargeButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Stage 33, the same stage makeGoFreeCookie's default requests.
				GameMgr.instance().goNextStage(33);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// Time Skin 버튼
	public GAImageButton2State makeTimeSkinButton(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 285, 105);
		GAImageButton2State btnTimeSkinButton = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnTimeSkinButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_timeskin_01),
				imgMgr.makeImage(res, R.drawable.btn_timeskin_02));
		btnTimeSkinButton.setOnClickListener(l);
		return btnTimeSkinButton;
	}

	public GAImageButton2State makeTimeSkinButton() {
		// button
		return makeTimeSkinButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Requests stage 12.
				GameMgr.instance().goNextStage(12);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// BG Skin 버튼
	public GAImageButton2State makeBGSkinButton(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 285, 105);
		GAImageButton2State btnBGSkinButton = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnBGSkinButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_bgskin_01),
				imgMgr.makeImage(res, R.drawable.btn_bgskin_02));
		btnBGSkinButton.setOnClickListener(l);
		return btnBGSkinButton;
	}

	public GAImageButton2State makeBGSkinButton() {
		// button
		return makeBGSkinButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Requests stage 11.
				GameMgr.instance().goNextStage(11);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// Fever Skin 버튼
	public GAImageButton2State makeFeverSkinButton(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 285, 105);
		GAImageButton2State btnFeverSkinButton = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnFeverSkinButton.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_feverskin_01),
				imgMgr.makeImage(res, R.drawable.btn_feverskin_02));
		btnFeverSkinButton.setOnClickListener(l);
		return btnFeverSkinButton;
	}

	public GAImageButton2State makeFeverSkinButton() {
		// button
		return makeFeverSkinButton(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Requests stage 29.
				GameMgr.instance().goNextStage(29);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 전체 랭킹 보기 버튼
	public ButtonSwitch makeTotalRankButton(
			GAButtonBase.OnClickListner l) {
		// 랭킹 Tab 버튼
		GAField Field = new GAField(0, 0, 140, 60);
		// The ranking tabs reuse the 140x60 ButtonSwitch layout of the my-information tabs. The
		// locals keep the myInfo1 names while holding the ranking images.
		ButtonSwitch btnTotalRankButton = new ButtonSwitch(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();

		GAImg myInfo1Down = imgMgr.makeImage(R.drawable.btn_allranking_02);
		GAImg myInfo1Up = imgMgr.makeImage(R.drawable.btn_allranking_01);

		btnTotalRankButton.setImgaeDown(myInfo1Down);
		btnTotalRankButton.setImgaeUp(myInfo1Up);

		btnTotalRankButton.setOnClickListener(l);
		return btnTotalRankButton;
	}

	public ButtonSwitch makeTotalRankButton() {

		// Tab button
		return makeTotalRankButton(new GAButtonBase.OnClickListner() {

			public void onClick(GAButtonBase button) {

				// Only plays the sound. Switching the ranking view is left to a listener the
				// caller passes.
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 주간 랭킹 보기 버튼
	public ButtonSwitch makeWeekRankButton(
			GAButtonBase.OnClickListner l) {
		// 랭킹 Tab 버튼
		GAField Field = new GAField(0, 0, 140, 60);
		// The weekly tab, built the same way with the weeklyranking drawables.
		ButtonSwitch btnWeekRankButton = new ButtonSwitch(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();

		GAImg myInfo1Down = imgMgr.makeImage(R.drawable.btn_weeklyranking_02);
		GAImg myInfo1Up = imgMgr.makeImage(R.drawable.btn_weeklyranking_01);

		btnWeekRankButton.setImgaeDown(myInfo1Down);
		btnWeekRankButton.setImgaeUp(myInfo1Up);

		btnWeekRankButton.setOnClickListener(l);
		return btnWeekRankButton;
	}

	public ButtonSwitch makeWeekRankButton() {

		// Tab button
		return makeWeekRankButton(new GAButtonBase.OnClickListner() {

			public void onClick(GAButtonBase button) {

				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 오늘 랭킹 보기 버튼
	public ButtonSwitch makeTodayRankButton(
			GAButtonBase.OnClickListner l) {
		// 랭킹 Tab 버튼
		GAField Field = new GAField(0, 0, 140, 60);
		// The daily tab, built the same way with the dayranking drawables.
		ButtonSwitch btnTodayRankButton = new ButtonSwitch(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();

		GAImg myInfo1Down = imgMgr.makeImage(R.drawable.btn_dayranking_02);
		GAImg myInfo1Up = imgMgr.makeImage(R.drawable.btn_dayranking_01);

		btnTodayRankButton.setImgaeDown(myInfo1Down);
		btnTodayRankButton.setImgaeUp(myInfo1Up);

		btnTodayRankButton.setOnClickListener(l);
		return btnTodayRankButton;
	}

	public ButtonSwitch makeTodayRankButton() {

		// Tab button
		return makeTodayRankButton(new GAButtonBase.OnClickListner() {

			public void onClick(GAButtonBase button) {

				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}

	// 무료 쿠키 버튼
	public GAImageButton2State makeGoFreeCookie(
			GAButtonBase.OnClickListner l) {
		// 버튼
		GAField Field = new GAField(0, 0, 300, 80);
		// A 300x80 field, with btn_cookiecharge_07 passed to both image slots.
		GAImageButton2State btnGoFreeCookie = new GAImageButton2State(Field);
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		android.content.res.Resources res = GameMgr.instance().getContext()
				.getResources();
		btnGoFreeCookie.setImgae(
				imgMgr.makeImage(res, R.drawable.btn_cookiecharge_07),
				imgMgr.makeImage(res, R.drawable.btn_cookiecharge_07));
		btnGoFreeCookie.setOnClickListener(l);
		return btnGoFreeCookie;
	}

	public GAImageButton2State makeGoFreeCookie() {
		// button
		return makeGoFreeCookie(new GAButtonBase.OnClickListner() {
			public void onClick(GAButtonBase button) {

				// Requests stage 33 and then plays effect 25, matching
				// makeCookieFreeChargeButton's default.
				GameMgr.instance().goNextStage(33);
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
	}
}
