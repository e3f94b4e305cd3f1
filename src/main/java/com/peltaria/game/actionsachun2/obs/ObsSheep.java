/*
 * Runs a sheep obstacle that drops in from above, sways sideways while carrying balloons, and
 * loses a life each time a balloon is popped. Each frame, proc() advances the sheep animation and
 * every balloon, removes balloons whose pop has finished, then runs the step for the current sheep
 * state (appear, normal sway, hit, out). Touches go from onTouchDown into isHit. If the player has
 * the combo character, a touch on the sheep or a balloon triggers it; otherwise the topmost
 * balloon under the finger is popped, which switches the sheep to its hit state. Every animation
 * comes from one RscMgr built with the object and released by clear(). Positions are offsets from
 * the screen centre, shifted by fixY.
 */
package com.peltaria.game.actionsachun2.obs;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

import java.util.ArrayList;

/**
 * 양
 */
public class ObsSheep extends ObsBase {
	/**
	 * Sheep states used by proc() and setSheepState; in SHEEP_NONE the sheep is hidden and the hit
	 * tests treat touches as misses.
	 */
	private static final int SHEEP_NONE = 0;
	private static final int SHEEP_APPEAR = 1;
	private static final int SHEEP_NORMAL = 2;
	private static final int SHEEP_HIT = 3;
	private static final int SHEEP_OUT = 5;
	
	/**
	 * At ±MOVE_DISTANT_LIMIT moveProc reverses the horizontal step, and Y changes only while
	 * sheepPosY is at most MOVE_DOWN_MAX_LIMIT; MOVE_SPEED is the per-frame step on each axis.
	 */
	private static final int MOVE_DOWN_MAX_LIMIT = 80;
	private static final int MOVE_DISTANT_LIMIT = 35;
	private static final int MOVE_SPEED = 2;
	
	private int sheepState;
	/**
	 * Offset of the sheep from the screen centre; rendering and every hit test add it to the
	 * centre, and onDisappear resets it to 0.
	 */
	private int sheepPosX;
	private int sheepPosY;
	private int sheepMoveX = MOVE_SPEED;
	private int sheepMoveY = MOVE_SPEED;
	/**
	 * Signed horizontal step for the current frame, switched between +sheepMoveX and -sheepMoveX
	 * by moveProc.
	 */
	private int sheepMoveValX;
	
	/**
	 * Live balloons; balloonDelete drops those that reached BALLOON_NONE, so the list shrinks from
	 * 3 as balloons pop.
	 */
	private ArrayList<Balloon> balloons;
			
	/**
	 * True while the combo character animation is playing, so proc() keeps advancing it.
	 */
	private boolean charicAppear;
	private GAAni currAni;
	
	private ArrayList<Balloon> balloonsDelete;
	/**
	 * Hits left: set to 3 in onAppear and decremented on each switch to SHEEP_HIT. Below 2 the
	 * danger animation is used, and at 0 the hit ends in SHEEP_OUT.
	 */
	private int sheepLife;
	
	/**
	 * The drop starts 300 px above rest and moves 20 px per frame. Y reaches 0 after 15 frames,
	 * and the next frame switches to normal.
	 */
	private static final int APPAR_START_Y = -300;
	private static final int APPAR_SPEED = 20;
	
	/**
	 * Vertical shift applied to the sheep and its balloons in drawing and in every hit test, so
	 * all of that coordinate math must add it the same way.
	 */
	private int fixY = -80;
	
	/**
	 * Time the combo was triggered; 0 means no combo is pending.
	 */
	private long charicExecuteStartTime = 0L;
	
	/**
	 * One animation set, shared by the sheep and its Balloon instances.
	 */
	private RscMgr rscMgr = new RscMgr();

	/**
	 * Balloon slot indexes; each also picks the balloon's art and offsets in Balloon.onAppear.
	 */
	private static final int BALLOON_MAX = 3;
	private static final int BALLOON_LEFT = 0;
	private static final int BALLOON_RIGHT = 1;
	private static final int BALLOON_CENTER = 2;
	
	/**
	 * Creates one Balloon per slot, 0 to 2, in slot order; the order matters because isHit tests
	 * balloons from the last one backwards.
	 */
	public ObsSheep(ObsMgr mgr, int hier) {
		super(mgr, hier);
		
		sheepState = SHEEP_NONE;
		
		balloons = new ArrayList<Balloon>(BALLOON_MAX);
		
		for(int i=0;i<BALLOON_MAX;i++){
			Balloon obj = new Balloon(i);
			balloons.add(obj);
		}		
	}
	
	/**
	 * 어떤 장애물인지 타입 알려줌.
	 */
	@Override
	public int getType() {
		// Obstacle type id; the same id is passed to mgr.isHaveCharic.
		return 2;
	}
	
	@Override
	public boolean isHaveCharic() {
		return mgr.isHaveCharic(2); 
	}
	
	@Override
	public boolean isNotValidPixel(int tx, int ty){
		if(sheepState == SHEEP_NONE){
			return true;
		}
		
		// Each balloon is tested in its own local frame: the touch point minus the screen centre,
		// sheep offset, balloon offset and fixY.
		for(Balloon balloon : balloons){
			int dstx = tx - (ObsMgr.Screen.width / 2 + sheepPosX + balloon.getLocalPosX());
			int dsty = ty - (ObsMgr.Screen.height / 2 + sheepPosY + balloon.getLocalPosY() + fixY);
			if(balloon.isValidPixel(dstx, dsty)){
				return false;
			}
		}
		
		int dstx = tx - (ObsMgr.Screen.width / 2 + sheepPosX);
		int dsty = ty - (ObsMgr.Screen.height / 2 + sheepPosY + fixY);
		if(currAni.isValidPixel(dstx, dsty)){
			return false;
		}
		return true;
	}
	
	/**
	 * Returns false when the touch landed on a balloon, true otherwise, including when the sheep
	 * is hidden or leaving; onTouchDown returns this value unchanged.
	 */
	public boolean isHit(int tx, int ty){
		if(sheepState == SHEEP_NONE || sheepState == SHEEP_OUT){
			return true;
		}
		
		//클릭시 chairc확인후 폭발.
		if(currAni != null){
			int dstx = tx - (ObsMgr.Screen.width / 2 + sheepPosX);
			int dsty = ty - (ObsMgr.Screen.height / 2 + sheepPosY + fixY);
			
			if(currAni.isValidPixel(dstx, dsty)){
				// A touch on the sheep body matters only when the combo character is available;
				// otherwise only the balloons are targets.
				if(isHaveCharic()){
					bombByCharic();
				}
			}
		}

		if(balloons != null){
			int blloonsSize = balloons.size();
			// Walks the list from the end and stops at the first hit, so only one balloon reacts
			// per touch. With all three left, indexes 2 (center), 1, 0 are tried in that order.
			for(int i=0;i<blloonsSize;i++){
				int index = blloonsSize - 1 - i;
				Balloon balloon = balloons.get(index);
				if(balloon.isHit(tx, ty)){
					return false;
				}
			}
		}
		

		return true;
	}
	
	@Override
	public float getGiftBoxFirstAppearRate(){
		return 0.5f;
	}
	@Override
	public float getGiftBoxSecondRate(){
		return 0.1f;
	}
	@Override
	public float getGiftBoxIncreaseRate(){
		return 0.1f;
	}	
	
	@Override
	public void onAppear() {
		super.onAppear();
		
		setSheepState(SHEEP_APPEAR);
		charicAppear = false;

		
		for(Balloon balloon : balloons){
			balloon.onAppear();
		}
		

		// Stops any animation still running, including the one setSheepState just started, before
		// starting the looping normal animation.
		if(currAni != null && currAni.isEnded() == false){
			currAni.stop();
		}
		currAni = rscMgr.aniSheepNormal;
		if(currAni.isEnded() == false){
			currAni.stop();
		}
		currAni.start(true);
		
		sheepLife = 3;
		// Starts the sway moving right, with Y at the top of the drop.
		sheepMoveValX = sheepMoveX;
		sheepPosY = APPAR_START_Y;
		
		GameMgr.instance().getSoundMgr().playEffectSound(60);
			
	}
	
	/**
	 * Pops every balloon still in normal state. Each such pop runs setSheepState(SHEEP_HIT) and
	 * costs a life, and SHEEP_OUT then overrides that state.
	 */
	@Override
	public void clearAbnormalStatus() {
		for(Balloon balloon : balloons){
			balloon.clearAbnormalStatus();
		}

		setSheepState(SHEEP_OUT);
	}

	@Override
	public void onDisappear() {
		super.onDisappear();
		sheepState = SHEEP_NONE;
		
		sheepPosX = 0;
		sheepPosY = 0;
		

	}
	
	@Override
	public void clear() {
		rscMgr.clear();
	}
	
	public void appearProc(){
		if(sheepPosY < 0){
			sheepPosY += APPAR_SPEED;			
		}else{
			setSheepState(SHEEP_NORMAL);
			sheepPosY = 0;
		}		
	}

	/**
	 * X swings between about -35 and +35. For example, X=34 with step +2 gives 36; next frame
	 * X≥35, so the step becomes -2. Y decreases while X<0 and increases otherwise, only while
	 * Y≤80.
	 */
	public void moveProc(){
		if(sheepPosX <= -MOVE_DISTANT_LIMIT){
			sheepMoveValX = sheepMoveX;
		}else if(sheepPosX >= MOVE_DISTANT_LIMIT){
			sheepMoveValX = -sheepMoveX;
		}
		
		sheepPosX += sheepMoveValX;

		if(sheepPosY <= MOVE_DOWN_MAX_LIMIT){
			if(sheepPosX < 0){
				sheepPosY -= sheepMoveY;
			}else{
				sheepPosY += sheepMoveY;
			}		
		}
	}


	@Override
	public void proc() {
		//찬이 실행 후 일정 시간이 지나면 양을 없앤다.
		if(charicExecuteStartTime != 0){
			// Integer math: 1000/33 is 30, so the sheep is cleared once more than 390 timer units
			// have passed since the combo.
			if(timer.getCurrentTime() - charicExecuteStartTime > 13 * (1000/33)){
				clearAbnormalStatus();
				// Zeroed so the forced clear runs only once per combo.
				charicExecuteStartTime = 0;
			}
		}
		

		
		if(currAni != null){
			currAni.proc();
		}

		if(balloons != null){
			for(Balloon balloon : balloons){
				balloon.proc();
			}
		}
		// Removes balloons in BALLOON_NONE after they were processed this frame and before the
		// state step.
		checkBalloonDelete();
		
		balloonDelete();
		
		switch(sheepState){
		case SHEEP_APPEAR:
			appearProc();
			break;
		case SHEEP_NORMAL:
			moveProc();
			break;
		case SHEEP_HIT:
			// The hit animation plays once. When it ends the sheep leaves if no life is left, or
			// returns to normal, where setSheepState chooses the danger look for life below 2.
			if(currAni.isEnded()){
				if(sheepLife == 0){
					setSheepState(SHEEP_OUT);					
				}else{
					setSheepState(SHEEP_NORMAL);
				}
			}
			break;
		case SHEEP_OUT:
			// Once the one-shot removal animation ends, the sheep is hidden and reset.
			if(currAni.isEnded()){
				onDisappear();
			}
			break;
		default:
			break;
		}
		
		if(charicAppear){
			rscMgr.aniCharic.proc();
			if(rscMgr.aniCharic.isEnded()){
				charicAppear = false;
			}
		}
	}
	
	public void checkBalloonDelete(){
		balloonDelete();
	}
	
	/**
	 * Collects finished balloons first and removes them in a second loop, so the balloons list is
	 * never modified while it is being iterated.
	 */
	public void balloonDelete(){
		if(balloonsDelete == null){
			balloonsDelete = new ArrayList<Balloon>();
		}

		for(Balloon balloon : balloons){
			if(balloon.getState() == Balloon.BALLOON_NONE){
				balloonsDelete.add(balloon);	
			}
		}
		
		for(Balloon objBalloon : balloonsDelete){
			balloons.remove(objBalloon);			
		}
		
	}
	

	//양앞에 나오는 풍선.
	@Override
	public void render(Canvas canvas, int basex, int basey) {		
		// Balloons are drawn before the sheep, so the sheep body is painted over them.
		int dstx = ObsMgr.Screen.width / 2 + basex + sheepPosX;
		int dsty = ObsMgr.Screen.height / 2 + basey + sheepPosY + fixY;
		
		for(Balloon balloon : balloons){
			balloon.draw(canvas, dstx, dsty);
		}
		
		drawSheep(canvas,dstx,dsty);
	}

	//양 위에 나오는 풍선.
	@Override
	public void renderAfter(Canvas canvas, int basex, int basey) {
		// Only the screen centre is added here, because each balloon keeps hitX/hitY already
		// relative to the centre.
		int dstx = basex + ObsMgr.Screen.width / 2;
		int dsty = basey + ObsMgr.Screen.height / 2;
		
		for(Balloon balloon : balloons){
			balloon.drawAfter(canvas, dstx, dsty);
		}
		
		// The combo art is drawn whenever the player has the combo, not only while charicAppear is
		// set.
		if(isHaveCharic()){
			rscMgr.aniCharic.draw(canvas, dstx, dsty);			
		}
	}
	
	public void drawSheep(Canvas canvas,int dstx, int dsty){
		if(currAni != null){			
			currAni.draw(canvas, dstx, dsty);			
		}		
	}

	@Override
	public boolean onTouchDown(int tx, int ty) {
		super.onTouchDown(tx, ty);
		return isHit(tx, ty);
	}

	@Override
	public void actionByCharic() {

	}
	
	/**
	 * Each state change also picks and starts the matching animation: looping for appear and
	 * normal, one-shot for hit and out. Entering SHEEP_HIT is the only place life is decremented.
	 */
	private void setSheepState(int state){		
		sheepState = state;
		
		switch(sheepState){
		case SHEEP_NONE:
			break;
		case SHEEP_APPEAR:
			currAni = rscMgr.aniSheepNormal;
			currAni.start(true);
			break;
		case SHEEP_NORMAL:
			if(sheepLife >= 2){
				currAni = rscMgr.aniSheepNormal;
			}else{
				currAni = rscMgr.aniSheepDanger;
			}
			
			currAni.start(true);			
			break;
		case SHEEP_HIT:
			currAni = rscMgr.aniSheepHit;
			currAni.start(false);
			sheepLife--;
			break;
		case SHEEP_OUT:
			currAni = rscMgr.aniSheepRemove;
			currAni.start(false);
			break;
		}
	}

	public void bombByCharic() {
		// Ignored while the combo animation is running, so repeated taps don't report success
		// again or restart the timer.
		if( rscMgr.aniCharic.isRunning() == false ){
			//명중 시키면서 찬이 실행
			charicAppear = true;
			rscMgr.aniCharic.start(false);
			mgr.sucessAction();
			charicExecuteStartTime = timer.getCurrentTime();
			GameMgr.instance().getSoundMgr().playEffectSound(36);
		}
	}
	
	/**
	 * Builds every animation from the stage animation manager; the three pop animations load one
	 * resource as separate instances. clear() destroys them all and nulls the fields, after which
	 * the sheep must not be processed or drawn.
	 */
	public class RscMgr{
		public GAAni aniSheepNormal;
		public GAAni aniSheepHit;
		public GAAni aniSheepDanger;
		public GAAni aniSheepRemove;
		
		public GAAni aniBalloonLeft;
		public GAAni aniBalloonCenter;
		public GAAni aniBalloonRight;

		public GAAni aniBalloonHitLeft;
		public GAAni aniBalloonHitCenter;
		public GAAni aniBalloonHitRight;

		public GAAni aniCharic;
		
		public RscMgr(){
			GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
		
			aniSheepNormal = aniMgr.makeAnimation(R.raw.ani_sheep_01);
			aniSheepHit = aniMgr.makeAnimation(R.raw.ani_sheep_02);
			aniSheepDanger = aniMgr.makeAnimation(R.raw.ani_sheep_03);
			aniSheepRemove = aniMgr.makeAnimation(R.raw.ani_sheep_remove);
			
			aniBalloonLeft = aniMgr.makeAnimation(R.raw.ani_sheep_06); // 왼
			aniBalloonCenter = aniMgr.makeAnimation(R.raw.ani_sheep_07); // 중
			aniBalloonRight = aniMgr.makeAnimation(R.raw.ani_sheep_05); // 우
			
			aniBalloonHitLeft = aniMgr.makeAnimation(R.raw.ani_sheep_04);
			aniBalloonHitCenter = aniMgr.makeAnimation(R.raw.ani_sheep_04);
			aniBalloonHitRight = aniMgr.makeAnimation(R.raw.ani_sheep_04);

			aniCharic = aniMgr.makeAnimation(R.raw.ani_cha_shootmon);
		}

		public void clear(){
			GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
			
			aniMgr.destroyAnimation(aniSheepNormal);
			aniMgr.destroyAnimation(aniSheepHit);
			aniMgr.destroyAnimation(aniSheepDanger);
			aniMgr.destroyAnimation(aniSheepRemove);
			aniMgr.destroyAnimation(aniBalloonLeft);
			aniMgr.destroyAnimation(aniBalloonCenter);
			aniMgr.destroyAnimation(aniBalloonRight);
			aniMgr.destroyAnimation(aniBalloonHitLeft);
			aniMgr.destroyAnimation(aniBalloonHitCenter);
			aniMgr.destroyAnimation(aniBalloonHitRight);
			aniMgr.destroyAnimation(aniCharic);
			
			aniSheepNormal = null;
			aniSheepHit = null;
			aniSheepDanger = null;
			aniSheepRemove = null;
			aniBalloonLeft = null;
			aniBalloonCenter = null;
			aniBalloonRight = null;
			aniBalloonHitLeft = null;
			aniBalloonHitCenter = null;
			aniBalloonHitRight = null;
			aniCharic = null;
		}
		
	}


	/**
	 * One balloon slot. Its location fixes its art and offsets, and its state goes NORMAL, then
	 * HIT, then NONE, after which the sheep removes it.
	 */
	public class Balloon{
		public static final int BALLOON_NONE = 0;
		public static final int BALLOON_NORMAL = 1;
		public static final int BALLOON_HIT = 2;
		public static final int BALLOON_MOVE_POS = 10;
		
		private int loc;
		private int localPosY;
		private int localPosX;
		private int balloonState;
		private GAAni aniBalloon;
		private GAAni aniHit;
		
		private int hitX;
		private int hitY;
		
		private int hitPosX;
		private int hitPosY;
		
		
		
		public int getLocation(){
			return loc;
		}
		
		public int getState() {
			return balloonState;
		}
		
		public int getLocalPosX() {
			return localPosX;
		}
		
		public int getLocalPosY() {
			return localPosY;
		}
		
		/**
		 * Expects coordinates already converted to the balloon's local frame, unlike isHit, which
		 * converts raw touch coordinates itself.
		 */
		public boolean isValidPixel(int x, int y){
			if(aniBalloon != null && aniBalloon.isEnded() == false){
				if(aniBalloon.isValidPixel(x, y)){
					return true;
				}
			}			
			
			return false;
		}

		public boolean isHit(int x, int y){			
			int dstx = x - (ObsMgr.Screen.width / 2 + sheepPosX + localPosX);
			int dsty = y - (ObsMgr.Screen.height / 2 + sheepPosY + fixY + localPosY);			

			if(aniBalloon != null && aniBalloon.isEnded() == false){								
				if(aniBalloon.isValidPixel(dstx, dsty)){
					//콤비 발동
					if(isHaveCharic()){
						bombByCharic();
					}else{	
						hit();
						
						// Stores the touch point relative to the screen centre, so the pop effect
						// plays where the finger was.
						hitX = x - ObsMgr.Screen.width /2;
						hitY = y - ObsMgr.Screen.height /2;
					}
					
					return true;
				}
			}
			return false;
		}
		
		public Balloon(int location) {
			loc = location;
		}
		
		public void onAppear(){
			balloonState = Balloon.BALLOON_NORMAL;

			switch(loc){
				case BALLOON_LEFT:
					aniBalloon = rscMgr.aniBalloonLeft;
					aniHit =  rscMgr.aniBalloonHitLeft;
					
					localPosX = 20;
					localPosY = 20;
					
					hitPosX = -150;
					hitPosY = -10;
					
					break;
				case BALLOON_RIGHT:
					aniBalloon = rscMgr.aniBalloonRight;
					aniHit = rscMgr.aniBalloonHitRight;
					
					localPosX = -20;
					localPosY = 20;
					
					hitPosX = 170;					
					hitPosY = -20;
					break;
				case BALLOON_CENTER:
					aniBalloon = rscMgr.aniBalloonCenter;
					aniHit = rscMgr.aniBalloonHitCenter;
					
					localPosX = 0;
					localPosY = -20;

					hitPosX = 20;
					hitPosY = -90;
					break;
			}
			
			// Pop position for a forced clear, relative to the sheep. For the left slot: -150+20 =
			// -130 and -10+20 = 10.
			hitPosX += localPosX;
			hitPosY += localPosY;
			
			hitX = 0;
			hitY = 0;
			
			aniBalloon.start(true);
		}

		public void clearAbnormalStatus() {
			hit();
			hitX = hitPosX;
			hitY = hitPosY;
			
			// Adds the sheep's current offset and fixY, because drawAfter adds only the screen
			// centre.
			hitX = hitPosX + sheepPosX;
			hitY = hitPosY + sheepPosY + fixY;
		}
		
		public void proc(){
			switch(balloonState){
			case BALLOON_NORMAL:
				aniBalloon.proc();
				break;
			case BALLOON_HIT:
				aniHit.proc();
				// Once the one-shot pop ends, the balloon becomes NONE and the next balloonDelete
				// removes it.
				if(aniHit.isEnded()){
					balloonState = BALLOON_NONE;
				}
				break;
			}
		}

		private void hit(){
			// Only a normal balloon can be hit, so each balloon costs the sheep at most one life.
			if(balloonState == BALLOON_NORMAL){
				balloonState = BALLOON_HIT;
				aniHit.start(false);
				GameMgr.instance().getSoundMgr().playEffectSound(52);
				
				setSheepState(SHEEP_HIT);
			}
		}

		public void hitByCharic(){
			if(balloonState == BALLOON_NORMAL){
				balloonState = BALLOON_HIT;
			}
		}

		public void draw(Canvas canvas, int dstx, int dsty){
			if(balloonState != Balloon.BALLOON_NONE && aniBalloon != null 
					&& aniBalloon.isEnded() == false){
				aniBalloon.draw(canvas, dstx + localPosX, dsty + localPosY);
			}	
		}

		public void drawAfter(Canvas canvas, int dstx, int dsty){
			// Draws the pop animation at the stored hit point in any state other than NONE.
			if(balloonState != Balloon.BALLOON_NONE){
				aniHit.draw(canvas, dstx + hitX, dsty + hitY);
			}	
		}
	}

}
