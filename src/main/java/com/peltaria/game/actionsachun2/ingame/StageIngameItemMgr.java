/*
 * Manages the in-game item bar. It is a row of item slots filled through setItemSlot, each an Item
 * subclass chosen by type 0–4, that draws its icon, stock count and cooldown overlay and reacts to
 * taps. Call init once to bind the game timer and resources, then initGame each round. Each frame,
 * proc advances every item, render draws icons and then cooldown overlays, and renderItemEffect
 * draws each item's effect animation. A tap counts only when touch-down and touch-up land in the
 * same slot; Item.onClick then checks cooldown and stock before calling useItem. The outer fields
 * usedTime and timeupDuration are shared by all items.
 */
package com.peltaria.game.actionsachun2.ingame;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GANumberDraw;
import com.peltaria.galib.util.GATimer;
import com.peltaria.game.actionsachun2.mgr.TitleMgr;

import java.util.ArrayList;
import java.util.Random;

public class StageIngameItemMgr {
	private StageIngameRscMgr.ItemRsc itemRsc;
	
	private Random random; 
	private long timeupDuration;				//아이템 타임업의 시간
	
	private GATimer timer;
	/**
	 * Game-timer time of the most recent use of any item. onClick blocks every slot until 500
	 * after it, and Item.useItem copies the previous value into delayTime before a subclass
	 * overwrites it.
	 */
	private long usedTime;
	
	Paint itemCountPaint;
	private GANumberDraw itemNumberDraw;		
	
	private ArrayList<Item> items;
	
	public StageIngameItemMgr(){
		// Seeded from the system time, so gift-box rolls differ between runs.
		random = new Random(GATimer.getSystemAbsoluteTime());
		items = new ArrayList<Item>();
	}

	public void init(){
		timer = StageIngameMgr.instance().getGameRunTimer();
		itemRsc = StageIngameMgr.instance().getIngameRscMgr().getItemRsc();
		itemCountPaint = new Paint();
		itemCountPaint.setAntiAlias(true);
		itemCountPaint.setColor(0xFF000000);
		itemCountPaint.setTextAlign(Paint.Align.LEFT); 
		itemCountPaint.setTextSize(15);    
	
		// The time-up amount is 30000 plus the title bonus. For example, a bonus of 5000 gives
		// 35000 added to the game timer. initGame recomputes it each round.
		timeupDuration = TitleMgr.itemTimeBonus() + 30000;
		
        GANumberDraw.BaseData itemNumberDrawData = new GANumberDraw.BaseData();
        itemNumberDrawData.allCount = 10;
        itemNumberDrawData.imgNumber = itemRsc.imgItemNumber;
        // The number drawer is built only on the first init that has a number image, and later
        // calls reuse it.
        if(itemNumberDrawData.imgNumber != null && itemNumberDraw == null){
        	itemNumberDraw = new GANumberDraw(itemNumberDrawData);
        }
	}
	
	public void initGame(){
		usedTime = 0;
		timeupDuration = TitleMgr.itemTimeBonus() + 30000;
		StageIngameMgr.instance().getGameModeMgr().setItemSlot();
	}
	
	public void endGame(){
		items.removeAll(items);
		items.clear();
	}
	
	public void proc(){
		for(Item item : items){
			item.proc();
		}
	}

	public void render(Canvas canvas,int basex,int basey){
		int width = 93;
		int countItemDraw = 0;
		for(Item item : items){
			// Slots are 93 wide and centred on the bar. For 3 items, (3-1)*46 = 92 is subtracted,
			// giving posX 101, 194 and 287. basex is ignored and only basey is passed on.
			int posX = (countItemDraw * width) + 193 - ((items.size() - 1) * 46);
			item.render(canvas, posX, basey);
			countItemDraw++;
		}
		// A second pass draws the cooldown overlays after all icons, so no neighbouring icon is
		// painted over an overlay.
		int countItemDrawAfter = 0;
		for(Item item : items){
			int posX = (countItemDrawAfter * width) + 193 - ((items.size() - 1) * 46);
			item.renderAfter(canvas, posX, basey);
			countItemDrawAfter++;
		}
	}
	
	public void renderItemEffect(Canvas canvas,int basex,int basey){
		for(Item item : items){
			item.renderEffect(canvas, basex, basey);				
		}
	}
	
	private int idxTouchDownItem = -1;
	public boolean onTouchDown(int tx,int ty){
		int width = 93;
		
		// Only the x coordinate selects a slot, using the same layout as render. A touch outside
		// every slot leaves -1. The method always returns true.
		idxTouchDownItem = -1;
		for(int i = 0;i < items.size();i++){
			int sx = (i * width) + 193 - ((items.size() - 1) * 46);
			int ex = sx + width;
			if(sx <= tx && tx < ex){
				idxTouchDownItem = i;
			}
		}
		return true;
	}
	
	public boolean onTouchUP(int tx,int ty){
		int width = 93;
		int count = 0;
		for(Item item : items){
			int sx = (count * width) + 193 - ((items.size() - 1) * 46);
			int ex = sx + width;
			if(sx <= tx && tx < ex){
				// The item fires only if the release lands on the slot that was pressed. Releasing
				// on another slot or outside the bar resets the index and returns true without
				// using anything.
				if(idxTouchDownItem == count){
					idxTouchDownItem = -1;
					return item.onClick();					
				}
				break;
			}
			count++;
		}		
		idxTouchDownItem = -1;
		return true;
	}
	
	private Item makeItem(int type){
		Item result = null;
		switch(type){
		case 0: result = new ItemEreaser(type); break;
		case 1: result = new ItemTimpup(type); break;
		case 2: result = new ItemBomber(type); break;
		case 3: result = new ItemHint(type); break;
		case 4: result = new ItemShuffle(type); break;
		}		
		return result;
	}
	
	public void setItemSlot(int type){ items.add(makeItem(type));}	
	public void initItemSlot(){
		// Resets each slot's per-round state, such as cooldown and effect animation, without
		// recreating the slot.
		for(int i = 0;i < items.size();i++){
			items.get(i).initGame();
		}
	}
	public void clearItemSlot(){
		items.removeAll(items);
		items.clear();
	}
	
	public class Item{
		protected int type;
		protected GAImg imgIcon;
		protected GAImg imgIconSelect;
		protected GAImg imgIconCoolTime;
		
		/**
		 * Game-timer time before which this item cannot be used again. 0 means ready. A negative
		 * value marks the item as spent for the round: it gets a full overlay and onClick rejects
		 * it.
		 */
		protected long delayTime;
		
		public Item(int type){
			this.type = type;
			// type indexes the shared icon array, so init must have loaded itemRsc before any Item
			// is built.
			this.imgIcon = itemRsc.imgIcons[type];
			this.imgIconSelect = itemRsc.imgIconSelect;
			this.imgIconCoolTime = itemRsc.imgIconCoolTime;
			
			this.delayTime = 0;
		}
		
		public int getType(){return type;}
		
		public void initGame(){ delayTime = 0; }
		public void proc(){}
		public void render(Canvas canvas,int basex,int basey){
			int posX = 46;
			int posY = 40;
			int dstx = basex + posX;
			int dsty = basey + posY;
			itemRsc.imgIconBG.draw(canvas, dstx, dsty);
			
			imgIcon.draw(canvas, dstx, dsty);
			// Type 0 is the eraser. While the matrix's eraser mode is on, a highlight is drawn
			// centred on the icon point.
			if(type == 0 && StageIngameMgr.instance().getIngameMatrix().getEraserFlag() == true){
				int selectPosX = dstx - imgIconSelect.getBmp().getWidth() / 2;
				int selectPosY = dsty - imgIconSelect.getBmp().getHeight() / 2;
				imgIconSelect.draw(canvas, selectPosX, selectPosY);
			}
			StringBuffer strScore = new StringBuffer();
			strScore.append(StageIngameMgr.instance().getIngameData().getItemCount(type));
			// The current stock for this type comes from the ingame data and is drawn to the right
			// of the icon.
			itemNumberDraw.draw(canvas, strScore.toString(), dstx + 52, dsty + 10,2,-10);
		}
		public void renderAfter(Canvas canvas,int basex,int basey){
			float rate;
			// rate is the share of the cooldown already passed. A negative delayTime gives 1. With
			// a 10000 cooldown and 4000 left, passedTime is 6000 and rate is 0.6. An expired or
			// zero cooldown gives 0, and then nothing is drawn.
			if(delayTime < 0){
				rate = 1;
			}else{
				long maxCooltime = getMaxCooltime();
				if(maxCooltime > 0){
					long currTime = timer.getCurrentTime();
					if(currTime < delayTime){
						long passedTime = maxCooltime - (delayTime - currTime);
						rate = (float)passedTime / (float)maxCooltime;
					}else{
						rate = 0;
					}
				}else{
					rate = 0;
				}
			}			
			if(rate > 0){
				int dstx = basex + 46 - imgIconCoolTime.getBmp().getWidth() / 2;
				int dsty = basey + 40 - imgIconCoolTime.getBmp().getHeight() / 2;
				
				int srcx = 0;
				int srcy = 0;
				int srcw = imgIconCoolTime.getBmp().getWidth();
				int srch = imgIconCoolTime.getBmp().getHeight();
				// The top rate part of the overlay is cut off and the rest stays in place, so the
				// overlay shrinks downward. For an 80-high image at rate 0.6, rows 48–79 are drawn
				// starting 48 below the top. At rate 1 the whole image is drawn.
				if(rate < 1){
					dsty += (int) (imgIconCoolTime.getBmp().getHeight() * rate);
					
					srcy = (int) (imgIconCoolTime.getBmp().getHeight() * rate);
					srch -= (int) (imgIconCoolTime.getBmp().getHeight() * rate);					
				}
				imgIconCoolTime.drawFromSrc(canvas, dstx, dsty,srcx,srcy,srcw,srch);
			}
		}
		
		protected long getMaxCooltime(){ return 0; }
		public void renderEffect(Canvas canvas,int basex,int basey){}
		public boolean onClick(){
			StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
			long currTime = timer.getCurrentTime();
			// Use requires three things: 500 must have passed since any item was last used,
			// delayTime must be non-negative and already reached, and stock must be above zero.
			// The method returns false when the item was used and true otherwise.
			if(currTime >= (usedTime + 500) && delayTime >= 0 && delayTime <= currTime && ingameData.getItemCount(type) > 0){
				useItem();
				return false;
			}
			return true;
		}
		
		public void useItem(){
			// delayTime gets the previous shared usedTime, which is never in the future. So the
			// item has no cooldown unless the subclass sets one after this call.
			delayTime = usedTime;
			itemUseMakeGiftBox();
		}
		private void itemUseMakeGiftBox(){
			// The gift-box chance is itemUseBonus percent, capped at 100%. For example, 25 gives a
			// 0.25 chance that a random cookie is placed in the matrix.
			float rate = TitleMgr.itemUseBonus(type) * 0.01f;
			if(rate > 1) rate = 1;
			
			float result = random.nextFloat();
			if(result <= rate){
				StageIngameMgr.instance().getIngameMatrix().makeRandomCookie();
			}			
		}
	};
	public class ItemEreaser extends Item{
		public ItemEreaser(int type) {
			super(type);
		}
		public void renderEffect(Canvas canvas,int basex,int basey){}
		public void useItem(){
			// The eraser only switches the matrix into eraser mode. Unlike the other items, it
			// does not call ingameData.useItem here.
			super.useItem();
			usedTime = timer.getCurrentTime();
			// In one-minute mode this item gets a 10000 cooldown. Otherwise delayTime stays at the
			// old usedTime and only the shared 500 gap applies. Bomb, hint and shuffle follow the
			// same rule.
			if(StageIngameMgr.instance().getIngameData().isOneMinute() == true){
				delayTime = usedTime + 10000;
			}
			StageIngameMgr.instance().getIngameMatrix().setEraser(true);
		}
		public long getMaxCooltime(){
			return (StageIngameMgr.instance().getIngameData().isOneMinute() == true)?10000:0;
		}
	};
	public class ItemTimpup extends Item{
		private GAAni aniTimeupEffect;
		
		private boolean bExecute = false;
		public ItemTimpup(int type) {
			super(type);
			aniTimeupEffect = itemRsc.aniTimeupEffect;
		}
		public void initGame(){
			super.initGame();
			aniTimeupEffect.stop();
			bExecute = false;
		}
		public void proc(){
			super.proc();
			int animCount = aniTimeupEffect.proc();
			// Time is added once per use, when the effect animation's count first exceeds 10.
			// bExecute stops later frames from adding it again.
			if(animCount > 10 && bExecute == false){
				StageIngameMgr.instance().getGameModeMgr().getIngameProc().getIngameTimer().addItemTime(timeupDuration);
				bExecute = true;
			}			
		}
		public void renderEffect(Canvas canvas,int basex,int basey){
			int dstx = basex + 240;
			int dsty = basey + (504/2);
			aniTimeupEffect.draw(canvas, dstx, dsty);
		}
		public void useItem(){
			super.useItem();
			bExecute = false;
			
			StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
			ingameData.useItem(type);
			
			usedTime = timer.getCurrentTime();
			if(StageIngameMgr.instance().getIngameData().isOneMinute() == true){
				// In one-minute mode, time-up works once per round. The negative delayTime blocks
				// onClick until initGame resets it to 0.
				delayTime = -1;
			}
			aniTimeupEffect.start(false);
		}
		public long getMaxCooltime(){
			// A non-positive value makes renderAfter draw no timed overlay. The spent state is
			// shown through the negative delayTime instead.
			return (StageIngameMgr.instance().getIngameData().isOneMinute() == true)?-1:0;
		}
	};
	public class ItemBomber extends Item{
		private GAAni aniBombEffect;
		
		private boolean bExecute = false;
		public ItemBomber(int type) {
			super(type);
			aniBombEffect = itemRsc.aniBombEffect;
		}
		public void initGame(){
			super.initGame();
			aniBombEffect.stop();
			bExecute = false;
		}
		public void proc(){
			super.proc();
			int animCount = aniBombEffect.proc();
			// As with time-up, statuses are cleared only once per use, when the animation count
			// first passes 10.
			if(animCount > 10 && bExecute == false){
				//여기서 전부다 삭제
				StageIngameMgr.instance().getGameModeMgr().getIngameProc().clearAllAbnormalStatus();
				bExecute = true;
			}			
		}
		public void renderEffect(Canvas canvas,int basex,int basey){
			int dstx = basex + 240;
			int dsty = basey + 252;
			aniBombEffect.draw(canvas, dstx, dsty);
		}
		public void useItem(){
			super.useItem();
			bExecute = false;
			
			StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
			ingameData.useItem(type);
			
			usedTime = timer.getCurrentTime();
			if(StageIngameMgr.instance().getIngameData().isOneMinute() == true){
				delayTime = usedTime + 10000;
			}
			aniBombEffect.start(false);
		}
		public long getMaxCooltime(){
			return (StageIngameMgr.instance().getIngameData().isOneMinute() == true)?10000:0;
		}
	};
	public class ItemHint extends Item{
		public ItemHint(int type) {
			super(type);
		}
		public void renderEffect(Canvas canvas,int basex,int basey){}
		public void useItem(){
			super.useItem();
			
			StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
			ingameData.useItem(type);
			
			usedTime = timer.getCurrentTime();
			
			if(StageIngameMgr.instance().getIngameData().isOneMinute() == true){
				delayTime = usedTime + 10000;
			}
						
			long time = 1000;			//보너스 추가 안함
			
			// 아이템 추가 보너스
			time = time + (long)(TitleMgr.hintTimeBonus() * 1000);		//보너스 추가함
			
			// time is 1000 plus hintTimeBonus times 1000, so a bonus of 2 gives 3000. It is passed
			// to hintRandomPair together with usedTime.
			StageIngameMgr.instance().getIngameMatrix().hintRandomPair(3, usedTime, time);
		}
		public long getMaxCooltime(){
			return (StageIngameMgr.instance().getIngameData().isOneMinute() == true)?10000:0;
		}
	};
	public class ItemShuffle extends Item{
		public ItemShuffle(int type) {
			super(type);
		}
		public void renderEffect(Canvas canvas,int basex,int basey){}
		public void useItem(){
			super.useItem();
			
			StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
			ingameData.useItem(type);
			
			usedTime = timer.getCurrentTime();
			if(StageIngameMgr.instance().getIngameData().isOneMinute() == true){
				delayTime = usedTime + 10000;
			}
			StageIngameMgr.instance().getIngameMatrix().shuffleAllMahjongs();
		}
		public long getMaxCooltime(){
			return (StageIngameMgr.instance().getIngameData().isOneMinute() == true)?10000:0;
		}
	};
}
