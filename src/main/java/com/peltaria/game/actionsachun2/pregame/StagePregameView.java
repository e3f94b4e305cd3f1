/*
 * Draws a pregame frame: clears to black, draws the shared background and the current stage only
 * when a stage exists and is shown, and always draws the touch cursor last so it stays on top.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;

public class StagePregameView {
	
	public StagePregameView(Context context) {
	}
	
	public void init(){
	}
			
	public void render(Canvas canvas){
		canvas.drawColor(Color.BLACK);
		
		int basex = 0, basey = 0;
		
		StageBase stage = GameMgr.instance().getCurrStage();
		if(stage != null && stage.isShow()){
			GameMgr.instance().pregameCommonUI.drawBg(canvas, basex, basey);
			stage.renderByChild(canvas, basex, basey);
		}
		GameMgr.instance().pregameCommonUI.drawTouchCursor(canvas, basex, basey);
	}
}
