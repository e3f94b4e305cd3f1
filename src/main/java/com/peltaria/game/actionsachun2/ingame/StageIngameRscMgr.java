/*
 * Loads, hands out and releases the graphics used on a stage's in-game screen. init() first copies
 * the resources and the image and animation managers from the StageIngameMgr singleton into
 * fields. It then calls init() on eight nested holders, and each holder builds its GAImg,
 * GAImageText or GAAni objects through those shared fields. destory() ends the same eight holders
 * in reverse order. BossModeRsc, EffectRsc and BonusRsc are touched by neither method and are
 * loaded and released through their own start()/init() and end(). Background, fever and time-bar
 * skins are loaded lazily by index, and only the current one is kept; callers reach each holder
 * through a getter and read its public fields directly.
 */
package com.peltaria.game.actionsachun2.ingame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.galib.graphic.GAImageText;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.game.actionsachun2.L;
import com.peltaria.game.actionsachun2.R;

/**
 * Single owner of all in-game holders. The holders are inner classes, so they share this object's
 * res, imgMgr and aniMgr, and those three must be assigned before any holder loads.
 */
public class StageIngameRscMgr
{
	/**
	 * Android resources passed to the makeImage(res, id) overload; null until init() runs.
	 */
	private Resources res;
	/**
	 * Image factory taken from StageIngameMgr in init(); every GAImg in the holders is made
	 * through it.
	 */
	private GAImgMgr imgMgr;
	/**
	 * Animation factory used for every GAAni in the holders; also assigned only in init().
	 */
	private GAAniMgr aniMgr;
	
	/**
	 * Holder objects are created together with this manager and live as long as it does.
	 * References returned by the getters therefore stay the same objects across init()/destory()
	 * cycles; only the fields inside them are loaded and cleared.
	 */
	private BackgroundRsc		backgroundRsc		= new BackgroundRsc();
	private IngameProcRsc		ingameProcRsc		= new IngameProcRsc();
	private BossModeRsc			bossModeRsc			= new BossModeRsc();
	private ComboRsc			comboRsc			= new ComboRsc();
	private TimeBarRsc			timeBarRsc			= new TimeBarRsc();
	private ScoreFieldRsc		scoreFieldRsc		= new ScoreFieldRsc();
	private ConnectionLineRsc	connectionLineRsc	= new ConnectionLineRsc();
	private MahjongRsc			mahjongRsc			= new MahjongRsc();
	private ItemRsc				itemRsc				= new ItemRsc();
	private EffectRsc			effectRsc			= new EffectRsc();
	private BonusRsc			bonusRsc			= new BonusRsc();
	
	
	/**
	 * Must run before any holder field is read. The three shared fields are assigned first because
	 * each holder's init() below calls imgMgr, aniMgr or res; moving them below the holder calls
	 * would hand the holders unassigned fields. The holders then load in a fixed order that
	 * destory() walks backwards.
	 */
	public void init()
	{
		// The context and both managers all come from the StageIngameMgr singleton, so that
		// manager has to exist when this runs.
		Context context = StageIngameMgr.instance().getContext();
		res = context.getResources();
		imgMgr = StageIngameMgr.instance().getImgMgr();
		aniMgr = StageIngameMgr.instance().getAniMgr();
		
		// Background first: only the two menu-button images load now, and skins wait for
		// getBGSkin().
		backgroundRsc.init();
		
		ingameProcRsc.init();
		
		comboRsc.init();
		
		timeBarRsc.init();
		
		scoreFieldRsc.init();
		
		connectionLineRsc.init();
		
		// MahjongRsc loads the bulk of the graphics, 154 images and 8 animations counting the 102
		// tile faces, so this call dominates the cost of init().
		mahjongRsc.init();
		
		itemRsc.init();
	}
	
	/**
	 * Releases the eight holders that init() loaded, walking the list backwards. bossModeRsc,
	 * effectRsc and bonusRsc are not ended here and need their own end() calls. Each listed end()
	 * null-checks its fields before destroying them, so calling this twice, or before init(),
	 * destroys nothing twice.
	 */
	public void destory()		// 리소스의 종료 순서는 init()의 역순으로
	{
		itemRsc.end();
		mahjongRsc.end();
		connectionLineRsc.end();
		scoreFieldRsc.end();
		timeBarRsc.end();
		comboRsc.end();
		ingameProcRsc.end();
		backgroundRsc.end();
	}
	
	
	/**
	 * Getters return the long-lived holder instances; their public fields are null outside an
	 * init()/destory() pair.
	 */
	public BackgroundRsc getBackgroundRsc()
	{
		return backgroundRsc;
	}
	public IngameProcRsc getIngameProcRsc()
	{
		return ingameProcRsc;
	}
	/**
	 * bossModeRsc fields stay null until its start() is called, independently of init().
	 */
	public BossModeRsc getBossModeRsc()
	{
		return bossModeRsc;
	}
	public ComboRsc getComboRsc()
	{
		return comboRsc;
	}
	public TimeBarRsc getTimeBarRsc()
	{
		return timeBarRsc;
	}
	public ScoreFieldRsc getScoreFieldRsc()
	{
		return scoreFieldRsc;
	}
	public ConnectionLineRsc getConnectionLineRsc()
	{
		return connectionLineRsc;
	}
	public MahjongRsc getMahjongRsc()
	{
		return mahjongRsc;
	}
	public ItemRsc getItemRsc()
	{
		return itemRsc;
	}
	/**
	 * effectRsc's animations exist only after its own init(); the outer init() leaves it empty.
	 */
	public EffectRsc getEffectRsc()
	{
		return effectRsc;
	}
	/**
	 * bonusRsc's array exists from construction, but its slots stay null until its own init().
	 */
	public BonusRsc getBonusRsc()
	{
		return bonusRsc;
	}

	
	/**
	 * Home-button images plus one background skin chosen from ten, loaded on demand and replaced
	 * when the requested index changes.
	 */
	public class BackgroundRsc
	{
		public GAImg imgGameMenuIcon;
		public GAImg imgGameMenuIconPushDown;
		
		/**
		 * Drawable IDs for the ten skins, indexed 0 to 9; filled in init() and read only by
		 * getBGSkin().
		 */
		private int[] bgSkinRscIDs;
		/**
		 * Index of the skin held in imgCurrBGSkin. -1 means none, and no valid index equals it, so
		 * the first getBGSkin() call always loads.
		 */
		private int currBGSkinIdx;
		/**
		 * Current skin image, owned by this holder: getBGSkin() destroys it when switching skins,
		 * and end() destroys it at shutdown.
		 */
		public GAImg imgCurrBGSkin;
		
		/**
		 * Count of bonus backgrounds; BonusRsc declares the same value for its own array.
		 */
		public static final int BONUS_GAME_BG = 4;
		public GAImg[] imgBonusGameBG;
		
		
		/**
		 * Resetting the index to -1 here means that after an end()/init() cycle the next
		 * getBGSkin() reloads, instead of returning the destroyed and nulled image.
		 */
		public void init()
		{
			currBGSkinIdx = -1;
			bgSkinRscIDs = new int[10];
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
			
			// Uses the overload that takes res, like most holders; IngameProcRsc and ScoreFieldRsc
			// also use the single-argument form.
			imgGameMenuIcon 		= imgMgr.makeImage(res, R.drawable.btn_ingame_home_01);
			imgGameMenuIconPushDown	= imgMgr.makeImage(res, R.drawable.btn_ingame_home_02);
		}
		
		/**
		 * Each field is destroyed and then nulled, so a repeat call, or a call before init(),
		 * finds nulls and skips that field.
		 */
		public void end()
		{
			if (imgCurrBGSkin != null)
			{
				imgCurrBGSkin.destroy();
				imgCurrBGSkin = null;
			}
			if (imgGameMenuIcon != null)
			{
				imgGameMenuIcon.destroy();
				imgGameMenuIcon = null;
			}
			if (imgGameMenuIconPushDown != null)
			{
				imgGameMenuIconPushDown.destroy();
				imgGameMenuIconPushDown = null;
			}
			if (imgBonusGameBG != null)
			{
				for (int i = 0; i < 10; i++)
				{
					if (imgBonusGameBG[i] != null)
					{
						imgBonusGameBG[i].destroy();
						imgBonusGameBG[i] = null;
					}
				}
				imgBonusGameBG = null;
			}
		}
		

		/**
		 * Returns the image for skin idx, loading it only when idx differs from the cached index.
		 * Example: getBGSkin(3) loads skin_top_04, and calling it again returns the same object
		 * without work; getBGSkin(5) then destroys that image and loads skin_top_06. idx must be 0
		 * to 9, or the table lookup throws ArrayIndexOutOfBoundsException. Callers must not keep
		 * an earlier return value after asking for another index, because that image has been
		 * destroyed.
		 */
		public GAImg getBGSkin(int idx)
		{
			if (currBGSkinIdx != idx)
			{
				currBGSkinIdx = idx;
				
				// The old skin is released before the new one is made, so at most one background
				// skin is held at a time.
				if (imgCurrBGSkin != null)
				{
					imgCurrBGSkin.destroy();
				}
				imgCurrBGSkin = imgMgr.makeImage(res, bgSkinRscIDs[currBGSkinIdx]);
			}
			return imgCurrBGSkin;
		}
	}

	
	/**
	 * Animations for the stage's start title, clear, time-over, regen, fast-clear and bonus
	 * moments, plus two menu text images. All are loaded in init() and all are released in end().
	 */
	public class IngameProcRsc
	{
		public GAAni aniStartTitle;
		public GAAni aniBonusStart;
		public GAAni aniSuccessTitle;
		public GAAni aniStartRegen;
		public GAAni aniOneMinuteEnd;
		public GAAni aniFastClear;
		public GAAni aniBonusBGEffect;
		
		public GAImg imgMenuFont01;
		public GAImg imgMenuFont02;
		
		/**
		 * Images here go through makeImage without res, unlike BackgroundRsc.
		 */
		public void init()
		{
			aniStartTitle 		= aniMgr.makeAnimation(R.raw.ani_ingame_start);
			aniSuccessTitle		= aniMgr.makeAnimation(R.raw.ani_game_clear);
			aniOneMinuteEnd 	= aniMgr.makeAnimation(R.raw.ani_onemin_clear_timeover);
			aniStartRegen		= aniMgr.makeAnimation(R.raw.ani_game_start_regen);
			aniFastClear 		= aniMgr.makeAnimation(R.raw.ani_game_fast);
			aniBonusStart 		= aniMgr.makeAnimation(R.raw.ani_ef_bonusgame_01);
			aniBonusBGEffect 	= aniMgr.makeAnimation(R.raw.ani_ef_bonusgame_02);
			
			imgMenuFont01 		= imgMgr.makeImage(R.drawable.game_in);
			imgMenuFont02 		= imgMgr.makeImage(R.drawable.game_mainmenu);
		}
		
		/**
		 * Images are released before animations. Each field is null-checked, so repeating end()
		 * does no harm.
		 */
		public void end()
		{
			if (imgMenuFont01 != null)
			{
				imgMenuFont01.destroy();
				imgMenuFont01 = null;
			}
			if (imgMenuFont02 != null)
			{
				imgMenuFont02.destroy();
				imgMenuFont02 = null;
			}
			if (aniStartTitle != null)
			{
				aniStartTitle.destroy();
				aniStartTitle = null;
			}
			if (aniSuccessTitle != null)
			{
				aniSuccessTitle.destroy();
				aniSuccessTitle = null;
			}
			if (aniOneMinuteEnd != null)
			{
				aniOneMinuteEnd.destroy();
				aniOneMinuteEnd = null;
			}
			if (aniStartRegen != null)
			{
				aniStartRegen.destroy();
				aniStartRegen = null;
			}
			if (aniFastClear != null)
			{
				aniFastClear.destroy();
				aniFastClear = null;
			}
			if (aniBonusStart != null)
			{
				aniBonusStart.destroy();
				aniBonusStart = null;
			}
			if (aniBonusBGEffect != null)
			{
				aniBonusBGEffect.destroy();
				aniBonusBGEffect = null;
			}
		}
		
	}
	
	
	/**
	 * Boss-mode animations, loaded by start() rather than by the outer init(), so they occupy
	 * memory only between start() and end().
	 */
	public class BossModeRsc
	{
		public GAAni aniBossBG;
		public GAAni aniBossTitle;
		
		
		public void start()
		{
			aniBossBG 		= aniMgr.makeAnimation(R.raw.ani_boss_bg);
			aniBossTitle 	= aniMgr.makeAnimation(R.raw.ani_boss_tittle);
		}
		
		/**
		 * Both fields are dereferenced without a null check, so end() must only follow a start().
		 * Afterwards the fields are null, and start() can load them again.
		 */
		public void end()
		{
			aniBossBG.destroy();
			aniBossTitle.destroy();
			aniBossBG 		= null;
			aniBossTitle 	= null;
		}
	}
	
	/**
	 * Combo gauge, combo effect digits and texts, fever gauge, fever counter glyphs, and a cached
	 * fever skin chosen from ten.
	 */
	public class ComboRsc
	{
		/**
		 * Opaque ARGB int packed by Color.rgb from red 254, green 125 and blue 20, with alpha 255.
		 */
		public int comboGaecColor;
		public GAImg imgBGCombo;
		public GAImg imgComboGage;
		public GAImg imgComboMenuNumber;
		public GAImg imgComboNum;
		public GAImg imgComboText;
		/**
		 * Six combo digit images filled by init(); the array itself is created in the constructor.
		 */
		public GAImg[] imgComboNums;
		
		/**
		 * Six combo text images, the same size as imgComboNums.
		 */
		public GAImg imgComboTexts[];
		public GAImg imgFeverBG;
		
		/**
		 * Drawable IDs of the ten fever skins, indexed 0 to 9 and read by getFeverSkin().
		 */
		private int[] feverSkinRscIDs;
		/**
		 * Index of the loaded fever skin, -1 when none is loaded; init() resets it.
		 */
		private int currFeverSkinIdx;
		public GAImg imgCurrFeverSkin;
		
		public GAImg imgFeverGageBg;
		public GAImg imgFeverGage;
		/**
		 * Fever counter font, built in init() from ten digit glyphs.
		 */
		public GAImageText imgTextFeverNumber;
		public GAImg imgFeverStartNumber;
		public GAImg imgFeverStartStr;
		
		
		/**
		 * Allocates the two six-slot arrays once per holder; init() only fills the slots, and
		 * end() clears them.
		 */
		public ComboRsc()
		{
			comboGaecColor = Color.rgb(254, 125, 20);
			imgComboNums = new GAImg[6];
			imgComboTexts = new GAImg[6];
		}
		
		public void init()
		{
			// 막대 그래프
			imgBGCombo = imgMgr.makeImage(res, R.drawable.icon_ingame_gaugebar_02);
			// 막대 안에 콤보 게이지
			imgComboGage = imgMgr.makeImage(res, R.drawable.icon_ingame_combogauge);
			// 막대 안에 표시되는 숫자
			imgComboMenuNumber = imgMgr.makeImage(res, R.drawable.num_ingame_gaugebar);
			// 여기서부터는 콤보 이펙트 오브젝트
			imgComboNum = imgMgr.makeImage(res, R.drawable.combo_font_01);
			imgComboText = imgMgr.makeImage(res, R.drawable.combo_font_02);
			// Slots 0 to 5 map to num_ingame_combo_01 to 06: file numbers start at one, slots
			// start at zero.
			imgComboNums[0] = imgMgr.makeImage(res, R.drawable.num_ingame_combo_01);
			imgComboNums[1] = imgMgr.makeImage(res, R.drawable.num_ingame_combo_02);
			imgComboNums[2] = imgMgr.makeImage(res, R.drawable.num_ingame_combo_03);
			imgComboNums[3] = imgMgr.makeImage(res, R.drawable.num_ingame_combo_04);
			imgComboNums[4] = imgMgr.makeImage(res, R.drawable.num_ingame_combo_05);
			imgComboNums[5] = imgMgr.makeImage(res, R.drawable.num_ingame_combo_06);
			
			imgComboTexts[0] = imgMgr.makeImage(res, R.drawable.font_ingame_combo_01);
			imgComboTexts[1] = imgMgr.makeImage(res, R.drawable.font_ingame_combo_02);
			imgComboTexts[2] = imgMgr.makeImage(res, R.drawable.font_ingame_combo_03);
			imgComboTexts[3] = imgMgr.makeImage(res, R.drawable.font_ingame_combo_04);
			imgComboTexts[4] = imgMgr.makeImage(res, R.drawable.font_ingame_combo_05);
			imgComboTexts[5] = imgMgr.makeImage(res, R.drawable.font_ingame_combo_06);
			
			imgFeverBG = imgMgr.makeImage(res, R.drawable.bg_ingame_feverskin);
			
			// 피버 게이지 및 카운팅
			imgFeverGageBg = imgMgr.makeImage(res, R.drawable.icon_ingame_gaugebar_01);
			imgFeverGage = imgMgr.makeImage(res, R.drawable.icon_ingame_fevergauge);
			
			// Builds a character-to-image table: each add() binds one character to a glyph, and
			// GAImageText draws strings from it. Only '0' to '9' are bound here, so the fever
			// counter has glyphs for digit strings only.
			GAImageText.SrcData imgTextFeverNumberSrcData = new GAImageText.SrcData();
										
			imgTextFeverNumberSrcData.add( '0', imgMgr.makeImage(R.drawable.num_fevergauge_map_01));
			imgTextFeverNumberSrcData.add( '1', imgMgr.makeImage(R.drawable.num_fevergauge_map_02));
			imgTextFeverNumberSrcData.add( '2', imgMgr.makeImage(R.drawable.num_fevergauge_map_03));
			imgTextFeverNumberSrcData.add( '3', imgMgr.makeImage(R.drawable.num_fevergauge_map_04));
			imgTextFeverNumberSrcData.add( '4', imgMgr.makeImage(R.drawable.num_fevergauge_map_05));
			imgTextFeverNumberSrcData.add( '5', imgMgr.makeImage(R.drawable.num_fevergauge_map_06));
			imgTextFeverNumberSrcData.add( '6', imgMgr.makeImage(R.drawable.num_fevergauge_map_07));
			imgTextFeverNumberSrcData.add( '7', imgMgr.makeImage(R.drawable.num_fevergauge_map_08));
			imgTextFeverNumberSrcData.add( '8', imgMgr.makeImage(R.drawable.num_fevergauge_map_09));
			imgTextFeverNumberSrcData.add( '9', imgMgr.makeImage(R.drawable.num_fevergauge_map_10));
			// The glyph table is handed to GAImageText, which end() destroys as one object.
			imgTextFeverNumber = new GAImageText(imgTextFeverNumberSrcData);
			
			// FEVER!! 나올때 보여줄 이미지...
			imgFeverStartNumber = imgMgr.makeImage(res, R.drawable.num_ingame_fantastic);
			imgFeverStartStr = imgMgr.makeImage(res, R.drawable.font_ingame_fever);

			// Same lazy-skin scheme as BackgroundRsc: -1 forces the first getFeverSkin() call to
			// load.
			currFeverSkinIdx = -1;
			feverSkinRscIDs = new int[10];
			feverSkinRscIDs[0] = R.drawable.skin_fever_01;
			feverSkinRscIDs[1] = R.drawable.skin_fever_02;
			feverSkinRscIDs[2] = R.drawable.skin_fever_03;
			feverSkinRscIDs[3] = R.drawable.skin_fever_04;
			feverSkinRscIDs[4] = R.drawable.skin_fever_05;
			feverSkinRscIDs[5] = R.drawable.skin_fever_06;
			feverSkinRscIDs[6] = R.drawable.skin_fever_07;
			feverSkinRscIDs[7] = R.drawable.skin_fever_08;
			feverSkinRscIDs[8] = R.drawable.skin_fever_09;
			feverSkinRscIDs[9] = R.drawable.skin_fever_10;
		}
		
		
		
		/**
		 * Every field is null-checked before destroy and nulled after, so end() may run twice, or
		 * before init(), without destroying anything twice.
		 */
		public void end()
		{
			if (imgBGCombo != null)
			{
				imgBGCombo.destroy();
				imgBGCombo = null;
			}
			if (imgComboGage != null)
			{
				imgComboGage.destroy();
				imgComboGage = null;
			}
			if (imgComboMenuNumber != null)
			{
				imgComboMenuNumber.destroy();
				imgComboMenuNumber = null;
			}
			if (imgComboNum != null)
			{
				imgComboNum.destroy();
				imgComboNum = null;
			}
			if (imgComboText != null)
			{
				imgComboText.destroy();
				imgComboText = null;
			}
			
			// Array slots are freed one by one; the loop bound 6 matches the size set in the
			// constructor.
			if (imgComboNums != null)
			{
				for (int i = 0; i < 6; i++)
				{
					if (imgComboNums[i] != null)
					{
						imgComboNums[i].destroy();
						imgComboNums[i] = null;
					}
				}
				imgComboNums = null;
			}
			if (imgComboTexts != null)
			{
				for (int i = 0; i < 6; i++)
				{
					if (imgComboTexts[i] != null)
					{
						imgComboTexts[i].destroy();
						imgComboTexts[i] = null;
					}
				}
				imgComboTexts = null;
			}
			
			if (imgFeverBG != null)
			{
				imgFeverBG.destroy();
				imgFeverBG = null;
			}
			if (imgFeverGageBg != null)
			{
				imgFeverGageBg.destroy();
				imgFeverGageBg = null;
			}
			if (imgFeverGage != null)
			{
				imgFeverGage.destroy();
				imgFeverGage = null;
			}
			if (imgTextFeverNumber != null)
			{
				imgTextFeverNumber.destroy();
				imgTextFeverNumber = null;
			}
			if (imgFeverStartNumber != null)
			{
				imgFeverStartNumber.destroy();
				imgFeverStartNumber = null;
			}
			if (imgFeverStartStr != null)
			{
				imgFeverStartStr.destroy();
				imgFeverStartStr = null;
			}
			if (imgFeverStartStr != null)
			{
				imgFeverStartStr.destroy();
				imgFeverStartStr = null;
			}
			if (imgCurrFeverSkin != null)
			{
				imgCurrFeverSkin.destroy();
				imgCurrFeverSkin = null;
			}
		}

		/**
		 * Mirrors getBGSkin() for fever skins. Example: getFeverSkin(0) loads skin_fever_01, and
		 * getFeverSkin(0) again returns it; getFeverSkin(9) then destroys it and loads
		 * skin_fever_10. An idx outside 0 to 9 throws ArrayIndexOutOfBoundsException, and the
		 * previously returned image is destroyed on any switch.
		 */
		public GAImg getFeverSkin(int idx)
		{
			if (currFeverSkinIdx != idx)
			{
				currFeverSkinIdx = idx;
				
				if (imgCurrFeverSkin != null)
				{
					imgCurrFeverSkin.destroy();
				}
				imgCurrFeverSkin = imgMgr.makeImage(res, feverSkinRscIDs[currFeverSkinIdx]);
			}
			return imgCurrFeverSkin;
		}
	}
	
	
	/**
	 * Time bar frame, fill levels, number images, a fever flame animation, two page icons, and a
	 * set of three phase images per time skin.
	 */
	public class TimeBarRsc
	{
		/**
		 * Phase constants are the first index into timeSkinRscIDs and the slot index into
		 * imgIcons.
		 */
		public static final int TIME_SKIN_PHASE_1 	= 0;
		public static final int TIME_SKIN_PHASE_2 	= 1;
		public static final int TIME_SKIN_PHASE_3 	= 2;
		
		/**
		 * Number of phases; it sizes the ID table's first dimension and bounds the icon loop in
		 * getTimeSkin().
		 */
		public static final int TIME_SKIN_PHASE_MAX = 3;


		public GAImg imgBG;
		public GAImg imgBarBG;
		public GAImg imgBarHigh;
		public GAImg imgBarMiddle;
		public GAImg imgBarLow;
		public GAImg imgNumberMap;
		public GAImg imgNumberTimer;

		public GAImg imgGBLBonusPageIcon;
		public GAImg imgOneMinutePageIcon;
		
		
		public GAAni aniFeverFlame;
		
		
		/**
		 * Table of drawable IDs indexed [phase][skin]. In timeskin_SS_PP, SS is the skin index
		 * plus one and PP is the phase plus one; for example, [TIME_SKIN_PHASE_2][4] holds
		 * timeskin_05_02.
		 */
		int[][] timeSkinRscIDs;
		int currTimeSkinIdx;
		/**
		 * Current skin's image for each of the three phases; getTimeSkin() replaces them as a set.
		 */
		public GAImg[] imgIcons;
		
		
		
		public void init()
		{
			imgBG = imgMgr.makeImage(res, R.drawable.bg_ingame_timebar);
			imgBarBG = imgMgr.makeImage(res, R.drawable.ingame_timebar_01);
			imgBarHigh = imgMgr.makeImage(res, R.drawable.ingame_timebar_02);
			imgBarMiddle = imgMgr.makeImage(res, R.drawable.ingame_timebar_03);
			imgBarLow = imgMgr.makeImage(res, R.drawable.ingame_timebar_04);
			imgNumberMap = imgMgr.makeImage(res, R.drawable.num_timebar_map);
			imgNumberTimer = imgMgr.makeImage(res, R.drawable.num_timebar_time);
			
			
			// The fever flame is an animation and is released along with the images in end().
			aniFeverFlame = aniMgr.makeAnimation(R.raw.ani_ui_fever_time_fire);
			
			imgOneMinutePageIcon = imgMgr.makeImage(R.drawable.onemin_1m);
			imgGBLBonusPageIcon = imgMgr.makeImage(res, R.drawable.font_bonus_map);
			imgGBLBonusPageIcon.setAlign(1);
			
			// Three slots, one per phase. They must be allocated here before getTimeSkin() runs,
			// because getTimeSkin() indexes the array directly.
			imgIcons = new GAImg[3];
			// -1 so the first getTimeSkin() call always loads.
			currTimeSkinIdx = -1;
			timeSkinRscIDs = new int[TIME_SKIN_PHASE_MAX][10];
			
			timeSkinRscIDs[TIME_SKIN_PHASE_1][0] = R.drawable.timeskin_01_01;
			timeSkinRscIDs[TIME_SKIN_PHASE_1][1] = R.drawable.timeskin_02_01;
			timeSkinRscIDs[TIME_SKIN_PHASE_1][2] = R.drawable.timeskin_03_01;
			timeSkinRscIDs[TIME_SKIN_PHASE_1][3] = R.drawable.timeskin_04_01;
			timeSkinRscIDs[TIME_SKIN_PHASE_1][4] = R.drawable.timeskin_05_01;
			timeSkinRscIDs[TIME_SKIN_PHASE_1][5] = R.drawable.timeskin_06_01;
			timeSkinRscIDs[TIME_SKIN_PHASE_1][6] = R.drawable.timeskin_07_01;
			timeSkinRscIDs[TIME_SKIN_PHASE_1][7] = R.drawable.timeskin_08_01;
			timeSkinRscIDs[TIME_SKIN_PHASE_1][8] = R.drawable.timeskin_09_01;
			timeSkinRscIDs[TIME_SKIN_PHASE_1][9] = R.drawable.timeskin_10_01;
			
			timeSkinRscIDs[TIME_SKIN_PHASE_2][0] = R.drawable.timeskin_01_02;
			timeSkinRscIDs[TIME_SKIN_PHASE_2][1] = R.drawable.timeskin_02_02;
			timeSkinRscIDs[TIME_SKIN_PHASE_2][2] = R.drawable.timeskin_03_02;
			timeSkinRscIDs[TIME_SKIN_PHASE_2][3] = R.drawable.timeskin_04_02;
			timeSkinRscIDs[TIME_SKIN_PHASE_2][4] = R.drawable.timeskin_05_02;
			timeSkinRscIDs[TIME_SKIN_PHASE_2][5] = R.drawable.timeskin_06_02;
			timeSkinRscIDs[TIME_SKIN_PHASE_2][6] = R.drawable.timeskin_07_02;
			timeSkinRscIDs[TIME_SKIN_PHASE_2][7] = R.drawable.timeskin_08_02;
			timeSkinRscIDs[TIME_SKIN_PHASE_2][8] = R.drawable.timeskin_09_02;
			timeSkinRscIDs[TIME_SKIN_PHASE_2][9] = R.drawable.timeskin_10_02;
			
			timeSkinRscIDs[TIME_SKIN_PHASE_3][0] = R.drawable.timeskin_01_03;
			timeSkinRscIDs[TIME_SKIN_PHASE_3][1] = R.drawable.timeskin_02_03;
			timeSkinRscIDs[TIME_SKIN_PHASE_3][2] = R.drawable.timeskin_03_03;
			timeSkinRscIDs[TIME_SKIN_PHASE_3][3] = R.drawable.timeskin_04_03;
			timeSkinRscIDs[TIME_SKIN_PHASE_3][4] = R.drawable.timeskin_05_03;
			timeSkinRscIDs[TIME_SKIN_PHASE_3][5] = R.drawable.timeskin_06_03;
			timeSkinRscIDs[TIME_SKIN_PHASE_3][6] = R.drawable.timeskin_07_03;
			timeSkinRscIDs[TIME_SKIN_PHASE_3][7] = R.drawable.timeskin_08_03;
			timeSkinRscIDs[TIME_SKIN_PHASE_3][8] = R.drawable.timeskin_09_03;
			timeSkinRscIDs[TIME_SKIN_PHASE_3][9] = R.drawable.timeskin_10_03;
		}
		

		public void end()
		{
			if (imgBG != null)
			{
				imgBG.destroy();
				imgBG = null;
			}
			if (imgBarBG != null)
			{
				imgBarBG.destroy();
				imgBarBG = null;
			}
			if (imgBarHigh != null)
			{
				imgBarHigh.destroy();
				imgBarHigh = null;
			}
			if (imgBarMiddle != null)
			{
				imgBarMiddle.destroy();
				imgBarMiddle = null;
			}
			if (imgBarLow != null)
			{
				imgBarLow.destroy();
				imgBarLow = null;
			}
			if (imgNumberMap != null)
			{
				imgNumberMap.destroy();
				imgNumberMap = null;
			}
			if (imgNumberTimer != null)
			{
				imgNumberTimer.destroy();
				imgNumberTimer = null;
			}
			if (aniFeverFlame != null)
			{
				aniFeverFlame.destroy();
				aniFeverFlame = null;
			}
			if (imgOneMinutePageIcon != null)
			{
				imgOneMinutePageIcon.destroy();
				imgOneMinutePageIcon = null;
			}
			if (imgGBLBonusPageIcon != null)
			{
				imgGBLBonusPageIcon.destroy();
				imgGBLBonusPageIcon = null;
			}

			
			if (imgIcons != null)
			{
				for (int i = 0; i < 3; i++)
				{
					if (imgIcons[i] != null)
					{
						imgIcons[i].destroy();
						imgIcons[i] = null;
					}
				}
				imgIcons = null;
			}
		}
		

		/**
		 * Loads all three phase images for skin idx when it differs from the cached index, then
		 * returns the holder's own array. Example: getTimeSkin(2) loads timeskin_03_01,
		 * timeskin_03_02 and timeskin_03_03 into slots 0, 1 and 2. Because the array itself is
		 * returned, a later call with another index changes the contents a caller already holds.
		 * idx must be 0 to 9.
		 */
		public GAImg[] getTimeSkin(int idx)
		{
			if (currTimeSkinIdx != idx)
			{
				currTimeSkinIdx = idx;
				
				for (int i = 0; i < TIME_SKIN_PHASE_MAX; i++)
				{
					// Each phase image is released just before its replacement is made, so the old
					// and new sets never coexist in full.
					if (imgIcons[i] != null)
					{
						imgIcons[i].destroy();
						imgIcons[i] = null;
					}
					imgIcons[i] = imgMgr.makeImage(res, timeSkinRscIDs[i][currTimeSkinIdx]);
				}
			}
			return imgIcons;
		}
	}

	
	/**
	 * Score background and label, three digit fonts, seven bonus icons with a shared disabled
	 * icon, seven bonus titles, and the remaining-tile icons.
	 */
	public class ScoreFieldRsc
	{
		public GAImg imgScoreBg;
		public GAImg imgGameScoreLabel;
		/**
		 * Digit font built from the score1 images.
		 */
		public GAImageText imgTextScoreEffect;
		public GAImageText imgScoreEffectFont;
		public GAImageText imgMahjongRemainFont;
		
		public GAImg[] imgBonusBg;
		public GAImg imgBonusDisabled;
		public GAImg[] imgBonusStr;
		
		public GAImg imgMahjongIcon;
		public GAImg imgMahjongNumberSign;

		
		public GAImg imgMahjongMinuteModeIcon;
		
		
		
		public void init()
		{
			imgScoreBg = imgMgr.makeImage(R.drawable.bg_ingame_score);
			imgGameScoreLabel = imgMgr.makeImage(R.drawable.font_ingame_score);

			// Glyph table for imgTextScoreEffect, built from the score1 digit images.
			GAImageText.SrcData imgTextScoreSrcData = new GAImageText.SrcData();
			
			imgTextScoreSrcData.add( '0', imgMgr.makeImage(R.drawable.num_ingame_score1_01));
			imgTextScoreSrcData.add( '1', imgMgr.makeImage(R.drawable.num_ingame_score1_02));
			imgTextScoreSrcData.add( '2', imgMgr.makeImage(R.drawable.num_ingame_score1_03));
			imgTextScoreSrcData.add( '3', imgMgr.makeImage(R.drawable.num_ingame_score1_04));
			imgTextScoreSrcData.add( '4', imgMgr.makeImage(R.drawable.num_ingame_score1_05));
			imgTextScoreSrcData.add( '5', imgMgr.makeImage(R.drawable.num_ingame_score1_06));
			imgTextScoreSrcData.add( '6', imgMgr.makeImage(R.drawable.num_ingame_score1_07));
			imgTextScoreSrcData.add( '7', imgMgr.makeImage(R.drawable.num_ingame_score1_08));
			imgTextScoreSrcData.add( '8', imgMgr.makeImage(R.drawable.num_ingame_score1_09));
			imgTextScoreSrcData.add( '9', imgMgr.makeImage(R.drawable.num_ingame_score1_10));
			
			imgTextScoreEffect = new GAImageText(imgTextScoreSrcData);
			
			// The second digit set, from the score2 images, goes to imgScoreEffectFont.
			GAImageText.SrcData imgTextScoreEffectSrcData = new GAImageText.SrcData();
			
			imgTextScoreEffectSrcData.add( '0', imgMgr.makeImage(R.drawable.num_ingame_score2_01));
			imgTextScoreEffectSrcData.add( '1', imgMgr.makeImage(R.drawable.num_ingame_score2_02));
			imgTextScoreEffectSrcData.add( '2', imgMgr.makeImage(R.drawable.num_ingame_score2_03));
			imgTextScoreEffectSrcData.add( '3', imgMgr.makeImage(R.drawable.num_ingame_score2_04));
			imgTextScoreEffectSrcData.add( '4', imgMgr.makeImage(R.drawable.num_ingame_score2_05));
			imgTextScoreEffectSrcData.add( '5', imgMgr.makeImage(R.drawable.num_ingame_score2_06));
			imgTextScoreEffectSrcData.add( '6', imgMgr.makeImage(R.drawable.num_ingame_score2_07));
			imgTextScoreEffectSrcData.add( '7', imgMgr.makeImage(R.drawable.num_ingame_score2_08));
			imgTextScoreEffectSrcData.add( '8', imgMgr.makeImage(R.drawable.num_ingame_score2_09));
			imgTextScoreEffectSrcData.add( '9', imgMgr.makeImage(R.drawable.num_ingame_score2_10));

			imgScoreEffectFont = new GAImageText(imgTextScoreEffectSrcData);
			
			// Remaining-tile font: the ten digits plus three extra keys, so a string such as
			// "12/40" draws digit glyphs around the slash glyph.
			GAImageText.SrcData imgMahjongRemainFontSrcData = new GAImageText.SrcData();
			
			imgMahjongRemainFontSrcData.add( '0', imgMgr.makeImage(R.drawable.num_ingame_remaincard_01));
			imgMahjongRemainFontSrcData.add( '1', imgMgr.makeImage(R.drawable.num_ingame_remaincard_02));
			imgMahjongRemainFontSrcData.add( '2', imgMgr.makeImage(R.drawable.num_ingame_remaincard_03));
			imgMahjongRemainFontSrcData.add( '3', imgMgr.makeImage(R.drawable.num_ingame_remaincard_04));
			imgMahjongRemainFontSrcData.add( '4', imgMgr.makeImage(R.drawable.num_ingame_remaincard_05));
			imgMahjongRemainFontSrcData.add( '5', imgMgr.makeImage(R.drawable.num_ingame_remaincard_06));
			imgMahjongRemainFontSrcData.add( '6', imgMgr.makeImage(R.drawable.num_ingame_remaincard_07));
			imgMahjongRemainFontSrcData.add( '7', imgMgr.makeImage(R.drawable.num_ingame_remaincard_08));
			imgMahjongRemainFontSrcData.add( '8', imgMgr.makeImage(R.drawable.num_ingame_remaincard_09));
			imgMahjongRemainFontSrcData.add( '9', imgMgr.makeImage(R.drawable.num_ingame_remaincard_10));
			imgMahjongRemainFontSrcData.add( '/', imgMgr.makeImage(R.drawable.font_ingame_remaincard));
			// 'I' draws the onemin_infinite image, and the Hangul character '패' draws the
			// remaining-card icon; callers must put these exact characters in the string to get
			// those images.
			imgMahjongRemainFontSrcData.add( 'I', imgMgr.makeImage(R.drawable.onemin_infinite));
			imgMahjongRemainFontSrcData.add( '패', imgMgr.makeImage(R.drawable.icon_ingame_remaincard));
			imgMahjongRemainFont = new GAImageText(imgMahjongRemainFontSrcData);

			// Seven bonus icons: slot k comes from icon_peltaria_0(k+1). icon_peltaria_00 is kept
			// separately as the disabled form rather than in slot 0.
			imgBonusBg = new GAImg[7];
			imgBonusBg[0] = imgMgr.makeImage(R.drawable.icon_peltaria_01);
			imgBonusBg[1] = imgMgr.makeImage(R.drawable.icon_peltaria_02);
			imgBonusBg[2] = imgMgr.makeImage(R.drawable.icon_peltaria_03);
			imgBonusBg[3] = imgMgr.makeImage(R.drawable.icon_peltaria_04);
			imgBonusBg[4] = imgMgr.makeImage(R.drawable.icon_peltaria_05);
			imgBonusBg[5] = imgMgr.makeImage(R.drawable.icon_peltaria_06);
			imgBonusBg[6] = imgMgr.makeImage(R.drawable.icon_peltaria_07);
			imgBonusDisabled = imgMgr.makeImage(R.drawable.icon_peltaria_00);

			// Seven bonus title images, using the same slot numbering as imgBonusBg.
			imgBonusStr = new GAImg[7];
			imgBonusStr[0] = imgMgr.makeImage(R.drawable.font_peltaria_01);
			imgBonusStr[1] = imgMgr.makeImage(R.drawable.font_peltaria_02);
			imgBonusStr[2] = imgMgr.makeImage(R.drawable.font_peltaria_03);
			imgBonusStr[3] = imgMgr.makeImage(R.drawable.font_peltaria_04);
			imgBonusStr[4] = imgMgr.makeImage(R.drawable.font_peltaria_05);
			imgBonusStr[5] = imgMgr.makeImage(R.drawable.font_peltaria_06);
			imgBonusStr[6] = imgMgr.makeImage(R.drawable.font_peltaria_07);
			
			// These three drawables are also glyphs in imgMahjongRemainFont; separate makeImage
			// calls give standalone references for drawing outside the font.
			imgMahjongIcon = imgMgr.makeImage(R.drawable.icon_ingame_remaincard);
			imgMahjongNumberSign = imgMgr.makeImage(R.drawable.font_ingame_remaincard);
			imgMahjongMinuteModeIcon = imgMgr.makeImage(R.drawable.onemin_infinite);
		}

		
		/**
		 * Fonts are released as whole GAImageText objects; the array loops use bound 7 to match
		 * the allocations in init().
		 */
		public void end()
		{
			if (imgScoreBg != null)
			{
				imgScoreBg.destroy();
				imgScoreBg = null;
			}
			if (imgGameScoreLabel != null)
			{
				imgGameScoreLabel.destroy();
				imgGameScoreLabel = null;
			}
			if (imgTextScoreEffect != null)
			{
				imgTextScoreEffect.destroy();
				imgTextScoreEffect = null;
			}
			if (imgScoreEffectFont != null)
			{
				imgScoreEffectFont.destroy();
				imgScoreEffectFont = null;
			}
			if (imgMahjongRemainFont != null)
			{
				imgMahjongRemainFont.destroy();
				imgMahjongRemainFont = null;
			}

			if (imgBonusBg != null)
			{
				for (int i = 0; i < 7; i++)
				{
					if (imgBonusBg[i] != null)
					{
						imgBonusBg[i].destroy();
						imgBonusBg[i] = null;
					}
				}
				imgBonusBg = null;
			}
			if (imgBonusDisabled != null)
			{
				imgBonusDisabled.destroy();
				imgBonusDisabled = null;
			}
			
			if (imgBonusStr != null)
			{
				for (int i = 0; i < 7; i++)
				{
					if (imgBonusStr[i] != null)
					{
						imgBonusStr[i].destroy();
						imgBonusStr[i] = null;
					}
				}
				imgBonusStr = null;
			}
			if (imgMahjongIcon != null)
			{
				imgMahjongIcon.destroy();
				imgMahjongIcon = null;
			}
			if (imgMahjongNumberSign != null)
			{
				imgMahjongNumberSign.destroy();
				imgMahjongNumberSign = null;
			}
			if (imgMahjongMinuteModeIcon != null)
			{
				imgMahjongMinuteModeIcon.destroy();
				imgMahjongMinuteModeIcon = null;
			}
		}

		
		
	}
	
	
	/**
	 * Five line images, delete_line_01 to 05, in slots 0 to 4.
	 */
	public class ConnectionLineRsc
	{
		public GAImg[] imgLinePoints;

		public void init()
		{
			// The array is created in init(), so the field is null before init() and after end().
			imgLinePoints = new GAImg[5];
			imgLinePoints[0] = imgMgr.makeImage(res, R.drawable.delete_line_01);
			imgLinePoints[1] = imgMgr.makeImage(res, R.drawable.delete_line_02);
			imgLinePoints[2] = imgMgr.makeImage(res, R.drawable.delete_line_03);
			imgLinePoints[3] = imgMgr.makeImage(res, R.drawable.delete_line_04);
			imgLinePoints[4] = imgMgr.makeImage(res, R.drawable.delete_line_05);
		}
		
		public void end()
		{
			if (imgLinePoints != null)
			{
				for (int i = 0; i < 5; i++)
				{
					if (imgLinePoints[i] != null)
					{
						imgLinePoints[i].destroy();
						imgLinePoints[i] = null;
					}
				}
				imgLinePoints = null;
			}
		}
		

	}

	
	/**
	 * Tile graphics: card backs, 102 tile faces, special and bonus tiles, and overlays for
	 * selection, ice and stone states, plus item and cookie pick-up animations.
	 */
	public class MahjongRsc
	{
		
		public GAImg imgMahjongBG;
		public GAImg imgMahjongBGDown;
		
		public GAImg imgMahjongRegenS;
		public GAImg imgMahjongRegenM;
		public GAImg imgMahjongUnder;
		public GAImg imgMahjongUnderDown;
		
		public GAImg imgMahjongSelected;
		
		public GAImg[] imgMahjongPics;
		public GAImg imgMahjongGiftBox;
		public GAImg imgMahjongMedal;
		
		
		
		public GAImg[] imgMahjongFake;
		public GAImg[] imgMahjongBonusStart;
		public GAImg[] imgBonusMahjong;
		public GAImg[] imgMahjongSp;
		public GAImg[] imgMahjongPoint;
		public GAImg imgMahjongFever;
		public GAImg imgMahjongUnknown;
		
		
		
		public GAImg imgIceBroken01;
		public GAImg imgIceBroken02;
		
		public GAImg imgStoneNormal;
		public GAImg imgStoneBroken1;
		public GAImg imgStoneBroken2;
		
		public GAAni[] aniGetItem;
		public GAAni[] aniCookieGetEffects;
		
		
		
		
		public void init()
		{
			// One alignment value is shared by every tile image below, so faces, backs and
			// overlays are all positioned by the same rule.
			int align = 5;
			
			imgMahjongBG = imgMgr.makeImage(res, R.drawable.game_card_bg);
			imgMahjongBG.setAlign(align);
			
			// Same drawable as imgMahjongBG, fetched by a second makeImage call so that scale 1.3
			// is set on this reference only.
			imgMahjongBGDown = imgMgr.makeImage(res, R.drawable.game_card_bg);
			imgMahjongBGDown.setScale(1.3f);
			imgMahjongBGDown.setAlign(align);
			
			// Number of tile faces. The fill below must write exactly this many slots: the align
			// loop later dereferences every slot up to maxKind, and end() frees with a literal 102
			// that must be changed along with it.
			int maxKind = 102;
			imgMahjongPics = new GAImg[maxKind];	
			imgMahjongGiftBox = imgMgr.makeImage(res, R.drawable.card_01);
			imgMahjongMedal = imgMgr.makeImage(res, R.drawable.card_02);

			
			imgMahjongFake = new GAImg[3];
			imgMahjongBonusStart = new GAImg[7];
			imgBonusMahjong = new GAImg[9];
			imgMahjongSp = new GAImg[8];
			imgMahjongPoint = new GAImg[9];
			imgMahjongUnknown = imgMgr.makeImage(res, R.drawable.cha_goblin_07);
			
			
			L.usedHeap("used(MahjongRsc:init() 01)");

			
			// Running slot counter. After the 102 fills it equals maxKind, and it is then reused
			// as the loop variable below.
			int i = 0;
			
			// Slot n holds icon_pair_(n+1): slot 0 is icon_pair_001, and slot 101 is
			// icon_pair_102.
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_001);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_002);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_003);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_004);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_005);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_006);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_007);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_008);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_009);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_010);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_011);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_012);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_013);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_014);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_015);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_016);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_017);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_018);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_019);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_020);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_021);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_022);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_023);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_024);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_025);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_026);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_027);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_028);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_029);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_030);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_031);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_032);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_033);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_034);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_035);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_036);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_037);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_038);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_039);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_040);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_041);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_042);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_043);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_044);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_045);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_046);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_047);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_048);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_049);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_050);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_051);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_052);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_053);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_054);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_055);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_056);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_057);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_058);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_059);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_060);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_061);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_062);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_063);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_064);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_065);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_066);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_067);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_068);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_069);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_070);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_071);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_072);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_073);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_074);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_075);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_076);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_077);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_078);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_079);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_080);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_081);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_082);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_083);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_084);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_085);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_086);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_087);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_088);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_089);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_090);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_091);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_092);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_093);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_094);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_095);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_096);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_097);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_098);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_099);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_100);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_101);
			imgMahjongPics[i++] = imgMgr.makeImage(res, R.drawable.icon_pair_102);
			
			
			// Three fake-tile images in slots 0 to 2.
			imgMahjongFake[0] = 		imgMgr.makeImage(res, R.drawable.ef_penguin_08);
			imgMahjongFake[1] = 		imgMgr.makeImage(res, R.drawable.ef_penguin_09);
			imgMahjongFake[2] = 		imgMgr.makeImage(res, R.drawable.ef_penguin_10);

			// Seven bonus-start tiles; slot k uses icon_bonus_0(k+1).
			imgMahjongBonusStart[0] = 	imgMgr.makeImage(res, R.drawable.icon_bonus_01);
			imgMahjongBonusStart[1] = 	imgMgr.makeImage(res, R.drawable.icon_bonus_02);
			imgMahjongBonusStart[2] = 	imgMgr.makeImage(res, R.drawable.icon_bonus_03);
			imgMahjongBonusStart[3] = 	imgMgr.makeImage(res, R.drawable.icon_bonus_04);
			imgMahjongBonusStart[4] = 	imgMgr.makeImage(res, R.drawable.icon_bonus_05);
			imgMahjongBonusStart[5] = 	imgMgr.makeImage(res, R.drawable.icon_bonus_06);
			imgMahjongBonusStart[6] = 	imgMgr.makeImage(res, R.drawable.icon_bonus_07);
			
			// Slot order is not file order: slot 0 is icon_bonus_12, slot 5 is icon_bonus_11, and
			// slots 6 to 8 are icons 08 to 10. Code indexing this array depends on the slot order,
			// not on the file numbers.
			imgBonusMahjong[0] = 		imgMgr.makeImage(res, R.drawable.icon_bonus_12);
			imgBonusMahjong[1] = 		imgMgr.makeImage(res, R.drawable.icon_bonus_16);
			imgBonusMahjong[2] = 		imgMgr.makeImage(res, R.drawable.icon_bonus_15);
			imgBonusMahjong[3] = 		imgMgr.makeImage(res, R.drawable.icon_bonus_13);
			imgBonusMahjong[4] = 		imgMgr.makeImage(res, R.drawable.icon_bonus_14);
			imgBonusMahjong[5] = 		imgMgr.makeImage(res, R.drawable.icon_bonus_11);
			imgBonusMahjong[6] = 		imgMgr.makeImage(res, R.drawable.icon_bonus_08);
			imgBonusMahjong[7] = 		imgMgr.makeImage(res, R.drawable.icon_bonus_09);
			imgBonusMahjong[8] = 		imgMgr.makeImage(res, R.drawable.icon_bonus_10);
			
			// Slot k shows multiplier k+2, so slot 7 is x9. EffectRsc keeps the matching
			// animations in the same order, in SP_MAHJONG_MUTIPLY_MAX = 8 slots.
			imgMahjongSp[0] = 			imgMgr.makeImage(res, R.drawable.icon_minute_x2);	// x2
			imgMahjongSp[1] = 			imgMgr.makeImage(res, R.drawable.icon_minute_x3);	// x3
			imgMahjongSp[2] = 			imgMgr.makeImage(res, R.drawable.icon_minute_x4);	// x4
			imgMahjongSp[3] = 			imgMgr.makeImage(res, R.drawable.icon_minute_x5);	// x5
			imgMahjongSp[4] = 			imgMgr.makeImage(res, R.drawable.icon_minute_x6);	// x6
			imgMahjongSp[5] = 			imgMgr.makeImage(res, R.drawable.icon_minute_x7);	// x7
			imgMahjongSp[6] = 			imgMgr.makeImage(res, R.drawable.icon_minute_x8);	// x8
			imgMahjongSp[7] = 			imgMgr.makeImage(res, R.drawable.icon_minute_x9);	// x9
			imgMahjongFever = 			imgMgr.makeImage(res, R.drawable.icon_minute_fever);
			imgMahjongFever.setAlign(align);

			// Slot k stands for (k+1)*1000 points, so slot 4 is 5000. EffectRsc.aniSpMahjongPoint
			// uses the same nine-slot order.
			imgMahjongPoint[0] = 		imgMgr.makeImage(res, R.drawable.icon_minute_01);		// 1000
			imgMahjongPoint[1] = 		imgMgr.makeImage(res, R.drawable.icon_minute_02);		// 2000
			imgMahjongPoint[2] = 		imgMgr.makeImage(res, R.drawable.icon_minute_03);		// 3000
			imgMahjongPoint[3] = 		imgMgr.makeImage(res, R.drawable.icon_minute_04);		// 4000
			imgMahjongPoint[4] = 		imgMgr.makeImage(res, R.drawable.icon_minute_05);		// 5000
			imgMahjongPoint[5] = 		imgMgr.makeImage(res, R.drawable.icon_minute_06);		// 6000
			imgMahjongPoint[6] = 		imgMgr.makeImage(res, R.drawable.icon_minute_07);		// 7000
			imgMahjongPoint[7] = 		imgMgr.makeImage(res, R.drawable.icon_minute_08);		// 8000
			imgMahjongPoint[8] = 		imgMgr.makeImage(res, R.drawable.icon_minute_09);		// 9000
			
			
			// Alignment is applied after all the arrays are filled. Each loop bound equals its
			// array's length, and any slot left null would fail here.
			for (i = 0; i < maxKind; i++)
			{
				imgMahjongPics[i].setAlign(align);
			}
			for (i = 0; i < 7; i++)
			{
				imgMahjongBonusStart[i].setAlign(align);
			}
			for (i = 0; i < 9; i++)
			{
				imgBonusMahjong[i].setAlign(align);
			}
			for (i = 0; i < 8; i++)
			{
				imgMahjongSp[i].setAlign(align);
			}
			for (i = 0; i < 9; i++)
			{
				imgMahjongPoint[i].setAlign(align);
			}
			
			imgMahjongGiftBox.setAlign(align);
			imgMahjongMedal.setAlign(align);

			
			
			
			
			// Two regen card sizes, aligned like the tiles.
			imgMahjongRegenS = imgMgr.makeImage(res, R.drawable.card_s);
			imgMahjongRegenM = imgMgr.makeImage(res, R.drawable.card_m);
			
			imgMahjongRegenS.setAlign(align);
			imgMahjongRegenM.setAlign(align);
			
			
			imgMahjongUnder = imgMgr.makeImage(res, R.drawable.item_shuffle_cards03);			// 카드 밑에 깔리는거.
			imgMahjongUnder.setAlign(align);
			
			// Same image as imgMahjongUnder, loaded again so the 1.3 scale stays on this
			// reference, as with imgMahjongBGDown.
			imgMahjongUnderDown = imgMgr.makeImage(res, R.drawable.item_shuffle_cards03);		// 카드 밑에 깔리는거.
			imgMahjongUnderDown.setScale(1.3f);
			imgMahjongUnderDown.setAlign(align);
			
			

			// Selection overlay; its alignment and alpha are fixed once here at load time.
			imgMahjongSelected = imgMgr.makeImage(res, R.drawable.select_bg);
			imgMahjongSelected.setAlign(align);
			imgMahjongSelected.setAlpha(127);

		
			

			imgIceBroken01 = imgMgr.makeImage(res, R.drawable.ef_slime_10);
			imgIceBroken02 = imgMgr.makeImage(res, R.drawable.ef_slime_11);


			// The two ice images get different alpha values, 192 and 127, set once at load time.
			imgIceBroken01.setAlign(align);
			imgIceBroken01.setAlpha(192);
			imgIceBroken02.setAlign(align);
			imgIceBroken02.setAlpha(127);
			
			// Three stone stages, normal and then two broken states, aligned like the tiles.
			imgStoneNormal = imgMgr.makeImage(res, R.drawable.game_card_stone01);
			imgStoneBroken1 = imgMgr.makeImage(res, R.drawable.game_card_stone02);
			imgStoneBroken2 = imgMgr.makeImage(res, R.drawable.game_card_stone03);
			
			imgStoneNormal.setAlign(align);
			imgStoneBroken1.setAlign(align);
			imgStoneBroken2.setAlign(align);
			
			
			
			imgMahjongUnknown.setAlign(align);
			
			aniCookieGetEffects = new GAAni[3];
			aniCookieGetEffects[0] = aniMgr.makeAnimation(R.raw.ani_cookie_1);
			aniCookieGetEffects[1] = aniMgr.makeAnimation(R.raw.ani_cookie_2);
			aniCookieGetEffects[2] = aniMgr.makeAnimation(R.raw.ani_cookie_3);
			
			// Five pick-up animations in the order eraser, time, bomb, hint, shuffle. This is the
			// same order as ItemRsc.imgIcons, so one item index selects both.
			aniGetItem = new GAAni[5];
			aniGetItem[0] = aniMgr.makeAnimation(R.raw.ani_ef_bonusmission_eraser);
			aniGetItem[1] = aniMgr.makeAnimation(R.raw.ani_ef_bonusmission_time);
			aniGetItem[2] = aniMgr.makeAnimation(R.raw.ani_ef_bonusmission_bomb);
			aniGetItem[3] = aniMgr.makeAnimation(R.raw.ani_ef_bonusmission_hint);
			aniGetItem[4] = aniMgr.makeAnimation(R.raw.ani_ef_bonusmission_shuffle);
			
			
			L.usedHeap("used(MahjongRsc:init() 02)");
		}



		/**
		 * Frees everything init() made. Each array loop bound is a literal (102, 3, 7, 9, 8, 9, 3,
		 * 5, in order) that has to track the allocation size in init().
		 */
		public void end()
		{
			if (imgMahjongBG != null)
			{
				imgMahjongBG.destroy();
				imgMahjongBG = null;
			}
			if (imgMahjongBGDown != null)
			{
				imgMahjongBGDown.destroy();
				imgMahjongBGDown = null;
			}
			if (imgMahjongPics != null)
			{
				for (int i = 0; i < 102; i++)
				{
					if (imgMahjongPics[i] != null)
					{
						imgMahjongPics[i].destroy();
						imgMahjongPics[i] = null;
					}
				}
				imgMahjongPics = null;
			}
			if (imgMahjongGiftBox != null)
			{
				imgMahjongGiftBox.destroy();
				imgMahjongGiftBox = null;
			}
			if (imgMahjongMedal != null)
			{
				imgMahjongMedal.destroy();
				imgMahjongMedal = null;
			}
			
			if (imgMahjongFake != null)
			{
				for (int i = 0; i < 3; i++)
				{
					if (imgMahjongFake[i] != null)
					{
						imgMahjongFake[i].destroy();
						imgMahjongFake[i] = null;
					}
				}
				imgMahjongFake = null;
			}
			if (imgMahjongBonusStart != null)
			{
				for (int i = 0; i < 7; i++)
				{
					if (imgMahjongBonusStart[i] != null)
					{
						imgMahjongBonusStart[i].destroy();
						imgMahjongBonusStart[i] = null;
					}
				}
				imgMahjongBonusStart = null;
			}
			if (imgBonusMahjong != null)
			{
				for (int i = 0; i < 9; i++)
				{
					if (imgBonusMahjong[i] != null)
					{
						imgBonusMahjong[i].destroy();
						imgBonusMahjong[i] = null;
					}
				}
				imgBonusMahjong = null;
			}
			if (imgMahjongSp != null)
			{
				for (int i = 0; i < 8; i++)
				{
					if (imgMahjongSp[i] != null)
					{
						imgMahjongSp[i].destroy();
						imgMahjongSp[i] = null;
					}
				}
				imgMahjongSp = null;
			}
			if (imgMahjongFever != null)
			{
				imgMahjongFever.destroy();
				imgMahjongFever = null;
			}
			
			if (imgMahjongPoint != null)
			{
				for (int i = 0; i < 9; i++)
				{
					if (imgMahjongPoint[i] != null)
					{
						imgMahjongPoint[i].destroy();
						imgMahjongPoint[i] = null;
					}
				}
				imgMahjongPoint = null;
			}
			if (imgMahjongUnknown != null)
			{
				imgMahjongUnknown.destroy();
				imgMahjongUnknown = null;
			}
			
			
			if (imgMahjongRegenS != null)
			{
				imgMahjongRegenS.destroy();
				imgMahjongRegenS = null;
			}
			if (imgMahjongRegenM != null)
			{
				imgMahjongRegenM.destroy();
				imgMahjongRegenM = null;
			}
			if (imgMahjongUnder != null)
			{
				imgMahjongUnder.destroy();
				imgMahjongUnder = null;
			}
			if (imgMahjongUnderDown != null)
			{
				imgMahjongUnderDown.destroy();
				imgMahjongUnderDown = null;
			}
			
			if (imgMahjongSelected != null)
			{
				imgMahjongSelected.destroy();
				imgMahjongSelected = null;
			}
			
			if (imgIceBroken01 != null)
			{
				imgIceBroken01.destroy();
				imgIceBroken01 = null;
			}
			if (imgIceBroken02 != null)
			{
				imgIceBroken02.destroy();
				imgIceBroken02 = null;
			}
			
			
			if (imgStoneNormal != null)
			{
				imgStoneNormal.destroy();
				imgStoneNormal = null;
			}
			if (imgStoneBroken1 != null)
			{
				imgStoneBroken1.destroy();
				imgStoneBroken1 = null;
			}
			if (imgStoneBroken2 != null)
			{
				imgStoneBroken2.destroy();
				imgStoneBroken2 = null;
			}

			
			
			if (aniCookieGetEffects != null)
			{
				for (int i = 0; i < 3; i++)
				{
					if (aniCookieGetEffects[i] != null)
					{
						aniCookieGetEffects[i].destroy();
						aniCookieGetEffects[i] = null;
					}
				}
				aniCookieGetEffects = null;
			}
			if (aniGetItem != null)
			{
				for (int i = 0; i < 5; i++)
				{
					if (aniGetItem[i] != null)
					{
						aniGetItem[i].destroy();
						aniGetItem[i] = null;
					}
				}
				aniGetItem = null;
			}
			
		}
		
		

	}

	
	/**
	 * Item bar images, selection and focus animations, item effect animations, and ten gift-box
	 * reward animations.
	 */
	public class ItemRsc
	{
		public GAImg imgIconBG;
		public GAImg[] imgIcons;
		public GAImg imgIconSelect;
		public GAImg imgIconCoolTime;
		public GAImg imgItemNumber;
		
		public GAAni aniSelectCursor;
		public GAAni aniFocus;

		public GAAni aniBombEffect;
		public GAAni aniTimeupEffect;
		
		public GAAni aniGiftBoxBouns100;
		public GAAni aniGiftBoxBouns30;
		public GAAni aniGiftBoxCookiePlsu1;
		public GAAni aniGiftBoxCookiePlsu2;
		public GAAni aniGiftBoxCookiePlsu3;
		public GAAni aniGiftBoxEraser;
		public GAAni aniGiftBoxShuffle;
		public GAAni aniGiftBoxHint;
		public GAAni aniGiftBoxTime;
		public GAAni aniGiftBoxBomber;

		public void init()
		{
			int align = 5;
			
			// imgIconBG gets alignment 5 and alpha 100 at load time.
			imgIconBG 		= imgMgr.makeImage(R.drawable.bg_ingame_itembox);
			imgIconBG.setAlign(align);
			imgIconBG.setAlpha(100);
			
			// Five item icons; their slot order is shared with MahjongRsc.aniGetItem.
			imgIcons = new GAImg[5];
			
			imgIcons[0]	= imgMgr.makeImage(R.drawable.item_01);	// 지우개
			imgIcons[1]	= imgMgr.makeImage(R.drawable.item_02);	// 시간 연장
			imgIcons[2]	= imgMgr.makeImage(R.drawable.item_03);	// 폭탄
			imgIcons[3]	= imgMgr.makeImage(R.drawable.item_04);	// 힌트
			imgIcons[4]	= imgMgr.makeImage(R.drawable.item_05);	// 무작위 정렬
			
			// Icons are aligned after all five are made; the loop bound 5 matches the array.
			for (int i = 0; i < 5; i++)
			{
				imgIcons[i].setAlign(align);
			}
			imgIconSelect	= imgMgr.makeImage(R.drawable.bg_touchicon);
			imgIconCoolTime	= imgMgr.makeImage(R.drawable.bg_zeroicon);
			imgItemNumber 	= imgMgr.makeImage(R.drawable.num_waitingroom);
			
			aniSelectCursor	= aniMgr.makeAnimation(R.raw.ani_item_select);
			aniFocus 		= aniMgr.makeAnimation(R.raw.ani_item_focus);

			aniBombEffect 	= aniMgr.makeAnimation(R.raw.ani_item_boom);
			aniTimeupEffect	= aniMgr.makeAnimation(R.raw.ani_itme_timeup);
			
			// Ten gift-box animations, one per reward kind, each released separately in end().
			aniGiftBoxBouns100		= aniMgr.makeAnimation(R.raw.ani_giftbox_bonus_100);
			aniGiftBoxBouns30		= aniMgr.makeAnimation(R.raw.ani_giftbox_bonus_30);
			aniGiftBoxCookiePlsu1	= aniMgr.makeAnimation(R.raw.ani_giftbox_cookie_1);
			aniGiftBoxCookiePlsu2	= aniMgr.makeAnimation(R.raw.ani_giftbox_cookie_2);
			aniGiftBoxCookiePlsu3	= aniMgr.makeAnimation(R.raw.ani_giftbox_cookie_3);
			aniGiftBoxEraser		= aniMgr.makeAnimation(R.raw.ani_giftbox_eraser);
			aniGiftBoxShuffle		= aniMgr.makeAnimation(R.raw.ani_giftbox_shuffle_cards);
			aniGiftBoxHint			= aniMgr.makeAnimation(R.raw.ani_giftbox_hint);
			aniGiftBoxTime			= aniMgr.makeAnimation(R.raw.ani_giftbox_timeup);
			aniGiftBoxBomber		= aniMgr.makeAnimation(R.raw.ani_giftbox_boom);
		}
		
		
		/**
		 * Every field is null-checked, so end() does no harm before init() or when repeated.
		 */
		public void end()
		{
			if (imgIconBG != null)
			{
				imgIconBG.destroy();
				imgIconBG = null;
			}
			if (imgIcons != null)
			{
				for (int i = 0; i < 5; i++)
				{
					if (imgIcons[i] != null)
					{
						imgIcons[i].destroy();
						imgIcons[i] = null;
					}
				}
				imgIcons = null;
			}
			if (imgIconSelect != null)
			{
				imgIconSelect.destroy();
				imgIconSelect = null;
			}
			if (imgIconCoolTime != null)
			{
				imgIconCoolTime.destroy();
				imgIconCoolTime = null;
			}
			if (imgItemNumber != null)
			{
				imgItemNumber.destroy();
				imgItemNumber = null;
			}
			
			if (aniSelectCursor != null)
			{
				aniSelectCursor.destroy();
				aniSelectCursor = null;
			}
			if (aniFocus != null)
			{
				aniFocus.destroy();
				aniFocus = null;
			}
			if (aniBombEffect != null)
			{
				aniBombEffect.destroy();
				aniBombEffect = null;
			}
			if (aniTimeupEffect != null)
			{
				aniTimeupEffect.destroy();
				aniTimeupEffect = null;
			}
			if (aniGiftBoxBouns100 != null)
			{
				aniGiftBoxBouns100.destroy();
				aniGiftBoxBouns100 = null;
			}
			if (aniGiftBoxBouns30 != null)
			{
				aniGiftBoxBouns30.destroy();
				aniGiftBoxBouns30 = null;
			}
			if (aniGiftBoxCookiePlsu1 != null)
			{
				aniGiftBoxCookiePlsu1.destroy();
				aniGiftBoxCookiePlsu1 = null;
			}
			if (aniGiftBoxCookiePlsu2 != null)
			{
				aniGiftBoxCookiePlsu2.destroy();
				aniGiftBoxCookiePlsu2 = null;
			}
			if (aniGiftBoxCookiePlsu3 != null)
			{
				aniGiftBoxCookiePlsu3.destroy();
				aniGiftBoxCookiePlsu3 = null;
			}
			if (aniGiftBoxEraser != null)
			{
				aniGiftBoxEraser.destroy();
				aniGiftBoxEraser = null;
			}
			if (aniGiftBoxShuffle != null)
			{
				aniGiftBoxShuffle.destroy();
				aniGiftBoxShuffle = null;
			}
			if (aniGiftBoxHint != null)
			{
				aniGiftBoxHint.destroy();
				aniGiftBoxHint = null;
			}
			if (aniGiftBoxTime != null)
			{
				aniGiftBoxTime.destroy();
				aniGiftBoxTime = null;
			}
			if (aniGiftBoxBomber != null)
			{
				aniGiftBoxBomber.destroy();
				aniGiftBoxBomber = null;
			}
		}
	}

	/**
	 * Special-tile effect animations for multiplier and point tiles, kept private and reached
	 * through range-checked getters. They are loaded only by this holder's own init(), which the
	 * outer init() does not call.
	 */
	public class EffectRsc
	{
		/**
		 * Eight multiplier slots (x2 to x9) and nine point slots (1000 to 9000), matching
		 * MahjongRsc.imgMahjongSp and imgMahjongPoint.
		 */
		public static final int		SP_MAHJONG_MUTIPLY_MAX	= 8;
		public static final int		SP_MAHJONG_POINT_MAX	= 9;
				
		private GAAni[] aniSpMahjongMutiply;
		private GAAni[] aniSpMahjongPoint;

		
		public void init()
		{
			// Arrays are sized by the constants, so the getters' range checks and the end() loops
			// cover exactly the filled slots.
			aniSpMahjongMutiply = new GAAni[SP_MAHJONG_MUTIPLY_MAX];
			aniSpMahjongPoint = new GAAni[SP_MAHJONG_POINT_MAX];
			
			aniSpMahjongMutiply[0] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_x2);
			aniSpMahjongMutiply[1] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_x3);
			aniSpMahjongMutiply[2] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_x4);
			aniSpMahjongMutiply[3] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_x5);
			aniSpMahjongMutiply[4] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_x6);
			aniSpMahjongMutiply[5] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_x7);
			aniSpMahjongMutiply[6] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_x8);
			aniSpMahjongMutiply[7] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_x9);
			
			aniSpMahjongPoint[0] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_1000);
			aniSpMahjongPoint[1] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_2000);
			aniSpMahjongPoint[2] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_3000);
			aniSpMahjongPoint[3] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_4000);
			aniSpMahjongPoint[4] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_5000);
			aniSpMahjongPoint[5] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_6000);
			aniSpMahjongPoint[6] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_7000);
			aniSpMahjongPoint[7] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_8000);
			aniSpMahjongPoint[8] = aniMgr.makeAnimation(R.raw.ani_ef_1miunte_9000);
		}
		
		/**
		 * Returns null for any index outside 0 to 7 instead of throwing, so callers must handle
		 * null. Example: index 0 gives the x2 animation, index 7 the x9 one, and index 8 gives
		 * null.
		 */
		public GAAni getAniSpMahjongMutiply(int index)
		{
			if (index < 0 || index >= SP_MAHJONG_MUTIPLY_MAX)
			{
				return null;
			}
			return aniSpMahjongMutiply[index];
		}
		/**
		 * Same check with bound 9: index 4 gives the 5000 animation, and index 9 or -1 gives null.
		 */
		public GAAni getAniSpMahjongPoint(int index)
		{
			if (index < 0 || index >= SP_MAHJONG_POINT_MAX)
			{
				return null;
			}
			return aniSpMahjongPoint[index];
		}
		

		/**
		 * Slots are destroyed without a per-slot null check, so end() must follow init(), which
		 * fills every slot. Afterwards the arrays are null, and a repeat call skips them.
		 */
		public void end()
		{
			if (aniSpMahjongMutiply != null)
			{
				for (int i = 0; i < SP_MAHJONG_MUTIPLY_MAX; i++)
				{
					aniSpMahjongMutiply[i].destroy();
				}
				aniSpMahjongMutiply = null;
			}
			if (aniSpMahjongPoint != null)
			{
				for (int i = 0; i < SP_MAHJONG_POINT_MAX; i++)
				{
					aniSpMahjongPoint[i].destroy();
				}
				aniSpMahjongPoint = null;
			}
		}
	}	
	
	/**
	 * Four bonus-game backgrounds and one bonus-game animation, loaded by this holder's own init()
	 * rather than by the outer one.
	 */
	public class BonusRsc
	{
		public static final int BONUS_GAME_BG = 4;
		/**
		 * Allocated at construction, so the array itself is never null; its slots are null until
		 * init().
		 */
		public GAImg[] imgBonusGameBG = new GAImg[BONUS_GAME_BG];
		public GAAni aniBonusGame;
		
		public void init()
		{
			imgBonusGameBG[0] 	= imgMgr.makeImage(R.drawable.bg_bonus_01);
			imgBonusGameBG[1] 	= imgMgr.makeImage(R.drawable.bg_bonus_02);
			imgBonusGameBG[2] 	= imgMgr.makeImage(R.drawable.bg_bonus_03);
			imgBonusGameBG[3] 	= imgMgr.makeImage(R.drawable.bg_bonus_04);
			
			aniBonusGame = aniMgr.makeAnimation(R.raw.ani_ef_bonusgame_03);
		}
		
		/**
		 * Destroys each background and the animation; the four slots are dereferenced directly, so
		 * end() must follow init(). The fields keep their references after end().
		 */
		public void end()
		{
			if (imgBonusGameBG != null)
			{
				for (int i = 0; i < BONUS_GAME_BG; i++)
				{
					imgBonusGameBG[i].destroy();
				}
			}
			if (aniBonusGame != null)
			{
				aniBonusGame.destroy();
			}
		}
		
		
	}
	
}
