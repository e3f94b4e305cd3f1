/*
 * Holds a fixed table of mission tiers and, when an instance is built, sorts those rows into one
 * list per mission type, so a caller can fetch every tier of one type at once. The static rawDatas
 * array is the only source of rows. Each MissionRawData row carries a group, display strings, a
 * type code, a target value, a reward kind, a title id and a score. The constructor walks the
 * table once for each type code from 0 to MISSION_TYPE_MAX - 1. It wraps each matching row in an
 * RscBitDataMission that also records its position within its type and a reward label from
 * RscDataString. getMissionRscData indexes the built lists directly by type code, while the two
 * count helpers read the raw table on their own.
 */
package com.peltaria.game.actionsachun2.rsc;

import java.util.ArrayList;

/**
 * Each instance builds its own per-type lists and wrapper objects from the shared static table.
 * Two instances share rawDatas but not rscBitData or any RscBitDataMission. Construction does real
 * work, a full scan of the table for every type code, so callers that need the data repeatedly do
 * better to keep one instance than to build new ones.
 */
public class RscDataMission {

	/**
	 * Group codes held in each row's group field. The table rows write them as the literals 0 to
	 * 3, not through these names, so renumbering a constant here would not change any row. Group 0
	 * rows close the table and cover the clear types, codes 28 to 33.
	 */
	public static final int GRP_GAME = 0;
	/**
	 * Group 1 rows in the table are the collection types, MISSION_TYPE_CHARACTER through
	 * MISSION_TYPE_ITEM_BOMB, codes 18 to 27.
	 */
	public static final int GRP_COLLECT = 1;
	/**
	 * Group 2 rows in the table are codes 8 to 17, MISSION_TYPE_FLOWER through MISSION_TYPE_SLIME.
	 */
	public static final int GRP_SLAYER = 2;
	/**
	 * Group 3 rows open the table and cover codes 0 to 7, MISSION_TYPE_REMOVE_CARD through
	 * MISSION_TYPE_CHALLENGE.
	 */
	public static final int GRP_RECORD = 3;
	/**
	 * One past the highest group code. countMissionGroup does not check its argument against this
	 * bound; it returns 0 for GRP_MAX or any other code no row uses.
	 */
	public static final int GRP_MAX = 4;
	
	public static final int TABLE_GROUP = 0;
	public static final int TABLE_TYPE = 1;
	public static final int TABLE_REWARD = 2;
	public static final int TABLE_TITLE = 3;
	public static final int TABLE_SCORE = 4;
	
	/**
	 * Type codes double as indexes into rscBitData, because the constructor builds list i for code
	 * i in ascending order. The codes must therefore run from 0 up to MISSION_TYPE_MAX - 1 with no
	 * gaps or repeats, or getMissionRscData would hand back the wrong type's list.
	 */
	public static final int MISSION_TYPE_REMOVE_CARD	=0;	// 패 맞추기(쌍)
	public static final int MISSION_TYPE_MISSION_SCORE	=1;	// 미션점수(점)
	public static final int MISSION_TYPE_GAME_SCORE		=2;	// 게임점수(점)
	public static final int MISSION_TYPE_ONE_MINUTE_SCORE	=3;	// 1분모드 점수(점)
	public static final int MISSION_TYPE_GIFT			=4;	// 쿠키 선물(회)	
	public static final int MISSION_TYPE_OPEN_PAGE		=5;	// 맵페이지 오픈 개수(개)
	public static final int MISSION_TYPE_EXE_BONUS		=6;	// 실행보너스 횟수(회)
	public static final int MISSION_TYPE_CHALLENGE		=7;	// 도전 성공 수(회)
	/**
	 * Codes 8 to 17 have twelve rows each in the table, and every one of those rows carries group
	 * 2. In each of these types the eighth and twelfth rows carry reward kind 4 with a nonzero
	 * title id, so after construction those two entries sit at idx 7 and idx 11. For
	 * MISSION_TYPE_FLOWER they are the rows with targets 500 and 2000.
	 */
	public static final int MISSION_TYPE_FLOWER			=8;
	public static final int MISSION_TYPE_SHEEP			=9;
	public static final int MISSION_TYPE_LIZARD			=10;
	public static final int MISSION_TYPE_ELEPHANT		=11;
	public static final int MISSION_TYPE_CAN			=12;
	public static final int MISSION_TYPE_OCTOPUS		=13;
	public static final int MISSION_TYPE_GOBLIN			=14;
	public static final int MISSION_TYPE_PILLAR			=15;
	public static final int MISSION_TYPE_PENGUIN		=16;
	public static final int MISSION_TYPE_SLIME			=17;
	/**
	 * Codes 18 to 21 have four rows each in the table, with targets 3, 5, 7 and 10. In each of
	 * them the last row carries reward kind 4, so it ends up at idx 3 of its list.
	 */
	public static final int MISSION_TYPE_CHARACTER		=18;// 캐릭터 수집(개)
	public static final int MISSION_TYPE_SKIN_BG		=19;// 배경 스킨 오픈, 패셔니스타(개)
	public static final int MISSION_TYPE_SKIN_TIME		=20;// 타임 스킨 오픈, 시간을 다스리는 자(개)
	public static final int MISSION_TYPE_SKIN_FEVER		=21;// 피버 스킨 오픈, 신나는 피버타임(개)
	public static final int MISSION_TYPE_COOKIE			=22;// 쿠키 수집(개)
	public static final int MISSION_TYPE_ITEM_ERASER	=23;// 지우개 수집(개)
	public static final int MISSION_TYPE_ITEM_HINT		=24;// 힌트 수집(개)
	public static final int MISSION_TYPE_ITEM_SHUFLE	=25;// 섞기 수집(개)
	public static final int MISSION_TYPE_ITEM_CLOCK		=26;// 시계 수집(개)
	public static final int MISSION_TYPE_ITEM_BOMB		=27;// 폭탄 수집(개)
	/**
	 * Codes 28 to 33 are the group 0 rows that close the table. Their lists are still found by
	 * type code, not by table position.
	 */
	public static final int MISSION_TYPE_CLEAR_MAP		=28;// 총 스테이지 클리어(개)
	public static final int MISSION_TYPE_CLEAR_MEDAL	=29;// 메달 클리어(개)
	public static final int MISSION_TYPE_CLEAR_GOLD		=30;// 금메달 획득 스테이지 클리어(개)
	public static final int MISSION_TYPE_ALL_CLEAR		=31;// 올클리어(개)
	public static final int MISSION_TYPE_SUPER_CLEAR	=32;// 슈퍼클리어
	public static final int MISSION_TYPE_PERFECT_CLEAR	=33;// 퍼펙트클리어
	/**
	 * One past the last type code, currently 34. It bounds the constructor's loop, is the limit
	 * checked in getMissionRscData and is the value getMissionRscCount returns. A new type needs
	 * code 34, this constant must rise to 35, and rows must be added with the new code. Rows with
	 * a code at or above this value are never placed in any list.
	 */
	public static final int MISSION_TYPE_MAX			=34;

	
	/**
	 * Plain row holder for the static table. It is a static nested class, so the static rawDatas
	 * initializer can create rows without an RscDataMission instance, which a non-static inner
	 * class would need. Its fields are private, yet the enclosing class may still read them
	 * directly, as the constructor does with rawDatas[j].type and the others.
	 */
	public static class MissionRawData{
		/**
		 * Group code, 0 to 3 in the table, equal in value to the GRP_ constants. countMissionGroup
		 * compares its argument against this field.
		 */
		private int group;
		/**
		 * Label shared by all rows of one type in the table. For example, all five
		 * MISSION_TYPE_GIFT rows carry the same text. It is copied unchanged into each wrapper.
		 */
		private String groupName;
		/**
		 * Unit text for the row's count, copied unchanged. Nothing here parses it or checks it
		 * against the type.
		 */
		private String strCount;
		private String name;
		/**
		 * This field alone decides which per-type list the row joins. A value outside 0 to
		 * MISSION_TYPE_MAX - 1 leaves the row out of every list.
		 */
		private int type;
		/**
		 * Target number for the tier. Within each type the table lists rows in rising value, and
		 * the constructor keeps table order, so a higher idx means a higher target.
		 */
		private int value;
		/**
		 * Only codes 0 to 4 get a label from makeRewordStr; any other code leaves the wrapper's
		 * rewardStr null.
		 */
		private int rewardKind;		// 획득시 보상종류
		/**
		 * In the table this is nonzero only on kind 4 rows. For example, the GIFT row with target
		 * 10 has kind 4 and title id 60, while the other GIFT rows have 0.
		 */
		private int rewardTitleId;	// 획득시  보상타이틀 아이디
		/**
		 * Copied unchanged into the wrapper; no method here adds up or compares scores.
		 */
		private int score;			// 획득시 점수
		
		/**
		 * Arguments arrive in the table's column order and are stored without checks. A bad type
		 * or kind only shows up later, when the constructor sorts rows into lists or makeRewordStr
		 * maps the kind.
		 */
		public MissionRawData(int grp, String grpname, String strcnt, String nm, int tp, int val, int kind, int id, int sc )
		{
			group = grp;
			groupName = grpname;
			strCount = strcnt;
			name = nm;
			type = tp;
			value = val;
			rewardKind = kind;
			rewardTitleId = id;
			score = sc;
		}
	}
	
	/**
	 * Non-static inner class. Its constructor calls the enclosing instance's makeRewordStr, so
	 * every object is tied to one RscDataMission, and outside code can only create one through an
	 * existing instance. The fields are set once in the constructor, and the getters are the only
	 * way other classes read them.
	 */
	public class RscBitDataMission{
		/**
		 * Position within its type's list, counted from 0. It equals the index at which the
		 * constructor added the object, so rscBitData.get(type).get(idx) returns this object. For
		 * example, the GIFT row with target 10 gets idx 4.
		 */
		private int idx;
		private int group;
		private String groupName;		
		private String strCount;
		private String name;
		private int type;
		private int value;
		private int rewardKind;		// 획득시 보상종류
		private int rewardTitleId;	// 획득시  보상타이틀 아이디
		private int score;			// 획득시 점수
		/**
		 * Label derived from rewardKind when the object is built. It is null when the kind falls
		 * outside 0 to 4.
		 */
		private String rewardStr;
		/**
		 * Read-only access. Nothing in this class writes these fields after construction, so the
		 * objects inside a returned list keep their values.
		 */
		public int getIdx(){return idx;}
		public int getGroup(){return group;}
		public String getGroupName(){return groupName;}
		public String getStrCount(){return strCount;}
		public String getName(){return name;}
		public int getType(){return type;}
		public int getValue(){return value;}
		public int getScore(){return score;}
		/**
		 * Returns rewardKind under another name: the same 0 to 4 code that chose rewardStr, not a
		 * separate grade field.
		 */
		public int getRewardGrade(){return rewardKind;}
		public int getRewardTitleId(){return rewardTitleId;}
		/**
		 * Can return null, for the same reason rewardStr can be null.
		 */
		public String getRewardStr(){return rewardStr;}
		
		/**
		 * Here it is called only from the RscDataMission constructor, which supplies idx from its
		 * running per-type counter. Other callers must give a correct idx themselves, or the
		 * object's idx will not match its list position.
		 */
		public RscBitDataMission(int idx, int grp, String grpname, String strcnt, String nm, int tp, int val, int kind, int id, int sc){
			this.idx = idx;
			group = grp;
			groupName = grpname;
			strCount = strcnt;
			name = nm;
			type = tp;
			value = val;
			rewardKind = kind;
			rewardTitleId = id;
			score = sc;
			// Computed once from kind at construction. If the label table changes later, this
			// string is not refreshed.
			rewardStr = makeRewordStr(kind);
	    }
	}
	
	/**
	 * Public static final fixes only the array reference. Any class can still reassign the slots,
	 * and the constructor reads whatever the array holds when it runs. Rows are sorted by type no
	 * matter where they sit, but their order within a type decides each mission's idx. The table
	 * keeps each type's rows together and in rising value.
	 */
	public static final MissionRawData rawDatas[] = { 
////////////////////////////////////////////////////////////////
// 항목 순서: 그룹, 그룹명, 단위, 항목명, 미션 타입, 목표값, 보상종류, 보상타이틀 아이디, 점수
////////////////////////////////////////////////////////////////
	new MissionRawData(3, "패 맞추기","쌍", "패맞추기 100쌍",				MISSION_TYPE_REMOVE_CARD,	100,		0, 0,	10),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 300쌍",				MISSION_TYPE_REMOVE_CARD,	300,		0, 0,	10),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 500쌍",				MISSION_TYPE_REMOVE_CARD,	500,		0, 0,	10),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 1000쌍",				MISSION_TYPE_REMOVE_CARD,	1000,		0, 0,	10),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 1500쌍",				MISSION_TYPE_REMOVE_CARD,	1500,		0, 0,	10),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 2000쌍",				MISSION_TYPE_REMOVE_CARD,	2000,		0, 0,	10),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 3000쌍",				MISSION_TYPE_REMOVE_CARD,	3000,		0, 0,	10),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 4000쌍",				MISSION_TYPE_REMOVE_CARD,	4000,		0, 0,	10),
	new MissionRawData(3, "패 맞추기", "쌍", "사천성의 달인",				MISSION_TYPE_REMOVE_CARD,	5000,		4, 1,	15),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 7500쌍",				MISSION_TYPE_REMOVE_CARD,	7500,		1, 0,	15),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 10000쌍",			MISSION_TYPE_REMOVE_CARD,    10000,		1, 0,	15),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 12500쌍",			MISSION_TYPE_REMOVE_CARD,	12500,		1, 0,	15),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 15000쌍",			MISSION_TYPE_REMOVE_CARD,	15000,		1, 0,	15),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 20000쌍",			MISSION_TYPE_REMOVE_CARD,	20000,		1, 0,	15),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 25000쌍",			MISSION_TYPE_REMOVE_CARD,	25000,		1, 0,	15),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 30000쌍",			MISSION_TYPE_REMOVE_CARD,	30000,		1, 0,	15),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 40000쌍",			MISSION_TYPE_REMOVE_CARD,	40000,		1, 0,	15),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 50000쌍",			MISSION_TYPE_REMOVE_CARD,	50000,		1, 0,	15),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 75000쌍",			MISSION_TYPE_REMOVE_CARD,	75000,		1, 0,	15),
	new MissionRawData(3, "패 맞추기", "쌍", "사천성의 명인",				MISSION_TYPE_REMOVE_CARD,	100000,		4, 2,	20),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 125000쌍",			MISSION_TYPE_REMOVE_CARD,	125000,		2, 0,	20),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 150000쌍",			MISSION_TYPE_REMOVE_CARD,	150000,		2, 0,	20),
	new MissionRawData(3, "패 맞추기", "쌍", "패맞추기 200000쌍",			MISSION_TYPE_REMOVE_CARD,	200000,		2, 0,	20),
	new MissionRawData(3, "패 맞추기", "쌍", "사천성의 대가",				MISSION_TYPE_REMOVE_CARD,	300000,		4, 3,	50),	
	new MissionRawData(3, "미션점수", "점", "미션점수 100점 기록",          MISSION_TYPE_MISSION_SCORE,	100,		0, 0,	10),
    new MissionRawData(3, "미션점수", "점", "미션점수 300점 기록",          MISSION_TYPE_MISSION_SCORE,	300,		0, 0,	10),
    new MissionRawData(3, "미션점수", "점", "미션점수 500점 기록",          MISSION_TYPE_MISSION_SCORE,	500,		0, 0,	10),
    new MissionRawData(3, "미션점수", "점", "미션점수 750점 기록",          MISSION_TYPE_MISSION_SCORE,	750,		0, 0,	10),
    new MissionRawData(3, "미션점수", "점", "미션점수 1000점 기록",         MISSION_TYPE_MISSION_SCORE,	1000,		0, 0,	10),
    new MissionRawData(3, "미션점수", "점", "모범생",                     MISSION_TYPE_MISSION_SCORE,	1500,		4, 4,	15),
    new MissionRawData(3, "미션점수", "점", "미션점수 2000점 기록",         MISSION_TYPE_MISSION_SCORE,	2000,		1, 0,	15),
    new MissionRawData(3, "미션점수", "점", "미션점수 2500점 기록",			MISSION_TYPE_MISSION_SCORE,	2500,		1, 0,	15),
    new MissionRawData(3, "미션점수", "점", "미션점수 3000점 기록",          MISSION_TYPE_MISSION_SCORE,	3000,		1, 0,	15),
    new MissionRawData(3, "미션점수", "점", "미션점수 3500점 기록",          MISSION_TYPE_MISSION_SCORE,	3500,		1, 0,	15),
    new MissionRawData(3, "미션점수", "점", "미션점수 4000점 기록",          MISSION_TYPE_MISSION_SCORE,	4000,		1, 0,	15),
    new MissionRawData(3, "미션점수", "점", "미션점수 4500점 기록",          MISSION_TYPE_MISSION_SCORE,	4500,		1, 0,	15),
    new MissionRawData(3, "미션점수", "점", "미션점수 5000점 기록",          MISSION_TYPE_MISSION_SCORE,	5000,		1, 0,	15),
    new MissionRawData(3, "미션점수", "점", "우등생",                     MISSION_TYPE_MISSION_SCORE,	6000,		4, 5,	20),
    new MissionRawData(3, "미션점수", "점", "미션점수 7000점 기록",          MISSION_TYPE_MISSION_SCORE,	7000,		2, 0,	20),
    new MissionRawData(3, "미션점수", "점", "미션점수 8000점 기록",         MISSION_TYPE_MISSION_SCORE,	8000,		2, 0,	20),
    new MissionRawData(3, "미션점수", "점", "미션점수 9000점 기록",          MISSION_TYPE_MISSION_SCORE,	9000,		2, 0,	20),
    new MissionRawData(3, "미션점수", "점", "장학생",                     MISSION_TYPE_MISSION_SCORE,	10000,		4, 6,	20),

    new MissionRawData(3, "게임점수", "점", "게임점수 5000점 획득",		    MISSION_TYPE_GAME_SCORE,	5000,		0, 0,	10),
	new MissionRawData(3, "게임점수", "점", "게임점수 10000점 획득",		MISSION_TYPE_GAME_SCORE,	10000,		0, 0,	10),
	new MissionRawData(3, "게임점수", "점", "게임점수 30000점 획득",		MISSION_TYPE_GAME_SCORE,	30000,		0, 0,	10),
	new MissionRawData(3, "게임점수", "점", "게임점수 50000점 획득",		MISSION_TYPE_GAME_SCORE,	50000,		0, 0,	10),
	new MissionRawData(3, "게임점수", "점", "게임점수 100000점 획득",	    MISSION_TYPE_GAME_SCORE,	100000,		0, 0,	10),
	new MissionRawData(3, "게임점수", "점", "게임점수 200000점 획득",	    MISSION_TYPE_GAME_SCORE,	200000,		0, 0,	10),
	new MissionRawData(3, "게임점수", "점", "초보자",						MISSION_TYPE_GAME_SCORE,	350000,		4, 7,	15),
	new MissionRawData(3, "게임점수", "점", "게임점수 500000점 획득",	    MISSION_TYPE_GAME_SCORE,	500000,		1, 0,	15),
	new MissionRawData(3, "게임점수", "점", "게임점수 750000점 획득",	    MISSION_TYPE_GAME_SCORE,	750000,		1, 0,	15),
	new MissionRawData(3, "게임점수", "점", "게임점수 1000000점 획득",	    MISSION_TYPE_GAME_SCORE,	1000000,	1, 0,	15),
	new MissionRawData(3, "게임점수", "점", "게임점수 1250000점 획득",	    MISSION_TYPE_GAME_SCORE,	1250000,	1, 0,	15),
	new MissionRawData(3, "게임점수", "점", "숙련자",						MISSION_TYPE_GAME_SCORE,	1500000,	4, 8,	20),
	new MissionRawData(3, "게임점수", "점", "게임점수 2000000점 획득",	    MISSION_TYPE_GAME_SCORE,	2000000,	2, 0,	20),
	new MissionRawData(3, "게임점수", "점", "게임점수 2500000점 획득",	    MISSION_TYPE_GAME_SCORE,	2500000,	2, 0,	20),
	new MissionRawData(3, "게임점수", "점", "게임점수 3000000점 획득",	    MISSION_TYPE_GAME_SCORE,	3000000,	2, 0,	20),
	new MissionRawData(3, "게임점수", "점", "게임점수 3500000점 획득",	    MISSION_TYPE_GAME_SCORE,	3500000,	2, 0,	20),
	new MissionRawData(3, "게임점수", "점", "게임점수 4000000점 획득",	    MISSION_TYPE_GAME_SCORE,	4000000,	2, 0,	20),
	new MissionRawData(3, "게임점수", "점", "전문가",						MISSION_TYPE_GAME_SCORE,	5000000,	4, 9,	50),

	new MissionRawData(3, "1분모드점수",	"점", "1분모드 50000점 기록",			MISSION_TYPE_ONE_MINUTE_SCORE,	50000,		0, 0,	20),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 100000점 기록",		MISSION_TYPE_ONE_MINUTE_SCORE,	100000,		0, 0,	20),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 150000점 기록",		MISSION_TYPE_ONE_MINUTE_SCORE,	150000,		0, 0,	20),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 200000점 기록",		MISSION_TYPE_ONE_MINUTE_SCORE,	200000,		1, 0,	20),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 250000점 기록",		MISSION_TYPE_ONE_MINUTE_SCORE,	250000,		1, 0,	20),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 300000점 기록",		MISSION_TYPE_ONE_MINUTE_SCORE,	300000,		1, 0,	20),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 350000점 기록",		MISSION_TYPE_ONE_MINUTE_SCORE,	350000,		2, 0,	20),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 400000점 기록",		MISSION_TYPE_ONE_MINUTE_SCORE,	400000,		2, 0,	20),
    new MissionRawData(3, "1분모드점수",	"점", "1분모드 450000점 기록",		MISSION_TYPE_ONE_MINUTE_SCORE,	450000,		2, 0,	20),
	new MissionRawData(3, "1분모드점수",	"점", "한계를 극복한",				MISSION_TYPE_ONE_MINUTE_SCORE,	500000,		4, 10,  30),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 600000점 기록",		MISSION_TYPE_ONE_MINUTE_SCORE,	600000,		2, 0,	30),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 700000점 기록",		MISSION_TYPE_ONE_MINUTE_SCORE,	700000,		2, 0,	30),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 800000점 기록",		MISSION_TYPE_ONE_MINUTE_SCORE,	800000,		2, 0,	30),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 1000000점 기록",	MISSION_TYPE_ONE_MINUTE_SCORE,	1000000,	2, 0,	30),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 1250000점 기록",	MISSION_TYPE_ONE_MINUTE_SCORE,	1250000,	2, 0,	30),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 1500000점 기록",	MISSION_TYPE_ONE_MINUTE_SCORE,	1500000,	2, 0,	30),
	new MissionRawData(3, "1분모드점수",	"점", "1분모드 1750000점 기록",	MISSION_TYPE_ONE_MINUTE_SCORE,	1750000,	2, 0,	30),
	new MissionRawData(3, "1분모드점수",	"점", "한계를 뛰어넘은",			    MISSION_TYPE_ONE_MINUTE_SCORE,	2000000,	4, 11,	50),

	new MissionRawData(3, "쿠키 선물",		"회", "쿠키선물 1회",				MISSION_TYPE_GIFT,	1,			0, 0,	50),
	new MissionRawData(3, "쿠키 선물",		"회", "쿠키선물 3회",				MISSION_TYPE_GIFT,	3,			1, 0,	50),
	new MissionRawData(3, "쿠키 선물",		"회", "쿠키선물 5회",				MISSION_TYPE_GIFT,	5,			2, 0,	50),
	new MissionRawData(3, "쿠키 선물",		"회", "쿠키선물 7회",				MISSION_TYPE_GIFT,	7,			2, 0,	50),
	new MissionRawData(3, "쿠키 선물",		"회", "천사같은 마음",				MISSION_TYPE_GIFT,	10,			4, 60,	50),
	
	new MissionRawData(3, "맵페이지 오픈",	"개", "맵페이지 오픈 5개",			MISSION_TYPE_OPEN_PAGE,	5,			0, 0,	20),
	new MissionRawData(3, "맵페이지 오픈",	"개", "맵페이지 오픈 7개",			MISSION_TYPE_OPEN_PAGE,	7,			0, 0,	20),
	new MissionRawData(3, "맵페이지 오픈",	"개", "맵페이지 오픈 10개",		MISSION_TYPE_OPEN_PAGE,	10,			0, 0,	20),
	new MissionRawData(3, "맵페이지 오픈",	"개", "맵페이지 오픈 12개",		MISSION_TYPE_OPEN_PAGE,	12,			1, 0,	20),
	new MissionRawData(3, "맵페이지 오픈",	"개", "맵페이지 오픈 15개",		MISSION_TYPE_OPEN_PAGE,	15,			1, 0,	20),
	new MissionRawData(3, "맵페이지 오픈",	"개", "맵페이지 오픈 18개",		MISSION_TYPE_OPEN_PAGE,	18,			1, 0,	20),
	new MissionRawData(3, "맵페이지 오픈",	"개", "맵 탐험가",					MISSION_TYPE_OPEN_PAGE,	20,			4, 61,	25),
	new MissionRawData(3, "맵페이지 오픈",	"개", "맵페이지 오픈 25개",		MISSION_TYPE_OPEN_PAGE,	25,			2, 0,	25),
	new MissionRawData(3, "맵페이지 오픈",	"개", "맵페이지 오픈 30개",		MISSION_TYPE_OPEN_PAGE,	30,			2, 0,	25),
	new MissionRawData(3, "맵페이지 오픈",	"개", "맵페이지 오픈 35개",		MISSION_TYPE_OPEN_PAGE,	35,			2, 0,	25),
	new MissionRawData(3, "맵페이지 오픈",	"개", "맵페이지 오픈 40개",		MISSION_TYPE_OPEN_PAGE,	40,			2, 0,	25),
	new MissionRawData(3, "맵페이지 오픈",	"개", "맵 마스터",					MISSION_TYPE_OPEN_PAGE,	50,			4, 62,	50),
	
    new MissionRawData(3, "실행보너스",    	"회", "실행보너스 2회",            MISSION_TYPE_EXE_BONUS,2,           0, 0,   20),
    new MissionRawData(3, "실행보너스",    	"회", "실행보너스 5회",            MISSION_TYPE_EXE_BONUS,5,           0, 0,   20),
    new MissionRawData(3, "실행보너스",    	"회", "실행보너스 10회",           MISSION_TYPE_EXE_BONUS,10,          0, 0,   30),
    new MissionRawData(3, "실행보너스",    	"회", "실행보너스 20회",           MISSION_TYPE_EXE_BONUS,20,          0, 0,   30),
    new MissionRawData(3, "실행보너스",    	"회", "실행보너스 30회",           MISSION_TYPE_EXE_BONUS,30,          0, 0,   30),
    new MissionRawData(3, "실행보너스",    	"회", "실행보너스 40회",           MISSION_TYPE_EXE_BONUS,40,          0, 0,   30),
    new MissionRawData(3, "실행보너스",    	"회", "시간 여행자",               MISSION_TYPE_EXE_BONUS,50,          4, 63,  50),
    new MissionRawData(3, "실행보너스",    	"회", "실행보너스 75회",           MISSION_TYPE_EXE_BONUS,75,          1, 0,   50),
    new MissionRawData(3, "실행보너스",    	"회", "실행보너스 100회",          MISSION_TYPE_EXE_BONUS,100,         1, 0,   50),
    new MissionRawData(3, "실행보너스",    	"회", "실행보너스 125회",          MISSION_TYPE_EXE_BONUS,125,         1, 0,   50),
    new MissionRawData(3, "실행보너스",    	"회", "실행보너스 150회",          MISSION_TYPE_EXE_BONUS,150,         1, 0,   50),
    new MissionRawData(3, "실행보너스",    	"회", "시간 탐험대",               MISSION_TYPE_EXE_BONUS,200,         4, 64,  100),
	
	new MissionRawData(3, "도전 성공",		"회", "도전 성공 1회",				MISSION_TYPE_CHALLENGE,		1,			2, 0,	30),
	new MissionRawData(3, "도전 성공",		"회", "도전 성공 3회",				MISSION_TYPE_CHALLENGE,		3,			2, 0,	30),
	new MissionRawData(3, "도전 성공",		"회", "도전 성공 5회",				MISSION_TYPE_CHALLENGE,		5,			2, 0,	30),
	new MissionRawData(3, "도전 성공",		"회", "도전 성공 7회",				MISSION_TYPE_CHALLENGE,		7,			2, 0,	30),
	new MissionRawData(3, "도전 성공",		"회", "도전 성공 10회",			    MISSION_TYPE_CHALLENGE,		10,			2, 0,	30),
	new MissionRawData(3, "도전 성공",		"회", "도전 성공 15회",			    MISSION_TYPE_CHALLENGE,		15,			2, 0,	30),
	new MissionRawData(3, "도전 성공",		"회", "도전자",				        MISSION_TYPE_CHALLENGE,			20,			4, 65,	50),
    new MissionRawData(3, "도전 성공",		"회", "도전 성공 25회",			MISSION_TYPE_CHALLENGE,		25,			2, 0,	50),
    new MissionRawData(3, "도전 성공",		"회", "도전 성공 30회",			MISSION_TYPE_CHALLENGE,		30,			2, 0,	50),
    new MissionRawData(3, "도전 성공",		"회", "도전 성공 35회",			MISSION_TYPE_CHALLENGE,		35,			2, 0,	50),
    new MissionRawData(3, "도전 성공",		"회", "도전 성공 40회",			MISSION_TYPE_CHALLENGE,		40,			2, 0,	50),
    new MissionRawData(3, "도전 성공",		"회", "챔피언",				        MISSION_TYPE_CHALLENGE,		50,			4, 66,	100),

	new MissionRawData(2, "상냥한 꽃나무 사냥",	"마리", "꽃나무 10마리 베기",             MISSION_TYPE_FLOWER,	10,         0, 0,   10),
	new MissionRawData(2, "상냥한 꽃나무 사냥",	"마리", "꽃나무 30마리 베기",             MISSION_TYPE_FLOWER,	30,         0, 0,   10),
	new MissionRawData(2, "상냥한 꽃나무 사냥",	"마리", "꽃나무 50마리 베기",             MISSION_TYPE_FLOWER,	50,         0, 0,   10),
	new MissionRawData(2, "상냥한 꽃나무 사냥",	"마리", "꽃나무 100마리 베기",            MISSION_TYPE_FLOWER,	100,        0, 0,   10),
	new MissionRawData(2, "상냥한 꽃나무 사냥",	"마리", "꽃나무 200마리 베기",            MISSION_TYPE_FLOWER,	200,        0, 0,   10),
	new MissionRawData(2, "상냥한 꽃나무 사냥",	"마리", "꽃나무 300마리 베기",            MISSION_TYPE_FLOWER,	300,        0, 0,   10),
	new MissionRawData(2, "상냥한 꽃나무 사냥",	"마리", "꽃나무 400마리 베기",            MISSION_TYPE_FLOWER,	400,        0, 0,   10),
	new MissionRawData(2, "상냥한 꽃나무 사냥",	"마리", "정글 탐험대",                   MISSION_TYPE_FLOWER,    500,    4, 28,  20),
	new MissionRawData(2, "상냥한 꽃나무 사냥",	"마리", "꽃나무 750마리 베기",            MISSION_TYPE_FLOWER,	750,        1, 0,   20),
	new MissionRawData(2, "상냥한 꽃나무 사냥",	"마리", "꽃나무 1000마리 베기",            MISSION_TYPE_FLOWER,	1000,       1, 0,   20),
	new MissionRawData(2, "상냥한 꽃나무 사냥",	"마리", "꽃나무 1500마리 베기",            MISSION_TYPE_FLOWER,	1500,       1, 0,   20),
	new MissionRawData(2, "상냥한 꽃나무 사냥",	"마리", "정글 수호대",		            MISSION_TYPE_FLOWER,	2000,    4, 29,  50),

	new MissionRawData(2, "풍선에 매달린 양 사냥",	"마리", "양 5마리 퇴치",             MISSION_TYPE_SHEEP,  	5,          0, 0,   10),
	new MissionRawData(2, "풍선에 매달린 양 사냥",	"마리", "양 15마리 퇴치",             MISSION_TYPE_SHEEP,  	15,         0, 0,   10),
	new MissionRawData(2, "풍선에 매달린 양 사냥",	"마리", "양 30마리 퇴치",             MISSION_TYPE_SHEEP,  	30,         0, 0,   10),
	new MissionRawData(2, "풍선에 매달린 양 사냥",	"마리", "양 50마리 퇴치",             MISSION_TYPE_SHEEP,  	50,         0, 0,   10),
	new MissionRawData(2, "풍선에 매달린 양 사냥",	"마리", "양 100마리 퇴치",             MISSION_TYPE_SHEEP,  	100,       0, 0,   10),
	new MissionRawData(2, "풍선에 매달린 양 사냥",	"마리", "양 150마리 퇴치",             MISSION_TYPE_SHEEP,  	150,       0, 0,   10),
	new MissionRawData(2, "풍선에 매달린 양 사냥",	"마리", "양 200마리 퇴치",             MISSION_TYPE_SHEEP, 	200,       0, 0,   10),
	new MissionRawData(2, "풍선에 매달린 양 사냥",	"마리", "명사수",	                MISSION_TYPE_SHEEP,  	300,    4, 12,  20),
	new MissionRawData(2, "풍선에 매달린 양 사냥",	"마리", "양 400마리 퇴치",             MISSION_TYPE_SHEEP,  	400,       1, 0,   20),
	new MissionRawData(2, "풍선에 매달린 양 사냥",	"마리", "양 500마리 퇴치",             MISSION_TYPE_SHEEP,  	500,       1, 0,   20),
	new MissionRawData(2, "풍선에 매달린 양 사냥",	"마리", "양 750마리 퇴치",             MISSION_TYPE_SHEEP,  	750,       1, 0,   20),
	new MissionRawData(2, "풍선에 매달린 양 사냥",	"마리", "특급 사수",	            MISSION_TYPE_SHEEP,  	1000,    4, 13,  50),

	new MissionRawData(2, "꼬리가 긴 도마뱀 사냥",	"마리", "도마뱀 10마리 퇴치",             MISSION_TYPE_LIZARD, 	10,         0, 0,   10),
	new MissionRawData(2, "꼬리가 긴 도마뱀 사냥",	"마리", "도마뱀 30마리 퇴치",             MISSION_TYPE_LIZARD, 	30,         0, 0,   10),
	new MissionRawData(2, "꼬리가 긴 도마뱀 사냥",	"마리", "도마뱀 50마리 퇴치",             MISSION_TYPE_LIZARD, 	50,         0, 0,   10),
	new MissionRawData(2, "꼬리가 긴 도마뱀 사냥",	"마리", "도마뱀 100마리 퇴치",             MISSION_TYPE_LIZARD,    100,       0, 0,   10),
	new MissionRawData(2, "꼬리가 긴 도마뱀 사냥",	"마리", "도마뱀 200마리 퇴치",             MISSION_TYPE_LIZARD, 	200,       0, 0,   10),
	new MissionRawData(2, "꼬리가 긴 도마뱀 사냥",	"마리", "도마뱀 300마리 퇴치",             MISSION_TYPE_LIZARD,	300,       0, 0,   10),
	new MissionRawData(2, "꼬리가 긴 도마뱀 사냥",	"마리", "도마뱀 400마리 퇴치",             MISSION_TYPE_LIZARD, 	400,       0, 0,   10),
	new MissionRawData(2, "꼬리가 긴 도마뱀 사냥",	"마리", "도마뱀 천적",	                    MISSION_TYPE_LIZARD,	500,    4, 30,  20),
	new MissionRawData(2, "꼬리가 긴 도마뱀 사냥",	"마리", "도마뱀 750마리 퇴치",             MISSION_TYPE_LIZARD,	750,       1, 0,   20),
	new MissionRawData(2, "꼬리가 긴 도마뱀 사냥",	"마리", "도마뱀 1000마리 퇴치",             MISSION_TYPE_LIZARD,	1000,      1, 0,   20),
	new MissionRawData(2, "꼬리가 긴 도마뱀 사냥",	"마리", "도마뱀 1500마리 퇴치",             MISSION_TYPE_LIZARD,	1500,      1, 0,   20),
	new MissionRawData(2, "꼬리가 긴 도마뱀 사냥",	"마리", "도마뱀 헌터",		                        MISSION_TYPE_LIZARD,	2000,    4, 31,  50),
	
	new MissionRawData(2, "큰 공 굴리는 코끼리 사냥",	"마리", "코끼리 5마리 퇴치",             MISSION_TYPE_ELEPHANT,	5,          0, 0,   10),
    new MissionRawData(2, "큰 공 굴리는 코끼리 사냥",	"마리", "코끼리 15마리 퇴치",             MISSION_TYPE_ELEPHANT,	15,        0, 0,   10),    
	new MissionRawData(2, "큰 공 굴리는 코끼리 사냥",	"마리", "코끼리 30마리 퇴치",             MISSION_TYPE_ELEPHANT,	30,        0, 0,   10),
	new MissionRawData(2, "큰 공 굴리는 코끼리 사냥",	"마리", "코끼리 50마리 퇴치",             MISSION_TYPE_ELEPHANT,	50,        0, 0,   10),
	new MissionRawData(2, "큰 공 굴리는 코끼리 사냥",	"마리", "코끼리 100마리 퇴치",             MISSION_TYPE_ELEPHANT,	100,       0, 0,   10),
	new MissionRawData(2, "큰 공 굴리는 코끼리 사냥",	"마리", "코끼리 150마리 퇴치",             MISSION_TYPE_ELEPHANT,	150,       0, 0,   10),
	new MissionRawData(2, "큰 공 굴리는 코끼리 사냥",	"마리", "코끼리 200마리 퇴치",             MISSION_TYPE_ELEPHANT,	200,       0, 0,   10),
	new MissionRawData(2, "큰 공 굴리는 코끼리 사냥",	"마리", "견습 조련사",	                MISSION_TYPE_ELEPHANT,	300,    4, 16,  20),
	new MissionRawData(2, "큰 공 굴리는 코끼리 사냥",	"마리", "코끼리 400마리 퇴치",             MISSION_TYPE_ELEPHANT,	400,       1, 0,   20),
	new MissionRawData(2, "큰 공 굴리는 코끼리 사냥",	"마리", "코끼리 500마리 퇴치",             MISSION_TYPE_ELEPHANT,	500,       1, 0,   20),
	new MissionRawData(2, "큰 공 굴리는 코끼리 사냥",	"마리", "코끼리 750마리 퇴치",             MISSION_TYPE_ELEPHANT,	750,       1, 0,   20),
	new MissionRawData(2, "큰 공 굴리는 코끼리 사냥",	"마리", "수석 조련사",	                MISSION_TYPE_ELEPHANT,	1000,    4, 17,  50),
	
	new MissionRawData(2, "엄청나게 큰 깡통 사냥",	"마리", "깡통 5마리 제거",             MISSION_TYPE_CAN,	5,          0, 0,   15),
    new MissionRawData(2, "엄청나게 큰 깡통 사냥",	"마리", "깡통 15마리 제거",             MISSION_TYPE_CAN,	15,        0, 0,   15),    
	new MissionRawData(2, "엄청나게 큰 깡통 사냥",	"마리", "깡통 30마리 제거",             MISSION_TYPE_CAN,	30,        0, 0,   15),
	new MissionRawData(2, "엄청나게 큰 깡통 사냥",	"마리", "깡통 50마리 제거",             MISSION_TYPE_CAN,	50,        0, 0,   15),
	new MissionRawData(2, "엄청나게 큰 깡통 사냥",	"마리", "깡통 100마리 제거",             MISSION_TYPE_CAN,	100,       0, 0,   15),
	new MissionRawData(2, "엄청나게 큰 깡통 사냥",	"마리", "깡통 150마리 제거",             MISSION_TYPE_CAN,	150,       0, 0,   15),
	new MissionRawData(2, "엄청나게 큰 깡통 사냥",	"마리", "깡통 200마리 제거",             MISSION_TYPE_CAN,	200,       0, 0,   15),
	new MissionRawData(2, "엄청나게 큰 깡통 사냥",	"마리", "환경 미화원",	                MISSION_TYPE_CAN,	300,    4, 14,  25),
	new MissionRawData(2, "엄청나게 큰 깡통 사냥",	"마리", "깡통 400마리 제거",             MISSION_TYPE_CAN,	400,       1, 0,   25),
	new MissionRawData(2, "엄청나게 큰 깡통 사냥",	"마리", "깡통 500마리 제거",             MISSION_TYPE_CAN,	500,       1, 0,   25),
	new MissionRawData(2, "엄청나게 큰 깡통 사냥",	"마리", "깡통 750마리 제거",             MISSION_TYPE_CAN,	750,       1, 0,   25),
	new MissionRawData(2, "엄청나게 큰 깡통 사냥",	"마리", "환경 운동가",	                MISSION_TYPE_CAN,	1000,    4, 15,  50),
	
	new MissionRawData(2, "암흑의 문어백작 사냥",	"마리", "문어백작 10마리 퇴치",             MISSION_TYPE_OCTOPUS,	10,          1, 0,   15),
    new MissionRawData(2, "암흑의 문어백작 사냥",	"마리", "문어백작 30마리 퇴치",             MISSION_TYPE_OCTOPUS,	30,        1, 0,   15),    
	new MissionRawData(2, "암흑의 문어백작 사냥",	"마리", "문어백작 50마리 퇴치",             MISSION_TYPE_OCTOPUS,	50,        1, 0,   15),
	new MissionRawData(2, "암흑의 문어백작 사냥",	"마리", "문어백작 100마리 퇴치",             MISSION_TYPE_OCTOPUS,	100,       1, 0,   15),
	new MissionRawData(2, "암흑의 문어백작 사냥",	"마리", "문어백작 200마리 퇴치",             MISSION_TYPE_OCTOPUS,	200,       1, 0,   15),
	new MissionRawData(2, "암흑의 문어백작 사냥",	"마리", "문어백작 300마리 퇴치",             MISSION_TYPE_OCTOPUS,	300,       1, 0,   15),
	new MissionRawData(2, "암흑의 문어백작 사냥",	"마리", "문어백작 400마리 퇴치",             MISSION_TYPE_OCTOPUS,	400,       1, 0,   15),
	new MissionRawData(2, "암흑의 문어백작 사냥",	"마리", "바다의 왕자",	                MISSION_TYPE_OCTOPUS,	500,    4, 24,  25),
	new MissionRawData(2, "암흑의 문어백작 사냥",	"마리", "문어백작 750마리 퇴치",             MISSION_TYPE_OCTOPUS,	750,       2, 0,   25),
	new MissionRawData(2, "암흑의 문어백작 사냥",	"마리", "문어백작 1000마리 퇴치",             MISSION_TYPE_OCTOPUS,	1000,      2, 0,   25),
	new MissionRawData(2, "암흑의 문어백작 사냥",	"마리", "문어백작 1500마리 퇴치",             MISSION_TYPE_OCTOPUS,	1500,      2, 0,   25),
	new MissionRawData(2, "암흑의 문어백작 사냥",	"마리", "바다의 킹왕짱",		                        MISSION_TYPE_OCTOPUS,	2000,    4, 25,  50),

	new MissionRawData(2, "혼돈의 고블린 사냥",	"마리", "고블린 5마리 퇴치",             MISSION_TYPE_GOBLIN,	5,          1, 0,   20),
	new MissionRawData(2, "혼돈의 고블린 사냥",	"마리", "고블린 15마리 퇴치",             MISSION_TYPE_GOBLIN,	15,        1, 0,   20),
    new MissionRawData(2, "혼돈의 고블린 사냥",	"마리", "고블린 30마리 퇴치",             MISSION_TYPE_GOBLIN,	30,        1, 0,   20),    
	new MissionRawData(2, "혼돈의 고블린 사냥",	"마리", "고블린 50마리 퇴치",             MISSION_TYPE_GOBLIN,	50,        1, 0,   20),
	new MissionRawData(2, "혼돈의 고블린 사냥",	"마리", "고블린 100마리 퇴치",             MISSION_TYPE_GOBLIN,	100,       1, 0,   20),
	new MissionRawData(2, "혼돈의 고블린 사냥",	"마리", "고블린 150마리 퇴치",             MISSION_TYPE_GOBLIN,	150,       1, 0,   20),
	new MissionRawData(2, "혼돈의 고블린 사냥",	"마리", "고블린 200마리 퇴치",             MISSION_TYPE_GOBLIN,	200,        1, 0,   20),
	new MissionRawData(2, "혼돈의 고블린 사냥",	"마리", "고블린 천적",	            MISSION_TYPE_GOBLIN,	300,    4, 20,  30),
	new MissionRawData(2, "혼돈의 고블린 사냥",	"마리", "고블린 400마리 퇴치",             MISSION_TYPE_GOBLIN,	400,       1, 0,   30),
	new MissionRawData(2, "혼돈의 고블린 사냥",	"마리", "고블린 500마리 퇴치",             MISSION_TYPE_GOBLIN,	500,       1, 0,   30),
	new MissionRawData(2, "혼돈의 고블린 사냥",	"마리", "고블린 750마리 퇴치",             MISSION_TYPE_GOBLIN,	750,       1, 0,   30),
	new MissionRawData(2, "혼돈의 고블린 사냥",	"마리", "고블린 헌터",		                        MISSION_TYPE_GOBLIN,	1000,    4, 21,  50),

	new MissionRawData(2, "화가 난 기둥 사냥",	"마리", "기둥 5마리 제거",             MISSION_TYPE_PILLAR,  	5,          1, 0,   20),
	new MissionRawData(2, "화가 난 기둥 사냥",	"마리", "기둥 15마리 제거",             MISSION_TYPE_PILLAR,  	15,         1, 0,   20),
    new MissionRawData(2, "화가 난 기둥 사냥",	"마리", "기둥 30마리 제거",             MISSION_TYPE_PILLAR,  	30,         1, 0,   20),    
	new MissionRawData(2, "화가 난 기둥 사냥",	"마리", "기둥 50마리 제거",             MISSION_TYPE_PILLAR,  	50,         1, 0,   20),
	new MissionRawData(2, "화가 난 기둥 사냥",	"마리", "기둥 100마리 제거",             MISSION_TYPE_PILLAR,  	100,        1, 0,   20),
	new MissionRawData(2, "화가 난 기둥 사냥",	"마리", "기둥 150마리 제거",             MISSION_TYPE_PILLAR,  	150,        1, 0,   20),
	new MissionRawData(2, "화가 난 기둥 사냥",	"마리", "기둥 200마리 제거",             MISSION_TYPE_PILLAR,  	200,        1, 0,   20),
	new MissionRawData(2, "화가 난 기둥 사냥",	"마리", "기둥 장인",	            MISSION_TYPE_PILLAR,  	300,    4, 18,  30),
	new MissionRawData(2, "화가 난 기둥 사냥",	"마리", "기둥 400마리 제거",             MISSION_TYPE_PILLAR,  	400,        2, 0,   30),
	new MissionRawData(2, "화가 난 기둥 사냥",	"마리", "기둥 500마리 제거",             MISSION_TYPE_PILLAR,  	500,        2, 0,   30),
	new MissionRawData(2, "화가 난 기둥 사냥",	"마리", "기둥 750마리 제거",             MISSION_TYPE_PILLAR,  	750,        2, 0,   30),
	new MissionRawData(2, "화가 난 기둥 사냥",	"마리", "기둥 명인",		                        MISSION_TYPE_PILLAR,  	1000,    4, 19,  50),

	new MissionRawData(2, "기품의 황제 펭귄 사냥",	"마리", "펭귄 5마리 퇴치",             MISSION_TYPE_PENGUIN,  	5,          1, 0,   20),
	new MissionRawData(2, "기품의 황제 펭귄 사냥",	"마리", "펭귄 15마리 퇴치",             MISSION_TYPE_PENGUIN,  	15,         1, 0,   20),
	new MissionRawData(2, "기품의 황제 펭귄 사냥",	"마리", "펭귄 30마리 퇴치",             MISSION_TYPE_PENGUIN,  	30,         1, 0,   20),
	new MissionRawData(2, "기품의 황제 펭귄 사냥",	"마리", "펭귄 50마리 퇴치",             MISSION_TYPE_PENGUIN,  	50,         1, 0,   20),
	new MissionRawData(2, "기품의 황제 펭귄 사냥",	"마리", "펭귄 100마리 퇴치",             MISSION_TYPE_PENGUIN,  	100,        1, 0,   20),
	new MissionRawData(2, "기품의 황제 펭귄 사냥",	"마리", "펭귄 150마리 퇴치",             MISSION_TYPE_PENGUIN,  	150,        1, 0,   20),
	new MissionRawData(2, "기품의 황제 펭귄 사냥",	"마리", "펭귄 200마리 퇴치",             MISSION_TYPE_PENGUIN,  	200,        1, 0,   20),
	new MissionRawData(2, "기품의 황제 펭귄 사냥",	"마리", "남극 탐험대",	            MISSION_TYPE_PENGUIN,  	300,    4, 22,  30),
	new MissionRawData(2, "기품의 황제 펭귄 사냥",	"마리", "펭귄 400마리 퇴치",             MISSION_TYPE_PENGUIN,  	400,        2, 0,   30),
	new MissionRawData(2, "기품의 황제 펭귄 사냥",	"마리", "펭귄 500마리 퇴치",             MISSION_TYPE_PENGUIN,  	500,        2, 0,   30),
	new MissionRawData(2, "기품의 황제 펭귄 사냥",	"마리", "펭귄 750마리 퇴치",             MISSION_TYPE_PENGUIN,  	750,        2, 0,   30),
	new MissionRawData(2, "기품의 황제 펭귄 사냥",	"마리", "남극 수호대",		                        MISSION_TYPE_PENGUIN,  	1000,    4, 23,  50),

	new MissionRawData(2, "냉기의 슬라임 사냥",	"마리", "슬라임 5마리 퇴치",             MISSION_TYPE_SLIME,  5,          1, 0,   20),
	new MissionRawData(2, "냉기의 슬라임 사냥",	"마리", "슬라임 15마리 퇴치",             MISSION_TYPE_SLIME,  15,         1, 0,   20),
    new MissionRawData(2, "냉기의 슬라임 사냥",	"마리", "슬라임 30마리 퇴치",             MISSION_TYPE_SLIME,  30,         1, 0,   20),    
	new MissionRawData(2, "냉기의 슬라임 사냥",	"마리", "슬라임 50마리 퇴치",             MISSION_TYPE_SLIME,  50,         1, 0,   20),
	new MissionRawData(2, "냉기의 슬라임 사냥",	"마리", "슬라임 100마리 퇴치",             MISSION_TYPE_SLIME,  100,        1, 0,   20),
	new MissionRawData(2, "냉기의 슬라임 사냥",	"마리", "슬라임 150마리 퇴치",             MISSION_TYPE_SLIME,  150,        1, 0,   20),
	new MissionRawData(2, "냉기의 슬라임 사냥",	"마리", "슬라임 200마리 퇴치",             MISSION_TYPE_SLIME,   200,        1, 0,   20),
	new MissionRawData(2, "냉기의 슬라임 사냥",	"마리", "슬라임 천적",	            MISSION_TYPE_SLIME,  300,    4, 26,  30),
	new MissionRawData(2, "냉기의 슬라임 사냥",	"마리", "슬라임 400마리 퇴치",             MISSION_TYPE_SLIME,  400,        2, 0,   30),
	new MissionRawData(2, "냉기의 슬라임 사냥",	"마리", "슬라임 500마리 퇴치",             MISSION_TYPE_SLIME,  500,        2, 0,   30),
	new MissionRawData(2, "냉기의 슬라임 사냥",	"마리", "슬라임 750마리 퇴치",             MISSION_TYPE_SLIME,  750,        2, 0,   30),
	new MissionRawData(2, "냉기의 슬라임 사냥",	"마리", "슬라임 헌터",		                        MISSION_TYPE_SLIME,  1000,    4, 27,  50),
    
	new MissionRawData(1, "캐릭터 수집","개",  "캐릭터 3개 수집",               MISSION_TYPE_CHARACTER,     3,		 0, 0,	30),
	new MissionRawData(1, "캐릭터 수집","개",  "캐릭터 5개 수집",               MISSION_TYPE_CHARACTER,     5,		 1, 0,	30),
	new MissionRawData(1, "캐릭터 수집","개",  "캐릭터 7개 수집",               MISSION_TYPE_CHARACTER,     7,		 2, 0,	30),
	new MissionRawData(1, "캐릭터 수집","개",  "액션몬 지구대 사령관",          MISSION_TYPE_CHARACTER,     10,		 4, 32,	30),
	
	new MissionRawData(1, "배경스킨 수집","개", "배경스킨 3개 수집",               MISSION_TYPE_SKIN_BG,     3,		 0, 0,	30),
	new MissionRawData(1, "배경스킨 수집","개", "배경스킨 5개 수집",               MISSION_TYPE_SKIN_BG,     5,		 1, 0,	30),
	new MissionRawData(1, "배경스킨 수집","개", "배경스킨 7개 수집",               MISSION_TYPE_SKIN_BG,     7,		 2, 0,	30),
	new MissionRawData(1, "배경스킨 수집","개", "패셔니스타",                	MISSION_TYPE_SKIN_BG,     10,	 4, 33,	30),
	
	new MissionRawData(1, "타임스킨 수집","개", "타임스킨 3개 수집",               MISSION_TYPE_SKIN_TIME,     3,		 0, 0,	30),
	new MissionRawData(1, "타임스킨 수집","개", "타임스킨 5개 수집",               MISSION_TYPE_SKIN_TIME,     5,		 1, 0,	30),
	new MissionRawData(1, "타임스킨 수집","개", "타임스킨 7개 수집",               MISSION_TYPE_SKIN_TIME,     7,	     2, 0,	30),
	new MissionRawData(1, "타임스킨 수집","개", "시간을 다스리는 자",               MISSION_TYPE_SKIN_TIME,     10,		 4, 34,	30),
	
	new MissionRawData(1, "피버스킨 수집","개", "피버스킨 3개 수집",               MISSION_TYPE_SKIN_FEVER,     3,		 0, 0,	30),
	new MissionRawData(1, "피버스킨 수집","개", "피버스킨 5개 수집",               MISSION_TYPE_SKIN_FEVER,     5,		 1, 0,	30),
	new MissionRawData(1, "피버스킨 수집","개", "피버스킨 7개 수집",               MISSION_TYPE_SKIN_FEVER,     7,		 2, 0,	30),
	new MissionRawData(1, "피버스킨 수집","개", "신나는 피버타임",                 MISSION_TYPE_SKIN_FEVER,     10,	 4, 35,	30),

	new MissionRawData(1, "쿠키 수집","개", "쿠키 300개 수집",                    MISSION_TYPE_COOKIE,     300,		 0, 0,	20),
	new MissionRawData(1, "쿠키 수집","개", "쿠키 500개 수집",                    MISSION_TYPE_COOKIE,     500,		 0, 0,	20),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 1000개 수집",                   MISSION_TYPE_COOKIE,     1000,		 0, 0,	20),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 2000개 수집",                   MISSION_TYPE_COOKIE,	2000,		 1, 0,	20),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 3000개 수집",                   MISSION_TYPE_COOKIE,	3000,		 1, 0,	20),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 5000개 수집",                   MISSION_TYPE_COOKIE,	5000,		 1, 0,	20),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 7500개 수집",                   MISSION_TYPE_COOKIE,     7500,		 1, 0,	20),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 10000개 수집",                   MISSION_TYPE_COOKIE,     10000,		 1, 0,	20),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 15000개 수집",                   MISSION_TYPE_COOKIE,	15000,		 1, 0,	30),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 20000개 수집",                   MISSION_TYPE_COOKIE,	20000,		 1, 0,	30),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 부자",                   	MISSION_TYPE_COOKIE,	30000,		 4, 36,	30),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 40000개 수집",                   MISSION_TYPE_COOKIE,	40000,		 1, 0,	30),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 50000개 수집",                   MISSION_TYPE_COOKIE,	50000,		 1, 0,	30),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 60000개 수집",                   MISSION_TYPE_COOKIE,	60000,		 1, 0,	30),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 70000개 수집",                   MISSION_TYPE_COOKIE,	70000,		 1, 0,	30),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 80000개 수집",                   MISSION_TYPE_COOKIE,	80000,		 1, 0,	30),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 90000개 수집",                   MISSION_TYPE_COOKIE,	90000,		 1, 0,	30),
    new MissionRawData(1, "쿠키 수집","개", "쿠키 재벌",                   		MISSION_TYPE_COOKIE,	100000,		 4, 37,	50),

    new MissionRawData(1, "지우개 수집","개", "지우개 5개 획득",                    MISSION_TYPE_ITEM_ERASER,     5,		 0, 0,	20),
    new MissionRawData(1, "지우개 수집","개", "지우개 10개 획득",                   MISSION_TYPE_ITEM_ERASER,     10,		 0, 0,	20),
    new MissionRawData(1, "지우개 수집","개", "지우개 30개 획득",                   MISSION_TYPE_ITEM_ERASER,     30,		 1, 0,	20),
    new MissionRawData(1, "지우개 수집","개", "지우개 50개 획득",                   MISSION_TYPE_ITEM_ERASER,	50,		 1, 0,	20),
    new MissionRawData(1, "지우개 수집","개", "지우개 75개 획득",                   MISSION_TYPE_ITEM_ERASER,	75,		 1, 0,	20),
    new MissionRawData(1, "지우개 수집","개", "지우개질 고수",                   	MISSION_TYPE_ITEM_ERASER,	100,		 4, 38,	25),
    new MissionRawData(1, "지우개 수집","개", "지우개 125개 획득",                   MISSION_TYPE_ITEM_ERASER,	125,		 1, 0,	25),
    new MissionRawData(1, "지우개 수집","개", "지우개 150개 획득",                   MISSION_TYPE_ITEM_ERASER,	150,		 1, 0,	25),
    new MissionRawData(1, "지우개 수집","개", "지우개 200개 획득",                   MISSION_TYPE_ITEM_ERASER,	200,		 1, 0,	25),
    new MissionRawData(1, "지우개 수집","개", "지우개 250개 획득",                   MISSION_TYPE_ITEM_ERASER,	250,		 1, 0,	25),
    new MissionRawData(1, "지우개 수집","개", "지우개 300개 획득",                   MISSION_TYPE_ITEM_ERASER,	300,		 1, 0,	25),
    new MissionRawData(1, "지우개 수집","개", "지우개질 달인",                   MISSION_TYPE_ITEM_ERASER,	500,		 4, 39,	25),

    new MissionRawData(1, "힌트 수집","개", "힌트 5개 획득",                    MISSION_TYPE_ITEM_HINT,     5,		 0, 0,	20),
    new MissionRawData(1, "힌트 수집","개", "힌트 10개 획득",                   MISSION_TYPE_ITEM_HINT,     10,		 0, 0,	20),
    new MissionRawData(1, "힌트 수집","개", "힌트 30개 획득",                   MISSION_TYPE_ITEM_HINT,     30,		 1, 0,	20),
    new MissionRawData(1, "힌트 수집","개", "힌트 50개 획득",                   MISSION_TYPE_ITEM_HINT,	50,		 1, 0,	20),
    new MissionRawData(1, "힌트 수집","개", "힌트 75개 획득",                   MISSION_TYPE_ITEM_HINT,	75,		 1, 0,	20),
    new MissionRawData(1, "힌트 수집","개", "탐정",                   			MISSION_TYPE_ITEM_HINT,	100,		 4, 40,	25),
    new MissionRawData(1, "힌트 수집","개", "힌트 125개 획득",                   MISSION_TYPE_ITEM_HINT,	125,		 1, 0,	25),
    new MissionRawData(1, "힌트 수집","개", "힌트 150개 획득",                   MISSION_TYPE_ITEM_HINT,	150,		 1, 0,	25),
    new MissionRawData(1, "힌트 수집","개", "힌트 200개 획득",                   MISSION_TYPE_ITEM_HINT,	200,		 1, 0,	25),
    new MissionRawData(1, "힌트 수집","개", "힌트 250개 획득",                   MISSION_TYPE_ITEM_HINT,	250,		 1, 0,	25),
    new MissionRawData(1, "힌트 수집","개", "힌트 300개 획득",                   MISSION_TYPE_ITEM_HINT,	300,		 1, 0,	25),
    new MissionRawData(1, "힌트 수집","개", "명탐정",                   			MISSION_TYPE_ITEM_HINT,	500,		 4, 41,	25),

	new MissionRawData(1, "패섞기 수집","개", "패섞기 5개 획득",                    MISSION_TYPE_ITEM_SHUFLE,     5,		 0, 0,	20),
	new MissionRawData(1, "패섞기 수집","개", "패섞기 10개 획득",                   MISSION_TYPE_ITEM_SHUFLE,     10,		 0, 0,	20),
	new MissionRawData(1, "패섞기 수집","개", "패섞기 30개 획득",                   MISSION_TYPE_ITEM_SHUFLE,     30,		 1, 0,	20),
	new MissionRawData(1, "패섞기 수집","개", "패섞기 50개 획득",                   MISSION_TYPE_ITEM_SHUFLE,	50,		 1, 0,	20),
	new MissionRawData(1, "패섞기 수집","개", "패섞기 75개 획득",                   MISSION_TYPE_ITEM_SHUFLE,	75,		 1, 0,	20),
	new MissionRawData(1, "패섞기 수집","개", "해결사",                   			MISSION_TYPE_ITEM_SHUFLE,	100,		 4, 42,	25),
	new MissionRawData(1, "패섞기 수집","개", "패섞기 125개 획득",                   MISSION_TYPE_ITEM_SHUFLE,	125,		 1, 0,	25),
	new MissionRawData(1, "패섞기 수집","개", "패섞기 150개 획득",                   MISSION_TYPE_ITEM_SHUFLE,	150,		 1, 0,	25),
	new MissionRawData(1, "패섞기 수집","개", "패섞기 200개 획득",                   MISSION_TYPE_ITEM_SHUFLE,	200,		 1, 0,	25),
	new MissionRawData(1, "패섞기 수집","개", "패섞기 250개 획득",                   MISSION_TYPE_ITEM_SHUFLE,	250,		 1, 0,	25),
	new MissionRawData(1, "패섞기 수집","개", "패섞기 300개 획득",                   MISSION_TYPE_ITEM_SHUFLE,	300,		 1, 0,	25),
	new MissionRawData(1, "패섞기 수집","개", "전략가",                   			MISSION_TYPE_ITEM_SHUFLE,	500,		 4, 43,	25),

	new MissionRawData(1, "시계 수집","개", "시계 5개 획득",                    MISSION_TYPE_ITEM_CLOCK,     5,		 0, 0,	20),
	new MissionRawData(1, "시계 수집","개", "시계 10개 획득",                   MISSION_TYPE_ITEM_CLOCK,     10,		 0, 0,	20),
	new MissionRawData(1, "시계 수집","개", "시계 30개 획득",                   MISSION_TYPE_ITEM_CLOCK,     30,		 1, 0,	20),
	new MissionRawData(1, "시계 수집","개", "시계 50개 획득",                   MISSION_TYPE_ITEM_CLOCK,	50,		 1, 0,	20),
	new MissionRawData(1, "시계 수집","개", "시계 75개 획득",                   MISSION_TYPE_ITEM_CLOCK,	75,		 1, 0,	20),
	new MissionRawData(1, "시계 수집","개", "시간은 많아",                   			MISSION_TYPE_ITEM_CLOCK,	100,		 4, 44,	25),
	new MissionRawData(1, "시계 수집","개", "시계 125개 획득",                   MISSION_TYPE_ITEM_CLOCK,	125,		 1, 0,	25),
	new MissionRawData(1, "시계 수집","개", "시계 150개 획득",                   MISSION_TYPE_ITEM_CLOCK,	150,		 1, 0,	25),
	new MissionRawData(1, "시계 수집","개", "시계 200개 획득",                   MISSION_TYPE_ITEM_CLOCK,	200,		 1, 0,	25),
	new MissionRawData(1, "시계 수집","개", "시계 250개 획득",                   MISSION_TYPE_ITEM_CLOCK,	250,		 1, 0,	25),
	new MissionRawData(1, "시계 수집","개", "시계 300개 획득",                   MISSION_TYPE_ITEM_CLOCK,	300,		 1, 0,	25),
	new MissionRawData(1, "시계 수집","개", "남는게 시간",                   			MISSION_TYPE_ITEM_CLOCK,	500,		 4, 45,	25),

	new MissionRawData(1, "폭탄 수집","개", "폭탄 5개 획득",                    MISSION_TYPE_ITEM_BOMB,     5,		 0, 0,	20),
	new MissionRawData(1, "폭탄 수집","개", "폭탄 10개 획득",                   MISSION_TYPE_ITEM_BOMB,     10,		 0, 0,	20),
	new MissionRawData(1, "폭탄 수집","개", "폭탄 30개 획득",                   MISSION_TYPE_ITEM_BOMB,     30,		 1, 0,	20),
	new MissionRawData(1, "폭탄 수집","개", "폭탄 50개 획득",                   MISSION_TYPE_ITEM_BOMB,	50,		 1, 0,	20),
	new MissionRawData(1, "폭탄 수집","개", "폭탄 75개 획득",                   MISSION_TYPE_ITEM_BOMB,	75,		 1, 0,	20),
	new MissionRawData(1, "폭탄 수집","개", "폭탄전문가",                   			MISSION_TYPE_ITEM_BOMB,	100,		 4, 46,	25),
	new MissionRawData(1, "폭탄 수집","개", "폭탄 125개 획득",                   MISSION_TYPE_ITEM_BOMB,	125,		 1, 0,	25),
	new MissionRawData(1, "폭탄 수집","개", "폭탄 150개 획득",                   MISSION_TYPE_ITEM_BOMB,	150,		 1, 0,	25),
	new MissionRawData(1, "폭탄 수집","개", "폭탄 200개 획득",                   MISSION_TYPE_ITEM_BOMB,	200,		 1, 0,	25),
	new MissionRawData(1, "폭탄 수집","개", "폭탄 250개 획득",                   MISSION_TYPE_ITEM_BOMB,	250,		 1, 0,	25),
	new MissionRawData(1, "폭탄 수집","개", "폭탄 300개 획득",                   MISSION_TYPE_ITEM_BOMB,	300,		 1, 0,	25),
	new MissionRawData(1, "폭탄 수집","개", "봄버맨",                   			MISSION_TYPE_ITEM_BOMB,	500,		 4, 47,	25),

	new MissionRawData(0, "맵 클리어","개", "맵 클리어 2개",					MISSION_TYPE_CLEAR_MAP,		2,			0, 0,	10),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 5개",					MISSION_TYPE_CLEAR_MAP,		5,			0, 0,	10),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 10개",					MISSION_TYPE_CLEAR_MAP,		10,			0, 0,	10),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 20개",					MISSION_TYPE_CLEAR_MAP,		20,			0, 0,	10),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 30개",					MISSION_TYPE_CLEAR_MAP,		30,			0, 0,	10),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 40개",					MISSION_TYPE_CLEAR_MAP,		40,			0, 0,	10),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 50개",					MISSION_TYPE_CLEAR_MAP,		50,			0, 0,	10),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 75개",		            MISSION_TYPE_CLEAR_MAP,		75,			0, 0,	10),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 100개",				    MISSION_TYPE_CLEAR_MAP,		100,		0, 0,	10),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 125개",				    MISSION_TYPE_CLEAR_MAP,		125,		0, 0,	10),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 150개",				    MISSION_TYPE_CLEAR_MAP,		150,		0, 0,	10),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 175개",				    MISSION_TYPE_CLEAR_MAP,		175,		0, 0,	10),
	new MissionRawData(0, "맵 클리어","개", "사천성 고수",				        MISSION_TYPE_CLEAR_MAP,		200,		4, 48,	20),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 250개",				    MISSION_TYPE_CLEAR_MAP,		250,		0, 0,	20),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 300개",				    MISSION_TYPE_CLEAR_MAP,		300,		0, 0,	20),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 350개",				    MISSION_TYPE_CLEAR_MAP,		350,		0, 0,	20),
	new MissionRawData(0, "맵 클리어","개", "맵 클리어 400개",				    MISSION_TYPE_CLEAR_MAP,		400,		0, 0,	20),
	new MissionRawData(0, "맵 클리어","개", "사천성 초고수",				        MISSION_TYPE_CLEAR_MAP,		450,		4, 49,	20),

	new MissionRawData(0, "메달 클리어","개", "메달 클리어 3개",		    MISSION_TYPE_CLEAR_MEDAL,	3,			0, 0,	20),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 6개",		    MISSION_TYPE_CLEAR_MEDAL,	6,			0, 0,	20),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 9개",		    MISSION_TYPE_CLEAR_MEDAL,	9,			0, 0,	20),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 12개",		    MISSION_TYPE_CLEAR_MEDAL,	12,			0, 0,	20),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 15개",		    MISSION_TYPE_CLEAR_MEDAL,	15,			0, 0,	20),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 20개",		    MISSION_TYPE_CLEAR_MEDAL,	20,			1, 0,	20),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 30개",		    MISSION_TYPE_CLEAR_MEDAL,	30,			1, 0,	20),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 50개",		    MISSION_TYPE_CLEAR_MEDAL,	50,			1, 0,	20),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 75개",		    MISSION_TYPE_CLEAR_MEDAL,	75,			1, 0,	20),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 100개",		    MISSION_TYPE_CLEAR_MEDAL,	100,		1, 0,	20),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 125개",		    MISSION_TYPE_CLEAR_MEDAL,	125,		1, 0,	20),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 150개",		    MISSION_TYPE_CLEAR_MEDAL,	150,		1, 0,	20),
	new MissionRawData(0, "메달 클리어","개", "사천성 메달리스트",		    MISSION_TYPE_CLEAR_MEDAL,	200,		4, 50,	30),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 250개",		    MISSION_TYPE_CLEAR_MEDAL,	250,		1, 0,	30),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 300개",		    MISSION_TYPE_CLEAR_MEDAL,	300,		1, 0,	30),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 350개",		    MISSION_TYPE_CLEAR_MEDAL,	350,		1, 0,	30),
	new MissionRawData(0, "메달 클리어","개", "메달 클리어 400개",		    MISSION_TYPE_CLEAR_MEDAL,	400,		1, 0,	30),
	new MissionRawData(0, "메달 클리어","개", "사천성 마스터",		        MISSION_TYPE_CLEAR_MEDAL,	450,		4, 51,	30),

	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 2개",		    MISSION_TYPE_CLEAR_GOLD,	2,			1, 0,	30),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 4개",		    MISSION_TYPE_CLEAR_GOLD,	4,			1, 0,	30),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 8개",		    MISSION_TYPE_CLEAR_GOLD,	8,			1, 0,	30),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 12개",		    MISSION_TYPE_CLEAR_GOLD,	12,			1, 0,	30),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 16개",		    MISSION_TYPE_CLEAR_GOLD,	16,			1, 0,	30),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 20개",		    MISSION_TYPE_CLEAR_GOLD,	20,			2, 0,	30),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 30개",		    MISSION_TYPE_CLEAR_GOLD,	30,			2, 0,	30),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 50개",		    MISSION_TYPE_CLEAR_GOLD,	50,			2, 0,	30),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 75개",		    MISSION_TYPE_CLEAR_GOLD,	75,			2, 0,	30),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 100개",	        MISSION_TYPE_CLEAR_GOLD,	100,		2, 0,	30),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 125개",	        MISSION_TYPE_CLEAR_GOLD,	125,		2, 0,	30),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 150개",		    MISSION_TYPE_CLEAR_GOLD,	150,		2, 0,	30),
	new MissionRawData(0, "금메달 클리어","개", "사천성 금메달리스트",		    MISSION_TYPE_CLEAR_GOLD,	200,		4, 52,	40),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 250개",		    MISSION_TYPE_CLEAR_GOLD,	250,	    2, 0,	40),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 300개",		    MISSION_TYPE_CLEAR_GOLD,	300,		2, 0,	40),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 350개",		    MISSION_TYPE_CLEAR_GOLD,	350,		2, 0,	40),
	new MissionRawData(0, "금메달 클리어","개", "금메달 클리어 400개",		    MISSION_TYPE_CLEAR_GOLD,	400,		2, 0,	40),
	new MissionRawData(0, "금메달 클리어","개", "사천성 그랜드마스터",		    MISSION_TYPE_CLEAR_GOLD,	450,		4, 53,	40),
	
	new MissionRawData(0, "올 클리어","개", "올 클리어 1개",		        MISSION_TYPE_ALL_CLEAR,		1,			0, 0,	15),
	new MissionRawData(0, "올 클리어","개", "올 클리어 3개",		        MISSION_TYPE_ALL_CLEAR,		3,			0, 0,	15),
	new MissionRawData(0, "올 클리어","개", "올 클리어 5개",		        MISSION_TYPE_ALL_CLEAR,		5,			0, 0,	15),
	new MissionRawData(0, "올 클리어","개", "올 클리어 7개",		        MISSION_TYPE_ALL_CLEAR,		7,			0, 0,	15),
	new MissionRawData(0, "올 클리어","개", "올 클리어 10개",		        MISSION_TYPE_ALL_CLEAR,		10,			0, 0,	15),
	new MissionRawData(0, "올 클리어","개", "완벽 추구",			        MISSION_TYPE_ALL_CLEAR,		15,			4, 54,	25),
	new MissionRawData(0, "올 클리어","개", "올 클리어 20개",		        MISSION_TYPE_ALL_CLEAR,		20,			0, 0,	25),
	new MissionRawData(0, "올 클리어","개", "올 클리어 25개",		        MISSION_TYPE_ALL_CLEAR,		25,			0, 0,	25),
	new MissionRawData(0, "올 클리어","개", "올 클리어 30개",		        MISSION_TYPE_ALL_CLEAR,		30,			0, 0,	25),
	new MissionRawData(0, "올 클리어","개", "올 클리어 35개",		        MISSION_TYPE_ALL_CLEAR,		35,			0, 0,	25),
	new MissionRawData(0, "올 클리어","개", "올 클리어 40개",		        MISSION_TYPE_ALL_CLEAR,		40,			0, 0,	25),
	new MissionRawData(0, "올 클리어","개", "완벽 주의",			        MISSION_TYPE_ALL_CLEAR,		50,			4, 55,	25),

	new MissionRawData(0, "슈퍼 클리어","개", "슈퍼 클리어 1개",		    MISSION_TYPE_SUPER_CLEAR,	1,			1, 0,	25),
	new MissionRawData(0, "슈퍼 클리어","개", "슈퍼 클리어 3개",		    MISSION_TYPE_SUPER_CLEAR,	3,			1, 0,	25),
	new MissionRawData(0, "슈퍼 클리어","개", "슈퍼 클리어 5개",		    MISSION_TYPE_SUPER_CLEAR,	5,			1, 0,	25),
	new MissionRawData(0, "슈퍼 클리어","개", "슈퍼 클리어 7개",		    MISSION_TYPE_SUPER_CLEAR,	7,			1, 0,	25),
	new MissionRawData(0, "슈퍼 클리어","개", "슈퍼 클리어 10개",		    MISSION_TYPE_SUPER_CLEAR,	10,			1, 0,	25),
	new MissionRawData(0, "슈퍼 클리어","개", "초인",		              MISSION_TYPE_SUPER_CLEAR,	15,			4, 56,	35),
	new MissionRawData(0, "슈퍼 클리어","개", "슈퍼 클리어 20개",		      MISSION_TYPE_SUPER_CLEAR,	20,			1, 0,	35),
	new MissionRawData(0, "슈퍼 클리어","개", "슈퍼 클리어 25개",		      MISSION_TYPE_SUPER_CLEAR,	25,			1, 0,	35),
	new MissionRawData(0, "슈퍼 클리어","개", "슈퍼 클리어 30개",		      MISSION_TYPE_SUPER_CLEAR,	30,			1, 0,	35),
	new MissionRawData(0, "슈퍼 클리어","개", "슈퍼 클리어 35개",		      MISSION_TYPE_SUPER_CLEAR,	35,			1, 0,	35),
	new MissionRawData(0, "슈퍼 클리어","개", "슈퍼 클리어 40개",		      MISSION_TYPE_SUPER_CLEAR,	40,			1, 0,	35),
	new MissionRawData(0, "슈퍼 클리어","개", "슈퍼맨",		              MISSION_TYPE_SUPER_CLEAR,	50,			4, 57,	35),

	new MissionRawData(0, "퍼펙트 클리어","개", "퍼펙트 클리어 1개",		    MISSION_TYPE_PERFECT_CLEAR,	1,			2, 0,	35),
	new MissionRawData(0, "퍼펙트 클리어","개", "퍼펙트 클리어 3개",		    MISSION_TYPE_PERFECT_CLEAR,	3,			2, 0,	35),
	new MissionRawData(0, "퍼펙트 클리어","개", "퍼펙트 클리어 5개",		    MISSION_TYPE_PERFECT_CLEAR,	5,			2, 0,	35),
	new MissionRawData(0, "퍼펙트 클리어","개", "퍼펙트 클리어 7개",		    MISSION_TYPE_PERFECT_CLEAR,	7,			2, 0,	35),
	new MissionRawData(0, "퍼펙트 클리어","개", "퍼펙트 클리어 10개",		    MISSION_TYPE_PERFECT_CLEAR,	10,			2, 0,	35),
	new MissionRawData(0, "퍼펙트 클리어","개", "사천성 귀재",		              MISSION_TYPE_PERFECT_CLEAR,	15,			4, 58,	45),
	new MissionRawData(0, "퍼펙트 클리어","개", "퍼펙트 클리어 20개",		      MISSION_TYPE_PERFECT_CLEAR,	20,			2, 0,	45),
	new MissionRawData(0, "퍼펙트 클리어","개", "퍼펙트 클리어 25개",		      MISSION_TYPE_PERFECT_CLEAR,	25,			2, 0,	45),
	new MissionRawData(0, "퍼펙트 클리어","개", "퍼펙트 클리어 30개",		      MISSION_TYPE_PERFECT_CLEAR,	30,			2, 0,	45),
	new MissionRawData(0, "퍼펙트 클리어","개", "퍼펙트 클리어 35개",		      MISSION_TYPE_PERFECT_CLEAR,	35,			2, 0,	45),
	new MissionRawData(0, "퍼펙트 클리어","개", "퍼펙트 클리어 40개",		      MISSION_TYPE_PERFECT_CLEAR,	40,			2, 0,	45),
	new MissionRawData(0, "퍼펙트 클리어","개", "사천성 신",		              MISSION_TYPE_PERFECT_CLEAR,	50,			4, 59,	45)
	};   

	
	/**
	 * One inner list per type code, in code order. The constructor fills it once, and
	 * getMissionRscData returns the inner lists by reference, not as copies. A caller that adds,
	 * removes or reorders entries in a returned list therefore changes what every later caller
	 * sees, and can break the rule that idx equals list position.
	 */
	ArrayList<ArrayList<RscBitDataMission>> rscBitData;

	/**
	 * Returns all mission rows of one type in table order. For example, type 4 (MISSION_TYPE_GIFT)
	 * gives five entries with targets 1, 3, 5, 7 and 10 and idx 0 to 4, and type 33 gives the
	 * twelve perfect-clear rows.
	 */
	public ArrayList<RscBitDataMission> getMissionRscData(int type)
	{
		// Checks the range before calling get. Without this check, a negative or too-large code
		// would make ArrayList.get throw IndexOutOfBoundsException. Instead, type -1 or 34 returns
		// null, so callers must check for null.
		if( type < 0 || type >= MISSION_TYPE_MAX ) return null;
		
		// Any code that passes the check has a list here, because the constructor adds exactly one
		// list for every code.
		return rscBitData.get(type);
	}
	
	/**
	 * Returns the number of type lists, 34, not the number of missions. A loop from 0 up to this
	 * value calling getMissionRscData never hits the null branch. Counting all missions means
	 * adding up the list sizes or reading rawDatas.length.
	 */
	public int getMissionRscCount(){
		return MISSION_TYPE_MAX;
	}
	

	/**
	 * Maps a reward kind to its label by indexing RscDataString.Reward.TEXT_REWARD_BOXTYPE. It is
	 * an instance method, which is why RscBitDataMission has to be an inner class in order to call
	 * it from its constructor.
	 */
	public String makeRewordStr(int kind)
	{
		// Kinds below 0 or above 4 return null instead of indexing the label array. For example,
		// kind 5 or -1 gives null, while kind 4 reads element 4.
		if(kind<0 || kind > 4) return null;

		// The label array needs at least five entries, or a kind 4 lookup throws
		// ArrayIndexOutOfBoundsException while RscDataMission is being built.
		return RscDataString.Reward.TEXT_REWARD_BOXTYPE[kind];
	}
	
	/**
	 * Builds rscBitData by sorting the static rows by type. For each code i from 0 to 33, it first
	 * counts the matching rows to size the list, then scans the whole table again and wraps each
	 * match. That is two passes over rawDatas per type. When it finishes, every code has a list
	 * and every wrapper's idx equals its position.
	 */
	public RscDataMission(){

		// Holds the number of table rows despite its name. It serves as the scan bound for each
		// type and as the outer list's initial capacity.
		int kind = rawDatas.length;		
		// Running position inside the current type's list. It is reset after each type so that
		// numbering starts again at 0.
		int idx = 0;
	
		// The capacity argument only reserves room, so the list starts empty. It ends with exactly
		// MISSION_TYPE_MAX entries, one added per pass of the loop below, not one per table row.
		rscBitData = new ArrayList<ArrayList<RscBitDataMission>>(kind);
		// Codes are visited in ascending order, and each finished list is added straight away.
		// That is what makes each list's position in rscBitData equal its type code.
		for (int i = 0; i < MISSION_TYPE_MAX; i++) {
			// Exact number of rows for this type, so the inner list never has to grow while
			// filling. For example, MISSION_TYPE_CHARACTER gives 4 and MISSION_TYPE_GIFT gives 5.
			int icnt = countMissionType(i);
			ArrayList<RscBitDataMission> mission = new ArrayList<RscBitDataMission>(icnt);
			// Scans every row for every type, so a type's rows need not be adjacent in the table.
			// Only their relative order matters, because it sets idx.
			for (int j = 0; j < kind; j++) {
				// Compares the raw type field with the loop code. A row whose type is outside 0 to
				// MISSION_TYPE_MAX - 1 matches in no pass and is left out without any error.
				if (rawDatas[j].type==i) {
					// Copies each raw row field by field into a new wrapper, which also derives
					// rewardStr from the row's reward kind. The raw row itself is not changed or
					// stored.
					mission.add(new RscBitDataMission(
							                            idx,
							                            rawDatas[j].group,
							                            rawDatas[j].groupName,		
							                            rawDatas[j].strCount,
									                    rawDatas[j].name, 
									                    rawDatas[j].type, 
									                    rawDatas[j].value, 
									                    rawDatas[j].rewardKind, 
									                    rawDatas[j].rewardTitleId, 
									                    rawDatas[j].score) );
					// Advances only on a match, so idx counts matches, not table rows. For
					// example, the first GIFT row sits far down the table yet gets idx 0, and the
					// GIFT row with target 10 gets idx 4.
					idx++;
				}
			}
			// Added even when the count was zero, so a type with no rows gets an empty list rather
			// than null. That keeps one list per code.
			rscBitData.add(mission);
			// Reset here so the next type starts at 0. Without the reset, idx would keep counting
			// across types and stop matching list positions. For example, the first
			// MISSION_TYPE_MISSION_SCORE row would get 24 instead of 0, since 24 REMOVE_CARD rows
			// come before it.
			idx=0;
		}
	
	}
	/**
	 * Counts table rows whose group equals the argument, using a full scan. The parameter holds a
	 * group code, 0 to 3, not a type code. Any code no row uses, such as GRP_MAX, returns 0. It
	 * reads rawDatas directly, so its result does not depend on the built lists.
	 */
	public int countMissionGroup(int type){
		int idx=0;
		for(int i=0; i<rawDatas.length; i++){
			if(rawDatas[i].group==type)
				idx++;
		}
		return idx;
	}

	/**
	 * Counts table rows with one type code, using a full scan. The constructor uses it to size
	 * each inner list. For example, code 4 returns 5, and code 34 or -1 returns 0.
	 */
	public int countMissionType(int type){
		int idx=0;
		for(int i=0; i<rawDatas.length; i++){
			if(rawDatas[i].type==type)
				idx++;
		}
		// The result always equals the size of the list the constructor builds for the same code,
		// because both test rawDatas[i].type in the same way over the same array.
		return idx;
	}

}
