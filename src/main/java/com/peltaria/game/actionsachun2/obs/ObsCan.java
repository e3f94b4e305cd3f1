package com.peltaria.game.actionsachun2.obs;

import android.graphics.Canvas;
import android.util.FloatMath;
import android.view.MotionEvent;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

/**
 * Can obstacle with three lives. It loses a life when a two-finger vertical spacing shrinks by
 * more than 20 px, or it is cleared by the special.
 */
public class ObsCan extends ObsBase {
	private RscMgr rscMgr;
	
	private final static int STATE_NONE = 0;
	private final static int STATE_STANDBY = 1; 
	private final static int STATE_NORMAL = 2;
	private final static int STATE_HIT = 3;

	private int state = STATE_NONE;
	private int life = 0;
	private GAAni currCanAni;

	private int distantStart;
	private int distantMove;

	private long inputStartTime;
	// 세번 클릭 입력에서, 한번 무쌍찍기 입력 들어 왔을때 잠깐 처리 안하기 위해 추가.
	private boolean charicAppear;
	private long charicExecuteStartTime = 0;				// 기 사용시 잠시 보이지 않도록 하기 위해
	
	public ObsCan(ObsMgr mgr, int level) {
		super(mgr, level);
		
		rscMgr = new RscMgr();
		posx = 240;
		posy = 252;
	}	
	
	
	
	
	@Override
	public int getType() {
		// This type id must match the id passed to mgr.isHaveCharic.
		return 5;
	}


	@Override
	public boolean isHaveCharic() {
		return mgr.isHaveCharic(5);
	}
	

	@Override
	public boolean isNotValidPixel(int x, int y) {
		return currCanAni == null || currCanAni.isEnded() || currCanAni.isValidPixel(x-posx, y-posy) == false;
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

	
	@Override
	public void onAppear() {
		super.onAppear();
		state = STATE_STANDBY;
		life = 3;
		currCanAni = rscMgr.aniAppear;
		currCanAni.start(false);
		
		GameMgr.instance().getSoundMgr().playEffectSound(59);
	}
	
	
	
	
	@Override
	protected void onMakeGiftBox() {
	
	}

	
	public void setLifeHit(int life) {
		// lifeAniIndex는 rscMgr.aniNormal index와 같다. index 2가 life==3 상태, index=1이 life=2, index=0 이 life=1 인 상태.
		if ( life >= 0) {
			this.life = life;
			GameMgr.instance().getSoundMgr().playEffectSound(54);
		}
		
		if ( currCanAni != null)
			currCanAni.stop();
		
		// The hit animation is picked by the new life. life 2 uses aniHit[2], so the argument must
		// be between 0 and 2.
		currCanAni = rscMgr.aniHit[life];
		currCanAni.start(false);
		state = STATE_HIT;
		distantStart = 0;
		// Starts the 200 ms lockout that proc releases and onTouchMove checks.
		this.inputStartTime = timer.getCurrentTime();
	}
	
	
	public void setLifeHit() {
		// 터치 했을때 life를 먼저 줄이는 등의 작업을 한다. 
		// 그리고 골을 했을때는 이 루틴을 타지 않도록 한다.
		setLifeHit(--life);
	}
	
	
	public void setStateNormal() {
		// Index is life-1, so life 3 uses aniNormal[2]. Needs life of at least 1.
		currCanAni = rscMgr.aniNormal[life-1];
		currCanAni.start(true);
		state = STATE_NORMAL;
	}

	
	@Override
	public void clearAbnormalStatus() {
		if ( currCanAni != null && currCanAni.isEnded() == false) {
			currCanAni.stop();
		}

		currCanAni.start(false);		// 버릴때 애니메이션 처음부터 다시
		// Forces life 0, so proc makes the can disappear when this hit animation ends.
		setLifeHit(0);					// 한번만 깐다. 
	}


	@Override
	public void onDisappear() {
		state = STATE_NONE;
		currCanAni = null;
		super.onDisappear();
	}
	
	
	@Override
	public void clear() {
		currCanAni = null;
		rscMgr.clear();
		rscMgr = null;
	}
	

	// ---------------------------------------------------------------------------------------------
	// Logic 부분
	
	@Override
	public void proc() {
		// 기 사용하고 잠시 시간 지난후 캔과 같이 밀리면서 사라져야 하기 때문에 잠시 잠깐 동안만 보이지 않도록 세팅한다.
		if ( charicExecuteStartTime != 0 &&
			 timer.getCurrentTime() - charicExecuteStartTime > 280) {
			clearAbnormalStatus();		// 클리어 한다. 
			charicExecuteStartTime = 0;
		}
		
		// 한번 시작하면 200ms 동안 draw의 `proc`만 해 준다. 
		if ( inputStartTime != 0) {
			long currTime = timer.getCurrentTime();
			if ( currTime >= inputStartTime + 200)
				inputStartTime = 0;
		}
		
		if ( currCanAni != null)
			currCanAni.proc();
			
		switch ( state) {
		case STATE_STANDBY :
		{
			if ( currCanAni.isEnded()) {
				setStateNormal();
			}
		}
		break;

		case STATE_HIT:
		{
			if ( currCanAni.isEnded()) {
				// 그러면 아이템을 사라지게 만들자 
				if ( life == 0) {
					onDisappear();
				}
				else
					setStateNormal();
			}
		}
		break;
		}
		
		// The special effect advances only until it ends. charicAppear then drops back to false.
		if ( charicAppear) {
			rscMgr.aniCharic.proc();
			if ( rscMgr.aniCharic.isEnded())
				charicAppear = false;
		}
	}
	
	

	// ---------------------------------------------------------------------------------------------
	// Graphic 부분
	@Override
	public void render(Canvas canvas, int basex, int basey) {
		if ( state != STATE_NONE && currCanAni != null)
			currCanAni.draw(canvas, posx+basex, posy+basey);
	}	
	
	
	@Override
	public void renderAfter(Canvas canvas, int basex, int basey) {
		// basex, basey를 넘기는데, 나중에 이 값을 이용해서 현재 view에 따른 실제 그리는 위치를 계산한다. 
		// 일단은 집게에서만.
		
		int dstx = basex + ObsMgr.Screen.width/2;
		// The special effect is drawn at the screen centre raised 80 px, independent of the can's
		// position.
		int dsty = basey + ObsMgr.Screen.height/2 - 80;
		
		if ( isHaveCharic()) {
			rscMgr.aniCharic.draw(canvas, dstx, dsty);
		}
	}
	

	
	// TODO 대응해야지.
	MotionEvent getCurrMotionEvent() {
		return GameMgr.instance().getView().getCurrMotionEvent();
	}
	
	void resetCurrMotionEvent() {
		GameMgr.instance().getView().resetCurrMotionEvent();
	}
	
	

	// ---------------------------------------------------------------------------------------------
	// User Input 부분
	
	// 두 터치 포인트 사이의 세로 거리.
	private float spacing(MotionEvent ev) {
		float y = ev.getY(0) - ev.getY(1);
		// sqrt(y*y) is |y|. Only the vertical spacing counts.
		return FloatMath.sqrt(y * y);
	}
	
	
	@Override
	public boolean onTouchDown(int x, int y) {
		// Touches during the hit animation are ignored.
		boolean touched = state != STATE_HIT && 
						  currCanAni != null && currCanAni.isEnded() == false &&
						  currCanAni.isValidPixel(x-posx, y-posy);
		if ( touched) {
			if ( isHaveCharic()) {
				pressureByCharic();
			}
		}
		return touched;
	}

	
	
	public void pressureByCharic() {
		// 현재 애니메이션 재상 초기화.
		if ( rscMgr.aniCharic.isRunning() == false) {
			charicAppear = true;
			rscMgr.aniCharic.start(false);
			mgr.sucessAction();
			charicExecuteStartTime = timer.getCurrentTime();
			GameMgr.instance().getSoundMgr().playEffectSound(43);
		}
	}
	

	@Override
	public boolean onTouchDownMulti(int x, int y) {
		// 이경우는 영역 검사 안해도 ok, 멀티 터치일경우는 위로 유저가 어느정도욯 왔나만 확인 하고, 멀티터치 정보를 빼내면 된다. 

		if ( getCurrMotionEvent() != null) {
			// Records the starting spacing. A value of 0 means no pinch is in progress.
			distantStart = (int) spacing(getCurrMotionEvent());
		}

		return true;
	}
	
	
	
	@Override
	public boolean onTouchMove(int x, int y) {
		boolean ret;
		if ( getCurrMotionEvent() != null ) {
			if ( state == STATE_NONE)
				ret = false;
			else if ( state == STATE_STANDBY)
				ret = false;
			else {
				// 유효지역 검사 하지 않는다. 멀티 라서.
				if (distantStart != 0) {
					distantMove = (int) spacing(getCurrMotionEvent());
		
					// 움직인 만큼 체크 하여, distantStart 보다 작을경우 완료됐으므로, lifeAniIndex를 줄여준다.
					if ( distantMove < distantStart - 20) {
						if ( this.isHaveCharic()) {
							pressureByCharic();
						}
						else {
							if ( currCanAni != null && life > 0) {
								// 이떈 추가로 다음 200ms 동안은 proc만을 해 줘야 한다. 그렇지 않으면, 한번더 들어와서.
								// 루프를 이상하게 돈다.
								if ( inputStartTime == 0)
									setLifeHit();
							}
						}
						
						// Clearing both values means another life needs a new two-finger press.
						distantStart = 0;
						resetCurrMotionEvent();
					}
				}
				ret = true;
			}
		}
		else {
			ret = true;
		}
		return ret;
	}
	
	
	@Override
	public boolean onTouchUp(int x, int y) {
		return true;		// 이건 아무동작도 하지 않기 위해서.
	}


	public class RscMgr {
		public GAAni[] aniNormal;
		public GAAni[] aniHit;
		public GAAni aniAppear;
		public GAAni aniCharic;
		
		public RscMgr() {
			aniNormal = new GAAni[3];
			aniHit = new GAAni[3];
		
			GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
			aniAppear = aniMgr.makeAnimation(R.raw.ani_obs_can_appear);

			// please fix me ??, 인자로 표준을 정해라, 아니면 자동으로 정해주는 유틸만들든가.
			aniNormal[0] = aniMgr.makeAnimation(R.raw.ani_obs_can_move3);
			aniNormal[1] = aniMgr.makeAnimation(R.raw.ani_obs_can_move2);
			aniNormal[2] = aniMgr.makeAnimation(R.raw.ani_obs_can_move1);
			
			aniHit[0] = aniMgr.makeAnimation(R.raw.ani_obs_can_remove3);
			aniHit[1] = aniMgr.makeAnimation(R.raw.ani_obs_can_remove2);
			aniHit[2] = aniMgr.makeAnimation(R.raw.ani_obs_can_remove1);
			
			aniCharic = aniMgr.makeAnimation(R.raw.ani_cha_heavy);
		}
		
		public void clear() {
			if ( aniAppear != null) {
				aniAppear.destroy();
				aniAppear = null;
			}
			
			// Assumes all three entries of both arrays are non-null. Calling this a second time
			// would fail on the nulled arrays.
			for ( int i=0 ; i<3 ; i++) {
				aniNormal[i].destroy();
				aniHit[i].destroy();
			}
			
			if ( aniCharic != null) {
				aniCharic.destroy();
				aniCharic = null;
			}
			
			aniNormal = null;
			aniHit = null;
		}
	}
}
