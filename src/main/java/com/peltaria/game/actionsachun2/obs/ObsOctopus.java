/*
 * Octopus obstacle that crosses the playfield horizontally along a straight sloped path. After
 * moving more than 160 units it attacks and spawns ink through its ObsOctopusMgr, and once one ink
 * exists it attacks again after more than 320 units. proc runs a state machine. MOVE advances 4
 * units per step and may switch to ATTACK. ATTACK returns to MOVE when its animation ends. DOWN,
 * entered through clearAbnormalStatus or actionByCharic, plays the removal animation before
 * counting the kill and rolling a gift box. Releasing a touch on an opaque pixel triggers the
 * owner's charicActive.
 */
package com.peltaria.game.actionsachun2.obs;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

public class ObsOctopus extends ObsBase {

	private static final int			STATE_NONE = 0;
	private static final int			STATE_MOVE = 1;
	private static final int			STATE_ATTACK = 2;
	private static final int			STATE_DOWN = 3;
	
	private GAAni currOctopusAni;
	private GAAni octopusMoveAni;
	private GAAni octopusAttackAni;
	private int		state;
	private boolean				isAttack;
	private ObsOctopusMgr octopusMgr;
	
	private static final int	DIR_LEFT_TO_RIGHT = 0;
	private static final int	DIR_RIGHT_TO_LEFT = 1;
	private int		direction;
	
	/**
	 * The path runs from start to goal, and term_y is the signed vertical distance the octopus
	 * covers over a full screen width.
	 */
	private int		start_x, start_y, goal_x, goal_y;
	private int		term_y;
	private int		speed_x;
	private int		cntMakedInk;

	/**
	 * Created during construction, so every octopus loads its own six animations.
	 */
	private RscMgr rscMgr = new RscMgr();
	@Override
	
	public int			getType() {
		return ObsMgr.ObsObjType.OCTOPUS;
	}
	
	public boolean isHaveCharic() {
		return (mgr.isHaveCharic(ObsMgr.ObsObjType.OCTOPUS));
	}
	
	/**
	 * Reports the pixel as not hittable while the octopus is down, has no animation, or its
	 * animation has ended; otherwise it tests the pixel relative to the current position.
	 */
	public boolean isNotValidPixel(int tx, int ty) {
		if ((state == STATE_DOWN) || (currOctopusAni == null) || currOctopusAni.isEnded())
			return true;
		
		return (currOctopusAni.isValidPixel(tx - posx, ty - posy)==false);
	}
	
	/**
	 * ObsMgr.getNextGiftBoxAppearRate reads these: 0.5 for the game's first gift, 0.1 afterwards,
	 * plus 0.1 for each failed try.
	 */
	public float	getGiftBoxFirstAppearRate() {
		return 0.5f;
	}
	
	public float getGiftBoxSecondRate() {
		return 0.1f;
	}
	
	public float getGiftBoxIncreaseRate() {
		return 0.1f;
	}

	public ObsOctopus(ObsMgr mgr, int hier, ObsOctopusMgr octopusMgr) {
		super(mgr, hier);
		this.octopusMgr = octopusMgr;
	}
	
	/**
	 * The y endpoints fall in 80 to height minus 81; with height 504, nextInt(344) + 80 gives 80
	 * to 423. At 4 units per step, the 480-unit crossing takes 120 steps.
	 */
	@Override
	public void onAppear() {
		super.onAppear();
		currOctopusAni = null;
		direction = random.nextInt(2);
		if (direction == DIR_LEFT_TO_RIGHT) {
			start_x = 0;
			goal_x = ObsMgr.Screen.width;
			speed_x = 4;
			octopusMoveAni = rscMgr.aniOctMoveLeftToRight;
			octopusAttackAni = rscMgr.aniOctAttactLeftToRight;
		} else {
			start_x = ObsMgr.Screen.width;
			goal_x = 0;
			speed_x = -4;
			octopusMoveAni = rscMgr.aniOctMoveRightToLeft;
			octopusAttackAni = rscMgr.aniOctAttactRightToLeft;
		}
		currOctopusAni = octopusMoveAni;
		start_y = random.nextInt(ObsMgr.Screen.height-160) + 80;
		goal_y = random.nextInt(ObsMgr.Screen.height-160) + 80;
		term_y = goal_y - start_y;
		
		posx = start_x;
		posy = start_y;
		
		currOctopusAni.start(true);
		state = STATE_MOVE;
		isAttack = false;
	}

	
	@Override
	public void clearAbnormalStatus() {
		state = STATE_DOWN;
		if (currOctopusAni != null) {
			currOctopusAni.stop();
		}
		if (direction == DIR_LEFT_TO_RIGHT)
			currOctopusAni = rscMgr.aniOctDownLeftToRight;
		else
			currOctopusAni = rscMgr.aniOctDownRightToLeft;
		currOctopusAni.start(false);
	}
	
	@Override
	protected void	onMakeGiftBox() {
		
	}
	
	@Override

	protected void	onAddMissionCountCommon() {
		
	}
	
	/**
	 * Removal is requested through octopusMgr rather than the ObsMgr. STATE_NONE stops proc from
	 * acting before the removal is applied.
	 */
	public void onDisappear() {
		onAddMissionCountCommon();
		onMakeGiftBox();
		running = false;
		visible = false;
		octopusMgr.deleteObs(this);
		state = STATE_NONE;
	}
	
	
	@Override
	public void	clear() {
		if (rscMgr != null) {
			rscMgr.clear();
			rscMgr = null;
		}
	}
	
	@Override
	public void proc() {
		switch (state) {
		case STATE_NONE:
			break;
		// Progress is measured from the start side in both directions. Example, left to right with
		// start_y 100 and goal_y 300: at posx 240, posy = 100 + 240 * 200 / 480 = 200.
		case STATE_MOVE:
			posx += speed_x;
			if (direction == DIR_RIGHT_TO_LEFT) {
				posy = start_y + (((ObsMgr.Screen.width-posx)*term_y)/ObsMgr.Screen.width);
			} else {
				posy = start_y + ((posx*term_y)/ObsMgr.Screen.width);
			}
			
			if (mgr.getCountSubObs() < 8) {
				onAttack();	
			}
			
			// Leaves 50 units past the edge: left to right, posx steps 528 then 532, which is at
			// least 530; right to left, it ends at -52.
			if ((posx < -50) || (posx >= ObsMgr.Screen.width+50)) {
				onDisappear();
				return;
			}
			currOctopusAni.proc();
			break;
		case STATE_ATTACK:
			currOctopusAni.proc();
			int attackMotiontick = currOctopusAni.getCurrTick();
			
			// isAttack makes the ink fire only once per attack animation, at tick 16 or later.
			if (isAttack == false && attackMotiontick >= 16) {
				inkAttack();
				isAttack = true;
			}
			if (currOctopusAni.isEnded()) {
				state = STATE_MOVE;
				currOctopusAni = octopusMoveAni;
				currOctopusAni.start(true);
			}
			break;
		case STATE_DOWN:
			currOctopusAni.proc();
			// Only a completed removal animation counts the kill and rolls for a gift box.
			if (currOctopusAni.isEnded()) {
				StageIngameMgr.instance().getIngameData().getScoreData().addObsTerminatedCount(ObsMgr.ObsObjType.OCTOPUS, 1);
				mgr.makeGiftBox(this);
				onDisappear();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Chooses the removal animation by which half of the 480-wide playfield the octopus is in
	 * (240), not by its travel direction.
	 */
	@Override
	public void actionByCharic() {
		state = STATE_DOWN;
		if (currOctopusAni != null) {
			currOctopusAni.stop();
		}
		if (posx < 240) {
			currOctopusAni = rscMgr.aniOctDownLeftToRight;
		} else {
			currOctopusAni = rscMgr.aniOctDownRightToLeft;
		}
		currOctopusAni.start(false);
	}
	
	public void render(Canvas canvas, int basex, int basey) {
		if (currOctopusAni != null)
			currOctopusAni.draw(canvas, posx+basex, posy+basey);
	}
	
	/**
	 * Returns false when the release lands on the octopus, after asking octopusMgr to act.
	 */
	@Override
	public boolean onTouchUp(int tx, int ty) {
		super.onTouchUp(tx, ty);
		
		boolean flag = true;
		
		if (isNotValidPixel(tx, ty) == false) {
			octopusMgr.charicActive();
			flag = false;
		}
		return flag;
	}

	/**
	 * Checked on every MOVE step. Distance is absolute from start_x, so at 4 units per step the
	 * first attack starts at 164 units, on step 41.
	 */
	private void onAttack() {
		isAttack = false;
		boolean isMake = false;
		int movedDisance = posx-start_x;
		if (movedDisance < 0) {
			movedDisance = -1 * movedDisance;
		}
		
		if ((cntMakedInk == 0) && (movedDisance > 160)) {
			isMake = true;
		} else if ((cntMakedInk == 1) && (movedDisance > 320)) {
			isMake = true;
		}
		
		if (isMake) {
			state = STATE_ATTACK;
			currOctopusAni = octopusAttackAni;
			currOctopusAni.start(false);
			GameMgr.instance().getSoundMgr().playEffectSound(56);
		}
	}
	
	/**
	 * Repeats the thresholds, and cntMakedInk only advances when makeInk actually returns ink.
	 */
	private void inkAttack() {
		int movedDisance = posx-start_x;
		boolean isMake = false;
		
		if (movedDisance < 0) {
			movedDisance = -1 * movedDisance;
		}
		
		if ((cntMakedInk == 0) && (movedDisance > 160)) {
			isMake = true;
		} else if ((cntMakedInk == 1) && (movedDisance > 320)) {
			isMake = true;
		}
		
		if (isMake) {
			ObsInk ink = octopusMgr.makeInk(direction);
			if (ink!=null) {
				octopusMgr.generateObs(ink);
				cntMakedInk++;
			}
		}
	}

	/**
	 * The mirror resources serve left-to-right travel, and the plain ones serve right-to-left.
	 */
	public class RscMgr {
		public GAAni			aniOctMoveLeftToRight; // 이동 왼 => 오
		public GAAni			aniOctMoveRightToLeft; // 이동 오 => 왼
		public GAAni			aniOctAttactLeftToRight; // 왼 => 오 공격
		public GAAni 			aniOctAttactRightToLeft; // 오 => 왼 공격
		public GAAni 			aniOctDownLeftToRight; // 왼 => 오 터질때
		public GAAni 			aniOctDownRightToLeft; // 오 => 왼 터질때

		public RscMgr() {
			final GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
			aniOctMoveLeftToRight = aniMgr.makeAnimation(R.raw.ani_mirror_obs_octopus_move);
			aniOctMoveRightToLeft = aniMgr.makeAnimation(R.raw.ani_obs_octopus_move);
			aniOctAttactLeftToRight = aniMgr.makeAnimation(R.raw.ani_mirror_obs_octopus_attack);
			aniOctAttactRightToLeft = aniMgr.makeAnimation(R.raw.ani_obs_octopus_attack);
			aniOctDownLeftToRight = aniMgr.makeAnimation(R.raw.ani_mirror_obs_octopus_remove);
			aniOctDownRightToLeft = aniMgr.makeAnimation(R.raw.ani_obs_octopus_remove);
		}
		
		public void clear() {
			final GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
			aniMgr.destroyAnimation(aniOctMoveLeftToRight);
			aniMgr.destroyAnimation(aniOctMoveRightToLeft);
			aniMgr.destroyAnimation(aniOctAttactLeftToRight);
			aniMgr.destroyAnimation(aniOctAttactRightToLeft);
			aniMgr.destroyAnimation(aniOctDownLeftToRight);
			aniMgr.destroyAnimation(aniOctDownRightToLeft);
			
			aniOctDownLeftToRight = null;
			aniOctMoveRightToLeft = null;
			aniOctAttactLeftToRight = null;
			aniOctAttactRightToLeft = null;
			aniOctDownLeftToRight = null;
			aniOctDownRightToLeft = null;
		}
	}

}
