/*
 * Supplies tile objects for a board. setGameType builds a shuffled list of tile kinds for the
 * chosen map, and the generate methods turn it into matched pairs, scheduled bonus pairs, single
 * block tiles or fake pairs. getNextKind reads normal kinds from that list in order; when the list
 * runs out, it rerolls the cookie kinds and reshuffles. Tiles come from PoolMahjong and are
 * initialised before they are returned, and deleteMahjong hands them back for reuse. setGameType
 * must run before the first normal tile is generated.
 */
package com.peltaria.game.actionsachun2.ingame;

import com.peltaria.galib.util.GATimer;
import com.peltaria.game.actionsachun2.GameDefine;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.mgr.GameRscMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class StageIngameMahjongMgr {
	public static final int RATIO_OUT = 60;
	public static final int RATIO_HINT = 18;
	public static final int RATIO_SHUFFLE = 27;
	
	public static final int RATIO_TIME = 36;
	public static final int RATIO_ERASER = 9;
	public static final int RATIO_BOMB = 45;
	
	public static final int RATIO_GET_COOKIE_1 = 80;
	public static final int RATIO_GET_COOKIE_2 = 93;
	public static final int RATIO_GET_COOKIE_3 = 100;

	private PoolMahjong poolMahjong;
	private int currKindIndex;
	private ArrayList<Short> currMahjongKinds;
	private GameRscMgr.MapDataBase currMapData;
	
	short maxKindCount ;///< 맵에서 쓰일수 잇는 가능한 마작 종류수
	private Random random;
	
	public StageIngameMahjongMgr(){
		poolMahjong = new PoolMahjong();
		currMahjongKinds = new ArrayList<Short>();
		random = new Random(GATimer.getSystemAbsoluteTime());
	}
	
	public void setGameType(int mapID){
		GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
		currMapData = rscMgr.getMapDataBase(mapID);
		int mapShapeID = currMapData.getMapShapeID();
		GameRscMgr.MapShapeDataBase mapShape = rscMgr.getMapShapeDataBase(mapShapeID);
		
		// One kind is needed per pair, so a 36-cell shape needs 18. An odd size drops the last
		// cell.
		int mhajongPairCount = mapShape.getSize() / 2;
		currMahjongKinds.clear();
		
	
		// Game mode 2 limits the kinds to 0–8. Other modes use kinds 0–101.
		if(GameMgr.instance().getGameDataMgr().getCurrentData().getGameMode() == 2)
			maxKindCount = 9;
		else
			maxKindCount = 10*10 + 2;	//게임에서 사용할수 있는 최대 마작의 갯수
	
		//일단 순서대로 마작을 만든다.
		ArrayList<Short> mahjongKinds = new ArrayList<Short>(maxKindCount);
		
		for(short i = 0 ; i < maxKindCount ; ++i){
			mahjongKinds.add(i);
		}
		
		//셋팅된 마작을 셔플한다.
		Collections.shuffle(mahjongKinds);
		
		// 접근 가능한 마작 종류수. 예를 들어 8이면 만들수잇는 마작이 8개면 8개만 무조건 사용
		int mahjongKindCount = currMapData.getMahjongKindCount();			
		
		currMahjongKinds.ensureCapacity(mhajongPairCount);
		// The first mahjongKindCount shuffled kinds are repeated in turn. With 9 pairs and 4
		// kinds, the list is k0 k1 k2 k3 k0 k1 k2 k3 k0. mahjongKindCount must be between 1 and
		// maxKindCount. All three branches add the same kind.
		for(short i = 0 ; i < mhajongPairCount ; ++i){
			if(!GameDefine.System.isDebug()){
				currMahjongKinds.add(mahjongKinds.get(i%mahjongKindCount));
			}else{
				if(GameDefine.System.getGameMode() == -1){
					currMahjongKinds.add(mahjongKinds.get(i%mahjongKindCount));
				}else{
					currMahjongKinds.add(mahjongKinds.get(i%mahjongKindCount));
				}
			}
		}
		
		Collections.shuffle(currMahjongKinds);
		
		// Starts at -1 so that the first getNextKind call returns index 0.
		currKindIndex = -1;
		if(GameMgr.instance().getGameDataMgr().getCurrentData().getGameMode() != 2)
		{
			//바로 쿠키를 넣어줍시다~~
			currKindIndex = -1;

			// 랜덤한 위치 하나를 쿠키로 바꾼다.
			int cookieIdx = random.nextInt(currMahjongKinds.size());		//랜덤인덱스 생성
			short cookieType = randomCookieIdx(random);
			currMahjongKinds.set(cookieIdx, cookieType);			
			mahjongKinds.clear();
		}
	}
	
	private short getNextKind(){
		++currKindIndex;		
		int size = currMahjongKinds.size();
		// When the list is used up, cookie entries (kind 1100 and above) are rerolled, the list is
		// reshuffled and reading restarts at 0. Non-cookie kinds keep the same counts in every
		// cycle.
		if(currKindIndex >= size){
			//재설정을 해주되, 쿠키인 것들만 새로 뽑아줌
			for(int i = 0 ; i < size ; ++i){
				if(currMahjongKinds.get(i) >= 1100)
				{
					short newKind = randomCookieIdx(random);
					currMahjongKinds.set(i, newKind);
				}
			}
			Collections.shuffle(currMahjongKinds);
			currKindIndex = 0;	
		}	
		return currMahjongKinds.get(currKindIndex);
	}
	public static short randomCookieIdx(Random random){
		// Returns 1100, 1101 or 1102 with equal chance.
		int idx = 2 - random.nextInt(3);
		return (short)(idx + 1100);
	}
	
	private StageIngameMahjong makeOneMahjong(int kind,short state,short maxHealht){
		StageIngameMahjong mahjong = poolMahjong.makeEmptyMahjong();
		mahjong.init(kind, state, maxHealht);
		return mahjong;
	}
	/**
	 * Normal and bonus tiles use state -1 and health 1. Block tiles use kind 1600, state 0 and
	 * health 3. Fake tiles use state 0 and health 0.
	 */
	private StageIngameMahjong generateOneRandomMahjong(){ return makeOneMahjong(getNextKind(), (short)-1, (short)1); }
	private StageIngameMahjong generateOneRandomBonusMahjong(int kind){ return makeOneMahjong((short)kind, (short)-1, (short)1); }
	private StageIngameMahjong generateOneBlockMahjong(){ return makeOneMahjong(1600,(short) 0,(short) 3);}
	private StageIngameMahjong generateOneFakeMahjong(short kindFake){ return makeOneMahjong(kindFake, (short)0,(short) 0);}
	
	public StageIngameMahjong copyOneMahjong(StageIngameMahjong source){
		StageIngameMahjong result = poolMahjong.makeEmptyMahjong();
		result.init(source);
		return result;
	}
	
	public ArrayList<StageIngameMahjong> generateNewRandomNormalMahjongs(int count){
		if(count > 0){
			// count is a tile count and becomes count/2 pairs of identical kinds. An odd count
			// drops one tile, so 7 gives 6. Zero or less returns null.
			int makeCount = count / 2;
			ArrayList<StageIngameMahjong> mahjongs = new ArrayList<StageIngameMahjong>(makeCount);
			for(int i = 0 ; i < makeCount ; ++i){
				StageIngameMahjong temp = StageIngameMahjongMgr.this.generateOneRandomMahjong();
				if(temp != null){
					mahjongs.add(temp);
					mahjongs.add(copyOneMahjong(temp));					
				}
			}
			Collections.shuffle(mahjongs);
			return mahjongs;
		}else{
			return null;
		}
	}
	public ArrayList<StageIngameMahjong> generateNewRandomBonusMahjongs(int count){
		if(count > 0){
			int makeCount = count / 2;
			StageIngameMahjong temp = null; 
			ArrayList<StageIngameMahjong> mahjongs = new ArrayList<StageIngameMahjong>(makeCount);
			for(int i = 0 ; i < makeCount ; ++i){
				// Bonus kinds follow a fixed schedule by pair index. Pairs 0–4 get 1301, 1305,
				// 1302, 1304 and 1303, then come 2×1309, 3×1308, 7×1307 and 4×1306. From pair 21
				// on, temp stays null, so at most 42 tiles are returned.
				if(i < 1){ temp = generateOneRandomBonusMahjong(1301);}
				else if(i < 2){ temp = generateOneRandomBonusMahjong(1305);}
				else if(i < 3){ temp = generateOneRandomBonusMahjong(1302);}
				else if(i < 4){ temp = generateOneRandomBonusMahjong(1304);}
				else if(i < 5){ temp = generateOneRandomBonusMahjong(1303);}
				else if(i < 7){ temp = generateOneRandomBonusMahjong(1309);}
				else if(i < 10){ temp = generateOneRandomBonusMahjong(1308);}
				else if(i < 17){ temp = generateOneRandomBonusMahjong(1307);}
				else if(i < 21){ temp = generateOneRandomBonusMahjong(1306);}
				if(temp != null){
					mahjongs.add(temp);
					mahjongs.add(copyOneMahjong(temp));	
					temp = null;
				}
			}
			Collections.shuffle(mahjongs);
			return mahjongs;
		}else{
			return null;
		}
	}
	public ArrayList<StageIngameMahjong> generateNewBlockMahjongs(int count){
		if(count <= 0){
			return null;
		}else{
			// Here count is the number of single block tiles, not pairs.
			ArrayList<StageIngameMahjong> mahjongs = new ArrayList<StageIngameMahjong>(count);
			for(int i = 0 ; i < count ; ++i){
				mahjongs.add(StageIngameMahjongMgr.this.generateOneBlockMahjong());
			}
			return mahjongs;
		}
	}
	public ArrayList<StageIngameMahjong> generateNewFakeMahjongs(int count){
		if(count <= 0){
			return null;
		}else{
			ArrayList<StageIngameMahjong> mahjongs = new ArrayList<StageIngameMahjong>(count);
			for(int i = 0 ; i < count ; ++i){
				// Each pass adds two tiles of one random kind from 1500 to 1502, so count pairs
				// give 2×count tiles.
				int kindFake = random.nextInt(3); 
				kindFake += 1500;
				mahjongs.add(StageIngameMahjongMgr.this.generateOneFakeMahjong((short) kindFake));
				mahjongs.add(generateOneFakeMahjong((short) kindFake));
			}
			return mahjongs;
		}
	}
	public void deleteMahjong(StageIngameMahjong deleted){ poolMahjong.deleteMahjong(deleted);}
	public class PoolMahjong{
		private ArrayList<StageIngameMahjong> pool;		
		
		/**
		 * Up to 30 idle tiles are kept, and tiles returned beyond that are destroyed. 20 is only
		 * the starting capacity.
		 */
		private static final int POOL_MIN_MAHJONG_COUNT = 20;
		private static final int POOL_MAX_MAHJONG_COUNT = 30;		
		
		public PoolMahjong(){ pool = new ArrayList<StageIngameMahjong>(POOL_MIN_MAHJONG_COUNT);}
		
		public void ensurePoolObjects(int count){
			// Tops the pool up to count idle tiles. It does nothing when the pool already holds
			// that many.
			if( pool.size() < count ){
				pool.ensureCapacity(count);
				int addCount = count - pool.size();
				for(int i = 0 ; i < addCount ; ++i){
					pool.add(new StageIngameMahjong());
				}
			}
		}
		public StageIngameMahjong makeEmptyMahjong(){
			// Reuses the most recently returned tile, or builds a new one when the pool is empty.
			// Callers call init on it before use.
			return ((pool.isEmpty())?(new StageIngameMahjong()):(pool.remove(pool.size()-1)));
		}
		public void deleteMahjong(StageIngameMahjong deleted){
			// A null tile is ignored.
			if(deleted != null){
				if(pool.size() < POOL_MAX_MAHJONG_COUNT){
					pool.add(deleted);
				}else{
					deleted.destroy();
				}
			}
		}
	}
}
