/*
 * Runs the title screen. start() plays background music 1 on loop, takes the intro images and
 * animations from the shared resource manager, hides ads and picks the next stage. Each frame, the
 * title-appear animation plays once; after it ends, the looping title motion and the touch prompt
 * are drawn. Any touch release moves to stage type 3, or to 23 when the option data's
 * isGuidePlay() is false. end() stops the prompt, deletes the intro resources and runs garbage
 * collection.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.util.GAString;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;

public class StagePregameIntro extends StageBase{
	private GAImg imgLogoBg;
	private GAImg imgBottomCompany;
	
	private Paint PaintBlack;
	
	private GAAni aniTitleAppear;
	private GAAni aniTitleMove;
	private GAAni aniTouchStr;
	
	private String strVersion;
	
	/**
	 * Stage type passed to goNextStage on touch release; it is fixed in start().
	 */
	private int nextStageType;
	
	
	@Override
	public void start() {
		super.start();
		
		// create
		PaintBlack = new Paint();
		
		PaintBlack.setTextSize(30);		PaintBlack.setAntiAlias(true);
		
		strVersion = GameMgr.instance().getGameVersion();
		GameMgr.instance().getSoundMgr().playBGM(1, true);
		
		PregameRscMgr.IntroRsc introRsc = GameMgr.instance().getPregameRscMgr().getIntroRsc();
		// image loading
		aniTouchStr = introRsc.getTouchStr();
		aniTouchStr.start(true);
		
		imgLogoBg = introRsc.getLogoBGImg();
		
		imgBottomCompany = introRsc.getBottomCompanyImg();
		
		aniTitleAppear = introRsc.getTitleAppear();
		aniTitleMove = introRsc.getTitleMove();

		nextStageType = 3;
		
		aniTitleAppear.start(false);
		aniTitleMove.start(true);
	
		// skip the guide when it has not been played yet
		if (!GameMgr.instance().getGameDataMgr().getOptionData().isGuidePlay())
		{
			nextStageType = 23;
		}
		GameMgr.instance().getAdMgr().setInvisible();	
	}
	
	@Override
	public void end() {
		super.end();
		
		PregameRscMgr.IntroRsc introRsc = GameMgr.instance().getPregameRscMgr().getIntroRsc();
		// image destroy
		aniTouchStr.stop();
		introRsc.deleteTitleStartAnis();
		aniTouchStr = null;
		
		introRsc.deleteLogoBGImg();
		imgLogoBg = null;
		
		introRsc.deleteBottomCompanyImg();
		imgBottomCompany = null;
		
		GameMgr.instance().callGarbageCollector();		
	}

	@Override
	public void proc() {
		aniTouchStr.proc();
		// Restarts the prompt whenever it reports not running, so it keeps cycling on screen.
		if (aniTouchStr.isRunning() == false) aniTouchStr.start(true);
		
		
		aniTitleAppear.proc();
		aniTitleMove.proc();
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {		
		imgLogoBg.draw(canvas, basex, basey);
	  
		int touchStrPosX = basex+240;
		int touchStrPosY = basey+450;
		
		aniTitleAppear.draw(canvas, touchStrPosX, touchStrPosY - 90); 
		// The title motion and the prompt wait until the one-shot appear animation has finished,
		// and are drawn at the same spot.
		if (aniTitleAppear.isEnded())
		{
			aniTitleMove.draw(canvas, touchStrPosX, touchStrPosY - 90); 
		    aniTouchStr.draw(canvas, touchStrPosX, touchStrPosY + 230);
		}
		
		int strBoxLeft = basex + 180;
		int strBoxTop = basey+720;
		int strBoxWidth = 300;
		GAString.drawMultyLineText(canvas, strVersion, strBoxLeft, strBoxTop, strBoxWidth, PaintBlack);
		
		// Centres the image on a 480-wide layout; a 200 px image gives x = base + 140.
		int bottomInfoPosX = basex + (480 - (imgBottomCompany.getBmp().getWidth())) / 2;
		int bottomInfoPosY = basey + 750;
		imgBottomCompany.draw(canvas, bottomInfoPosX, bottomInfoPosY);
	}
	
	

	@Override
	public boolean onTouchDown(int tx, int ty) {
		return true;
	}
	
	@Override
	public boolean onTouchMove(int tx, int ty) {
		return true;
	}
	
	@Override
	public boolean onTouchUp(int tx, int ty) {		
		// Touch down and move are consumed without effect; only the release leaves the stage.
		GameCommonUtil.goNextStage(nextStageType);

		return true;
	}
	
	@Override
	public int getStageType() {
		return 2;
	}
}
