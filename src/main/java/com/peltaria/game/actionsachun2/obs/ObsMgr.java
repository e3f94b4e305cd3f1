/*
 * Manages every obstacle in a stage, from when it appears to when it is removed. startGame reads
 * the map's time and appearance patterns and sets the first spawn time. Each proc call then spawns
 * a lord obstacle once the game timer passes nextGenTime, steps every running obstacle, and render
 * draws them in layers. In the shown methods, obstacles reach obss only through the obssAdd queue
 * and leave it only through the obssDel queue, and proc applies both queues around the
 * per-obstacle step. Touch events go to every running obstacle. An appearance pattern ID of 0
 * makes most methods do nothing. initGame must run before startGame and proc, because it creates
 * the lists they iterate.
 */
package com.peltaria.game.actionsachun2.obs;

import android.graphics.Canvas;

import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.GATimer;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.mgr.GameRscMgr;
import com.peltaria.game.actionsachun2.mgr.TitleMgr;

import java.util.LinkedList;
import java.util.Random;

public class ObsMgr {
	
	/**
	 * Numeric obstacle codes. makeObstacle builds classes for FLOWER through SLIME, and OCT_INK
	 * doubles as the length of the tutorial flag array.
	 */
	public static class ObsObjType {
		public static final short			NONE = 0;
		public static final short			FLOWER = 1;
		public static final short			SHEEP = 2;
		public static final short			LIZARD = 3;
		public static final short			ELEPHANT = 4;
		public static final short			CAN = 5;
		public static final short			OCTOPUS = 6;
		public static final short			GOBLIN = 7;
		public static final short			PILLAR = 8;
		public static final short			EMPEROR = 9;
		public static final short			SLIME = 10;
		public static final short			OCT_INK = 11;	
		public static final short			MAX = 12;
	}
	
	/**
	 * Timed spawns in generateObs are always LORD. A running lord blocks the next timed spawn,
	 * while running SUB obstacles are counted by getCountSubObs and drawn beneath lords.
	 */
	public static class ObsHierarchyType {
		public static final int				SUB = 0;
		public static final int				LORD = 1;
	}
	
	
	private LinkedList<ObsBase> obss;
	private LinkedList<ObsBase> obssAdd;
	private LinkedList<ObsBase> obssDel;
	
	/**
	 * Taken once at construction; every time value below is in this timer's units.
	 */
	private GATimer mgrTimer = StageIngameMgr.instance().getGameRunTimer();
	private int obsTimePatternID;
	private int obsApparPatternID;
	private long startTime;
	private long nextGenTime;
	/**
	 * Values of zero or below mean no pending abnormal-status clear.
	 */
	private long nextDisappearTime;
	
	/**
	 * Gap added to nextGenTime after each spawn slot outside mode 1.
	 */
	private long termTime;
	
	private int	 currObsType;
	/**
	 * Set by sucessAction while a touch is in progress and consumed by onTouchUp.
	 */
	private boolean action;
	private long dragStartTime;
	private boolean flagDrag;
	private int	serialNumber;
	/**
	 * Seeded from system time and shared by the gift box roll and the obstacle type pick.
	 */
	private Random random = new Random(GATimer.getSystemAbsoluteTime());
	
	private int appearCount;
	private int gameMode;
	private GAField obsArea;
	/**
	 * Zero until the first gift box of the game appears, which selects the first-appearance rate
	 * over the second one.
	 */
	private int giftBoxAppearCount;
	private int giftBoxTryCount;	// 해당 장애물에서 선물 상자를 울릴 때 사용
	
	/**
	 * Indexed directly by obstacle type code, so slot 0 (NONE) is never read by isOpenTutorialDlg.
	 */
	private boolean[] openTutorialDlgs;
	
	/**
	 * Only codes 1 to 10 are looked up; NONE, OCT_INK and anything else report true.
	 */
	public boolean isOpenTutorialDlg(int obstacleType) {
		if (obstacleType > ObsObjType.NONE && obstacleType < ObsObjType.OCT_INK)	{
			return openTutorialDlgs[obstacleType];
		}
		return true;
	}
	
	public void setOpenTutorialDlg(int obstacleType, boolean use) {
		openTutorialDlgs[obstacleType] = use;
	}
	
	/**
	 * Post-increment, so the first serial handed out after construction is 0.
	 */
	public int	getSerialNumber() {
		return (serialNumber++);
	}
	
	public GATimer getTimer() {
		return mgrTimer;
	}
	
	public boolean isDraging() {
		return flagDrag;
	}
	
	public void	sucessAction() {
		action = true;
	}

	public boolean isHaveCharic(int obsType) {
		return StageIngameMgr.instance().getGameModeMgr().isHaveCharic(obsType);
	}
	
	public long getDragStartTime() {
		return dragStartTime;
	}
	
	public LinkedList<ObsBase>	getObss() {
		return obss;
	}
	

	/**
	 * Returns false as soon as any running obstacle reports the pixel as valid, and true when obss
	 * is null or no running obstacle claims it.
	 */
	public boolean isNotValidPixel(int tx, int ty) {
		if (obss != null) {
			for (ObsBase obs : obss) {
				if (obs.isRunnging()==true) {
					if (obs.isNotValidPixel(tx, ty)==false) {
						return false;
					}
				}
			}
		}
		return true;
	}
	
	public static class Screen {
		public	static int	width;
		public	static int	height;
	}
	
	/**
	 * Builds the base rate plus the per-try increase, then clamps it between the title bonus
	 * percentage and 1. Example for an octopus with no gift yet and two earlier tries: 0.5 + 0.1 *
	 * 2 = 0.7, and a bonus of 20 would only raise results below 0.2. Every call counts as one more
	 * try.
	 */
	public float getNextGiftBoxAppearRate(ObsBase obs) {
		float value;
		if (giftBoxAppearCount == 0)
			value = (obs.getGiftBoxFirstAppearRate() + (obs.getGiftBoxIncreaseRate() * giftBoxTryCount));
		else 
			value = (obs.getGiftBoxSecondRate()+ (obs.getGiftBoxIncreaseRate() * giftBoxTryCount));
		float minRate = TitleMgr.obsRemovalBonus(obs.getType())*0.01f;
		if (value < minRate)
			value = minRate;
		if (value > 1.0f)
			value =1.0f;
		giftBoxTryCount++;
		return value;
	}

	/**
	 * nextFloat is in [0, 1), so a rate of 1.0 always spawns a box. A hit resets the try counter,
	 * so the increase starts over.
	 */
	public void makeGiftBox(ObsBase obs) {
			final float rate = getNextGiftBoxAppearRate(obs);
			final float randVal = random.nextFloat();
			if (randVal <= rate) {
				StageIngameMgr.instance().getIngameMatrix().makeRandomGiftBox();
				giftBoxAppearCount++;
				giftBoxTryCount=0;
				return;
			}
	}
	
	public boolean	isInObsArea(int x, int y) {
		return obsArea.isIn(x, y);
	}
	public GAField	getObsArea() {
		return obsArea;
	}
	
	/**
	 * Fixes the playfield at 480 by 504 in the static Screen sizes that obstacles read, and
	 * obsArea covers exactly that rectangle.
	 */
	public ObsMgr() {
		Screen.width = 480;
		Screen.height = 504;
		serialNumber = 0;
		openTutorialDlgs = new boolean[ObsObjType.OCT_INK];
		
		obsArea = new GAField(0,0, Screen.width, Screen.height);
	}
	
	/**
	 * The lists are created only when missing, so they are reused across games until endGame nulls
	 * them. Every tutorial flag is set to true before being handed to the user data's
	 * copyObsTutorialFlag.
	 */
	public void initGame() {
		giftBoxAppearCount = 0;
		giftBoxTryCount = 0;
		if (obss == null) {
			obss = new LinkedList<ObsBase>();
		}
		if (obssAdd == null) {
			obssAdd = new LinkedList<ObsBase>();
		}
		if (obssDel == null) {
			obssDel = new LinkedList<ObsBase>();
		}
		if (openTutorialDlgs != null) {
			final int max = openTutorialDlgs.length;
			for (int i = 0; i<max; i++) {
				openTutorialDlgs[i] = true;
			}
			StageIngameMgr.instance().getGameDataMgr().getUserData().copyObsTutorialFlag(openTutorialDlgs);
		}
	}
	
	/**
	 * Mode 0 uses the map's time pattern, modes 1 and 2 share the fixed one-minute schedule, and
	 * other modes leave all timing fields unchanged.
	 */
	public void startGame(int gameMode, int mapID) {
		this.gameMode = gameMode;
		final GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
		final GameRscMgr.MapDataBase mapData = rscMgr.getMapDataBase(mapID);
		obsTimePatternID = mapData.getObsTimePattern();
		obsApparPatternID = mapData.getObsAppearPattern();
	
		startTime = mgrTimer.getCurrentTime();
		appearCount = 0;
		switch (gameMode) {
		case 0:
			initObsPatternNormal();
			break;
		case 1:
			initObsPatternOneMinute();
			break;
		case 2:
			initObsPatternOneMinute();
			break;
		default:
			break;
		}
	}

	/**
	 * In mode 0, currObsType is picked only here, so every timed spawn uses this type. Types from
	 * PILLAR upward get 1.5 times the pattern's term; for example, a term of 10000 becomes 15000.
	 * Timing stays unchanged when the time pattern is missing.
	 */
	public void initObsPatternNormal() {
		if (obsApparPatternID != 0) {
			final GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
			GameRscMgr.ObsTimePattern timePattern = rscMgr.getObsTimePattern(obsTimePatternID);
			
			currObsType = getRandomObsType(obsApparPatternID);
			
			if (timePattern != null) {
				nextGenTime = (startTime + timePattern.startTime);
				nextDisappearTime = -1;
				if (currObsType >= ObsObjType.PILLAR) {
					termTime  = (int) (timePattern.term *1.5f);
				} else
					termTime = timePattern.term;
			}
		}
		action = false;
		flagDrag = false;	
		dragStartTime = 0;
	}
	
	/**
	 * First spawn at 10000 after the start, and the first abnormal-status clear at 25000.
	 */
	public void initObsPatternOneMinute() {
		if (obsApparPatternID != 0) {
			currObsType = getRandomObsType(obsApparPatternID);
			nextGenTime = (startTime + 10000);
			nextDisappearTime = startTime + 25000;
		}
		action = false;
		flagDrag = false;	
		dragStartTime = 0;
	}
	
	/**
	 * Each timed spawn slot creates exactly one obstacle.
	 */
	private int	getObsCount(int obsType) {
		return 1;
	}
	
	/**
	 * Obstacles are released before the lists are dropped; initGame must run again before the next
	 * game.
	 */
	public void endGame() {
		clear();
		obss = null;
		obssAdd = null;
		obssDel = null;
	}
	
	/**
	 * Calls clear on every obstacle in all three lists, including queued ones, so their resources
	 * are released before the lists are emptied.
	 */
	public void	clear() {
		if (obss.isEmpty()==false) {
			for (ObsBase obs : obss) {
				obs.clear();
			}
			obss.clear();
		}
		if (obssAdd.isEmpty()==false) {
			for (ObsBase obs : obssAdd) {
				obs.clear();
			}
			obssAdd.clear();
		}
		if (obssDel.isEmpty()==false) {
			for (ObsBase obs : obssDel) {
				obs.clear();
			}
			obssDel.clear();
		}
	}
	
	public int getCountObs(int obsObjType) {
		int count = 0;
		
		for (ObsBase obs : obss) {
			if (obs.getType()==obsObjType) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * ObsOctopus allows its attack only while this count is below 8.
	 */
	public int getCountSubObs() {
		int count = 0;
		
		for (ObsBase obs : obss) {
			if (obs.isRunnging()==true) {
				if (obs.getHeirarchy()==ObsHierarchyType.SUB) {
					count++;
				}
			}
		}
		return count;
	}


	public void clearAbnormalStatus() {
		if (obsApparPatternID != 0) {
			for (ObsBase obs : obss) {
				if (obs.isRunnging()) {
					obs.clearAbnormalStatus();
				}
			}	
		}
	}
	/**
	 * A spawn slot in which a running lord blocks generation is not delayed; the schedule still
	 * advances, and that lord may reappear instead.
	 */
	public void	proc() {
		if (obsApparPatternID != 0) {
			long procTime = mgrTimer.getCurrentTime();
			// Fires once: clears abnormal status across the game and then disarms itself with -1.
			if ((nextDisappearTime > 0) && (procTime >= nextDisappearTime)) {
				StageIngameMgr.instance().getGameModeMgr().getIngameProc().clearAllAbnormalStatus();
				nextDisappearTime = -1;
			}
			
			if (procTime >= nextGenTime) {
				boolean isGen = true;
				for (ObsBase obs : obss) {
					if (obs.getHeirarchy() == ObsHierarchyType.LORD) {
						if (obs.isRunnging()==true) {
							isGen = false;
							if (obs.canReappear()) {
								obs.onReappear();
							}
						}
					}
				}
				
				if (isGen)
					generateObs();
				
				// Mode 1 trace: a spawn at +10000 sets the clear time to +25000 and the next spawn
				// to +40000. The spawn at +40000 sets the clear time to +55000 and pushes the next
				// spawn to +99999000, so no further spawn happens within the round. A new type is
				// drawn after each slot.
				if (gameMode == 1) {
					if (appearCount==0) {
						nextDisappearTime = startTime + 25000;
						nextGenTime = startTime + 40000;
					} else if (appearCount==1) {
						nextDisappearTime = startTime + 55000;
						nextGenTime = startTime + 99999000;
					}
					
					
					currObsType = getRandomObsType(obsApparPatternID);
					appearCount++;
				} else {
					nextGenTime += termTime;
				}
			}
			
			// Queued additions join before the step, so a new obstacle runs in the same frame.
			// Obstacles that spawn or delete others during obs.proc only touch the queues, which
			// keeps the fail-fast LinkedList iterator over obss valid.
			if (obssAdd.isEmpty()==false) {
				for (ObsBase obs : obssAdd) {
					obss.add(obs);
				}
				obssAdd.clear();
			}
			
			for (ObsBase obs : obss) {
				if (obs.isRunnging()==true) {
					obs.proc();
				}
			}
			
			// Each obstacle deleted during this frame is cleared and then removed once iteration
			// is finished.
			if (obssDel.isEmpty()==false) {
				for (ObsBase obs : obssDel) {
					obs.clear();
					obss.remove(obs);
				}
				obssDel.clear();
			}
		}
	}
	
	private void	generateObs() {
		int obsType = currObsType;
		int count = getObsCount(obsType);
		generateObs(obsType, count);
	}
	
	/**
	 * Each new lord is started with onAppear before it is queued, and it reaches obss on the next
	 * proc.
	 */
	public void	generateObs(int obsType, int count) {
		for (int i = 0; i<count; i++) {
			ObsBase obs = makeObstacle(obsType, ObsHierarchyType.LORD);
			obs.onAppear();
			obssAdd.add(obs);
		}
	}
	
	/**
	 * Used for obstacles built elsewhere; ignored when no appearance pattern is set.
	 */
	public void	generateObs(ObsBase obs) {
		if (obsApparPatternID != 0) {
			obs.onAppear();
			obssAdd.add(obs);
		}
	}
	
	

	
	/**
	 * Removal waits until the end of the current or next proc step.
	 */
	public void	deleteObs(ObsBase obs) {
		if (obsApparPatternID != 0) {
			obssDel.add(obs);
		}
	}
	
	/**
	 * Three passes: subordinates first so lords draw on top, then a renderAfter pass over every
	 * visible obstacle, regardless of hierarchy.
	 */
	public void	render(Canvas canvas, int basex, int basey) {
		if (obsApparPatternID != 0) {
			for (ObsBase obs : obss) {
				if (obs.isVisible()==true) {
					if (obs.getHeirarchy()==ObsHierarchyType.SUB) {
						obs.render(canvas, basex, basey);
					}
				}
			}
			
			for (ObsBase obs : obss) {
				if (obs.isVisible()==true) {
					if (obs.getHeirarchy()==ObsHierarchyType.LORD) {
						obs.render(canvas, basex, basey);
					}
				}
			}
			
			for (ObsBase obs : obss) {
				if (obs.isVisible()==true) {
					obs.renderAfter(canvas, basex, basey);
				}
			}
		}
	}
	
	/**
	 * Every running obstacle receives the event even after one returns false, and the result is
	 * false if any of them did.
	 */
	public boolean onTouchDown(int tx, int ty) {
		if (obsApparPatternID != 0) {
			boolean flag = true;
			action = false;	// 외부에서 성공했음을 판단
			flagDrag = true;
			dragStartTime = mgrTimer.getCurrentTime();
			for (ObsBase obs : obss) {
				if (obs.isRunnging()==true) {
					if (obs.onTouchDown(tx, ty) == false) {
						flag = false;
					}
				}
			}
			return flag;
		}
		return true;
	}

	public boolean onTouchMove(int tx, int ty) {
		if (obsApparPatternID != 0) {
			boolean flag = true;
	
			for (ObsBase obs : obss) {
				if (obs.isRunnging()==true) {
					if (obs.onTouchMove(tx, ty) == false) {
						flag = false;
					}
				}
			}
			return flag;
		}
		return true;
	}

	/**
	 * Even if every obstacle returned true, a sucessAction call made during this touch forces the
	 * result to false; the flag is reset for the next touch.
	 */
	public boolean onTouchUp(int tx, int ty) {
		if (obsApparPatternID != 0) {
			boolean flag = true;
	
			for (ObsBase obs : obss) {
				if (obs.isRunnging()==true) {
					if (obs.onTouchUp(tx, ty) == false) {
						flag = false;
					}
				}
			}
			flagDrag = false;
			dragStartTime = 0;
			if (action==true) { // 성공했다면..
				action = false;
				flag = false;
			}
			return flag;
		}
		return true;
	}

	public boolean onTouchDownMulti(int tx, int ty) {
		if (obsApparPatternID != 0) {
			boolean flag = true;
			for (ObsBase obs : obss) {
				if (obs.isRunnging()==true) {
					if (obs.onTouchDownMulti(tx, ty) == false) {
						flag = false;
					}
				}
			}
			return flag;
		}
		return true;
	}
	
	
	/**
	 * Picks uniformly from the pattern's list. An empty list yields NONE, and a single entry is
	 * returned without using the random generator.
	 */
	public int	getRandomObsType(int obsApparPatternID) {
		GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
		GameRscMgr.ObsAppearPattern pattern = rscMgr.getObsAppearPattern(obsApparPatternID);
		int obsType = ObsObjType.NONE;
		final int size = pattern.getSize();
		if (size == 0) {
			return obsType;
		} else if (size == 1) {
			obsType = pattern.getObsList()[0];
			return obsType;
		}
		
		int rnd = random.nextInt(size);
		
		obsType = pattern.getObsList()[rnd];
		return obsType;
	}
	
	
	/**
	 * Returns null for NONE, OCT_INK and any code outside FLOWER to SLIME. OCTOPUS is built as
	 * ObsOctopusMgr.
	 */
	public ObsBase	makeObstacle(int type, int hier) {
		ObsBase obs = null;
		switch (type) {
		case (ObsObjType.FLOWER):
			obs = new ObsFlower(this, hier); 
			break;
		case (ObsObjType.SHEEP):
			obs = new ObsSheep(this, hier);
			break;
		case (ObsObjType.LIZARD):
			obs = new ObsLizard(this, hier);
			break;
		case (ObsObjType.ELEPHANT):
			obs = new ObsElephant(this, hier);
			break;
		case (ObsObjType.CAN):
			obs = new ObsCan(this, hier);
			break;
		case (ObsObjType.OCTOPUS):
			obs = new ObsOctopusMgr(this, hier);
			break;
		case (ObsObjType.GOBLIN):
			obs = new ObsGoblin(this, hier);
			break;
		case (ObsObjType.PILLAR):
			obs = new ObsPillar(this, hier);
			break;
		case (ObsObjType.EMPEROR):
			obs = new ObsEmperor(this, hier);
			break;	
		case (ObsObjType.SLIME):
			obs = new ObsSlime(this, hier);
			break;	
		default:
			break;
		}
		
		return obs;
	}
}
