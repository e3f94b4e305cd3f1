/*
 * Runs an obstacle made of four Flower objects, one per screen location: top-left, top-right,
 * bottom-left and bottom-right. onAppear and onReappear bring up to two free slots to life. Each
 * flower then needs three cuts, and a cut is a drag whose segments cross both the top and bottom
 * edge of the flower's cut field. When isHaveCharic is true, a tap or cut on a flower instead
 * starts a single charic animation, which at fixed ticks clears the flowers on one side and then
 * on the other. The obstacle calls super.onDisappear only after every flower is back in
 * STATE_NONE.
 */
package com.peltaria.game.actionsachun2.obs;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.galib.util.GAGeometry;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;

import java.util.ArrayList;
import java.util.Collections;

public class ObsFlower extends ObsBase
{
	////////////////////////////////////////////////////////////////
	// variables
	////////////////////////////////////////////////////////////////
	public class RscMgrObsFlower
	{
		/**
		 * One charic animation per side; CutByCharic picks between them.
		 */
		public GAAni aniCharicLeft;
		public GAAni aniCharicRight;
		
		public RscMgrObsFlower()
		{
			GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
			
			aniCharicLeft = aniMgr.makeAnimation(R.raw.ani_cha_knightmon);
			aniCharicRight = aniMgr.makeAnimation(R.raw.ani_mirror_cha_knightmon);
		}
		
		public void clear()
		{
			aniCharicLeft.destroy();
			aniCharicRight.destroy();
			
			aniCharicLeft = null;
			aniCharicRight = null;
		}
	}
	
	public class Flower
	{
		public class RscMgrFlower
		{
			public GAAni aniAppear;
			public GAAni aniNormal;
			public GAAni aniUndergoAttack;
			public GAAni aniCutting;
			
			public GAAni aniCutEffect;
			
			/**
			 * Reads the enclosing Flower's loc, so Flower must set loc before creating this
			 * object; right-side locations load the mirror resources.
			 */
			public RscMgrFlower()
			{
				GAAniMgr aniMgr = StageIngameMgr.instance().getAniMgr();
				
				if (loc == LOC_TL || loc == LOC_BL)
				{
					aniAppear = aniMgr.makeAnimation(R.raw.ani_obs_flower_appear);
					aniNormal = aniMgr.makeAnimation(R.raw.ani_obs_flower_move);
					aniUndergoAttack = aniMgr.makeAnimation(R.raw.ani_obs_flower_hit);
					aniCutting = aniMgr.makeAnimation(R.raw.ani_obs_flower_remove);
					
					aniCutEffect = aniMgr.makeAnimation(R.raw.ani_obs_effect_flower);
				}
				else
				{
					aniAppear = aniMgr.makeAnimation(R.raw.ani_mirror_obs_flower_appear);
					aniNormal = aniMgr.makeAnimation(R.raw.ani_mirror_obs_flower_move);
					aniUndergoAttack = aniMgr.makeAnimation(R.raw.ani_mirror_obs_flower_hit);
					aniCutting = aniMgr.makeAnimation(R.raw.ani_mirror_obs_flower_remove);
					
					aniCutEffect = aniMgr.makeAnimation(R.raw.ani_mirror_obs_effect_flower);					
				}				
			}
			
			public void clear()
			{
				aniAppear.destroy();
				aniNormal.destroy();
				aniUndergoAttack.destroy();
				aniCutting.destroy();
				aniCutEffect.destroy();
				
				aniAppear = null;
				aniNormal = null;
				aniUndergoAttack = null;
				aniCutting = null;
				aniCutEffect = null;
			}
		}
		
		/**
		 * Life cycle: APPEAR lasts until the appear animation ends, then NORMAL follows.
		 * UNDERGO_ATTACK and CUTTING only start a one-shot animation and fall back to NORMAL,
		 * which waits for that animation to end and removes the flower once health is 0.
		 */
		private static final int STATE_NONE 			= 0;
		private static final int STATE_APPEAR 			= 1;
		private static final int STATE_NORMAL 			= 2;
		private static final int STATE_UNDERGO_ATTACK 	= 3;
		private static final int STATE_CUTTING  		= 4;
		
		// resources
		private RscMgrFlower rscMgr;
		/**
		 * Null while the flower is absent; checkValid and render test for that.
		 */
		private GAAni aniCurr;
		private GAAni aniCutEffect;
		
		// variables
		private int loc;
		private int state;
		/**
		 * Cuts still needed; reset to 3 on each appearance.
		 */
		private int health;
		
		/**
		 * Cut field in the coordinates onTouchMove passes to checkCut. A cut needs its horizontal
		 * top edge and bottom edge crossed, in either order and across any number of move events.
		 */
		private Rect cutField;
		private boolean cutTop;
		private boolean cutBottom;
		
		/**
		 * Frames to wait before a hit or cut animation starts; this class only ever sets it to 0,
		 * so the animation starts on the next proc.
		 */
		private int delayTick;
		
		public int getLocation()
		{
			return loc;
		}
		
		public int getState()
		{
			return state;
		}

		////////////////////////////////////////////////////////////////
		// init
		////////////////////////////////////////////////////////////////
		
		public Flower(int location)
		{
			loc = location;
			state = STATE_NONE;
			
			rscMgr = new RscMgrFlower();
			aniCutEffect = rscMgr.aniCutEffect;
			
			cutField = new Rect();
			delayTick = 0;

			setCutField();
		}
		
		private void setCutField()
		{
			// The left-side field lies mostly to the left of the drag origin and the right-side
			// field mostly to its right, and both cover x 0 to 15.
			if (loc == LOC_TR || loc == LOC_BR)
			{
				cutField.set(0, -57, 255, 60);
			}
			else
			{
				cutField.set(-240, -57, 15, 60);
			}
		}
		
		public void onAppear()
		{
			state = STATE_APPEAR;
			health = 3;
			aniCurr = rscMgr.aniAppear;
			aniCurr.start(false);
			
			// Drops any half-finished cut left over from the previous appearance.
			cutTop = false;
			cutBottom = false;
			
			delayTick = 0;
		}
		
		public void clear()
		{
			rscMgr.clear();
			rscMgr = null;
		}
		
		////////////////////////////////////////////////////////////////
		// proc, render
		////////////////////////////////////////////////////////////////

		public boolean checkValid(int x, int y)
		{
			// Hit test against the pixels of whichever animation is playing, in the flower's local
			// coordinates.
			if(state == STATE_NONE || aniCurr == null)
				return false;
			
			return aniCurr.isValidPixel(x, y);
		}
		
		public boolean checkCut(int x1, int y1, int x2, int y2)
		{			
			// set chop flag from touch pass information
			if(state == STATE_NONE) return false;
			
			if (cutTop == false)
			{
				// Each edge flag stays set once crossed, so one edge can be crossed in an earlier
				// move event and the other later.
				if (GAGeometry.isCross(x1, y1, x2, y2, cutField.left, cutField.top, cutField.right, cutField.top) == true)
				{
					cutTop = true;
				}
			}
			
			if (cutBottom == false)
			{
				if (GAGeometry.isCross(x1, y1, x2, y2, cutField.left, cutField.bottom, cutField.right, cutField.bottom) == true)
				{
					cutBottom = true;
				}
			}
			
			// Both flags are reset after a completed cut, so each further cut needs both edges
			// crossed again.
			if (cutTop && cutBottom)
			{
				onCut();
				
				cutTop = false;
				cutBottom = false;
				
				return true;
			}
				
			return false;
		}
		
		public void onCut()
		{
			// Ignores absent flowers and those already at 0 health, so dragging over a dying
			// flower does nothing.
			if (state == STATE_NONE || health <= 0)
				return;
			
			// With the charic, the cut doesn't reduce health; it asks the obstacle to start the
			// charic run from this flower's side, 1 for left and 2 for right.
			if (ObsFlower.this.isHaveCharic())
			{
				if (loc == LOC_TL || loc == LOC_BL)
					ObsFlower.this.CutByCharic(1);
				else
					ObsFlower.this.CutByCharic(2);
			}
			else
			{				
				ObsFlower.this.mgr.sucessAction();
				
				delayTick = 0;
				
				// Starting from 3, the first two cuts lead to UNDERGO_ATTACK and the third to
				// CUTTING.
				health--;
				if (health <= 0)
				{
					state = STATE_CUTTING;
				}
				else
				{
					state = STATE_UNDERGO_ATTACK;
				}
			}
		}
		
		public void clearAbnormalStatus()
		{
			// Forces removal without counting a cut. It skips absent flowers, flowers already
			// cutting and flowers at health 0, so a flower is never sent into CUTTING twice.
			if (state == STATE_NONE || state == STATE_CUTTING)
				return;
			
			if (health <= 0)
				return;
			
			health = 0;
			state = STATE_CUTTING;
			delayTick = 0;
		}
		
		public void proc()
		{
			// The cut effect advances every frame, whatever the flower's state.
			aniCutEffect.proc();
			if(aniCurr != null)
				aniCurr.proc();
			
			switch (state)
			{
			case STATE_APPEAR:
				if(aniCurr.isEnded())
				{
					state = STATE_NORMAL;
					
					aniCurr = rscMgr.aniNormal;
					aniCurr.start(true);
				}
				break;
				
			// The states below start a one-shot hit or cut animation and then switch to NORMAL, so
			// this end check is where such an animation finishes: at health 0 the flower is
			// removed, otherwise the normal loop restarts.
			case STATE_NORMAL:
				if(aniCurr.isEnded())
				{
					if(health <= 0)
					{
						// Removal frees the slot for onReappear and issues a gift box and mission
						// count for this flower; onDisappear ends the obstacle only if this was
						// the last flower.
						state = STATE_NONE;
						aniCurr = null;
						
						ObsFlower.this.mgr.makeGiftBox(ObsFlower.this);
						ObsFlower.this.addMissionCount();
						ObsFlower.this.onDisappear();
					}
					else
					{
						aniCurr = rscMgr.aniNormal;
						aniCurr.start(true);
					}
				}
				break;
				
			case STATE_UNDERGO_ATTACK:
				if (delayTick > 0)
				{
					--delayTick;
				}
				else if (delayTick == 0)
				{
					if (aniCurr != null)
					{
						aniCurr.stop();
					}
					
					aniCurr.stop();
					aniCurr = rscMgr.aniUndergoAttack;
					aniCurr.start(false);
					aniCutEffect.start(false);
					GameMgr.instance().getSoundMgr().playEffectSound(53);
					
					state = STATE_NORMAL;
				}
				else if(aniCurr.isEnded() == true)
				{
					state = STATE_NORMAL;
					
					aniCurr = rscMgr.aniNormal;
					aniCurr.start(true);
				}
				break;
					
			case STATE_CUTTING:
				if (delayTick > 0)
				{
					--delayTick;
				}
				else if (delayTick == 0)
				{
					if (aniCurr != null)
					{
						aniCurr.stop();
					}
					
					aniCurr = rscMgr.aniCutting;
					aniCurr.start(false);
					aniCutEffect.start(false);
					GameMgr.instance().getSoundMgr().playEffectSound(53);
					
					state = STATE_NORMAL;
				}
				break;
			}
		}
		
		public void render(Canvas canvas, int dstx, int dsty)
		{
			if (aniCurr != null)
			{
				// The cut effect is drawn after the flower so it appears on top.
				aniCurr.draw(canvas, dstx, dsty);
			}
			
			aniCutEffect.draw(canvas, dstx, dsty);
		}
	}
	
	// resources
	private RscMgrObsFlower rscMgrObjFlower = new RscMgrObsFlower();
	private GAAni aniCharicCurr;
	
	private boolean charicAppear;	
	
	// variables
	private static final int LEFT_TOP_POS_GAP = 40;
	/**
	 * Vertical offsets from the quarter-height lines: TL is drawn 40 above H/4, TR 50 below it, BL
	 * 80 above 3H/4 and BR 10 below it.
	 */
	private static final int LEFT_BOTTOM_POS_GAP = 80;
	private static final int RIGHT_TOP_POS_GAP = 50;
	private static final int RIGHT_BOTTOM_POS_GAP = 10;
	
	/**
	 * Locations double as indexes into flowers; TL and BL form the left side, TR and BR the right
	 * side.
	 */
	private static final int LOC_TL = 0;
	private static final int LOC_TR = 1;
	private static final int LOC_BL = 2;
	private static final int LOC_BR = 3;
	private static final int LOC_MAX = 4;
	
	/**
	 * Index i always holds the Flower created with location i.
	 */
	private Flower[] flowers = new Flower[LOC_MAX];
	
	@Override
	public int getType()
	{
		return 1;
	}
	
	@Override
	public boolean isHaveCharic()
	{
		return mgr.isHaveCharic(1);
	}
	
	@Override
	public boolean isNotValidPixel(int tx, int ty)
	{
		// Shifts the touch into each flower's local coordinates using the same origins as render.
		// With a height of 800, desty is 200 and the top-left origin is at y 160. Returns false
		// when the touch lands on any flower's pixels.
		int destx = ObsMgr.Screen.width;
		int desty = ObsMgr.Screen.height / 4;
		
		if (flowers[LOC_TL].checkValid(tx , ty - (desty - LEFT_TOP_POS_GAP)) ||
			flowers[LOC_TR].checkValid(tx - destx, ty - (desty + RIGHT_TOP_POS_GAP)) ||
			flowers[LOC_BL].checkValid(tx , ty - (desty * 3 - LEFT_BOTTOM_POS_GAP)) ||
			flowers[LOC_BR].checkValid(tx - destx, ty - (desty * 3 + RIGHT_BOTTOM_POS_GAP)))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public float getGiftBoxFirstAppearRate()
	{
		return 0.5f;
	}

	@Override
	public float getGiftBoxSecondRate()
	{
		return 0.1f;
	}
	
	@Override
	public float getGiftBoxIncreaseRate()
	{
		return 0.1f;
	}
	
	////////////////////////////////////////////////////////////////
	// init
	////////////////////////////////////////////////////////////////

	public ObsFlower(ObsMgr mgr, int hier)
	{
		super(mgr, hier);
		
		for (int i = 0; i < LOC_MAX; ++i)
		{
			flowers[i] = new Flower(i);
		}
	}
		
	@Override
	public void onAppear()
	{
		super.onAppear();
		
		// Picks two distinct locations: second is drawn from 0 to 2 and moved up past first. With
		// first 1, a draw of 1 becomes 2 and a draw of 0 stays 0, so every pair is equally likely.
		int first = random.nextInt(LOC_MAX);
		int second = random.nextInt(LOC_MAX - 1);
		if (second >= first) ++second;
		
		flowers[first].onAppear();
		flowers[second].onAppear();
		charicAppear = false;
		
		GameMgr.instance().getSoundMgr().playEffectSound(58);
	}
	
	@Override
	public void clearAbnormalStatus()
	{
		for (int i = 0; i < LOC_MAX; ++i)
		{
			flowers[i].clearAbnormalStatus();
		}
	}	
	
	public void clearAbnormalStatusLeft()
	{
		for (int i = 0; i < LOC_MAX; ++i)
		{
			if((flowers[i].getLocation() == LOC_TL) || (flowers[i].getLocation() == LOC_BL))
				flowers[i].clearAbnormalStatus();
		}
	}
	
	public void clearAbnormalStatusRight()
	{
		for (int i = 0; i < LOC_MAX; ++i)
		{
			if((flowers[i].getLocation() == LOC_TR) || (flowers[i].getLocation() == LOC_BR))
				flowers[i].clearAbnormalStatus();
		}
	}
	
	@Override
	public void onReappear()
	{
		super.onReappear();
		
		// Collects the free slots and revives at most two of them, picking at random when more
		// than two are free.
		ArrayList<Integer> temp = new ArrayList<>(LOC_MAX - 1);
		
		for (int i = 0; i < flowers.length; ++i)
		{
			if (flowers[i].getState() == Flower.STATE_NONE)
			{
				temp.add(i);
			}
		}
		
		if (temp.size() <= 2)
		{
			for (Integer id : temp)
			{
				flowers[id].onAppear();
			}
		}
		else
		{
			Collections.shuffle(temp);
			int idx = 0;
			for (Integer id : temp)
			{
				flowers[id].onAppear();
				++idx;
				if (idx >= 2) break;
			}
		}
	}
	
	@Override
	public boolean canReappear()
	{
		// Only a running obstacle with at least one free slot can bring flowers back.
		if (running)
		{
			for (int i = 0; i < LOC_MAX; ++i)
			{
				if (flowers[i].getState() == Flower.STATE_NONE)
					return true;
			}
		}
		
		return false;
	}
	

	@Override
	public void onDisappear()
	{
		// Each flower calls this when it is removed; the base disappearance runs only when every
		// slot is STATE_NONE.
		for (Flower cactus : flowers)
		{
			if (cactus.getState() != Flower.STATE_NONE)
				return;
		}
		
		super.onDisappear();
	}
	
	@Override
	public void clear()
	{
		// Releases every flower's animations, then the shared charic animations.
		for (Flower cactus : flowers)
		{
			cactus.clear();
		}
		
		rscMgrObjFlower.clear();
	}
	
	/**
	 * Left empty, together with onAddMissionCountCommon; gift boxes and mission counts for this
	 * obstacle are issued per flower in Flower.proc.
	 */
	@Override
	protected void onMakeGiftBox()
	{}
	
	@Override
	protected void onAddMissionCountCommon()
	{}
	
	////////////////////////////////////////////////////////////////
	// proc, render
	////////////////////////////////////////////////////////////////
	
	@Override
	public void proc()
	{
		// Flowers are processed before the charic run, so clears triggered at its ticks take
		// effect on the next frame.
		for (int i = 0; i < LOC_MAX; ++i)
		{
			flowers[i].proc();
		}
		
		if(charicAppear == true && aniCharicCurr != null)
		{
			// The charic run clears one side at tick 12 and the other at tick 22: direction 1
			// clears the left flowers first, any other value the right ones. When the animation
			// ends, the direction goes back to 0 so a new run can start.
			int tick = aniCharicCurr.proc();
			
			if(aniCharicCurr.isEnded())
			{
				charicAppear = false;
				setChrAppearDirection(0);
			}
			else if(tick == 12)
			{
				if(getChrAppearDirection() == 1)
				{
					clearAbnormalStatusLeft();
				}
				else
				{
					clearAbnormalStatusRight();
				}				
			}
			else if(tick == 22)
			{
				if(getChrAppearDirection() == 1)
				{
					clearAbnormalStatusRight();
				}
				else
				{
					clearAbnormalStatusLeft();
				}
			}
		}
	}
	
	public void CutByCharic(int direction)
	{
		// Direction 0 means no run is active; requests during a run are ignored, so cuts on
		// several flowers start at most one run.
		if(getChrAppearDirection() == 0)
		{
			setChrAppearDirection(direction);
			
			if(direction == 1)
				aniCharicCurr = rscMgrObjFlower.aniCharicLeft;
			else
				aniCharicCurr = rscMgrObjFlower.aniCharicRight;
			
			charicAppear = true;
			
			aniCharicCurr.start(false);
			mgr.sucessAction();
			GameMgr.instance().getSoundMgr().playEffectSound(32);
		}
	}
	
	@Override
	public void render(Canvas canvas, int basex, int basey)
	{
		int term_x = ObsMgr.Screen.width;
		int term_y = ObsMgr.Screen.height / 4;
		
		flowers[LOC_TL].render(canvas, basex + 0, basey + term_y - LEFT_TOP_POS_GAP);
		flowers[LOC_TR].render(canvas, basex + term_x, basey + term_y + RIGHT_TOP_POS_GAP);
		flowers[LOC_BL].render(canvas, basex + 0, term_y * 3 + basey - LEFT_BOTTOM_POS_GAP);
		flowers[LOC_BR].render(canvas, basex + term_x, term_y * 3 + basey + RIGHT_BOTTOM_POS_GAP);
	}
	
	@Override
	public void renderAfter(Canvas canvas, int basex, int basey)
	{
		// The charic animation is drawn at the screen centre, after the normal render pass.
		int dstx = basex + (ObsMgr.Screen.width / 2);
		int dsty = basey + (ObsMgr.Screen.height / 2);
		
		if(isHaveCharic() == true && aniCharicCurr != null)
			aniCharicCurr.draw(canvas, dstx, dsty);
	}
	
	@Override
	public boolean onTouchDown(int tx, int ty)
	{
		{
			// Flowers are tested in TL, TR, BL, BR order and only the first hit counts. A hit cuts
			// the flower only with the charic, but it always consumes the touch and skips
			// super.onTouchDown; only a miss reaches the base handler.
			int destx = ObsMgr.Screen.width;
			int desty = ObsMgr.Screen.height / 4;
			
			if (flowers[LOC_TL].checkValid(tx , ty - (desty - LEFT_TOP_POS_GAP)))
			{
				if(isHaveCharic() == true)
					flowers[LOC_TL].onCut();
			}
			else if (flowers[LOC_TR].checkValid(tx - destx, ty - (desty + RIGHT_TOP_POS_GAP)))
			{
				if(isHaveCharic() == true)
					flowers[LOC_TR].onCut();
			}
			else if (flowers[LOC_BL].checkValid(tx , ty - (desty * 3 - LEFT_BOTTOM_POS_GAP)))
			{
				if(isHaveCharic() == true)
					flowers[LOC_BL].onCut();
			}
			else if (flowers[LOC_BR].checkValid(tx - destx, ty - (desty * 3 + RIGHT_BOTTOM_POS_GAP)))
			{
				if(isHaveCharic() == true)
					flowers[LOC_BR].onCut();
			}
			else
			{
				return super.onTouchDown(tx, ty);
			}
		}
		return false;
	}
	
	@Override
	public boolean onTouchMove(int tx, int ty)
	{
		if (drag)
		{			
			// Every flower's drag is measured from half the screen width horizontally, with the
			// same vertical offsets as render. For screen width W, a left-side cut field spans
			// screen x from W/2-240 to W/2+15 and a right-side one from W/2 to W/2+255. The
			// segment from the previous touch to the current one is tested against all four
			// flowers, so one drag can cut several.
			int term_x = ObsMgr.Screen.width / 2;
			int term_y = ObsMgr.Screen.height / 4;
			
			flowers[LOC_TL].checkCut(tx - term_x, ty - term_y + LEFT_TOP_POS_GAP, 
												touchPreX - term_x, touchPreY - term_y + LEFT_TOP_POS_GAP);
			flowers[LOC_TR].checkCut(tx - term_x, ty - term_y - RIGHT_TOP_POS_GAP, 
					touchPreX - term_x, touchPreY - term_y - RIGHT_TOP_POS_GAP);
			flowers[LOC_BL].checkCut(tx - term_x, ty - term_y * 3 + LEFT_BOTTOM_POS_GAP, 
					touchPreX - term_x, touchPreY - term_y * 3 + LEFT_BOTTOM_POS_GAP);
			flowers[LOC_BR].checkCut(tx - term_x, ty - term_y * 3 - RIGHT_BOTTOM_POS_GAP, 
					touchPreX - term_x, touchPreY - term_y * 3 - RIGHT_BOTTOM_POS_GAP);
			
			// The previous point is updated after testing, so each segment joins consecutive move
			// events.
			touchPreX = tx;
			touchPreY = ty;
		}
		
		return true;
	}
	
	@Override
	public boolean onTouchUp(int tx, int ty)
	{
		return super.onTouchUp(tx, ty);
	}
}
