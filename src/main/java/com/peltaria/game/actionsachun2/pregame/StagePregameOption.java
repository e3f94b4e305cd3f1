/*
 * Pregame options screen that lets the player switch background music and effect sounds on or off.
 * start loads the option resources, copies three images from them, and adds a back button plus an
 * on and an off button for each sound type. Each click handler sets a local flag, calls the sound
 * manager and passes the flag to its save method. Then refresh reloads both flags from the stored
 * option data. render draws the title and two labels, and renderAfterChildren marks the active
 * choice of each pair on top of the buttons.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.mgr.SoundMgr;

public class StagePregameOption extends StageBase
{
	/**
	 * Both label images share x 0; the Y values are their rows, and each row's buttons sit lower
	 * down.
	 */
	public static final int PUBLIC_NAME_STATE_X		= 0;
	public static final int NAME_BGM_LOC_Y			= 216;
	public static final int NAME_EFFECT_LOC_Y		= 486;

	
	
	/**
	 * On buttons share column 132 and off buttons column 351; buttons and check marks are placed
	 * at offsets from these anchors.
	 */
	public static final int OPTION_BGM_ON_LOC_X			= 132;
	public static final int OPTION_BGM_ON_LOC_Y			= 306;
	
	public static final int OPTION_BGM_OFF_LOC_X			= 351;
	public static final int OPTION_BGM_OFF_LOC_Y			= 306;

	
	public static final int OPTION_EFFECT_ON_LOC_X			= 132;
	public static final int OPTION_EFFECT_ON_LOC_Y			= 589;
	
	public static final int OPTION_EFFECT_OFF_LOC_X			= 351;
	public static final int OPTION_EFFECT_OFF_LOC_Y			= 589;
	

	


	private SoundMgr				soundMgr;

	private GAImg					imgTitleOption;
	
	private GAImg					imgOptionBGM;
	private GAImg					imgOptionEffect;
	
	
	
	/**
	 * Chooses which check mark renderAfterChildren draws: true marks the on position, false the
	 * off position.
	 */
	private boolean bgmOnOff;
	private boolean effectOnOff;
	
	
	/**
	 * Cached once here, so GameMgr must already hold its sound manager when this stage is
	 * constructed.
	 */
	public StagePregameOption()
	{
		this.soundMgr = GameMgr.instance().getSoundMgr();
	}

	@Override
	public void start()
	{
		super.start();
		
		// The resource set is started before its image fields are copied below, and end releases
		// it again.
		GameMgr.instance().getPregameRscMgr().getOption2Rsc().start();
		
		PregameRscMgr.OptionRsc pregameOptionRsc = GameMgr.instance().getPregameRscMgr().getOption2Rsc();
		this.imgTitleOption = pregameOptionRsc.imgTitleOption;
		this.imgOptionBGM = pregameOptionRsc.imgOptionBGM;
		this.imgOptionEffect = pregameOptionRsc.imgOptionEffect;
		
		GAImageButton2State btn_back = GameMgr.instance().pregameCommonUI.makeBackButton();
		addControl(20, 90, btn_back);
		

		GAImageButton2State btn_bgm_on = GameMgr.instance().pregameCommonUI.makeOnButton(new GAButtonBase.OnClickListner()
		{
			@Override
			public void onClick(GAButtonBase btn)
			{
				bgmOnOff = true;
				
				soundMgr.onBGM();
				// Restarts the background track after enabling music; the off handler below only
				// stops it.
				soundMgr.playBGM(1,true);
				soundMgr.saveBGMObption(bgmOnOff);
				
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		// Example: the button goes at (132 - 14, 306 + 60) = (118, 366), while its check mark goes
		// at (147, 326).
		addControl(OPTION_BGM_ON_LOC_X - 14, OPTION_BGM_ON_LOC_Y + 60, btn_bgm_on);
		
		GAImageButton2State btn_bgm_off = GameMgr.instance().pregameCommonUI.makeOffButton(new GAButtonBase.OnClickListner()
		{
			@Override
			public void onClick(GAButtonBase btn)
			{
				// Unlike the other three handlers, this one plays no click sound.
				bgmOnOff = false;
				
				soundMgr.offBGM();
				soundMgr.saveBGMObption(bgmOnOff);
			}
		});
		addControl(OPTION_BGM_OFF_LOC_X - 24, OPTION_BGM_OFF_LOC_Y + 60, btn_bgm_off);
		
		
		GAImageButton2State btn_effect_on = GameMgr.instance().pregameCommonUI.makeOnButton(new GAButtonBase.OnClickListner()
		{
			@Override
			public void onClick(GAButtonBase btn)
			{
				effectOnOff = true;
				
				soundMgr.onEffect();
				soundMgr.saveEffectObption(effectOnOff);
				
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		addControl(OPTION_EFFECT_ON_LOC_X - 14, OPTION_EFFECT_ON_LOC_Y + 60, btn_effect_on);
		
		
		GAImageButton2State btn_effect_off = GameMgr.instance().pregameCommonUI.makeOffButton(new GAButtonBase.OnClickListner()
		{
			@Override
			public void onClick(GAButtonBase btn)
			{
				effectOnOff = false;
				
				soundMgr.offEffect();
				soundMgr.saveEffectObption(effectOnOff);
				
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		addControl(OPTION_EFFECT_OFF_LOC_X - 24, OPTION_EFFECT_OFF_LOC_Y + 60, btn_effect_off);
		
		// Runs last, so the flags reflect stored option data rather than their default false
		// values.
		refresh();
	}

	@Override
	public void end()
	{
		// Only valid after start, since imgTitleOption is assigned there and cleared here.
		super.end();
	
		GameMgr.instance().getPregameRscMgr().getOption2Rsc().end();
		
		imgTitleOption.destroy();
		imgTitleOption = null;
	}

	
	@Override
	public void proc()
	{
		
	}
	
	@Override
	public void render(Canvas canvas, int basex, int basey)
	{
		
		this.imgTitleOption.draw(canvas, basex + 224, basey + 89); 
		
		
		this.imgOptionBGM.draw(canvas, basex + PUBLIC_NAME_STATE_X, basey + NAME_BGM_LOC_Y);
		this.imgOptionEffect.draw(canvas, basex + PUBLIC_NAME_STATE_X, basey + NAME_EFFECT_LOC_Y);
		
	}
	

	@Override
	public void renderAfterChildren(Canvas canvas, int basex, int basey)
	{
		// Calling super first draws the child buttons, so the check marks appear on top of them.
		super.renderAfterChildren(canvas, basex, basey);
	
		if(bgmOnOff){
			
			GameMgr.instance().pregameCommonUI.drawCheckPoint(canvas, basex + OPTION_BGM_ON_LOC_X + 15, basey + OPTION_BGM_ON_LOC_Y + 20);
			
		}else{
			
			// Off marks use a +10 x offset against +15 for on marks; e.g. BGM off gives (361,
			// 326).
			GameMgr.instance().pregameCommonUI.drawCheckPoint(canvas, basex + OPTION_BGM_OFF_LOC_X + 10, basey + OPTION_BGM_OFF_LOC_Y + 20);
		}
		
		
		if(effectOnOff){
			
			GameMgr.instance().pregameCommonUI.drawCheckPoint(canvas, basex + OPTION_EFFECT_ON_LOC_X + 15, basey + OPTION_EFFECT_ON_LOC_Y + 20);
			
		}else{
			
			GameMgr.instance().pregameCommonUI.drawCheckPoint(canvas, basex + OPTION_EFFECT_OFF_LOC_X + 10, basey + OPTION_EFFECT_OFF_LOC_Y + 20);
		}
		
	}
	

	void refresh()
	{
		
		// Refresh reads both flags from option data, so it must follow any saves the handlers make
		// to show current state.
		bgmOnOff = GameMgr.instance().getGameDataMgr().getOptionData().getSndOptionBgm();
		effectOnOff = GameMgr.instance().getGameDataMgr().getOptionData().gettSndOptionEff(); 
		
	}

	/**
	 * Returning true reports every touch as handled, wherever it lands.
	 */
	@Override
	public boolean onTouchDown(int cx, int cy)
	{
		return true;
	}

	@Override
	public boolean onTouchMove(int cx, int cy)
	{
		return true;
	}

	@Override
	public boolean onTouchUp(int cx, int cy)
	{
		return true;
	}

	@Override
	public int getStageType(){
		return 30;
	}

}
