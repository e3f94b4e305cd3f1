/*
 * Shows a timed splash over an opaque white background: the logo and the rating image fade in and
 * back out, then the stage advances. start() records the start time, proc() derives an alpha from
 * the elapsed time, and render() draws with it. end() deletes the logo images.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Color;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;

public class StagePregameLogo extends StageBase {

	public static final int ALPHA_MAX = 255;
	
	protected GAField field;
	/**
	 * Timer value taken in start(); every fade is measured from it.
	 */
	private long startTime;
	
	private int alphaLogo = 0;
	private int alphaBg = ALPHA_MAX;
	
	private GAImg imgCompanyLogo;
	private GAImg imgGameUseRating;
	
	
	public StagePregameLogo() {
	}

	public void start() {
		super.start();
		
		field = new GAField();
		
		PregameRscMgr.LogoRsc logoRsc = GameMgr.instance().getPregameRscMgr().getLogoRsc();
		imgCompanyLogo = logoRsc.getCompanyLogoImg();
		imgGameUseRating = logoRsc.getGameUseRatingImg();
		
		startTime = getTimer().getCurrentTime();
	}


	@Override
	public void end() {
		super.end();
		
		GameMgr.instance().getPregameRscMgr().getLogoRsc().deleteAllImgs();
		
		imgCompanyLogo = null;
		imgGameUseRating = null;
	}

	@Override
	public void proc() {
		long passedTime = getTimer().getCurrentTime() - startTime;
		
		// 50 * 58 is 2900 ms, so the move to stage 2 comes just before the fade-out ends, when
		// alphaLogo is (3000 - 2900) * 0.17, about 17.
		if(passedTime >= 50 * 58){
			GameCommonUtil.goNextStage(2);
		}
		
		procCompanyLogo(passedTime);
	}
	
	private void procCompanyLogo(long passedTime){
		if( passedTime < 1500){
			// At 0.17 per ms the alpha reaches 255 at 1500 ms; the next branch mirrors it back
			// down, giving 170 at 2000 ms.
			alphaLogo = (int)(passedTime * 0.17f);
		} else if( passedTime < 3000){
			alphaLogo = (int)((3000 - passedTime) * 0.17f);
		} else if( passedTime < 4500){
			alphaLogo = 0;
		} else{
			alphaLogo = 0;
		}
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		canvas.drawColor(Color.argb(alphaBg, 255, 255, 255));
		
		// Alpha is set for each draw and then put back to 255, so the images are not left
		// translucent.
		if(alphaLogo > 0){
			int dx = basex + (480 - imgCompanyLogo.getBmp().getWidth()) / 2;
			int dy = basey + (800 - imgCompanyLogo.getBmp().getHeight()) / 2;
			
			imgCompanyLogo.setAlpha(alphaLogo);
			imgCompanyLogo.draw(canvas, dx, dy);
			imgCompanyLogo.setAlpha(ALPHA_MAX);
			
			dx = basex + (480 - imgGameUseRating.getBmp().getWidth() - 20);
			dy = basey + 60;
			
			imgGameUseRating.setAlpha(alphaLogo);
			imgGameUseRating.draw(canvas, dx, dy);
			imgGameUseRating.setAlpha(ALPHA_MAX);
		}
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
		return true;
	}

	@Override
	public int getStageType() {
		return 1;
	}

}
