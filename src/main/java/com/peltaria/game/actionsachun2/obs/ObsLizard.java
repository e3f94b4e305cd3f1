/*
 * Runs the lizard obstacle: a group of lizards that crawl diagonally past the screen edges, each
 * flipping its left/right heading whenever it passes the off-screen limits, until the player
 * removes it. Each Lizard is a small state machine driven by proc(). It waits out a start delay,
 * moves slowly, plays an attack animation when a swipe crosses its cut line, dashes briefly, then
 * either moves slowly with one fewer life or ends. Touch events fan out from the outer object to
 * every Lizard, and ended lizards are gathered in a second list and removed after iteration. When
 * isHaveCharic() is true, a cut or tap starts a shared light animation instead, and 630 ms later
 * every lizard is cleared at once.
 */
package com.peltaria.game.actionsachun2.obs;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.galib.util.GAGeometry;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

import java.util.ArrayList;

public class ObsLizard extends ObsBase {
	
	
	
	
	/**
	 * One crawling lizard with three lives. The outer object creates it and calls onAppear(dir)
	 * once, then proc, render and the touch handlers on every outer call, and finally onDisappear
	 * once isEnd() is true.
	 */
	public class Lizard{
 
		
		private static final int ANI_MOVE = 0;
		private static final int ANI_ATTACK = 1;
		private static final int ANI_SHOCK = 2;
		
		/**
		 * Direction values double as indexes: creatLizerd shuffles the values 0..3 and passes them
		 * straight to onAppear.
		 */
		private static final int DIR_TOP_LEFT = 0;
		private static final int DIR_TOP_RIGHT = 1;
		private static final int DIR_BOTTOM_LEFT = 2;
		private static final int DIR_BOTTOM_RIGHT = 3;
		
		private final static int STATE_NONE = 0;
		private final static int STATE_MOVE = 1;
		private final static int STATE_DRAG_ATTACK = 2;
		private final static int STATE_CHARIC_SHOCK = 3;
		private final static int STATE_FAST_MOVE = 4;
		
		/**
		 * Off-screen bounds. A lizard reaches its goal only when both x and y have passed the
		 * limits on the side it is heading toward (see isGoalCheck).
		 */
		private final static int MOVE_LIMIT_LEFT = -200;
		private final static int MOVE_LIMIT_RIGHT = 680;
		private final static int MOVE_LIMIT_TOP = -200;
		private final static int MOVE_LIMIT_BOTTOM = 704;
		
		private int state;
		private int direction;
		private int posX;
		private int posY;
		private int speed_x;
		private int speed_y;
		/**
		 * Time of the last accepted cut. While it is non-zero checkCut ignores swipes, and proc
		 * resets it to 0 once more than 100 ms have passed.
		 */
		private long startInputTime;
		/**
		 * The pair -1,-1 means no previous touch point yet, so onTouchMove only seeds these fields
		 * instead of testing a cut.
		 */
		private int touchPrevX;
		private int touchPrevY;
		/**
		 * One animation per remaining life, indexed by 3 - lifeCount: index 0 is for a full-life
		 * lizard and index 2 for its last life.
		 */
		private GAAni aniMoveTopLeft[] = new GAAni[3];
		private GAAni aniAttackTopLeft[] = new GAAni[3];
		private GAAni aniMoveTopRight[] = new GAAni[3];
		private GAAni aniAttackTopRight[] = new GAAni[3];
		private GAAni aniMoveBottomLeft[] = new GAAni[3];
		private GAAni aniAttackBottomLeft[] = new GAAni[3];
		private GAAni aniMoveBottomRight[] = new GAAni[3];
		private GAAni aniAttackBottomRight[] = new GAAni[3];
		
		private GAAni aniShockTopLeft;
		private GAAni aniShockTopRight;
		private GAAni aniShockBottomLeft;
		private GAAni aniShockBottomRight;
		
		
		private GAAni currAni;
		private boolean endFlag;
		private int lifeCount;
		/**
		 * Cut segment in coordinates relative to posX/posY, set per direction by setCutField; a
		 * swipe must cross it to count as a hit.
		 */
		private GAGeometry.GALine cutCheckLine = new GAGeometry.GALine();
		private boolean cutLine;
		/**
		 * Appearance delay. startObjTime is zeroed once movement begins, so the delay runs only
		 * once per onAppear.
		 */
		private long startObjTime;
		private long startTermTime;
		private long fastSpeedStartTime;
		private long fastSpeedDurationTime;
		
		
		public Lizard(){
			stateInit();
		}
		
		/**
		 * Each heading gets a diagonal segment spanning 135 pixels on each axis, parallel to the
		 * direction of travel. For example, TOP_LEFT runs from (-25,-25) to (110,110). It must be
		 * re-run whenever direction changes, as goalRefresh does.
		 */
		private void setCutField(){
			switch(direction){
			case DIR_TOP_LEFT:
				cutCheckLine.x1 = -25;
				cutCheckLine.y1 = -25;
				cutCheckLine.x2 = 110;
				cutCheckLine.y2 = 110;
				break;
			case DIR_TOP_RIGHT:
				cutCheckLine.x1 = 25;
				cutCheckLine.y1 = -25;
				cutCheckLine.x2 = -110;
				cutCheckLine.y2 = 110;
				break;
			case DIR_BOTTOM_LEFT:
				cutCheckLine.x1 = -25;
				cutCheckLine.y1 = 25;
				cutCheckLine.x2 = 110;
				cutCheckLine.y2 = -110;
				break;
			case DIR_BOTTOM_RIGHT:
				cutCheckLine.x1 = 25;
				cutCheckLine.y1 = 25;
				cutCheckLine.x2 = -110;
				cutCheckLine.y2 = -110;
				break;
			}
		}
		
		public int getDirection(){
			return direction;
		}
		
		public int getState(){
			return state;
		}
		
		public void stateInit(){
			state = STATE_NONE;
		}
		
		/**
		 * Marks the lizard for removal by the outer proc and adds to the mission count.
		 */
		public void end(){
			endFlag = true;
			addMissionCount();
		}
		
		public boolean isEnd(){
			return endFlag;
		}
		
		/**
		 * Destroys only the animation pair that onAppear loaded for this lizard's top or bottom
		 * group. Left versus right does not matter here, because goalRefresh only swaps left and
		 * right, never top and bottom. All references are then nulled, so setCurrAni must not run
		 * afterwards.
		 */
		public void clear(){
			switch(direction){
			case DIR_TOP_LEFT:
			case DIR_TOP_RIGHT:
				for(int i=0; i<3; i++){
					aniMoveTopLeft[i].destroy();
					aniAttackTopLeft[i].destroy();
					aniMoveTopRight[i].destroy();
					aniAttackTopRight[i].destroy();
				}
				aniShockTopLeft.destroy();
				aniShockTopRight.destroy();
				break;
			case DIR_BOTTOM_LEFT:
			case DIR_BOTTOM_RIGHT:
				for(int i=0; i<3; i++){
					aniMoveBottomLeft[i].destroy();
					aniAttackBottomLeft[i].destroy();
					aniMoveBottomRight[i].destroy();
					aniAttackBottomRight[i].destroy();
				}
				aniShockBottomLeft.destroy();
				aniShockBottomRight.destroy();
				break;
			}
			for(int i=0; i<3; i++){
				aniMoveTopLeft[i] = null;
				aniMoveTopRight[i] = null;
				aniMoveBottomLeft[i] = null;
				aniMoveBottomRight[i] = null;
				aniAttackTopLeft[i] = null;
				aniAttackTopRight[i] = null;
				aniAttackBottomLeft[i] = null;
				aniAttackBottomRight[i] = null;
			}
			aniShockTopLeft = null;
			aniShockTopRight = null;
			aniShockBottomLeft = null;
			aniShockBottomRight = null;
		}
		
		public boolean isPlay(){
			return state != STATE_NONE;
		}
		
		/**
		 * Sets up a fresh lizard with three lives. It loads both mirror variants for its top or
		 * bottom group, places the lizard at its starting corner, sets speed 2 per axis with signs
		 * taken from the heading, and selects the full-life move animation. It stays in
		 * STATE_NONE, neither drawn nor hit-testable, until proc sees that 1000 ms have passed.
		 */
		public void onAppear(int dir){
			direction = dir;
			endFlag = false;
			lifeCount = 3;
			currAni = null;
			GAAniMgr rscMgr = StageIngameMgr.instance().getAniMgr();
			switch(direction){
			case DIR_TOP_LEFT:
			case DIR_TOP_RIGHT:
				aniMoveTopLeft[0] = rscMgr.makeAnimation(R.raw.ani_obs_lizard_move_bottom_01);
				aniMoveTopLeft[1] = rscMgr.makeAnimation(R.raw.ani_obs_lizard_move_bottom_02);
				aniMoveTopLeft[2] = rscMgr.makeAnimation(R.raw.ani_obs_lizard_move_bottom_03);
				aniAttackTopLeft[0] = rscMgr.makeAnimation(R.raw.ani_obs_lizard_remove_bottom_01);
				aniAttackTopLeft[1] = rscMgr.makeAnimation(R.raw.ani_obs_lizard_remove_bottom_02);
				aniAttackTopLeft[2] = rscMgr.makeAnimation(R.raw.ani_obs_lizard_remove_bottom_03);
				aniMoveTopRight[0] = rscMgr.makeAnimation(R.raw.ani_mirror_obs_lizard_move_bottom_01);
				aniMoveTopRight[1] = rscMgr.makeAnimation(R.raw.ani_mirror_obs_lizard_move_bottom_02);
				aniMoveTopRight[2] = rscMgr.makeAnimation(R.raw.ani_mirror_obs_lizard_move_bottom_03);
				aniAttackTopRight[0] = rscMgr.makeAnimation(R.raw.ani_mirror_obs_lizard_remove_bottom_01);
				aniAttackTopRight[1] = rscMgr.makeAnimation(R.raw.ani_mirror_obs_lizard_remove_bottom_02);
				aniAttackTopRight[2] = rscMgr.makeAnimation(R.raw.ani_mirror_obs_lizard_remove_bottom_03);
				aniShockTopLeft = rscMgr.makeAnimation(R.raw.ani_cha_remove_bottom);
				aniShockTopRight = rscMgr.makeAnimation(R.raw.ani_mirror_cha_remove_bottom);
				break;
			case DIR_BOTTOM_LEFT:
			case DIR_BOTTOM_RIGHT:
				aniMoveBottomLeft[0] = rscMgr.makeAnimation(R.raw.ani_obs_lizard_move_top_01);
				aniMoveBottomLeft[1] = rscMgr.makeAnimation(R.raw.ani_obs_lizard_move_top_02);
				aniMoveBottomLeft[2] = rscMgr.makeAnimation(R.raw.ani_obs_lizard_move_top_03);
				aniAttackBottomLeft[0] = rscMgr.makeAnimation(R.raw.ani_obs_lizard_remove_top_01);
				aniAttackBottomLeft[1] = rscMgr.makeAnimation(R.raw.ani_obs_lizard_remove_top_02);
				aniAttackBottomLeft[2] = rscMgr.makeAnimation(R.raw.ani_obs_lizard_remove_top_03);
				aniMoveBottomRight[0] = rscMgr.makeAnimation(R.raw.ani_mirror_obs_lizard_move_top_01);
				aniMoveBottomRight[1] = rscMgr.makeAnimation(R.raw.ani_mirror_obs_lizard_move_top_02);
				aniMoveBottomRight[2] = rscMgr.makeAnimation(R.raw.ani_mirror_obs_lizard_move_top_03);
				aniAttackBottomRight[0] = rscMgr.makeAnimation(R.raw.ani_mirror_obs_lizard_remove_top_01);
				aniAttackBottomRight[1] = rscMgr.makeAnimation(R.raw.ani_mirror_obs_lizard_remove_top_02);
				aniAttackBottomRight[2] = rscMgr.makeAnimation(R.raw.ani_mirror_obs_lizard_remove_top_03);
				aniShockBottomLeft = rscMgr.makeAnimation(R.raw.ani_cha_remove_top);
				aniShockBottomRight = rscMgr.makeAnimation(R.raw.ani_mirror_cha_remove_top);
				break;
			}
			setStartPosition(direction);
			speed_x = setSpeedX(direction, 2);
			speed_y = setSpeedY(direction, 2);
			touchPrevX = -1;
			touchPrevY = -1;
			setCutField();	
			setCurrAni(ANI_MOVE, direction, lifeCount);
			
			startObjTime = timer.getCurrentTime();
			startTermTime = 1000;
			
		}
		/**
		 * Stops the current animation before clear() destroys it. currAni is always set here
		 * because onAppear selected a move animation for life 3.
		 */
		public void onDisappear(){
			currAni.stop();
			clear();
		}
		
		/**
		 * Forces the lizard out: it plays the last-life attack animation (life 1 maps to index 2)
		 * and zeroes lifeCount. When that animation ends, proc therefore calls end() instead of
		 * starting another slow walk.
		 */
		public void clearAbnormalStatus(){
			state = STATE_DRAG_ATTACK;
			setCurrAni(ANI_ATTACK, direction, 1);
			lifeCount = 0;
			currAni.start(false);
			fastSpeedDurationTime = 1200;
			mgr.sucessAction();
		}
		
		/**
		 * Same as clearAbnormalStatus, but with the shock animation and STATE_CHARIC_SHOCK. proc
		 * has no case for that state, so the lizard just waits until the animation ends and the
		 * check after the switch ends it.
		 */
		public void clearCharicStatus(){
			state = STATE_CHARIC_SHOCK;
			setCurrAni(ANI_SHOCK, direction, 1);
			lifeCount = 0;
			currAni.start(false);
			fastSpeedDurationTime = 1200;
			mgr.sucessAction();
		}
		
		/**
		 * Handles an accepted cut. With the charic held it starts the shared light animation and
		 * leaves the lizard unhurt; otherwise it plays the attack animation for the current life
		 * and then decrements it. Example: at lifeCount 3 the attack uses index 0 and life drops
		 * to 2, so the next move animation uses index 1. A lizard with no life left ignores cuts.
		 */
		private void onCutAttack() {
			if(isHaveCharic()){
				shockByCharic();
			}else{
				if(lifeCount > 0 ){
					state = STATE_DRAG_ATTACK;
					setCurrAni(ANI_ATTACK, direction, lifeCount);
					--lifeCount;
					GameMgr.instance().getSoundMgr().playEffectSound(53);
					currAni.start(false);
					fastSpeedDurationTime = 1200;
					mgr.sucessAction();
				}
			}
		}
		
		public void proc(){
			if(state == STATE_NONE ){
				// After the appearance delay the move animation starts and the lizard begins to
				// move.
				if(startObjTime != 0){
					long currTime = timer.getCurrentTime();
					if(currTime >= (startObjTime + startTermTime)){						
						currAni.start(true);
						state = STATE_MOVE;
						startObjTime = 0;
						startTermTime = 0;
					}
				}
			}else{
				if(currAni != null){
					currAni.proc();
				}
				// Ends the 100 ms window in which checkCut ignores further swipes.
				if(startInputTime != 0){
					long currTime = timer.getCurrentTime();
					if(currTime > startInputTime + 100){
						startInputTime = 0;
					}
				}
				switch(state){

				case STATE_MOVE:
					
					posX += speed_x;
					posY += speed_y;
					goalRefresh();
					break;
					
				// Once the attack animation finishes, the lizard dashes at speed 10. With
				// lifeCount 0, setCurrAni selects nothing, so the finished attack animation stays
				// current and the end check below removes the lizard in this same call.
				case STATE_DRAG_ATTACK:
					if(currAni.isEnded()){
						state = STATE_FAST_MOVE;
						speed_x = setSpeedX(direction, 10);
						speed_y = setSpeedY(direction, 10);
						setCurrAni(ANI_MOVE, direction, lifeCount);
						fastSpeedStartTime = timer.getCurrentTime();
					}
					break;

				// The dash lasts fastSpeedDurationTime (1200 ms). Speed then returns to 2 with
				// signs recomputed from direction, which stays consistent with any flip
				// goalRefresh made during the dash.
				case STATE_FAST_MOVE:
					posX += speed_x;
					posY += speed_y;
					goalRefresh();
					if(timer.getCurrentTime() >= fastSpeedStartTime+fastSpeedDurationTime){
						currAni.stop();	
						speed_x = setSpeedX(direction, 2);
						speed_y = setSpeedY(direction, 2);
						setCurrAni(ANI_MOVE, direction, lifeCount);
						state = STATE_MOVE;
					}
					break;
				}
				
							
				// Ends the lizard only once its current animation has played out with no lives
				// left. This covers the attack, clearAbnormalStatus and shock paths alike.
				if(currAni.isEnded() && lifeCount <= 0){
					end();
				}
			}
		}
		
		public void render(Canvas canvas, int basex, int basey){
			if(state != STATE_NONE && currAni != null){
				currAni.draw(canvas, posX+basex, posY+basey);
			}
		}
		
		/**
		 * Only a lizard in STATE_MOVE counts as hit; the point is converted into the animation's
		 * own coordinates by subtracting posX/posY.
		 */
		public boolean checkValid(int tx, int ty){
			return ( state == STATE_MOVE && currAni != null && !currAni.isEnded() && currAni.isValidPixel(tx-posX, ty-posY) );
		}
		
		/**
		 * Tapping a moving lizard while the charic is held starts the light animation. Any lizard
		 * past its delay records the tap as the start point for the next cut test.
		 */
		public boolean onTouchDown(int tx, int ty){
			boolean processed = false;
			if(isHaveCharic() && checkValid(tx, ty)){
				shockByCharic();
			}
			if(state == STATE_NONE){
				processed = false;
			} else {
				processed = true;
				touchPrevX = tx;
				touchPrevY = ty;
			}
			return processed;
		}
		
		/**
		 * Each move is tested as a segment from the previous point to the new one. The previous
		 * point advances only while drag is set; with drag clear the start point stays where it
		 * was.
		 */
		public boolean onTouchMove(int tx, int ty){
			boolean processed = false;
			if(state == STATE_NONE) return false;
			if(touchPrevX < 0 && touchPrevY < 0)
			{
				touchPrevX = tx;
				touchPrevY = ty;
			} else {
				if(drag)
				{
					checkCut(tx, ty, touchPrevX, touchPrevY);
					touchPrevX = tx;
					touchPrevY = ty;
				}
				processed = true;
			}
			return processed;
		}
		
		private static final int DISTANT_MINIMUM_LIMIT_X = 10;
		private static final int DISTANT_MINIMUM_LIMIT_Y = 10;
		private static final int DISTANT_MINIMUM_LIMIT = 5;
		
		/**
		 * Registers a cut when the swipe segment crosses the cut segment and is long enough. A
		 * purely horizontal or purely vertical stroke needs at least 10 pixels; a slanted one
		 * needs at least 5 on both axes. Example: (100,100) to (106,103) is rejected because 3 <
		 * 5, while (100,100) to (106,105) passes. The return value is always false; the effect
		 * comes through onCutAttack.
		 */
		public boolean checkCut(int x1, int y1, int x2, int y2){
			// For 100 ms after an accepted cut, one swipe spanning several move events cannot hit
			// again.
			if( startInputTime == 0){
				int standardX1 = posX + cutCheckLine.x1;
				int standardY1 = posY + cutCheckLine.y1;
				int standardX2 = posX + cutCheckLine.x2;
				int standardY2 = posY + cutCheckLine.y2;
				if(!cutLine){
					if(GAGeometry.isCross(x1, y1, x2, y2, standardX1, standardY1, standardX2, standardY2)){
						int distantX = Math.abs(x1 - x2);
						int distantY = Math.abs(y1 - y2);
						if((distantX >= DISTANT_MINIMUM_LIMIT_X && distantY == 0) ||
						   (distantX == 0 && distantY >= DISTANT_MINIMUM_LIMIT_Y) ||
						   (distantX >= DISTANT_MINIMUM_LIMIT && distantY >= DISTANT_MINIMUM_LIMIT)){
							startInputTime = timer.getCurrentTime();
							onCutAttack();
						}
						
					}
				}
			}
			
			
			return false;
		}
		
		/**
		 * Only reports whether the lizard has started; it changes no state.
		 */
		public boolean onTouchUP(int tx, int ty){
			boolean processed = true;
			if(state == STATE_NONE) processed = false;
			return processed;
		}
		
		/**
		 * True once both coordinates are past the limits on the heading's sides; for example,
		 * TOP_LEFT needs posX <= -200 and posY <= -200.
		 */
		public boolean isGoalCheck(){
			boolean result = false;
			
			switch(direction){
			case DIR_TOP_LEFT:
				if(posX <= MOVE_LIMIT_LEFT && posY <= MOVE_LIMIT_TOP){
					result = true;
				}
				break;
			case DIR_TOP_RIGHT:
				if(posX >= MOVE_LIMIT_RIGHT && posY <= MOVE_LIMIT_TOP){
					result = true;
				}
				break;
			case DIR_BOTTOM_LEFT:
				if(posX <= MOVE_LIMIT_LEFT && posY >= MOVE_LIMIT_BOTTOM){
					result = true;
				}
				break;
			case DIR_BOTTOM_RIGHT:
				if(posX >= MOVE_LIMIT_RIGHT && posY >= MOVE_LIMIT_BOTTOM){
					result = true;
				}
				break;
			}
			 
			return result;
		}
		
		/**
		 * At the goal the lizard flips left/right, keeps its vertical sign and restarts from the
		 * other corner of the edge it started from. Example: a TOP_LEFT lizard past (-200,-200)
		 * becomes TOP_RIGHT and restarts at (0, screen height). speed_x is negated rather than
		 * recomputed, so a dash keeps its speed of 10.
		 */
		public void goalRefresh(){
			if(isGoalCheck()){
				
				switch(direction){
				case DIR_TOP_LEFT:
					direction = DIR_TOP_RIGHT;
					break;
				case DIR_TOP_RIGHT:
					direction = DIR_TOP_LEFT;
					break;
				case DIR_BOTTOM_LEFT:
					direction = DIR_BOTTOM_RIGHT;
					break;
				case DIR_BOTTOM_RIGHT:
					direction = DIR_BOTTOM_LEFT;
					break;
				}				
				
				speed_x = -speed_x;
				setStartPosition(direction);
				setCurrAni(ANI_MOVE, direction, lifeCount);
				setCutField();
				
			}
			
		}
		
		/**
		 * The start corner is opposite the heading: TOP_* lizards start at y = screen height and
		 * move up, and *_LEFT ones start at x = screen width and move left.
		 */
		private void setStartPosition(int direction){
			switch(direction){
			case DIR_TOP_LEFT:
				posX = ObsMgr.Screen.width;
				posY = ObsMgr.Screen.height;
				break;
			case DIR_TOP_RIGHT:
				posX = 0;
				posY = ObsMgr.Screen.height;
				break;
			case DIR_BOTTOM_LEFT:
				posX = ObsMgr.Screen.width;
				posY = 0;
				break;
			case DIR_BOTTOM_RIGHT:
				posX = 0;
				posY = 0;
				break;
			}
		}
		
		/**
		 * Only computes the value, which callers assign: LEFT headings get the speed negated, so
		 * (DIR_TOP_LEFT, 2) gives -2 and (DIR_TOP_RIGHT, 2) gives 2.
		 */
		private int setSpeedX(int direction, int speed){
			switch(direction){
			case DIR_TOP_LEFT:
			case DIR_BOTTOM_LEFT:
				speed = - speed;
				break;
			}
			return speed;
		}
		
		/**
		 * TOP headings get the speed negated, so (DIR_TOP_LEFT, 10) gives -10 and
		 * (DIR_BOTTOM_LEFT, 10) gives 10.
		 */
		private int setSpeedY(int direction, int speed){
			switch(direction){
			case DIR_TOP_LEFT:
			case DIR_TOP_RIGHT:
				speed = - speed;
				break;
			}
			return speed;
		}
		
		/**
		 * Picks and starts the animation for a type, heading and life, using index = 3 - life so
		 * that lives 3, 2, 1 map to 0, 1, 2. For life 0 or less nothing changes and currAni keeps
		 * its previous animation. Move animations start with start(true), attack and shock with
		 * start(false), and the shock animation ignores the index.
		 */
		private void setCurrAni(int aniType, int direction, int life){
			int index = 3 - life;
			if(life > 0){

				
				switch(aniType){
				case ANI_MOVE:
					switch(direction){
					case DIR_TOP_LEFT:
						currAni = aniMoveTopLeft[index];
						break;
					case DIR_TOP_RIGHT:
						currAni = aniMoveTopRight[index];
						break;
					case DIR_BOTTOM_LEFT:
						currAni = aniMoveBottomLeft[index];
						break;
					case DIR_BOTTOM_RIGHT:
						currAni = aniMoveBottomRight[index];
						break;
					}
					currAni.start(true);
					break;
				case ANI_ATTACK:
					switch(direction){
					case DIR_TOP_LEFT:
						currAni = aniAttackTopLeft[index];
						break;
					case DIR_TOP_RIGHT:
						currAni = aniAttackTopRight[index];
						break;
					case DIR_BOTTOM_LEFT:
						currAni = aniAttackBottomLeft[index];
						break;
					case DIR_BOTTOM_RIGHT:
						currAni = aniAttackBottomRight[index];
						break;
					}
					currAni.start(false);
					break;
					
				case ANI_SHOCK:
					switch(direction){
					case DIR_TOP_LEFT:
						currAni = aniShockTopLeft;
						break;
					case DIR_TOP_RIGHT:
						currAni = aniShockTopRight;
						break;
					case DIR_BOTTOM_LEFT:
						currAni = aniShockBottomLeft;
						break;
					case DIR_BOTTOM_RIGHT:
						currAni = aniShockBottomRight;
						break;
					}
					currAni.start(false);
					break;
				}
				
			}
		}
	}
	
	
	
	/**
	 * Holds the shared light animation played when the charic fires; it is created with the
	 * obstacle and destroyed in clear().
	 */
	public class RscMgr{
	  
		public GAAni aniCharic;
		
		public RscMgr(){
			GAAniMgr rscMgr = StageIngameMgr.instance().getAniMgr();
			aniCharic = rscMgr.makeAnimation(R.raw.ani_cha_light);
		}
		
		public void clear(){
			aniCharic.destroy();
			aniCharic = null;
		}
 
	}
	
	
	
	private RscMgr rscMgr;
	/**
	 * True while proc should advance the light animation; it is reset when that animation ends.
	 */
	private boolean charicAppear;
	
	private ArrayList<Lizard> lizards = null;
	/**
	 * Scratch list of lizards to remove, so lizards is never modified while it is being iterated.
	 */
	private ArrayList<Lizard> zombies = null;
	
	/**
	 * Time shockByCharic started the light animation, with 0 meaning none pending; proc clears all
	 * lizards 630 ms after it.
	 */
	private long charicExecuteStartTime = 0;
	
	public ObsLizard(ObsMgr parentMgr, int hierarchy) {
		super(parentMgr, hierarchy);
		if(lizards == null) lizards = new ArrayList<ObsLizard.Lizard>();
		if(zombies == null) zombies = new ArrayList<ObsLizard.Lizard>();
		rscMgr = new RscMgr();
	}

	@Override
	public int getType() {
		return 3;
	}

	/**
	 * Queries the manager with the same value getType returns.
	 */
	@Override
	public boolean isHaveCharic(){
		return mgr.isHaveCharic(3);
	}
	
	/**
	 * True when no moving lizard has a hit pixel at the point; the loop stops at the first hit.
	 */
	@Override
	public boolean isNotValidPixel(int tx, int ty){
		boolean result = true;
		for(Lizard lizard : lizards){
			if(lizard.checkValid(tx, ty)){
				result = false;
				break;
			}
		}
		return result;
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
	public void onAppear(){
		super.onAppear();
		// Each appearance starts with two lizards on two different headings.
		int lizardNumber = 2;
		creatLizerd(lizardNumber);
	}
	
	/**
	 * Fills 0..3, swaps each slot with one of slots 0..2 (nextInt(3)) and gives the first
	 * creatLizardNumber entries to new lizards. Lizards from one call therefore never share a
	 * heading, and creatLizardNumber must be at most 4.
	 */
	private void creatLizerd(int creatLizardNumber){
		int lizardsDirection[] = new int[4];
		
		for( int i=0; i<4; ++i){
			lizardsDirection[i] = i;
		}
		
		for( int i=0; i<4; ++i ){
			int indexShuffle = random.nextInt(3); 
			int temp = lizardsDirection[i];				
			lizardsDirection[i] = lizardsDirection[indexShuffle];
			lizardsDirection[indexShuffle] = temp;			
		}
		
		for(int i=0; i<creatLizardNumber; ++i){
			Lizard lizard = new Lizard();
			lizards.add(lizard);
			lizard.onAppear(lizardsDirection[i]);
		}		
	}

	@Override
	public boolean canReappear() {
		return lizards.size() < 4;
	}

	@Override
	public void onReappear() {
		super.onAppear();
		if(lizards.size() < 4){
			// Adds from 1 to 3 - size lizards. With one lizard left, nextInt(3) gives 0..2, so 1
			// or 2 are added; with three left, nextInt(1) is 0, the floor raises it to 1, and the
			// count reaches 4. Headings may repeat those already on screen.
			int lizardNumber =random.nextInt( 4-lizards.size() );
			lizardNumber = lizardNumber > 0 ? lizardNumber : 1;
			creatLizerd(lizardNumber);			
		}
	}
	
	@Override
	public void clearAbnormalStatus(){
		for(Lizard lizard : lizards){
			lizard.clearAbnormalStatus();
		}
	}
	
	public void clearCharicStatus(){
		for(Lizard lizard : lizards){
			lizard.clearCharicStatus();
		}
	}

	@Override
	public void onDisappear(){
		super.onDisappear();
	}
	
	@Override
	protected void onAddMissionCountCommon() {
	}

	/**
	 * Releases the light animation, then stops and destroys every lizard through the zombies list.
	 * Both lists are set to null, so proc, render and the touch handlers must not run after
	 * clear(). With no lizards the early return keeps both lists.
	 */
	@Override
	public void clear() {
		
		if(rscMgr.aniCharic != null) rscMgr.clear();
		
		if(lizards.isEmpty()) return;
		
		for(Lizard lizard : lizards){
			zombies.add(lizard);
		}
		
		for(Lizard zombie : zombies){
			zombie.onDisappear();
			lizards.remove(zombie);
		}
		lizards.clear();
		zombies.clear();
		
		lizards = null;
		zombies = null;
	}

	@Override
	public void proc() {
		
		// 630 ms after the charic fired, every lizard switches to the shock animation with no life
		// left, so each ends as soon as that animation finishes.
		if( charicExecuteStartTime != 0 && timer.getCurrentTime() - charicExecuteStartTime > 630 ){	
			GameMgr.instance().getSoundMgr().playEffectSound(40);
			clearCharicStatus();
			charicExecuteStartTime = 0;
		}
				
		// Ended lizards are only collected here; removing them inside this for-each over an
		// ArrayList would throw ConcurrentModificationException.
		for(Lizard lizard : lizards){
			lizard.proc();
			if(lizard.isEnd()){
				zombies.add(lizard);
			}
		}
		
		for(Lizard zombie : zombies){
			zombie.onDisappear();
			lizards.remove(zombie);
		}
		zombies.clear();
		
		// The obstacle disappears once every lizard has been removed.
		if(lizards.isEmpty()){
			onDisappear();
		}
		
		// Advances the light animation only while charicAppear is set.
		if(charicAppear){
			rscMgr.aniCharic.proc();
			if(rscMgr.aniCharic.isEnded()){
				charicAppear = false;
			}
		}
	}
	
	/**
	 * Reached from any lizard's cut or tap. The isRunning check makes calls while the light
	 * animation plays do nothing, so one activation gives one success, one sound and one timed
	 * clear.
	 */
	public void shockByCharic(){
		if(!rscMgr.aniCharic.isRunning()){
			charicAppear = true;
			rscMgr.aniCharic.start(false);
			mgr.sucessAction();
			GameMgr.instance().getSoundMgr().playEffectSound(62);
			charicExecuteStartTime = timer.getCurrentTime();
		}
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		for(Lizard lizard : lizards){
			lizard.render(canvas, basex, basey);
		}
	}
	
	@Override
	public void renderAfter(Canvas canvas, int basex, int basey) {
		// The light animation is drawn after the lizards, centred on the screen, whenever the
		// charic is held.
		int dstx = basex + ObsMgr.Screen.width/2;
		int dsty = basey + ObsMgr.Screen.height/2;
		
		if(isHaveCharic()){
			rscMgr.aniCharic.draw(canvas, dstx, dsty);
		}

	}

	@Override
	public boolean onTouchDown(int tx, int ty){
		super.onTouchDown(tx, ty);
		
		for(Lizard lizard : lizards){
			lizard.onTouchDown(tx, ty);
		}
		return true;
	}
	
	@Override
	public boolean onTouchMove(int tx, int ty) {
		for(Lizard lizard : lizards){
			lizard.onTouchMove(tx, ty);
		}
		return true;
	}

	/**
	 * Returns true when the release point is not on a moving lizard.
	 */
	@Override
	public boolean onTouchUp(int tx, int ty) {
		super.onTouchUp(tx, ty);
		return isNotValidPixel(tx, ty);
	}

	
	
}
