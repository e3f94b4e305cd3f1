package com.peltaria.game.actionsachun2.ingame;

import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.GameRscMgr;

public class StageIngameData {
	private GameDataMgr gameData;
	private GameDataMgr.CurrentData.ScoreData scoreData;		// 공유 ScoreData
	private GameRscMgr.MapDataBase mapData;
	private int mapID;
	private long mapTime;
	private int mapMaxMahjongSituCount;
	private int mapBlcokMahjongSituCount;
	private int remainCountMahjong;
	private int remainCountRegenMahjong;

	public GameDataMgr.CurrentData.ScoreData getScoreData() {
		return scoreData;
	}

	public StageIngameData() {
		gameData = StageIngameMgr.instance().getGameDataMgr();
		scoreData = GameMgr.instance().getGameDataMgr().getCurrentData().getGameScoreData();
	}

	/**맵 아이디를 반환한다
	 * @return map id*/
	public int getMapID() {
		return mapID;
	}

	public void setMapID(int mapID) {
		this.mapID = mapID;
	}

	/**맵 데이터를 설정한다*/
	public void setMapData(GameRscMgr.MapDataBase mapData) {
		this.mapData = mapData;
	}

	/**최대 마작패 위치 수를 설정한다*/
	public void setMapMaxMahjongSituCount(int mapMaxMahjongSituCount) {
		this.mapMaxMahjongSituCount = mapMaxMahjongSituCount;
	}

	/**맵 시간을 설정한다*/
	public void setMapTime(long mapTime) {
		this.mapTime = mapTime;
	}

	/**현재 게임 모드를 얻는다
	 * @return game mode*/
	public int getGameMode() {
		return GameMgr.instance().getGameDataMgr().getCurrentData().getGameMode();
	}

	/**원 미닛 모드라면 true*/
	public boolean isOneMinute() {
		return getGameMode() == 1;
	}

	/**맵 시간을 얻는다
	 * @return map time*/
	public long getMapTime() {
		return mapTime;
	}

	/**최대 마작패 위치 수를 얻는다
	 * @return max counts*/
	public int getMapMaxMahjongSituCount() {
		return mapMaxMahjongSituCount;
	}

	/**블록 수를 설정한다
	 * @param mapBlcokMahjongSituCount block counts*/	
	public void setMapBlockMahjongSituCount(int mapBlcokMahjongSituCount) {
		this.mapBlcokMahjongSituCount = mapBlcokMahjongSituCount;
	}

	/**블록 수를 얻는다
	 * @return block counts*/
	public int getMapBlockMahjongSituCount() {
		return mapBlcokMahjongSituCount;
	}

	/**블록 수를 계산한다
	 * @param mapShapeId map shape id
	 * @return block counts*/
	public int blockCount(int mapShapeId) {
		GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
		GameRscMgr.MapShapeDataBase mapShape = rscMgr.getMapShapeDataBase(mapShapeId);
		int count = 0;

		// 72개 위치 중 블록(2)인 위치를 센다
		for(int i = 0; i < 72; i++) {
			if(mapShape.mapdata[i] == 2) {
				count++;
			}
		}

		return count;
	}

	/**남은 마작패 개수를 얻는다(랜덤쌓기제외)
	 * @return counts*/
	public int getRemainCountMahjong() {
		return remainCountMahjong;
	}

	/**남은 마작패 갯수를 설정한다(랜덤쌓기제외)
	 * @param remainCountMahjong counts*/
	public void setRemainCountMahjong(int remainCountMahjong) {
		this.remainCountMahjong = remainCountMahjong;
	}

	/**남은 마작패 갯수에 더한다(0 미만이면 0,랜덤쌓기제외)
	 * @param add counts
	 * @return remain counts*/
	public int addRemainMahjong(int add) {
		remainCountMahjong += add;

		// Clamped at zero, so 3 remaining plus -5 gives 0, not -2.
		if(remainCountMahjong < 0) remainCountMahjong = 0;

		return remainCountMahjong;
	}

	/**남은 마작패 수를 얻는다(랜덤쌓기)
	 * @return counts*/
	public int getRemainCountRegenMahjong() {
		return remainCountRegenMahjong;
	}

	/**남은 마작패 수를 설정한다(랜덤쌓기)
	 * @param remainCountRegenMahjong counts*/
	public void setRemainCountRegenMahjong(int remainCountRegenMahjong) {
		this.remainCountRegenMahjong = remainCountRegenMahjong;
	}

	/**남은 마작패 수에 더한다(0 미만이면 0,랜덤쌓기)
	 * @param add counts
	 * @return remain counts*/
	public int addRemainRegenMahjong(int add) {
		remainCountRegenMahjong += add;
		
		// Clamped at zero the same way as the non-regen count.
		if(remainCountRegenMahjong < 0) remainCountRegenMahjong = 0;
		
		return remainCountRegenMahjong;
	}

	/**남은 랜덤쌓기 마작패가 있으면 true*/
	public boolean isRemainRegenMahjong() {
		return remainCountRegenMahjong > 0;
	}

	public GameDataMgr getGameData() {
		return gameData;
	}

	public GameRscMgr.MapDataBase getMapData() {
		return mapData;
	}

	public boolean isBossMap() {
		// Boss maps are every ninth map id from 9 through 450; 0 and 459 are not.
		return (mapID > 0) && (mapID <= 450) && (mapID % 9 == 0);
	}

	public boolean isRegenMap() {
		// Requires setMapData to have been called first, since mapData starts null.
		return getMapData().getRegenCount() >= 1;
	}

	public void initGame() {
		// Resets the score object taken from the current game data in the constructor, not a
		// private copy.
		scoreData.init();
	}

	//-------------- Item --------------//
	// 아이템 수 얻기 (범위 밖이면 -1)
	public int getItemCount(int idx) {
		// Slots 0 to 4 map to user item ids 41 to 45. Any other index returns -1 without touching
		// user data.
		return ((-1 < idx) && (idx < 5) ? gameData.getUserData().getItemCount(idx + 41): -1);
	}

	// 아이템 사용
	public void useItem(int idx) {
		// Unlike getItemCount, idx is not range-checked here. Each use is saved right away.
		gameData.getUserData().addItemCount(idx + 41, -1);
		gameData.getUserData().save();
	}
}
