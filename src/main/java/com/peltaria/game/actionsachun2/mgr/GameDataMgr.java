/*
 * Holds the game's player data in memory and moves it to and from device storage. One manager owns
 * eight nested stores. One is per-round session state; the others are persistent stores for
 * inventory, missions, map progress, titles, tutorials, options and the one-minute records. Map,
 * mission, title and tutorial data go to binary save files, while user, option and one-minute data
 * go to shared preferences. Every store shares the manager's one encoder and decoder, so scores,
 * item counts and mission values stay encoded in memory and are decoded on each read. The
 * constructor only builds the stores; init must follow it, because init supplies the activity and
 * loads each store in a fixed order.
 */
package com.peltaria.game.actionsachun2.mgr;

import android.app.Activity;
import android.content.SharedPreferences;

import com.peltaria.galib.io.GASaveFile;
import com.peltaria.galib.security.GASimpleDecoder;
import com.peltaria.galib.security.GASimpleEncoder;
import com.peltaria.galib.util.GAByteBufferReader;
import com.peltaria.galib.util.GAStringStream;
import com.peltaria.galib.util.GATimeUtil;
import com.peltaria.galib.util.IGetValue;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameDefine;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.dialog.DialogRewardMission;
import com.peltaria.game.actionsachun2.dialog.DialogRewardTitle;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.rsc.RscDataMission;
import com.peltaria.game.actionsachun2.rsc.RscDataTitle;
import com.peltaria.game.actionsachun2.rsc.RscDataTutorial;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class GameDataMgr {
	/**
	 * Used by the preference-backed stores; it stays null until init runs, so their load, save and
	 * clear calls need init to have run first.
	 */
	private Activity act;
	private GameMgr gameMgr;

	private CurrentData currentData;
	private UserData userData;
	private MissionData missionData;
	private MapData mapData;
	private TitleData titleData;
	private TurorialData tutorialData;
	private OptionData optionData;
	private OneMinuteData oneMinuteData;

	/**
	 * Exposed so code outside the nested stores can produce values in the same encoded form the
	 * stores keep; debug_getItem also goes through it.
	 */
	public GASimpleEncoder getEncoder() {
		return encoder;
	}

	public GASimpleDecoder getDecoder() {
		return decoder;
	}

	/**
	 * One pair shared by every nested store, so a value written with this encoder must be read
	 * back with this decoder.
	 */
	private GASimpleEncoder encoder;
	private GASimpleDecoder decoder;

	public CurrentData getCurrentData() {
		return currentData;
	}

	public UserData getUserData() {
		return userData;
	}

	public MissionData getMissionData() {
		return missionData;
	}

	public MapData getMapData() {
		return mapData;
	}

	public TitleData getTitleData() {
		return titleData;
	}

	public TurorialData getTutorialData() {
		return tutorialData;
	}

	public OptionData getOptionData() {
		return optionData;
	}

	public OneMinuteData getOneMinute() {
		return oneMinuteData;
	}

	/**
	 * Builds the stores and codec but loads nothing. Several nested constructors call
	 * GameMgr.instance() for the activity and the mission and title resource tables, so that
	 * instance and its resource data must exist before this runs.
	 */
	public GameDataMgr() {
		currentData = new CurrentData();
		userData = new UserData();
		missionData = new MissionData();
		mapData = new MapData();
		titleData = new TitleData();
		tutorialData = new TurorialData();
		optionData = new OptionData();
		oneMinuteData = new OneMinuteData();
		encoder = new GASimpleEncoder();
		decoder = new GASimpleDecoder();
	}

	/**
	 * Order matters here. userData loads before missionData.init fills the mission map, so the
	 * mission increments made while granting a fresh inventory find no mission entry and are
	 * dropped. mapData loads after missionData, so on a fresh map save the page-open mission can
	 * be set and written.
	 */
	public void init(GameMgr gameMgr) {
		this.gameMgr = gameMgr;
		act = this.gameMgr.getGameAct();

		currentData.init();
		userData.init();
		missionData.init();
		mapData.init();
		titleData.init();
		tutorialData.init();
		optionData.init();
		oneMinuteData.init();
	}

	/**
	 * Only the three preference stores are cleared: one-minute records, options and user
	 * inventory. The binary map, mission, title and tutorial files and every in-memory value are
	 * left as they are.
	 */
	public void system_allClearSaveData() {
		oneMinuteData.system_clearAllSaveData();
		optionData.system_clearAllSaveData();
		userData.system_clearAllSaveData();
	}

	/**
	 * Per-round state with no save or load of its own: game mode, try settings, fever and combo
	 * flags, mahjong kinds, the bonus mahjong kind and the mission page the interface was showing.
	 */
	public class CurrentData {
		private boolean allChricRent;
		private int bonusMahjongKind;
		private boolean comboGageMax;
		private boolean feverStart;
		private int gameMode;
		private int mahjongKind;
		private int missionPageIdx;
		private int missionPageKind;
		private int missionPageTabIdx;
		private int oneMinuteModeBonusTime;
		private ScoreData scoreData;
		private boolean specialMahjong;
		private TryData tryData = new TryData();

		/**
		 * The score object is replaced rather than cleared, so a reference taken from
		 * getGameScoreData before init keeps the old round's numbers. bonusMahjongKind starts at
		 * -1 while the other ints start at 0, and tryData is zeroed in place.
		 */
		public void init() {
			gameMode = 0;
			tryData.isTry = false;
			tryData.selectedMapIdx = 0;
			tryData.goal = 0;
			tryData.reward = 0;
			feverStart = false;
			oneMinuteModeBonusTime = 0;
			comboGageMax = false;
			specialMahjong = false;
			mahjongKind = 0;
			allChricRent = false;
			scoreData = new ScoreData();
			missionPageTabIdx = 0;
			missionPageIdx = 0;
			missionPageKind = 0;
			bonusMahjongKind = -1;
		}

		public int getGameMode() {
			return gameMode;
		}

		public void setGameMode(int gameMode) {
			this.gameMode = gameMode;
		}

		public TryData getTryData() {
			return tryData;
		}

		public void setGameScoreData(ScoreData scoreData) {
			this.scoreData = scoreData;
		}

		public ScoreData getGameScoreData() {
			return scoreData;
		}

		public boolean getfeverStart() {
			return feverStart;
		}

		public void setfeverStart(boolean feverStart) {
			this.feverStart = feverStart;
		}

		public int getOneMinuteModeBonusTime() {
			return oneMinuteModeBonusTime;
		}

		public void setOneMinuteModeBonusTime(int OneMinuteModeBonusTime) {
			oneMinuteModeBonusTime = OneMinuteModeBonusTime;
		}

		public boolean getComboGageMax() {
			return comboGageMax;
		}

		public void setComboGageMax(boolean comboGageMax) {
			this.comboGageMax = comboGageMax;
		}

		public boolean getSpecialMahjong() {
			return specialMahjong;
		}

		public void setSpecialMahjong(boolean specialMahjong) {
			this.specialMahjong = specialMahjong;
		}

		public int getMahjongKind() {
			return mahjongKind;
		}

		public void setMahjongKind(int mahjongKind) {
			this.mahjongKind = mahjongKind;
		}

		public boolean getAllChricRent() {
			return allChricRent;
		}

		public void setAllChricRent(boolean allChricRent) {
			this.allChricRent = allChricRent;
		}

		/**
		 * Returns the same field as getGameScoreData.
		 */
		public ScoreData getScoreData() {
			return scoreData;
		}

		public void setMissionPageKind(int missionKind) {
			missionPageKind = missionKind;
		}

		public int getMissionPageKind() {
			return missionPageKind;
		}

		public void setMissionPageTabIdx(int missionPageIdx) {
			missionPageTabIdx = missionPageIdx;
		}

		public int getMissionPageTabIdx() {
			return missionPageTabIdx;
		}

		public void setMissionPageIdx(int missionPageIdx) {
			this.missionPageIdx = missionPageIdx;
		}

		public int getMissionPageIdx() {
			return missionPageIdx;
		}

		public void setBonusMahjongKind(int bonusMahjongKind) {
			this.bonusMahjongKind = bonusMahjongKind;
		}

		public int getBonusMahjongKind() {
			return bonusMahjongKind;
		}

		/**
		 * Running tallies for one round. Score, best combo and cookie are stored encoded and go
		 * through the shared codec on every get and set; pair count, remaining time, pickup flags
		 * and bonus fields are plain values.
		 */
		public class ScoreData {
			private int comboMax;
			private int cookie;
			private boolean isGetBomb;
			private boolean isGetEraser;
			private boolean isGetHint;
			private boolean isGetShuffle;
			private boolean isGetTime;
			private int pairCount;
			private long remainTime;
			private int score;
			/**
			 * Accumulated by setBounusCooke and reset only by setBounusCookieZero; init leaves it
			 * untouched, so it carries over between rounds unless reset.
			 */
			private int BonusGameCookie = 0;
			/**
			 * Indexed by obstacle type; addObsTerminatedCount accepts only 1 to 10, so slot 0
			 * always stays at zero.
			 */
			private int[] obsTerminatedCounts = new int[11];
			/**
			 * One flag per bonus letter, seven in all. init seeds it from the saved UserData
			 * letters, so a round continues the collection from earlier play.
			 */
			private boolean[] peltariaBonusMahjongCounts = new boolean[7];

			public int getComboMax() {
				return decoder.decode(comboMax);
			}

			public void setComboMax(int max) {
				comboMax = encoder.encode(max);
			}

			public int getScore() {
				return decoder.decode(score);
			}

			public void setScore(int score) {
				this.score = encoder.encode(score);
			}

			/**
			 * Reads the decoded score, adds and re-encodes. Zero or negative adds change the score
			 * quietly; only a positive add starts the score effect, which needs the ingame stage
			 * manager and its view to exist at that moment.
			 */
			public void addScore(int add) {
				setScore(getScore() + add);
				if (add > 0)
					StageIngameMgr.instance().getIngameView().startScoreEffect(add);
			}

			public int getCookie() {
				return decoder.decode(cookie);
			}

			public void setCookie(int cookie) {
				this.cookie = encoder.encode(cookie);
			}

			public void addCookie(int add) {
				setCookie(getCookie() + add);
			}

			// 지우개 아이템(41)
			public void addEraser(int add) {
				// Each of these item adders writes to the persistent UserData inventory rather
				// than to this round's tally, so pickups survive the round. UserData.addItemCount
				// clamps at zero and, for positive amounts, advances the matching item mission.
				getUserData().addItemCount(41, add);
			}

			// 힌트 아이템(44)
			public void addHint(int add) {
				getUserData().addItemCount(44, add);
			}

			// 셔플 아이템(45)
			public void addShuffle(int add) {
				getUserData().addItemCount(45, add);
			}

			// 폭탄 아이템(43)
			public void addBomb(int add) {
				getUserData().addItemCount(43, add);
			}

			// 시간 아이템(42)
			public void addTime(int add) {
				getUserData().addItemCount(42, add);
			}

			public int getPairCount() {
				return pairCount;
			}

			/**
			 * Negative counts clamp to zero, and addPairCount does the same after adding; for
			 * example a count of 2 with -5 added ends at 0.
			 */
			public void setPairCount(int pairCount) {
				this.pairCount = pairCount;
				if (this.pairCount < 0)
					this.pairCount = 0;
			}

			public void addPairCount(int addCount) {
				pairCount += addCount;
				if (pairCount < 0)
					pairCount = 0;
			}

			public long getRemainTime() {
				return remainTime;
			}

			public void setRemainTime(long remainTime) {
				this.remainTime = remainTime;
			}

			public int[] getObsTerminatedCounts() {
				return obsTerminatedCounts;
			}

			public void setIsGetEraser(boolean eraser) {
				isGetEraser = eraser;
			}

			public boolean getIsGetEraser() {
				return isGetEraser;
			}

			public void setIsGetTime(boolean time) {
				isGetTime = time;
			}

			public boolean getIsGetTime() {
				return isGetTime;
			}

			public void setIsGetBomb(boolean bomb) {
				isGetBomb = bomb;
			}

			public boolean getIsGetbomb() {
				return isGetBomb;
			}

			public void setIsGetHint(boolean hint) {
				isGetHint = hint;
			}

			public boolean getIsGetHint() {
				return isGetHint;
			}

			public void setIsGetShuffle(boolean shuffle) {
				isGetShuffle = shuffle;
			}

			public boolean getIsGetShuffle() {
				return isGetShuffle;
			}

			public void setBounusCookieZero() {
				BonusGameCookie = 0;
			}

			public void setBounusCooke(int add) {
				BonusGameCookie += add;
			}

			public int getBonusCookie() {
				return BonusGameCookie;
			}

			/**
			 * Types outside 1 to 10 are ignored instead of throwing, so type 0 or 11 changes
			 * nothing.
			 */
			public void addObsTerminatedCount(int obsType, int addValue) {
				if (obsType > 0 && obsType < 11)
					obsTerminatedCounts[obsType] += addValue;
			}

			/**
			 * No bounds check: idx must be 0 to 6 or the array access throws.
			 */
			public boolean getPeltariaBonusMahjongCounts(int idx) {
				return peltariaBonusMahjongCounts[idx];
			}

			public void setPeltariaBonusMahjongCounts(int idx) {
				peltariaBonusMahjongCounts[idx] = true;
			}

			// 보너스 알파벳 7개를 모두 모으면 보너스 게임
			public boolean isBonusGameMode() {
				// Counts the set flags and needs all seven; six letters collected gives a count of
				// 6 and false.
				int count = 0;
				for (int i = 0; i < 7; i++) {
					if (peltariaBonusMahjongCounts[i])
						count++;
				}
				return count == 7;
			}

			public void resetPeltariaBonusMahjongCounts() {
				int length = peltariaBonusMahjongCounts.length;
				for (int i = 0; i < length; i++)
					peltariaBonusMahjongCounts[i] = false;
			}

			/**
			 * Clears the round counters and obstacle tallies, then reloads the bonus letter flags
			 * from UserData instead of clearing them.
			 */
			public void init() {
				comboMax = 0;
				score = 0;
				cookie = 0;
				pairCount = 0;
				remainTime = 0;

				int length = obsTerminatedCounts.length;
				int i;
				for (i = 0; i < length; i++)
					obsTerminatedCounts[i] = 0;

				length = peltariaBonusMahjongCounts.length;
				for (i = 0; i < length; i++)
					peltariaBonusMahjongCounts[i] = getUserData().getBonusAlphabet(i);
			}

			/**
			 * Pair score is combo times 10, plus 10, plus the title bonus from TitleMgr; combo 3
			 * with a title bonus of 5 adds 3*10 + 10 + 5 = 45 points.
			 */
			public void addPairScore() {
				int currCombo = StageIngameMgr.instance().getIngameCombo().getCount();
				int add = currCombo * 10 + 10 + TitleMgr.mahjongPairBonus();
				addScore(add);
			}

			/**
			 * The multiplier applies to the whole base, title bonus included: combo 3, bonus 5 and
			 * multiplier 2 give (30 + 10 + 5) * 2 = 90.
			 */
			public void addPairScoreMultiply(int multiplyValue) {
				int currCombo = StageIngameMgr.instance().getIngameCombo().getCount();
				int add = (currCombo * 10 + 10 + TitleMgr.mahjongPairBonus()) * multiplyValue;
				addScore(add);
			}

			/**
			 * alphaValue is added after the base and never multiplied: combo 3, bonus 5 and
			 * alphaValue 20 give 30 + 10 + 5 + 20 = 65.
			 */
			public void addPairScore(int alphaValue) {
				int currCombo = StageIngameMgr.instance().getIngameCombo().getCount();
				int add = currCombo * 10 + 10 + TitleMgr.mahjongPairBonus() + alphaValue;
				addScore(add);
			}
		}

		/**
		 * Plain holder for a try attempt: chosen map index, goal and reward. The fields are
		 * package-visible and are written directly by CurrentData.init.
		 */
		class TryData {
			int goal;
			boolean isTry;
			int reward;
			int selectedMapIdx;
		}
	}

	/**
	 * Progress for 450 maps grouped into 50 pages of 9, plus derived tallies of map ranks and page
	 * clear types. Everything goes to one binary save file. The setters change memory only, so
	 * save must be called to keep their changes.
	 */
	public class MapData {
		private static final int VERSION_CURRENT = 2;
		private static final String SAVE_FILE_CLEAR = "save_map_01.sav";

		private GASaveFile saveFile;

		private Map[] maps;
		private Page[] pages;

		private int[] rankCounts;
		private int[] pageClearTypeCounts;
		
		/**
		 * Map and page ids are 1-based while the arrays are 0-based, so id n lives at index n-1 in
		 * every getter and setter below.
		 */
		public MapData() {
			int mapMaxCount = 450;
			maps = new Map[mapMaxCount];
			for (int i = 0; i < mapMaxCount; i++)
				maps[i] = new Map(i + 1);

			// 한 페이지당 맵 9개
			int pageMaxCount = mapMaxCount / 9;
			// 450 / 9 = 50 pages, which is the 50 written directly into the page loops below;
			// changing the map count means changing those loops too.
			pages = new Page[pageMaxCount];
			for (int i = 0; i < pageMaxCount; i++)
				pages[i] = new Page(i + 1);

			// Eight rank slots for ranks 0 to 7 and four clear-type slots for types 0 to 3. The
			// recount methods use a map's rank and a page's clear type directly as indexes.
			rankCounts = new int[8];
			pageClearTypeCounts = new int[4];

			// Worked size: 450 maps * 10 + 4 + 50 pages * 2 + 8 * 4 + 4 * 4 = 4500 + 4 + 100 + 32
			// + 16 = 4652 bytes. The lone 4 is room for one extra int. A change to a record's
			// fields needs its SIZE_OF_SAVE_FILE changed to match.
			int bufferSize = maps.length *Map.SIZE_OF_SAVE_FILE + 4 
					+ pages.length *Page.SIZE_OF_SAVE_FILE+ rankCounts.length *4
					 + pageClearTypeCounts.length*4;
			saveFile = new GASaveFile(SAVE_FILE_CLEAR, VERSION_CURRENT,
					GameMgr.instance().getGameAct(), bufferSize);
		}
		
		public void init() {
			load();
		}
		//***** map *****//
		public int getMapBestScore(int id) {
			// No bounds check anywhere in this group: ids must be 1 to 450 or the access throws.
			return maps[id-1].bestScore;
		}

		public void setMapBestScore(int id, int newRecode) {
			maps[id-1].bestScore = newRecode;
		}

		public boolean getMapOpend(int id) {
			return maps[id-1].opened;
		}

		public void setMapOpend(int id) {
			maps[id-1].opened = true;
		}

		public boolean getMapPlayed(int id) {
			return maps[id-1].played;
		}

		public void setMapPlayed(int id) {
			// Mission 28 reads the live played-map count through its value getter. The add below
			// only stores a value that getter ignores, so marking an already played map again does
			// not count it twice.
			maps[id-1].played = true;
			// 플레이 횟수 미션
			missionData
					.addMissionValue(28, 1);
		}

		public int getMapRank(int id) {
			return maps[id-1].rank;
		}

		public void setMapRank(int id, int newRank) {
			// Order matters: rank counts first, then this map's page clear type, then the page
			// totals, because the totals read the clear type just set. The rank must be 0 to 7,
			// since checkRankCount uses it as an index.
			maps[id-1].rank = newRank;
			checkRankCount();
			checkPageClearType(GameCommonUtil.mapID2Page(id));
			checkPageClearTypeCount();
		}

		public int getTotalScore() {
			// Sums the best score of all 450 maps, unplayed ones included; a fresh save starts
			// every best score at 0.
			int totalScore = 0;

			for (Map map : maps) {
				totalScore += map.bestScore;
			}

			return totalScore;
		}
		
		public int getMapPlayedCount()
		{
			int result = 0;
			
			for (Map map : maps) {
				if(map.played)result++;
			}
			
			return result; 
		}

		/**
		 * Rebuilds the counts from zero on each call, so repeated calls give the same result. Only
		 * played maps count: two played maps at rank 7 and one at rank 6 give rankCounts[7] = 2
		 * and rankCounts[6] = 1.
		 */
		private void checkRankCount() {
			final int max = 450;

			for (int j = 0; j < 8; j++) {
				rankCounts[j] = 0;
			}

			for (int i = 0; i < max; i++) {
				if (!maps[i].played)
					continue;

				rankCounts[maps[i].rank]++;
			}
		}

		public int getRankCount(int rankType) {
			return rankCounts[rankType];
		}

		// ***** page *****//
		public int getPageOpendCount() {
			int result = 0;
			final int pageMaxCount = 50;

			for (int i = 0; i < pageMaxCount; i++) {
				if (pages[i].opened)
					result++;
			}

			return result;
		}

		public boolean getPageOpend(int id) {
			return pages[id-1].opened;
		}
		public void setPageClearType(int id, int clearType) {
			pages[id-1].clearType = clearType;
		}
		/**
		 * Stops at the first closed page, so the result is true only when all 50 pages are open.
		 */
		public boolean getPageAllOpend() {
			final int pageMax = 50;

			for (int i = 0; i < pageMax; i++) {
				if (!pages[i].opened)
					return false;
			}

			return true;
		}

		/**
		 * After opening, it recounts every open page and sets mission 5 to that total instead of
		 * adding one, so opening an already open page leaves the mission value unchanged.
		 */
		public void setPageOpend(int id) {
			pages[id-1].opened = true;

			int openCount = 0;
			final int pageMax = 50;

			for (int i = 0; i < pageMax; i++) {
				if (pages[i].opened)
					openCount++;
			}

			// 페이지 오픈 미션
			missionData.setMissionValue(5,
					openCount);
		}

		public int getPageClearType(int id) {
			return pages[id-1].clearType;
		}
		
		public int getClearTypeCount(int clearType)
		{
			return pageClearTypeCounts[clearType];
		}
		
		/**
		 * Rules for a 9-map page: any unplayed map gives type 0 and returns at once; otherwise all
		 * nine at rank 7 give 3, all nine at rank 6 or higher give 2, and anything else gives 1.
		 * Eight maps at rank 7 and one at rank 6 give a king count of 8 and a gold count of 9, so
		 * type 2.
		 */
		private void checkPageClearType(int pageID)
		{
			final int pageSize = 9;
		    int kingMedalCount = 0; 
		    int goldMedalCount = 0; 
		    
		    for(int i = 0; i < pageSize; i++)
			{
				// Depends on page2MapID returning the page's first map id, so the loop covers that
				// map and the eight after it.
				int mapID = GameCommonUtil.page2MapID(pageID) + i;
				if(getMapPlayed(mapID) == false) // 아직 할차례가 아니면 0
				{
					setPageClearType(pageID, 0);
					return;
				}
				else if(getMapRank(mapID) >= 6) //골드별 이상이면;  
				{
					if(getMapRank(mapID) == 7) //킹스타면카운트 해주고 
						kingMedalCount++;

					goldMedalCount++; // 골드이상 카운트 해줌
				}
			}
		    
		    if(kingMedalCount == pageSize) //킹스타가 9개면 크라운 
		    {
		        setPageClearType(pageID, 3);
		    }
		    else if(goldMedalCount == pageSize) //골드가 9개면 금색
		    {
		        setPageClearType(pageID, 2);
		    }
		    else //아니면 그냥
		    {
		        setPageClearType(pageID, 1);
		    }
		}
		/**
		 * Only open pages are counted, so a closed page with a stored clear type adds nothing.
		 * Clear types must stay 0 to 3 because they index the array directly.
		 */
		private void checkPageClearTypeCount()
		{
			final int max = 50;
			for (int j = 0; j < 4; j++) {
				pageClearTypeCounts[j] = 0;
			}

			for (int i = 0; i < max; i++) {
				if (!pages[i].opened)
					continue;

				pageClearTypeCounts[pages[i].clearType]++;
			}
		}

		/**
		 * Builds a fresh save with every map closed, unplayed, rank 0 and score 0, and every page
		 * closed with type 0. It then opens starting content according to the system game mode.
		 */
		private void initNewGameData() {
			int max = maps.length;
			int i;

			for (i = 0; i < max; i++) {
				maps[i].init(0, false, false, 0);
			}

			max = pages.length;
			for (i = 0; i < max; i++) {
				pages[i].init(false, 0);
			}

			max = rankCounts.length;
			for (i = 0; i < max; i++) {
				rankCounts[i] = 0;
			}

			max = pageClearTypeCounts.length;
			for (i = 0; i < max; i++) {
				pageClearTypeCounts[i] = 0;
			}

			// -1: 스트레스 테스트, 0: 일반 게임
			if (GameDefine.System.getGameMode() == -1) {
				// In the stress-test mode with debug on, every map on all 50 pages is opened,
				// along with pages 1 to 3; with debug off, this mode opens nothing.
				if (GameDefine.System.isDebug()) {
					final int pageMax = 50;

					for (i = 0; i < pageMax; i++) {
						int page = i + 1;
						GameDataMgr.this.getMapData()
								.setPageOpend(1);
						GameDataMgr.this.getMapData()
								.setPageOpend(2);
						GameDataMgr.this.getMapData()
								.setPageOpend(3);

						GameDataMgr.this.getMapData()
								.setMapOpend(GameCommonUtil.page2MapID(page));

						for (int j = 0; j < 9; j++) {
							// Map ids for page i+1 run from i*9 + 1 to i*9 + 9; for example i = 2
							// gives maps 19 to 27.
							int mapId = (i
									* 9 + (j + 1));
							GameDataMgr.this.getMapData()
									.setMapOpend(mapId);
						}
					}
				}
			} else if (GameDefine.System.getGameMode() == 0) {
				// Normal mode opens the first three pages and the first map of each.
				final int pageMax = 3;
				for (i = 0; i < pageMax; i++) {
					int page = i + 1;

					GameDataMgr.this.getMapData()
							.setPageOpend(i + 1);
					GameDataMgr.this.getMapData()
							.setMapOpend(
									GameCommonUtil
											.page2MapID(page));
				}
			}

			// Opening pages set mission 5 in memory, so the mission values are written here to
			// match this new map save.
			GameDataMgr.this.getMissionData().saveValue();
		}

		public void load() {
			// A null reader is treated as having no save: fresh data is built and written at once.
			// The leading int is taken as the version; 0 keeps whatever is in memory, and any
			// other value reads the full layout.
			GAByteBufferReader reader = saveFile.loadData();

			if (reader == null) {
				initNewGameData();
				save();
				return;
			}

			int loadedVer = reader.readInt();

			switch (loadedVer) {
			case 0:
				break;
			default:
				int max = maps.length;
				int i;

				// Read order must mirror save exactly: every map, then every page, then the rank
				// counts, then the clear-type counts.
				for (i = 0; i < max; i++) {
					maps[i].load(reader);
				}

				max = pages.length;
				for (i = 0; i < max; i++) {
					pages[i].load(reader);
				}

				max = rankCounts.length;
				for (i = 0; i < max; i++) {
					rankCounts[i] = reader.readInt();
				}

				max = pageClearTypeCounts.length;
				for (i = 0; i < max; i++) {
					pageClearTypeCounts[i] = reader.readInt();
				}

				break;
			}
		}

		public void save() {
			// Everything between ready and commit is written in the same order load reads it back;
			// adding a field means adding it at the same place in both methods.
			saveFile.ready();

			int max = maps.length;
			int i;

			for (i = 0; i < max; i++) {
				maps[i].save(saveFile);
			}

			max = pages.length;
			for (i = 0; i < max; i++) {
				pages[i].save(saveFile);
			}

			max = rankCounts.length;
			for (i = 0; i < max; i++) {
				saveFile.writeInt(rankCounts[i]);
			}

			max = pageClearTypeCounts.length;
			for (i = 0; i < max; i++) {
				saveFile.writeInt(pageClearTypeCounts[i]);
			}
			saveFile.commit();
		}
		
		/**
		 * One map record. The four progress fields are package-visible, so MapData reads and
		 * writes them directly without accessors.
		 */
		private class Map {
			/**
			 * 10 equals two 4-byte ints plus two booleans, when each boolean takes one byte.
			 */
			private static final int SIZE_OF_SAVE_FILE = 10;
			private int mapID;
			
			public int getMapID() {
				return mapID;
			}
			
			int bestScore;
			boolean opened;
			boolean played;
			int rank;

			public Map(int id) {
				super();
				this.mapID = id;
			}

			public void init(int bestScore, boolean opened, boolean played,
					int rank) {
				this.bestScore = bestScore;
				this.opened = opened;
				this.played = played;
				this.rank = rank;
			}

			public void load(GAByteBufferReader reader) {
				bestScore = reader.readInt();
				opened = reader.readBoolean();
				played = reader.readBoolean();
				rank = reader.readInt();
			}

			public void save(GASaveFile saveFile) {
				saveFile.writeInt(bestScore);
				saveFile.writeBoolean(opened);
				saveFile.writeBoolean(played);
				saveFile.writeInt(rank);
			}
		}

		/**
		 * One page record. clearType is saved as a single byte, which holds the 0 to 3 clear
		 * types.
		 */
		private class Page {
			public static final int SIZE_OF_SAVE_FILE = 2;
			private int pageID;
			public int getPageID() {
				return pageID;
			}
			private boolean opened;
			int clearType;

			public Page(int id) {
				super();
				this.pageID = id;
			}

			public void init(boolean opened, int clearKind) {
				this.opened = opened;
				this.clearType = clearKind;
			}

			public void load(GAByteBufferReader reader) {
				// Byte first, then boolean, matching the write order in save.
				clearType  = reader.readByte();
				opened = reader.readBoolean();
			}

			public void save(GASaveFile saveFile) {
				saveFile.writeByte((byte)clearType);
				saveFile.writeBoolean(opened);
			}
		}
	}

	/**
	 * Tracks 34 mission types, each with an ordered tier list from the mission resources. The
	 * progress value, highest cleared tier and highest rewarded tier are kept in three separate
	 * save files, each with one int per mission in type order.
	 */
	public class MissionData {
		private static final int VERSION_CURRENT = 1;
		private static final String SAVE_FILE_NAME_VALUE = "save_mission_value_01.sav";
		private static final String SAVE_FILE_NAME_CLEAR = "save_mission_clear_01.sav";
		private static final String SAVE_FILE_NAME_REWARD = "save_mission_reward_01.sav";

		/**
		 * Keyed by mission type 0 to 33. missionList is a flat list of every tier of every
		 * mission, filled as a side effect of each MissionBase constructor.
		 */
		private HashMap<Integer, MissionBase> missions;
		private ArrayList<MissionListData> missionList;

		private GASaveFile saveFileValue;
		private GASaveFile saveFileClear;
		private GASaveFile saveFileReward;

		public HashMap<Integer, MissionBase> getMissions() {
			return missions;
		}

		public ArrayList<MissionListData> getMissionList() {
			return missionList;
		}

		/**
		 * An encoded score with its own getter and setter. The mission points built up by
		 * checkClear go into mission 1's value, not into this field.
		 */
		private int score;

		public int getScore() {
			return decoder.decode(score);
		}

		public void setScore(int score) {
			this.score = encoder.encode(score);
		}
		
		public MissionData() {
			// Sizes the map from the resource count but creates no missions; init does that.
			int count = GameMgr.instance().getMissionRscData().getMissionRscCount();

			missions = new HashMap<Integer, MissionBase>(count);
			missionList = new ArrayList<MissionListData>();

			saveFileValue = new GASaveFile(SAVE_FILE_NAME_VALUE,
					VERSION_CURRENT, GameMgr.instance().getGameAct());
			saveFileClear = new GASaveFile(SAVE_FILE_NAME_CLEAR,
					VERSION_CURRENT, GameMgr.instance().getGameAct());
			saveFileReward = new GASaveFile(SAVE_FILE_NAME_REWARD,
					VERSION_CURRENT, GameMgr.instance().getGameAct());
		}

		public void init() {
			// Missions must exist before the three loads, since each load reads into existing
			// objects. Calling init again replaces the 34 map entries but appends a second set of
			// tiers to missionList.
			for (int i = 0; i < 34; i++) {
				missions.put(i, makeMissionBase(i));
			}

			loadValue();
			loadClear();
			loadReward();
		}

		public void addMissionValue(int missionType, int addValue) {
			// Types with no mission entry are ignored, including every type before init fills the
			// map; addValue clamps its result at zero.
			MissionBase mission = missions.get(missionType);
			if (mission != null)
				mission.addValue(addValue);
		}

		public void setMissionValue(int missionType, int setValue) {
			MissionBase mission = missions.get(missionType);
			if (mission != null)
				mission.setValue(setValue);
		}

		/**
		 * Each mission first raises its cleared tier, then the value and clear files are written.
		 * At most one reward is handed out: the loop stops at the first mission with a pending
		 * tier, so a backlog yields one dialog per call. Mission 1 is checked before later
		 * missions add their points to it, so points earned in this pass can clear mission 1 only
		 * on a later call.
		 */
		public void checkAllMission() {
			int i;

			for (i = 0; i < 34; i++)
				missions.get(i).checkClear();

			saveValue();
			saveClear();

			// 보상은 한 번에 하나씩만 처리
			for (i = 0; i < 34; i++) {
				if (missions.get(i).isReward())
					break;
			}
		}

		public int getClearedCount() {
			// cleared is -1 when no tier is cleared, so each mission adds cleared + 1; two tiers
			// cleared add 2.
			int result = 0;

			for (int i = 0; i < 34; i++)
				result += missions.get(i).getClearedCount();

			return result;
		}

		public boolean isAllCleared() {
			for (int i = 0; i < 34; i++) {
				if (!missions.get(i).isAllCleared())
					return false;
			}

			return true;
		}

		private void addDialogData(RscDataMission.RscBitDataMission rscBaseData) {
			// A resource with title id 0 gets the plain mission reward dialog; any other id gets
			// the title dialog. The title's effect text is read at titleId - 1, so title ids here
			// are 1-based. The tutorial hook runs after either dialog starts.
			if (rscBaseData.getRewardTitleId() == 0) {
				DialogRewardMission.BaseData baseData = new DialogRewardMission.BaseData();

				baseData.missionType = rscBaseData.getType();
				baseData.explain = rscBaseData.getName();
				// The mission score is formatted into a bracketed label shown in the dialog; the
				// title branch builds the same label.
				baseData.explainMissionPoint = String.format("[미션점수 %d점]",
						rscBaseData.getScore());
				baseData.rewardBoxType = rscBaseData.getRewardGrade();

				DialogRewardMission dlg = new DialogRewardMission(baseData);
				dlg.setDialogType(1);
				dlg.start();
			} else {
				DialogRewardTitle.BaseData baseData = new DialogRewardTitle.BaseData();

				baseData.missionType = rscBaseData.getType();
				baseData.explain = rscBaseData.getName();
				baseData.titleId = rscBaseData.getRewardTitleId();

				ArrayList<RscDataTitle.RscBitDataTitle> titleRscs = GameMgr.instance()
						.getTitleRscData().getTitleRscData();

				baseData.explainTitleEffect = titleRscs.get(baseData.titleId - 1).getTitleRawData().getExplanation();
				baseData.explainMissionPoint = String.format("[미션점수 %d점]",
						rscBaseData.getScore());
				

				DialogRewardTitle dlg = new DialogRewardTitle(baseData);
				dlg.setDialogType(1);
				dlg.start();
			}

			TutorialMgr.firstMission();
		}

		public void loadValue() {
			// With no file, the in-memory values are written to create one. Version 0 loads
			// nothing; any other version reads one int per mission in type order.
			GAByteBufferReader reader = saveFileValue.loadData();

			if (reader == null) {
				saveValue();
				return;
			}

			int loadedVer = reader.readInt();

			switch (loadedVer) {
			case 0:
				break;
			default:
				for (int i = 0; i < 34; i++) {
					missions.get(i).loadValueVer(reader);
				}
				break;
			}
		}

		public void saveValue() {
			// Writes the stored field, which is already encoded, so loadValue puts it back without
			// passing it through the codec.
			saveFileValue.ready();

			for (int i = 0; i < 34; i++) {
				missions.get(i).saveValueVer(saveFileValue);
			}

			saveFileValue.commit();
		}

		public void loadClear() {
			// Same pattern as the value file, for each mission's highest cleared tier index.
			GAByteBufferReader reader = saveFileClear.loadData();

			if (reader == null) {
				saveClear();
				return;
			}

			int loadedVer = reader.readInt();

			switch (loadedVer) {
			case 0:
				break;
			default:

				for (int i = 0; i < 34; i++) {
					missions.get(i).loadClearVer(reader);
				}
				break;
			}
		}

		public void saveClear() {
			saveFileClear.ready();

			for (int i = 0; i < 34; i++) {
				missions.get(i).saveClearVer(saveFileClear);
			}

			saveFileClear.commit();
		}

		public void loadReward() {
			// Same pattern again, for each mission's highest rewarded tier index.
			GAByteBufferReader reader = saveFileReward.loadData();

			if (reader == null) {
				saveReward();
				return;
			}

			int loadedVer = reader.readInt();

			switch (loadedVer) {
			case 0:
				break;
			default:

				for (int i = 0; i < 34; i++) {
					missions.get(i).loadRewardVer(reader);
				}
				break;
			}
		}

		public void saveReward() {
			saveFileReward.ready();

			for (int i = 0; i < 34; i++) {
				missions.get(i).saveRewardVer(saveFileReward);
			}

			saveFileReward.commit();
		}

		/**
		 * Types 18 to 21 count owned characters and skins. Types 28 to 33 read map progress live
		 * through IGetValue, so their stored value is not what getValue returns. A type with no
		 * resource list yields null.
		 */
		private MissionBase makeMissionBase(int type) {
			MissionBase base = null;

			ArrayList<RscDataMission.RscBitDataMission> rsc = GameMgr.instance()
					.getMissionRscData().getMissionRscData(type);
			if (rsc != null) {
				switch (type) {

				case 18:
					base = new MissionCharic(type, rsc, null);
					break;
				case 19:
					base = new MissionSkinBG(type, rsc, null);
					break;
				case 20:
					base = new MissionSkinTime(type, rsc, null);
					break;
				case 21:
					base = new MissionSkinFever(type, rsc, null);
					break;
				case 28: 
					base = new MissionBase(type, rsc, new IGetValue() {
						@Override
						public int getValue() {							
							return mapData.getMapPlayedCount();
						}
					});					
					break;
				case 29:
					base = new MissionBase(type, rsc, new IGetValue() {
						@Override
						public int getValue() {													
							// Counts played maps at rank 4 or higher, that is ranks 4 through 7.
							int result= 
									mapData.getRankCount(7)+
									mapData.getRankCount(6)+
									mapData.getRankCount(5)+
									mapData.getRankCount(4);
							return result;
						}
					});					
					break;
				case 30:
					base = new MissionBase(type, rsc, new IGetValue() {
						@Override
						public int getValue() {							
							// Counts played maps at rank 6 or 7.
							int result= 
									mapData.getRankCount(6)+
									mapData.getRankCount(7);
							
							return result;
						}
					});					
					break;
				case 31: 
					base = new MissionBase(type, rsc, new IGetValue() {
						@Override
						public int getValue() {	
							// Counts open pages with clear type 1 to 3, which means all nine of
							// their maps have been played.
							int result= 
									mapData.getClearTypeCount(1) +
									mapData.getClearTypeCount(2) + 
									mapData.getClearTypeCount(3);							
							
							return result;
						}
					});					
					break;
				case 32: 
					base = new MissionBase(type, rsc, new IGetValue() {
						@Override
						public int getValue() {												
							// Counts open pages whose nine maps are all rank 6 or higher.
							int result= 
									mapData.getClearTypeCount(2) +
									mapData.getClearTypeCount(3);							
							return result;
						}
					});					
					break;
				case 33: 
					base = new MissionBase(type, rsc, new IGetValue() {
						@Override
						public int getValue() {												
							// Counts open pages whose nine maps are all rank 7.
							int result= 
									mapData.getClearTypeCount(3);							
							return result;
						}
					});					
					break;

				default:
					base = new MissionBase(type, rsc, null);
					break;
				}
			}

			return base;
		}

		/**
		 * One mission: its ordered tier list, an encoded progress value, and two tier indexes
		 * where -1 means none yet. The methods only move reward up while it is below cleared, so
		 * reward never passes cleared through them.
		 */
		public class MissionBase {
			protected int type;
			protected ArrayList<RscDataMission.RscBitDataMission> missionRsc;

			protected int value;
			protected int cleared;
			protected int reward;
			
			/**
			 * Returns to the state a new mission starts in: value 0 and nothing cleared or
			 * rewarded.
			 */
			public void dataInit() {				
				value = 0;
				cleared = -1;
				reward = -1;
			}
			public void loadValueVer(GAByteBufferReader reader) {				
				value = reader.readInt();
			}

			public void loadClearVer(GAByteBufferReader reader) {
   				cleared = reader.readInt();
			}

			public void loadRewardVer(GAByteBufferReader reader) {
   				reward = reader.readInt();
			}

			public void saveValueVer(GASaveFile saveFile) {
   				saveFile.writeInt(value);
			}


			public void saveClearVer(GASaveFile saveFile) {
   				saveFile.writeInt(cleared);
			}

			public void saveRewardVer(GASaveFile saveFile) {
   				saveFile.writeInt(reward);
			}

			private IGetValue iGetValue;

			/**
			 * Each tier of the resource list is added to the outer missionList here, so creating a
			 * mission changes that list. rsc must not be null, since the loop walks it.
			 */
			public MissionBase(int type,
					ArrayList<RscDataMission.RscBitDataMission> rsc, IGetValue iGetValue) {
				this.iGetValue = iGetValue;
				this.type = type;
				this.missionRsc = rsc;

				this.cleared = -1;
				this.reward = -1;

				for (RscDataMission.RscBitDataMission missionRscBaseData : rsc) {
					missionList.add(new MissionListData(this,
							missionRscBaseData));
				}
			}

			public int getType() {
				return type;
			}

			public int getValue() {
				// When a getter is supplied, the live value wins and the stored value is ignored;
				// otherwise the stored value is decoded.
				return (iGetValue != null) ? iGetValue.getValue() : decoder.decode(value);
			}

			public void setValue(int value) {
				this.value = encoder.encode(value);
			}

			public void addValue(int add) {
				// Clamps at zero: a value of 3 with -5 added becomes 0.
				int temp = getValue() + add;
				if (temp < 0)
					temp = 0;

				setValue(temp);
			}

			public int getCleared() {
				return cleared;
			}

			public boolean isCleared(int idx) {
				// Out-of-range indexes are false; within range, every tier up to and including
				// cleared counts as cleared.
				if (idx < 0 || idx >= missionRsc.size())
					return false;

				return (idx <= cleared) ? true : false;
			}

			public int getClearedCount() {
				return cleared + 1;
			}

			public boolean isAllCleared() {
				// With three tiers, cleared must reach 2. An empty tier list is all cleared from
				// the start, since -1 >= -1.
				return cleared >= missionRsc.size() - 1;
			}

			public void checkClear() {
				// Tiers are expected in rising threshold order, and the first unmet threshold
				// stops the scan. With thresholds 10, 50, 100 and a value of 60, tiers 0 and 1
				// clear and each adds its score to mission 1 once, then 100 > 60 ends the loop
				// with cleared = 1. Tiers already cleared are skipped, so points are never added
				// twice.
				int max = missionRsc.size();
				int localValue = getValue();

				for (int i = 0; i < max; i++) {
					RscDataMission.RscBitDataMission baseData = missionRsc.get(i);
					if (baseData.getValue() > localValue)
						break;

					if (cleared < i) {
						cleared = i;
						// 미션 점수 누적
						missionData.addMissionValue(
								1,
								baseData.getScore());
					}
				}
			}

			public boolean isReward() {
				// Hands out one tier per call: reward moves up by one and that tier's dialog
				// starts. With reward -1 and cleared 1, two calls show tiers 0 and 1 and the third
				// returns false. The new index is kept only in memory until saveReward runs.
				if (reward < cleared) {
					reward++;
					RscDataMission.RscBitDataMission baseData = missionRsc.get(reward);
					// 다이얼로그 생성
					addDialogData(baseData);
					return true;
				}

				return false;
			}
		}

		/**
		 * Counts owned background skins, item ids 11 to 20, one for each id with a positive count.
		 */
		class MissionSkinBG extends MissionBase {


			public MissionSkinBG(int type, ArrayList<RscDataMission.RscBitDataMission> rsc,
					IGetValue iGetValue) {
				super(type, rsc, iGetValue);
			}

			@Override
			public int getValue() {
				int start = 11;
				int end = 11 + 10;
				int count = 0;
				for (int i = start; i < end; i++) {
					if (0 < userData.getItemCount(i)) { // 스킨이 있다면 한개이므로 갯수
														// 1개를 합해줌.
						count++;
					}
				}
				return count;
			}

		}

		// 게이지 스킨
		class MissionSkinTime extends MissionBase {
			public MissionSkinTime(int type, ArrayList<RscDataMission.RscBitDataMission> rsc,
					IGetValue iGetValue) {
				super(type, rsc, iGetValue);
			}

			@Override
			public int getValue() {
				// Counts owned time skins, item ids 21 to 30.
				int start = 21;
				int end = 21 + 10;
				int count = 0;

				for (int i = start; i < end; i++) {
					if (0 < userData.getItemCount(i))
						count++;
				}

				return count;
			}
		}

		// 피버 스킨
		class MissionSkinFever extends MissionBase {
			public MissionSkinFever(int type, ArrayList<RscDataMission.RscBitDataMission> rsc,
					IGetValue iGetValue) {
				super(type, rsc, iGetValue);
			}

			@Override
			public int getValue() {
				// Counts owned fever skins, item ids 31 to 40.
				int start = 31;
				int end = 31 + 10;
				int count = 0;

				for (int i = start; i < end; i++) {

					if (0 < userData.getItemCount(i))
						count++;
				}

				return count;
			}
		}

		// 캐릭
		class MissionCharic extends MissionBase {
			public MissionCharic(int type, ArrayList<RscDataMission.RscBitDataMission> rsc,
					IGetValue iGetValue) {
				super(type, rsc, iGetValue);
			}

			@Override
			public int getValue() {
				// Counts owned characters, item ids 1 to 10.
				int start = 1;
				int end = 1 + 10;
				int count = 0;
				for (int i = start; i < end; i++) {
					if (0 < userData.getItemCount(i))
						count++;
				}
				return count;
			}
		}
		
		/**
		 * Reports itself as all cleared, and its value is 1 once every mission is all cleared. It
		 * passes null to the base class whatever getter it is given.
		 */
		class MissionGetAllAchieve extends MissionBase {
			public MissionGetAllAchieve(int type, ArrayList<RscDataMission.RscBitDataMission> rsc,
					IGetValue iGetValue) {
				super(type, rsc, null);
			}
			
			@Override
			public boolean isAllCleared() 
			{
				return true;
			}
			
			@Override
			public int getValue()
			{
				return MissionData.this.isAllCleared() ?  1 : 0;
			}
		}		
	}

	/**
	 * One row of the mission list screen. It keeps a link to its mission so the cleared state is
	 * read live, while the score label is formatted once at construction.
	 */
	public class MissionListData {
		private MissionData.MissionBase missionData;
		private RscDataMission.RscBitDataMission rscBaseData;
		private String scoreStr;

		public String getTitle() {
			return rscBaseData.getName();
		}

		public String getScore() {
			return scoreStr;
		}

		public String getReward() {
			return rscBaseData.getRewardStr();
		}

		public boolean isCleared() {
			return missionData.isCleared(rscBaseData.getIdx());
		}

		public MissionListData(MissionData.MissionBase missionData,
				RscDataMission.RscBitDataMission rscBaseData) {
			this.missionData = missionData;
			this.rscBaseData = rscBaseData;
			this.scoreStr = String.format("%d점", rscBaseData.getScore());
		}
	}

	/**
	 * One-minute mode best scores for all time, this week and today, each with the time it was
	 * set, kept in a preference file. Scores stay encoded in memory and in version 2 storage.
	 */
	public class OneMinuteData {
		private static final String XML_NAME = "actionsachun_oneminute";

		private static final String KEY_VERSION = "key_version";
		private static final String KEY_BESTSCORE_ALL = "key_bestscore_all";
		private static final String KEY_BESTSCORE_WEEK = "key_bestscore_week";
		private static final String KEY_BESTSCORE_DAY = "key_bestscore_day";
		private static final String KEY_TIME_ALL = "key_time_all";
		private static final String KEY_TIME_WEEK = "key_time_week";
		private static final String KEY_TIME_DAY = "key_time_day";

		private static final int VERSION_DEFAULT = 0;
		private static final int VERSION_CURRENT = 2;

		private int version;
		private int allScore;
		private int weekScore;
		private int dayScore;
		private long allTime;
		private long weekTime;
		private long dayTime;

		public void init() {
			load();
		}

		public void setAllScore(int score) 
		{
			// Only a higher score replaces the record, and the time is stamped only then; an equal
			// score keeps the old time. The week and day setters follow the same rule.
			if (score > getAllScore()) {
				allScore = encoder.encode(score);
				allTime = Calendar.getInstance().getTimeInMillis();
			}
		}

		public int getAllScore() 
		{		
			return decoder.decode(allScore);
		}

		public void setWeekScore(int score) {
			if (score > getWeekScore()) {
				weekScore = encoder.encode(score);
				weekTime = Calendar.getInstance().getTimeInMillis();
			}
		}

		public int getWeekScore() {
			return 	decoder.decode(weekScore);
		}

		public void setDayScore(int score) {
			if (score > getDayScore()) {
				dayScore = encoder.encode(score);
				dayTime = Calendar.getInstance().getTimeInMillis();
			}
		}

		public int getDayScore() {			
			return decoder.decode(dayScore);
		}

		// 버전 1은 점수가 인코딩 없이 저장되어 있음
		public void load_v01(SharedPreferences pref) {
			// A record whose time is 0 is treated as never set and loads as 0; set records are
			// encoded on the way in.
			allTime 	= pref.getLong(KEY_TIME_ALL, 0);
			weekTime 	= pref.getLong(KEY_TIME_WEEK, 0);
			dayTime 	= pref.getLong(KEY_TIME_DAY, 0);
			
			int score	= 0;
			
			allScore 	= 0;
			weekScore	= 0;
			dayScore 	= 0;

			if (allTime > 0) 
			{
				score = pref.getInt(KEY_BESTSCORE_ALL, 0);
				allScore = encoder.encode(score);
			}

			// Week and day records are kept only if their time falls in the same week or day as
			// now, so yesterday's day best loads as empty.
			long currTime = Calendar.getInstance().getTimeInMillis();

			if (weekTime > 0 && GATimeUtil.isSameWeek(weekTime, currTime)) 
			{
				score = pref.getInt(KEY_BESTSCORE_WEEK, 0);
				weekScore = encoder.encode(score);
			}
			
			if (dayTime > 0 && GATimeUtil.isSameDay(dayTime, currTime)) 
			{
				score = pref.getInt(KEY_BESTSCORE_DAY, 0);
				dayScore = encoder.encode(score);
			}
		}

		/**
		 * Version 2 values are already encoded and are copied as stored; the same time and
		 * calendar checks as version 1 drop stale week and day records.
		 */
		public void load_v02(SharedPreferences pref) 
		{
			allTime 	= pref.getLong(KEY_TIME_ALL, 0);
			weekTime 	= pref.getLong(KEY_TIME_WEEK, 0);
			dayTime 	= pref.getLong(KEY_TIME_DAY, 0);
			
			allScore 	= 0;
			weekScore	= 0;
			dayScore 	= 0;

			if (allTime > 0) 
			{
				allScore = pref.getInt(KEY_BESTSCORE_ALL, 0);
			}

			long currTime = Calendar.getInstance().getTimeInMillis();

			if (weekTime > 0 && GATimeUtil.isSameWeek(weekTime, currTime)) 			
			weekScore = pref.getInt(KEY_BESTSCORE_WEEK, 0);
			
			if (dayTime > 0 && GATimeUtil.isSameDay(dayTime, currTime)) 
			dayScore = pref.getInt(KEY_BESTSCORE_DAY, 0);
		}
		
		

		public void load() {
			SharedPreferences pref = act.getSharedPreferences(XML_NAME,
					Activity.MODE_PRIVATE);

			// Any version other than 1 or 2, including 0 for a store with no version key, starts
			// every record empty; nothing is written back here.
			version = pref.getInt(KEY_VERSION, VERSION_DEFAULT);
			
			switch (version) {
			case VERSION_CURRENT:
				load_v02(pref);
				break;
				case 1:
					load_v01(pref);
					break;
			default:

				allTime = 0;
				allScore = 0;
				weekTime = 0;
				weekScore = 0;
				dayTime = 0;
				dayScore = 0;

				break;
			}
		}

		public void save() {
			SharedPreferences pref = act.getSharedPreferences(XML_NAME,
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			// Always stamps version 2 and writes the encoded scores, so a version 1 store becomes
			// version 2 on its first save.
			version = VERSION_CURRENT;

			editor.putInt(KEY_VERSION, version);

			editor.putInt(KEY_BESTSCORE_ALL, allScore);
			editor.putInt(KEY_BESTSCORE_WEEK, weekScore);
			editor.putInt(KEY_BESTSCORE_DAY, dayScore);

			editor.putLong(KEY_TIME_ALL, allTime);
			editor.putLong(KEY_TIME_WEEK, weekTime);
			editor.putLong(KEY_TIME_DAY, dayTime);

			editor.commit();
		}

		public void system_clearAllSaveData() {
			SharedPreferences pref = act.getSharedPreferences(XML_NAME,
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.clear();
			editor.commit();
		}
	};

	/**
	 * Options and small progress flags kept in a preference file: current map, sound toggles,
	 * banner and bonus flags, guide flag, play counters and the last bonus time.
	 */
	public class OptionData {
		private static final String XML_OPTION = "actionsachun_option";

		private static final int VERSION_CURRENT = 2;
		private static final int VERSION_DEFAULT = 0;
		
		private static final String KEY_VERSION = "key_version";
		private static final String KEY_CURRENT_MAP_ID = "key_current_map_id";
		private static final String KEY_VOLUME_BG = "key_volume_bg";
		private static final String KEY_VOLUME_EFF = "key_volume_eff";		
		private static final String KEY_BANNER = "key_banner";
		private static final String KEY_BONUS_GET = "key_bonus_get";
		private static final String KEY_USED_PLAY = "key_used_play";
		private static final String KEY_PLAY_COUNT = "key_play_count";
		private static final String KEY_ONEMODE_COUNT = "key_onemode_count";

		public static final String KEY_LAST_PLAY_BONUS = "key_last_play_bonus";

		
		private static final int DEFAULT_CURRENT_MAP_ID = 1;
		private static final boolean DEFAULT_BANNER = false;
		private static final boolean DEFAULT_BONUS_GET = false;
		private static final long DEFAULT_LAST_BONUS_TIME = 0;
		private static final boolean DEFAULT_SND_BG = true;
		private static final boolean DEFAULT_SND_EFF = true;
		private static final boolean DEFAULT_USED_PLAY = false;
		private static final int DEFAULT_PLAY_COUNT = 0;
		private static final int DEFAULT_ONEMODE_COUNT = 0;

		private int version;
		private int currentMapID;
		private boolean sndOptionBgm;
		private boolean sndOptionEffect;
		private boolean banner;
		private boolean bonusGet;
		private boolean isGudie;
		private int playCount;
		private int OneModeTodayCount;
		private long bonusLastTime;
		

		public int getCurrentPage() {
			// The page is worked out from currentMapID each time and is never stored.
			return GameCommonUtil.mapID2Page(currentMapID);
		}

		// 현재 맵이 해당 페이지 밖에 있을 때만 페이지 첫 맵으로 이동
		public void setCurrentPage(int page) {		
			// Keeps the current map when it already lies on the given page, otherwise jumps to
			// that page's first map. If page2MapID gives 10, a current map of 12 stays, while 19
			// or 5 becomes 10.
			int mapID = GameCommonUtil.page2MapID(page); 
			
			if(mapID > currentMapID || currentMapID >= mapID+9)
				currentMapID = mapID;
		}

		public int getCurrentMapID() {
			return currentMapID;
		}

		public void setCurrentMapID(int mapID) {
			currentMapID = mapID;
		}

		public int getVersion() {
			return version;
		}

		public boolean getSndOptionBgm() {
			return sndOptionBgm;
		}

		public void setSndOptionBgm(boolean sndOptionBgm) {
			this.sndOptionBgm = sndOptionBgm;
		}

		public boolean gettSndOptionEff() {
			return sndOptionEffect;
		}

		public void settSndOptionEff(boolean sndOptionEffect) {
			this.sndOptionEffect = sndOptionEffect;
		}

		public boolean isBannerClicked() {
			return banner;
		}

		public void setBannerClick() {
			this.banner = true;
		}

		public void setBonusGet(boolean fBonusGet) {
			this.bonusGet = fBonusGet;
		}

		public void setBonusTime(long time) {
			// setBonusTime and setPlayBonusTime write the same field, and both getters read it.
			this.bonusLastTime = time;
		}

		public long getBonusTime() {
			return  this.bonusLastTime;
		}
		
		public boolean chackBonusGet() {
			return bonusGet;
		}

		public boolean isGuidePlay() {
			return isGudie;
		}

		public void setGuidePlay() {
			this.isGudie = true;
		}

		public void addPlayCount() {
			this.playCount++;
		}

		public int getPlayCount() {
			return playCount;
		}
		
		public int getOneModeTodayCount()
		{
			return OneModeTodayCount;
		}
		
		public void setOneModeTodayCount(int count)
		{
			this.OneModeTodayCount = count;
		}		
		
		public long getPlayBonusTime() {
			return bonusLastTime;
		}
		
		public void setPlayBonusTime(long time) {
			this.bonusLastTime = time;
		}
		

		public void init() {
			load();
		}

		public void system_clearAllSaveData() {
			SharedPreferences pref = act.getSharedPreferences(XML_OPTION,
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.clear();
			editor.commit();
		}

		public void load() {
			SharedPreferences pref = act.getSharedPreferences(XML_OPTION,
					Activity.MODE_PRIVATE);

			// A store with no version reads as 0 and gets defaults written at once. Version 2
			// reads every key with its default. Any other version is reset to defaults and saved,
			// which stamps version 2.
			version = pref.getInt(KEY_VERSION, VERSION_DEFAULT);
			
			switch (version) {
			case VERSION_DEFAULT:				
				setDefault();
				save();
				break;
			case VERSION_CURRENT:
				currentMapID 	= pref.getInt(KEY_CURRENT_MAP_ID , DEFAULT_CURRENT_MAP_ID);
				sndOptionBgm 		= pref.getBoolean(KEY_VOLUME_BG, DEFAULT_SND_BG);
				sndOptionEffect 	= pref.getBoolean(KEY_VOLUME_EFF, DEFAULT_SND_EFF);
				banner = pref.getBoolean(KEY_BANNER, DEFAULT_BANNER);
				bonusGet = pref.getBoolean(KEY_BONUS_GET, DEFAULT_BONUS_GET);
				banner = pref.getBoolean(KEY_BANNER, DEFAULT_BANNER);
				bonusGet = pref.getBoolean(KEY_BONUS_GET, DEFAULT_BONUS_GET);
				bonusLastTime = pref.getLong(KEY_LAST_PLAY_BONUS, DEFAULT_LAST_BONUS_TIME);
				isGudie = pref.getBoolean(KEY_USED_PLAY, DEFAULT_USED_PLAY);
				playCount = pref.getInt(KEY_PLAY_COUNT, DEFAULT_PLAY_COUNT);
				OneModeTodayCount =pref.getInt(KEY_ONEMODE_COUNT, DEFAULT_ONEMODE_COUNT); 
				break;
			default:
			{
				SharedPreferences.Editor editor = pref.edit();
				editor.clear();
				
				setDefault();
				save();
				break;
			}
			}
			
		}

		public void save() {
			SharedPreferences pref = act.getSharedPreferences(XML_OPTION,
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			// Stamps version 2 and writes every option key in one commit.
			version 		= VERSION_CURRENT;			
			editor.putInt(KEY_VERSION, version);
			editor.putInt(KEY_CURRENT_MAP_ID, currentMapID);
			editor.putBoolean(KEY_VOLUME_BG, sndOptionBgm);
			editor.putBoolean(KEY_VOLUME_EFF, sndOptionEffect);
			editor.putBoolean(KEY_BANNER, banner);
			editor.putBoolean(KEY_BONUS_GET, bonusGet);
			editor.putLong(KEY_LAST_PLAY_BONUS, bonusLastTime);
			editor.putBoolean(KEY_USED_PLAY, isGudie);
			editor.putInt(KEY_PLAY_COUNT, playCount);
			editor.putInt(KEY_ONEMODE_COUNT, OneModeTodayCount);

			editor.commit();
		}

		public void setDefault() {		
			currentMapID 	= DEFAULT_CURRENT_MAP_ID;
			sndOptionBgm 		= DEFAULT_SND_BG;
			sndOptionEffect 	= DEFAULT_SND_EFF;
			banner 			= DEFAULT_BANNER;
			bonusGet 		= DEFAULT_BONUS_GET;		
			isGudie 		= DEFAULT_USED_PLAY;			
			playCount 		= DEFAULT_PLAY_COUNT;
			OneModeTodayCount = DEFAULT_ONEMODE_COUNT;
			bonusLastTime = DEFAULT_LAST_BONUS_TIME;
		}
	};

	/**
	 * One owned flag per title, keyed 0 to count - 1, kept in a binary save file and written in
	 * key order.
	 */
	public class TitleData {
		private static final int VERSION_CURRENT = 1;
		private static final String SAVE_FILE = "save_tilte_01.sav";

		private HashMap<Integer, TitleBase> titles;
		private GASaveFile saveFile;

		public HashMap<Integer, TitleBase> getTitles() {
			return titles;
		}

		public TitleData() {
			int count = GameMgr.instance().getTitleRscData().getTitleRscCount();
			this.titles = new HashMap<Integer, TitleBase>(count);

			saveFile = new GASaveFile(SAVE_FILE, VERSION_CURRENT,
					GameMgr.instance().getGameAct());
		}

		public void init() {
			// Keys come from the resource count, and every entry holds the whole title resource
			// list. Entries must exist before load reads into them.
			for (int i = 0; i < GameMgr.instance().getTitleRscData()
					.getTitleRscCount(); i++)
				titles.put(i, makeTitleBase());

			load();
		}

		public void setTitle(int titleId) {

			// Takes a 1-based title id and sets key id - 1. Id 0 passes the check but finds no key
			// -1, so nothing changes. The change stays in memory until save.
			if (0 <= titleId) {
				TitleBase title = titles.get(titleId - 1);
				if (title != null)
					title.setValue(true);
			}
		}

		public boolean isTitle(int titleId) {
			// Uses the key exactly as given; absent keys read false.
			TitleBase title = titles.get(titleId);
			return (title != null) ? title.getValue() : false;
		}

		public void load() {
			// With no file, the current flags are written to create one. Version 0 loads nothing;
			// any other version reads one boolean per title in key order.
			GAByteBufferReader reader = saveFile.loadData();

			if (reader == null) {
				save();
				return;
			}

			int loadedVer = reader.readInt();

			switch (loadedVer) {
			case 0:
				break;
			default:
				for (int i = 0; i < GameMgr.instance().getTitleRscData()
						.getTitleRscCount(); i++) {
					titles.get(i).loadVer(reader);
				}
				break;
			}
		}

		public void save() {
			saveFile.ready();

			for (int i = 0; i < GameMgr.instance().getTitleRscData()
					.getTitleRscCount(); i++) {
				titles.get(i).saveVer(saveFile);
			}

			saveFile.commit();
		}

		private TitleBase makeTitleBase() {
			TitleBase base = null;

			ArrayList<RscDataTitle.RscBitDataTitle> rsc = GameMgr.instance()
					.getTitleRscData().getTitleRscData();
			if (rsc != null)
				base = new TitleBase(rsc);

			return base;
		}

		public class TitleBase {
			protected ArrayList<RscDataTitle.RscBitDataTitle> titleRsc;
			protected boolean value;

			public void dataInit() {				
				value = false;
			}
			public void loadVer(GAByteBufferReader reader) {				
				value = reader.readBoolean();
			}

			public void saveVer(GASaveFile saveFile) {
   				saveFile.writeBoolean(value);
			}

			public TitleBase(ArrayList<RscDataTitle.RscBitDataTitle> rsc) {
				this.titleRsc = rsc;
				this.value = false;
			}

			public void setValue(boolean value) {
				this.value = value;
			}

			public boolean getValue() {
				return value;
			}
		}
	}

	/**
	 * Played flag for each of 78 tutorial steps, kept in a binary save file and read and written
	 * in key order 0 to 77.
	 */
	public class TurorialData {
		private static final int VERSION_CURRENT = 1;
		private static final String SAVE_FILE = "save_Tutorial_01.sav";

		private HashMap<Integer, TutorialBase> tutorial;
		private GASaveFile saveFile;

		public HashMap<Integer, TutorialBase> getTutorials() {
			return tutorial;
		}

		public TurorialData() {
			int count = 78;
			this.tutorial = new HashMap<Integer, TutorialBase>(count);

			saveFile = new GASaveFile(SAVE_FILE, VERSION_CURRENT,
					GameMgr.instance().getGameAct());
		}

		public void init() {
			for (int i = 0; i < 78; i++)
				tutorial.put(i, makeTitleBase());

			load();
		}

		public void setTitle(int titleType) {

			// Sets the played flag of the given key to false; unknown keys are ignored.
			TutorialBase title = tutorial.get(titleType);
			if (title != null)
				title.setPlay(false);

		}

		public boolean isGuideCheck(int titleId) {
			// Unknown keys read false.
			TutorialBase title = tutorial.get(titleId);
			return (title != null) ? title.isPlayed() : false;
		}

		public void load() {
			// With no file, the current flags are written to create one. Version 0 loads nothing;
			// any other version reads 78 booleans.
			GAByteBufferReader reader = saveFile.loadData();

			if (reader == null) {
				save();
				return;
			}

			int loadedVer = reader.readInt();
			switch (loadedVer) {
			case 0:
				break;
			default:
				for (int i = 0; i < 78; i++)
					tutorial.get(i).loadVer(reader);
				break;
			}
		}

		public void save() {
			saveFile.ready();
			for (int i = 0; i < 78; i++)
				tutorial.get(i).saveVer(saveFile);

			saveFile.commit();
		}

		private TutorialBase makeTitleBase() {
			TutorialBase base = null;
			RscDataTutorial.TutorialRawData[] rsc = GameMgr.instance()
					.getGuideRscData().getTutorialRscData();
			if (rsc != null)
				base = new TutorialBase(rsc);

			return base;
		}

		public class TutorialBase {
			protected RscDataTutorial.TutorialRawData[] guideRsc;
			protected boolean isPlayed;

			public void dataInit() {	
				isPlayed = false;
			}
			
			public void loadVer(GAByteBufferReader reader) {
				isPlayed = reader.readBoolean();
			}

			public void saveVer(GASaveFile saveFile) {
   				saveFile.writeBoolean(isPlayed);
			}

			public TutorialBase(RscDataTutorial.TutorialRawData[] rsc) {
				this.guideRsc = rsc;
				this.isPlayed = false;

			}

			public void setPlay(boolean playState) {
				this.isPlayed = playState;
			}

			public boolean isPlayed() {
				return isPlayed;
			}

			/**
			 * Debug only. Rebuilds every entry and reloads from the save file, so played flags not
			 * yet saved are lost.
			 */
			public void debug_clear() {
				if (GameDefine.System.isDebug())
				{
					TurorialData.this.init();
				}
			}
		}
	}

	/**
	 * Inventory and player flags kept in a preference file: item counts, obstacle tutorial flags,
	 * rank totals, current skins, bonus game counters and the seven bonus letters. Item counts
	 * stay encoded; the arrays are saved as strings through GAStringStream.
	 */
	public class UserData
	{
		private static final int VERSION_CURRENT = 1;
		private static final int VERSION_DEFAULT = 0;

		private static final String XML_USER = "actionsachun_user";

		private static final String KEY_VERSION = "key_version";
		private static final String KEY_ITEMS_STRING = "key_items";
		private static final String KEY_TUTORIAL_FLAGS_STRING = "key_tutorial_flags";
		private static final String KEY_RANKS_STRING = "key_ranks";
		private static final String KEY_CURR_BG_SKIN = "key_curr_bg_skin";
		private static final String KEY_CURR_TIME_SKIN = "key_curr_time_skin";
		private static final String KEY_CURR_FEVER_SKIN = "key_curr_fever_skin";
		private static final String KEY_BONUS_GAME_CLEAR_COUNT = "key_bonusGameClearCount";
		private static final String KEY_BONUS_ALPHABET = "key_bonus_alphabet";
		private static final String KEY_BONUS_ALPHABET_NOT_GAME = "key_bonusAlphabetNotGame";
		

		private int version;
		private int currBGSkin;
		private int currTimeSkin;
		private int currFeverSkin;
		private int bonusGameClearCount;
		private int bonusAlphabetNotGame;
		// 1~10: 캐릭, 11~20: 배경 스킨, 21~30: 시간 스킨, 31~40: 피버 스킨, 41~: 아이템, 47: 쿠키
		private int[] itemCounts = new int[48];
		private boolean[] obsTutorialFlags = new boolean[11];
		private int[] totalRanks = new int[8];
		private boolean[] bonusAlphabet = new boolean[7];
		
		public void init() {
			load();
		}

		public int getItemCount(int idx) {
			// Decodes counts for ids 1 to 47. Id 0 and out-of-range ids return -1, which callers
			// testing 0 < count read as not owned.
			return (idx > 0 && idx < 48) ? decoder.decode(itemCounts[idx]) : -1;
		}

		public void setItemCount(int idx, int count) {
			// No bounds check: idx must be 0 to 47 or the array access throws.
			itemCounts[idx] = encoder.encode(count);
		}

		public void addItemCount(int idx, int add) {
			// Ids outside 1 to 47 are ignored and the result clamps at zero. Only positive adds
			// advance a mission: 41 to 23, 42 to 26, 43 to 27, 44 to 24, 45 to 25 and 47 to 22;
			// other ids touch no mission.
			if (idx > 0 && idx < 48) {
				int temp = getItemCount(idx) + add;
				if (temp < 0)
					temp = 0;

				setItemCount(idx, temp);

				// 획득한 아이템에 해당하는 미션 값 증가
				if (add > 0) {
					switch (idx) {
					case 41:
						missionData
								.addMissionValue(
										23,
										add);
						break;
					case 42:
						missionData
								.addMissionValue(
										26,
										add);
						break;
					case 43:
						missionData
								.addMissionValue(
										27,
										add);
						break;
					case 44:
						missionData
								.addMissionValue(
										24,
										add);
						break;
					case 45:
						missionData
								.addMissionValue(
										25,
										add);
						break;
					case 47:
						missionData
								.addMissionValue(
										22,
										add);
						break;
					}
				}
			}
		}

		public int getCookie() {
			return decoder.decode(itemCounts[47]);
		}

		public void addCookie(int add) {
			// Cookies are item 47. addCookieWithoutMission writes through setItemCount, so mission
			// 22 is bumped only once, here.
			addCookieWithoutMission(add);

			if (add > 0) {
				missionData.addMissionValue(
						22, add);
			}
		}

		public void addCookieWithoutMission(int add) {
			// Clamps at zero: 50 cookies with -80 added leaves 0.
			int temp = getItemCount(47) + add;
			if (temp < 0)
				temp = 0;

			setItemCount(47, temp);
		}

		public boolean isHaveCharic(int obstacleType) {
			boolean ret = false;
			// Accepts types 1 to 10, and the item index equals the type.
			if (obstacleType > 0 && obstacleType < 11) {
				int itemType = (obstacleType + 1)
						- 1;
				if (0 < itemCounts[itemType])
					ret = true;
			}

			return ret;
		}

		public boolean isHaveCharicAll() {
			for (int i = 0; i < 10; i++) {
				if (itemCounts[i + 1] > 0)
					continue;
				else
					return false;
			}

			return true;
		}

		public boolean isHaveSkinBg(int skinIdx) {
			boolean ret = false;
			// Skin index 0 to 9 maps to item 11 to 20; for example index 3 reads item 14.
			if (skinIdx >= 0 && skinIdx < 10) {
				int itemType = 11 + (skinIdx + 1)
						- 1;
				if (0 < itemCounts[itemType])
					ret = true;
			}

			return ret;
		}

		public boolean isHaveSkinBgAll() {
			for (int i = 0; i < 10; i++) {
				if (itemCounts[11 + i] > 0)
					continue;
				else
					return false;
			}

			return true;
		}

		public boolean isHaveSkinTime(int skinIdx) {
			boolean ret = false;
			// Skin index 0 to 9 maps to item 21 to 30.
			if (skinIdx >= 0 && skinIdx < 10) {
				int itemType = 21
						+ (skinIdx + 1) - 1;
				if (0 < itemCounts[itemType])
					ret = true;
			}

			return ret;
		}

		public boolean isHaveSkinTimeAll() {
			for (int i = 0; i < 10; i++) {
				if (itemCounts[21 + i] > 0)
					continue;
				else
					return false;
			}

			return true;
		}

		public boolean isHaveSkinFever(int skinIdx) {
			boolean ret = false;

			// Skin index 0 to 9 maps to item 31 to 40.
			if (skinIdx >= 0 && skinIdx < 10) {
				int itemType = 31
						+ (skinIdx + 1) - 1;
				if (0 < itemCounts[itemType])
					ret = true;
			}

			return ret;
		}

		public boolean isHaveSkinFeverAll() {
			for (int i = 0; i < 10; i++) {
				if (itemCounts[31 + i] > 0)
					continue;
				else
					return false;
			}

			return true;
		}

		public boolean isObsTutorialFlag(int type) {
			// Types outside 0 to 10 read as true.
			return (type >= 0 && type < 11) ? obsTutorialFlags[type]
					: true;
		}

		public boolean setObsTutorialFlag(int type) {
			// Only types 1 to 10 can be set, so flag 0 stays as loaded; the result is true either
			// way.
			if (type > 0 && type < 11) {
				obsTutorialFlags[type] = true;
			}

			return true;
		}

		public void copyObsTutorialFlag(boolean[] obsTutorialFlags) {
			// Copies out into the caller's array, and only when it has at least 11 slots; a null
			// or shorter array is left as it is.
			if (obsTutorialFlags != null) {
				int localMax = obsTutorialFlags.length;
				int max = this.obsTutorialFlags.length;
				if (max <= localMax) {
					for (int i = 0; i < max; i++)
						obsTutorialFlags[i] = this.obsTutorialFlags[i];
				}
			}
		}

		public void setCurrBGSkin(int idx) {
			currBGSkin = idx;
		}

		public int getCurrBGSkin() {
			return currBGSkin;
		}

		public void setCurrTimeSkin(int idx) {
			currTimeSkin = idx;
		}

		public int getCurrTimeSkin() {
			return currTimeSkin;
		}

		public void setCurrFeverSkin(int idx) {
			currFeverSkin = idx;
		}

		public int getCurrFeverSkin() {
			return currFeverSkin;
		}

		public void setBonusAlphabet(int idx) {
			// Indexes outside 0 to 6 are ignored.
			if (idx >= 0 && idx < 7)
				bonusAlphabet[idx] = true;
		}

		public void resetBonusAlphabets() {
			for (int i = 0; i < 7; i++) {
				bonusAlphabet[i] = false;
			}
		}

		public boolean getBonusAlphabet(int idx) {
			return idx >= 0 && idx < 7 ? bonusAlphabet[idx] : false;
		}

		public void addBonusGameClearCount() {
			bonusGameClearCount++;
		}
		public void cleanBonusGameClearCount() {
			bonusGameClearCount= 0;
		}
		public int getBonusGameClearCount() {
			return bonusGameClearCount;
		}
		public void saveBonusGameClearCount() {
			// Writes only these two counters and leaves every other key as stored.
			SharedPreferences pref = act.getSharedPreferences(XML_USER,
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt(KEY_BONUS_GAME_CLEAR_COUNT, bonusGameClearCount);
			editor.putInt(KEY_BONUS_ALPHABET_NOT_GAME, bonusAlphabetNotGame);
			editor.commit();
		}

		
		public void addBonusAlphabetNotGame() {
			bonusAlphabetNotGame++;
		}
		public void cleanBonusAlphabetNotGame() {
			bonusAlphabetNotGame= 0;
		}
		public int getBonusAlphabetNotGame() {
			return bonusAlphabetNotGame;
		}

		
		public void system_clearAllSaveData() {
			SharedPreferences pref = act.getSharedPreferences(XML_USER,
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.clear();
			editor.commit();
		}

		/**
		 * A fresh profile: everything zeroed, then one of each default skin, items 11, 21 and 31.
		 */
		private void loadDefault(SharedPreferences pref) {
			currBGSkin = 0;
			currTimeSkin = 0;
			currFeverSkin = 0;
			bonusGameClearCount = 0;
			bonusAlphabetNotGame = 0;

			int max = 48;
			int i;

			for (i = 0; i < max; i++) {
				itemCounts[i] = 0;
			}

			max = 11;
			for (i = 0; i < max; i++) {
				obsTutorialFlags[i] = false;
			}

			max = 8;
			for (i = 0; i < max; i++) {
				totalRanks[i] = 0;
			}

			max = 7;
			for (i = 0; i < max; i++) {
				bonusAlphabet[i] = false;
			}

			// 기본 스킨 지급
			addItemCount(11, 1);
			addItemCount(21, 1);
			addItemCount(31, 1);

			// -1: 스트레스 테스트, 0: 일반 게임
			if (GameDefine.System.getGameMode() == -1) {
				int add = 99;
				GameDataMgr.this.getUserData()
						.addItemCount(41, add);
				GameDataMgr.this.getUserData()
						.addItemCount(45, add);
				GameDataMgr.this.getUserData()
						.addItemCount(44, add);
				GameDataMgr.this.getUserData()
						.addItemCount(42, add);
				GameDataMgr.this.getUserData()
						.addItemCount(43, add);
				GameDataMgr.this.getUserData()
						.addItemCount(46, add);

				GameDataMgr.this.getUserData().addCookie(100000);

			} else if (GameDefine.System.getGameMode() == 0) {

				int add = 1;
				GameDataMgr.this.getUserData()
						.addItemCount(41, add);
				GameDataMgr.this.getUserData()
						.addItemCount(45, add);
				GameDataMgr.this.getUserData()
						.addItemCount(44, add);
				GameDataMgr.this.getUserData()
						.addItemCount(42, add);
				GameDataMgr.this.getUserData()
						.addItemCount(43, add);
				GameDataMgr.this.getUserData()
						.addItemCount(46, add);

				GameDataMgr.this.getUserData().addCookie(200);
			}
		}

		private void loadVer1(SharedPreferences pref) {
			// Each array is parsed from its own string in order. The item numbers are the stored
			// encoded values and are kept as they are.
			currBGSkin = pref.getInt(KEY_CURR_BG_SKIN, 0);
			currTimeSkin = pref.getInt(KEY_CURR_TIME_SKIN, 0);
			currFeverSkin = pref.getInt(KEY_CURR_FEVER_SKIN, 0);
			bonusGameClearCount = pref.getInt(KEY_BONUS_GAME_CLEAR_COUNT, 0);
			bonusAlphabetNotGame = pref.getInt(KEY_BONUS_ALPHABET_NOT_GAME, 0);
			int max = 48;
			int i;

			GAStringStream stream = new GAStringStream(pref.getString(
					KEY_ITEMS_STRING, ""));
			for (i = 0; i < max; i++) {
				itemCounts[i] = stream.getNextInt();
			}

			max = 11;
			stream.set(pref.getString(KEY_TUTORIAL_FLAGS_STRING, ""));
			for (i = 0; i < max; i++) {
				obsTutorialFlags[i] = stream.getNextBoolean();
			}

			max = 8;
			stream.set(pref.getString(KEY_RANKS_STRING, ""));
			for (i = 0; i < max; i++) {
				totalRanks[i] = stream.getNextInt();
			}

			max = 7;
			stream.set(pref.getString(KEY_BONUS_ALPHABET, ""));
			for (i = 0; i < max; i++) {
				bonusAlphabet[i] = stream.getNextBoolean();
			}
		}

		public void load() {
			SharedPreferences pref = act.getSharedPreferences(XML_USER,
					Activity.MODE_PRIVATE);

			// A version 1 store is read and rewritten. Anything else, including a store with no
			// version (read as 0), becomes a fresh profile that is saved at once.
			version = pref.getInt(KEY_VERSION, VERSION_DEFAULT);

			switch (version) {
			case VERSION_CURRENT:
				loadVer1(pref);
				save();
				break;
			default:
				loadDefault(pref);
				save();
				break;
			}
		}

		public void saveObsTutorialFlag() {
			SharedPreferences pref = act.getSharedPreferences(XML_USER,
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			// Rewrites only the flags string and leaves the other keys as stored.
			GAStringStream stream = new GAStringStream();

			int max = 11;
			int i;

			stream.clear();
			for (i = 0; i < max; i++) {
				stream.append(obsTutorialFlags[i]);
			}
			editor.putString(KEY_TUTORIAL_FLAGS_STRING, stream.toString());
			editor.commit();

		}

		/**
		 * Item counts are written in their encoded form. With the save stress-test switch on,
		 * every item slot is written as encoded 99999 and every rank as 405 in place of the real
		 * values.
		 */
		public void saveVer1(SharedPreferences.Editor editor) {
			editor.putInt(KEY_CURR_BG_SKIN, currBGSkin);
			editor.putInt(KEY_CURR_TIME_SKIN, currTimeSkin);
			editor.putInt(KEY_CURR_FEVER_SKIN, currFeverSkin);
			editor.putInt(KEY_BONUS_GAME_CLEAR_COUNT, bonusGameClearCount);
			editor.putInt(KEY_BONUS_ALPHABET_NOT_GAME, bonusAlphabetNotGame);

			int max = 48;
			int i;

			GAStringStream stream = new GAStringStream();
			for (i = 0; i < max; i++) {
				if (GameDefine.System.isSaveStressTest()) {
					stream.append(encoder.encode(99999));
				} else {
					stream.append(itemCounts[i]);
				}
			}
			editor.putString(KEY_ITEMS_STRING, stream.toString());

			max = 11;
			stream.clear();
			for (i = 0; i < max; i++) {
				stream.append(obsTutorialFlags[i]);
			}
			editor.putString(KEY_TUTORIAL_FLAGS_STRING, stream.toString());

			max = 8;
			stream.clear();
			for (i = 0; i < max; i++) {
				if (GameDefine.System.isSaveStressTest()) {
					stream.append(405);
				} else {
					stream.append(totalRanks[i]);
				}
			}
			editor.putString(KEY_RANKS_STRING, stream.toString());

			max = 7;
			stream.clear();
			for (i = 0; i < max; i++) {
				stream.append(bonusAlphabet[i]);
			}
			editor.putString(KEY_BONUS_ALPHABET, stream.toString());

		}

		public void save() {
			SharedPreferences pref = act.getSharedPreferences(XML_USER,
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();

			version = VERSION_CURRENT;
			editor.putInt(KEY_VERSION, version);

			// There is only one case, since save always stamps VERSION_CURRENT just above.
			switch (version) {
			case VERSION_CURRENT:
				saveVer1(editor);
				break;
			}

			editor.commit();
		}

		public void debug_useAllCharic() {
			// Debug only: marks characters 1 to 10 as owned, in memory only.
			if (GameDefine.System.isDebug()) {
				for (int i = 0; i < 10; i++) {
					int itemType = i + 1;
					itemCounts[itemType] = 1;
				}
			}
		}

		public void debug_unuseAllCharic() {
			// Debug only: marks characters 1 to 10 as not owned, in memory only.
			if (GameDefine.System.isDebug()) {
				for (int i = 0; i < 10; i++) {
					int itemType = i + 1;
					itemCounts[itemType] = 0;
				}
			}
		}

		public void debug_getItem() 	{
			// Debug only: sets items 41 to 45 to 1000 each, stored encoded, in memory only.
			if (GameDefine.System.isDebug()) {
				itemCounts[41] 	= getEncoder().encode(1000);
				itemCounts[42] 	= getEncoder().encode(1000);
				itemCounts[43] 	= getEncoder().encode(1000);
				itemCounts[44] 	= getEncoder().encode(1000);
				itemCounts[45]	= getEncoder().encode(1000);
			}
		}

	}

}
