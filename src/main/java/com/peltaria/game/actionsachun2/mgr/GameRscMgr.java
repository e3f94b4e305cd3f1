package com.peltaria.game.actionsachun2.mgr;

import com.peltaria.game.actionsachun2.obs.ObsMgr.ObsObjType;

/**
 * Static game tables: map data, board shapes, obstacle patterns and skin bonuses. No data file is
 * loaded; every table is built in the constructor from the simple rules below.
 */
public class GameRscMgr {

	/** One map. Times are in 0.1 s; levelScore holds the 8 grade thresholds D..King. */
	public static class MapDataBase {
		private int mapShapeID;
		private int timeLimit;
		private int regenCount;
		private int mahjongKindCount;
		private int obsTimePattern;
		private int obsAppearPattern;
		private int[] levelScore = new int[8];
		private int clearLevel;

		public int getMapShapeID() { return mapShapeID; }
		public int getTimeLimit() { return timeLimit; }
		public void setTimeLimit(int timeLimit) { this.timeLimit = timeLimit; }
		public int getRegenCount() { return regenCount; }
		public int getMahjongKindCount() { return mahjongKindCount; }
		public int getObsTimePattern() { return obsTimePattern; }
		public int getObsAppearPattern() { return obsAppearPattern; }
		public int[] getLevelScore() { return levelScore; }
		public int getClearLevel() { return clearLevel; }
	}

	/** 9 x 8 cells, row-major: 0 empty, 1 playable, 2 block. size counts the playable cells. */
	public static class MapShapeDataBase {
		public short[] mapdata = new short[72];
		private int size;

		/** '.' empty, 'o' playable, '#' block; spaces between rows are skipped. */
		MapShapeDataBase(String rows) {
			int i = 0;
			for(char c : rows.toCharArray()) {
				if(c == ' ') continue;
				mapdata[i] = (short) (c == 'o' ? 1 : (c == '#' ? 2 : 0));
				if(c == 'o') size++;
				i++;
			}
		}

		public int getSize() { return size; }
	}

	/** Obstacle timing in ms: first spawn after startTime, then one every term. */
	public static class ObsTimePattern {
		public long startTime;
		public long term;

		ObsTimePattern(long startTime, long term) {
			this.startTime = startTime;
			this.term = term;
		}
	}

	/** Obstacle types (ObsObjType) a map draws from at random. */
	public static class ObsAppearPattern {
		private short[] obsList;

		ObsAppearPattern(short... obsList) {
			this.obsList = obsList;
		}

		public int getSize() { return obsList.length; }
		public short[] getObsList() { return obsList; }
	}

	/** A skin's bonus: time in 0.1 s (normal mode), fever and combo in ms. */
	public static class SkinBonus {
		private int time;
		private int fever;
		private int combo;

		SkinBonus(int time, int fever, int combo) {
			this.time = time;
			this.fever = fever;
			this.combo = combo;
		}

		public int getTime() { return time; }
		public int getFever() { return fever; }
		public int getCombo() { return combo; }
	}

	private static final int MAP_COUNT = 450;
	private static final int MAP_ID_BONUS = 9997;
	private static final int MAP_ID_ONE_MINUTE = 9998;

	/** Shape ids 1..8, rows top to bottom. All but 8 keep an empty border for tile paths. */
	private static final String[] SHAPES = {
		"......... ......... .ooooooo. .ooooooo. .ooooooo. .ooooooo. ......... .........",	// 28
		"......... .ooooooo. .ooooooo. .ooooooo. .ooooooo. .ooooooo. .ooooooo. .........",	// 42
		"......... .ooooooo. .ooooooo. .oo...oo. .oo...oo. .ooooooo. .ooooooo. .........",	// 36
		"......... ..ooooo.. .ooooooo. .ooooooo. .ooooooo. .ooooooo. ..ooooo.. .........",	// 38
		"......... .ooooooo. .o#ooo#o. .ooooooo. .ooooooo. .o#ooo#o. .ooooooo. .........",	// 38 + 4 blocks
		"......... .ooo.ooo. .ooo.ooo. .ooo.ooo. .ooo.ooo. .ooo.ooo. .ooo.ooo. .........",	// 36
		"......... .ooooooo. .ooo#ooo. .ooo#ooo. .ooo#ooo. .ooo#ooo. .ooooooo. .........",	// 38 + 4 blocks
		"......... ooooooooo ooooooooo ooooooooo ooooooooo ooooooooo ooooooooo .........",	// 54
	};
	/** Shapes from easy to hard; later pages draw from more of them. */
	private static final int[] SHAPE_ORDER = { 1, 6, 3, 4, 2, 5, 7, 8 };
	/** Grade thresholds as percent of the way from the plain clear score to a perfect game. */
	private static final int[] LEVEL_PERCENT = { 0, 10, 20, 30, 40, 50, 62, 75 };
	private static final int[] TIME_SKIN_TIME = { 0, 30, 60, 90, 120, 150, 180, 210, 250, 300 };

	private MapDataBase[] maps = new MapDataBase[MAP_COUNT + 1];
	private MapDataBase bonusMap;
	private MapDataBase oneMinuteMap;
	private MapShapeDataBase[] shapes = new MapShapeDataBase[SHAPES.length];
	private ObsTimePattern[] obsTimePatterns = new ObsTimePattern[6];
	private ObsAppearPattern[] obsAppearPatterns = new ObsAppearPattern[12];
	private SkinBonus[] bgSkinBonus = new SkinBonus[10];
	private SkinBonus[] timeSkinBonus = new SkinBonus[10];
	private SkinBonus[] feverSkinBonus = new SkinBonus[10];

	public GameRscMgr() {
		for(int i = 0; i < SHAPES.length; i++) {
			shapes[i] = new MapShapeDataBase(SHAPES[i]);
		}

		// pattern n: first obstacle after 11-n s, then every 25 s down to 12.5 s. A boss uses n as
		// its charge count, so it moves n-1 times before it attacks.
		for(int i = 0; i < obsTimePatterns.length; i++) {
			obsTimePatterns[i] = new ObsTimePattern(10000 - 1000 * i, 25000 - 2500 * i);
		}

		// patterns 1..10 hold one type each; 11 mixes the normal types, 12 the bosses.
		for(short t = ObsObjType.FLOWER; t <= ObsObjType.SLIME; t++) {
			obsAppearPatterns[t - 1] = new ObsAppearPattern(t);
		}
		obsAppearPatterns[10] = new ObsAppearPattern(ObsObjType.FLOWER, ObsObjType.SHEEP, ObsObjType.LIZARD,
				ObsObjType.ELEPHANT, ObsObjType.CAN, ObsObjType.OCTOPUS);
		obsAppearPatterns[11] = new ObsAppearPattern(ObsObjType.GOBLIN, ObsObjType.PILLAR, ObsObjType.EMPEROR,
				ObsObjType.SLIME);

		// index 0 is a blank filler so that map ids index the table directly.
		maps[0] = new MapDataBase();
		maps[0].mapShapeID = 1;
		maps[0].mahjongKindCount = 1;
		for(int id = 1; id <= MAP_COUNT; id++) {
			maps[id] = makeMap(id);
		}

		bonusMap = new MapDataBase();
		bonusMap.mapShapeID = 2;	// 42 cells, the most bonus tiles one deal makes
		bonusMap.timeLimit = 100;
		bonusMap.mahjongKindCount = 9;

		oneMinuteMap = new MapDataBase();
		oneMinuteMap.mapShapeID = 2;
		oneMinuteMap.timeLimit = 600;
		oneMinuteMap.regenCount = 99;
		oneMinuteMap.mahjongKindCount = 5;
		oneMinuteMap.obsTimePattern = 1;
		oneMinuteMap.obsAppearPattern = 11;

		// skins 1..8 add 0.5 s each; 9 and 10 add 2 s and 2.5 s to both combo and fever.
		for(int i = 0; i < 10; i++) {
			int step = i < 8 ? i * 500 : 0;
			int both = i < 8 ? 0 : 2000 + (i - 8) * 500;
			bgSkinBonus[i] = new SkinBonus(0, both, step + both);
			timeSkinBonus[i] = new SkinBonus(TIME_SKIN_TIME[i], 0, 0);
			feverSkinBonus[i] = new SkinBonus(0, step + both, both);
		}
	}

	/**
	 * Builds map id 1..450 from its page (1..50) and slot (0..8, 8 is the boss). Later pages use
	 * more shapes, more tile kinds, less time per pair and more obstacles.
	 */
	private MapDataBase makeMap(int id) {
		MapDataBase map = new MapDataBase();
		int page = (id - 1) / 9 + 1;
		int slot = (id - 1) % 9;
		boolean boss = slot == 8;

		map.mapShapeID = SHAPE_ORDER[(slot + page - 1) % Math.min(SHAPE_ORDER.length, 2 + page / 3)];
		map.regenCount = (!boss && page >= 3 && slot % 4 == 3) ? 1 : 0;
		int screenPairs = shapes[map.mapShapeID - 1].getSize() / 2;
		int pairs = screenPairs * (map.regenCount + 1);
		map.mahjongKindCount = Math.min(screenPairs, 6 + page / 2);
		map.timeLimit = pairs * (30 - (page - 1) / 5) + 200 + (boss ? 300 : 0);

		if(boss) {
			map.obsTimePattern = page > 25 ? 2 : 3;
			map.obsAppearPattern = page > 40 ? 12 : 7 + (page - 1) % 4;
		} else {
			map.obsTimePattern = 1 + Math.min(5, (page - 1) / 8);
			if(page == 1) map.obsAppearPattern = 0;
			else if(page <= 7) map.obsAppearPattern = page - 1;	// one new type per page
			else map.obsAppearPattern = slot % 3 == 2 ? 11 : 1 + id % 6;
		}

		// Plain clear: 10 per pair. Perfect game without fever: every pair in one combo chain,
		// at 2 s a pair, so the rest of the time is kept as the time bonus.
		int plain = 10 * pairs;
		int perfect = 5 * pairs * (pairs + 1) + pairs + Math.max(0, map.timeLimit - 20 * pairs);
		for(int i = 1; i < 8; i++) {
			map.levelScore[i] = plain + (perfect - plain) * LEVEL_PERCENT[i] / 100;
		}
		map.clearLevel = Math.min(2, (page - 1) / 10);
		return map;
	}

	/** Ids 0..450, 9997 (bonus game) and 9998 (one-minute mode). The object is shared. */
	public MapDataBase getMapDataBase(int mapID) {
		if(mapID == MAP_ID_BONUS) return bonusMap;
		if(mapID == MAP_ID_ONE_MINUTE) return oneMinuteMap;
		return maps[mapID];
	}

	public MapShapeDataBase getMapShapeDataBase(int shapeID) {
		return shapes[shapeID - 1];
	}

	/** Returns null for 0 (no obstacles). */
	public ObsTimePattern getObsTimePattern(int id) {
		return (id >= 1 && id <= obsTimePatterns.length) ? obsTimePatterns[id - 1] : null;
	}

	public ObsAppearPattern getObsAppearPattern(int id) {
		return obsAppearPatterns[id - 1];
	}

	/** Skin ids 1..10. */
	public SkinBonus getBGSkinBonus(int id) {
		return bgSkinBonus[id - 1];
	}

	public SkinBonus getTimeSkinBonus(int id) {
		return timeSkinBonus[id - 1];
	}

	public SkinBonus getFeverSkinBonus(int id) {
		return feverSkinBonus[id - 1];
	}

	/** Points over the best score that a challenge asks for; a higher rank asks for less. */
	public int getTryAddScoreRule(int rank) {
		return (8 - rank) * 40;
	}

	public void setOneMinuteModeMahjongKindCount(short count) {
		oneMinuteMap.mahjongKindCount = count;
	}
}
