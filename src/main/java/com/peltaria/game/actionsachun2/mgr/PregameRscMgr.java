/*
 * Groups the images, glyph sets and animations used by the screens around a game into one holder
 * class per screen. Each holder loads its objects through the shared image and animation managers
 * and later destroys them and clears the fields. init() creates every holder. CommonRsc and
 * DialogRsc load everything in their constructors, while most other holders load nothing until a
 * caller runs start() or a startX variant, and release with end(), deleteImg() or an endX method.
 * Most release methods dereference their fields without null checks, so each expects exactly one
 * matching start before it. LogoRsc and IntroRsc instead build objects lazily the first time a
 * getter asks for them.
 */
package com.peltaria.game.actionsachun2.mgr;

import android.content.res.Resources;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.galib.graphic.GAImageText;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.L;
import com.peltaria.game.actionsachun2.R;

/**
 * 0. 어떤 리소스가 어디에 연결되어 있을때 해당 리소스에 대한 혼동 방지하기 위한 클래스
 * 
 */
public class PregameRscMgr {
	
	/**
	 * Read once, when this manager is constructed, from the GameMgr singleton's context. GameMgr
	 * must already hold a context at that point, or construction fails before any holder exists.
	 */
	private Resources res = GameMgr.instance().getContext().getResources();
	
	/**
	 * The image and animation managers are captured at construction and shared by every inner
	 * holder. The holders are non-static inner classes, so they reach these fields through the
	 * enclosing instance.
	 */
	private GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
	private GAAniMgr aniMgr = GameMgr.instance().getAniMgr();
	
	// 0. 공통으로 사용되거나 여러 모듈에서 사용되는 리소스 모음
	private CommonRsc commonRsc;
	/**
	 * Holds the resources shared by several screens. It is the only holder besides DialogRsc whose
	 * resources are loaded the moment init() constructs it.
	 */
	public class CommonRsc {
		// 게임 핸드 포커스 아이콘
		public GAAni aniHandFocus;
		
		public GAAni aniCookie;
		public GAAni touchCursor;
		
		// 도전모드 애니메이션들.
		public GAAni aniChallengeIcon;
		public GAAni aniChallengeSuccess;
		public GAAni aniChallengeFail;
		
		public GAImg appIcon;
		public GAImg imgBg;
		public GAImg imgCookieStr;	
		public GAImg imgCookieNumber;
		public GAImg imgCookieNumberStr;
		public GAImg imgCheckPoint;
		
		/**
		 * Loads at once, so getCommonRsc() returns a fully populated holder as soon as init() has
		 * run. No separate start() call is needed.
		 */
		public CommonRsc() {
			start();
		}
		
		/**
		 * Assigns all twelve fields in one pass: six animations first, then six images. It does
		 * not look at what the fields held before, so calling it while objects are still loaded
		 * replaces the references without destroying the old objects.
		 */
		public void start() {
			// 0. 애니메이션 리소스 등록
			aniHandFocus = aniMgr.makeAnimation(R.raw.ani_cursor_01);
			aniCookie = aniMgr.makeAnimation(R.raw.ani_cookie_ani);
			touchCursor = aniMgr.makeAnimation(R.raw.ani_touch_cursor);
			aniChallengeIcon = aniMgr.makeAnimation(R.raw.ani_ef_challenge_mode);
			aniChallengeSuccess = aniMgr.makeAnimation(R.raw.ani_ef_challenge_mode_success);
			aniChallengeFail = aniMgr.makeAnimation(R.raw.ani_ef_challenge_mode_fail);
			
			// 1. Image Background 리소스 등록
			imgBg = imgMgr.makeImage(res, R.drawable.bg_gameover);				
			imgCookieStr = imgMgr.makeImage(res, R.drawable.main_cookie_font_01);
			imgCookieNumber = imgMgr.makeImage(res, R.drawable.main_number_01);
			imgCookieNumberStr = imgMgr.makeImage(res, R.drawable.main_cookie_font_02);
			appIcon = imgMgr.makeImage(res, R.drawable.icon); //apps icon
			imgCheckPoint = imgMgr.makeImage(res, R.drawable.shop_check);
		}
		
		/**
		 * Every release is guarded by a null check and clears the field afterwards. Calling end
		 * twice is therefore harmless, and start() can reload the set after end().
		 */
		public void end() {
			// 0. 애니메이션 리소스 해제
			if (aniHandFocus != null)
			{
				aniHandFocus.destroy();
				aniHandFocus = null;
			}
			if (aniCookie != null)
			{
				aniCookie.destroy();
				aniCookie = null;
			}
			if (touchCursor != null)
			{
				touchCursor.destroy();
				touchCursor = null;
			}		
			if (aniChallengeIcon != null)
			{
				aniChallengeIcon.destroy();
				aniChallengeIcon = null;
			}
			if (aniChallengeSuccess != null)
			{
				aniChallengeSuccess.destroy();
				aniChallengeSuccess = null;
			}
			if (aniChallengeFail != null)
			{
				aniChallengeFail.destroy();
				aniChallengeFail = null;
			}
		
			// 1. Image Background 리소스 해제
			if (imgBg != null)
			{
				imgBg.destroy();
				imgBg = null;
			}		
			if (imgCookieStr != null)
			{
				imgCookieStr.destroy();
				imgCookieStr = null;
			}		
			if (imgCookieNumber != null)
			{
				imgCookieNumber.destroy();
				imgCookieNumber = null;
			}
			if (imgCookieNumberStr != null)
			{
				imgCookieNumberStr.destroy();
				imgCookieNumberStr = null;
			}
			if (appIcon != null)
			{
				appIcon.destroy();
				appIcon = null;
			}
			if (imgCheckPoint != null)
			{
				imgCheckPoint.destroy();
				imgCheckPoint = null;
			}
		}
	}
	
	/**
	 * Returns null until init() has run. After that it returns the same holder until init() runs
	 * again.
	 */
	public CommonRsc getCommonRsc() {
		return commonRsc;
	}
	
	private MapSelectRsc mapSelectRsc;
	/**
	 * Holds the map-select screen's resources. Nothing is loaded by construction; start() fills
	 * the fields and end() releases them, so callers must pair the two.
	 */
	public class MapSelectRsc {
		public GAAni aniClearAll;
		public GAAni aniClearSuper;
		public GAAni aniClearPerfect;
		
		public GAImg imgStage;
		public GAImg imgStageLock;
		public GAImg imgStageBoss;
		public GAImg imgMapRecordBg;		
		public GAImageText imgTextMapNumber;		
		public GAImg imgMapRecordNumber;		
		public GAImg imgMapRankBg;		
		public GAImg imgMapRankNumber;		
		public GAImg imgMapNew;	
		public GAImg[] imgMapRating;	
		public GAImageText imgTextStageNumber;	
		public GAImg imgPageBg;
		public GAImg imgPageLock;
		public GAImg imgTitleMap;
		
		/**
		 * Loads three clear-effect animations, the stage icons, two glyph sets used to draw
		 * numbers as images, and an eight-entry rating icon array.
		 */
		public void start() {
			aniClearAll = aniMgr.makeAnimation(R.raw.ani_ef_allclear);
			aniClearSuper = aniMgr.makeAnimation(R.raw.ani_ef_superclear);
			aniClearPerfect = aniMgr.makeAnimation(R.raw.ani_ef_perfectclear);
			imgStage = imgMgr.makeImage(res, R.drawable.icon_map_01);
			imgStageLock = imgMgr.makeImage(res, R.drawable.icon_map_02);	
			imgStageBoss = imgMgr.makeImage(res, R.drawable.icon_map_03);	
			imgMapRecordBg = imgMgr.makeImage(res, R.drawable.map_score);
			
			// A SrcData maps each character to one glyph image, and the GAImageText built from it
			// at the end of this block draws text with those glyphs. This set covers the digits
			// '0' to '9' plus the '-' character.
			GAImageText.SrcData imgTextMapNumberSrcData = new GAImageText.SrcData();
			imgTextMapNumberSrcData.add('0', imgMgr.makeImage(R.drawable.map_round_num_01));
			imgTextMapNumberSrcData.add('1', imgMgr.makeImage(R.drawable.map_round_num_02));
			imgTextMapNumberSrcData.add('2', imgMgr.makeImage(R.drawable.map_round_num_03));
			imgTextMapNumberSrcData.add('3', imgMgr.makeImage(R.drawable.map_round_num_04));
			imgTextMapNumberSrcData.add('4', imgMgr.makeImage(R.drawable.map_round_num_05));
			imgTextMapNumberSrcData.add('5', imgMgr.makeImage(R.drawable.map_round_num_06));
			imgTextMapNumberSrcData.add('6', imgMgr.makeImage(R.drawable.map_round_num_07));
			imgTextMapNumberSrcData.add('7', imgMgr.makeImage(R.drawable.map_round_num_08));
			imgTextMapNumberSrcData.add('8', imgMgr.makeImage(R.drawable.map_round_num_09));
			imgTextMapNumberSrcData.add('9', imgMgr.makeImage(R.drawable.map_round_num_10));
			// '-' is the only non-digit glyph in this set. The stage-number set below has digits
			// only.
			imgTextMapNumberSrcData.add('-', imgMgr.makeImage(R.drawable.map_round_underbar));
			imgTextMapNumber = new GAImageText(imgTextMapNumberSrcData);
			
			imgMapRecordNumber = imgMgr.makeImage(res, R.drawable.game_score_font_02);
			imgMapRankBg = imgMgr.makeImage(res, R.drawable.bg_map_grade);
			imgMapRankNumber = imgMgr.makeImage(res, R.drawable.main_number_04);
			imgMapNew = imgMgr.makeImage(res, R.drawable.map_new);
			
			// 등급에 따른 아이콘
			final int USER_RESOURCE_LEN = 8;
			imgMapRating = new GAImg[USER_RESOURCE_LEN];
			imgMapRating[0] = imgMgr.makeImage(res, R.drawable.map_grade_icon_01);
			imgMapRating[1] = imgMgr.makeImage(res, R.drawable.map_grade_icon_02);
			imgMapRating[2] = imgMgr.makeImage(res, R.drawable.map_grade_icon_03);
			imgMapRating[3] = imgMgr.makeImage(res, R.drawable.map_grade_icon_04);
			imgMapRating[4] = imgMgr.makeImage(res, R.drawable.map_grade_icon_05);
			imgMapRating[5] = imgMgr.makeImage(res, R.drawable.map_grade_icon_06);
			imgMapRating[6] = imgMgr.makeImage(res, R.drawable.map_grade_icon_07);
			imgMapRating[7] = imgMgr.makeImage(res, R.drawable.map_grade_icon_08);
				
			// A second, separate glyph set built from a different digit art, mapping only '0' to
			// '9'.
			GAImageText.SrcData imgTextStageNumberSrcData = new GAImageText.SrcData();
			imgTextStageNumberSrcData.add('0', imgMgr.makeImage(R.drawable.map_icon_num_01));
			imgTextStageNumberSrcData.add('1', imgMgr.makeImage(R.drawable.map_icon_num_02));
			imgTextStageNumberSrcData.add('2', imgMgr.makeImage(R.drawable.map_icon_num_03));
			imgTextStageNumberSrcData.add('3', imgMgr.makeImage(R.drawable.map_icon_num_04));
			imgTextStageNumberSrcData.add('4', imgMgr.makeImage(R.drawable.map_icon_num_05));
			imgTextStageNumberSrcData.add('5', imgMgr.makeImage(R.drawable.map_icon_num_06));
			imgTextStageNumberSrcData.add('6', imgMgr.makeImage(R.drawable.map_icon_num_07));
			imgTextStageNumberSrcData.add('7', imgMgr.makeImage(R.drawable.map_icon_num_08));
			imgTextStageNumberSrcData.add('8', imgMgr.makeImage(R.drawable.map_icon_num_09));
			imgTextStageNumberSrcData.add('9', imgMgr.makeImage(R.drawable.map_icon_num_10));
			imgTextStageNumber = new GAImageText(imgTextStageNumberSrcData);
			
			imgPageBg = imgMgr.makeImage(res, R.drawable.bg_map_icon);
			imgPageLock = imgMgr.makeImage(res, R.drawable.bg_map_lock);
			// Built with the makeImage overload that takes no Resources, unlike most images above.
			imgTitleMap = imgMgr.makeImage(R.drawable.title_map);
		}
		
		/**
		 * Releases images before animations. Neither helper checks for null, so end must run once
		 * per start(); a second call reaches a null field and throws.
		 */
		public void end() {
			deleteMapSelectImg();
			deleteMapSelectAni();
		}
		
		/**
		 * Destroys every image made by start(). The rating loop reads imgMapRating.length before
		 * the array reference is cleared further down, so the order inside this method matters.
		 */
		public void deleteMapSelectImg() {
			imgStage.destroy();
			imgStageLock.destroy();
			imgStageBoss.destroy();
			for (int i = 0; i < imgMapRating.length; i++)
			{
				imgMapRating[i].destroy();
			}
			imgMapRecordBg.destroy();	
			imgTextMapNumber.destroy();		
			imgMapRecordNumber.destroy();		
			imgMapRankBg.destroy();		
			imgMapRankNumber.destroy();		
			imgMapNew.destroy();	
			imgTextStageNumber.destroy();	
			imgPageBg.destroy();
			imgPageLock.destroy();
			imgTitleMap.destroy();
			
			imgMapRecordBg = null;	
			imgTextMapNumber = null;		
			imgMapRecordNumber = null;		
			imgMapRankBg = null;		
			imgMapRankNumber = null;		
			imgMapNew = null;
			imgMapRating = null;			
			imgTextStageNumber = null;	
			imgPageBg = null;
			imgPageLock = null;
			imgTitleMap = null;
		}	
			
		/**
		 * Destroys the three clear animations and clears their fields. It needs start() to have
		 * run first, because it does not check for null.
		 */
		public void deleteMapSelectAni() {
			aniClearAll.destroy();
			aniClearSuper.destroy();
			aniClearPerfect.destroy();
			aniClearAll = null;
			aniClearSuper = null;
			aniClearPerfect = null;
		}			
	}
	
	public MapSelectRsc getMapSelectRsc() {
		return mapSelectRsc;
	}	
	
	private MainMenuRsc mainMenuRsc;
	/**
	 * Holds the main-menu buttons and the lock icon. It has three images and no animations.
	 */
	public class MainMenuRsc {
		public GAImg imgBtnGameNormal;
		public GAImg imgBtnGameModeS;	
		public GAImg imgIconLock;	
		
		public void start() {
			imgBtnGameNormal = imgMgr.makeImage(res, R.drawable.btn_normal);			
			imgBtnGameModeS = imgMgr.makeImage(res, R.drawable.btn_1minute);
			// Uses the same drawable as MissionRsc.imgIconLock but creates its own object, so each
			// holder destroys only the copy it made.
			imgIconLock = imgMgr.makeImage(R.drawable.icon_mission_lock);
		}
		
		/**
		 * deleteAni has an empty body because this holder makes no animations. end still calls it
		 * after deleteImg.
		 */
		public void end() {
			deleteImg();
			deleteAni();
		}
		
		public void deleteImg() {
			imgBtnGameNormal.destroy();				
			imgBtnGameModeS.destroy();	
			imgIconLock.destroy();	
			
			imgBtnGameNormal = null;				
			imgBtnGameModeS = null;
			imgIconLock = null;
		}
		
		public void deleteAni() {
		}			
	}
	
	public MainMenuRsc getMainMenuRsc() {
		return mainMenuRsc;
	}
	
	private LobbyRsc lobbyRsc;
	/**
	 * Holds two independent sets, one per lobby mode, each with its own start and end pair. The
	 * makeImg* methods are separate again: each returns a new image on every call and stores
	 * nothing.
	 */
	public class LobbyRsc {
		public static final int STR_TYPE_BG = 0;
		public static final int STR_TYPE_TIME = 1;
		public static final int STR_TYPE_COMBO = 2;
		
		// LOBBY_MODE_NORMAL
		public GAImg imgEquipBox;
		public GAImg imgEquipListBg;
		public GAImg imgEquipStr;
		public GAImg imgItemHoldList;
		public GAImageText imgTextItemNumber; 
		public GAAni aniGameStartBig;
		public GAImg imgTitleLobbyNormal;
		/**
		 * Equals the ten cases, 0 to 9, handled by makeImgSkinBg, makeImgSkinTime and
		 * makeImgSkinCombo.
		 */
		public static final int SKIN_LIST_MAX = 10;	
		
		// LOBBY_MODE_oneminute
		public GAImg imgStrBg;
		public GAAni aniGameStartSmall;
		public GAImg imgRankBg;
		public GAImg imgRankIcon;
		public GAImg imgCookieNumberIcon;
		public GAImg[] imgPassiveIcon;
		public GAImg imgCheck;
		public GAImg imgTitleOneminute;
		
		/**
		 * Each call creates a new image and keeps no reference to it. Releasing it is therefore
		 * the caller's job, and no end method here will do it.
		 */
		public GAImg makeImgEquipBg() {
			return imgMgr.makeImage(R.drawable.bg_timeskinshop_01);
		}
		
		/**
		 * Maps skin kind k to icon_bgskin_(k+1); for example, 4 loads icon_bgskin_05. Any value
		 * outside 0 to 9 falls through the switch and returns null. The result is not stored, so
		 * the caller must destroy it.
		 */
		public GAImg makeImgSkinBg(int skinKind) {
			GAImg returnValue = null;
			switch(skinKind) {
				case 0:
					returnValue =  imgMgr.makeImage(R.drawable.icon_bgskin_01);
					break;
				case 1:
					returnValue =  imgMgr.makeImage(R.drawable.icon_bgskin_02);
					break;
				case 2:
					returnValue =  imgMgr.makeImage(R.drawable.icon_bgskin_03);
					break;
				case 3:
					returnValue =  imgMgr.makeImage(R.drawable.icon_bgskin_04);
					break;		
				case 4:
					returnValue =  imgMgr.makeImage(R.drawable.icon_bgskin_05);
					break;	
				case 5:
					returnValue =  imgMgr.makeImage(R.drawable.icon_bgskin_06);
					break;	
				case 6:
					returnValue =  imgMgr.makeImage(R.drawable.icon_bgskin_07);
					break;		
				case 7:
					returnValue =  imgMgr.makeImage(R.drawable.icon_bgskin_08);
					break;	
				case 8:
					returnValue =  imgMgr.makeImage(R.drawable.icon_bgskin_09);
					break;		
				case 9:
					returnValue =  imgMgr.makeImage(R.drawable.icon_bgskin_10);
					break;	
			}
			
			return returnValue;
		}
		
		/**
		 * Same scheme as makeImgSkinBg over the item_timeskinshop_01 to _10 drawables. Kind 9
		 * gives _10, and an out-of-range kind returns null.
		 */
		public GAImg makeImgSkinTime(int skinKind) {
			GAImg returnValue = null;
			switch(skinKind) {
				case 0:
					returnValue =  imgMgr.makeImage(R.drawable.item_timeskinshop_01);
					break;
				case 1:
					returnValue =  imgMgr.makeImage(R.drawable.item_timeskinshop_02);
					break;
				case 2:
					returnValue =  imgMgr.makeImage(R.drawable.item_timeskinshop_03);
					break;
				case 3:
					returnValue =  imgMgr.makeImage(R.drawable.item_timeskinshop_04);
					break;		
				case 4:
					returnValue =  imgMgr.makeImage(R.drawable.item_timeskinshop_05);
					break;	
				case 5:
					returnValue =  imgMgr.makeImage(R.drawable.item_timeskinshop_06);
					break;	
				case 6:
					returnValue =  imgMgr.makeImage(R.drawable.item_timeskinshop_07);
					break;		
				case 7:
					returnValue =  imgMgr.makeImage(R.drawable.item_timeskinshop_08);
					break;	
				case 8:
					returnValue =  imgMgr.makeImage(R.drawable.item_timeskinshop_09);
					break;		
				case 9:
					returnValue =  imgMgr.makeImage(R.drawable.item_timeskinshop_10);
					break;	
			}
			
			return returnValue;
		}
		
		/**
		 * Same scheme over the icon_fever_01 to _10 drawables. A kind such as 10 or -1 matches no
		 * case and returns null.
		 */
		public GAImg makeImgSkinCombo(int skinKind) {
			GAImg returnValue = null;
			switch(skinKind) {
				case 0:
					returnValue =  imgMgr.makeImage(R.drawable.icon_fever_01);
					break;
				case 1:
					returnValue =  imgMgr.makeImage(R.drawable.icon_fever_02);
					break;
				case 2:
					returnValue =  imgMgr.makeImage(R.drawable.icon_fever_03);
					break;
				case 3:
					returnValue =  imgMgr.makeImage(R.drawable.icon_fever_04);
					break;		
				case 4:
					returnValue =  imgMgr.makeImage(R.drawable.icon_fever_05);
					break;	
				case 5:
					returnValue =  imgMgr.makeImage(R.drawable.icon_fever_06);
					break;	
				case 6:
					returnValue =  imgMgr.makeImage(R.drawable.icon_fever_07);
					break;		
				case 7:
					returnValue =  imgMgr.makeImage(R.drawable.icon_fever_08);
					break;	
				case 8:
					returnValue =  imgMgr.makeImage(R.drawable.icon_fever_09);
					break;		
				case 9:
					returnValue =  imgMgr.makeImage(R.drawable.icon_fever_10);
					break;	
			}
			
			return returnValue;
		}
		
		/**
		 * Loads the normal-mode set: one animation, four images and the item-count glyph set. It
		 * must be paired with endNormalMode(), which assumes every one of these fields is set.
		 */
		public void startNormalMode() {
			aniGameStartBig = aniMgr.makeAnimation(R.raw.ani_waitingroom_buttom);
			imgEquipBox = imgMgr.makeImage(res, R.drawable.bg_waiting_skin);
			imgEquipStr = imgMgr.makeImage(res, R.drawable.font_waiting_skin);
			imgItemHoldList = imgMgr.makeImage(res, R.drawable.bg_waitingroom_myitem);
			
			// Maps the digits '0' to '9' to num_waitingroom glyphs. ItemShopRsc builds its own set
			// from the same drawables, and the two sets are destroyed independently.
			GAImageText.SrcData imgTextItemNumberSrcData = new GAImageText.SrcData();
			imgTextItemNumberSrcData.add('0', imgMgr.makeImage(R.drawable.num_waitingroom_01));
			imgTextItemNumberSrcData.add('1', imgMgr.makeImage(R.drawable.num_waitingroom_02));
			imgTextItemNumberSrcData.add('2', imgMgr.makeImage(R.drawable.num_waitingroom_03));
			imgTextItemNumberSrcData.add('3', imgMgr.makeImage(R.drawable.num_waitingroom_04));
			imgTextItemNumberSrcData.add('4', imgMgr.makeImage(R.drawable.num_waitingroom_05));
			imgTextItemNumberSrcData.add('5', imgMgr.makeImage(R.drawable.num_waitingroom_06));
			imgTextItemNumberSrcData.add('6', imgMgr.makeImage(R.drawable.num_waitingroom_07));
			imgTextItemNumberSrcData.add('7', imgMgr.makeImage(R.drawable.num_waitingroom_08));
			imgTextItemNumberSrcData.add('8', imgMgr.makeImage(R.drawable.num_waitingroom_09));
			imgTextItemNumberSrcData.add('9', imgMgr.makeImage(R.drawable.num_waitingroom_10));
			imgTextItemNumber = new GAImageText(imgTextItemNumberSrcData);
			imgTitleLobbyNormal = imgMgr.makeImage(R.drawable.title_waitingroom);
		}

		/**
		 * Releases the normal-mode images, then its animation. Neither step checks for null, so it
		 * is valid only once after each startNormalMode().
		 */
		public void endNormalMode() {
			deleteImgNormalMode();
			deleteAniNormalMode();
		}
		
		/**
		 * Destroys all five normal-mode image objects before clearing any field, so a throw midway
		 * leaves the later fields still set.
		 */
		public void deleteImgNormalMode() {
			imgEquipBox.destroy();
			imgEquipStr.destroy();
			imgItemHoldList.destroy();
			imgTextItemNumber.destroy();
			imgTitleLobbyNormal.destroy();
			
			imgEquipBox = null;
			imgEquipStr = null;
			imgItemHoldList = null;
			imgTextItemNumber = null;
			imgTitleLobbyNormal = null;
		}
	
		/**
		 * Releases the single large start-button animation made by startNormalMode().
		 */
		public void deleteAniNormalMode() {
			aniGameStartBig.destroy();
			aniGameStartBig = null;
		}
	
		/**
		 * Loads the one-minute set. Three of its images are given the centering alignment right
		 * after creation, and the others keep their default alignment.
		 */
		public void startOneMinuteMode() {
			// 가운데 정렬
			final int CENTER_ALIGN = 5;
			imgStrBg = imgMgr.makeImage(res, R.drawable.map_score_02);	
			aniGameStartSmall = aniMgr.makeAnimation(R.raw.ani_1miunte_waitingroom_buttom);
			imgRankBg = imgMgr.makeImage(res, R.drawable.bg_ranking);
			imgRankBg.setAlign(CENTER_ALIGN);
			imgRankIcon = imgMgr.makeImage(res, R.drawable.bg_1minute_waitingroom);
			imgRankIcon.setAlign(CENTER_ALIGN);
			
			// Six passive icons. Slot i holds btn_1minute_waitingroom_0(i+1).
			final int PASSIVE_ICON_NUMBER = 6;
			imgPassiveIcon = new GAImg[PASSIVE_ICON_NUMBER];
			imgPassiveIcon[0] = imgMgr.makeImage(res, R.drawable.btn_1minute_waitingroom_01);
			imgPassiveIcon[1] = imgMgr.makeImage(res, R.drawable.btn_1minute_waitingroom_02);
			imgPassiveIcon[2] = imgMgr.makeImage(res, R.drawable.btn_1minute_waitingroom_03);
			imgPassiveIcon[3] = imgMgr.makeImage(res, R.drawable.btn_1minute_waitingroom_04);
			imgPassiveIcon[4] = imgMgr.makeImage(res, R.drawable.btn_1minute_waitingroom_05);
			imgPassiveIcon[5] = imgMgr.makeImage(res, R.drawable.btn_1minute_waitingroom_06);
			imgCookieNumberIcon = imgMgr.makeImage(res, R.drawable.icon_1minute_cookie);
			imgCookieNumberIcon.setAlign(CENTER_ALIGN);
			imgCheck = imgMgr.makeImage(res, R.drawable.shop_check);
			imgTitleOneminute = imgMgr.makeImage(R.drawable.title_1miunte);
		}

		/**
		 * Releases the one-minute images, then its animation. It requires a prior
		 * startOneMinuteMode().
		 */
		public void endOneMinuteMode() {
			deleteImgOneMinuteMode();
			deleteAniOneMinuteMode();
		}

		/**
		 * Indexes the passive icons with the literal slots 0 to 5, so it must change whenever
		 * PASSIVE_ICON_NUMBER in startOneMinuteMode changes.
		 */
		public void deleteImgOneMinuteMode() {
			
			imgRankBg.destroy(); 
			imgRankIcon.destroy(); 
			imgPassiveIcon[0].destroy();
			imgPassiveIcon[1].destroy();
			imgPassiveIcon[2].destroy();
			imgPassiveIcon[3].destroy();
			imgPassiveIcon[4].destroy();
			imgPassiveIcon[5].destroy();
			imgCookieNumberIcon.destroy(); 
			imgCheck.destroy(); 
			imgTitleOneminute.destroy();
			
			imgRankBg = null; 
			imgRankIcon = null; 
			imgPassiveIcon[0] = null;
			imgPassiveIcon[1] = null;
			imgPassiveIcon[2] = null;
			imgPassiveIcon[3] = null;
			imgPassiveIcon[4] = null;
			imgPassiveIcon[5] = null;
			imgPassiveIcon = null;
			imgCookieNumberIcon = null; 
			imgCheck = null; 
			imgTitleOneminute = null;
			
			// imgStrBg is also made by startOneMinuteMode, and this is where it is released, after
			// the other one-minute images.
			imgStrBg.destroy();
			imgStrBg = null;
		}

		/**
		 * Destroys the small start-button animation and clears the field.
		 */
		public void deleteAniOneMinuteMode () {
			aniGameStartSmall.destroy();
			aniGameStartSmall = null;
		}
	}
	
	public LobbyRsc getLobbyRsc() {
		return lobbyRsc;
	}
	
	private ClearRsc clearRsc;
	/**
	 * Holds the result-screen resources for both the normal clear screen and the one-minute mode.
	 * One start() loads both groups, and one end() releases both.
	 */
	public class ClearRsc {
		// 클리어 점수 출력 정보
		public GAImageText imgTextTotalScoreNumber;
		public GAImg imgBgRecord;
		public GAImg[] imgIconGrades;
		public GAImg imgIconRecord;
		public GAImg imgIconGetCookie;
		public GAImg imgNumberRecord;
		public GAImg imgNumberCookie;
		public GAAni aniGameClearAppearLow;
		public GAAni aniGameClearAppearHigh;
		
		// 1분모드
		public GAImg[] imgOneMinuteNumberFontTotalScore;
		public GAImg[] imgOneMinuteNumberFontScore;
		public GAImg[] imgOneMinuteNumberFontBestScoreInfo;
		public GAImg imgOneMinuteStrTotalScore;
		public GAImg imgOneMinuteStrCombo;
		public GAImg imgOneMinuteStrScore;
		public GAImg imgOneMinuteStrPoint;
		public GAImg imgOneMinuteBestScoreInfo;
		public GAAni aniOneMinuteBg;
		public GAAni aniOneMinuteNewRecode;
		public GAImg imgTitleOneminute;
		
		/**
		 * Loads two appear animations, the record images, eight centered grade icons, the
		 * total-score glyph set, two one-minute animations, three ten-slot digit arrays and the
		 * one-minute labels.
		 */
		public void start() {
			L.usedHeap("PregameRscMgr.ClearRsc.start.01 :");
			// 가운데 정렬
			final int CENTER_ALIGN = 5;
			// 애니메이션 리소스 등록
			aniGameClearAppearLow = aniMgr.makeAnimation(R.raw.ani_score_ef_02);				
			aniGameClearAppearHigh = aniMgr.makeAnimation(R.raw.ani_score_ef_01);				
			
			// 1. image 리소스 등록
			imgBgRecord = imgMgr.makeImage(res, R.drawable.bg_score);
		
			// Eight grade icons; slot i holds icon_score_tallgrade_0(i+1).
			imgIconGrades = new GAImg[8];
			imgIconGrades[0] = imgMgr.makeImage(res, R.drawable.icon_score_tallgrade_01);
			imgIconGrades[1] = imgMgr.makeImage(res, R.drawable.icon_score_tallgrade_02);
			imgIconGrades[2] = imgMgr.makeImage(res, R.drawable.icon_score_tallgrade_03);
			imgIconGrades[3] = imgMgr.makeImage(res, R.drawable.icon_score_tallgrade_04);
			imgIconGrades[4] = imgMgr.makeImage(res, R.drawable.icon_score_tallgrade_05);
			imgIconGrades[5] = imgMgr.makeImage(res, R.drawable.icon_score_tallgrade_06);
			imgIconGrades[6] = imgMgr.makeImage(res, R.drawable.icon_score_tallgrade_07);
			imgIconGrades[7] = imgMgr.makeImage(res, R.drawable.icon_score_tallgrade_08);
			
			// Must equal the array length of 8 set just above. A larger value would index past the
			// end of the array.
			final int GAME_CLEAR_GRADE_IMG = 8;
			for (int i = 0; i < GAME_CLEAR_GRADE_IMG; i++) {
				imgIconGrades[i].setAlign(CENTER_ALIGN);	
			}
			
			imgIconRecord = imgMgr.makeImage(res, R.drawable.font_score2);
			imgIconGetCookie = imgMgr.makeImage(res, R.drawable.icon_cookie);
			imgNumberRecord = imgMgr.makeImage(res, R.drawable.num_score_02);			
			imgNumberCookie = imgMgr.makeImage(res, R.drawable.num_score_03);			
				
			// 점수 필드 
			GAImageText.SrcData imgTextTotalScoreNumberSrcData = new GAImageText.SrcData();
			imgTextTotalScoreNumberSrcData.add('0', imgMgr.makeImage(R.drawable.num_mainscore_01));
			imgTextTotalScoreNumberSrcData.add('1', imgMgr.makeImage(R.drawable.num_mainscore_02));
			imgTextTotalScoreNumberSrcData.add('2', imgMgr.makeImage(R.drawable.num_mainscore_03));
			imgTextTotalScoreNumberSrcData.add('3', imgMgr.makeImage(R.drawable.num_mainscore_04));
			imgTextTotalScoreNumberSrcData.add('4', imgMgr.makeImage(R.drawable.num_mainscore_05));
			imgTextTotalScoreNumberSrcData.add('5', imgMgr.makeImage(R.drawable.num_mainscore_06));
			imgTextTotalScoreNumberSrcData.add('6', imgMgr.makeImage(R.drawable.num_mainscore_07));
			imgTextTotalScoreNumberSrcData.add('7', imgMgr.makeImage(R.drawable.num_mainscore_08));
			imgTextTotalScoreNumberSrcData.add('8', imgMgr.makeImage(R.drawable.num_mainscore_09));
			imgTextTotalScoreNumberSrcData.add('9', imgMgr.makeImage(R.drawable.num_mainscore_10));
			imgTextTotalScoreNumberSrcData.add('점', imgMgr.makeImage(R.drawable.font_score));
			imgTextTotalScoreNumber = new GAImageText(imgTextTotalScoreNumberSrcData);
			
			aniOneMinuteBg = aniMgr.makeAnimation(R.raw.ani_1minute_score_01);
			aniOneMinuteNewRecode = aniMgr.makeAnimation(R.raw.ani_1miunte_score_02);
			
			// Each of the three arrays has ten slots, and slot i is loaded from the drawable
			// numbered i+1. For example, imgOneMinuteNumberFontScore[0] is num_eachscore_01 and
			// [9] is num_eachscore_10.
			final int ONE_MINUTE_NUMBER_LEN = 10;
			imgOneMinuteNumberFontTotalScore = new GAImg[ONE_MINUTE_NUMBER_LEN];
			imgOneMinuteNumberFontTotalScore[0] = imgMgr.makeImage(res, R.drawable.num_fullscore_01);
			imgOneMinuteNumberFontTotalScore[1]  = imgMgr.makeImage(res, R.drawable.num_fullscore_02);
			imgOneMinuteNumberFontTotalScore[2]  = imgMgr.makeImage(res, R.drawable.num_fullscore_03);
			imgOneMinuteNumberFontTotalScore[3]  = imgMgr.makeImage(res, R.drawable.num_fullscore_04);
			imgOneMinuteNumberFontTotalScore[4]  = imgMgr.makeImage(res, R.drawable.num_fullscore_05);
			imgOneMinuteNumberFontTotalScore[5]  = imgMgr.makeImage(res, R.drawable.num_fullscore_06);
			imgOneMinuteNumberFontTotalScore[6]  = imgMgr.makeImage(res, R.drawable.num_fullscore_07);
			imgOneMinuteNumberFontTotalScore[7]  = imgMgr.makeImage(res, R.drawable.num_fullscore_08);
			imgOneMinuteNumberFontTotalScore[8]  = imgMgr.makeImage(res, R.drawable.num_fullscore_09);
			imgOneMinuteNumberFontTotalScore[9]  = imgMgr.makeImage(res, R.drawable.num_fullscore_10);	
			
			imgOneMinuteNumberFontScore = new GAImg[ONE_MINUTE_NUMBER_LEN];
			imgOneMinuteNumberFontScore[0] = imgMgr.makeImage(res, R.drawable.num_eachscore_01); 
			imgOneMinuteNumberFontScore[1] = imgMgr.makeImage(res, R.drawable.num_eachscore_02);
			imgOneMinuteNumberFontScore[2] = imgMgr.makeImage(res, R.drawable.num_eachscore_03); 
			imgOneMinuteNumberFontScore[3] = imgMgr.makeImage(res, R.drawable.num_eachscore_04);
			imgOneMinuteNumberFontScore[4] = imgMgr.makeImage(res, R.drawable.num_eachscore_05);
			imgOneMinuteNumberFontScore[5] = imgMgr.makeImage(res, R.drawable.num_eachscore_06);
			imgOneMinuteNumberFontScore[6] = imgMgr.makeImage(res, R.drawable.num_eachscore_07);
			imgOneMinuteNumberFontScore[7] = imgMgr.makeImage(res, R.drawable.num_eachscore_08);
			imgOneMinuteNumberFontScore[8] = imgMgr.makeImage(res, R.drawable.num_eachscore_09);
			imgOneMinuteNumberFontScore[9] = imgMgr.makeImage(res, R.drawable.num_eachscore_10);
			
			imgOneMinuteNumberFontBestScoreInfo = new GAImg[ONE_MINUTE_NUMBER_LEN];
			imgOneMinuteNumberFontBestScoreInfo[0] = imgMgr.makeImage(res, R.drawable.num_score_1minute_01);
			imgOneMinuteNumberFontBestScoreInfo[1] = imgMgr.makeImage(res, R.drawable.num_score_1minute_02);
			imgOneMinuteNumberFontBestScoreInfo[2] = imgMgr.makeImage(res, R.drawable.num_score_1minute_03);
			imgOneMinuteNumberFontBestScoreInfo[3] = imgMgr.makeImage(res, R.drawable.num_score_1minute_04);
			imgOneMinuteNumberFontBestScoreInfo[4] = imgMgr.makeImage(res, R.drawable.num_score_1minute_05);
			imgOneMinuteNumberFontBestScoreInfo[5] = imgMgr.makeImage(res, R.drawable.num_score_1minute_06);
			imgOneMinuteNumberFontBestScoreInfo[6] = imgMgr.makeImage(res, R.drawable.num_score_1minute_07);
			imgOneMinuteNumberFontBestScoreInfo[7] = imgMgr.makeImage(res, R.drawable.num_score_1minute_08);
			imgOneMinuteNumberFontBestScoreInfo[8] = imgMgr.makeImage(res, R.drawable.num_score_1minute_09);
			imgOneMinuteNumberFontBestScoreInfo[9] = imgMgr.makeImage(res, R.drawable.num_score_1minute_10);
			
			imgOneMinuteStrTotalScore = imgMgr.makeImage(res, R.drawable.font_fullscore);
			imgOneMinuteStrCombo = imgMgr.makeImage(res, R.drawable.font_maxcombo);
			imgOneMinuteStrScore = imgMgr.makeImage(res, R.drawable.font_points);
			imgOneMinuteStrPoint = imgMgr.makeImage(res, R.drawable.font_eachscore); 
			imgOneMinuteBestScoreInfo = imgMgr.makeImage(res, R.drawable.font_score_1minute);
			
			imgTitleOneminute = imgMgr.makeImage(R.drawable.title_1miunte);
		}
		
		/**
		 * Releases images, then animations. Both steps are unguarded, so end runs once per
		 * start().
		 */
		public void end() {
			deleteImg();
			deleteAni();
		}
		
		/**
		 * The loop bounds 8 and 10 are literals that match the array sizes in start(). Resizing an
		 * array there means editing the matching bound here.
		 */
		public void deleteImg() {
			imgBgRecord.destroy();

			for (int i = 0; i < 8; i++) 
			{
				imgIconGrades[i].destroy();
				imgIconGrades[i] = null;
			}
			
			imgIconRecord.destroy();
			imgIconGetCookie.destroy();
			imgNumberRecord.destroy();				
			imgNumberCookie.destroy();
			imgTextTotalScoreNumber.destroy();
	
			imgBgRecord = null;
			imgIconGrades = null;
			imgIconRecord = null;
			imgIconGetCookie = null;
			imgNumberRecord = null;				
			imgNumberCookie = null;
			imgTextTotalScoreNumber = null;
			
			// One loop releases all three digit arrays because they share the length of 10.
			for (int i = 0; i < 10; i++) 
			{
				imgOneMinuteNumberFontTotalScore[i].destroy();
				imgOneMinuteNumberFontScore[i].destroy();
				imgOneMinuteNumberFontBestScoreInfo[i].destroy();
			}
			imgOneMinuteStrTotalScore.destroy(); 
			imgOneMinuteStrCombo.destroy(); 
			imgOneMinuteStrScore.destroy(); 
			imgOneMinuteStrPoint.destroy();
			imgOneMinuteBestScoreInfo.destroy();
			
			imgOneMinuteNumberFontTotalScore = null;
			imgOneMinuteNumberFontScore = null; 
			imgOneMinuteStrTotalScore = null; 
			imgOneMinuteStrCombo = null; 
			imgOneMinuteStrScore = null; 
			imgOneMinuteStrPoint = null;
			imgOneMinuteBestScoreInfo = null;
			
			imgTitleOneminute.destroy();
			imgTitleOneminute = null;
		}
		
		/**
		 * Destroys all four animations made in start() and clears their fields.
		 */
		public void deleteAni () {
			aniGameClearAppearHigh.destroy();
			aniGameClearAppearLow.destroy();
			aniOneMinuteBg.destroy();
			aniOneMinuteNewRecode.destroy();
			
			aniGameClearAppearHigh = null;
			aniGameClearAppearLow = null;
			aniOneMinuteBg = null;
			aniOneMinuteNewRecode = null;
		}
	}
	
	public ClearRsc getClearRsc() {
		return clearRsc;
	}	

	private OverRsc overRsc;
	/**
	 * Holds the two time-over animations. There are no images, so its deleteImg is empty.
	 */
	public class OverRsc {
		// 게임 오버 애니메이션
		public GAAni aniGameOverDirection;
		public GAAni aniGameOverRepeat;
		
		/**
		 * Creates both animations. end() expects both to be set.
		 */
		public void start() {
			// 애니메이션 리소스 등록
			aniGameOverDirection = aniMgr.makeAnimation(R.raw.ani_timeover_01);			
			aniGameOverRepeat = aniMgr.makeAnimation(R.raw.ani_timeover_02);			
		}
		
		public void end() {
			deleteImg();
			deleteAni();
		}
		
		/**
		 * Has an empty body because this holder makes no images. end still calls it before
		 * deleteAni.
		 */
		public void deleteImg() {
		}	
			
		public void deleteAni () {
			aniGameOverDirection.destroy();
			aniGameOverRepeat.destroy();
			aniGameOverDirection = null;
			aniGameOverRepeat = null;
		}
	}
	
	public OverRsc getOverRsc() {
		return overRsc;
	}	

	private SkinBgRsc skinBgRsc;
	/**
	 * Holds the background-skin shop. Ten icons are loaded by start(), while the large preview is
	 * kept as resource IDs and loaded one at a time by getBGSkinInfo.
	 */
	public class SkinBgRsc {
		public static final int SKIN_BG_MAX = 10;
		public GAImg[] imgSkinBg;
		public GAImg imgSkinNot;
		public GAImg imgSkinNameBox;
		public GAImg imgTitleShopSkinBG;
		public GAImg imgInfoBoxBg;
		public GAImg imgBGSkinInfo;
		public GAImg imgCheckPoint;
		/**
		 * Holds drawable IDs rather than images, so only the preview the caller asks for occupies
		 * memory.
		 */
		private int[] bgSkinRscIDs;
		/**
		 * Index of the preview currently held in imgBGSkinInfo. A value of -1 means no preview is
		 * held.
		 */
		private int bgSkinInfoIdx;
		
		public void start() {
			imgSkinBg = new GAImg[SKIN_BG_MAX];
			imgSkinBg[0] = imgMgr.makeImage(R.drawable.icon_bgskin_01);
			imgSkinBg[1] = imgMgr.makeImage(R.drawable.icon_bgskin_02);
			imgSkinBg[2] = imgMgr.makeImage(R.drawable.icon_bgskin_03);
			imgSkinBg[3] = imgMgr.makeImage(R.drawable.icon_bgskin_04);
			imgSkinBg[4] = imgMgr.makeImage(R.drawable.icon_bgskin_05);
			imgSkinBg[5] = imgMgr.makeImage(R.drawable.icon_bgskin_06);
			imgSkinBg[6] = imgMgr.makeImage(R.drawable.icon_bgskin_07);
			imgSkinBg[7] = imgMgr.makeImage(R.drawable.icon_bgskin_08);
			imgSkinBg[8] = imgMgr.makeImage(R.drawable.icon_bgskin_09);
			imgSkinBg[9] = imgMgr.makeImage(R.drawable.icon_bgskin_10);
			// Resetting to -1 makes the first getBGSkinInfo after start() load a preview even when
			// it asks for index 0.
			bgSkinInfoIdx = -1;
			
			bgSkinRscIDs = new int[SKIN_BG_MAX];
			bgSkinRscIDs[0] = R.drawable.skin_top_01;
			bgSkinRscIDs[1] = R.drawable.skin_top_02;
			bgSkinRscIDs[2] = R.drawable.skin_top_03;
			bgSkinRscIDs[3] = R.drawable.skin_top_04;
			bgSkinRscIDs[4] = R.drawable.skin_top_05;
			bgSkinRscIDs[5] = R.drawable.skin_top_06;
			bgSkinRscIDs[6] = R.drawable.skin_top_07;
			bgSkinRscIDs[7] = R.drawable.skin_top_08;
			bgSkinRscIDs[8] = R.drawable.skin_top_09;
			bgSkinRscIDs[9] = R.drawable.skin_top_10;
			
			imgSkinNot = imgMgr.makeImage(res, R.drawable.bg_bgskinshop_02);
			imgSkinNameBox = imgMgr.makeImage(res, R.drawable.bg_bgshop_name);
			imgInfoBoxBg = imgMgr.makeImage(res, R.drawable.shopicon_bg_02);
			imgTitleShopSkinBG = imgMgr.makeImage(R.drawable.title_bgskin);
			imgCheckPoint = imgMgr.makeImage(R.drawable.shop_check);
		}
		
		public void end() {
			deleteImg();
		}
		
		/**
		 * The preview is released only if it exists, because the shop may have closed without any
		 * preview being requested. The other images are released unguarded and require start().
		 */
		public void deleteImg() {
			if(imgBGSkinInfo != null) {
				imgBGSkinInfo.destroy();
				imgBGSkinInfo = null;
			}
			imgSkinNot.destroy();
			imgSkinNameBox.destroy();
			imgInfoBoxBg.destroy();
			imgTitleShopSkinBG.destroy();
			imgCheckPoint.destroy();
			imgCheckPoint = null;

			imgSkinNot = null;
			imgSkinNameBox = null;
			imgInfoBoxBg = null;
			imgTitleShopSkinBG = null;
			
			// Skin icons are released through imgMgr.destroy instead of their own destroy method.
			// The array stays allocated with null slots.
			for(int i = 0; i < SKIN_BG_MAX; i++) {
				imgMgr.destroy(imgSkinBg[i]);
				imgSkinBg[i] = null;
			}
		}
		
		/**
		 * Keeps one cached preview. For example, get(3) loads skin_top_04, a second get(3) returns
		 * the same object, and get(5) destroys it and loads skin_top_06. idx must lie in 0 to 9,
		 * and start() must have filled bgSkinRscIDs first.
		 */
		public GAImg getBGSkinInfo(int idx) {
			if(bgSkinInfoIdx != idx) { 
				bgSkinInfoIdx = idx; 
				if(imgBGSkinInfo != null) {
					imgBGSkinInfo.destroy();
				}
				imgBGSkinInfo = imgMgr.makeImage(res, bgSkinRscIDs[bgSkinInfoIdx]);
			}
			
			return imgBGSkinInfo;
		}
	}
	
	public SkinBgRsc getSkinBgRsc() {
		return skinBgRsc;
	}	

	private SkinFeverRsc skinFeverRsc;
	/**
	 * Holds the fever-skin shop: ten icons plus the shared shop frame images. start() loads
	 * everything and end() releases everything.
	 */
	public class SkinFeverRsc {
		public static final int SKIN_FEVER_MAX = 10;
		public GAImg[] imgSkinFever;
		public GAImg imgSkinNot;
		public GAImg imgSkinNameBox;
		public GAImg imgTitleShopSkinFever;
		public GAImg imgInfoBoxBg;
		public GAImg imgCheckPoint;
		public GAImg imgskinBg;
		
		/**
		 * Slot i holds icon_fever_(i+1). Both the size and deleteImg's loop come from
		 * SKIN_FEVER_MAX.
		 */
		public void start() {
			imgSkinFever = new GAImg[SKIN_FEVER_MAX];
			imgSkinFever[0] = imgMgr.makeImage(R.drawable.icon_fever_01);
			imgSkinFever[1] = imgMgr.makeImage(R.drawable.icon_fever_02);
			imgSkinFever[2] = imgMgr.makeImage(R.drawable.icon_fever_03);
			imgSkinFever[3] = imgMgr.makeImage(R.drawable.icon_fever_04);
			imgSkinFever[4] = imgMgr.makeImage(R.drawable.icon_fever_05);
			imgSkinFever[5] = imgMgr.makeImage(R.drawable.icon_fever_06);
			imgSkinFever[6] = imgMgr.makeImage(R.drawable.icon_fever_07);
			imgSkinFever[7] = imgMgr.makeImage(R.drawable.icon_fever_08);
			imgSkinFever[8] = imgMgr.makeImage(R.drawable.icon_fever_09);
			imgSkinFever[9] = imgMgr.makeImage(R.drawable.icon_fever_10);
			
			imgSkinNot = imgMgr.makeImage(res, R.drawable.bg_timeskinshop_02);
			imgSkinNameBox = imgMgr.makeImage(res, R.drawable.bg_bgshop_name);
			imgInfoBoxBg = imgMgr.makeImage(res, R.drawable.shopicon_bg_02);
			imgCheckPoint = imgMgr.makeImage(res, R.drawable.shop_check);
			imgTitleShopSkinFever = imgMgr.makeImage(R.drawable.title_feverskin);
			imgskinBg = imgMgr.makeImage(R.drawable.bg_timeskinshop_01);
		}
		
		public void end() {
			deleteImg();
		}
		
		/**
		 * Destroys and clears the frame images first, then each icon slot. The array itself is
		 * kept with null entries.
		 */
		public void deleteImg() {
			imgSkinNot.destroy();
			imgSkinNameBox.destroy();
			imgInfoBoxBg.destroy();
			imgCheckPoint.destroy();
			imgTitleShopSkinFever.destroy();
			imgskinBg.destroy();
			
			imgSkinNot = null;
			imgSkinNameBox = null;
			imgInfoBoxBg = null;
			imgCheckPoint = null;
			imgskinBg = null;
			imgTitleShopSkinFever = null;
			
			for(int i = 0; i < SKIN_FEVER_MAX; i++) {
				imgSkinFever[i].destroy();
				imgSkinFever[i] = null;
			}
		}
	}
	
	public SkinFeverRsc getSkinFeverRsc() {
		return skinFeverRsc;
	}
	
	private SkinTimeRsc skinTimeRsc;
	/**
	 * Time skin shop.
	 */
	public class SkinTimeRsc {
		/**
		 * Used both to size imgSkinTime in start() and as the loop bound in deleteImg, so the two
		 * stay in step.
		 */
		public static final int SKINTIME_OBJECT_MAXSIZE = 10;	
		public GAImg[] imgSkinTime;
		public GAImg imgSkinNot;
		public GAImg imgSkinNameBox;
		public GAImg imgTitleShopSkinTime;
		public GAImg imgInfoBoxBg;
		public GAImg imgSkinBg;
		public GAImg imgCheckPoint;
		
		/**
		 * Loads the frame images first, then ten item_timeskinshop icons where slot i holds
		 * drawable number i+1.
		 */
		public void start() {
			imgSkinNot = imgMgr.makeImage(res, R.drawable.bg_timeskinshop_02);
			imgSkinNameBox = imgMgr.makeImage(res, R.drawable.bg_timeskinshop_name);
			imgInfoBoxBg = imgMgr.makeImage(res, R.drawable.shopicon_bg_02);
			imgCheckPoint = imgMgr.makeImage(res, R.drawable.shop_check);
			
			imgSkinTime = new GAImg[SKINTIME_OBJECT_MAXSIZE];
			imgSkinTime[0] = imgMgr.makeImage(R.drawable.item_timeskinshop_01);	
			imgSkinTime[1] = imgMgr.makeImage(R.drawable.item_timeskinshop_02);
			imgSkinTime[2] = imgMgr.makeImage(R.drawable.item_timeskinshop_03);
			imgSkinTime[3] = imgMgr.makeImage(R.drawable.item_timeskinshop_04);
			imgSkinTime[4] = imgMgr.makeImage(R.drawable.item_timeskinshop_05);
			imgSkinTime[5] = imgMgr.makeImage(R.drawable.item_timeskinshop_06);
			imgSkinTime[6] = imgMgr.makeImage(R.drawable.item_timeskinshop_07);
			imgSkinTime[7] = imgMgr.makeImage(R.drawable.item_timeskinshop_08);
			imgSkinTime[8] = imgMgr.makeImage(R.drawable.item_timeskinshop_09);
			imgSkinTime[9] = imgMgr.makeImage(R.drawable.item_timeskinshop_10);
			imgSkinBg = imgMgr.makeImage(R.drawable.bg_timeskinshop_01);
			imgTitleShopSkinTime = imgMgr.makeImage(R.drawable.title_timeskin);
		}
		
		public void end() {
			deleteImg();
		}
		
		/**
		 * Releases the frame images through their own destroy method and the ten icons through
		 * imgMgr.destroy. Every field is assumed set by start().
		 */
		public void deleteImg() {
			imgSkinNot.destroy();
			imgSkinNameBox.destroy();
			imgInfoBoxBg.destroy();
			imgCheckPoint.destroy();
			imgSkinBg.destroy();
			imgTitleShopSkinTime.destroy();
			
			imgSkinNot = null;
			imgSkinNameBox = null;
			imgInfoBoxBg = null;
			imgCheckPoint = null;
			imgSkinBg = null;
			imgTitleShopSkinTime = null;		
	
			for(int i = 0; i < SKINTIME_OBJECT_MAXSIZE; i++) {
				imgMgr.destroy(imgSkinTime[i]);
				imgSkinTime[i] = null;
			}
		}
	}
	
	public SkinTimeRsc getSkinTimeRsc() {
		return skinTimeRsc;
	}	

	private ChrRoomRsc chrRoomRsc ;
	/**
	 * Holds the character shop: ten face icons loaded by start(), plus one large character image
	 * loaded on demand by getChrImg from IDs set in the constructor.
	 */
	public class ChrRoomRsc {
		public static final int CHARACTER_MAX = 10;
		
		public GAImg[] imgChrFace;
		public GAImg imgInfoBoxBg;
		public GAImg imgChrNot;
		public GAImg imgCharNameBox;
		public GAImg imgTitleShopCharacter;
		public String strTip;
		
		private GAImg imgChr;
		/**
		 * Filled in the constructor rather than in start(), so getChrImg can work even before
		 * start() runs.
		 */
		private int[] chrIds = new int[CHARACTER_MAX];
		/**
		 * Index of the image held in imgChr. The constructor sets it to -1 so that the first
		 * request always loads.
		 */
		private int currChrIdx;
		
		/**
		 * Returns the cached image when index matches. Otherwise it destroys any previous image
		 * and loads chrIds[index]. For example, getChrImg(2) loads icon_chashop_03. index must lie
		 * in 0 to 9.
		 */
		public GAImg getChrImg(int index) {
			if(currChrIdx != index) {
				if(imgChr != null) {
					imgChr.destroy();
				}
				
				currChrIdx = index;
				imgChr = imgMgr.makeImage(chrIds[currChrIdx]);
			}
			
			return imgChr;
		}
		
		/**
		 * Loads the ten faces, with slot i holding icon_cha_(i+1), plus the info box, empty slot,
		 * title and name box.
		 */
		public void start() {
			imgChrFace = new GAImg[CHARACTER_MAX];
			imgChrFace[0] = imgMgr.makeImage(res, R.drawable.icon_cha_01);
			imgChrFace[1] = imgMgr.makeImage(res, R.drawable.icon_cha_02);
			imgChrFace[2] = imgMgr.makeImage(res, R.drawable.icon_cha_03);
			imgChrFace[3] = imgMgr.makeImage(res, R.drawable.icon_cha_04);
			imgChrFace[4] = imgMgr.makeImage(res, R.drawable.icon_cha_05);
			imgChrFace[5] = imgMgr.makeImage(res, R.drawable.icon_cha_06);
			imgChrFace[6] = imgMgr.makeImage(res, R.drawable.icon_cha_07);
			imgChrFace[7] = imgMgr.makeImage(res, R.drawable.icon_cha_08);
			imgChrFace[8] = imgMgr.makeImage(res, R.drawable.icon_cha_09);
			imgChrFace[9] = imgMgr.makeImage(res, R.drawable.icon_cha_10);
			imgInfoBoxBg = imgMgr.makeImage(res, R.drawable.shopicon_bg_02);
			imgChrNot = imgMgr.makeImage(res, R.drawable.bg_icon_cha);
			imgTitleShopCharacter = imgMgr.makeImage(R.drawable.title_charoom);
			imgCharNameBox = imgMgr.makeImage(R.drawable.bg_chashop_name);
		}
		
		public void end() {
			deleteImg();
		}
		
		/**
		 * Releases only what start() made. The image cached by getChrImg and its index are not
		 * touched here.
		 */
		public void deleteImg() {
			for (int i = 0; i < CHARACTER_MAX; i++)
			{
				imgChrFace[i].destroy();
				imgChrFace[i] = null;
			}
			imgInfoBoxBg.destroy();
			imgChrNot.destroy();
			imgTitleShopCharacter.destroy();
			imgCharNameBox.destroy();
			
			imgInfoBoxBg = null;
			imgChrNot = null;
			imgTitleShopCharacter = null;
			imgCharNameBox = null;
		}
		
		/**
		 * Sets up only the index and the ID table. It creates no images, so constructing this
		 * holder in init() costs no image memory.
		 */
		public ChrRoomRsc() {
			currChrIdx = -1;
			
			chrIds[0] = R.drawable.icon_chashop_01;
			chrIds[1] = R.drawable.icon_chashop_02;
			chrIds[2] = R.drawable.icon_chashop_03;
			chrIds[3] = R.drawable.icon_chashop_04;
			chrIds[4] = R.drawable.icon_chashop_05;
			chrIds[5] = R.drawable.icon_chashop_06;
			chrIds[6] = R.drawable.icon_chashop_07;
			chrIds[7] = R.drawable.icon_chashop_08;
			chrIds[8] = R.drawable.icon_chashop_09;
			chrIds[9] = R.drawable.icon_chashop_10;
		}
	}
	
	public ChrRoomRsc getChrRoomRsc() {
		return chrRoomRsc;
	}
	
	private ItemShopRsc itemShopRsc;
	/**
	 * Holds the item shop: fifteen item images, the frames, the item-count glyph set and the
	 * sold-out icon.
	 */
	public class ItemShopRsc {
		public static final int ITEM_IMG_MAXSIZE = 15;
		
		public GAImg[] imgItem;
		public GAImg imgItemBg;
		public GAImg imgItemStrBox;
		public GAImg imgItemHoldList;
		public GAImg imgListBg;
		public GAImg imgItemNameBox;
		public GAImg imgTieleShopItem;
		
		public GAImg imgHoldIcon;
		public GAImageText imgTextItemNumber;
		
		public void start() {
			// Slot order is not resource order: slot 4 holds item_shop_07, and slots 5 and 6 hold
			// _05 and _06. All later slots, 7 to 14, hold _08 to _15.
			imgItem = new GAImg[ITEM_IMG_MAXSIZE];
			imgItem[0] = imgMgr.makeImage(R.drawable.item_shop_01);		
			imgItem[1] = imgMgr.makeImage(R.drawable.item_shop_02);		
			imgItem[2] = imgMgr.makeImage(R.drawable.item_shop_03);		
			imgItem[3] = imgMgr.makeImage(R.drawable.item_shop_04);	
			imgItem[4] = imgMgr.makeImage(R.drawable.item_shop_07);	
			imgItem[5] = imgMgr.makeImage(R.drawable.item_shop_05);		
			imgItem[6] = imgMgr.makeImage(R.drawable.item_shop_06);		
			imgItem[7] = imgMgr.makeImage(R.drawable.item_shop_08);		
			imgItem[8] = imgMgr.makeImage(R.drawable.item_shop_09);	
			imgItem[9] = imgMgr.makeImage(R.drawable.item_shop_10);	
			imgItem[10] = imgMgr.makeImage(R.drawable.item_shop_11);	
			imgItem[11] = imgMgr.makeImage(R.drawable.item_shop_12);	
			imgItem[12] = imgMgr.makeImage(R.drawable.item_shop_13);		
			imgItem[13] = imgMgr.makeImage(R.drawable.item_shop_14);		
			imgItem[14] = imgMgr.makeImage(R.drawable.item_shop_15);		
			imgItemBg = imgMgr.makeImage(res, R.drawable.main_shop_bg);
			imgItemStrBox = imgMgr.makeImage(res, R.drawable.shopicon_bg_02);	
			imgItemHoldList = imgMgr.makeImage(res, R.drawable.bg_waitingroom_myitem);	
			imgListBg = imgMgr.makeImage(res, R.drawable.bg_itemshop);	
			imgItemNameBox = imgMgr.makeImage(res, R.drawable.bg_timeskinshop_name);
			// A separate copy of the waiting-room digit glyphs from LobbyRsc, owned and destroyed
			// by this holder.
			GAImageText.SrcData imgTextItemNumberSrcData = new GAImageText.SrcData();
			imgTextItemNumberSrcData.add('0', imgMgr.makeImage(R.drawable.num_waitingroom_01));
			imgTextItemNumberSrcData.add('1', imgMgr.makeImage(R.drawable.num_waitingroom_02));
			imgTextItemNumberSrcData.add('2', imgMgr.makeImage(R.drawable.num_waitingroom_03));
			imgTextItemNumberSrcData.add('3', imgMgr.makeImage(R.drawable.num_waitingroom_04));
			imgTextItemNumberSrcData.add('4', imgMgr.makeImage(R.drawable.num_waitingroom_05));
			imgTextItemNumberSrcData.add('5', imgMgr.makeImage(R.drawable.num_waitingroom_06));
			imgTextItemNumberSrcData.add('6', imgMgr.makeImage(R.drawable.num_waitingroom_07));
			imgTextItemNumberSrcData.add('7', imgMgr.makeImage(R.drawable.num_waitingroom_08));
			imgTextItemNumberSrcData.add('8', imgMgr.makeImage(R.drawable.num_waitingroom_09));
			imgTextItemNumberSrcData.add('9', imgMgr.makeImage(R.drawable.num_waitingroom_10));
			imgTextItemNumber = new GAImageText(imgTextItemNumberSrcData);
			
			imgHoldIcon = imgMgr.makeImage(res, R.drawable.main_shop_sold_out_icon);
			imgTieleShopItem = imgMgr.makeImage(R.drawable.title_itemshop);
		}
		
		public void end() {
			deleteImg();
		}
		
		/**
		 * Loops to ITEM_IMG_MAXSIZE, which also sized imgItem, then releases the single images. It
		 * requires start() first.
		 */
		public void deleteImg() {
			for (int i = 0; i < ITEM_IMG_MAXSIZE; i++)
			{
				imgItem[i].destroy();
				imgItem[i] = null;
			}
			
			imgItemBg.destroy();
			imgItemStrBox.destroy();
			imgItemHoldList.destroy();
			imgListBg.destroy();
			imgTextItemNumber.destroy();
			imgHoldIcon.destroy();
			imgItemNameBox.destroy();	
			imgTieleShopItem.destroy();
			
			imgItemBg = null;
			imgItemStrBox = null;
			imgItemHoldList = null;
			imgTextItemNumber = null;
			imgHoldIcon = null;
			imgItemNameBox = null;	
			imgTieleShopItem = null;
		}				
	}
	
	public ItemShopRsc getItemShopRsc() {
		return itemShopRsc;
	}
	
	private DialogRsc dialogRsc;
	/**
	 * Holds popup resources for rewards, tutorials, card events and obstacle guides. The
	 * constructor loads all of them except the obstacle guide image, which getObsTutorialImg loads
	 * on demand.
	 */
	public class DialogRsc {
		public GAImg imgCommonBG;				
		public GAImg imgBgBottom;
		public GAImg[] imgChrTutorial;
		public GAAni[] aniBox;
		public GAAni[] aniBoxEffect;
		public GAAni aniTouchTouch;
		public GAAni aniRoulette;
		public GAAni aniEffect;

		public GAImg imgRewardBg;
		public GAImg[] imgRewardTitle;
		public GAImg[] imgRewardName;
		public GAImg[] imgRewardIconMission;
		public GAImg[] imgRewardIconTutorial;
		public GAImg imgRewardIconTitle;
		public GAImg imgCookie;


		public GAImg imgEraser;
		public GAImg imgTime;
		public GAImg imgShuffle;
		public GAImg imgHint;
		public GAImg imgBomb;
		
		/**
		 * Drawable IDs for the ten obstacle guide pages. Each is loaded only when requested.
		 */
		private int[] imgObsTutorialIds;
		public GAImg imgObsBg;
		private GAImg imgObsTutorial;
		/**
		 * Index of the page held in imgObsTutorial. A value of -1 means none is loaded.
		 */
		private int imgObsTutorialIdx;
		
		/**
		 * Everything is created here, so init() pays the loading cost for this holder right away.
		 * Several images are centered or aligned as soon as they are made.
		 */
		public DialogRsc() {
			// 가운데 정렬
			final int CENTER_ALIGN = 5;
			imgCommonBG = imgMgr.makeImage(R.drawable.popup_common);
			imgCommonBG.setAlign(CENTER_ALIGN);
			imgBgBottom = imgMgr.makeImage(R.drawable.bg_tutorial);
			
			// The tutorial characters get alignment value 8 instead of the centering value used
			// for the other images.
			final int TUTORIAL_CHR_LED = 3;
			final int TUTORIAL_CHR_ALIGN = 8;
			imgChrTutorial = new GAImg[TUTORIAL_CHR_LED];
			imgChrTutorial[0] = imgMgr.makeImage(R.drawable.cha_tutorial_01);
			imgChrTutorial[1] = imgMgr.makeImage(R.drawable.cha_tutorial_02);
			imgChrTutorial[2] = imgMgr.makeImage(R.drawable.cha_tutorial_03);
			for (int i = 0; i < TUTORIAL_CHR_LED; i++)
			{
				imgChrTutorial[i].setAlign(TUTORIAL_CHR_ALIGN);
			}
			
			// aniBox and aniBoxEffect are parallel by slot: slot 0 uses the bronze pair, slot 1
			// the silver pair and slot 2 the gold pair of animation resources.
			final int MISSION_REWARD_BOX_LEN = 3;
			aniBox = new GAAni[MISSION_REWARD_BOX_LEN];
			aniBox[0] = aniMgr.makeAnimation(R.raw.ani_ef_missionpopup_bronzebox_01);
			aniBox[1] = aniMgr.makeAnimation(R.raw.ani_ef_missionpopup_silverbox_01);
			aniBox[2] = aniMgr.makeAnimation(R.raw.ani_ef_missionpopup_goldbox_01);
			
			aniBoxEffect = new GAAni[MISSION_REWARD_BOX_LEN];
			aniBoxEffect[0] = aniMgr.makeAnimation(R.raw.ani_ef_missionpopup_bronzebox_02);
			aniBoxEffect[1] = aniMgr.makeAnimation(R.raw.ani_ef_missionpopup_silverbox_02);
			aniBoxEffect[2] = aniMgr.makeAnimation(R.raw.ani_ef_missionpopup_goldbox_02);
			
			aniTouchTouch = aniMgr.makeAnimation(R.raw.ani_touchtouch);
			aniRoulette = aniMgr.makeAnimation(R.raw.ani_ef_missionpopup_roulette);
			aniEffect = aniMgr.makeAnimation(R.raw.ani_ef_peltaria_remove);
			
			imgRewardBg = imgMgr.makeImage(R.drawable.popup_mission);
			imgRewardBg.setAlign(CENTER_ALIGN);
			
			// Slot 0 holds font_missionpopup_02 and slot 1 holds _01, in reverse resource order.
			final int REWARD_TITLE_LEN = 2;
			imgRewardTitle = new GAImg[REWARD_TITLE_LEN];
			imgRewardTitle[0] = imgMgr.makeImage(R.drawable.font_missionpopup_02);
			imgRewardTitle[1] = imgMgr.makeImage(R.drawable.font_missionpopup_01);
			for (int i = 0; i < REWARD_TITLE_LEN; i++)
			{
				imgRewardTitle[i].setAlign(CENTER_ALIGN);
			}
			
			final int REWARD_NAME_LEN = 3;
			imgRewardName = new GAImg[REWARD_NAME_LEN];
			imgRewardName[0] = imgMgr.makeImage(R.drawable.font_titlepopup_02);
			imgRewardName[1] = imgMgr.makeImage(R.drawable.font_titlepopup);
			imgRewardName[2] = imgMgr.makeImage(R.drawable.font_missionpopup);
			for (int i = 0; i < REWARD_NAME_LEN; i++)
			{
				imgRewardName[i].setAlign(CENTER_ALIGN);
			}
			
			// Slots 0 to 4 hold item_01 to item_05, slot 5 holds the present cookie and slot 6
			// holds the special cookie. All seven are centered by the loop below.
			final int REWARD_ICON_LEN = 7;
			imgRewardIconMission = new GAImg[REWARD_ICON_LEN];
			imgRewardIconMission[0] = imgMgr.makeImage(R.drawable.item_01);
			imgRewardIconMission[1] = imgMgr.makeImage(R.drawable.item_02);
			imgRewardIconMission[2] = imgMgr.makeImage(R.drawable.item_03);
			imgRewardIconMission[3] = imgMgr.makeImage(R.drawable.item_04);
			imgRewardIconMission[4] = imgMgr.makeImage(R.drawable.item_05);
			imgRewardIconMission[5] = imgMgr.makeImage(R.drawable.icon_present_cookie);//cookie
			imgRewardIconMission[6] = imgMgr.makeImage(R.drawable.icon_specialcookie);
			
			// These drawables are also loaded by the shop holders, but here they are separate
			// objects that only delete() releases.
			final int TUTORIAL_ICON_LEN = 4;
			imgRewardIconTutorial = new GAImg[TUTORIAL_ICON_LEN];
			imgRewardIconTutorial[0] = imgMgr.makeImage(R.drawable.item_timeskinshop_02);
			imgRewardIconTutorial[1] = imgMgr.makeImage(R.drawable.icon_fever_02);
			imgRewardIconTutorial[2] = imgMgr.makeImage(R.drawable.icon_bgskin_02);
			imgRewardIconTutorial[3] = imgMgr.makeImage(R.drawable.icon_cha_01);
			imgRewardIconTitle = imgMgr.makeImage(R.drawable.ef_title_01);
			
			for (int i = 0; i < REWARD_ICON_LEN; i++) 
			{
				imgRewardIconMission[i].setAlign(CENTER_ALIGN);
			}
			
			for (int i = 0; i < TUTORIAL_ICON_LEN; i++)
			{
				imgRewardIconTutorial[i].setAlign(CENTER_ALIGN);
			}
			
			imgRewardIconTitle.setAlign(CENTER_ALIGN);

			//카드 이벤트 리소스
			imgCookie = imgMgr.makeImage(R.drawable.icon_card_cookie_02);
			imgEraser = imgMgr.makeImage(R.drawable.item_card_01);
			imgTime = imgMgr.makeImage(R.drawable.item_card_04);
			imgShuffle = imgMgr.makeImage(R.drawable.item_card_05);
			imgHint = imgMgr.makeImage(R.drawable.item_card_02);
			imgBomb  = imgMgr.makeImage(R.drawable.item_card_03);
					
			//장애물 튜토리얼
			imgObsBg = imgMgr.makeImage(R.drawable.bg_guide_background);
			imgObsBg.setAlign(CENTER_ALIGN);
			
			// The running counter i fills slots 0 to 9 and ends at 10, equal to the array length.
			// Adding another page requires enlarging the array first.
			imgObsTutorialIds = new int[10];
			int i = 0;
			imgObsTutorialIds[i++] = R.drawable.bg_guide_monster_01;
			imgObsTutorialIds[i++] = R.drawable.bg_guide_monster_02;
			imgObsTutorialIds[i++] = R.drawable.bg_guide_monster_03;
			imgObsTutorialIds[i++] = R.drawable.bg_guide_monster_04;
			imgObsTutorialIds[i++] = R.drawable.bg_guide_monster_05;
			imgObsTutorialIds[i++] = R.drawable.bg_guide_monster_06;
			imgObsTutorialIds[i++] = R.drawable.bg_guide_monster_07;
			imgObsTutorialIds[i++] = R.drawable.bg_guide_monster_08;
			imgObsTutorialIds[i++] = R.drawable.bg_guide_monster_09;
			imgObsTutorialIds[i++] = R.drawable.bg_guide_monster_10;
			
			imgObsTutorialIdx = -1;
			imgObsTutorial = null;
		}
		
		/**
		 * Loads and centers one guide page on demand. For example, idx 0 loads
		 * bg_guide_monster_01, repeating idx 0 returns the cached image, and switching to idx 4
		 * destroys it first. idx must lie in 0 to 9.
		 */
		public GAImg getObsTutorialImg(int idx) {
			if(imgObsTutorialIdx != idx) {
				imgObsTutorialIdx = idx;
				if(imgObsTutorial != null) imgObsTutorial.destroy();
				imgObsTutorial = imgMgr.makeImage(res, imgObsTutorialIds[imgObsTutorialIdx]);
				// 가운데 정렬
				final int CENTER_ALIGN = 5;
				imgObsTutorial.setAlign(CENTER_ALIGN);
			}
			
			return imgObsTutorial;
		}
		
		/**
		 * Drops the cached guide page and resets the index to -1, so the next request always
		 * reloads.
		 */
		public void deleteObsTutorialImg() {
			if(imgObsTutorial != null) imgObsTutorial.destroy();
			imgObsTutorial = null;
			imgObsTutorialIdx = -1;
		}
		
		/**
		 * Each field is checked for null before it is destroyed and cleared, so delete can run
		 * more than once. The loop bounds 3, 2, 3, 7 and 4 are literals matching the array sizes
		 * in the constructor.
		 */
		public void delete() {
			if (imgCommonBG != null) {
				imgCommonBG.destroy();
				imgCommonBG = null;
			}
			if (imgBgBottom != null) {
				imgBgBottom.destroy();
				imgBgBottom = null;
			}
			if (imgChrTutorial != null) {
				for (int i = 0; i < 3; i++)
				{
					imgChrTutorial[i].destroy();
					imgChrTutorial[i] = null;
				}
				imgChrTutorial = null;
			}
			
			// The animations inside aniBox are destroyed but their slots are not cleared. Only the
			// array reference is dropped.
			if (aniBox != null) {
				for (int i = 0; i < 3; i++)
				{
					aniBox[i].destroy();
				}
				aniBox = null;
			}
			if (aniBoxEffect != null) {
				for (int i = 0; i < 3; i++)
				{
					aniBoxEffect[i].destroy();
				}
				aniBoxEffect = null;
			}
			if (aniTouchTouch != null) {
				aniTouchTouch.destroy();
				aniTouchTouch = null;
			}
			if (aniRoulette != null) {
				aniRoulette.destroy();
				aniRoulette = null;
			}
			if (aniEffect != null) {
				aniEffect.destroy();
				aniEffect = null;
			}
			
			if (imgRewardBg != null) {
				imgRewardBg.destroy();
				imgRewardBg = null;
			}
			if (imgRewardTitle != null) {
				for (int i = 0; i < 2; i++)
				{
					imgRewardTitle[i].destroy();
					imgRewardTitle[i] = null;
				}
				imgRewardTitle = null;
			}
			if (imgRewardName != null) {
				for (int i = 0; i < 3; i++)
				{
					imgRewardName[i].destroy();
					imgRewardName[i] = null;
				}
				imgRewardName = null;
			}
			if (imgRewardIconMission != null) {
				for (int i = 0; i < 7; i++)
				{
					imgRewardIconMission[i].destroy();
					imgRewardIconMission[i] = null;
				}
				imgRewardIconMission = null;
			}
			if (imgRewardIconTutorial != null) {
				for (int i = 0; i < 4; i++)
				{
					imgRewardIconTutorial[i].destroy();
					imgRewardIconTutorial[i] = null;
				}
				imgRewardIconTutorial = null;
			}
			if (imgRewardIconTitle != null) {
				imgRewardIconTitle.destroy();
				imgRewardIconTitle = null;
			}
			
			if (imgCookie != null) {
				imgCookie.destroy();
				imgCookie = null;
			}
			if (imgEraser != null) {
				imgEraser.destroy();
				imgEraser = null;
			}
			if (imgTime != null) {
				imgTime.destroy();
				imgTime = null;
			}
			
			if (imgShuffle != null) {
				imgShuffle.destroy();
				imgShuffle = null;
			}
			if (imgHint != null) {
				imgHint .destroy();
				imgHint = null;
			}
			if (imgBomb != null) {
				imgBomb .destroy();
				imgBomb = null;
			}			

			if(imgObsBg != null) {
				imgObsBg.destroy();
				imgObsBg = null;
			}
			// Also releases a guide page cached by getObsTutorialImg. The constructor loads none,
			// so this field may already be null.
			if(imgObsTutorial != null) {
				imgObsTutorial.destroy();
				imgObsTutorial = null;
			}
		}
	}

	public DialogRsc getDialogRsc() {
		return dialogRsc;
	}
	
	private CookieRsc cookieRsc;
	/**
	 * Holds the cookie charge and gift screens: six charge buttons, a free button and several
	 * frames and titles.
	 */
	public class CookieRsc {
		public static final int COOKIE_OBJECT_MAXSIZE = 6;	

		public GAImg[] imgCookies;
		public GAImg imgCookieFree;
		public GAImg imgContentBg;
		public GAImg imgGive;
		public GAImg imgTitleCookieCharge;
		public GAImg imgTitleCookieGive;
		
		public void start() {
			// The local length sizes the array, while deleteImg loops to COOKIE_OBJECT_MAXSIZE.
			// Both are 6 and must stay equal.
			final int COOKIE_IMG_LEN = 6;
			imgCookies = new GAImg[COOKIE_IMG_LEN];
			
			imgCookies[0] = imgMgr.makeImage(R.drawable.btn_cookiecharge_01);		
			imgCookies[1] = imgMgr.makeImage(R.drawable.btn_cookiecharge_02);		
			imgCookies[2] = imgMgr.makeImage(R.drawable.btn_cookiecharge_03);		
			imgCookies[3] = imgMgr.makeImage(R.drawable.btn_cookiecharge_04);		
			imgCookies[4] = imgMgr.makeImage(R.drawable.btn_cookiecharge_05);		
			imgCookies[5] = imgMgr.makeImage(R.drawable.btn_cookiecharge_06);		
			imgCookieFree = imgMgr.makeImage(R.drawable.btn_cookiecharge_07);
			imgContentBg = imgMgr.makeImage(R.drawable.bg_giftcookie);	
			imgGive = imgMgr.makeImage(R.drawable.btn_giftcookie);	
			imgTitleCookieCharge = imgMgr.makeImage(R.drawable.title_cookiecharge);
			imgTitleCookieGive = imgMgr.makeImage(R.drawable.title_cookiegift);
		}
		
		public void end() {
			deleteImg();
		}
		
		/**
		 * Destroys and clears each charge button, then the single images. It requires start()
		 * first.
		 */
		public void deleteImg() {
			for (int i = 0; i < COOKIE_OBJECT_MAXSIZE; i++) {
				imgCookies[i].destroy();
				imgCookies[i] = null;
			}
			imgCookieFree.destroy();	
			imgContentBg.destroy();
			imgGive.destroy();
			imgTitleCookieCharge.destroy();
			imgTitleCookieGive.destroy();
			
			imgCookieFree = null;	
			imgContentBg = null;
			imgGive = null;
			imgTitleCookieCharge = null;
			imgTitleCookieGive = null;
		}
	}
	
	public CookieRsc getCookieRsc() {
		return cookieRsc;
	}
	
	private GameHelpRsc gameHelpRsc;
	/**
	 * Holds the help screens. start() loads the shared chrome, startSachun, startGame, startObs
	 * and startTutorial each load one section, and every section has its own endX. end() releases
	 * only the shared chrome.
	 */
	public class GameHelpRsc {
		/**
		 * Page counts for the sections. The obstacle count includes one empty trailing slot.
		 */
		public static final int GAMEHELP_PAGE_OBS_MAXSIZE = 11;
		public static final int GAMEHELP_PAGE_GAME_MAXSIZE = 16;
		public static final int GAMEHELP_PAGE_SACHUN_MAXSIZE = 7;
		
		public GAImg imgBg;
		public GAImg imgTitleBg;
		public GAImg imgGuideBg;
		public GAImg imgGuideCharic1;
		public GAImg imgGuideCharic2;
		public GAImg imgTitleHelp;
		public GAImg imgSideArrowLeft;
		public GAImg imgSideArrowRight;
		public GAImg[] imgPageSachun;
		public GAImg[] imgPageGame;
		public GAImg[] imgPageObs;
		public GAImg[] imgBtns;
		
		public GAImg imgBtnYesGuideStartUp;
		public GAImg imgBtnYesGuideStartDown;
		public GAImg imgBtnNoIKnowUp;
		public GAImg imgBtnNoIKnowDown;
		public GAImg imgBtnYesOneMoreUp;
		public GAImg imgBtnYesOneMoreDown;
		public GAImg imgBtnNoEnoughUp;
		public GAImg imgBtnNoEnoughDown;
		public GAImg imgBtnPreveUp;
		public GAImg imgBtnPreveDown;
		public GAImg imgBtnNextUp;
		public GAImg imgBtnNextDown;
		public GAImg imgBtnConfirmUp;
		public GAImg imgBtnConfirmDown;
		public GAImg[] imgItems;
		
		/**
		 * Loads the shared help chrome: title, backgrounds, three buttons and two side arrows.
		 * end() releases exactly these.
		 */
		public void start() {
			// 가운데 정렬
			final int CENTER_ALIGN = 5;
			imgTitleHelp = imgMgr.makeImage(R.drawable.title_help);
			imgBg = imgMgr.makeImage(R.drawable.bg_guide_background);	
			imgTitleBg = imgMgr.makeImage(R.drawable.bg_guide_title);
			imgBg.setAlign(CENTER_ALIGN);
			
			final int GAMEHELP_BUTTON_LEN = 3;
			imgBtns = new GAImg[GAMEHELP_BUTTON_LEN];
			imgBtns[0] = imgMgr.makeImage(R.drawable.btn_guide_01);
			imgBtns[1] = imgMgr.makeImage(R.drawable.btn_guide_02);
			imgBtns[2] = imgMgr.makeImage(R.drawable.btn_guide_03);

			// Both arrows load the same drawable as separate objects. The right one is mirrored so
			// it points the other way.
			imgSideArrowLeft = imgMgr.makeImage(R.drawable.btn_ranking_01);
			imgSideArrowRight = imgMgr.makeImage(R.drawable.btn_ranking_01);
			imgSideArrowRight.setMirror(true);
		}
		
		/**
		 * Loads the seven rule pages in resource order and centers every one.
		 */
		public void startSachun() {
			imgPageSachun = new GAImg[GAMEHELP_PAGE_SACHUN_MAXSIZE];
			
			imgPageSachun[0] = imgMgr.makeImage(R.drawable.bg_guide_rule_01);
			imgPageSachun[1] = imgMgr.makeImage(R.drawable.bg_guide_rule_02);
			imgPageSachun[2] = imgMgr.makeImage(R.drawable.bg_guide_rule_03);
			imgPageSachun[3] = imgMgr.makeImage(R.drawable.bg_guide_rule_04);
			imgPageSachun[4] = imgMgr.makeImage(R.drawable.bg_guide_rule_05);		
			imgPageSachun[5] = imgMgr.makeImage(R.drawable.bg_guide_rule_06);	
			imgPageSachun[6] = imgMgr.makeImage(R.drawable.bg_guide_rule_07);	
			
			// 가운데 정렬
			final int CENTER_ALIGN = 5;
			for (int i = 0; i < GAMEHELP_PAGE_SACHUN_MAXSIZE; i++)
			{
				imgPageSachun[i].setAlign(CENTER_ALIGN);
			}
		}

		/**
		 * Array slot sets page order, not the resource number: slot 3 holds bg_guide_tutorial_16,
		 * and slots 13 to 15 hold _15, _14 and _13 in reverse.
		 */
		public void startGame() {
			imgPageGame = new GAImg[GAMEHELP_PAGE_GAME_MAXSIZE];
			imgPageGame[0] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_01);		
			imgPageGame[1] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_02);		
			imgPageGame[2] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_03);	
			imgPageGame[3] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_16);	
			imgPageGame[4] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_04);	
			imgPageGame[5] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_05);		
			imgPageGame[6] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_06);	
			imgPageGame[7] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_07);	
			imgPageGame[8] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_08);		
			imgPageGame[9] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_09);	
			imgPageGame[10] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_10);	
			imgPageGame[11] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_11);	
			imgPageGame[12] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_12);	
			imgPageGame[13] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_15);		
			imgPageGame[14] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_14);		
			imgPageGame[15] = imgMgr.makeImage(R.drawable.bg_guide_tutorial_13);		
			
			// 가운데 정렬
			final int CENTER_ALIGN = 5;
			for (int i = 0; i < GAMEHELP_PAGE_GAME_MAXSIZE; i++)
			{
				imgPageGame[i].setAlign(CENTER_ALIGN);
			}
		}	

		/**
		 * Ten guide pages fill slots 0 to 9, and slot 10 is set to null on purpose. The align loop
		 * below and endObs both skip null slots.
		 */
		public void startObs() {
			imgPageObs = new GAImg[GAMEHELP_PAGE_OBS_MAXSIZE];
			imgPageObs[0] = imgMgr.makeImage(R.drawable.bg_guide_monster_01);
			imgPageObs[1] = imgMgr.makeImage(R.drawable.bg_guide_monster_02);	
			imgPageObs[2] = imgMgr.makeImage(R.drawable.bg_guide_monster_03);	
			imgPageObs[3] = imgMgr.makeImage(R.drawable.bg_guide_monster_04);		
			imgPageObs[4] = imgMgr.makeImage(R.drawable.bg_guide_monster_05);			
			imgPageObs[5] = imgMgr.makeImage(R.drawable.bg_guide_monster_06);	
			imgPageObs[6] = imgMgr.makeImage(R.drawable.bg_guide_monster_07);
			imgPageObs[7] = imgMgr.makeImage(R.drawable.bg_guide_monster_08);
			imgPageObs[8] = imgMgr.makeImage(R.drawable.bg_guide_monster_09);
			imgPageObs[9] = imgMgr.makeImage(R.drawable.bg_guide_monster_10);
			imgPageObs[10] = null;
			
			// 가운데 정렬
			final int CENTER_ALIGN = 5;
			for (int i = 0; i < GAMEHELP_PAGE_OBS_MAXSIZE; i++)
			{
				if(imgPageObs[i] != null) imgPageObs[i].setAlign(CENTER_ALIGN);
			}
		}	
		
		/**
		 * Loads the guide background, two character images, seven button pairs (up and down
		 * states) and seven item images.
		 */
		public void startTutorial() {
			// 가운데 정렬
			final int CENTER_ALIGN = 5;
			imgGuideBg = imgMgr.makeImage(R.drawable.bg_guide_background);	
			imgGuideBg.setAlign(CENTER_ALIGN);
			imgGuideCharic1 = imgMgr.makeImage(R.drawable.cha_witch_03);
			imgGuideCharic2 = imgMgr.makeImage(R.drawable.cha_witch_04);
			
			imgBtnYesGuideStartUp = imgMgr.makeImage(R.drawable.btn_tutorial_01_01);
			imgBtnYesGuideStartDown = imgMgr.makeImage(R.drawable.btn_tutorial_01_02);
			imgBtnNoIKnowUp = imgMgr.makeImage(R.drawable.btn_tutorial_02_01);
			imgBtnNoIKnowDown = imgMgr.makeImage(R.drawable.btn_tutorial_02_02);
			imgBtnYesOneMoreUp = imgMgr.makeImage(R.drawable.btn_tutorial_03_01);
			imgBtnYesOneMoreDown = imgMgr.makeImage(R.drawable.btn_tutorial_03_02);
			imgBtnNoEnoughUp = imgMgr.makeImage(R.drawable.btn_tutorial_04_01);
			imgBtnNoEnoughDown = imgMgr.makeImage(R.drawable.btn_tutorial_04_02);
			imgBtnPreveUp = imgMgr.makeImage(R.drawable.btn_tutorial_prev_01);
			imgBtnPreveDown = imgMgr.makeImage(R.drawable.btn_tutorial_prev_02);
			imgBtnNextUp = imgMgr.makeImage(R.drawable.btn_tutorial_next_01);
			imgBtnNextDown = imgMgr.makeImage(R.drawable.btn_tutorial_next_02);
			imgBtnConfirmUp = imgMgr.makeImage(R.drawable.btn_tutorial_ok_01);
			imgBtnConfirmDown = imgMgr.makeImage(R.drawable.btn_tutorial_ok_02);
			
			// Seven item images. The loop below centers slots 0 to 5, so slot 6, the cookie, keeps
			// its default alignment.
			imgItems = new GAImg[7];
			 
			imgItems[0] = imgMgr.makeImage(R.drawable.item_01);
			imgItems[1] = imgMgr.makeImage(R.drawable.item_02);
			imgItems[2] = imgMgr.makeImage(R.drawable.item_03);
			imgItems[3] = imgMgr.makeImage(R.drawable.item_04);
			imgItems[4] = imgMgr.makeImage(R.drawable.item_05);
			imgItems[5] = imgMgr.makeImage(R.drawable.item_06);
			imgItems[6] = imgMgr.makeImage(R.drawable.main_cookie);

			
			for (int i = 0; i < 6; i++)
			{
				imgItems[i].setAlign(CENTER_ALIGN);
			}
		}	
		
		/**
		 * Releases only the chrome from start(), through deleteImg plus the arrows and the two
		 * titles. Any section still loaded needs its own endX call.
		 */
		public void end() {
			deleteImg();
			
			imgSideArrowLeft.destroy();
			imgSideArrowRight.destroy();
			imgSideArrowLeft = null;
			imgSideArrowRight = null;
			
			imgTitleHelp.destroy();
			imgTitleHelp = null;
			
			imgTitleBg.destroy();
			imgTitleBg = null;
		}
		
		/**
		 * Destroys and clears every rule page. It requires startSachun() first, because it does
		 * not check for null.
		 */
		public void endSachun() {
			for (int i = 0; i < GAMEHELP_PAGE_SACHUN_MAXSIZE; i++)
			{
				imgPageSachun[i].destroy();
				imgPageSachun[i] = null;
			}
		}
		
		/**
		 * Destroys and clears all sixteen game pages made by startGame(), without null checks.
		 */
		public void endGame() {
			for (int i = 0; i < GAMEHELP_PAGE_GAME_MAXSIZE; i++)
			{
				imgPageGame[i].destroy();
				imgPageGame[i] = null;
			}
		}		
		
		/**
		 * Skips null slots, so the empty slot 10 filled by startObs() does not cause a failure.
		 */
		public void endObs() {
			for (int i = 0; i < GAMEHELP_PAGE_OBS_MAXSIZE; i++)
			{
				if(imgPageObs[i] != null) {
					imgPageObs[i].destroy();
					imgPageObs[i] = null;
				}
			}
		}		
		
		/**
		 * Releases everything made by startTutorial(). The item slots are cleared one by one, but
		 * the array reference is kept.
		 */
		public void endTutorial() {
			imgGuideBg.destroy();
			imgGuideCharic1.destroy();
			imgGuideCharic2.destroy();
			
			imgBtnYesGuideStartUp.destroy();
			imgBtnYesGuideStartDown.destroy();
			imgBtnNoIKnowUp.destroy();
			imgBtnNoIKnowDown.destroy();
			imgBtnYesOneMoreUp.destroy();
			imgBtnYesOneMoreDown.destroy();
			imgBtnNoEnoughUp.destroy();
			imgBtnNoEnoughDown.destroy();
			imgBtnPreveUp.destroy();
			imgBtnPreveDown.destroy();
			imgBtnNextUp.destroy();
			imgBtnNextDown.destroy();
			imgBtnConfirmUp.destroy();
			imgBtnConfirmDown.destroy();
			
			for (int i = 0; i < imgItems.length; i++)
			{
				imgItems[i].destroy();
				imgItems[i] = null;
			}
			
			imgGuideBg = null;
			imgGuideCharic1 = null;
			imgGuideCharic2 = null;
			
			imgBtnYesGuideStartUp = null;
			imgBtnYesGuideStartDown = null;
			imgBtnNoIKnowUp = null;
			imgBtnNoIKnowDown = null;
			imgBtnYesOneMoreUp = null;
			imgBtnYesOneMoreDown = null;
			imgBtnNoEnoughUp = null;
			imgBtnNoEnoughDown = null;
			imgBtnPreveUp = null;
			imgBtnPreveDown = null;
			imgBtnNextUp = null;
			imgBtnNextDown = null;
			imgBtnConfirmUp = null;
			imgBtnConfirmDown = null;
		}		
		
		/**
		 * Releases the help background and the three buttons made by start(). end() calls it
		 * first, before releasing the arrows and titles.
		 */
		public void deleteImg() {
			imgBg.destroy();
			
			for (int i = 0; i < 3; i++)
			{
				imgBtns[i].destroy();
				imgBtns[i] = null;
			}
			
			imgBg = null;
		}				
	}
	public GameHelpRsc getGameHelpRsc() {
		return gameHelpRsc;
	}		
	
	private MissionRsc missionRsc ;
	/**
	 * Holds the mission screen: tab buttons with up and down images, reward boxes, a page-number
	 * glyph set and the detail-list images.
	 */
	public class MissionRsc {
		public static final int MISSION_TAB_MAX = 4;	

		public GAImg imgTitleMission;
		public GAImg imgBgInfo;
		public GAImg[] imgRewardBox;
		public GAImg imgRewardTitle;
		public GAImageText imgTextPageNumber;
		public GAImg[] imgTapBtnsUp;
		public GAImg[] imgTapBtnsDown;
		public GAImg imgMissionComplete;
		
		public GAImg imgBgDetailList;
		public GAImg imgIconActive;
		public GAImg imgIconLock;
		public GAImg imgIconTitle;
		public GAImg imgNumberPercent;
		public GAImg imgTitle_Title;
		
		
		/**
		 * Centers only the three reward boxes and the reward crown. The other images keep their
		 * default alignment.
		 */
		public void start() {
			// 가운데 정렬
			final int CENTER_ALIGN = 5;
			imgTitleMission = imgMgr.makeImage(R.drawable.title_mission);
			imgBgInfo = imgMgr.makeImage(R.drawable.bg_mission_01);
			
			final int MISSION_BOX_TYPE_LEN = 3;
			imgRewardBox = new GAImg[MISSION_BOX_TYPE_LEN];
			imgRewardBox[0] = imgMgr.makeImage(R.drawable.icon_missionbox_bronze);
			imgRewardBox[1] = imgMgr.makeImage(R.drawable.icon_missionbox_silver);
			imgRewardBox[2] = imgMgr.makeImage(R.drawable.icon_missionbox_gold);
			for (int i = 0; i < MISSION_BOX_TYPE_LEN; i++)
			{
				imgRewardBox[i].setAlign(CENTER_ALIGN);	
			}
		
			imgRewardTitle = imgMgr.makeImage(R.drawable.icon_titlecrown);
			imgRewardTitle.setAlign(CENTER_ALIGN);
			
			// Maps '0' to '9' plus the '/' character to num_score_cookie glyphs, so a page counter
			// can be drawn entirely from images.
			GAImageText.SrcData imgTextPageNumberSrcData = new GAImageText.SrcData();
			imgTextPageNumberSrcData.add('0', imgMgr.makeImage(R.drawable.num_score_cookie_01));
			imgTextPageNumberSrcData.add('1', imgMgr.makeImage(R.drawable.num_score_cookie_02));
			imgTextPageNumberSrcData.add('2', imgMgr.makeImage(R.drawable.num_score_cookie_03));
			imgTextPageNumberSrcData.add('3', imgMgr.makeImage(R.drawable.num_score_cookie_04));
			imgTextPageNumberSrcData.add('4', imgMgr.makeImage(R.drawable.num_score_cookie_05));
			imgTextPageNumberSrcData.add('5', imgMgr.makeImage(R.drawable.num_score_cookie_06));
			imgTextPageNumberSrcData.add('6', imgMgr.makeImage(R.drawable.num_score_cookie_07));
			imgTextPageNumberSrcData.add('7', imgMgr.makeImage(R.drawable.num_score_cookie_08));
			imgTextPageNumberSrcData.add('8', imgMgr.makeImage(R.drawable.num_score_cookie_09));
			imgTextPageNumberSrcData.add('9', imgMgr.makeImage(R.drawable.num_score_cookie_10));
			imgTextPageNumberSrcData.add('/', imgMgr.makeImage(R.drawable.num_score_cookie_11));
			imgTextPageNumber = new GAImageText(imgTextPageNumberSrcData);
			
			// imgTapBtnsUp[i] and imgTapBtnsDown[i] are two states of the same tab, so both arrays
			// use the same MISSION_TAB_MAX length and slot order.
			imgTapBtnsUp = new GAImg[MISSION_TAB_MAX];
			imgTapBtnsUp[0] = imgMgr.makeImage(R.drawable.btn_mission_game_01);
			imgTapBtnsUp[1] = imgMgr.makeImage(R.drawable.btn_mission_gather_01);
			imgTapBtnsUp[2] = imgMgr.makeImage(R.drawable.btn_mission_hunting_01);
			imgTapBtnsUp[3] = imgMgr.makeImage(R.drawable.btn_mission_record_01);
			
			imgTapBtnsDown = new GAImg[MISSION_TAB_MAX];
			imgTapBtnsDown[0] = imgMgr.makeImage(R.drawable.btn_mission_game_02);
			imgTapBtnsDown[1] = imgMgr.makeImage(R.drawable.btn_mission_gather_02);
			imgTapBtnsDown[2] = imgMgr.makeImage(R.drawable.btn_mission_hunting_02);
			imgTapBtnsDown[3] = imgMgr.makeImage(R.drawable.btn_mission_record_02);
			
			imgMissionComplete = imgMgr.makeImage(R.drawable.bg_mission_05);
			
			imgBgDetailList = imgMgr.makeImage(R.drawable.bg_mission_02);
			imgIconActive = imgMgr.makeImage(R.drawable.icon_mission_crown);
			imgIconLock = imgMgr.makeImage(R.drawable.icon_mission_lock);
			imgIconTitle = imgMgr.makeImage(R.drawable.icon_mission_crown_02);
			imgNumberPercent = imgMgr.makeImage(R.drawable.font_mission_n_expcount);
						
			imgTitle_Title = imgMgr.makeImage(R.drawable.title_title);

		}		
		
		public void end() {
			deleteImg();
		}
		
		/**
		 * The literal loop bounds 3 and 4 match the box count and MISSION_TAB_MAX. Every field is
		 * assumed to have been set by start().
		 */
		public void deleteImg() {
			imgTitleMission.destroy();
			imgBgInfo.destroy();
			
			for (int i = 0; i < 3; i++)
			{
				imgRewardBox[i].destroy();
				imgRewardBox[i] = null;
			}
			imgRewardTitle.destroy();

			imgTextPageNumber.destroy();
			
			for (int i = 0; i < 4; i++)
			{
				imgTapBtnsUp[i].destroy();
				imgTapBtnsUp[i] = null;
				
				imgTapBtnsDown[i].destroy();
				imgTapBtnsDown[i] = null;
			}
			imgMissionComplete.destroy();
			
			imgMissionComplete = null;
			imgRewardBox = null;	
			imgRewardTitle = null;
			imgTextPageNumber = null;		

			imgBgDetailList.destroy();
			imgIconActive.destroy();
			imgIconLock.destroy();
			imgIconTitle.destroy();
			imgBgDetailList = null;
			imgIconActive = null;
			imgIconLock = null;
			imgIconTitle = null;
			
			imgNumberPercent.destroy();
			imgTitle_Title.destroy();
			
			imgNumberPercent = null;
			imgTitleMission = null;
			imgBgInfo = null;
			imgTitle_Title = null;
		}				
		
	}
	
	public MissionRsc getMissionRsc() {
		return missionRsc;
	}
	
	private OptionRsc optionRsc;
	/**
	 * Holds the settings screen's title, two option icons and the text background.
	 */
	public class OptionRsc {
		public GAImg imgTitleOption;
		public GAImg imgOptionBGM;
		public GAImg imgOptionEffect;
		public GAImg imgFontBg;
		
		public void start() {
			imgTitleOption = imgMgr.makeImage(R.drawable.title_setting);
			imgOptionBGM = imgMgr.makeImage(R.drawable.icon_setting_01);
			imgOptionEffect = imgMgr.makeImage(R.drawable.icon_setting_02);
			imgFontBg = imgMgr.makeImage(R.drawable.bg_shop_02);
		}
		
		public void end() {
			deleteImg();
		}
		
		public void deleteImg() {
			imgTitleOption.destroy();
			imgOptionBGM.destroy();
			imgOptionEffect.destroy();
			imgFontBg.destroy();
			
			imgTitleOption = null;
			imgOptionBGM = null;
			imgOptionEffect = null;
			imgFontBg = null;
		}
	}
	
	/**
	 * The only getter for this holder, named getOption2Rsc rather than after the field.
	 */
	public OptionRsc getOption2Rsc() {
		return optionRsc;
	}
	
	private EndBonusGameRsc endBonusGameRsc;
	/**
	 * Holds the end-of-bonus-game screen: two animations, cookie and item images, a ten-slot digit
	 * array, the bonus font and the title.
	 */
	public class EndBonusGameRsc {
		public GAImg endBonusFontCookie;
		public GAImg endBonusFontItem;
		public GAImg endBonusCookie;
		public GAImg endBonusItemBox;
		public GAImg endBonusItemEraser;
		public GAImg endBonusItemTime;
		public GAImg endBonusItemBomb;
		public GAImg endBonusItemHint;
		public GAImg endBonusItemShuffle;
		public GAAni endBonusNiceWork;
		public GAAni endBonusScoreboard;
		public GAImg[] imgGetbonusCookie;
		public GAImg imgBonusFont;
		public GAImg imgTitleBonusGameEnd;
		
		public void start() {
			
			endBonusScoreboard = aniMgr.makeAnimation(R.raw.ani_bonus_score_01);	
			endBonusNiceWork = aniMgr.makeAnimation(R.raw.ani_bonus_score_02);	
			endBonusFontCookie = imgMgr.makeImage(R.drawable.font_bonusscore_01);
			endBonusFontItem = imgMgr.makeImage(R.drawable.font_bonusscore_02);	
			endBonusCookie = imgMgr.makeImage(R.drawable.icon_score_cookie);
			endBonusItemBox = imgMgr.makeImage(R.drawable.bg_bonusscore_item);
			endBonusItemEraser = imgMgr.makeImage(R.drawable.item_01);
			endBonusItemTime = imgMgr.makeImage(R.drawable.item_02);
			endBonusItemBomb = imgMgr.makeImage(R.drawable.item_03);
			endBonusItemHint = imgMgr.makeImage(R.drawable.item_04);
			endBonusItemShuffle = imgMgr.makeImage(R.drawable.item_05);

			// Loads the same num_eachscore drawables as ClearRsc's one-minute score digits, as
			// separate objects. Slot i holds the drawable numbered i+1.
			final int COOKIE_LEN = 10;
			imgGetbonusCookie = new GAImg[COOKIE_LEN];
			imgGetbonusCookie[0] = imgMgr.makeImage(res, R.drawable.num_eachscore_01); 
			imgGetbonusCookie[1] = imgMgr.makeImage(res, R.drawable.num_eachscore_02);
			imgGetbonusCookie[2] = imgMgr.makeImage(res, R.drawable.num_eachscore_03); 
			imgGetbonusCookie[3] = imgMgr.makeImage(res, R.drawable.num_eachscore_04);
			imgGetbonusCookie[4] = imgMgr.makeImage(res, R.drawable.num_eachscore_05);
			imgGetbonusCookie[5] = imgMgr.makeImage(res, R.drawable.num_eachscore_06);
			imgGetbonusCookie[6] = imgMgr.makeImage(res, R.drawable.num_eachscore_07);
			imgGetbonusCookie[7] = imgMgr.makeImage(res, R.drawable.num_eachscore_08);
			imgGetbonusCookie[8] = imgMgr.makeImage(res, R.drawable.num_eachscore_09);
			imgGetbonusCookie[9] = imgMgr.makeImage(res, R.drawable.num_eachscore_10);
			
			imgBonusFont = imgMgr.makeImage(R.drawable.font_bouns);
			imgTitleBonusGameEnd = imgMgr.makeImage(R.drawable.title_bonus);
		}
		
		/**
		 * deleteImg also releases the two animations, so end needs no separate animation step.
		 */
		public void end() {
			deleteImg();
		}
		
		/**
		 * Mostly releases through aniMgr.destroyAnimation and imgMgr.destroy; the title image and
		 * imgBonusFont use their own destroy. Requires start first.
		 */
		public void deleteImg() {
			aniMgr.destroyAnimation(endBonusScoreboard);
			endBonusScoreboard = null;
			aniMgr.destroyAnimation(endBonusNiceWork);
			endBonusNiceWork = null;
			imgMgr.destroy(endBonusFontCookie);
			endBonusFontCookie = null;
			imgMgr.destroy(endBonusFontItem);
			endBonusFontItem = null;
			imgMgr.destroy(endBonusCookie);
			endBonusCookie = null;
			imgMgr.destroy(endBonusItemBox);
			endBonusItemBox = null;
			imgMgr.destroy(endBonusItemEraser);
			endBonusItemEraser = null;
			imgMgr.destroy(endBonusItemTime);
			endBonusItemTime = null;
			imgMgr.destroy(endBonusItemBomb);
			endBonusItemBomb = null;
			imgMgr.destroy(endBonusItemHint);
			endBonusItemHint = null;
			imgMgr.destroy(endBonusItemShuffle);
			endBonusItemShuffle = null;
			imgTitleBonusGameEnd.destroy();
			imgTitleBonusGameEnd = null;
			imgBonusFont.destroy();
			imgBonusFont = null;
		}
	}
	
	public EndBonusGameRsc getEndBonusGameRsc() {
		return endBonusGameRsc;
	}		
	
	private LogoRsc logoRsc;
	/**
	 * Holds the logo images. They are created lazily by their getters instead of by start().
	 */
	public class LogoRsc {
		private GAImg imgCompanyLogo;
		private GAImg imgGameUseRating;
		
		/**
		 * Makes the logo on the first call and returns that same object until deleteAllImgs clears
		 * it.
		 */
		public GAImg getCompanyLogoImg(){
			if(imgCompanyLogo == null)
				imgCompanyLogo = imgMgr.makeImage(R.drawable.logo_peltaria);
			return imgCompanyLogo;
		}
		
		/**
		 * Makes the usage-rating image on the first call and caches it the same way.
		 */
		public GAImg getGameUseRatingImg(){
			if(imgGameUseRating == null)
				imgGameUseRating = imgMgr.makeImage(R.drawable.alluser);
			return imgGameUseRating;
		}
		
		/**
		 * Calls destroy directly on both images, so both getters must have run since the last
		 * delete. Otherwise a null field throws.
		 */
		public void deleteAllImgs(){
			imgCompanyLogo.destroy();
			imgCompanyLogo = null;
			imgGameUseRating.destroy();
			imgGameUseRating = null;
		}
	}
	
	public LogoRsc getLogoRsc() {
		return logoRsc;
	}		
	
	private IntroRsc introRsc;
	/**
	 * Holds the intro resources. Every getter creates its object on first use and returns the
	 * cached one afterwards.
	 */
	public class IntroRsc {
		private GAImg imgLogoBg;

		private GAAni aniTitleStart;
		private GAAni aniTitleRepeatAticon;
		private GAAni aniTitleRepeatSachun;
		
		private GAAni aniTouchStr;
		private GAAni aniTitleAppear;
		private GAAni aniTitleMove;

		private GAImg imgBottomCompany;
		
		/**
		 * getTitleStartAni, getTitleRepeatActionAni and getTitleRepeatSachun all load
		 * ani_cursor_01, but each keeps its own instance in its own field.
		 */
		public GAAni getTitleStartAni() {
			if(aniTitleStart == null) {
				aniTitleStart = aniMgr.makeAnimation(R.raw.ani_cursor_01);		
			}
			
			return aniTitleStart;
		}
		
		public GAAni getTitleRepeatActionAni() {
			if(aniTitleRepeatAticon == null){
				aniTitleRepeatAticon = aniMgr.makeAnimation(R.raw.ani_cursor_01);		
			}
			
			return aniTitleRepeatAticon;
		}
		
		public GAAni getTitleRepeatSachun() {
			if(aniTitleRepeatSachun == null){
				aniTitleRepeatSachun = aniMgr.makeAnimation(R.raw.ani_cursor_01);		
			}
			
			return aniTitleRepeatSachun;
		}
		
		/**
		 * Created on first call and cached afterwards, like the other intro getters.
		 */
		public GAAni getTouchStr() {
			if(aniTouchStr == null)
				aniTouchStr = aniMgr.makeAnimation(R.raw.ani_touchtouch);		
			return aniTouchStr;
		}
		
		public GAAni getTitleAppear() {
			if(aniTitleAppear == null)
				aniTitleAppear = aniMgr.makeAnimation(R.raw.ani_title_appear);
			return aniTitleAppear;
		}
		
		public GAAni getTitleMove() {
			if(aniTitleMove == null)
				aniTitleMove = aniMgr.makeAnimation(R.raw.ani_title_move);
			return aniTitleMove;
		}
				
		/**
		 * Releases the touch, appear and move animations, each only if present, so it can be
		 * called repeatedly or before they exist.
		 */
		public void deleteTitleStartAnis() {
			if(aniTouchStr != null) {
				aniTouchStr.destroy();
				aniTouchStr = null;
			}
			
			if(aniTitleAppear != null) {
				aniTitleAppear.destroy();
				aniTitleAppear = null;
			}

			if(aniTitleMove != null) {
				aniTitleMove.destroy();
				aniTitleMove = null;
			}
		}	
		
		/**
		 * Lazily loads the title background. deleteLogoBGImg clears the field, so the next call
		 * reloads it.
		 */
		public GAImg getLogoBGImg() {
			if(imgLogoBg == null)
				imgLogoBg = imgMgr.makeImage(R.drawable.bg_title);
			return imgLogoBg;
		}
		
		/**
		 * Hands the image to imgMgr.destroy without a null check, then clears the field. The next
		 * getLogoBGImg therefore creates a new image.
		 */
		public void deleteLogoBGImg() {
			imgMgr.destroy(imgLogoBg);
			imgLogoBg = null;
		}
		
		/**
		 * Lazily loads the bottom company strip, paired with deleteBottomCompanyImg.
		 */
		public GAImg getBottomCompanyImg() {
			if(imgBottomCompany == null)
				imgBottomCompany = imgMgr.makeImage(R.drawable.main_corp);
			return imgBottomCompany;
		}
		
		/**
		 * Releases through imgMgr.destroy and clears the field, so a later getBottomCompanyImg
		 * builds a fresh image.
		 */
		public void deleteBottomCompanyImg() {
			imgMgr.destroy(imgBottomCompany);
			imgBottomCompany = null;
		}
	}
	
	public IntroRsc getIntroRsc() {
		return introRsc;
	}	
	
	private RankRsc rankRsc;
	/**
	 * Holds the ranking screen: background, title, own-rank icon and four grade icons.
	 */
	public class RankRsc {
		public static final int RANK_ONE_STR_DAY = 0;
		public static final int RANK_ONE_STR_WEEK = 1;
		public static final int RANK_ONE_STR_ALL = 2;
		public static final int RANK_ONE_STR_MAXSIZE = 4;
		public static final int RANK_PAGE_MAXSIZE = 3;
		public GAImg imgRankBg;
		public GAImg imgTitleRank;
		public GAImg imgMyRank;
		public GAImg imgGrade1st;
		public GAImg imgGrade2nd;
		public GAImg imgGrade3rd;
		public GAImg imgGrade4th;	
		
		public void start() {
			imgRankBg = imgMgr.makeImage(res, R.drawable.bg_ranking);
			imgTitleRank = imgMgr.makeImage(R.drawable.title_ranking);
			imgMyRank = imgMgr.makeImage(res, R.drawable.icon_myranking);
			
			// Grade icons run in reverse resource order: 1st uses rank_grade_icon_04 and 4th uses
			// rank_grade_icon_01.
			imgGrade1st = imgMgr.makeImage(res, R.drawable.rank_grade_icon_04);
			imgGrade2nd = imgMgr.makeImage(res, R.drawable.rank_grade_icon_03);
			imgGrade3rd = imgMgr.makeImage(res, R.drawable.rank_grade_icon_02);
			imgGrade4th = imgMgr.makeImage(res, R.drawable.rank_grade_icon_01);
		}
		
		public void end() {
			deleteImg();
		}
		
		/**
		 * Destroys all seven images. Only the background, title and own-rank fields are cleared;
		 * the four grade fields keep their references.
		 */
		public void deleteImg() {
			imgRankBg.destroy();				
			imgTitleRank.destroy();				
			imgMyRank.destroy();				
			imgGrade1st.destroy();
			imgGrade2nd.destroy();
			imgGrade3rd.destroy();
			imgGrade4th.destroy();
			
			imgRankBg = null;				
			imgTitleRank = null;				
			imgMyRank = null;				
		}	
	}
	
	public RankRsc getRankRsc() {
		return rankRsc;
	}		
	
	private ShopListRsc shopListRsc;
	/**
	 * Holds the shop menu: four menu buttons and three titles.
	 */
	public class ShopListRsc {
		public GAImg imgBtnCookieList;
		public GAImg imgBtnShopChr;
		public GAImg imgBtnShopSkinList;
		public GAImg imgBtnShopItem;
		public GAImg imgTitleShop;
		public GAImg imgTitleShopCookie;
		public GAImg imgTitleShopSkin;

		public void start() {
			imgBtnCookieList = imgMgr.makeImage(res, R.drawable.btn_shopmeun_01);
			imgBtnShopChr = imgMgr.makeImage(res, R.drawable.btn_shopmeun_02);
			imgBtnShopSkinList = imgMgr.makeImage(res, R.drawable.btn_shopmeun_03);
			imgBtnShopItem = imgMgr.makeImage(res, R.drawable.btn_shopmeun_04);
			imgTitleShop = imgMgr.makeImage(res, R.drawable.title_shop);	
			imgTitleShopCookie = imgMgr.makeImage(R.drawable.title_cookieshop);
			imgTitleShopSkin = imgMgr.makeImage(R.drawable.title_skinshop);
		}
		
		/**
		 * deleteAni has an empty body because no animations are loaded. end calls it after
		 * deleteImg.
		 */
		public void end() {
			deleteImg();
			deleteAni();
		}
		
		public void deleteImg() {
			imgBtnCookieList.destroy();
			imgBtnShopChr.destroy();
			imgBtnShopSkinList.destroy();
			imgBtnShopItem.destroy();
			imgTitleShop.destroy();
			imgTitleShopCookie.destroy();
			imgTitleShopSkin.destroy();

			imgBtnCookieList = null;
			imgBtnShopChr = null;
			imgBtnShopSkinList = null;
			imgBtnShopItem = null;
			imgTitleShop = null;
			imgTitleShopCookie = null;
			imgTitleShopSkin = null;
		}
		
		public void deleteAni() {
		}			
	}
	
	public ShopListRsc getShopListRsc() {
		return shopListRsc;
	}
	
	private MyInfoRsc myInfoRsc;
	/**
	 * Holds the my-info screen: two images plus fixed label tables that the getters build on
	 * demand.
	 */
	public class MyInfoRsc {
		public static final int COLLECT_INFO_MAX = 11;	
		public static final int SCORE_INFO_MAX = 4;	
		public static final int GAME_INFO_MAX = 7;	
		public static final int RECORD_INFO_MAX = 10;	
		public static final int HUNT_INFO_MAX = 11;	
		public static final int TITLE_INFO_MAX = 67;	
		public static final int INFO_ETC = 6;	
		
		/**
		 * Package-private fields, each overwritten by its getter with a new array on every call. A
		 * caller that keeps an array it received earlier does not see a later rebuild.
		 */
		String[] Collect_Info;
		String[] Score_Info;
		String[] Game_Info;
		String[] Record_Info;
		String[] Hunt_Info;
		String[] Title_Info;
		String[] Info_etc;
		
		public GAImg imgInfoBg;
		public GAImg imgTitleMyInfo;
		
		/**
		 * Loads only the background and title. The string tables need no start().
		 */
		public void start() {
			imgInfoBg = imgMgr.makeImage(R.drawable.bg_ranking_background);
			imgTitleMyInfo = imgMgr.makeImage(R.drawable.title_myinfo);
		}
		
		/**
		 * Builds a new array of SCORE_INFO_MAX (4) labels. The last entry, in angle brackets, is
		 * the section heading rather than a row.
		 */
		public String[] getScoreInfo(){
			Score_Info = new String[SCORE_INFO_MAX];
			Score_Info[0] = "미션점수";
			Score_Info[1] = "게임점수";
			Score_Info[2] = "1분모드";
			Score_Info[3] = "<점수 정보>";
			return Score_Info; 
		}
		
		/**
		 * Builds seven entries: six row labels and, in slot 6, the angle-bracketed heading.
		 */
		public String[] getGameInfo(){
			Game_Info = new String[GAME_INFO_MAX];
			Game_Info[0] = "맵 클리어";
			Game_Info[1] = "올 클리어";	
			Game_Info[2] = "슈퍼 클리어";
			Game_Info[3] = "퍼펙트 클리어";
			Game_Info[4] = "도전";
			Game_Info[5] = "실행 보너스";
			Game_Info[6] = "<게임 정보>";
			return Game_Info;
		}

		/**
		 * Ten entries: grade rows in slots 0 to 7, a total row in slot 8 and the heading in slot
		 * 9.
		 */
		public String[] getRecordInfo() {
			Record_Info = new String[RECORD_INFO_MAX];
			Record_Info[0] = "[최고] 왕관";
			Record_Info[1] = "[엘리트] 금메달";
			Record_Info[2] = "[엘리트] 은메달";
			Record_Info[3] = "[엘리트] 동메달";
			Record_Info[4] = "[일반] A등급";
			Record_Info[5] = "[일반] B등급";
			Record_Info[6] = "[일반] C등급";
			Record_Info[7] = "[일반] D등급";
			Record_Info[8] = "합계";
			Record_Info[9] = "<기록 정보>";
			return Record_Info; 
		}
		
		/**
		 * HUNT_INFO_MAX is 11: ten rows, one for each monster name, and the heading in slot 10.
		 */
		public String[] getHuntInfo() {
			Hunt_Info = new String[HUNT_INFO_MAX];
			Hunt_Info[0] = "풍선에 매달린 양";					
			Hunt_Info[1] = "상냥한 꽃나무";					
			Hunt_Info[2] = "엄청나게 큰 깡통";					
			Hunt_Info[3] = "꼬리가 긴 도마뱀";		
			Hunt_Info[4] = "큰 공 굴리는 코끼리";				
			Hunt_Info[5] = "시크한 문어백작";					
			Hunt_Info[6] = "성난 기둥";							
			Hunt_Info[7] = "혼돈의 고블린";					
			Hunt_Info[8] = "기품의 황제 펭귄";				
			Hunt_Info[9] = "냉기의 슬라임";					
			Hunt_Info[10] = "<사냥 정보>";				
			return Hunt_Info;				
		}					
		
		/**
		 * Eleven entries: ten collection rows and the heading in slot 10. The array length must
		 * stay equal to COLLECT_INFO_MAX.
		 */
		public String[] getCollectInfo(){
			Collect_Info = new String[COLLECT_INFO_MAX];
			
			Collect_Info[0] = "획득한 쿠키";
			Collect_Info[1] = "배경스킨 보유";
			Collect_Info[2] = "타임스킨 보유";
			Collect_Info[3] = "피버스킨 보유";
			Collect_Info[4] = "캐릭터 보유";
			Collect_Info[5] = "지우개 획득";
			Collect_Info[6] = "힌트 획득";
			Collect_Info[7] = "패섞기 획득";
			Collect_Info[8] = "폭탄 획득";
			Collect_Info[9] = "시계 획득";
			Collect_Info[10] = "<수집 정보>";				
			return Collect_Info;
		}		
		
		/**
		 * TITLE_INFO_MAX is 67: title names in slots 0 to 65 and the heading in slot 66. Adding a
		 * title means raising the constant and moving the heading to the new last slot.
		 */
		public String[] getTitleInfo(){
			Title_Info = new String[TITLE_INFO_MAX];
			
			Title_Info[0] = "사천성의 달인";
			Title_Info[1] = "사천성의 명인";
			Title_Info[2] = "사천성의 대가";
			Title_Info[3] = "모범생";
			Title_Info[4] = "우등생";
			Title_Info[5] = "장학생";
			Title_Info[6] = "초보자";
			Title_Info[7] = "숙련자";
			Title_Info[8] = "전문가";
			Title_Info[9] = "한계를 극복한";
			Title_Info[10] = "한계를 뛰어넘은";
			Title_Info[11] = "명사수";
			Title_Info[12] = "특급 사수";
			Title_Info[13] = "환경 미화원";
			Title_Info[14] = "환경 운동가";
			Title_Info[15] = "견습 조련사";
			Title_Info[16] = "수석 조련사";
			Title_Info[17] = "기둥 장인";
			Title_Info[18] = "기둥 명인";
			Title_Info[19] = "고블린 천적";
			Title_Info[20] = "고블린 헌터";
			Title_Info[21] = "남극 탐험대";
			Title_Info[22] = "남극 수호대";
			Title_Info[23] = "바다의 왕자";
			Title_Info[24] = "바다의 킹왕짱";
			Title_Info[25] = "슬라임 천적";
			Title_Info[26] = "슬라임 헌터";
			Title_Info[27] = "정글 탐험대";
			Title_Info[28] = "정글 수호대";
			Title_Info[29] = "도마뱀 천적";
			Title_Info[30] = "도마뱀 헌터";
			Title_Info[31] = "액션몬 지구대 사령관";
			Title_Info[32] = "패셔니스타";
			Title_Info[33] = "시간을 다스리는 자";
			Title_Info[34] = "신나는 피버타임";
			Title_Info[35] = "쿠키 부자";
			Title_Info[36] = "쿠키 재벌";
			Title_Info[37] = "지우개질 고수";
			Title_Info[38] = "지우개질 달인";
			Title_Info[39] = "탐정";
			Title_Info[40] = "명탐정";
			Title_Info[41] = "해결사";
			Title_Info[42] = "전략가";
			Title_Info[43] = "시간은 많아";
			Title_Info[44] = "남는게 시간";
			Title_Info[45] = "폭탄전문가";
			Title_Info[46] = "봄버맨";
			Title_Info[47] = "사천성 고수";
			Title_Info[48] = "사천성 초고수";
			Title_Info[49] = "사천성 메달리스트";
			Title_Info[50] = "사천성 마스터";
			Title_Info[51] = "사천성 금메달리스트";
			Title_Info[52] = "사천성 그랜드마스터";
			Title_Info[53] = "완벽 추구";
			Title_Info[54] = "완벽 주의";
			Title_Info[55] = "초인";
			Title_Info[56] = "슈퍼맨";
			Title_Info[57] = "사천성 귀재";
			Title_Info[58] = "사천성 신";
			Title_Info[59] = "천사같은 마음";
			Title_Info[60] = "맵 탐험가";
			Title_Info[61] = "맵 마스터";
			Title_Info[62] = "시간 여행자";
			Title_Info[63] = "시간 탐험대";
			Title_Info[64] = "도전자";
			Title_Info[65] = "챔피언";
			Title_Info[66] = "<타이틀 정보>";
			
			return Title_Info;
		}
		/**
		 * Unit suffixes that begin with a space so they can be appended straight to a number. For
		 * example, "5" + Info_etc[0] gives "5 점".
		 */
		public String[] getInfoETC(){
			Info_etc = new String[INFO_ETC];
			
			Info_etc[0] = " 점";
			Info_etc[1] = " 개";
			Info_etc[2] = " 회";
			Info_etc[3] = " 마리";
			Info_etc[4] = " 획득";
			Info_etc[5] = " 미획득";
			
			return Info_etc;
		}		
		public void end() {
			deleteImg();
		}
		
		/**
		 * Destroys the two images from start() and clears both fields. It requires start() first.
		 */
		public void deleteImg() {
			imgInfoBg.destroy();
			imgTitleMyInfo.destroy();
			
			imgInfoBg = null;
			imgTitleMyInfo = null;
		}	
	}
	
	public MyInfoRsc getMyInfoRsc() {
		return myInfoRsc;
	}	
	
	/**
	 * Creates every holder. CommonRsc and DialogRsc load their resources here in their
	 * constructors. The others create nothing until a caller runs their start or lazy getters, and
	 * the getters on this class return null until init runs.
	 */
	public void init() {
		commonRsc	= new CommonRsc();
		mapSelectRsc = new MapSelectRsc();
		
		mainMenuRsc = new MainMenuRsc();
		lobbyRsc = new LobbyRsc();
		clearRsc = new ClearRsc();
		overRsc = new OverRsc();
		
		skinBgRsc = new SkinBgRsc();
		skinTimeRsc = new SkinTimeRsc();
		chrRoomRsc = new ChrRoomRsc();
		itemShopRsc = new ItemShopRsc();
		
		// The second eager holder: the DialogRsc constructor creates its popup images and
		// animations right here.
		dialogRsc = new DialogRsc();
		cookieRsc = new CookieRsc();
		
		gameHelpRsc = new GameHelpRsc();
	
		missionRsc = new MissionRsc();
		optionRsc = new OptionRsc();
		
		logoRsc = new LogoRsc();
		introRsc = new IntroRsc();
		rankRsc = new RankRsc(); 
		shopListRsc = new ShopListRsc(); 
		
		skinFeverRsc = new SkinFeverRsc();
		endBonusGameRsc = new EndBonusGameRsc();
		
		myInfoRsc = new MyInfoRsc();
	}
}
