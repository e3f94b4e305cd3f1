/*
 * Holds the 9-column by 8-row board of 72 cells for a pair-matching tile game and runs its play
 * logic: cell setup from a map shape, tile placement, random effects and special-tile conversions,
 * pair counting, scoring of matched pairs and touch handling. A touch goes through onTouchLogic,
 * which resolves the target cell with seachSamePair, checks a connecting route with the inner
 * PathNavigation and hands a valid pair to executePair for rewards, scoring and tile regeneration.
 * proc recounts connectable pairs every 15th call, reshuffling when none remain, then advances
 * each cell; render and renderAfter draw the cells, the cursor and the pressed cell.
 * initGameMatrix must assign cell states before the insert methods run, since they pick cells by
 * state. Most methods share the scratch list tempAllSitus and one Random, clearing the list before
 * each use.
 */
package com.peltaria.game.actionsachun2.ingame;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.Toast;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.util.GATimer;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.GameRscMgr;
import com.peltaria.game.actionsachun2.mgr.TitleMgr;
import com.peltaria.game.actionsachun2.mgr.TutorialMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class StageIngameMatrix {
	/**
	 * Public counter that executePair resets to 0 on every scored pair; no other method in this
	 * class writes it.
	 */
	public int bonusCookieGetCount;
	/**
	 * Call counter for proc; a recount runs whenever it is a multiple of 15, so on the 1st, 16th,
	 * 31st call and so on.
	 */
	private long tempCount = 0;
	/**
	 * Seeded from the system time and shared by every shuffle and random pick in this class.
	 */
	private Random random = new Random(GATimer.getSystemAbsoluteTime());
	/**
	 * Fetched once at construction, so StageIngameMgr.instance() must already hold its run timer
	 * when this object is built; every animation start time here is read from it.
	 */
	private GATimer timer = StageIngameMgr.instance().getGameRunTimer();
	/**
	 * Row-major grid with index = y * 9 + x, 9 columns by 8 rows, filled once in the constructor
	 * and never replaced.
	 */
	private StageIngameSitu[] matrix = new StageIngameSitu[72];
	/**
	 * currDown is the cell under the finger, skipped by render and drawn pressed by renderAfter;
	 * currSelected is the first tile of a pending pair; beforeSelected is only read and written
	 * through its accessors.
	 */
	private StageIngameSitu currDown, beforeSelected, currSelected;
	/**
	 * mahjongMaxCount comes from the map shape size; remainPairMahjongCount holds the result of
	 * the last non-empty recount.
	 */
	private int mahjongMaxCount, remainPairMahjongCount;
	/**
	 * remainPairMahjongs lists the pairs found by the last recount; retired PairSitu objects go to
	 * pairSituPool for reuse.
	 */
	private ArrayList<PairSitu> remainPairMahjongs, pairSituPool;
	/**
	 * Scratch list cleared and refilled by most methods; its contents are valid only until the
	 * next method that uses it.
	 */
	private ArrayList<StageIngameSitu> tempAllSitus;
	/**
	 * ereaserFlag arms the eraser for the next touch; itemUsedFlag decides whether consuming it
	 * charges item 0 through useItem.
	 */
	private boolean ereaserFlag, itemUsedFlag;

	
	
	public StageIngameSitu getBeforeSelected() {
		return beforeSelected;
	}
	public void setBeforeSelected(StageIngameSitu beforeSelected) {
		this.beforeSelected = beforeSelected;
	}
	public StageIngameSitu getCurrSelected() {
		return currSelected;
	}
	/**
	 * Plays effect sound 26 on every call, including when the selection is cleared with null, as
	 * executePair and setEraser do.
	 */
	public void setCurrSelected(StageIngameSitu currSelected) {
		GameMgr.instance().getSoundMgr().playEffectSound(26);
		this.currSelected = currSelected;
	}
	public void clearDown() {
		currDown = null;
	}
	
	public int getMahjongMaxCount() {
		return mahjongMaxCount;
	}
	
	public StageIngameSitu[] getAllSitus() {
		return matrix;
	}
	public int getRemainPairMahjongCount() {
		return remainPairMahjongCount;
	}
	/**
	 * Creates all 72 cells once with their grid coordinates; their states are assigned later by
	 * initGameMatrix.
	 */
	public StageIngameMatrix() {
		for(int i=0;i<72;i++) {
			matrix[i] = new StageIngameSitu(getSituX(i), getSituY(i));
		}
		remainPairMahjongCount = 0;
		remainPairMahjongs = new ArrayList<PairSitu>(20);
		pairSituPool = new ArrayList<PairSitu>(20);
		tempAllSitus = new ArrayList<StageIngameSitu>(72);
		ereaserFlag = false;
		itemUsedFlag = false;
		clearDown();
	}
	
	/**
	 * Map value 0 gives an empty cell, 2 a block and any other value a normal cell, applied to all
	 * 72 cells in index order, so mapdata needs at least 72 entries.
	 */
	public void initGameMatrix(int mapShapeId) {
		GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
		GameRscMgr.MapShapeDataBase mapShape = rscMgr.getMapShapeDataBase(mapShapeId);
		
		StageIngameSitu situ = null;
		mahjongMaxCount = mapShape.getSize();
		for(int i=0;i<72;i++) {
			situ = matrix[i];
			if(mapShape.mapdata[i] == 0) {
				situ.setState(StageIngameSitu.STATE_NONE);
			}
			else if(mapShape.mapdata[i] == 2) {
				situ.setState(StageIngameSitu.STATE_BLOCK);
			}
			else situ.setState(StageIngameSitu.STATE_NORMAL);
		}
	}
	
	/**
	 * Gives a tile to each cell whose state is neither 0 nor 4, in index order; when the list runs
	 * out it returns, leaving later cells untouched, and surplus tiles are ignored.
	 */
	public void insertMahjongsOnEmpty(ArrayList<StageIngameMahjong> mahjongs) {
		StageIngameSitu situ = null;
		int selc = 0;
		for(int i=0;i<72;i++) {
			situ = matrix[i];
			if(situ.getState() != 0 && situ.getState() != 4) {
				if(selc >= mahjongs.size()) return;
				situ.setMahjong(mahjongs.get(selc++));
			}
		}
	}
	
	/**
	 * Places tiles on block cells only, in index order, and starts each one's block state; running
	 * out of tiles stops early as in insertMahjongsOnEmpty.
	 */
	public void insertBlockMahjongsAll(ArrayList<StageIngameMahjong> mahjongs) { //블록맵만큼 순차배치
		StageIngameSitu situ = null;
		int selc = 0;
		for(int i=0;i<72;i++) {
			situ = matrix[i];
			if(situ.getState() == StageIngameSitu.STATE_BLOCK) {
				if(selc >= mahjongs.size()) return;
				situ.setMahjong(mahjongs.get(selc++));
				situ.getMahjong().startBlock();
			}
		}
	}
	
	/**
	 * Example: x 3, y 2 gives 2 * 9 + 3 = 21, and getSituX(21) = 3, getSituY(21) = 2 invert it.
	 */
	public int getSituIndex(int x, int y) {
		return (y * 9) + x;
	}
	public int getSituX(int index) {
		return index % 9;
	}
	public int getSituY(int index) {
		return index / 9;
	}
	/**
	 * Only the flat index is range-checked, so an x outside 0..8 lands on a neighbouring row, e.g.
	 * (9, 0) gives index 9, the cell (0, 1); only an index outside 0..71 returns null.
	 */
	public StageIngameSitu getSitu(int x, int y) {
		int index = getSituIndex(x,y);
		if(index < 0 || index >= 72) return null;
		return matrix[index];
	}
	
	/**
	 * Resolves which cell a touch at grid (x, y) and pixel (tx, ty) means. The cell itself is
	 * returned when it is a valid partner for currSelected; otherwise occupied cells in the 3x3
	 * block around it whose checkTouchSmart accepts the pixel become candidates, preferring a
	 * match with a pair route, then the nearest match by checkTouchDistance, then the nearest
	 * candidate of any kind. Returns null when there is no candidate.
	 */
	public StageIngameSitu seachSamePair(int x, int y, int tx, int ty) { //DownSearch
		StageIngameSitu result = null;
		int index = getSituIndex(x, y);
		
		if(index< 0 || index >= 72 || matrix[index] == null || currSelected == null || matrix[index] == currSelected || matrix[index].isOK(currSelected) == false) {
			ArrayList<StageIngameSitu> tempSearch = new ArrayList<StageIngameSitu>();
			tempSearch.clear();
			for(int i=0;i<3;i++) {
				for(int j=0;j<3;j++) {
					// Offsets come from the flat index: for index 21, cell (3, 2), they are
					// 11..13, 20..22 and 29..31, the touched cell included; indices outside 0..71
					// are skipped.
					int newIndex = index + ((i -1) * 9) + (j - 1);
					if(newIndex < 0 || newIndex >= 72) continue;
					if(matrix[newIndex].getMahjong() != null) {
						if(matrix[newIndex].checkTouchSmart(tx, ty)) {
							tempSearch.add(matrix[newIndex]);
						}
					}
				}
			}//for i
			for(StageIngameSitu situ : tempSearch) {
				if(currSelected == null) break;
				if(situ.isOK(currSelected) == false) continue;
				if(situ == currSelected) continue;
				// Pair mode treats every normal cell as an obstacle, so the route may only pass
				// cells that are neither normal nor block.
				PathNavigation pathNav = makePathNavigation();
				pathNav.init(currSelected, situ, PathNavigation.SEARCH_TYPE_PAIR);
				
				try {
					// The first candidate with a route wins outright; until one appears, the
					// nearest routeless match by touch distance is kept as the fallback.
					if(pathNav.isPass() == true) {
						result = situ;
						break;
					}
					else {
						if(result == null) result = situ;
						else {
							if(result.checkTouchDistance(tx, ty) > situ.checkTouchDistance(tx, ty)) {
								result = situ;
							}
						}
					}
				} catch (PathNavigation.PathException e) {
					e.printStackTrace();
					Toast.makeText(StageIngameMgr.instance().getContext(), "exception : IngameMatrix.computeCountRemainPairMahjongs()", Toast.LENGTH_SHORT).show();
				}
			}
			// No candidate matched currSelected, or nothing was selected, so the nearest touched
			// candidate is returned whatever its kind.
			if(result == null) {
				for(StageIngameSitu situ : tempSearch) {
					if(result == null) result = situ;
					else {
						if(result.checkTouchDistance(tx, ty) > situ.checkTouchDistance(tx, ty)) {
							result = situ;
						}
					}
				} 
			}
			return result;
		}
		else {
			return matrix[index];
		}
	}
	
	public StageIngameSitu getSitu(int idx) {
		return matrix[idx];
	}

	/**
	 * Returns null, not an empty list, when no cell holds a tile; otherwise up to maxCount
	 * distinct occupied cells in random order, e.g. 10 occupied and maxCount 4 give 4.
	 */
	public ArrayList<StageIngameSitu> getRandomMahjongs(int maxCount) {
		ArrayList<StageIngameSitu> selectedSitus = null;
		tempAllSitus.clear();
		
		for(StageIngameSitu situ : matrix) {
			if(situ.getMahjong() != null) {
				tempAllSitus.add(situ);
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			Collections.shuffle(tempAllSitus, random);
			int cnt = maxCount;
			if(tempAllSitus.size() < maxCount) {
				cnt = tempAllSitus.size();
			}
			
			selectedSitus = new ArrayList<StageIngameSitu>(cnt);
			for(int i=0;i<cnt;i++) {
				selectedSitus.add(tempAllSitus.get(i));
			}
		}
		
		return selectedSitus;
	}
	
	/**
	 * Exchanges the tile objects of the two cells; no animation is started here.
	 */
	private void swapMahjong(StageIngameSitu s1, StageIngameSitu s2) {
		StageIngameMahjong mahjong = s1.getMahjong();
		s1.setMahjong(s2.getMahjong());
		s2.setMahjong(mahjong);
	}
	
	/**
	 * Candidates are normal cells holding a tile of kind >= 0, and the swap count is
	 * min(candidates / 2, maxCount): 7 candidates and maxCount 5 give 3. Each round pairs the i-th
	 * shuffled cell with a random candidate, which may be itself or an already swapped cell; every
	 * touched tile restarts its hidden animation at one timer reading.
	 */
	public void swapRandomMahjongs(int maxCount, boolean effectOn) {
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj != null && mj.getKind() >= 0) {
					tempAllSitus.add(situ);
				}
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			Collections.shuffle(tempAllSitus, random);
			
			int sFree = tempAllSitus.size();
			int selc = (sFree / 2 < maxCount) ? (sFree / 2) : (maxCount);
			long currTime = timer.getCurrentTime();
			StageIngameSitu s1 = null, s2 = null;
			for(int i=0;i<selc;i++) {
				s1 = tempAllSitus.get(i);
				s2 = tempAllSitus.get(random.nextInt(sFree));
				
				if(s1 == s2) {
					s1.getMahjong().startHidden(currTime, 0);
				}
				else {
					swapMahjong(s1, s2);
					s1.getMahjong().startHidden(currTime, 0);
					s2.getMahjong().startHidden(currTime, 0);
				}
			}
		}
	}
	
	private void rotationMahjong(StageIngameMahjong mahjong) {
		mahjong.setRotation();
	}
	
	

	private void shockMahjong(StageIngameMahjong mahjong, int aniId) {
		mahjong.setShock(aniId);
	}
	/**
	 * Resets only tiles whose shock value is above 0.
	 */
	private void shockResetMahjong(StageIngameMahjong mahjong) {
		if(mahjong.getShock()>0) mahjong.resetShock();
	}
	/**
	 * Clears the shock state of every normal cell holding a tile of kind >= 0; nothing is shuffled
	 * here.
	 */
	public void shockResetAllMahjong() {
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj != null && mj.getKind() >= 0) {
					tempAllSitus.add(situ);
				}
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			for(StageIngameSitu situ : tempAllSitus) {
				shockResetMahjong(situ.getMahjong());
			}
		}
	}
	
	/**
	 * Marks the first min(candidates / 2, maxCount) shuffled candidates unknown, so at most half
	 * of the eligible tiles change: 9 candidates and maxCount 10 give 4.
	 */
	public void unknownRandomMahjongs(int maxCount, boolean effectOn) {
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj != null && mj.getKind() >= 0) {
					tempAllSitus.add(situ);
				}
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			Collections.shuffle(tempAllSitus, random);
			
			int sFree = tempAllSitus.size();
			int selc = (sFree / 2 < maxCount) ? (sFree / 2) : (maxCount);
			StageIngameSitu situ = null;
			for(int i=0;i<selc;i++) {
				situ = tempAllSitus.get(i);
				situ.getMahjong().startUnknown();
			}
		}
	}
	
	/**
	 * Cells are drawn with replacement, so one tile can be rotated more than once and fewer than
	 * selc distinct tiles may change; each rotated tile restarts its hidden animation.
	 */
	public void rotationRandomMahjongs(int maxCount, boolean effectOn) {
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj != null && mj.getKind() >= 0) {
					tempAllSitus.add(situ);
				}
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			Collections.shuffle(tempAllSitus, random);
			
			int sFree = tempAllSitus.size();
			int selc = (sFree / 2 < maxCount) ? (sFree / 2) : (maxCount);
			long currTime = timer.getCurrentTime();
			StageIngameSitu randSitu = null;
			for(int i=0;i<selc;i++) {
				randSitu = tempAllSitus.get(random.nextInt(sFree));
				rotationMahjong(randSitu.getMahjong());
				randSitu.getMahjong().startHidden(currTime, 0);
			}
		}
	}

	/**
	 * Returns true only when the tile was rotated and has now been reset, so the caller animates
	 * just those tiles.
	 */
	private boolean rotationResetMahjong(StageIngameMahjong mahjong) {
		boolean reset = false;
		if(mahjong.getRotation()) {mahjong.resetRotation(); reset = true;}
		return reset;
	}
	public void rotationResetAllMahjong() {
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj != null && mj.getKind() >= 0) {
					tempAllSitus.add(situ);
				}
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			long currTime = timer.getCurrentTime();
			for(StageIngameSitu situ : tempAllSitus) {
				if(rotationResetMahjong(situ.getMahjong()) == true) {
					situ.getMahjong().startHidden(currTime, 0);
				}
			}
		}
	}
	
	/**
	 * Freezes min(candidates / 2, maxCount) distinct shuffled tiles for frozenTime, all from one
	 * timer reading.
	 */
	public void freezeRandomMahjong(int maxCount, long frozenTime) { //얼리기 
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj != null && mj.getKind() >= 0) {
					tempAllSitus.add(situ);
				}
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			Collections.shuffle(tempAllSitus, random);
			
			int sFree = tempAllSitus.size();
			int selc = (sFree / 2 < maxCount) ? (sFree / 2) : (maxCount);
			long currTime = timer.getCurrentTime();
			StageIngameSitu situ;
			for(int i=0;i<selc;i++) {
				situ = tempAllSitus.get(i);
				situ.getMahjong().startFreeze(currTime, frozenTime);
			}
		}
	}
	

	/**
	 * Turns two tiles of one kind into kind 1001, which executePair hands to onPairGiftBox when
	 * that pair is matched, so the pair stays matchable. Only normal cells whose tile allows the
	 * change are used; if the randomly chosen first tile has no same-kind partner among them,
	 * nothing changes.
	 */
	public void makeRandomGiftBox() { 
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj != null && mj.isChangeGiftBox() == true) {
					tempAllSitus.add(situ);
				}
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			int cnt = tempAllSitus.size();
			StageIngameSitu  s1 = tempAllSitus.get(random.nextInt(cnt));
			StageIngameSitu  s2 = null;
			StageIngameSitu  s;
			int findIdx = s1.getMahjong().getKind();
			ArrayList<StageIngameSitu> sames = new ArrayList<StageIngameSitu>(3);
			for(int i=0;i<cnt;i++) {
				s = tempAllSitus.get(i);
				if(s1 == s) continue;
				if(findIdx == s.getMahjong().getKind()) {
					sames.add(s);
				}
			}
			
			
			if(sames.isEmpty() == false) {
				int selc = sames.size();
				int idx = random.nextInt(selc);
				s2 = sames.get(idx);
				
				long currTime = timer.getCurrentTime();

				s1.getMahjong().changeKind(1001);
				s1.startGiftBoxGetEffect(currTime);
				
				s2.getMahjong().changeKind(1001);
				s2.startGiftBoxGetEffect(currTime);
				sames.clear();

			}
		}
	}
	/**
	 * Turns a random same-kind pair into cookie kind 1100, 1101 or 1102, chosen uniformly;
	 * executePair pays TitleMgr.cookieMahjongBonus() plus 1, 2 or 3 cookies for them. Nothing
	 * changes when the first pick has no partner.
	 */
	public void makeRandomCookie() { 
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj != null && mj.isChangeGiftBox() == true) {
					tempAllSitus.add(situ);
				}
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			int cnt = tempAllSitus.size();
			int indexFirst = random.nextInt(cnt);
			StageIngameSitu  s1 = tempAllSitus.get(indexFirst);
			StageIngameSitu  s2 = null;
			StageIngameSitu  s;
			int findIdx = s1.getMahjong().getKind();
			ArrayList<StageIngameSitu> sames = new ArrayList<StageIngameSitu>(3);
			for(int i=0;i<cnt;i++) {
				s = tempAllSitus.get(i);
				// The first pick is excluded by its list position, so the two converted cells are
				// always different.
				if(findIdx == s.getMahjong().getKind() && i != indexFirst) {
					sames.add(s);
				}
			}
			
			if(sames.isEmpty()) return;
			int selc = sames.size();
			int idx = random.nextInt(selc);
			s2 = sames.get(idx);
			
			short kind = (short) (1100 + random.nextInt(3));
			
			s1.getMahjong().changeKind(kind);
			s2.getMahjong().changeKind(kind);
		}
	}
	
	/**
	 * Without hideFlag, tiles that are already multiply, fever or point specials (1400-1407, 1410,
	 * 1420-1428) are excluded; with hideFlag every occupied normal cell qualifies and both
	 * converted tiles start hidden.
	 */
	public void makeRandomSpMultiply(boolean hideFlag) {
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj == null) continue;
				if(hideFlag == true) {
					tempAllSitus.add(situ);
					continue;
				}
				switch(situ.getMahjong().getKind()) {
				case 1400:
				case 1401:
				case 1402:
				case 1403:
				case 1404:
				case 1405:
				case 1406:
				case 1407:
				case 1410:
				case 1420: 
				case 1421:
				case 1422:
				case 1423:
				case 1424:
				case 1425:
				case 1426:
				case 1427:
				case 1428:
					continue;
				default:
					tempAllSitus.add(situ);
					break;
				}
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			int cnt = tempAllSitus.size();
			int indexFirst = random.nextInt(cnt);
			StageIngameSitu  s1 = tempAllSitus.get(indexFirst);
			StageIngameSitu  s2 = null;
			StageIngameSitu  s;
			int findIdx = s1.getMahjong().getKind();
			ArrayList<StageIngameSitu> sames = new ArrayList<StageIngameSitu>(3);
			for(int i=0;i<cnt;i++) {
				s = tempAllSitus.get(i);
				if(findIdx == s.getMahjong().getKind() && i != indexFirst) {
					sames.add(s);
				}
			}
			
			if(sames.isEmpty()) return;
			int selc = sames.size();
			int idx = random.nextInt(selc);
			s2 = sames.get(idx);

			// The pair becomes kind 1400 + phase; executePair multiplies by (kind - 1400) + 2, so
			// phase 0 gives x2 and phase 7 gives x9.
			int phase = StageIngameMgr.instance().getGameModeMgr().getMahjongSpMultiplyPhase();
			short kind = (short) (1400 + phase);
			
			s1.getMahjong().changeKind(kind);
			s2.getMahjong().changeKind(kind);
			
			if(hideFlag == true) {
				long currTime = timer.getCurrentTime();
				s1.getMahjong().startHidden(currTime, 0);
				s2.getMahjong().startHidden(currTime, 0);
			}
			
			
			// The phase advances by one per call. Past 7 it stays at 7, so once it reaches 7 it
			// keeps producing the last multiply tile.
			int nextKind = phase + 1;
			if(nextKind > 7) {
				nextKind = 7;
			}
			StageIngameMgr.instance().getGameModeMgr().setMahjongSpMultiplyPhase(nextKind);
		}
	}
	
	/**
	 * Same selection as makeRandomSpMultiply, but the pair always becomes kind 1410, which starts
	 * fever through onFeverStateStart when matched; no phase is tracked.
	 */
	public void makeRandomSpFever(boolean hideFlag) { //피버모드
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj == null) continue;
				if(hideFlag == true) {
					tempAllSitus.add(situ);
					continue;
				}
				switch(situ.getMahjong().getKind()) {
				case 1400:
				case 1401:
				case 1402:
				case 1403:
				case 1404:
				case 1405:
				case 1406:
				case 1407:
				case 1410:
				case 1420: 
			    case 1421:
				case 1422:
				case 1423:
				case 1424:
				case 1425:
				case 1426:
				case 1427:
				case 1428:
					continue;
				default:
					tempAllSitus.add(situ);
					break;
				}
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			int cnt = tempAllSitus.size();
			int indexFirst = random.nextInt(cnt);
			StageIngameSitu  s1 = tempAllSitus.get(indexFirst);
			StageIngameSitu  s2 = null;
			StageIngameSitu  s;
			int findIdx = s1.getMahjong().getKind();
			ArrayList<StageIngameSitu> sames = new ArrayList<StageIngameSitu>(3);
			for(int i=0;i<cnt;i++) {
				s = tempAllSitus.get(i);
				if(findIdx == s.getMahjong().getKind() && i != indexFirst) {
					sames.add(s);
				}
			}
			
			if(sames.isEmpty()) return;
			int selc = sames.size();
			int idx = random.nextInt(selc);
			s2 = sames.get(idx);

			short kind = (short) (1410);
			
			s1.getMahjong().changeKind(kind);
			s2.getMahjong().changeKind(kind);
			
			if(hideFlag == true) {
				long currTime = timer.getCurrentTime();
				s1.getMahjong().startHidden(currTime, 0);
				s2.getMahjong().startHidden(currTime, 0);
			}
		}
	}
	
	/**
	 * Same selection as makeRandomSpMultiply; the pair becomes kind 1420 + phase.
	 */
	public void makeRandomSpPoint(boolean hideFlag) { 
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj == null) continue;
				if(hideFlag == true) {
					tempAllSitus.add(situ);
					continue;
				}
				switch(situ.getMahjong().getKind()) {
				case 1400:
				case 1401:
				case 1402:
				case 1403:
				case 1404:
				case 1405:
				case 1406:
				case 1407:
				case 1410:
				case 1420: 
				case 1421:
				case 1422:
				case 1423:
				case 1424:
				case 1425:
				case 1426:
				case 1427:
				case 1428:
					continue;
				default:
					tempAllSitus.add(situ);
					break;
				}
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			int cnt = tempAllSitus.size();
			int indexFirst = random.nextInt(cnt);
			StageIngameSitu  s1 = tempAllSitus.get(indexFirst);
			StageIngameSitu  s2 = null;
			StageIngameSitu  s;
			int findIdx = s1.getMahjong().getKind();
			ArrayList<StageIngameSitu> sames = new ArrayList<StageIngameSitu>(3);
			for(int i=0;i<cnt;i++) {
				s = tempAllSitus.get(i);
				if(findIdx == s.getMahjong().getKind() && i != indexFirst) {
					sames.add(s);
				}
			}
			
			if(sames.isEmpty()) return;
			int selc = sames.size();
			int idx = random.nextInt(selc);
			s2 = sames.get(idx);

			// executePair scores ((kind - 1420) + 1) * 1000 for these, so phase 0 pays 1000 and
			// phase 8 pays 9000.
			int phase = StageIngameMgr.instance().getGameModeMgr().getMahjongSpPointPhase();
			short kind = (short) (1420 + phase);
			
			s1.getMahjong().changeKind(kind);
			s2.getMahjong().changeKind(kind);
			
			if(hideFlag == true) {
				long currTime = timer.getCurrentTime();
				s1.getMahjong().startHidden(currTime, 0);
				s2.getMahjong().startHidden(currTime, 0);
			}
			// The phase advances by one per call. Past 8 it stays at 8, so once it reaches 8 it
			// keeps producing the last point tile.
			int nextKind = phase + 1;
			if(nextKind > 8) {
				nextKind = 8;
			}
			StageIngameMgr.instance().getGameModeMgr().setMahjongSpPointPhase(nextKind);
		}
	}

	
	/**
	 * Picks a random same-kind pair from all occupied normal cells, with no kind filter, and makes
	 * it kind BonusKind + 1200; executePair treats 1200..1206 as bonus letter kind - 1200, so
	 * BonusKind 0..6 get that handling.
	 */
	public void makeRandomMahjongBonus(int BonusKind) { //bonus 알파벳 만들기 
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj != null ) {
					tempAllSitus.add(situ);
				}
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			int cnt = tempAllSitus.size();
			int indexFirst = random.nextInt(cnt);
			StageIngameSitu  s1 = tempAllSitus.get(indexFirst);
			StageIngameSitu  s2 = null;
			StageIngameSitu  s;
			int findIdx = s1.getMahjong().getKind();
			ArrayList<StageIngameSitu> sames = new ArrayList<StageIngameSitu>(3);
			for(int i=0;i<cnt;i++) {
				s = tempAllSitus.get(i);
				if(findIdx == s.getMahjong().getKind() && i != indexFirst) {
					sames.add(s);
				}
			}
			
			if(sames.isEmpty()) return;
			int selc = sames.size();
			int idx = random.nextInt(selc);
			s2 = sames.get(idx);

			int kind = BonusKind + 1200;
			
			s1.getMahjong().changeKind(kind);
			s2.getMahjong().changeKind(kind);
		}
	}
	
	/**
	 * Candidates are cells with state 0 or 2, shuffled, and cnt is min(candidates, groupCount *
	 * 2), so groupCount 3 gives up to 6. If all of the first cnt cells report isFakeSpace, each
	 * gets a fake tile; otherwise, when at least 2 do, only the first nullCount / 2 shuffled cells
	 * get one, e.g. 4 of 6 gives 2. mjs must hold at least cnt tiles.
	 */
	public void makeFakeMahjongs(int groupCount) {
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			switch(situ.getState()) {
			case 0: case 2:
				tempAllSitus.add(situ);
				break;
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			Collections.shuffle(tempAllSitus, random);
			
			int max = tempAllSitus.size();
			int cnt = Math.min(max, groupCount * 2);
			ArrayList<StageIngameMahjong> mjs = StageIngameMgr.instance().getIngameMahjongMgr().generateNewFakeMahjongs(groupCount);
			int nullCount = 0;
			for(int i=0;i<cnt;i++) {
				if(tempAllSitus.get(i).isFakeSpace() == true) nullCount++;
			}
			if(nullCount >= cnt) {
				for(int i=0;i<cnt;i++) {
					tempAllSitus.get(i).setFake(mjs.get(i));
				}
			}
			else {
				if(nullCount >= 2) {
					int goodCnt = nullCount / 2;
					for(int i=0;i<goodCnt;i++) {
						tempAllSitus.get(i).setFake(mjs.get(i));
					}
				}
			}
		}
	}

	/**
	 * Recounts first so hints match the current board, then hints up to maxCount random pairs with
	 * one start time and duration. The break check follows the first hint, so maxCount 0 or less
	 * still hints one pair when any exist; sound 22 plays even when none do.
	 */
	public void hintRandomPair(int maxCount, long currTime, long runningTime) {
		computeCountRemainPairMahjongs();
		int max = remainPairMahjongs.size();
		if(max > maxCount) max = maxCount;
		int curr = 0;
		
		Collections.shuffle(remainPairMahjongs, random);
		for(PairSitu pair : remainPairMahjongs) {
			pair.start.getMahjong().startHint(currTime, runningTime);
			pair.goal.getMahjong().startHint(currTime, runningTime);
			curr++;
			if(curr >= max) break;
		}
		GameMgr.instance().getSoundMgr().playEffectSound(22);
	}
	
	/**
	 * Starts animation aniId on every normal cell's tile of kind >= 0.
	 */
	public void shockAllMahjongs(int aniId) {
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj != null && mj.getKind() >= 0) {
					tempAllSitus.add(situ);
				}
			}
		}
		if(tempAllSitus.isEmpty() == false) {
			int max = tempAllSitus.size();
			StageIngameSitu situ = null;
			for(int i=0;i<max;i++) {
				situ = tempAllSitus.get(i);
				shockMahjong(situ.getMahjong(), aniId);
			}
		}
	}
	/**
	 * Permutes tiles among normal cells whose tile passes isKindNoProblemExclusionFake: candidate
	 * i is swapped with position i of a shuffled copy, a chain of swaps that keeps every tile
	 * inside the candidate set.
	 */
	public void shuffleAllMahjongs() {
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mj = situ.getMahjong();
				if(mj != null && mj.isKindNoProblemExclusionFake() == true) {
					tempAllSitus.add(situ);
				}
			}
		}
		ArrayList<StageIngameSitu> shuffleSitus = new ArrayList<StageIngameSitu>(tempAllSitus);
		Collections.shuffle(shuffleSitus, random);
		
		
		long currTime = timer.getCurrentTime();
		StageIngameSitu situ1, situ2;
		int max = shuffleSitus.size();
		for(int i=0;i<max;i++) {
			situ1 = shuffleSitus.get(i);
			situ2 = tempAllSitus.get(i);
			if(situ2 != situ1) { 
				swapMahjong(situ2, situ1);
			}
		}
		// Only tiles not already hidden restart the hidden animation, all at one timer reading.
		for(int i=0;i<max;i++) {
			situ1 = tempAllSitus.get(i);
			StageIngameMahjong mahjong = situ1.getMahjong();
			if(mahjong != null && mahjong.isHidden() == false) {
				mahjong.startHidden(currTime, 0);
			}
		}
		GameMgr.instance().getSoundMgr().playEffectSound(23);
		// This recount can call shuffleAllMahjongs again, so shuffling repeats until a connectable
		// pair or fake pair exists, the board holds no counted tile, or the game data reports 2 or
		// fewer tiles left.
		computeCountRemainPairMahjongs();
		
		shuffleSitus.clear();
	}
	
	/**
	 * Arms the eraser for the next touch and drops the selection and pressed cell; useItem decides
	 * whether consuming it later charges item 0.
	 */
	public void setEraser(boolean useItem) {
		ereaserFlag = true;
		itemUsedFlag = useItem;
		
		setCurrSelected(null);
		clearDown();
	}
	public boolean getEraserFlag() {
		return ereaserFlag;
	}
	
	/**
	 * Gathers every other cell that isOK accepts as a partner for src, in index order;
	 * onTouchLogic takes its pairs from the front of this list.
	 */
	private ArrayList<StageIngameSitu> getSameKindMahjongs(StageIngameSitu src) { //지우개로 마작 클릭시 같은 모양의 마작이 배열에 저장
		ArrayList<StageIngameSitu> situs = new ArrayList<StageIngameSitu>(3);
		
		for(StageIngameSitu situ : matrix) {
			if(situ == src) continue;
			if(situ.isOK(src)) {
				situs.add(situ);
			}
		}

		
		return situs;
	}

	/**
	 * Resets each cell, the selection, the pressed cell and both eraser flags; beforeSelected and
	 * the pair lists keep their contents.
	 */
	public void initGame() {
		for(int i=0;i<72;i++) {
			matrix[i].initGame();
		}
		
		currSelected = null;
		ereaserFlag = false;
		itemUsedFlag = false;
		clearDown();
	}
	
	/**
	 * Every cell starts from one timer reading so their animations stay in step.
	 */
	public void startGame() {
		long currTime = timer.getCurrentTime();
		for(int i=0;i<72;i++) {
			matrix[i].startGame(currTime);
		}
	}

	public void endGame() {
		for(int i=0;i<72;i++) {
			matrix[i].endGame();
		}
	}

	/**
	 * The recount is limited to every 15th call because it runs a route search for many same-kind
	 * pairs; cells then advance with one shared time.
	 */
	public void proc() {
		
		
		if(tempCount%15 == 0) //이부분을 15 프레임마다 실행
			computeCountRemainPairMahjongs();
		tempCount++;
		
		
		long currTime = timer.getCurrentTime();
		for(int i=0;i<72;i++) {
			matrix[i].proc(currTime);
		}

	}
	
	/**
	 * Delegates to each cell's clearAbnormalStatus.
	 */
	public void clearAllAbnormalStatus() {
		for(int i=0;i<72;i++) {
			matrix[i].clearAbnormalStatus();
		}
	}
	
	/**
	 * Draws nothing while the in-game menu is open; the pressed cell is left out here and drawn by
	 * renderAfter instead.
	 */
	public void render(Canvas canvas, int basex, int basey) {
		if(StageIngameMgr.instance().getGameModeMgr().getIngameProc().isMenuOpen() == false) {
			for(int i=0;i<72;i++) {
				if(matrix[i] != currDown) { 
					matrix[i].render(canvas, basex, basey);
				}
			}
		}
	}
	
	/**
	 * Cells are 52 pixels wide and 60 tall, shifted by 2 to frame them: cell (3, 2) at base (0, 0)
	 * draws at (154, 118). The cursor, the pressed cell and then each cell's after-layer are drawn
	 * in that order.
	 */
	public void renderAfter(Canvas canvas, int basex, int basey) {
		if(StageIngameMgr.instance().getGameModeMgr().getIngameProc().isMenuOpen() == false) {
			int x,y, dstx, dsty;
			if(currSelected != null) {
				x = currSelected.getX();
				y = currSelected.getY();
				dstx = (x * 52) + basex - 2;
				dsty = (y * 60) + basey - 2;
				currSelected.renderCursor(canvas, dstx, dsty);
			}
			
			if(currDown != null) {
				x = currDown.getX();
				y = currDown.getY();
				dstx = (x * 52) + basex - 2;
				dsty = (y * 60) + basey - 2;
				currDown.drawDown(canvas, dstx, dsty);
			}
			
			for(int i=0;i<72;i++) {
				matrix[i].renderAfter(canvas, basex, basey);
			}
		}
	}

	/**
	 * Greedy count: tiles are scanned in index order and each one takes the first later unpaired
	 * tile of its kind with a remain-mode route, both being flagged so no tile is counted twice;
	 * four mutually reachable tiles of one kind give 2 pairs. When no normal tile passes
	 * isKindNoProblem, only the pair list is cleared and the count keeps its old value.
	 */
	public void computeCountRemainPairMahjongs() {
		
		if(emptyMahjongOnScreen() == false ) {
			
			
			tempAllSitus.clear();
			for(StageIngameSitu situ : matrix) {
				StageIngameMahjong mahjong;
				if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
					mahjong = situ.getMahjong();
					if(mahjong != null && mahjong.isKindNoProblem() == true) {
						// commonFlag marks tiles already used in this pass, so it is reset on
						// every candidate before counting.
						situ.setCommonFlag(false);
						tempAllSitus.add(situ);
					}
				}
			}
			
			// Previous pairs go back to the pool before the list is cleared, so PairSitu objects
			// are reused across recounts.
			for(PairSitu pair : remainPairMahjongs) {
				deletePairSitu(pair);
			}
			
			remainPairMahjongs.clear();
			
			StageIngameSitu situ_src, situ_goal;
			int max = tempAllSitus.size();
			int count = 0;
			int kind_src;
			// One navigator serves every search; init resets its cached result and route before
			// each one.
			PathNavigation pathNav = makePathNavigation();
			for(int i=0;i<max;i++) {
				situ_src = tempAllSitus.get(i);
				
				// A tile already taken as a goal is not used again as a source.
				if(situ_src.isCommonFlag() == true) continue;
				situ_src.setCommonFlag(true);
				kind_src = situ_src.getMahjong().getKind();
				
				for(int j=i+1;j<max;j++) {
					situ_goal = tempAllSitus.get(j);
					if(situ_goal.getMahjong().getKind() != kind_src) continue;
					if(situ_goal.isCommonFlag() == true) continue;
					pathNav.init(situ_src, situ_goal, PathNavigation.SEARCH_TYPE_REMAIN);
					try {
						if(pathNav.isPass() == true) {
							count++;
							situ_goal.setCommonFlag(true);
							PairSitu pairSitu = makePairSitus();
							pairSitu.start = situ_src;
							pairSitu.goal = situ_goal;
							remainPairMahjongs.add(pairSitu);
							break;
						}
					} catch (PathNavigation.PathException e) {
						e.printStackTrace();
						Context context = StageIngameMgr.instance().getContext();
						Toast.makeText(context, "exception : IngameMatrix.computeCountRemainPairMahjongs()", Toast.LENGTH_SHORT).show();
					}
				}
				
			}
			remainPairMahjongCount = count;
			
			// no connectable pair left even counting fakes: shuffle the board
			int pairMahjongCount = remainPairMahjongCount;
			if(pairMahjongCount < 1) {
				pairMahjongCount += fakePairCount();
			}
			
			// The reshuffle also needs more than 2 tiles remaining in the game data, so with 2 or
			// fewer left the board is kept as it is.
			if(pairMahjongCount < 1 && StageIngameMgr.instance().getIngameData().getRemainCountMahjong() > 2) {
				this.shuffleAllMahjongs();
			}
		}
		else remainPairMahjongs.clear(); // if emptyMahjong
	}
	// counts connectable pairs among fake mahjongs
	public int fakePairCount()
	{
		// A source does not stop at its first partner, so one fake tile can add several to the
		// count, and no pairs are recorded. It overwrites tempAllSitus and commonFlag on fake
		// tiles, so the caller must be done with both first.
		int count = 0;
		
		tempAllSitus.clear();
		for(StageIngameSitu situ : matrix) {
			StageIngameMahjong mahjong;
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				mahjong = situ.getMahjong();
				if(mahjong != null && mahjong.isKindFake() == true) {
					situ.setCommonFlag(false);
					tempAllSitus.add(situ);
				}
			}
		}

		StageIngameSitu situ_src, situ_goal;
		int max = tempAllSitus.size();
		int kind_src;
		PathNavigation pathNav = makePathNavigation();
		for(int i=0;i<max;i++) {
			situ_src = tempAllSitus.get(i);
			
			if(situ_src.isCommonFlag() == true) continue;
			situ_src.setCommonFlag(true);
			kind_src = situ_src.getMahjong().getKind();
			
			for(int j=i+1;j<max;j++) {
				situ_goal = tempAllSitus.get(j);
				if(situ_goal.getMahjong().getKind() != kind_src) continue;
				if(situ_goal.isCommonFlag() == true) continue;
				pathNav.init(situ_src, situ_goal, PathNavigation.SEARCH_TYPE_REMAIN);
				try {
					if(pathNav.isPass() == true) {
						count++;
						situ_goal.setCommonFlag(true);
						
					}
				} catch (PathNavigation.PathException e) {
					e.printStackTrace();
					Toast.makeText(StageIngameMgr.instance().getContext(), "exception : IngameMatrix.computeCountRemainPairMahjongs()", Toast.LENGTH_SHORT).show();
				}
			}
			
		}
		
		return count;
		
	}
	
	/**
	 * Takes the last pooled object when one is available, otherwise allocates a new one.
	 */
	public PairSitu makePairSitus() {
		return (pairSituPool.isEmpty()) ? (new PairSitu()) : pairSituPool.remove(pairSituPool.size() - 1);
	}
	
	/**
	 * The pool keeps at most 40 objects; once full, returned objects are simply not kept.
	 */
	public void deletePairSitu(PairSitu pairSitu) {
		if(pairSituPool.size() < 40) {
			pairSitu.init();
			pairSituPool.add(pairSitu);
		}
	}
	
	/**
	 * Always allocates; callers that search repeatedly reuse one navigator through init.
	 */
	public PathNavigation makePathNavigation() {
		PathNavigation pathNav = new PathNavigation();
		return pathNav;
	}

	/**
	 * One second per tile on screen with a floor of 1000: 6 tiles give 6000, 0 tiles give 1000.
	 * executePair calls it before destroying the pair, so the matched tiles are included.
	 */
	private long getRegenRunningTime() {
		long time = countRemainMahjongOnScreen() * 1000;
		if(time < 1000) time = 1000;
		
		return time;
	}
	
	/**
	 * Applies a matched pair. Tiles failing isKindNoProblem are just removed, with no score, regen
	 * or end check. Otherwise the pair count rises, kind rewards run, the cells regenerate or
	 * empty, then the end check, remaining count, combo and pair score follow, and an emptied
	 * regen screen is refilled. stackPoint, 2 from every caller here, is subtracted from the
	 * remaining and regen counts.
	 */
	private void executePair(StageIngameSitu src, StageIngameSitu dest, int stackPoint) {
		long currTime = timer.getCurrentTime();
		
		StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
		GameDataMgr.CurrentData.ScoreData score = ingameData.getScoreData();
		StageIngameView ingameView = StageIngameMgr.instance().getIngameView();
		// The kind is read up front because the scoring switch below runs after both cells have
		// been destroyed or regenerated.
		int kind = src.getMahjong().getKind();
		
		if(src.getMahjong().isKindNoProblem() == false) {
			src.destroyMahjong();
			dest.destroyMahjong();
			setCurrSelected(null);
		}
		else {
			score.addPairCount(1);
			bonusCookieGetCount = 0;
			
			// Kind-specific rewards run before the cells change; unlisted kinds only get the
			// normal pair score further down.
			switch(kind) {
			case 1001:
				//짝이 맞을시 상자를 제거하고, 적용된 상자효과를 발동한다.
				StageIngameMgr.instance().getIngameGifBox().onPairGiftBox(currTime);
				break;
				
			case 1100:
				score.addCookie(TitleMgr.cookieMahjongBonus() + 1);
				ingameView.startCookieGetEffect(1);
				GameMgr.instance().getSoundMgr().playEffectSound(31);
				break;
			case 1101:
				score.addCookie(TitleMgr.cookieMahjongBonus() + 2);
				ingameView.startCookieGetEffect(2);
				GameMgr.instance().getSoundMgr().playEffectSound(31);
				break;
				
			case 1102:
				score.addCookie(TitleMgr.cookieMahjongBonus() + 3);
				ingameView.startCookieGetEffect(3);
				GameMgr.instance().getSoundMgr().playEffectSound(31);
				break;
			
			case 1200:
			case 1201:
			case 1202:
			case 1203:
			case 1204:
			case 1205:
			case 1206:
				// The letter index is kind - 1200, so kind 1203 gives letter 3.
				int bonusAlpha_g = kind - 1200;
				score.setPeltariaBonusMahjongCounts(bonusAlpha_g);
				// The gain animation starts midway between the two tile centres, e.g. x 100 and
				// 204 give 152.
				int midX = (src.getCenterPixelX() + dest.getCenterPixelX()) / 2;
				int midY = (src.getCenterPixelY() + dest.getCenterPixelY()) / 2;
				
				StageIngameMgr.instance().getIngameView().bonusMahjongGainAniStart(midX, midY, bonusAlpha_g);
				
				// The bonus game triggers only in game mode 0, and clears the collected letters in
				// both the score data and the saved user data.
				if(score.isBonusGameMode() == true && GameMgr.instance().getGameDataMgr().getCurrentData().getGameMode() == 0) {
					StageIngameMgr.instance().getIngameView().bonusAppearAniStart();
					score.resetPeltariaBonusMahjongCounts();
					GameMgr.instance().getGameDataMgr().getUserData().resetBonusAlphabets();
					GameMgr.instance().getGameDataMgr().getUserData().save();
					GameMgr.instance().getSoundMgr().playEffectSound(63);
				}
				
				TutorialMgr.firstMahjongBonus();
				break;
			// Kinds 1301 to 1305 each set one item-get flag and start the item effect with its own
			// index.
			case 1304:
				score.setIsGetTime(true);
				ingameView.startItemGetEffect(2);
				break;
			case 1305:
				score.setIsGetBomb(true);
				ingameView.startItemGetEffect(3);
				break;
			case 1301:
				score.setIsGetEraser(true);
				ingameView.startItemGetEffect(1);
				break;
			case 1302:
				score.setIsGetHint(true);
				ingameView.startItemGetEffect(4);
				break;
			case 1303:
				score.setIsGetShuffle(true);
				ingameView.startItemGetEffect(5);
				break;
			
			// Kinds 1307 to 1309 pass 1, 2 or 3 to setBounusCooke with the matching cookie effect,
			// without adding TitleMgr's cookie bonus.
			case 1307:
				score.setBounusCooke(1);
				ingameView.startCookieGetEffect(1);
				GameMgr.instance().getSoundMgr().playEffectSound(31);
				
				break;
			case 1308:
				score.setBounusCooke(2);
				ingameView.startCookieGetEffect(2);
				GameMgr.instance().getSoundMgr().playEffectSound(31);
				
				break;
			case 1309:
				score.setBounusCooke(3);
				ingameView.startCookieGetEffect(3);
				GameMgr.instance().getSoundMgr().playEffectSound(31);
				
				break;
				
			// Kind 1306 ends the bonus through setEndBonus.
			case 1306:
				GameMgr.instance().getSoundMgr().playEffectSound(61);
				StageIngameMgr.instance().getGameModeMgr().getIngameProc().setEndBonus();
				break;
			case 1410:
				StageIngameMgr.instance().getIngameFever().onFeverStateStart(currTime);
				break;
			}
			
			if(ingameData.isRemainRegenMahjong() == false) {
				src.destroyMahjong();
				dest.destroyMahjong();
			}
			else {
				// New tiles are requested for stackPoint; only when at least 2 come back do both
				// cells regenerate and the regen stock drop by stackPoint, otherwise both cells
				// are simply emptied.
				ArrayList<StageIngameMahjong> newMahjongs = StageIngameMgr.instance().getIngameMahjongMgr().generateNewRandomNormalMahjongs(stackPoint);
				
				if(newMahjongs.size() >= 2) {
					long runningTime = getRegenRunningTime();
					src.destroyMahjong();
					dest.destroyMahjong();
					
					src.startRegen(newMahjongs.get(0), currTime, runningTime);
					dest.startRegen(newMahjongs.get(1), currTime, runningTime);
					
					ingameData.addRemainRegenMahjong( - stackPoint);
				}
				else {
					src.destroyMahjong();
					dest.destroyMahjong();
				}
				
				newMahjongs.clear();
			}
			
			setCurrSelected(null);
			// The end check runs before the remaining count is reduced by stackPoint on the next
			// line.
			StageIngameMgr.instance().getGameModeMgr().getIngameProc().checkEndedGame(); //게임끝 체크
			
			StageIngameMgr.instance().getIngameData().addRemainMahjong(-stackPoint);
			StageIngameMgr.instance().getIngameCombo().onPairMahjong(currTime, src);
			
			
			switch(kind) {
			//마작 포인트 특수마작
			case 1420:
			case 1421:
			case 1422:
			case 1423:
			case 1424:
			case 1425:
			case 1426:
			case 1427:
			case 1428:
				// Point tiles score ((kind - 1420) + 1) * 1000 instead of the normal pair score:
				// kind 1423 gives 4000.
				int point = ((kind - 1420) + 1) * 1000;
				score.addPairScore(point);
				
				GAAni aniEffect = StageIngameMgr.instance().getIngameRscMgr().getEffectRsc().getAniSpMahjongPoint(kind - 1420);
				aniEffect.start(false);
				StageIngameMgr.instance().getIngameView().setAniSpMahjongPoint(aniEffect);
				break;
			
			//마작 곱달 특수마작
			case 1400:
			case 1401:
			case 1402:
			case 1403:
			case 1404:
			case 1405:
			case 1406:
			case 1407:
				// Multiply tiles apply (kind - 1400) + 2, so kind 1403 gives x5; the animation
				// index is kind - 1400 as well.
				int multiply = (kind - 1400) + 2;
				score.addPairScoreMultiply(multiply);
				
				GAAni aniScoreMul = StageIngameMgr.instance().getIngameRscMgr().getEffectRsc().getAniSpMahjongMutiply(kind - 1400);
				aniScoreMul.start(false);
				StageIngameMgr.instance().getIngameView().setAniSpMahjongMutiply(aniScoreMul);
				break;
			default:
				score.addPairScore();
				break;
			}
			
			StageIngameMgr.instance().getGameModeMgr().pairSucessMahjongSp();
			
			// On a regen map with tiles still left in the data, an empty screen is refilled at
			// once through forceRegenAllSitus, which also adds 500 points.
			if(ingameData.isRegenMap() == true && ingameData.getRemainCountMahjong() > 0) {
				if(emptyMahjongOnScreen() == true) {
					forceRegenAllSitus();
				}
			}
		}
	}
	
	/**
	 * Counts normal cells holding a tile of kind >= 0; used for the regen duration.
	 */
	private int countRemainMahjongOnScreen() {
		//화면에 존재하는 마작 수를 리턴한다.
		int result = 0;
		
		for(int i=0;i<72;i++) {
			StageIngameSitu situ = matrix[i];
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mahjong = matrix[i].getMahjong();
				if(mahjong != null && mahjong.getKind() >= 0) result++;
			}
		}
		
		return result;
	}

	/**
	 * Returns false at the first normal cell whose tile passes isKindNoProblem.
	 */
	private boolean emptyMahjongOnScreen() {
		// true when no normal mahjong is left on screen
		boolean result = true;
		
		for(int i=0;i<72;i++) {
			StageIngameSitu situ = matrix[i];
			if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				StageIngameMahjong mahjong = matrix[i].getMahjong();
				if(mahjong != null && mahjong.isKindNoProblem() == true) return false;
			}
		}
		
		return result;
	}
	/**
	 * Every cell regenerates from one timer reading, then 500 points and the fast-clear effect are
	 * awarded.
	 */
	private void forceRegenAllSitus() {
		long currTime = timer.getCurrentTime();
		
		for(int i=0;i<72;i++) {
			matrix[i].forceRegen(currTime);
		}
		
		StageIngameMgr.instance().getIngameData().getScoreData().addScore(500);
		StageIngameMgr.instance().getIngameView().startFastClearEffect();
	}
	
	/**
	 * Always returns false; the outcome of the touch lives in the selection and pressed-cell
	 * state.
	 */
	public boolean onTouchDown(int locx, int locy, int tx, int ty) {
		boolean result = false;
		onTouchLogic(locx, locy, tx, ty);
		
		return result;
	}
	/**
	 * Moves are ignored and always report false.
	 */
	public boolean onTouchMove(int locx, int locy) {
		boolean result = false;
		
		return result;
	}
	
	/**
	 * Selects the cell directly, without the sound setCurrSelected plays and without any pairing;
	 * (locx, locy) must name an existing cell because the result is dereferenced.
	 */
	public boolean selectSituMove(int locx, int locy) {
		boolean result = false;
		long currTime = timer.getCurrentTime();
		StageIngameSitu situ = getSitu(locx, locy);
		
		currSelected = situ;
		situ.onSelect(currTime);
		
		return result;
	}
	/**
	 * Decision order: an untouchable cell gets onTouchSpecial; an armed eraser is consumed next;
	 * an unselectable cell gets onTouch; otherwise the touch selects, reselects or completes a
	 * pair. Touching the cell that is already selected changes nothing beyond focus.
	 */
	public boolean onTouchLogic(int locx, int locy, int tx, int ty) { //여기서 터치시 처리
		
		boolean result = false;
		long currTime = timer.getCurrentTime();
		
		StageIngameSitu situ = seachSamePair(locx, locy, tx, ty);
		// currDown is set before any check, so render skips this cell and renderAfter draws it
		// pressed until onTouchUp or a completed pair clears it.
		currDown = situ;
		
		StageIngameSitu oldSitu = currSelected;
		
		
		// Focus leaves the old selection even when the same cell is touched again; it is regained
		// just below.
		if(oldSitu != null && oldSitu.getMahjong() != null) oldSitu.getMahjong().focusOut();
		if(situ == null) return result;
		if(situ.getMahjong() != null) {
			situ.getMahjong().focusGain();
		}

		if(situ.isTouchable() == false) {
			situ.onTouchSpecial();
			currDown = null;
		}
		else if(ereaserFlag) { //지우개 아이템
			// When isEraseable is false the cell handles the erase itself through onErease, and
			// the eraser is consumed only if that returns true.
			if(situ.isEraseable() == false) {
				if(situ.onErease() == true) {
					ereaserFlag = false;
					
					StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
					if(itemUsedFlag) ingameData.useItem(0);
					
					situ.startEreaser();
					GameMgr.instance().getSoundMgr().playEffectSound(21);
				}
			}
			else {
				ereaserFlag = false;
				
				StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
				if(itemUsedFlag) ingameData.useItem(0);
				
				// situs must hold at least one partner, since its first entry becomes the pair for
				// the touched tile.
				ArrayList<StageIngameSitu> situs = getSameKindMahjongs(situ);
				oldSitu = situs.get(0);
				
				int stackPoint = 2;
				executePair(situ, oldSitu, stackPoint);
				situ.startEreaser();
				oldSitu.startEreaser();
				
				// Extra pairs come from the same kind at list positions 1 and 2, then 3 and 4, and
				// so on; round i needs 1 + (i + 1) * 2 entries, so repeater 2 with 4 partners
				// removes only positions 1 and 2.
				int repeater = TitleMgr.eraserRemove();
				
				if(repeater > 0) {
					StageIngameSitu saimeOneMoreSitu = null;
					StageIngameSitu saimeOneMorePairSitu = null;
					int sameIndex = 0;
					for(int i=0;i<repeater;i++) {
						if(situs.size() < (1 + (i + 1) * 2)) break;
						sameIndex = (i * 2) + 1;
						saimeOneMoreSitu = situs.get(sameIndex);
						saimeOneMorePairSitu = situs.get(sameIndex+1);
						executePair(saimeOneMoreSitu, saimeOneMorePairSitu, stackPoint);
						saimeOneMoreSitu.startEreaser();
						saimeOneMorePairSitu.startEreaser();
					}
				}
				
				GameMgr.instance().getSoundMgr().playEffectSound(21);
				situs.clear();
			}
		}
		else if(situ.isSelectable() == false) {
			situ.onTouch();
		}
		else if(situ != oldSitu) { //마작선택
			
			if(oldSitu == null) {
				setCurrSelected(situ);
				situ.onSelect(currTime);
			}
			else {
				// A tile of another kind just moves the selection to it.
				if(situ.isOK(oldSitu) == false) {
					setCurrSelected(situ);
					situ.onSelect(currTime);
				}
				else {
					PathNavigation pathNav = makePathNavigation();
					pathNav.init(oldSitu, situ, PathNavigation.SEARCH_TYPE_PAIR);
					try {
						if(pathNav.isPass() == true) {
							int stackTime = 2;
							executePair(situ, oldSitu, stackTime);
							
							
							
							StageIngameView ingameView = StageIngameMgr.instance().getIngameView();
							
							
							// The route lists start, up to two corner cells and goal, which the
							// view draws as the connecting line.
							ingameView.setConnectionLineAllPoint(pathNav.getRoute());
							ingameView.startConnectionLineDraw();
							GameMgr.instance().getSoundMgr().playEffectSound(27);
							
							
							clearDown();
							
							
						}
						else setCurrSelected(situ);
					} catch (PathNavigation.PathException pe) {
						pe.printStackTrace();
						Context context = StageIngameMgr.instance().getContext();
						Toast.makeText(context, "문제 발생", Toast.LENGTH_SHORT).show();
					}
				}
	
			}
			
		}
		
		return result;
	}
	/**
	 * Releasing only clears the pressed cell; the selection is kept.
	 */
	public boolean onTouchUp(int locx, int locy) {
		boolean result = false;


		clearDown();

		
		return result;
	}
	
	
	/**
	 * Two cells counted as matchable by the last recount; hintRandomPair reads both ends.
	 */
	public class PairSitu {
		public StageIngameSitu goal, start;
	
		public void init() {
			start = null;
			goal = null;
		}
	}
	
	
	/**
	 * Route finder on the 9x8 grid: two cells connect when up to three straight segments, with at
	 * most two turns, join them through passable cells without leaving the grid. state caches the
	 * outcome until init resets it, and the reach fields set by the inner search are reused by the
	 * outer one.
	 */
	public class PathNavigation {

		/**
		 * PAIR is used when the player connects tiles and blocks on every normal cell; REMAIN is
		 * used for pair counting and also lets routes pass normal cells whose tile kind is below
		 * 0.
		 */
		public static final int SEARCH_TYPE_PAIR = 1;
		public static final int SEARCH_TYPE_REMAIN = 0;
		
		public static final int stNone = 0;
		public static final int stSucess = 1;
		public static final int stFail = -1;
		
		private int state, searchType;
		private int start_leftX, start_rightX, start_topY, start_bottomY;
		private int goal_leftX, goal_rightX, goal_topY, goal_bottomY;
		
		private ArrayList<StageIngameSitu> route;
		private StageIngameSitu start, goal;
		
		public PathNavigation() {
			route = new ArrayList<StageIngameSitu>(4);
			searchType = 0;
		}
		/**
		 * Must precede each new search: it clears the cached result and route so isPass searches
		 * again.
		 */
		public void init(StageIngameSitu start, StageIngameSitu goal, int type) {
			state = stNone;
			searchType = type;
			
			this.start = start;
			this.goal = goal;
			route.clear();
		}
		
		public ArrayList<StageIngameSitu> getRoute() {
			return route;
		}
		
		/**
		 * Validates and sets the endpoints but keeps state and route, so after a finished search
		 * it returns the cached result; only init triggers a fresh search.
		 */
		public boolean isPass(StageIngameSitu start, StageIngameSitu goal) throws PathException { 
			
			if(start == null || goal == null)throw new NoSituPathException();
			else if(start == goal) throw new SameSituPathException();
			
			this.start = start; this.goal = goal;
			
			try {
				return isPass();
			} catch (PathException e) {
				throw e;
			}
		}
		
		/**
		 * Searches only on the first call after init and answers from state afterwards.
		 */
		public boolean isPass() throws PathException { 
			if(start == null || goal == null)throw new NoSituPathException();
			
			if(state == stNone) {
				if(procAllPath() == true) {
					state = stSucess;
					return state == stSucess;
				}
				else {
					state = stFail;
					return false;
				}
			}
			else {
				return state == stSucess;
			}
		}
		
		/**
		 * Block cells never pass. Normal cells never pass in PAIR mode, and in REMAIN mode pass
		 * only when their tile kind is below 0, which needs a tile present. Every other state
		 * passes.
		 */
		private boolean canPass(StageIngameSitu situ) {
			boolean result = false;
			
			if(situ.getState() == StageIngameSitu.STATE_BLOCK) /*nothing*/;
			else if(situ.getState() == StageIngameSitu.STATE_NORMAL) {
				if(this.searchType == SEARCH_TYPE_PAIR) /* nothing */;
				else if(situ.getMahjong().getKind() < 0) {
					result = true;
				}
			}
			else {
				result = true;
			}
			
			return result;
		}
		
		/**
		 * Checks only the cells strictly between rows st and ed in column baseX, since the
		 * endpoints are tiles or corners checked elsewhere; rows 2 and 6 test rows 3, 4 and 5.
		 */
		private boolean checkVerticalLine(int baseX, int st, int ed) throws PathException {
			if(st == ed) return true;
			if(st > ed) {
				int temp = st;
				st = ed;
				ed = temp;
			}
			
			StageIngameSitu situ;
			// Neighbouring rows have nothing between them; a single missing middle cell throws,
			// while a missing cell in a longer span just fails.
			if(st + 1 == ed) return true;
			else if(st + 1 == ed - 1) {
				situ = getSitu(baseX, st + 1);
				if(situ == null) throw new InvalidSituPathException();
				return canPass(situ);
			}
			else {

				for(int y=st+1;y<=ed-1;y++) {
					situ = getSitu(baseX, y);
					if(situ == null) return false;
					if(canPass(situ) == false) return false;
				}
			}
			
			return true;
		}
		
		/**
		 * Row counterpart of checkVerticalLine: columns 1 and 4 test columns 2 and 3 of row baseY.
		 */
		private boolean checkHorizontalLine(int baseY, int st, int ed) throws PathException {
			if(st == ed) return true;
			if(st > ed) {
				int temp = st;
				st = ed;
				ed = temp;
			}
			
			StageIngameSitu situ;
			if(st+1 == ed) return true;
			else if(st+1 == ed-1) {
				situ = getSitu(st+1, baseY);
				if(situ == null) throw new InvalidSituPathException();
				return canPass(situ);
			}
			else {
				for(int x=st+1;x<=ed-1;x++) {
					situ = getSitu(x, baseY);
					if(situ == null) return false;
					if(canPass(situ) == false) return false;
				}
			}
			
			return true;
		}
		
		
		
		/**
		 * Returns the leftmost column reachable by moving left from situ through passable cells, 0
		 * when open to the edge, or situ's own column when x - 1 blocks; situ at x 5 with a block
		 * at x 2 gives 3.
		 */
		private int checkLeftPath(StageIngameSitu situ) {
			int result = 0;
			int xx = situ.getX() - 1;
			int yy = situ.getY();

			StageIngameSitu temp = null;
			
			for(int k=xx;k>=0;k--) {
				temp = getSitu(k, yy);
				if(canPass(temp) == false) {
					result = k+1;
					break;
				}
			}
			
			return result;
		}
	
		/**
		 * Mirror of checkLeftPath: the rightmost reachable column, 8 when open to the edge; situ
		 * at x 2 blocked at x 6 gives 5.
		 */
		private int checkRightPath(StageIngameSitu situ) {
			int result = 8;
			int xx = situ.getX() + 1;
			int yy = situ.getY();

			StageIngameSitu temp = null;
			
			for(int k=xx;k<9;k++) {
				temp = getSitu(k, yy);
				if(canPass(temp) == false) {
					result = k-1;
					break;
				}
			}
			
			return result;
		}
	
		
		/**
		 * Topmost reachable row going up from situ, 0 when open to the edge.
		 */
		private int checkTopPath(StageIngameSitu situ) {
			int result = 0;
			int xx = situ.getX() ;
			int yy = situ.getY();

			StageIngameSitu temp = null;
			
			for(int k=yy-1;k>=0;k--) {
				temp = getSitu(xx, k);
				if(canPass(temp) == false) {
					result = k+1;
					break;
				}
			}
			
			return result;
		}
	
		/**
		 * Bottommost reachable row going down from situ, 7 when open to the edge.
		 */
		private int checkBottomPath(StageIngameSitu situ) {
			int result = 7;
			int xx = situ.getX();
			int yy = situ.getY();

			StageIngameSitu temp = null;
			
			for(int k=yy+1;k<8;k++) {
				temp = getSitu(xx, k);
				if(canPass(temp) == false) {
					result = k-1;
					break;
				}
			}
			
			return result;
		}
		
		
		
		
		/**
		 * Direct neighbours connect with no cells to check between them.
		 */
		private boolean procAdjacentPath() {
			int startX = start.getX();
			int startY = start.getY();
			StageIngameSitu situ;
			situ = getSitu(startX + 1, startY); if(situ == goal) return true;
			situ = getSitu(startX - 1, startY); if(situ == goal) return true;
			situ = getSitu(startX, startY - 1); if(situ == goal) return true;
			situ = getSitu(startX, startY + 1); if(situ == goal) return true;
			
			return false;
		}
		
		/**
		 * Valid only for endpoints sharing a row or column; procAllPath calls it only in that
		 * case.
		 */
		private boolean procOneLinePath() throws PathException {
			int sx = start.getX() , sy = start.getY();
			int ex = goal.getX(), ey = goal.getY();

			if(sx == ex) {
				if(sy == ey) throw new SameSituPathException();
				return checkVerticalLine(sx, sy, ey);
			}
			else if(sy == ey) {
				return checkHorizontalLine(sy, sx, ex);

			}
			else throw new PathException("\ufffd\u07f8\ufffd\ufffd \ufffd\ufffd\u0121\ufffd\ufffd\ufffd\ufffd \u00fc\u0169\ufffd\u03f7\ufffd \ufffd\u07f4\ufffd. - checkLineLocation !!!");
		}
		
		/**
		 * Tries single-corner routes, via (sx, ey) first, then via (ex, sy): start (1, 1) and goal
		 * (4, 3) try corner (1, 3), then (4, 1). The corner itself must pass and both legs be
		 * clear, and it is added to the route.
		 */
		private boolean procTwoLinePath() throws PathException {
			int sx = start.getX(), sy = start.getY();
			int ex = goal.getX(), ey = goal.getY();

			
			if(	canPass(getSitu(sx, ey)) == true &&
					checkHorizontalLine(ey, sx, ex) == true &&
					checkVerticalLine(sx, sy, ey) == true ) {
				route.add(getSitu(sx, ey));
				return true;
			}
			else if(canPass(getSitu(ex, sy)) == true &&
					checkHorizontalLine(sy, sx, ex) == true &&
					checkVerticalLine(ex, sy, ey) == true) {
				route.add(getSitu(ex, sy));
				return true;
			}
			else return false;
		}
		
		/**
		 * Looks for two-turn routes whose middle segment lies between the endpoints. The row
		 * reaches of both tiles toward each other must overlap, and each column in the overlap,
		 * endpoint columns excluded, is tried for a clear vertical link: start (1, 2) reaching x 3
		 * and goal (5, 6) reaching x 2 try x 2, then 3. Rows are then tried the same way.
		 */
		private boolean procThreeLineInnerPath() throws PathException {
			if(start.getX() < goal.getX()) {
				start_rightX = checkRightPath(start);
				goal_leftX = checkLeftPath(goal);
				
				if(start_rightX >= goal_leftX) {
					int st = (goal_leftX > start.getX() + 1) ?  (goal_leftX) : (start.getX() + 1);
					int ed = (start_rightX < goal.getX() - 1) ?  (start_rightX) : (goal.getX() - 1);
					int sy = start.getY();
					int ey = goal.getY();
					
					for(int x=st;x<=ed;x++) {
						if(checkVerticalLine(x, sy, ey) == true) {
							route.add(getSitu(x, sy));
							route.add(getSitu(x, ey));
							return true;
						}
					}
				}
			}
			else {
				start_leftX = checkLeftPath(start);
				goal_rightX = checkRightPath(goal);
				
				if(start_leftX <= goal_rightX) {

					int st = (start_leftX > goal.getX() + 1) ?  (start_leftX) : (goal.getX() + 1);
					int ed = (goal_rightX < start.getX() - 1) ?  (goal_rightX) : (start.getX() - 1);
					int sy = start.getY();
					int ey = goal.getY();
					
					for(int x=st;x<=ed;x++) {
						if(checkVerticalLine(x, sy, ey) == true) {
							route.add(getSitu(x, sy));
							route.add(getSitu(x, ey));
							return true;
						}
					}
				}
			}
			
			if(start.getY() < goal.getY()) {
				start_bottomY = checkBottomPath(start);
				goal_topY = checkTopPath(goal);
				
				if(start_bottomY >= goal_topY) {

					int st = (goal_topY > start.getY() + 1) ?  (goal_topY) : (start.getY() + 1);
					int ed = (start_bottomY < goal.getY() - 1) ?  (start_bottomY) : (goal.getY() - 1);
					int sx = start.getX();
					int ex = goal.getX();
					
					for(int y=st;y<=ed;y++) {
						if(checkHorizontalLine(y, sx, ex) == true) {
							route.add(getSitu(sx, y));
							route.add(getSitu(ex, y));
							return true;
						}
					}
				}
			}
			else {
				start_topY = checkTopPath(start);
				goal_bottomY = checkBottomPath(goal);
				
				if(start_topY <= goal_bottomY) {
					int st = (start_topY > goal.getY() + 1) ?  (start_topY) : (goal.getY() + 1);
					int ed = (goal_bottomY < start.getY() - 1) ?  (goal_bottomY) : (start.getY() - 1);
					int sx = start.getX();
					int ex = goal.getX();
					
					for(int y=st;y<=ed;y++) {
						if(checkHorizontalLine(y, sx, ex) == true) {
							route.add(getSitu(sx, y));
							route.add(getSitu(ex, y));
							return true;
						}
					}
				}
			}
			
			return false;	
		}
		
		/**
		 * Looks for two-turn routes that detour beyond both tiles on one side, e.g. both leave
		 * left and join in a column left of both. Reaches still at -1 are computed now, the rest
		 * come from the inner search. Scans move outward from the tiles, so the shortest detour
		 * wins: start (3, 2) and goal (5, 4) with left reaches 0 and 1 try columns 2, then 1.
		 */
		private boolean procThreeLineOutterPath() throws PathException {
			int st, ed;
			int sx, sy, ex, ey; 

			if(start_leftX < 0) start_leftX = checkLeftPath(start);
			if(start_leftX < goal.getX()) {

				if(goal_leftX < 0) goal_leftX = checkLeftPath(goal);
				if(goal_leftX < start.getX()) {
					st = (start_leftX > goal_leftX) ? (start_leftX) : (goal_leftX);
					ed = (start.getX() < goal.getX()) ? (start.getX() - 1) : (goal.getX() - 1);
					sy = start.getY();
					ey = goal.getY();
					
					for(int x=ed;x>=st;x--) {
						if(checkVerticalLine(x, sy, ey) == true) {
							route.add(getSitu(x, sy));
							route.add(getSitu(x, ey));
							return true;
						}
					}
				}
			}
			
			if(start_rightX < 0) start_rightX = checkRightPath(start);
			if(start_rightX > goal.getX()) {
				if(goal_rightX < 0) goal_rightX = checkRightPath(goal);
				if(goal_rightX > start.getX()) {
					st = (start.getX() > goal.getX()) ? (start.getX() + 1) : (goal.getX() + 1);
					ed = (start_rightX < goal_rightX) ? (start_rightX) : (goal_rightX);
					sy = start.getY();
					ey = goal.getY();
					
					for(int x=st;x<=ed;x++) {
						if(checkVerticalLine(x, sy, ey) == true) {
							route.add(getSitu(x, sy));
							route.add(getSitu(x, ey));
							return true;
						}
					}
				}
			}
			
			if(start_topY < 0) start_topY = checkTopPath(start);
			if(start_topY < goal.getY()) {
				if(goal_topY < 0) goal_topY = checkTopPath(goal);
				if(goal_topY < start.getY()) {
			
					st = (start_topY > goal_topY) ? (start_topY) : (goal_topY);
					ed = (start.getY() < goal.getY()) ? (start.getY() - 1) : (goal.getY() - 1);
					sx = start.getX();
					ex = goal.getX();
					
					for(int y=ed;y>=st;y--) {
						if(checkHorizontalLine(y, sx, ex) == true) {
							route.add(getSitu(sx, y));
							route.add(getSitu(ex, y));
							return true;
						}
					}
				}
			}
			
			if(start_bottomY < 0) start_bottomY = checkBottomPath(start);
			if(start_bottomY > goal.getY()) {
			
				if(goal_bottomY < 0) goal_bottomY = checkBottomPath(goal);
				if(goal_bottomY > start.getY()) {
					st = (start.getY() > goal.getY()) ? (start.getY() + 1) : (goal.getY() + 1);
					ed = (start_bottomY < goal_bottomY) ? (start_bottomY) : (goal_bottomY);
					sx = start.getX();
					ex = goal.getX();
					
					for(int y=st;y<=ed;y++) {
						if(checkHorizontalLine(y, sx, ex) == true) {
							route.add(getSitu(sx, y));
							route.add(getSitu(ex, y));
							return true;
						}
					}
				}
			}
			
			return false;
		}
		
		/**
		 * -1 marks a reach as not yet computed, so procThreeLineOutterPath fills only those.
		 */
		private void initAllPath() {
			start_leftX = -1; start_rightX = -1; start_topY = -1; start_bottomY = -1;
			goal_leftX = -1; goal_rightX = -1; goal_topY = -1; goal_bottomY = -1;
		}
		
		/**
		 * Order of attempts: tiles in different rows and columns try one corner, then the inner
		 * two-corner routes; tiles sharing a line try adjacency, then a straight line; every case
		 * then falls back to outer detours. On success route starts with start and ends with goal;
		 * on failure it is emptied.
		 */
		private boolean procAllPath() throws PathException {
			if(start == null || goal == null) throw new NoSituPathException();
			initAllPath();
			
			route.clear();
			
			// The whole search runs while holding the owning StageIngameMatrix's monitor.
			synchronized (StageIngameMatrix.this) {
				route.add(start);
				
				if(start.getX() == goal.getX() && start.getY() == goal.getY()) {
					route.clear();
					throw new SameSituPathException();
				}
				else if(start.getX() != goal.getX() && start.getY() != goal.getY()) {
					if(procTwoLinePath() == true) {
						route.add(goal);
						return true;
					}
					else if(procThreeLineInnerPath() == true) {
						route.add(goal);
						return true;
					}
				}else { 
					if(procAdjacentPath() == true) { 
						route.add(goal);
						return true;
					}
					else if(procOneLinePath() == true) { 
						route.add(goal);
						return true;
					}
					
				}
					
					if(procThreeLineOutterPath() == true) {
						route.add(goal);
						return true;
					}
					else {
						route.clear();
						return false;
					}
			
			}
		
		}

		
		
		/**
		 * Base of the route errors; the callers in this class catch it, print the stack trace and
		 * show a short toast.
		 */
		public class PathException extends Exception {
			private static final long serialVersionUID = 7633727000702873881L;
			public PathException(String msg) {
				super(msg);
			}
			public PathException() {
				this("Unknown path execption !!!");
			}
		}
		
		/**
		 * Raised when start and goal are the same cell.
		 */
		public class SameSituPathException extends PathException {
			private static final long serialVersionUID = -7944095892018994085L;

			public SameSituPathException(String msg) {
				super(msg);
			}
			public SameSituPathException() {
				this("Start and Goal is same!!!");
			}
		}
		/**
		 * Raised when the single cell between two tiles does not exist on the grid.
		 */
		public class InvalidSituPathException extends PathException {
			private static final long serialVersionUID = -383347580130350772L;

			public InvalidSituPathException(String msg) {
				super(msg);
			}
			public InvalidSituPathException() {
				this("Invalid Situ!!!");
			}
		}
		/**
		 * Raised when start or goal is null.
		 */
		public class NoSituPathException extends PathException {
			private static final long serialVersionUID = 4121267275250448514L;

			public NoSituPathException(String msg) {
				super(msg);
			}
			public NoSituPathException() {
				this("No Start and Goal Situation Excetion !!!");
			}
		}

	}
	
}
