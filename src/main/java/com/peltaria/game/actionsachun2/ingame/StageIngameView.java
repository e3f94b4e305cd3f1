/*
 * Draws the in-game stage screen and drives its short visual effects, working in fixed pixel
 * coordinates 480 wide. The view is built once, initGame resets it for each game, and then each
 * frame proc advances the effects and render paints every layer in a fixed back-to-front order.
 * Game data and resources come from the StageIngameMgr singleton. Static ScreenData holds the cell
 * size and board rectangle, which the static conversion helpers and the connection line share.
 * Each inner class owns one effect's state; BonusMahjongGainAni hands off to BonusGameChangeAni,
 * which ends by requesting mode 2 and also drives the outer blind through its paint alpha.
 */
package com.peltaria.game.actionsachun2.ingame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;

import java.util.ArrayList;

public class StageIngameView {
	/****************************************** 플레이 영역 관련 *************************************/
	public static class ScreenData { 
		/**
		 * Board rectangle in screen pixels, derived from the Situ cell size; left and top are
		 * inclusive and right and bottom exclusive, as isInGameTerritory tests them.
		 */
		public static class GameTerritory { 
			public static int left;		// 플레이 영역 left : X 좌표 
			public static int right;	// 플레이 영역 right : X 좌표
			public static int top;		// 플레이 영역 top : Y 좌표
			public static int bottom;
			public static int width;
			public static int height;
			
			/**
			 * Must run after Situ.init because it reads the Situ sizes. With 52x60 cells: width
			 * 468, height 480, left (480-468)/2-2 = 4, right 472, top (504-480)/2+200 = 212,
			 * bottom 692.
			 */
			public static void init() {
				width = Situ.width * 9;
				height = Situ.height * 8;
				left = (480-width)/2 + 0 - 2;	// 화면 좌측 외곽선:2
				right = left + width;
				top = (504-height)/2 + 200;
				bottom = top + height;
			}
		}
		
		/**
		 * Size of one board cell, kept static so the conversion helpers work without an instance;
		 * init changes nothing, so these initial values are the ones used.
		 */
		public static class Situ { // 폭과 높이 단위 : pixel
			public static int width = 52;
			public static int height = 60;
			
			public static void init() {
			}
		}
	}
	
	
	/****************************************** 멤버 변수 *******************************************/
	
	private GAImg imgBGSkin;
	/**
	 * Also serves as the blind overlay: its alpha is the blind level that setBlind writes, isBlind
	 * reads and drawBlind fills with.
	 */
	private Paint paint;
	private boolean menuButtonSwitch;
	
	/**
	 * Black fill at alpha 25 out of 255.
	 */
	private Paint scoreBoxPaint;
	/**
	 * Together with score below, caches the last drawn score and its text, so drawScoreField
	 * builds a new string only when the score changes.
	 */
	private String scoreText = null;  
	private int score = -1;
	/**
	 * Set from outside; proc steps each of these and sets it to null once it has ended, which also
	 * stops drawEffect from drawing it.
	 */
	private GAAni aniSpMahjongMutiply;
	private GAAni aniSpMahjongPoint;
	
	ConnectionLineDraw connectionLineDraw;
	
	// 연출효과 
	private ScoreEffect scoreEffect;
	private FastClearEffect fastClearEffect;
	private CookieGetEffect cookieGetEffect;
	private ItemGetEffect itemGetEffetct;
	
	private BonusGameChangeAni bonusGameChangeAni;
	private BonusMahjongGainAni bonusMahjongGainAni;
	
	/****************************************** 멤버 함수 *******************************************/
	// 생성자 
	public StageIngameView(Context context) {
		// The statics are recomputed on each construction, but they depend only on the Situ
		// constants, so the values come out the same each time.
		initScreenData();
		connectionLineDraw = new ConnectionLineDraw();	
		scoreEffect = new ScoreEffect();
		fastClearEffect = new FastClearEffect();
		cookieGetEffect = new CookieGetEffect();
		itemGetEffetct = new ItemGetEffect();
		
		bonusGameChangeAni = new BonusGameChangeAni();
		bonusMahjongGainAni = new BonusMahjongGainAni();

		// Runs after BonusGameChangeAni is built, whose constructor also assigns this outer paint
		// field; this later assignment is the Paint that stays.
		paint = new Paint();
		scoreBoxPaint = new Paint();
		scoreBoxPaint.setColor(Color.BLACK);
		scoreBoxPaint.setStyle(Style.FILL);
		scoreBoxPaint.setAlpha(25); // 10%색상값
		imgBGSkin = null;
		
		aniSpMahjongMutiply = null;
		aniSpMahjongPoint = null;
		
	}
	public void setAniSpMahjongMutiply(GAAni aniSpMahjongMutiply) {
		this.aniSpMahjongMutiply = aniSpMahjongMutiply;
	}
	public void setAniSpMahjongPoint(GAAni aniSpMahjongPoint) {
		this.aniSpMahjongPoint = aniSpMahjongPoint;
	}
	public void setBlind(int alpha) { paint.setAlpha(alpha); }
	public void resetBlind() { paint.setAlpha(0); }
	/**
	 * Any alpha above zero counts as blinded, so resetBlind is what clears it.
	 */
	public boolean isBlind() { return paint.getAlpha() > 0 ? true : false; }
	public boolean isScoreEffectRunning() { return scoreEffect.isRunning(); }
	
	// 래벨 종료시, 보너스 마작 얻은 것 보여주는 효과 . . .
	public void bonusMahjongGainAniStart(int posX, int posY, int idx) {
		bonusMahjongGainAni.start(posX, posY, idx);
	}
	public boolean isbonusMahjongGainRunning() { return bonusMahjongGainAni.isRunning(); }
	
	public void onMenuButtonSwitch() { menuButtonSwitch = true; }
	public void offMenuButtonSwitch() { menuButtonSwitch = false; }
	public void init() {
	}
	
	public void bonusAppearAniStart() {
		bonusGameChangeAni.start();
		
	}
	public boolean isBonusGameChangeRunning(){ return bonusGameChangeAni.isRunning(); }
	
	/**************************************** 화면 초기화 관련. . . ****************************/ 
	public void initGame() {
		connectionLineDraw.init();		
		scoreEffect.init();
		fastClearEffect.initGame();
		cookieGetEffect.initGame();
		itemGetEffetct.initGame();
		
		int skinIdx = StageIngameMgr.instance().getGameDataMgr().getUserData().getCurrBGSkin();
		// Only skin indexes 0 to 9 load an image; any other index leaves imgBGSkin null, and the
		// skin parts of the background are then skipped.
		if(skinIdx >= 0 && skinIdx < 10 )
			imgBGSkin = StageIngameMgr.instance().getIngameRscMgr().getBackgroundRsc().getBGSkin(skinIdx);
		else
			imgBGSkin = null;
		
		bonusGameChangeAni.init();
		bonusMahjongGainAni.init();
		
		menuButtonSwitch = false;
	}
	
	public void startRegenEffect() { 
		StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniStartRegen.start(16, false); 
	}
	
	/**************************************** 진행과 렌더링 관련 함. . . ****************************/ 
	public void proc() {
		// Advances every effect by one step per call. The bonus animations read the game timer,
		// while ScoreEffect counts calls.
		scoreEffect.procScoreEffect();
		fastClearEffect.proc();
		cookieGetEffect.proc();
		itemGetEffetct.proc();
		bonusGameChangeAni.proc();
		bonusMahjongGainAni.proc();
		StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniStartRegen.proc();
		
		// Each special animation is dropped once it ends, so a finished one is neither stepped nor
		// drawn again until a setter supplies a new one.
		if(aniSpMahjongMutiply != null){
			aniSpMahjongMutiply.proc();
			if(aniSpMahjongMutiply.isEnded())
				aniSpMahjongMutiply = null;
		}
		if(aniSpMahjongPoint != null){
			aniSpMahjongPoint.proc();
			if(aniSpMahjongPoint.isEnded())
				aniSpMahjongPoint = null;
		}
	}
	
	public void render(Canvas canvas) {
		
		int basex = 0;
		int basey = 0;
		// The boss appear animation is drawn only when this state is 1 and the map is a boss map.
		int procState = StageIngameMgr.instance().getGameModeMgr().getIngameProc().getState();
		
		// Painted back to front: background, board, effects, then the score area and other
		// overlays. The blind covers almost everything; only the regen and fast clear effects are
		// drawn over it.
		drawBG(canvas, basex, basey);
		drawMatrix(canvas, basex, basey);
		drawEffect(canvas, basex, basey);
		drawCombo(canvas, basex, basey);
		
		drawMenuButton(canvas, basex, basey);
		drawTimeBar(canvas, basex, basey);
		drawScoreField(canvas, basex, basey);
		
		if(procState == 1) {
			if(StageIngameMgr.instance().getIngameData().isBossMap()) {
				drawAppearBoss(canvas, basex, basey);	
			}
		}
		
		drawItemField(canvas, basex, basey);
		drawObs(canvas, basex, basey);
		drawFeverEffect(canvas, basex, basey);
		
		drawCookieGetEffect(canvas, basex, basey);
		drawGiftBox(canvas, basex, basey);
		drawItemEffect(canvas, basex, basey);
		
		bonusMahjongGainAni.draw(canvas, basex, basey);
		
		
		StageIngameMgr.instance().getGameModeMgr().drawGameStartAni(canvas, basex, basey);
		
		// The vertical centre of the board: with default sizes 212 + 480/2 = 452, the same 452
		// that the fixed-position effects use.
		bonusGameChangeAni.draw(canvas, basex, ScreenData.GameTerritory.top+basey+ScreenData.GameTerritory.height/2);
		
		
		drawBlind(canvas, basex, basey);
		
		drawRegenEffect(canvas, basex, basey);
		drawFastClearEffect(canvas, basex, basey);
	}
	
	
	/**
	 * Flies an effect from a given point to one bonus slot in the score field over ANI_LIMIT_TIME
	 * ms. On arrival it starts BonusGameChangeAni's drawing if that animation is running.
	 */
	public class BonusMahjongGainAni {
		private int startPosX;
		private int startPosY;
		private int moveX;
		private int moveY;
		private int posX;
		private int posY;
		private int distantX;
		private int distantY;
		private int targetPosX;
		private int targetPosY;
		private boolean running;

		/**
		 * Also acts as proc's activity flag: zero means no flight is in progress.
		 */
		private long startTime;
		public final static int ANI_LIMIT_TIME = 500;
		private GAAni aniEffect;
		
		public BonusMahjongGainAni(){
			aniEffect = StageIngameMgr.instance().getAniMgr().makeAnimation(R.raw.ani_ef_peltaria_remove);
		}
		
		public void init(){
			startTime = 0;
			
			aniEffect.stop();
			running = false;
		}
		public boolean isRunning(){ return running; }
		
		public void start(int posX, int posY, int idx) {
		
			startPosX = posX;
			startPosY = posY + 200;
			
			// 해당 보너스 마작 이미지 영역 .
			StageIngameRscMgr.ScoreFieldRsc scoreRscMgr = StageIngameMgr.instance().getIngameRscMgr().getScoreFieldRsc();
			
			// 이동 목표
			targetPosX = 300 + (scoreRscMgr.imgBonusDisabled.getBmp().getWidth()+5)*idx + scoreRscMgr.imgBonusDisabled.getBmp().getWidth()/2 - 1;
			// The x target above is the slot x that drawScoreField uses, 300 + (w+5)*idx, plus
			// half a slot width minus one; with w = 20 and idx 2 that is 300+50+10-1 = 359.
			targetPosY = 182;
			
			// 거리 .
			distantX = startPosX - targetPosX;
			// Distances point from target to start; proc sets position = start - move, so a move
			// equal to the whole distance lands exactly on the target.
			distantY = startPosY - targetPosY;
			running = true;
			
			// 애니 시작.
			
			startTime = StageIngameMgr.instance().getGameRunTimer().getCurrentTime();
			aniEffect.start( false );
		}
		
		public void proc() {
			aniEffect.proc();
			
			if(startTime != 0) {
				
				long currTime = StageIngameMgr.instance().getGameRunTimer().getCurrentTime();
				// Inside the time window the position is recomputed from elapsed time on each
				// call. Past the window it snaps to the target, so the flight ends exactly there
				// even if frames are late.
				if(currTime <= startTime+ANI_LIMIT_TIME) {
					moveX = GameCommonUtil.timeValueCalculate(distantX, ANI_LIMIT_TIME, startTime,   currTime);
					moveY = GameCommonUtil.timeValueCalculate(distantY, ANI_LIMIT_TIME, startTime, currTime);
					
					posX = startPosX - moveX;
					posY = startPosY - moveY;
				
				} else {
					startTime = 0;
					posX = targetPosX;
					posY = targetPosY;
					running = false;
					
					// Chains the effects: the bonus-time transition's drawing waits for this
					// flight to finish.
					if(StageIngameView.this.bonusGameChangeAni.isRunning()) {
						StageIngameView.this.bonusGameChangeAni.drawStart();
					}
				}
			}
		}
		
		public void draw(Canvas canvas, int basex, int basey) {
			// Drawn on every frame, even when not running, at the last computed position.
			aniEffect.draw(canvas, posX + basex, posY + basey);
		
		}
	}
	
	
	/**
	 * Bonus-time transition. After drawStart it plays an effect, then slides a text banner across
	 * a strip, fades the strip, raises the outer blind, and finally requests mode 2. running is
	 * set by start and cleared only by init, while drawEffet gates proc.
	 */
	public class BonusGameChangeAni {
		private boolean running;
		private boolean drawEffet;
		private GAImg imgStrBG;
		private GAImg imgStr;
		private int bonusDistant;
		private int alphaBg;
		private int alphaStrBg;
		private int bonusAniPosX;
		private long bonusAniStartTime;
		
		public final static int ALPHA_MAX = 255;
		
		private GAAni aniAllGainEffect; 
		
		public BonusGameChangeAni() {
			Resources res = GameMgr.instance().getContext().getResources();
			GAImgMgr imgMgr = StageIngameMgr.instance().getImgMgr();
			
			// Assigns the outer StageIngameView.paint, since this inner class declares no paint
			// field of its own.
			paint = new Paint();
			imgStrBG = imgMgr.makeImage(res, R.drawable.bg_ingame_fever);
			imgStr = imgMgr.makeImage(res, R.drawable.font_bonustime);
			imgStr.setAlign( 5 );
			
			aniAllGainEffect = StageIngameMgr.instance().getAniMgr().makeAnimation( R.raw.ani_ef_bonustime_peltaria );
			
			// One screen width; across the phases the banner offset goes 0, then 480, then 960.
			bonusDistant = 480;
		}
		
		public void init() {
			bonusAniStartTime = 0;
			bonusAniPosX = 0;
			alphaBg = 0;
			alphaStrBg = 0;
			
			running = false;
			drawEffet=false;
			
			aniAllGainEffect.stop();
		}
		
		public void start() {
			// Resets all phase state first, so a restart always begins at the first phase.
			init();
			running =true;
		}
		public void drawStart() {
			drawEffet=true;
			aniAllGainEffect.start( false );
		}
		public boolean isRunning() { return running; }
		
		public void proc() {
			if(running && drawEffet){
				aniAllGainEffect.proc();
				// The timed phases begin only after the effect animation has ended; the zero test
				// makes the start time be recorded once.
				if(aniAllGainEffect.isEnded() && bonusAniStartTime == 0) {
					bonusAniStartTime = StageIngameMgr.instance().getGameRunTimer().getCurrentTime();
				}
				
				if(bonusAniStartTime != 0) {
					long currTime = StageIngameMgr.instance().getGameRunTimer().getCurrentTime();
					// Phase 1, 0 to 300 ms: the banner slides in, and strip alpha is still the 0
					// set by init, so the strip is drawn invisible.
					if(currTime <= bonusAniStartTime+300) 
						bonusAniPosX = GameCommonUtil.timeValueCalculate(bonusDistant, 300, bonusAniStartTime, currTime);
					else if(currTime <= bonusAniStartTime+600) {
						// Phase 2, 300 to 600 ms: banner held at the centre and strip fully
						// opaque.
						bonusAniPosX = bonusDistant;
						alphaStrBg = ALPHA_MAX;
						
						bonusAniPosX = bonusDistant;
						alphaStrBg = ALPHA_MAX;
						
					}
					else if(currTime <= bonusAniStartTime+750) {
						// Phase 3, 600 to 750 ms: passing currTime-600 makes the elapsed time
						// count from the start of this phase; the banner moves past the centre as
						// the strip alpha drops from 255.
						bonusAniPosX = bonusDistant + GameCommonUtil.timeValueCalculate(bonusDistant, 150, bonusAniStartTime, currTime-600);
						alphaStrBg = ALPHA_MAX - GameCommonUtil.timeValueCalculate(ALPHA_MAX, 150, bonusAniStartTime, currTime-600);
					} else if(currTime <= bonusAniStartTime+1500) {
						// Phase 4, 750 to 1500 ms: banner parked off screen at 960 while the blind
						// alpha rises, with elapsed time shifted by 750 in the same way.
						bonusAniPosX = bonusDistant*2;
						alphaBg = GameCommonUtil.timeValueCalculate(ALPHA_MAX, 750, bonusAniStartTime, currTime-750);
						StageIngameView.this.setBlind(alphaBg);
					} else {
						// After 1500 ms: requests mode 2 and clears drawEffet, so proc does
						// nothing more; running stays true until init or start.
						StageIngameMgr.instance().modeChangeStart( 2 );
						bonusAniStartTime = 0;
						bonusAniPosX = 0;
						drawEffet=false;
					}
				}
			}
		}
		
		public void draw(Canvas canvas, int basex, int basey) {
			// Drawn at (373, centre-270); with the default centre of 452 that is y 182, the same
			// point BonusMahjongGainAni flies to.
			aniAllGainEffect.draw(canvas, basex+373, basey-270);
			if(bonusAniStartTime != 0) {
				int bgPosX = basex;
				int bgPosY = basey-imgStrBG.getBmp().getHeight()/2;
				drawBg(canvas, bgPosX, bgPosY);
				
				// From base 0 this is 720 - bonusAniPosX: 720 at the start (off the right edge of
				// 480), 240 at offset 480 (centred) and -240 at 960 (off the left edge).
				int strPosX = bgPosX + 480 + 240 - bonusAniPosX;
				int strPosY = basey;
				drawStr(canvas, strPosX, strPosY);
			}
		}
		private void drawBg(Canvas canvas, int basex, int basey) {
			// Alpha applies only to this draw and is put back to 255, so the GAImg is not left
			// translucent for later draws.
			imgStrBG.setAlpha( alphaStrBg );
			imgStrBG.draw( canvas, basex, basey);
			imgStrBG.setAlpha( ALPHA_MAX );
		}
		private void drawStr(Canvas canvas, int basex, int basey) {
			imgStr.draw( canvas, basex, basey);
		}
	} 
	
	private void drawBG(Canvas canvas, int basex, int basey) {
		// The middle band comes from the game mode manager; the skin's top and bottom bands are
		// then drawn over it.
		StageIngameMgr.instance().getGameModeMgr().drawBGMiddle(canvas, basex, basey);
		drawBGTop(canvas, basex, basey);
		drawBGBottom(canvas, basex, basey);
	}
	
	private void drawBGTop(Canvas canvas, int basex, int basey){
		if( imgBGSkin != null ){
			// Top band: skin rows 0 to 159 drawn at screen y 0.
			int dstx = basex+0, dsty = basey+0, srcx = 0, srcy = 0, srcw = imgBGSkin.getBmp().getWidth(), srch = 160;
	    	imgBGSkin.drawFromSrc(canvas, dstx, dsty, srcx, srcy, srcw, srch);
		}
	}
	
	public void drawBGMiddle(Canvas canvas, int basex, int basey) {
		StageIngameFever feverMgr = StageIngameMgr.instance().getIngameFever();
		// In fever the fever background replaces the skin's middle; otherwise skin rows from 160
		// down to the image bottom are drawn at screen y 160.
		if( feverMgr.isFever() )
			feverMgr.drawBG( canvas, basex+0, basey+160 );
		else{
			if( imgBGSkin != null ){
	    		int dstx = basex+0, dsty = basey+160, srcx = 0, srcy = 160, srcw = imgBGSkin.getBmp().getWidth(), srch = imgBGSkin.getBmp().getHeight() - srcy;
		    	imgBGSkin.drawFromSrc(canvas, dstx, dsty, srcx, srcy, srcw, srch);
			}
		}
	}
	private void drawBGBottom(Canvas canvas, int basex, int basey){
		if( imgBGSkin != null ){
			// Bottom band: 800-720 = 80 rows taken from skin row 0, drawn at screen y 720.
			int dstx = basex+0, dsty = basey+720, srcx = 0, srcy = 0, srcw = imgBGSkin.getBmp().getWidth(), srch = 800 - dsty;
			imgBGSkin.drawFromSrc(canvas, dstx, dsty, srcx, srcy, srcw, srch);
		}
	}
	
	private void drawMatrix(Canvas canvas, int dstx, int dsty) {
		StageIngameMatrix ingameMatrix = StageIngameMgr.instance().getIngameMatrix();
		// The board is drawn at the territory origin, not at the passed offsets.
		int basex = ScreenData.GameTerritory.left;
		int basey = ScreenData.GameTerritory.top;
		// Holds the matrix lock across both matrix passes and the line, so other code
		// synchronizing on the same object cannot change the matrix mid-draw. The line goes
		// between the passes: above render's output and under renderAfter's.
		synchronized(ingameMatrix) {
			ingameMatrix.render(canvas, basex, basey);

			// 연결선 그리기
			connectionLineDraw.render(canvas, basex, basey);

			ingameMatrix.renderAfter(canvas, basex, basey);
		}

		if( StageIngameMgr.instance().getIngameData().getGameMode() != 2 ){	// 게임 모드 2에서는 콤보 이펙트 그리지 않음
			StageIngameCombo comboMgr = StageIngameMgr.instance().getIngameCombo();
			comboMgr.drawEffect(canvas, basex, basey);
		}
	}
	
	/**
	 * @brief		스페셜 마작 애니메이션 그리기
	 */
	private void drawEffect(Canvas canvas, int basex, int basey){
		// Special animations are centred at (240, 412).
		int posX = basex + 0 + 240;
		int posY = basey + 160 + 252;

		if( aniSpMahjongMutiply != null ){	// 스페셜 마작(연속 제거 : 배수 획득)
			aniSpMahjongMutiply.draw(canvas, posX, posY);
		}

		if( aniSpMahjongPoint != null ){	// 스페셜 마작(연속 제거 : 포인트 획득)
			aniSpMahjongPoint.draw(canvas, posX, posY);
		}
	}
	
	private void drawCombo(Canvas canvas, int basex, int basey) {
		StageIngameCombo ingameCombo = StageIngameMgr.instance().getIngameCombo();
		StageIngameFever ingameFever = StageIngameMgr.instance().getIngameFever();
		
		// The combo is drawn between the fever's two layers.
		ingameFever.renderBefore(canvas, basex+0+0, basey+80+0);
		ingameCombo.render(canvas, basex+80, basey+55+80);
		ingameFever.render(canvas, basex+0+0, basey+80+0);
	}
	
	private void drawMenuButton(Canvas canvas, int basex, int basey) {
		// Shows the pressed image while the switch is on.
		GAImg img = menuButtonSwitch ? StageIngameMgr.instance().getIngameRscMgr().getBackgroundRsc().imgGameMenuIconPushDown :
			StageIngameMgr.instance().getIngameRscMgr().getBackgroundRsc().imgGameMenuIcon;
		// With zero offsets the icon sits at (380, 15).
		int dstx = basex+0+480 - 100;
		int dsty = 10 + basey + 5;
		
		img.draw(canvas, dstx, dsty);
	}
	
	private void drawTimeBar(Canvas canvas, int basex, int basey) {
		StageIngameTimer timeBar = StageIngameMgr.instance().getGameModeMgr().getIngameProc().getIngameTimer();
		// The time bar is drawn at y 704, above the item field at 720.
		timeBar.render(canvas, basex+0, 704 + basey);
	}
	
	private void drawBlind(Canvas canvas, int basex, int basey) { 
		GAField bgBox = new GAField(); 
		// The blind covers the area from y 160 to 704 (544 high) across the full 480 width.
		bgBox.set(0, 160, 480,544); 
		canvas.drawRect( bgBox.getLeft(), bgBox.getTop(), bgBox.getRight(), bgBox.getBottom(), paint);
	}
	
	public void startScoreEffect(int score) {
		scoreEffect.start(score);
	}
	
	public void startFastClearEffect() { fastClearEffect.start(); }
	
	private void drawScoreField(Canvas canvas, int basex, int basey) {
		StageIngameRscMgr.ScoreFieldRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getScoreFieldRsc();
		StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
		int scoreFieldPosX = basex + 0; 
		int scoreFieldPosY = basey + 160;
		
		rscMgr.imgScoreBg.draw(canvas, scoreFieldPosX, scoreFieldPosY);
		if( StageIngameMgr.instance().getIngameData().getGameMode() != 2 ){	// 게임 모드 2에서는 점수/배수 보여주지 않음
			GAImg scoreLable = rscMgr.imgGameScoreLabel;
			scoreLable.draw(canvas, scoreFieldPosX+4, scoreFieldPosY+8);
			
			int old_score = ingameData.getScoreData().getScore();
			// A changed score clears the cached text, so the string is rebuilt once and then
			// reused.
			if(score != old_score) {
				scoreText = null;
				score = old_score;
			}
			if(scoreText == null) 
				scoreText = Integer.toString(old_score);
			
			// Score
			rscMgr.imgTextScoreEffect.draw(canvas, scoreText, scoreFieldPosX+94, scoreFieldPosY+6); // 점수관련.
			
			// Width of the drawn score text, used to place the floating gain just after its end.
			int width = rscMgr.imgTextScoreEffect.computeWidth(scoreText, 0);
			
			scoreEffect.drawScoreEffect(canvas, scoreFieldPosX+94+width, scoreFieldPosY+5);
			
			// Seven bonus slots at x 300 + (w+5)*i, with w the disabled image width. A true count
			// flag shows the lit background and false shows the disabled image; the label is drawn
			// on top in both cases.
			for(int i=0; i<7; i++) {
				int bonusPosX = 300 + (rscMgr.imgBonusDisabled.getBmp().getWidth()+5)*i;
				int bonusPosY = scoreFieldPosY + 15;
				
				if(StageIngameMgr.instance().getIngameData().getScoreData().getPeltariaBonusMahjongCounts(i) )
					rscMgr.imgBonusBg[i].draw(canvas, bonusPosX, bonusPosY);
				else {
					rscMgr.imgBonusDisabled.draw(canvas, bonusPosX, bonusPosY);
				}
				rscMgr.imgBonusStr[i].draw(canvas, bonusPosX, bonusPosY);
			}
		}
		
		int majhongInfoPosX = scoreFieldPosX + 480 - 30;
		int majhongInfoPosY = scoreFieldPosY -30;
		String strMahjongInfo;
		// Mode 1 shows a fixed suffix in place of the remaining count.
		if( StageIngameMgr.instance().getIngameData().getGameMode() == 1 ){
			strMahjongInfo = "패" + StageIngameMgr.instance().getIngameMatrix().getRemainPairMahjongCount() + "/I";
		}
		else{
			strMahjongInfo = "패" + StageIngameMgr.instance().getIngameMatrix().getRemainPairMahjongCount() + "/" + ingameData.getRemainCountMahjong();
		}
		rscMgr.imgMahjongRemainFont.draw(canvas, strMahjongInfo, majhongInfoPosX, majhongInfoPosY, 2, 0);
	}
	
	private void drawAppearBoss(Canvas canvas, int basex, int basey) {
		
		int dstx = basex+0+240;
		int dsty = basey+160+280;
		
		StageIngameRscMgr.BossModeRsc bossRscMgr = StageIngameMgr.instance().getIngameRscMgr().getBossModeRsc();
		// The boss animations may be absent; each is drawn only when present.
		if(bossRscMgr.aniBossBG != null)
			bossRscMgr.aniBossBG.draw(canvas, dstx, dsty);
		if(bossRscMgr.aniBossTitle != null)
			bossRscMgr.aniBossTitle.draw(canvas, dstx, dsty);
		
	}
	
	public void drawGameStart(Canvas canvas, int basex, int basey) {
		StageIngameRscMgr.IngameProcRsc procRscMgr = StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc();
		int dstx = basex + 0 + 240;
		int dsty = basey + 160 + 280;
		
		procRscMgr.aniStartTitle.draw(canvas, dstx, dsty);
	}
	
	public void drawBonusGameStart(Canvas canvas, int basex, int basey) {
		StageIngameRscMgr.IngameProcRsc procRscMgr = StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc();
		int dstx = basex + 0 + 240;
		// Sits 80 px below the game start title.
		int dsty = basey + 160 + 280 + 80;
		
		procRscMgr.aniBonusStart.draw(canvas, dstx, dsty);
	}
	
	public void drawGameSuccess(Canvas canvas, int basex, int basey) {
		int dstx = basex + 0 + 240;
		int dsty = basey + 160 + 280;
		
		StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniSuccessTitle.draw(canvas, dstx, dsty);
		// Both animations are drawn at the same point on every call.
		StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniOneMinuteEnd.draw(canvas, dstx, dsty);
	}
	
	private void drawItemField(Canvas canvas, int basex, int basey) {
		StageIngameItemMgr itemMgr = StageIngameMgr.instance().getIngameItemMgr();	
		int dstx = basex+0;
		int dsty = basey+720;
		
		itemMgr.render(canvas, dstx, dsty);
	}
	
	private void drawItemEffect(Canvas canvas, int basex, int basey) { 
		StageIngameItemMgr itemMgr = StageIngameMgr.instance().getIngameItemMgr();
		int dstx = basex+0;
		int dsty = basey+160+40;
		itemMgr.renderItemEffect(canvas, dstx, dsty);
	}
	
	private void drawObs(Canvas canvas, int basex, int basey) { 
		// Drawn at a fixed origin, ignoring the base offsets.
		StageIngameMgr.instance().getObsMgr().render( canvas, 0, 200); // 하드코딩 .
	}
	
	private void drawFeverEffect(Canvas canvas, int basex, int basey) {
		StageIngameFever feverMgr = StageIngameMgr.instance().getIngameFever();
		feverMgr.drawStart(canvas, basex, ScreenData.GameTerritory.top+basey+ScreenData.GameTerritory.height/2);
	}
	
	private void drawCookieGetEffect(Canvas canvas, int basex, int basey) {
		// (240, 452) is the horizontal centre of the 480 width and the default board centre.
		int dstx = 240;
		int dsty = 452;
		cookieGetEffect.render(canvas, dstx, dsty);
		itemGetEffetct.render(canvas, dstx, dsty);
	}
	
	private void drawGiftBox(Canvas canvas, int basex, int basey) {
		int dstx = 240;
		int dsty = 452;
		StageIngameMgr.instance().getIngameGifBox().render(canvas, dstx, dsty);
	}
	
	private void drawRegenEffect(Canvas canvas, int basex, int basey) {
		int dstx = 240;
		int dsty = 452;
		StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniStartRegen.draw(canvas, dstx, dsty);
	}
	
	private void drawFastClearEffect(Canvas canvas, int basex, int basey) {
		int dstx = 240;
		int dsty = 452;
		fastClearEffect.render(canvas, dstx, dsty);
	}
	
	public void startCookieGetEffect(int cookieCount) {
		cookieGetEffect.start(cookieCount);
	}
	
	public void startItemGetEffect(int itemCount) {
		itemGetEffetct.start(itemCount);
	}
	
	/**
	 * Plays one of three animations chosen by count. Counts outside 1 to 3 are ignored and leave
	 * any current animation running.
	 */
	private class CookieGetEffect {
		private boolean running;
		private GAAni aniEffect;
		
		public void initGame() {
			running = false;
			aniEffect = null;
		}
		
		public void start(int cookieCount) {
			if(cookieCount > 0 && cookieCount <= 3) {
				running = true;
				// Count n picks index n-1; for example 2 selects aniCookieGetEffects[1].
				aniEffect = StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc().aniCookieGetEffects[cookieCount-1];
				aniEffect.start(false);
			}	
		}
		
		public void proc() {
			if(running && (aniEffect != null)) {
				aniEffect.proc();
				// running is cleared when the animation ends, which stops the drawing.
				if(aniEffect.isEnded())
					running = false;
			}
		}
		
		public void render(Canvas canvas, int basex, int basey) {
			if(running && (aniEffect != null)) {
				aniEffect.draw(canvas, basex, basey);
			}
		}
	}
	
	/**
	 * initGame must run before start, proc or render, since the effect reference is fetched there.
	 * running is cleared only by initGame, so after start the effect keeps being stepped and
	 * drawn.
	 */
	private class FastClearEffect {
		private boolean running;
		private GAAni effect;
		
		public void initGame() {
			running = false;
			effect = StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniFastClear;
			effect.stop();
		}
		
		public void start() { 
			running = true; 
			effect.start(false); 
		}
		
		private void proc() { if(running) effect.proc(); }
		private void render(Canvas canvas, int dx, int dy) { 
			if(running)
				effect.draw(canvas, dx, dy);
		}
	}
	
	private class ItemGetEffect {
		private boolean running;
		private GAAni aniEffect;
		
		public void initGame() {
			running = false;
			aniEffect = null;
		}
		
		public void start(int itemCount) {
			if(itemCount > 0 && itemCount <= 5) {
				running = true;
				// Counts 1 to 5 map to aniGetItem[count-1]; other counts are ignored.
				aniEffect = StageIngameMgr.instance().getIngameRscMgr().getMahjongRsc().aniGetItem[itemCount-1]; 
				aniEffect.start(false);
			}
		}
		
		public void proc() {
			if(running && (aniEffect != null)) {
				aniEffect.proc();
				if(aniEffect.isEnded())
					running = false;
			}
		}
		
		public void render(Canvas canvas, int basex, int basey) {
			if(running && (aniEffect != null)) {
				aniEffect.draw(canvas, basex, basey);
			}
		}
	}
	
	/**
	 * Floats the gained score upward for MAX_TICK proc calls at UP_SPEED px per call. Drawn ticks
	 * run 0 to 14, so the text rises at most 28 px.
	 */
	private class ScoreEffect {
		public static final int MAX_TICK = 15;
		public static final int UP_SPEED = 2;  
		private boolean running;
		private int currTick;
		private int score;
		
		public ScoreEffect() { 
		}
		
		public void init() {
			running = false;
			currTick = 0;
			// init also stops the shared regen animation.
			StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniStartRegen.stop();
		}
		
		public void start(int score) { 
			currTick = 0; 
			running = true;
			this.score = score;
		}
		public void end() { running = false; }
		private void procScoreEffect() {
			if(running) {
				currTick++;
				if(currTick >= MAX_TICK)
					end();
			}
		}
		public boolean isRunning() { return running; }
		private void drawScoreEffect(Canvas canvas, int dx, int dy) {
			if(running) {
				int dstx = dx;
				int dsty = dy-currTick*UP_SPEED;
				StageIngameMgr.instance().getIngameRscMgr().getScoreFieldRsc().imgScoreEffectFont.draw(canvas, Integer.toString(score), dstx, dsty, 2, 0);
			}
			
		}
	}
	
	/**
	 * @brief   좌표계 변환을 자유롭게&빠르게 해주기 위해서 static 함수들 사용
	 * 			단위 : Situ 좌표
	 */
	private static void initScreenData() {
		// Situ must be initialized first, because GameTerritory reads the Situ sizes.
		ScreenData.Situ.init();
		ScreenData.GameTerritory.init();
	}
	
	/**
	 * Results are relative to the board origin; for example cell x 3 gives 156.
	 */
	public static int computeSitu2PixelX(int x) { return ( ScreenData.Situ.width * x ); }
	public static int computeSitu2PixelY(int y) { return ( ScreenData.Situ.height * y ); }
	/**
	 * Integer division truncates: 103 gives 1, and negative input truncates toward zero, so -10
	 * gives 0.
	 */
	public static int computePixel2SituX(int x) { return ( x / ScreenData.Situ.width ); }
	public static int computePixel2SituY(int y) { return ( y / ScreenData.Situ.height ); }
	public static boolean isInGameTerritory(int x, int y) { 
		// Half-open bounds; with the default sizes x runs over [4, 472) and y over [212, 692).
		return (ScreenData.GameTerritory.left <= x && x < ScreenData.GameTerritory.right) &&
			   (ScreenData.GameTerritory.top <= y && y < ScreenData.GameTerritory.bottom);
	}
	
	public void setConnectionLineAllPoint(ArrayList<StageIngameSitu> pnts) {
		connectionLineDraw.setAllPoint(pnts);
	}
	
	public void startConnectionLineDraw() {
		connectionLineDraw.startDraw();
	}
	
	/**************************************** 연결선 그리기 클래스 *********************************************/
	public class ConnectionLineDraw {
		/**
		 * currTick counts render calls against maxTick, which startDraw sets to 10.
		 */
		private int currTick;
		private int maxTick;
		
		/**
		 * These index imgLinePoints; the dot image steps through them in a ping-pong pattern.
		 */
		public static final int VALUE_LEV1 = 0;
		public static final int VALUE_LEV2 = 1;
		public static final int VALUE_LEV3 = 2;
		public static final int VALUE_LEV4 = 3;
	    public static final int VALUE_LEV5 = 4;
	    public static final int VALUE_MAX = 5;
	    /**
	     * Spacing in pixels between consecutive dots.
	     */
	    public static final int POINT_TERM = 16;
	    
	    public int currValue;
	    public int deltaValue;
	    
		/**
		 * Cell centres in board-relative pixels; render adds the board origin.
		 */
		ArrayList<Point> points;
	    ArrayList<Integer> lineLengths;
	    
	    
		int allLength;
		private boolean show;
		
		public ConnectionLineDraw() {
			points = new ArrayList<Point>();
			lineLengths = new ArrayList<Integer>();
		}
		
		public void init() {
			show = false;
			points.clear();
		}
		
		public void setAllPoint(ArrayList<StageIngameSitu> pnts) {
			
			points.clear();
			
			int size = pnts.size();
			// With fewer than two points the list stays empty, and startDraw then shows nothing.
			if(size <= 1)
				return;
			
			for(int i=0; i<size; i++) {
				Point point = new Point();
				StageIngameSitu situ = pnts.get(i);
							
				// Cell centre: cell (2,3) becomes (104+26, 180+30) = (130, 210).
				point.x = StageIngameView.computeSitu2PixelX(situ.getX()) + ScreenData.Situ.width/2;
				point.y = StageIngameView.computeSitu2PixelY(situ.getY()) + ScreenData.Situ.height/2;
				points.add(point);
			}
		}
		
		public void startDraw() {
			if(points.size() <= 1)
				return;
			
			show = true;
			currTick = 0;
			maxTick = 10;
			currValue = VALUE_LEV1;
			deltaValue = 1;
			Point old = null;
			
			allLength = 0;
			lineLengths.clear();
			
			// Each segment is treated as axis-aligned: equal x means vertical with length |dy|,
			// otherwise horizontal with length |dx|. For (26,30), (26,150), (182,150) the lengths
			// are 120 and 156, 276 in all.
			for(Point cur : points) {
				if(old == null) {
					old = cur;
					continue;
				}
				int delta;
				if(cur.x == old.x) {
					//vertical
					delta = cur.y-old.y;
					if(delta < 0)
						delta *= -1;
				} else {
					//horizontal
					delta = cur.x-old.x;
					if(delta < 0)
						delta *= -1;
				}
				allLength += delta;
				lineLengths.add(delta);
				
				old = cur;
			}
		}
		
		private void drawOnePoint(Canvas canvas, int x, int y) {
			// Resets an out-of-range index before it is used for the image lookup.
			if(currValue < 0 || currValue >= VALUE_MAX) {
				currValue = VALUE_LEV1;
				deltaValue = 1;
			}
			
			StageIngameRscMgr.ConnectionLineRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getConnectionLineRsc();
			
			GAImg img = rscMgr.imgLinePoints[currValue];
			
			int width = img.getBmp().getWidth();
			int height = img.getBmp().getHeight();
			
			int dstx = x-width/2; 
			int dsty = y-height/2;
			img.draw(canvas, dstx, dsty); 
			
			
			//연산
			currValue += deltaValue;
			if(currValue < VALUE_LEV1) {
				currValue = VALUE_LEV2;
				deltaValue = 1;
			} else if(currValue >= VALUE_MAX) {
				currValue = VALUE_LEV4;
				deltaValue = -1;
			} 
		}
		
		/**
		 * Steps along x at a fixed y. A dot is always drawn at the start, but at the end only when
		 * the distance is a multiple of 16.
		 */
		private void drawVerticalLine(Canvas canvas, int basey, int sx, int ex) {
			
			if(sx < ex) {
				//좌에서 우로 ...
				int curx = sx;
				while(curx <= ex) {
					drawOnePoint(canvas, curx, basey);
					curx += POINT_TERM;
				}
			} else {
				//우에서 좌로 ...
				int curx = sx;
				while(curx >= ex) {
					drawOnePoint(canvas, curx, basey);
					curx -= POINT_TERM;
				}
			}
			
		}
		/**
		 * Steps along y at a fixed x; from y 30 to 112 dots land at 30, 46, 62, 78, 94 and 110.
		 */
		private void drawHorizontalLine(Canvas canvas, int basex, int sy, int ey) {
			
			if(sy < ey) {
				int cury = sy;
				while(cury <= ey) {
					drawOnePoint(canvas, basex, cury);
					cury += POINT_TERM;
				}
			} else {
				int cury = sy;
				while(cury >= ey) {
					drawOnePoint(canvas, basex, cury);
					cury -= POINT_TERM;
				}
			}
		}
		
		public void render(Canvas canvas, int basex, int basey) {
			if(show == false)
				return;
			
			// The tick is incremented before the check, so ticks 1 to 9 are drawn and the 10th
			// call hides the line and resets.
			currTick++;
			if(currTick >= maxTick) {
				show = false;
				allLength = 0;
				currTick = 0;
				maxTick = 0;
				return;
			}
				
			
			// The drawn length grows with the tick: at tick 3 of 10 with a total of 276 it is
			// 276*3/10 = 82 px.
			int currLength = (allLength*currTick)/maxTick;
			int tempLength = 0;
			
			Point old = null;
			
			//포인트 값 결정
			int temp = currTick%8;
			// The first dot's image follows tick%8: 0 to 4 count up, while 5, 6 and 7 give 3, 2
			// and 1 counting down, so the pattern shifts on every frame.
			if(temp < 5) {
				currValue = temp;
				deltaValue = 1;
			} else {
				currValue = 8-temp;
				deltaValue = -1;
			}

			for(Point cur : points) {
				if(old == null) {
					old = cur;
					continue;
				}
				int delta;

				if(cur.x == old.x) {
					//vertical
					int y = cur.y;
					delta = old.y-cur.y;
					if(delta < 0)
						delta *= -1;

					// Clips the segment to the length still allowed; in the example the first
					// segment of 120 is cut to 82, ending at y 112.
					if(delta >= currLength-tempLength)
						delta = currLength-tempLength;

					int gy;

					if(old.y < cur.y)
						gy = old.y+delta;
					else
						gy = old.y-delta;


					// Vertical segments are drawn by drawHorizontalLine, which steps along y.
					drawHorizontalLine(canvas, cur.x+basex, old.y+basey, gy+basey);
				} else {
					//horizontal
					int x = cur.x;
					delta = old.x-cur.x;
					if(delta < 0)
						delta *= -1;

					if(delta >= currLength-tempLength)
						delta = currLength-tempLength;

					int gx;
					if(old.x < cur.x)
						gx = old.x+delta;
					else
						gx = old.x-delta;

					drawVerticalLine(canvas, cur.y+basey, old.x+basex, gx+basex);
				}

				tempLength += delta;
				// Stops once the drawn length reaches currLength; in the example it returns after
				// the first segment.
				if(tempLength >= currLength)
					return;

				old = cur;
			}
		}
		
		/**
		 * Draws a fixed pattern of four strokes between offsets 100 and 400.
		 */
		public void debug_render(Canvas canvas, int basex, int basey) {
			drawHorizontalLine(canvas, basex+100, basey+100, basey+400);
			drawVerticalLine(canvas, basey+100, basex+100, basex+400);
			drawHorizontalLine(canvas, basex+200, basey+400, basey+200);
			drawVerticalLine(canvas, basey+200, basex+400, basex+200);
		}
	}
}
