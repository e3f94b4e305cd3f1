/*
 * Holds the game's tuning numbers, screen layout, id tables and mode settings as nested static
 * classes grouped by area: screen, board, obstacles, sounds, items, shop stock, modes, network and
 * maps. Nearly every member is a static final primitive, so the compiler copies each value into
 * the classes that read it, and changing one means rebuilding all of them. Only isNormalScale and
 * the fields of RankData hold mutable state. Many id tables are chained as START plus an offset,
 * so inserting an entry renumbers every id after it. System's mode flag decides which host
 * Network.getIpPeltariaServer returns when no override is set.
 */
package com.peltaria.game.actionsachun2;

/**
 * Every member is static, so callers read values as GameDefine.Group.NAME without creating an
 * instance.
 */
public class GameDefine
{
	public static final int PROC_TERM = 30; //처리 부하 프레임 주기(2배 느리게 하려면 2배해주면 됨)
	public static final int FRAME_TERM = 30; //렌더링 주기
	
	/**
	 * Declared long, like the other durations in this file, so arithmetic with long timestamps
	 * needs no cast.
	 */
	public static final long MAHJONG_TOUCH_TIME = 300; // 마작패 연속 터치 방지 시간
	
	/**
	 * This is not final, unlike the values around it. It is the one writable static flag in the
	 * file, so any code can change it at runtime and every reader sees the latest value. It starts
	 * as true.
	 */
	public static boolean isNormalScale = true;	// 기기내 게임 좌표계와 디바이스 해상도가 1:1비율인지 여부
	
	/**
	 * Mode ids run 0 to 2, and MAX is one past the last id, so it can serve as a count or a loop
	 * bound.
	 */
	public static final class GameMode
	{
		public static final short NORMAL = 0;
		public static final short ONE_MINUTE = 1;
		public static final short GBL_BONUS = 2;
		public static final short MAX = 3;
	}
	
	/**
	 * The 41×55 tile fits inside its 52×60 cell with 11 units to spare across and 5 down.
	 */
	public static final class GameSituPiexel
	{
		public static final int SITU_WIDTH = 52;
		public static final int SITU_HEIGHT = 60;
		public static final int MAHJONG_WIDTH = 41;
		public static final int MAHJONG_HEIGHT = 55;
		public static final float MAHJONG_DOWN_SCALE = 1.3f;
		public static final int MAHJONG_DOWN_OFFSET_Y = -30;
		/**
		 * GBLbonus.MAHJONG_KIND holds the same value 9 as KIND_BONUS_COUNT. The two are separate
		 * literals, so changing one does not change the other.
		 */
		public static final short KIND_COUNT = 102;
		public static final short KIND_BONUS_COUNT = 9;
	}
	
	/**
	 * The vertical bands stack without gaps or overlap: skin high 0–80, skin low 80–160, score
	 * 160–200, game 200–704, time bar 704–720 and item 720–800. They total HEIGHT, which is 800.
	 */
	public static final class ScreenSize
	{
		//화면 부분 구분 및 크기
		public static final int START_X_SKIN = 0;
		public static final int START_Y_SKIN_HIGH = 0;
		public static final int WIDTH_SKIN = 480;
		public static final int HEIGHT_SKIN_HIGH = 80;
		/**
		 * Derived from HEIGHT_SKIN_HIGH so the low band always starts where the high band ends, at
		 * 80 with the current values.
		 */
		public static final int START_Y_SKIN_LOW = HEIGHT_SKIN_HIGH;
		public static final int HEIGHT_SKIN_LOW = 80;
		
		//아이템
		public static final int START_X_ITEM = 0;
		public static final int START_Y_ITEM = 720;
		public static final int WIDTH_ITEM = 480;
		public static final int HEIGHT_ITEM = 80;
		
		//게임
		public static final int START_X_GAME = 0;
		/**
		 * 80 + 80 + 40 = 200, which places the game area below both skin bands and the 40-high
		 * score strip. The 40 here is a literal and does not follow HEIGHT_SCORE if that value
		 * changes.
		 */
		public static final int START_Y_GAME = START_Y_SKIN_LOW + HEIGHT_SKIN_LOW + 40;
		public static final int WIDTH_GAME = 480;
		/**
		 * 200 + 504 = 704, which matches START_Y_TIMEBAR, so the game area ends exactly where the
		 * time bar begins.
		 */
		public static final int HEIGHT_GAME = 504;
				
		//전체 화면
		public static final int WIDTH = 480;
		public static final int HEIGHT = 800;
		
		//스코어 부분
		public static final int START_X_SCORE = 0;
		/**
		 * 80 + 80 = 160, so the score strip fills the gap between the low skin band and
		 * START_Y_GAME.
		 */
		public static final int START_Y_SCORE = START_Y_SKIN_LOW + HEIGHT_SKIN_LOW;
		public static final int WIDTH_SCORE = 480;
		public static final int HEIGHT_SCORE = 40;
				
		//시간 바
		public static final int START_X_TIMEBAR = 0;
		/**
		 * The name is qualified with ScreenSize because HEIGHT_TIMEBAR is declared further down,
		 * and a simple-name forward reference in a static initializer would not compile. Both are
		 * constants, so the value is fixed at 720 - 16 = 704.
		 */
		public static final int START_Y_TIMEBAR = START_Y_ITEM - ScreenSize.HEIGHT_TIMEBAR;
		public static final int WIDTH_TIMEBAR = 480;
		public static final int HEIGHT_TIMEBAR = 16;
		
		//피버 박스 위치
		public static final int FEVERBOX_TERMX = 0;
		public static final int FEVERBOX_TERMY = 0;
	
		//콤보 박스 위치
		public static final int COMBOBOX_TERMX = 80;
		public static final int COMBOBOX_TERMY = 55;
	
		//스킨 하단 부분
		public static final int START_Y_SKIN_BOTTOM = START_Y_ITEM;
	}
	
	public static final class Score
	{
		/**
		 * BASE and COMBO are both 10. They are separate constants, so each can be retuned on its
		 * own.
		 */
		public static final int BASE = 10;
		public static final int COMBO = 10;
	}
	
	public static final class MapSize
	{
		public static final short ROW = 8;
		public static final short COLUMN = 9;
		/**
		 * ROW * COLUMN is evaluated as an int, but the constant result 72 fits in a short, so it
		 * can be assigned without a cast. A product above 32767 would stop this line from
		 * compiling.
		 */
		public static final short MAX_SITU_COUNT = ROW * COLUMN;
	}
	
	public static final class Obstacle
	{
		public static final class ObstacleType
		{
			/**
			 * NONE is 0 and MAX is one past SLIME. A table indexed by obstacle type therefore
			 * needs 11 slots, including slot 0.
			 */
			public static final short NONE = 0;
			public static final short FLOWER = 1;
			public static final short SHEEP = 2;
			public static final short LIZARD = 3;
			public static final short ELEPHANT = 4;
			public static final short CAN = 5;
			public static final short OCTOPUS = 6; //문어
			public static final short GOBLIN = 7;
			public static final short PILLAR = 8;
			public static final short EMPEROR = 9;
			public static final short SLIME = 10;
			public static final short MAX = 11;
		}
		
		/**
		 * OneMinute.OBS_PATTERN, which is 17, stays below this bound of 18.
		 */
		public static final int APPEAR_PATTERN_MAX_COUNT = 18;
		
		public static final class Constant
		{
			//기본 장애물 상수
			public static final class Base
			{				
				/**
				 * GENERATE_COUNT and MAX_COUNT are both 1, so these base defaults allow a single
				 * obstacle at a time.
				 */
				public static final int GENERATE_COUNT = 1;

				public static final int MAX_COUNT = 1;
				
				public static final long VIBRATE_DURATION = 500;
				
				//기프트 박스(시간 아이템)를 생성할 위치에 출현할 확률
				public static final float GIFT_BOX_FIRST_APPEAR_RATE = 0.5f;
				//첫번째 기프트 박스(시간 아이템)가 사라졌을 때 또 다시 출현할 확률 증가
				public static final float GIFT_BOX_INCREASE_RATE = 0.1f;
				//첫번째 기프트 박스(시간 아이템)에서 두번째 기프트 박스(시간 아이템)가 출현할 확률
				public static final float GIFT_BOX_SECOND_APPEAR_RATE = 0.1f;
			}
			
			/**
			 * Each obstacle class repeats its own copy of the three gift-box rates, 0.5, 0.1 and
			 * 0.1. Changing one obstacle's odds leaves the others as they are.
			 */
			public static final class Octopus
			{
				public static final int INK_MAX_COUNT = 8;
				
				public static final int WALK_SPEED = 4;

				public static final int INK_ERASE_CHARIC_DIDSTANCE = 5;
				public static final int INK_ERASE_CHARIC_MAX_TICK = 18;
				/**
				 * This is the largest distance in the class, much larger than the per-character
				 * distance of 5 above it.
				 */
				public static final int INK_ERASE_ACCUM_DIDSTANCE = 1400;
				public static final long CLEAN_SOUND_DURATION = 1000;

				//기프트 박스(시간 아이템) 관련 요소
				public static final float GIFT_BOX_FIRST_APPEAR_RATE = 0.5f;
				public static final float GIFT_BOX_INCREASE_RATE = 0.1f;
				public static final float GIFT_BOX_SECOND_APPEAR_RATE = 0.1f;
			}
			
			public static final class Boss
			{				
				/**
				 * GENERATE_SCALE is 1.5, larger than the tile down scale of 1.3 in GameSituPiexel.
				 */
				public static final float GENERATE_SCALE = 1.5f;

				public static final float FLY_START_SPEED = 150f;
				/**
				 * The fly speed starts at 150, and this second value of 50 is the decreased speed
				 * named alongside it.
				 */
				public static final float FLY_DECREASED_SPEED = 50f;
				
				public static final long MOVE_DURATION_TIME = 3500;
				/**
				 * MOVE_DURATION_TIME and WAIT_DURATION_TIME add up to 5000 for one move followed
				 * by one wait.
				 */
				public static final long WAIT_DURATION_TIME = 1500;
				public static final long DOWN_DELAY_TIME = 200;
				public static final long THROW_DELAY_TIME = 200;
				public static final long THROW_BUMP_DELAY_TIME = 300;
				public static final long THROW_MAX_TERM = 200;
				public static final int THROW_DISTANCE = 20;
				/**
				 * There are two completion counts: 3 for a normal charge and 5 for a charge while
				 * catching.
				 */
				public static final int CHARGE_COMPLET_COUNT = 3;
				public static final int CATCH_CHARGE_COMPLET_COUNT = 5;
				
				//기프트 박스(시간 아이템) 관련 요소
				public static final float GIFT_BOX_FIRST_APPEAR_RATE = 0.5f;
				public static final float GIFT_BOX_INCREASE_RATE = 0.1f;
				public static final float GIFT_BOX_SECOND_APPEAR_RATE = 0.1f;
			}
			
			public static final class Flower
			{

				public static final int MAX_HEALTH = 3;
				
				//기프트 박스(시간 아이템) 관련 요소
				public static final float GIFT_BOX_FIRST_APPEAR_RATE = 0.5f;
				public static final float GIFT_BOX_INCREASE_RATE = 0.1f;
				public static final float GIFT_BOX_SECOND_APPEAR_RATE = 0.1f;
			}
			
			public static final class Can
			{
				public static final int MAX_HEALTH = 3;
				/**
				 * Can is the only obstacle here with both a health value of 3 and an input delay.
				 */
				public static final long INPUT_DELAY_TIME = 200;

				//기프트 박스(시간 아이템) 관련 요소
				public static final float GIFT_BOX_FIRST_APPEAR_RATE = 0.5f;
				public static final float GIFT_BOX_INCREASE_RATE = 0.1f;
				public static final float GIFT_BOX_SECOND_APPEAR_RATE = 0.1f;
			}

			public static final class Elephant
			{			
				//기프트 박스(시간 아이템) 관련 요소
				public static final float GIFT_BOX_FIRST_APPEAR_RATE = 0.5f;
				public static final float GIFT_BOX_INCREASE_RATE = 0.1f;
				public static final float GIFT_BOX_SECOND_APPEAR_RATE = 0.1f;
				
				public static final int WALK_SLOW_SPEED = 1;
				/**
				 * The fast walk of 10 is ten times the slow walk of 1. Lizard uses the same fast
				 * speed but a slow speed of 2.
				 */
				public static final int WALK_FAST_SPEED = 10;
				public static final int HIGHFAST_LIMIT_TIME = 300;
				public static final int HIGHFAST_COUNT = 16;
				
				public static final long FAST_SPEED_TIME = 500;
				/**
				 * 500 * 1000 = 500000, the same number Lizard writes as a literal. The two stay
				 * equal only while this FAST_SPEED_TIME remains 500.
				 */
				public static final long FAST_SPEED_LONG_TIME = FAST_SPEED_TIME * 1000;
			}
			
			public static final class Lizard
			{
				public static final int LIZARD_MAX = 4;
				public static final int LIZARD_LIFE_COUNT = 3;
				public static final int LIZARD_DIRECTTION_EMPTY_SPACE = 200;
				
				public static final int WALK_FAST_SPEED = 10;
				public static final int WALK_SLOW_SPEED = 2;
				
				public static final int START_TERM_TIME = 1000;
				public static final int INPUT_LIMIT_TIME = 100;
				
				public static final long FAST_SPEED_TIME = 1200;
				/**
				 * Written as a literal, not as a product of FAST_SPEED_TIME. This gives 500000
				 * rather than 1200 * 1000.
				 */
				public static final long FAST_SPEED_LONG_TIME = 500000;
				
				//기프트 박스(시간 아이템) 관련 요소
				public static final float GIFT_BOX_FIRST_APPEAR_RATE = 0.5f;
				public static final float GIFT_BOX_INCREASE_RATE = 0.1f;
				public static final float GIFT_BOX_SECOND_APPEAR_RATE = 0.1f;
			}
			
			public static final class Pillar
			{
				public static final int SHOCK_COUNT = 8;
				
				/**
				 * 10 * 1500 = 15000, computed at compile time as an int and widened to long.
				 */
				public static final long SHOCK_TIME= (10 * 1500);
				/**
				 * The four signed values span -50 to 50 both across and down, a 100 by 100 extent.
				 * Goblin and Slime use the same four numbers.
				 */
				public static final int TOP = -50;
				public static final int BOTTOM = 50;
				public static final int LEFT = -50;
				public static final int RIGHT = 50;
				
				//기프트 박스(시간 아이템) 관련 요소
				public static final float GIFT_BOX_FIRST_APPEAR_RATE = 0.5f;
				public static final float GIFT_BOX_INCREASE_RATE = 0.1f;
				public static final float GIFT_BOX_SECOND_APPEAR_RATE = 0.1f;
			}
			
			public static final class Emperor
			{			
				public static final int TOP = -50;
				/**
				 * BOTTOM is 100 instead of 50, so the Emperor's vertical extent is 150 while its
				 * horizontal extent is 100.
				 */
				public static final int BOTTOM = 100;
				public static final int LEFT = -50;
				public static final int RIGHT = 50;

				public static final int FAKE_MAKE_NUMBER = 2;
				
				public static final int FAKE_COUNT = 3;
				
				/**
				 * The three fake ids run 0 to 2, one below FAKE_COUNT (3), so they can index a
				 * FAKE_COUNT-sized table directly.
				 */
				public static final int FAKE_GOLD = 0;
				public static final int FAKE_SILVER = 1;
				public static final int FAKE_BRONZE = 2;
				
				//기프트 박스(시간 아이템) 관련 요소
				public static final float GIFT_BOX_FIRST_APPEAR_RATE = 0.5f;
				public static final float GIFT_BOX_INCREASE_RATE = 0.1f;
				public static final float GIFT_BOX_SECOND_APPEAR_RATE = 0.1f;
			}
			
			public static final class Goblin
			{
				public static final int TOP = -50;
				public static final int BOTTOM = 50;
				public static final int LEFT = -50;
				public static final int RIGHT = 50;

				public static final int SWAP_COUNT = 3;
				
				//기프트 박스(시간 아이템) 관련 요소
				public static final float GIFT_BOX_FIRST_APPEAR_RATE = 0.5f;
				public static final float GIFT_BOX_INCREASE_RATE = 0.1f;
				public static final float GIFT_BOX_SECOND_APPEAR_RATE = 0.1f;
			}
			

			public static final class Slime
			{			
				public static final int TOP = -50;
				public static final int BOTTOM = 50;
				public static final int LEFT = -50;
				public static final int RIGHT = 50;

				/**
				 * 5 * 10000 = 50000 as an int. FREEZE_COUNT of 2 is a separate value.
				 */
				public static final int FREEZE_TIME = 5 * 10000;
				public static final int FREEZE_COUNT = 2;
				
				//기프트 박스(시간 아이템) 관련 요소
				public static final float GIFT_BOX_FIRST_APPEAR_RATE = 0.5f;
				public static final float GIFT_BOX_INCREASE_RATE = 0.1f;
				public static final float GIFT_BOX_SECOND_APPEAR_RATE = 0.1f;
			}
		}

		public static final class CharacterType
		{
			/**
			 * NONE is 0, so real characters run from KNIGHT at 1 to FLAME at 10.
			 */
			public static final short NONE = 0;
			public static final short KNIGHT = 1;
			public static final short SHOOT = 2;
			public static final short THUNDER = 3;
			public static final short TRAINER = 4;
			public static final short HEAVY = 5;
			public static final short FIREFIGHTER = 6;
			public static final short WITCH = 7;
			public static final short HAMMER = 8;
			public static final short TWISTER = 9;
			public static final short FLAME = 10;
			public static final short MAX = 11;
			/**
			 * MAX - 1 = 10, which leaves out NONE. It equals ItemDefine.CHARACTER_COUNT and the
			 * ten ITEM_SAVE_TYPE_CHARACTER ids. All three are written separately, so adding a
			 * character means updating each of them.
			 */
			public static final short COUNT = MAX - 1;
		}
		
		//캐릭터가 오른쪽에서 등장하거나 왼쪽에서 등장할 수 있음
		public static final class CharacterAppearDirection
		{
			/**
			 * NONE is 0, so a zeroed int field reads as "no direction".
			 */
			public static final int CHR_DIRECTION_NONE = 0;
			public static final int CHR_DIRECTION_LEFT = 1;
			public static final int CHR_DIRECTION_RIGHT = 2;
		}
	}

	public static final class Regen
	{
		/**
		 * All four timing values are 1000. FAST_CLEAR_SCORE is the only score value in this group.
		 */
		public static final int LAST_TIME = 1000;
		public static final int ROLLING_TIME = 1000;
		public static final int BASE_RUNNING_TIME = 1000; //base running time : 1 sec
		public static final int MIN_RUNNING_TIME = 1000; //min running time : 1 sec
		public static final int FAST_CLEAR_SCORE = 500;
	}
	
	public static final class MapRankType
	{
		/**
		 * Ranks rise from D at 0 to KING at 7, and MAX is 8, the count of ranks.
		 */
		public static final short D = 0;
		public static final short C = 1;
		public static final short B = 2;
		public static final short A = 3;
		public static final short BRONZE = 4;
		public static final short SILVER = 5;
		public static final short GOLD = 6;
		public static final short KING = 7;
		public static final short MAX = 8;
		
		/**
		 * This is an alias of GOLD (6) rather than a literal, so it follows GOLD if that id is
		 * renumbered.
		 */
		public static final short REVERSE_STANDARD = GOLD;
	}
	
	public static final class PageClearType
	{
		/**
		 * NONE is 0, and MAX is 4, one past PERFECT.
		 */
		public static final int NONE = 0;
		public static final int ALL = 1;
		public static final int SUPER = 2;
		public static final int PERFECT = 3;
		public static final int MAX = 4;
	}
	
	public static final class BGMType
	{
		public static final int BGM_NONE = 0;
		
		/**
		 * Track ids start at 1 so that 0 stays free for BGM_NONE.
		 */
		public static final int BGM_START_ID = 1;
		public static final int BGM_MAIN = BGM_START_ID + 0;
		public static final int BGM_GAME = BGM_START_ID + 1;
		public static final int BGM_FEVER = BGM_START_ID + 2;
		public static final int BGM_BONUS = BGM_START_ID + 3;
		public static final int BGM_CLEAR = BGM_START_ID + 4;
		public static final int BGM_GAMEOVER = BGM_START_ID + 5;
		public static final int BGM_NOTIME = BGM_START_ID + 6;
		/**
		 * START + 6 = 7, the same value as BGM_NOTIME. Adding a track means raising this offset as
		 * well, or BGM_MAX (8) will be too small for the new id.
		 */
		public static final int BGM_END_ID = BGM_START_ID + 6;
		public static final int BGM_MAX = BGM_END_ID + 1;
	}
	
	public static final class EffectSoundType
	{
		public static final int SND_NONE = 0; 
		//효과 소리들
		public static final int SND_START_ID = 1;
		public static final int SND_FEVER = SND_START_ID + 0;				//1
		public static final int SND_TRIPLE = SND_START_ID + 1;				//2
		public static final int SND_GREAT = SND_START_ID + 2;				//3
		public static final int SND_WONDERFUL = SND_START_ID + 3;			//4
		public static final int SND_EXCELLENT = SND_START_ID + 4;			//5
		public static final int SND_PERFECT = SND_START_ID + 5;				//6
		public static final int SND_IMPOSSIBLE = SND_START_ID + 6;			//7
		public static final int SND_FANTASTIC = SND_START_ID + 7;			//8
		public static final int SND_START = SND_START_ID + 8;				//9
		public static final int SND_CLEAR = SND_START_ID + 9;				//10
		public static final int SND_CLEAR_D = SND_START_ID + 10;			//11
		public static final int SND_CLEAR_C = SND_START_ID + 11;			//12
		public static final int SND_CLEAR_B = SND_START_ID + 12;			//13
		public static final int SND_CLAER_A = SND_START_ID + 13;			//14
		public static final int SND_CLEAR_BRONZE = SND_START_ID + 14;		//15
		public static final int SND_CLEAR_SILVER = SND_START_ID + 15;			//16
		public static final int SND_CLEAR_GOLD = SND_START_ID + 16;				//17
		public static final int SND_CLEAR_KING = SND_START_ID + 17;				//18
		public static final int SND_TIMEOVER = SND_START_ID + 18;			//19
		public static final int SND_TIMEUP = SND_START_ID + 19;				//20
		public static final int SND_ERASER = SND_START_ID + 20;				//21
		public static final int SND_HINT = SND_START_ID + 21;				//22
		public static final int SND_SHUFFLE = SND_START_ID + 22;			//23
		public static final int SND_BOMB = SND_START_ID + 23;				//24
		public static final int SND_SELECT = SND_START_ID + 24;				//25
		public static final int SND_CARDSELECT = SND_START_ID + 25;				//26
		public static final int SND_MAHJONG = SND_START_ID + 26;			//27
		public static final int SND_ICECARD = SND_START_ID + 27;			//28
		public static final int SND_BLOCKCARD = SND_START_ID + 28;			//29
		public static final int SND_BONUS = SND_START_ID + 29;				//30
		public static final int SND_COOKIE = SND_START_ID + 30;				//31
		public static final int SND_MAN_SHOUT = SND_START_ID + 31;				//32
		public static final int SND_WOMAN_SMILE = SND_START_ID + 32;				//33
		public static final int SND_WOMAN_QUTE = SND_START_ID + 33;				//34
		public static final int SND_FIRE = SND_START_ID + 34;				//35
		public static final int SND_GUN = SND_START_ID + 35;				//36
		public static final int SND_WHIP = SND_START_ID + 36;				//37
		public static final int SND_AIR = SND_START_ID + 37;				//38
		public static final int SND_WATER = SND_START_ID + 38;				//39
		public static final int SND_THUNDER = SND_START_ID + 39;				//40
		public static final int SND_MAGIC = SND_START_ID + 40;				//41
		public static final int SND_HAMMER = SND_START_ID + 41;				//42
		public static final int SND_1000T = SND_START_ID + 42;				//43
		public static final int SND_GOBLIN = SND_START_ID + 43;				//44
		public static final int SND_PENGUIN = SND_START_ID + 44;				//45
		public static final int SND_PILLAR = SND_START_ID + 45;				//46
		public static final int SND_SLIME = SND_START_ID + 46;				//47
		public static final int SND_GOBLINATTACK = SND_START_ID + 47;				//48
		public static final int SND_PENGUINATTACK = SND_START_ID + 48;				//49
		public static final int SND_PILLARATTACK = SND_START_ID + 49;				//50
		public static final int SND_SLIMEATTACK = SND_START_ID + 50;				//51
		public static final int SND_BOBBLE = SND_START_ID + 51;				//52
		public static final int SND_CUT = SND_START_ID + 52;				//53
		public static final int SND_STEAL = SND_START_ID + 53;				//54
		public static final int SND_MOVEFAST = SND_START_ID + 54;				//55
		public static final int SND_INK = SND_START_ID + 55;				//56
		public static final int SND_CLEANINK = SND_START_ID + 56;				//57
		public static final int SND_TREEAPPEAR = SND_START_ID + 57;				//58
		public static final int SND_UHU = SND_START_ID + 58;				//59			
		public static final int SND_SHEEP = SND_START_ID + 59;				//60
		public static final int SND_BONUSOUT = SND_START_ID + 60;				//61
		public static final int SND_MAN_SHOUT_01 = SND_START_ID + 61;				//62
		public static final int SND_GOOD = SND_START_ID + 62;				//63
		public static final int SND_MISS = SND_START_ID + 63;				//64
		/**
		 * START + 63 = 64, the same value as SND_MISS. This must be raised whenever a sound is
		 * added after SND_MISS.
		 */
		public static final int SND_END_ID = SND_START_ID + 63;
		/**
		 * 64 + 1 = 65. A table sized by SND_MAX has a slot for every id from 0 to 64, with 0 left
		 * for SND_NONE.
		 */
		public static final int SND_MAX = SND_END_ID + 1;
	}
	
	public static final class SoundDefine
	{
		//사운드 설정용
		public static final float VOLUME_MAX = 5.0f;
		public static final float VOLUME_MIN = 0.0f;
		/**
		 * Both defaults lie within VOLUME_MIN and VOLUME_MAX. The BGM default starts one step
		 * below the maximum of 5.
		 */
		public static final float BGM_DEFAULT = 4.0f;
		public static final float EFFECT_DEFAULT = 5.0f;
	}
	
	public static final class Fever
	{
		public static final int GAGE_MAX = 100;
		/**
		 * GAGE_UP is one fifth of GAGE_MAX: 20 × 5 = 100.
		 */
		public static final int GAGE_UP = 20;
		
		public static final long TIME_MAX = 5000;
		
	}
	
	public static final class Combo
	{
		public static final long TIME_MAX = 2000;
		/**
		 * The combo gauge has the same maximum of 100 as the fever gauge, and its TIME_MAX of 2000
		 * is shorter than fever's 5000.
		 */
		public static final int GAGE_MAX = 100;
		
		public static final long VIBRATE_DURATION = 500;
		
	}
	
	public static final class Mahjong
	{

		/**
		 * Ordinary tiles have health 1, while the blocked and frozen variants have 3.
		 */
		public static final short MAX_HEALTH = 1;
		public static final short BLOCK_MAX_HEALTH = 3;
		public static final short FREEZE_MAX_HEALTH = 3;
		
		/**
		 * 127 is just under half of the 0–255 alpha range.
		 */
		public static final short CURSOR_ALPHA = 127;
		
		public static final short MAHJONG_SP_POINT_MAX = 9;
		public static final short MAHJONG_SP_MULTIPLY_MAX = 8;
		
		/**
		 * HINT_SCALE_TIME sits beside five scale steps that rise from 1.0 to 1.3. The steps grow
		 * by 0.05 and then 0.1 at a time.
		 */
		public static final int HINT_SCALE_TIME = 50;
		
		public static final float HINT_SCALE_00 = 1.0f;
		public static final float HINT_SCALE_01 = 1.05f;
		public static final float HINT_SCALE_02 = 1.1f;
		public static final float HINT_SCALE_03 = 1.2f;
		public static final float HINT_SCALE_04 = 1.3f;
	}
	
	public static class Account
	{
		/**
		 * END_FAIL is 0 and END_SUCCESS is 1.
		 */
		public static final int END_FAIL = 0;
		public static final int END_SUCCESS = 1;
	}
	
	public static class ActCode
	{
		/**
		 * GAME is 0 and ACCOUNT is 1.
		 */
		public static final int GAME = 0;
		public static final int ACCOUNT = 1;
	}
	
	public static final class ItemDefine
	{
		//NONE
		public static final int ITEM_FUNC_NONE = 0;
		
		//캐시 종류
		public static final int CASH_NONE = 0;
		/**
		 * CASH_NONE shares the value 0 with ITEM_FUNC_NONE above.
		 */
		public static final int CASH_COOKINE = 1;
		public static final int CASH_CASH = 2;
		
		//쿠키 단가
		public static final int COOKIE_BRONZE_VALUE = 1;
		public static final int COOKIE_SILVER_VALUE = 2;
		public static final int COOKIE_GOLD_VALUE = 3;
		
		//세트별 
		public static final int ITEM_END_ID = 47;
		/**
		 * This is an alias of ITEM_END_ID, 47. That is also the value of ITEM_SAVE_TYPE_COOKIE and
		 * PurchaseItem.COOKIE.
		 */
		public static final int ITEM_COUNT = ITEM_END_ID;
		
		//1페이지
		public static final int ITEM_START_ID = 1;
		
		/**
		 * The ITEM_FUNC ids run from 1 (ONE_PAGE) to 12 (CHALLENGE_30), each offset from
		 * ITEM_START_ID.
		 */
		public static final int ITEM_FUNC_ONE_PAGE = ITEM_START_ID + 0;
		
		//2페이지
		public static final int ITEM_FUNC_ALL_MAP = ITEM_START_ID + 1;

		//3페이지
		public static final int ITEM_FUNC_ALL_CHARIC = ITEM_START_ID + 2;
		public static final int CHARACTER_COUNT = 10;
		
		//4페이지
		public static final int ITEM_FUNC_ALL_BG_SKIN = ITEM_START_ID + 3;
		public static final int SKIN_BG_COUNT = 10;
		
		//5페이지
		public static final int ITEM_FUNC_ALL_TIME_SKIN = ITEM_START_ID + 4;
		public static final int SKIN_TIME_COUNT = 10;
		
		//6페이지
		public static final int ITEM_FUNC_ITEMSET = ITEM_START_ID + 5;
		
		//7페이지
		public static final int ITEM_FUNC_CHALLENGE = ITEM_START_ID + 6;
		
		//8페이지
		public static final int ITEM_FUNC_ALL_SET = ITEM_START_ID + 7;
		
		//9페이지
		public static final int ITEM_FUNC_ALL_FEVER_SKIN = ITEM_START_ID + 8;
		public static final int SKIN_FEVER_COUNT = 10;
		
		public static final int ITEM_FUNC_ALL_SKIN_SET = ITEM_START_ID + 9;
		
		public static final int ITEM_FUNC_ITEMSET_50 = ITEM_START_ID + 10;
		
		public static final int ITEM_FUNC_CHALLENGE_30 = ITEM_START_ID + 11;
				
		//START
		public static final int ITEM_SAVE_TYPE_NONE = 0;
		/**
		 * The save-type ids form blocks: characters 1–10, background skins 11–20, time skins
		 * 21–30, fever skins 31–40, use items 41–45, challenge 46, cookie 47 and MAX 48. Each
		 * START_INDEX is a literal, so resizing one block means editing the start of the next by
		 * hand.
		 */
		public static final int START_INDEX_CHARIC = 1;
		public static final int ITEM_SAVE_TYPE_CHARACTER_01 = 1;
		public static final int ITEM_SAVE_TYPE_CHARACTER_02 = 2;
		public static final int ITEM_SAVE_TYPE_CHARACTER_03 = 3;
		public static final int ITEM_SAVE_TYPE_CHARACTER_04 = 4;
		public static final int ITEM_SAVE_TYPE_CHARACTER_05 = 5;
		public static final int ITEM_SAVE_TYPE_CHARACTER_06 = 6;
		public static final int ITEM_SAVE_TYPE_CHARACTER_07 = 7;
		public static final int ITEM_SAVE_TYPE_CHARACTER_08 = 8;
		public static final int ITEM_SAVE_TYPE_CHARACTER_09 = 9;
		public static final int ITEM_SAVE_TYPE_CHARACTER_10 = 10;
		
		public static final int START_INDEX_SKIN_BG = 11; 
		public static final int ITEM_SAVE_TYPE_SKIN_BG_01 = START_INDEX_SKIN_BG + 0;
		public static final int ITEM_SAVE_TYPE_SKIN_BG_02 = START_INDEX_SKIN_BG + 1;
		public static final int ITEM_SAVE_TYPE_SKIN_BG_03 = START_INDEX_SKIN_BG + 2;
		public static final int ITEM_SAVE_TYPE_SKIN_BG_04 = START_INDEX_SKIN_BG + 3;
		public static final int ITEM_SAVE_TYPE_SKIN_BG_05 = START_INDEX_SKIN_BG + 4;
		public static final int ITEM_SAVE_TYPE_SKIN_BG_06 = START_INDEX_SKIN_BG + 5;
		public static final int ITEM_SAVE_TYPE_SKIN_BG_07 = START_INDEX_SKIN_BG + 6;
		public static final int ITEM_SAVE_TYPE_SKIN_BG_08 = START_INDEX_SKIN_BG + 7;
		public static final int ITEM_SAVE_TYPE_SKIN_BG_09 = START_INDEX_SKIN_BG + 8;
		public static final int ITEM_SAVE_TYPE_SKIN_BG_10 = START_INDEX_SKIN_BG + 9;
		
		public static final int START_INDEX_SKIN_TIME = 21; 
		public static final int ITEM_SAVE_TYPE_SKIN_TIME_01 = START_INDEX_SKIN_TIME + 0;
		public static final int ITEM_SAVE_TYPE_SKIN_TIME_02 = START_INDEX_SKIN_TIME + 1;
		public static final int ITEM_SAVE_TYPE_SKIN_TIME_03 = START_INDEX_SKIN_TIME + 2;
		public static final int ITEM_SAVE_TYPE_SKIN_TIME_04 = START_INDEX_SKIN_TIME + 3;
		public static final int ITEM_SAVE_TYPE_SKIN_TIME_05 = START_INDEX_SKIN_TIME + 4;
		public static final int ITEM_SAVE_TYPE_SKIN_TIME_06 = START_INDEX_SKIN_TIME + 5;
		public static final int ITEM_SAVE_TYPE_SKIN_TIME_07 = START_INDEX_SKIN_TIME + 6;
		public static final int ITEM_SAVE_TYPE_SKIN_TIME_08 = START_INDEX_SKIN_TIME + 7;
		public static final int ITEM_SAVE_TYPE_SKIN_TIME_09 = START_INDEX_SKIN_TIME + 8;
		public static final int ITEM_SAVE_TYPE_SKIN_TIME_10 = START_INDEX_SKIN_TIME + 9;
		
		public static final int START_INDEX_SKIN_FEVER = 31; 
		public static final int ITEM_SAVE_TYPE_SKIN_FEVER_01 = START_INDEX_SKIN_FEVER + 0;
		public static final int ITEM_SAVE_TYPE_SKIN_FEVER_02 = START_INDEX_SKIN_FEVER + 1;
		public static final int ITEM_SAVE_TYPE_SKIN_FEVER_03 = START_INDEX_SKIN_FEVER + 2;
		public static final int ITEM_SAVE_TYPE_SKIN_FEVER_04 = START_INDEX_SKIN_FEVER + 3;
		public static final int ITEM_SAVE_TYPE_SKIN_FEVER_05 = START_INDEX_SKIN_FEVER + 4;
		public static final int ITEM_SAVE_TYPE_SKIN_FEVER_06 = START_INDEX_SKIN_FEVER + 5;
		public static final int ITEM_SAVE_TYPE_SKIN_FEVER_07 = START_INDEX_SKIN_FEVER + 6;
		public static final int ITEM_SAVE_TYPE_SKIN_FEVER_08 = START_INDEX_SKIN_FEVER + 7;
		public static final int ITEM_SAVE_TYPE_SKIN_FEVER_09 = START_INDEX_SKIN_FEVER + 8;
		public static final int ITEM_SAVE_TYPE_SKIN_FEVER_10 = START_INDEX_SKIN_FEVER + 9;
		
		public static final int START_INDEX_USEITEM = 41;
		/**
		 * The order here, eraser, time, bomber, hint, shuffle, matches UseItemType. So
		 * START_INDEX_USEITEM plus a UseItemType value gives the matching save type, for example
		 * 41 + 2 = 43 for BOMBER.
		 */
		public static final int ITEM_SAVE_TYPE_ERASER 		= START_INDEX_USEITEM + 0;
		public static final int ITEM_SAVE_TYPE_TIME			= START_INDEX_USEITEM + 1;
		public static final int ITEM_SAVE_TYPE_BOMBER		= START_INDEX_USEITEM + 2;
		public static final int ITEM_SAVE_TYPE_HINT			= START_INDEX_USEITEM + 3;
		public static final int ITEM_SAVE_TYPE_SHUFLE		= START_INDEX_USEITEM + 4;
		
		public static final int ITEM_SAVE_TYPE_CHALLENGE 	= START_INDEX_USEITEM + 5;
		public static final int ITEM_SAVE_TYPE_COOKIE		= START_INDEX_USEITEM + 6;
		/**
		 * 41 + 7 = 48, one past COOKIE (47), so a table sized by MAX covers every save type from 0
		 * to 47.
		 */
		public static final int ITEM_SAVE_TYPE_MAX			= START_INDEX_USEITEM + 7;
		//END
	
		//상점에 팔리는 템 종류
		public static final class PurchaseItem
		{
			public static final int CURRENCY_START_ID = 1;
			/**
			 * The currency ids run 1 to 45, followed by COOKIE at 47 and MAP at 62.
			 */
			public static final int CURRENCY_END_ID = 45;
			public static final int COOKIE = 47;
			/**
			 * 62 equals StockType.MAP, which is StockType.END. It is written as a separate literal
			 * here.
			 */
			public static final int MAP = 62; //맵 판매 아이템
		}
		
		//스톡 종류
		public static final class StockType
		{
			public static final int NONE = 0;
			public static final int START_ITEM_SHOP = 1;
			/**
			 * START, START_ITEM_SHOP and ALL_SET all equal 1.
			 */
			public static final int START = START_ITEM_SHOP;
			public static final int ALL_SET = START_ITEM_SHOP + 0;
			public static final int ALL_MAPS = START_ITEM_SHOP + 1;
			public static final int ALL_CHARICS = START_ITEM_SHOP + 2;
			/**
			 * ALL_BG_SKINS is 5 and ALL_SKINS is 4, so they are declared out of numeric order. The
			 * ids 1 to 7 are still each used exactly once.
			 */
			public static final int ALL_BG_SKINS = START_ITEM_SHOP + 4; //배경테마
			public static final int ALL_SKINS = START_ITEM_SHOP + 3; //배경, 이펙트, 갯수, 콤보 갯수 테마
			public static final int ALL_TIME_SKINS = START_ITEM_SHOP + 5;	// 하늘, 구름, 나무, 수레 테마
			public static final int ALL_FEVER_SKINS = START_ITEM_SHOP + 6;	// 풀, 땅, 피버 이펙트
			public static final int ITEM_SET_30 = START_ITEM_SHOP + 7; //아이템 셋 30
			
			public static final int EREASER_3 = START_ITEM_SHOP + 8;	// 지우개 아이템 3배 증정
			public static final int HINT_3 = START_ITEM_SHOP + 9;	// 힌트 아이템 3배 증정
			public static final int BOMBER_3 = START_ITEM_SHOP + 10;	// 폭탄 아이템 3배 증정
			public static final int SHUFFLE_3 = START_ITEM_SHOP + 11;	// 셔플 아이템 3배 증정
			public static final int TIMEUP_3 = START_ITEM_SHOP + 12;	// 타임업 아이템 3배 증정
			public static final int CHALLENGE_10 = START_ITEM_SHOP + 13; // 챌린지 10회 증정
			public static final int CHALLENGE_30 = START_ITEM_SHOP + 14; // 챌린지 30회 증정
			/**
			 * The blocks after this point are ten wide: fever skins 16–25, background skins 26–35,
			 * time skins 36–45 and characters 46–55. Cookie packs start at 56.
			 */
			public static final int START_SKIN_FEVER = START_ITEM_SHOP + 15;
			public static final int START_SKIN_BG = START_SKIN_FEVER + 10;
			public static final int START_SKIN_TIME = START_SKIN_BG + 10;
			public static final int START_CHARIC = START_SKIN_TIME + 10;	//캐릭터 연동
			
			public static final int START_COOKIE = START_CHARIC + 10;	// 쿠키 아이템을 추가
			public static final int COOKIE_1000 = START_COOKIE + 0;	// 쿠키 아이템을 추가
			public static final int COOKIE_2100 = START_COOKIE + 1;	// 쿠키 아이템을 추가
			public static final int COOKIE_4000 = START_COOKIE + 2;	// 쿠키 아이템을 추가
			public static final int COOKIE_10000 = START_COOKIE + 3;	// 쿠키 아이템을 추가
			public static final int COOKIE_20000 = START_COOKIE + 4;	// 쿠키 아이템을 추가
			public static final int COOKIE_30000 = START_COOKIE + 5;	// 쿠키 아이템을 추가
			/**
			 * 56 + 6 = 62, one past COOKIE_30000 (61). COUNT and MAP both alias this value, so
			 * they move together when packs are added.
			 */
			public static final int END = START_COOKIE + 6;
			public static final int COUNT = END;
			public static final int MAP = END;
		}
		
		//쿠키를 사용하는 종류
		public static final class UseItemType
		{
			/**
			 * The five use items are numbered 0 to 4 so they can index a COUNT-sized array
			 * directly. NONE is -1, which lies outside that range.
			 */
			public static final int EREASER = 0;
			public static final int TIMEUP = 1;
			public static final int BOMBER = 2;
			public static final int HINT = 3;
			public static final int SHUFFLE = 4;
			public static final int COUNT = 5;
			public static final int NONE = -1;
		}
		
		public static final class IngameItem
		{		
			public static final int FIELD_STARTX = 10;
			public static final int FIELD_WIDTH = 93;
			public static final int FIELD_HEIGHT = 80;
			public static final int CURSOR_OFFSET_X = -8;
			public static final int CURSOR_OFFSET_Y = -8;
			
			public static final int FOCUS_OFFSET_X = -8;
			/**
			 * Integer division gives -80/10 = -8 here, and 80/8 = 10 for COUNT_OFFSET_Y and
			 * NAME_OFFSET_Y. Changing FIELD_HEIGHT to a value that is not a multiple of 10 or 8
			 * truncates these results.
			 */
			public static final int FOCUS_OFFSET_Y = -FIELD_HEIGHT/10;
			public static final int COUNT_OFFSET_X = 52;
			public static final int COUNT_OFFSET_Y = FIELD_HEIGHT/8;
			/**
			 * The negative of COUNT_OFFSET_Y, so this gap is -10 with the current FIELD_HEIGHT.
			 */
			public static final int COUNT_STR_GAP = -FIELD_HEIGHT/8;
			
			public static final int NAME_OFFSET_X = -5;
			public static final int NAME_OFFSET_Y = FIELD_HEIGHT/8;
			
			public static final long USE_DELAY = 500;
			public static final int BOMB_EXCUTE_TICK = 10;
			public static final int HINT_PAIR_COUNT = 3;
			public static final int HINT_MAX_TIME = 1000;
			
			/**
			 * TIMEUP_DURATION is 30000, while the one-minute mode uses its own value of 5000 in
			 * OneMinute.
			 */
			public static final int TIMEUP_DURATION = 30000;
			public static final int TIMEUP_EXCUTE_TICK = 10;
		}
		
	}
	
	public static final class GiftBoxDefine
	{
		public static final float CREATE_MAX_SCALE = 0.5f;
		public static final long CREATE_MAX_TIME = 600;
		
		// 일반 모드에 사용되는 아이템 종류별 수치
		public static final int ITEM_NONE = 0;
		
		/**
		 * The normal-mode values add up to 100: 10 + 6 + 4 + 20 + 10 + 5 × 10.
		 */
		public static final int MODE_NORMAL_ITEM_COOKIE_1 = 10;
		public static final int MODE_NORMAL_ITEM_COOKIE_2 = 6;
		public static final int MODE_NORMAL_ITEM_COOKIE_3 = 4;
		
		public static final int MODE_NORMAL_ITEM_BONUS_30 = 20;
		public static final int MODE_NORMAL_ITEM_BONUS_100 = 10;

		public static final int MODE_NORMAL_ITEM_TIMEUP = 10;
		public static final int MODE_NORMAL_ITEM_BOMB = 10;
		public static final int MODE_NORMAL_ITEM_ERASER = 10;
		public static final int MODE_NORMAL_ITEM_SHUFFLE = 10;
		public static final int MODE_NORMAL_ITEM_HINT = 10;

		// 1분 모드에 사용되는 아이템 종류별 수치
		public static final int MODE_1MIN_ITEM_COOKIE_1 = 10;
		public static final int MODE_1MIN_ITEM_COOKIE_2 = 6;
		public static final int MODE_1MIN_ITEM_COOKIE_3 = 4;

		public static final int MODE_1MIN_ITEM_BONUS_30 = 20;
		public static final int MODE_1MIN_ITEM_BONUS_100 = 20;
		
		public static final int MODE_1MIN_ITEM_TIMEUP = 0;
		public static final int MODE_1MIN_ITEM_BOMB = 10;
		public static final int MODE_1MIN_ITEM_ERASER = 10;
		public static final int MODE_1MIN_ITEM_SHUFFLE = 10;
		public static final int MODE_1MIN_ITEM_HINT = 10;
		
		// 아이템 종류별 실행 틱
		public static final int TIMEUP_EXE_TICK = 10;
		/**
		 * BOMB is the only one at 15; every other execution tick is 10.
		 */
		public static final int BOMB_EXE_TICK = 15;
		public static final int ERASER_EXE_TICK = 10;
		public static final int SHUFFLE_EXE_TICK = 10;
		public static final int HINT_EXE_TICK = 10;
		public static final int BONUS_30_EXE_TICK = 10;
		public static final int BONUS_100_EXE_TICK = 10;
		public static final int COOKIE_1_EXE_TICK = 10;
		public static final int COOKIE_2_EXE_TICK = 10;
		public static final int COOKIE_3_EXE_TICK = 10;
		
		/**
		 * The two bonus scores equal the numbers in their names, 30 and 100.
		 */
		public static final int BONUS_30_SCORE = 30;
		public static final int BONUS_100_SCORE = 100;
	}
	
	public static final class ChallengeData
	{
		public static final int REWARD_COOKIE = 300; 			// 챌린지 보상 쿠키
	}
	
	public static final class GameModeDefine
	{
		/**
		 * Three pages of MapMgr.COUNT_MAP_FOR_PAGE (9) make 27, the same value as
		 * MAP_MAX_COUNT_FREE.
		 */
		public static final int MODE_RELEASE_OPEN_PAGE_COUNT = 3;	// 준비된 페이지 임시 개방 갯수
		public static final int MODE_RELEASE_ITEM_ADD_COUNT = 1;	// 증가되는 아이템 갯수
		public static final int MODE_RELEASE_COOKIE_ADD_VALUE = 200; // 증가되는 쿠키 총량
	}
	
	//모드(1분 모드)
	public static final class OneMinute
	{
		/**
		 * TIME_LIMITE is 600 here, against 100 in GBLbonus.
		 */
		public static final int TIME_LIMITE = 600;
		public static final short OBS_PATTERN = 17;
		public static final short OBS_DIFFICULT = 9; 
		public static final short REGEN_COUNT = 99;
		public static final short MAHJONG_KIND = 5;
		public static final int MAP_SHAPE_IDX = 244;
		public static final int MAP_ID = 9998;
		/**
		 * The obstacle windows run from 10000 to 25000 and from 40000 to 55000, each 15000 long
		 * with a 15000 gap between them. The third appearance, at 99999000, is far beyond both.
		 */
		public static final long OBS_FIRST_APPEAR = 10000;
		public static final long OBS_FIRST_DISAPPEAR = 25000;
		public static final long OBS_SECOND_APPEAR = 40000;
		public static final long OBS_SECOND_DISAPPEAR = 55000;
		public static final long OBS_THIRD_APPEAR = 99999000;
		public static final long TIMEUP_DURATION = 5000;
		public static final long TIMEUP_GIFTBOX_DURATION = 5000;
		
		/**
		 * This is the only negative cooldown; the other four are 10000. It sits alongside
		 * GiftBoxDefine.MODE_1MIN_ITEM_TIMEUP being 0.
		 */
		public static final long COOLTIME_TIMEUP = -1;
		public static final long COOLTIME_BOMB = 10000;
		public static final long COOLTIME_ERASER = 10000;
		public static final long COOLTIME_SHUFFLE = 10000;
		public static final long COOLTIME_HINT = 10000;
		
	}
	
	//모드(보너스 모드)
	public static final class GBLbonus
	{
		/**
		 * MAP_SHAPE_IDX 245 and OneMinute's 244 both stay below MapMgr.MAPSHAPE_MAX_COUNT (254).
		 * MAP_ID 9997 is one below OneMinute's 9998.
		 */
		public static final int TIME_LIMITE = 100;
		public static final int MAP_SHAPE_IDX = 245;
		public static final int MAP_ID = 9997;
		public static final short OBS_PATTERN = 0;
		public static final short OBS_DIFFICULT = 0; 
		public static final short MAHJONG_KIND = 9;
		public static final short REGEN_COUNT = 0;
		
		/**
		 * MAKE_PERCENT and MAKE_NUMBER are a pair, 14 and 2. Per the comments, the second is used
		 * when the first's percentage is met.
		 */
		public static final int MAHJONG_MAKE_PERCENT = 14; //백분율
		public static final int MAHJONG_MAKE_NUMBER = 2; //백분율 달성시 대체한 마작패 개수
		
		/**
		 * Each tile count, 3, 4, 10 or 20, has an appear rate here and a hold value below. Appear
		 * rates fall from 0.8 to 0.3 as the count rises, while hold values climb from 0.2 to 0.7.
		 */
		public static final float MAHJONG_COUNT_3_APPEAR = 0.8f; //나올떄 퍼센테이즈
		public static final float MAHJONG_COUNT_4_APPEAR = 0.5f; //나올떄 퍼센테이즈
		public static final float MAHJONG_COUNT_10_APPEAR = 0.5f; //나올떄 퍼센테이즈
		public static final float MAHJONG_COUNT_20_APPEAR = 0.3f;
		
		public static final float MAHJONG_COUNT_3_HOLD = 0.2f; // 3개일때 어느정도 시간을 들고있을건가
		public static final float MAHJONG_COUNT_4_HOLD = 0.3f; // 4개일때 어느정도 시간을 들고있을건가
		public static final float MAHJONG_COUNT_10_HOLD = 0.5f; // 10개일때 어느정도 시간을 들고있을건가
		public static final float MAHJONG_COUNT_20_HOLD = 0.7f; 
		
		public static final float MAHJONG_NOT_PLAY_COUNT_5 = 5.0f;
		public static final float MAHJONG_NOT_PLAY_COUNT_5_HOLD = 0.5f;
		
		public static final float MAHJONG_COUNT_3 = 3.0f;
		public static final float MAHJONG_COUNT_4 = 4.0f;
		public static final float MAHJONG_COUNT_10 = 10.0f;
		public static final float MAHJONG_COUNT_20 = 20.0f;
		
		public static final int MAHJONG_ALPHABET_MAX = 7;
	}
	
	//제약조건(리젠 타입)
	public static final class GameRegenCount
	{
		/**
		 * DEFAULT and GBL_BONUS share 0. ONE_MINUTE equals OneMinute.REGEN_COUNT (99), and
		 * GBLbonus.REGEN_COUNT equals GBL_BONUS (0), but each is written as its own literal.
		 */
		public static final short DEFAULT = 0; //0 주기
		public static final short REGEN1 = 1; // 1 주기
		public static final short GBL_BONUS = 0; //0 주기
		public static final short ONE_MINUTE = 99; //99 주기
	}
	
	/**
	 * Within GameDefine this nested class shadows java.lang.System, which is why Network spells
	 * the standard class out in full.
	 */
	public static final class System
	{
		/**
		 * Qualified as System.MODE_RELEASE because the constant is declared below. It resolves to
		 * 0, so isDebug returns false.
		 */
		private static final int GAMEMODE = System.MODE_RELEASE;
		public static final int MODE_DEBUG_TEST = -1;		// 디버깅용. 테스트모드
		public static final int MODE_RELEASE = 0;			// 릴리즈.프로젝트 생성시 릴리즈 모드로 변경 필요
		private static final boolean RANKING_VIEW = true;	//랭킹 표시 여부
		private static final boolean SAVE_STRESS_TEST = false; //부하 테스트 를 위한 정보 저장
		private static final boolean VIEW_ONE_MINUTE_MODE = true; //1분 모드 가능 유무
		
		public static boolean isViewOneMinuteMode(){ return VIEW_ONE_MINUTE_MODE; }
		/**
		 * The stress-test flag only takes effect in debug mode. With GAMEMODE at MODE_RELEASE,
		 * this returns false whatever SAVE_STRESS_TEST holds.
		 */
		public static boolean isSaveStressTest(){ 
			boolean result = SAVE_STRESS_TEST;
			if (isDebug() == false) result = false;
			
			return result; 
		}
		public static boolean isDebug(){ return getGameMode() == MODE_DEBUG_TEST; }
		public static boolean isRankingView() {return RANKING_VIEW;}
		
		/**
		 * Every mode check goes through this getter, so GAMEMODE is the single place that switches
		 * the build between debug and release.
		 */
		public static int getGameMode(){ return GAMEMODE; }
	}
	
	public static final class AD
	{	
		public static final int VISIBLE_TIME = 10000;
		public static final int AD_VISIBLE_CYCLE_TIME = 20000;
		/**
		 * 20000 - 10000 = 10000, so the visible and hidden phases split the cycle evenly. Changing
		 * either value keeps the sum equal to the cycle time.
		 */
		public static final int AD_INVISIBLE_TIME = AD_VISIBLE_CYCLE_TIME - VISIBLE_TIME;
	}
	
	public static final class AidlDefine
	{
		/**
		 * This is a negative error code. It is written in hex with the sign applied to the whole
		 * value.
		 */
		public static final int ERROR_CODE_FAIL_CREATE = -0x00FFFFFF;
	}
	
	public static class Network
	{
		public static final String IP_TEST_PELTARIA_SERVER = "203.0.113.10";
		public static final String IP_REAL_PELTARIA_SERVER = "203.0.113.20";
		public static final String IP_LOCAL_PELTARIA_SERVER = "192.168.0.105";
		public static final int PORT_GAMEBLIC_SERVER = 11011;
		public static final int SERVICE_CODE = 52;
		public static final int GAME_CODE = 107;

		/**
		 * A JVM system property named game.server.host takes priority when set. Otherwise
		 * System.isDebug picks between the test and real host constants.
		 */
		public static String getIpPeltariaServer()
		{
			// Debug builds use the test server and all other builds use the real one.
			// IP_LOCAL_PELTARIA_SERVER is never chosen here.
			return java.lang.System.getProperty("game.server.host", System.isDebug() ? IP_TEST_PELTARIA_SERVER : IP_REAL_PELTARIA_SERVER);
		}
		
		/**
		 * The cookie send and receive codes are 30 and 31; OPC_GAMES_RESPONSE is 250.
		 */
		public static class OpCode
		{
			// 쿠키 데이터용
			public static final int OPC_GAMES_COOKIE_SEND = 30;		// 클라이언트 Send
			public static final int OPC_GAMES_COOKIE_RECV = 31;		// 서버 Recv
			
			public static final int OPC_GAMES_RESPONSE = 250;		// 서버로 부터 게임 코드 데이터 전달시 수신되는 OPCODE
		
			// 랭킹 데이터 보내는 Send 바이트
			public static final int OPC_ASCS_RANK_INSERT = 0x42;
			// 날짜별 득점 랭킹 가져오기 바이트
			public static final int OPC_ASCS_RANK_SEARCH = 0x43;
			// 랭킹 업데이트 바이트
			public static final int OPC_ASCS_RANK_INSERT_MIN = 0x44;
			// 하루별 득점 랭킹 가져오기 바이트
			public static final int OPC_ASCS_RANK_SEARCH_MIN = 0x45;
			// 하루별 콤보 랭킹 가져오기 바이트
			public static final int OPC_ASCS_RANK_SEARCH_DAY = 0x46;
			// 일주일별 콤보 랭킹 가져오기 바이트
			public static final int OPC_ASCS_RANK_SEARCH_WEEK = 0x47;
			// 콤보 랭킹 가져오기 바이트
			public static final int OPC_ASCS_RANK_SEARCH_HIGH = 0x48;
		}
		
		/**
		 * This is a plain mutable holder with public fields. A new instance starts with score and
		 * rank at 0 and name at null until they are assigned.
		 */
		public static class RankData
		{
			public int score;
			public String name;
			public int rank;
		}
	}
	
	//새로운 맵 관리때문에 추가
	public static final class MapMgr
	{
		/**
		 * MAP_MAX_COUNT of 450 exceeds MAPSHAPE_MAX_COUNT of 254, so there are more map slots than
		 * shapes.
		 */
		public static final int MAP_MAX_COUNT = 450; 
		public static final int MAPSHAPE_MAX_COUNT = 254; //max = 254
		public static final int MAP_MAX_COUNT_DEBUG = 27; //스테이지 최대 표시 갯수(디버깅 용)
		public static final int MAP_MAX_COUNT_FREE = 27; //스테이지 최대 표시 갯수(무료 모드)
		public static final int MAPSHAPE_MAX_COUNT_DEBUG = 27; //max = 254(디버깅 용)
		/**
		 * The debug and free display limits are both 27, three pages of nine.
		 */
		public static final int MAPSHAPE_PART_COUNT = 64;
		/**
		 * 72 / 8 = 9 maps per page, derived from the board size. Changing ROW or COLUMN changes
		 * the page size as well.
		 */
		public static final int COUNT_MAP_FOR_PAGE = MapSize.MAX_SITU_COUNT / 8; // 페이지당 맵 개수
	}
}
