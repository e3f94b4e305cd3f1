package com.peltaria.game.actionsachun2.obs;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

/**
 * Boss obstacle that loops move, wait and attack, can be dragged by touch, and plays its special
 * animation instead of being dragged when the special is available.
 */
public abstract class ObsBossBase extends ObsBase {
	public static final int DIR_LEFT = 0;
	public static final int DIR_RIGHT = 1;
	
	// 현재 나오고 있는 state.
	protected int state;		// wait, move, attack
	protected long timeStateStart;
	
	protected long timeWaitDurationTime;
	protected long timeMoveDurationTime;

	protected boolean catched;	// 드래그 되어 있는 상태인지 여부.
	
	private int catchedCount;
	protected int charge;
	protected int direction;
	protected int maxCharge;
	
	public static final int STATE_NONE 	= 0;
	public static final int STATE_WAIT 	= 1;		// 대기 중 
	public static final int STATE_MOVE 	= 2;		// 이동 중 
	public static final int STATE_ATTACK = 3;		// 공격 중 
	public static final int STATE_CHARIC = 4;		// 기술 사용 
	public static final int STATE_CLEAR  = 5;
	
	protected int startx;
	protected int starty;
	protected int goalx;
	protected int goaly;
	
	public GAAni aniLeftNormal;	// 이동 왼쪽
	public GAAni aniLeftAttack;
	public GAAni aniLeftWait;
	public GAAni aniRightNormal;
	public GAAni aniRightAttack;
	public GAAni aniRightWait;
	
	public GAAni aniLeftCatched;
	public GAAni aniRightCatched;
	public GAAni aniLeftDead;
	public GAAni aniRightDead;
	
	// 기술 사용이 이 디펄트 값들이 아니기 때문에 이 값들을 보스 만들때 값을 변경할수 있도록 public 설정 
	public GAAni aniCharic;
	public GAAni aniCharicCurrState;
	public GAAni aniCatched;
	
	protected float flyGX;
	protected float flyGY;
	protected float flySpeedX;
	protected float flySpeedY;
	
	protected int stateThrow;
	protected long timeThrowStateStart;
	protected int charicExcuteTick;
	
	protected int sndCharicExctueEffectType = -1;
	protected int sndObsAttackEffectType = -1;
	
	// 공격 할 때, 중간쯤 있다가 공격 됬으면 좋겠다 라는 시간이 있을때쓰는 변수들. 
	protected int sndObsTimingEffectType = -1;
	protected long soundTimingStartTime = 0;
	protected long soundTimingLimitTime = 0;
	
	public static final int DRAG_MOVEUP = 80;
	public static final int LAST_TOUCH_NONE_VALUE = -99999; 
	
	public ObsBossBase(ObsMgr mgr, int level) {
		super(mgr, level);
		state = STATE_NONE;
		timeStateStart = timer.getCurrentTime();
	}



	@Override
	public boolean isNotValidPixel(int x, int y) {
		// Coordinates are made relative to the sprite origin, so (posx, posy) is the animation's
		// top-left reference. A missing or ended animation counts as a miss.
		return aniCharicCurrState == null || aniCharicCurrState.isEnded() || aniCharicCurrState.isValidPixel(x-posx, y-posy) == false;
	}



	protected void setGoal() {
		// 240 , 252  중심으로 움직일 예정.
		// x는 100 ~ 379, y는 100 ~ 403 사이로 움직이도록 한다.
		goalx = random.nextInt(280) + 100;
		goaly = random.nextInt(304) + 100;
	}
	
	void startRandomMove() {
		// Interpolation starts from where the boss stands now, so a new move never jumps.
		startx = posx;
		starty = posy;
		setGoal();
		onMove();
	}

	
	@Override
	public float getGiftBoxFirstAppearRate() {
		return 0.5f;
	}



	@Override
	public float getGiftBoxSecondRate() {
		return 0.1f;
	}

	
	@Override
	public float getGiftBoxIncreaseRate() {
		return 0.1f;
	}


	
	/**
	 * Returns the map's time pattern. Values of 7 and above fall back to 1. Values below 7 pass
	 * through unchanged.
	 */
	protected int getMaxCharge() {
		// 6종류 빼고는 맨 앞의 나한테 돌진해 오는 패턴을 고정으로 쓴다.
		// TODO 기존에 7개의 패턴이 있는 것으로 보이는데, 그 사이즈를 바꿀수 있도록 한다.
		
		int pattern = StageIngameMgr.instance().getIngameData().getMapData().getObsTimePattern();
		// 7번 이후의 패턴이면 default로 1번 패턴을 쓰도록 한다.
		if ( pattern >= 7)
			pattern = 1;	
		return pattern;
	}


	@Override
	public void onAppear() {
		super.onAppear();
		
		direction = DIR_LEFT;
		charge = 0;
		catchedCount = 0;
	
		timeMoveDurationTime = 3500;
		timeWaitDurationTime = 1500;	
		
		// Starts off-screen at (-100,-100) heading for (240,252). goalx-startx is 340, which is
		// positive, so onMove turns the boss right.
		startx = -100;
		posx = -100;
		starty = -100;
		posy = -100;
		goalx = 240;
		goaly = 252;
		
		// 왼쪽에서 등장할 예정.
		aniCharicCurrState = aniLeftNormal;
		// This must be set before onMove, which calls prev.stop() when the direction changes and
		// so needs a non-null current animation.
		aniCharicCurrState.start(true);
		onMove();
	}



	public void setSndAttackTime(final int sndType, final long limitTime) {
		sndObsTimingEffectType = sndType;
		soundTimingLimitTime = limitTime;
	}


	@Override
	public void clearAbnormalStatus() {
		// 게임 클리어시 보스는 남아 있을수 있기 때문에, 보스를 깔끔하게 죽이도록 만든다. 
		state = STATE_CLEAR;
		timeStateStart = timer.getCurrentTime();
	}



	@Override
	public void onDisappear() {
		super.onDisappear();
		state = STATE_NONE;
	}


	@Override
	public void clear() {
		aniLeftNormal = null;	// 이동 왼쪽
		aniLeftAttack = null;
		aniLeftWait = null;
		aniRightNormal = null;
		aniRightAttack = null;
		aniRightWait = null;
		
		aniLeftCatched = null;
		aniRightCatched = null;
		aniLeftDead = null;
		aniRightDead = null;
		
		aniCharicCurrState = null;
		aniCatched = null;
		aniCharic = null;
	}
	
	
	void onChangeDir(int dir) {
		direction = dir;
	}
	

	void onMove() {
		int dir;
		// With no horizontal travel the boss keeps its current facing.
		if ( goalx - startx == 0)
			dir = direction;
		else if (goalx - startx < 0)
			dir = DIR_LEFT;
		else
			dir = DIR_RIGHT;
		
		onChangeDir(dir);
		
		GAAni prev = aniCharicCurrState;
		aniCharicCurrState = (direction == DIR_LEFT) ? aniLeftNormal : aniRightNormal;
		aniCharicCurrState.start(prev);
		// The old animation is stopped only when it differs, so moves in the same direction keep
		// it running.
		if ( prev != aniCharicCurrState)
			prev.stop();
		
		state = STATE_MOVE;
		timeStateStart = timer.getCurrentTime(); 
	}
	
	
	void onWait() {
		GAAni prev = aniCharicCurrState;
		// Requires a current animation. Every caller reaches this after onAppear has set one.
		prev.stop();
		
		// 현재 제자리에서 기다리는 중.
		aniCharicCurrState = direction == DIR_LEFT ? aniLeftWait : aniRightWait;
		aniCharicCurrState.start(true);

		state = STATE_WAIT;
		timeStateStart = timer.getCurrentTime();
	}
	
	
	void onAttack() {
		if ( aniCharicCurrState != null)
			aniCharicCurrState.stop();
		// Faces toward the screen centre x=240. A boss right of centre faces left.
		if ( posx > 240)
			direction = DIR_LEFT;
		else
			direction = DIR_RIGHT;
		
		aniCharicCurrState = direction == DIR_LEFT ? aniLeftAttack : aniRightAttack; 	
		aniCharicCurrState.start(false);
		
		state = STATE_ATTACK;
		timeStateStart = timer.getCurrentTime();
		// Resetting both counters starts a fresh catch and wait cycle after each attack.
		catchedCount = 0;
		charge = 0;
		
		// 공격이 시작한 후, 시간 재기 변수도 초기화 한다. 
		soundTimingStartTime = timer.getCurrentTime();
		
		
		// Sound ids of 0 or below, including the default -1, mean no sound.
		if ( sndObsAttackEffectType > 0)
			GameMgr.instance().getSoundMgr().playEffectSound(sndObsAttackEffectType);
	}

	
	void onCatch() {
		catched = true;
		catchedCount ++;
		if ( direction == DIR_LEFT)
			aniCatched = aniLeftCatched;
		else
			aniCatched = aniRightCatched;
		aniCatched.start(true);
	}
	
	
	
	/**
	 * 드래그 하다가 손을 떼었을 때 호출된다.
	 * @param x
	 * @param y
	 */
	void onCatchEnd(int x, int y) {
		if ( catched) {
			catched = false;
			aniCatched.stop();
			// catchedCount rises on each catch and is reset only by an attack or onAppear. The
			// fifth release in a cycle triggers an attack instead of a wait.
			if ( catchedCount < 5)
				onWait();
			else
				onAttack();
		}
	}

	
	
	
	// ---------------------------------------------------------------------------------------------
	// Logic 부분
	protected void procAttack() {
	}
	
	
	
	protected void procCharic() {
		if ( isHaveCharic()) {
			if ( aniCharic != null) {
				int tick = aniCharic.proc();
				// When the special animation reaches charicExcuteTick, the boss switches to its
				// dead animation facing the centre. It disappears only once both animations have
				// ended.
				if ( tick == charicExcuteTick) {
					if ( aniCharicCurrState != null)
						aniCharicCurrState.stop();
					if ( posx > 240)
						direction = DIR_LEFT;
					else
						direction = DIR_RIGHT;
					
					aniCharicCurrState = direction == DIR_LEFT ? aniLeftDead : aniRightDead; 	
					aniCharicCurrState.start(false);
					if ( sndCharicExctueEffectType > 0)
						GameMgr.instance().getSoundMgr().playEffectSound(sndCharicExctueEffectType);
				}
				if ( aniCharicCurrState.isEnded() && aniCharic.isEnded()) {
					onDisappear();
				}
			}
		}
	}
	
	
	protected void procClear() {
		// 보스 클리어 모션을 돌게 한다.
		aniCharicCurrState.proc();
		if ( aniCharicCurrState.isEnded()) {
			onDisappear();
		}
	}
	
	
	@Override
	public void proc() {
		final long passedTime = timer.getCurrentTime() - timeStateStart;
		
		// 공격이 시작한 후, 정해진 시간이 되었으면 한번만 사운드 이펙트를 실행한다.
		if ( soundTimingStartTime != 0) {
			final long passedSndTime = timer.getCurrentTime() - soundTimingStartTime;
			if ( passedSndTime >= soundTimingLimitTime && sndObsTimingEffectType > 0) {
				GameMgr.instance().getSoundMgr().playEffectSound(sndObsTimingEffectType);
				// Zero disarms the timer, so the sound plays at most once per attack.
				soundTimingStartTime = 0;
			}
		}
		
		// 이동 로직 위주로.
		if ( catched) {
			// While caught, only the catch animation advances and no state logic runs. onCatchEnd
			// restarts wait or attack with a fresh start time.
			aniCatched.proc();
		} 
		// 캐치된 상태가 아니어야 한다. 
		else {
			// 항상 처리하는 부분
			aniCharicCurrState.proc();
				
			switch ( state) {
			
			case STATE_WAIT : {
				// 기다리는 시간이 종료되면 다른 곳으로.
				if ( passedTime>= timeWaitDurationTime) {
					// charge counts completed waits. With maxCharge 3, the first two waits lead to
					// moves and the third leads to an attack.
					charge++;
					if ( charge < maxCharge)
						startRandomMove();
					else
						onAttack();
				}
				break;
			}
			
			case STATE_MOVE : {
				// 지정해둔 시간동안 움직이는 중이면,
				if ( passedTime >= timeMoveDurationTime) {
					// Snaps to the goal so that integer truncation leaves no leftover offset.
					posx = goalx;
					posy = goaly;
					onWait();
				}
				else {
					final long remainTime = (timeMoveDurationTime-passedTime);
					// 남은 시간의 제곱에 비례하게 목표까지 남은 거리를 줄여서,
					// 처음에는 빠르게 움직이다가 목표에 가까워질수록 느려지도록 한다.
					int movedX = (int) ( (remainTime*remainTime)*(goalx-startx)/timeMoveDurationTime/timeMoveDurationTime);
					int movedY = (int) ( (remainTime*remainTime)*(goaly-starty)/timeMoveDurationTime/timeMoveDurationTime);
					posx = goalx - movedX;
					posy = goaly - movedY;
				}
				break;
			}
			
			case STATE_ATTACK : {
				procAttack();
				// 공격 애니메이션이 끝나면 다음 패턴을 시작한다. 
				if ( aniCharicCurrState.isEnded()) {
					aniCharicCurrState = direction == DIR_LEFT ? aniLeftNormal : aniRightNormal; 
					aniCharicCurrState.start(true);
					startRandomMove();
				}
				break;
			}
			
			case STATE_CHARIC : {
				procCharic();
				break;
			}
			
			case STATE_CLEAR : {
				procClear();
				break;
			}
			
			case STATE_NONE :
				break;
			}
		} 
	}
	
	
	void startCharic() {
		state = STATE_CHARIC;
		timeStateStart = timer.getCurrentTime();
	}
	

	// ---------------------------------------------------------------------------------------------
	// Graphic 부분
	@Override
	public void render(Canvas canvas, int basex, int basey) {
		// 캐치된 상태에 따라 그리는 애니메이션 종류가 다르다. 
		if ( catched) {
			if ( aniCatched != null)
				aniCatched.draw(canvas, posx+basex, posy+basey-DRAG_MOVEUP);
		}
		else {
			// 현재 캐릭터 상태에 해당하는 이미지
			if ( aniCharicCurrState != null)
				aniCharicCurrState.draw(canvas, posx+basex, posy+basey);
			// 기 사용하는 리소스 그리는 부분 
			drawCharic(canvas, basex, basey);
		}
	}
	
	
	protected void drawCharic(Canvas canvas, int basex, int basey) {
		// 기 사용하는 리소스 그리는 부분 
		if ( isHaveCharic()) {
			if ( aniCharic != null) {
				aniCharic.draw(canvas, posx+basex, posy+basey);
			}
		}
	}
	
	
	

	// ---------------------------------------------------------------------------------------------
	// User Input 부분
	protected abstract void setCatchedLoc(final int x, final int y);
	
	@Override
	public boolean onTouchDown(int x, int y) {
		// Touches act only while moving or waiting. The event is always consumed, even on a miss.
		if ( state == STATE_MOVE || state == STATE_WAIT) {
			// 유효 영역이 아닐 경우 리턴.
			if ( isNotValidPixel(x, y)) 
				return true;
			
			if ( isHaveCharic()) {
				// 기술이 있으면 기술을 사용한다. 
				startCharic();
			}

			// 기술이 없으면 드래그를 시작한다.
			else {
				drag = true;
				touchStartTime = timer.getCurrentTime();
				touchStartX = x;
				touchStartY = y;
				touchPreX = x;
				touchPreY = y;
				onCatch();
			}
		}
		return true;
	}
	
	
	@Override
	public boolean onTouchMove(int x, int y) {
		if ( drag) {
			setCatchedLoc( x, y);
			touchPreX = x;
			touchPreY = y;
		}
		
		return true;
	}
	
	
	
	@Override
	public void onTouchOut() {
		if ( catched)
			onCatchEnd(posx, posy);
		super.onTouchOut();
	}


	
	@Override
	public boolean onTouchUp(int x, int y) {
		boolean ingameProcDone = false;
		
		super.onTouchUp(x, y);
		
		if ( catched) {
			onCatchEnd(x, y);
			ingameProcDone = false;
		}
		else {
			// 유효 영역이 아닐 경우 리턴.
			if ( aniCharicCurrState == null || aniCharicCurrState.isEnded() || aniCharicCurrState.isValidPixel(x-posx, y-posy) == false) {
				ingameProcDone = true;
			}
		}
		
		return ingameProcDone;
	}
}
