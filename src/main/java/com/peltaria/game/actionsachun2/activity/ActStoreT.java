/*
 * Starts the game on an IAPActivity with a 0.8 heap target and keeps the GameMgr singleton in a
 * field. Pause and resume reach GameMgr only while its isEnded returns false. No key handlers are
 * overridden, so the activity does not forward keys to GameMgr.
 */
package com.peltaria.game.actionsachun2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.feelingk.iap.IAPActivity;
import com.peltaria.game.actionsachun2.GameDefine;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.external.ExternalTMgr;

import dalvik.system.VMRuntime;

/**
 * T 결제스토어 적용 실행화면. AndroidMainfest.xml을 수정하여 스토어 설정 가능.
 */
public class ActStoreT extends IAPActivity {

	private GameMgr gameMgr;
	private ExternalTMgr externalTMgr;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        VMRuntime.getRuntime().setTargetHeapUtilization(0.8f);
        
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		externalTMgr = new ExternalTMgr(this);
		
		gameMgr = GameMgr.instance(); 
		gameMgr.onCreate(this, externalTMgr);		
		
		if(GameDefine.System.isDebug())
			Toast.makeText(this, "T Act !!!", Toast.LENGTH_SHORT).show();
    }
	
	
	@Override
	protected void onPause() 
	{
		// GameMgr pauses before super.onPause, the reverse of the order in onResume, so the game
		// stops before the activity does.
		if(gameMgr.isEnded() == false)
			gameMgr.onPause();

		super.onPause();
	}

	
	@Override
	protected void onResume()
	{
		super.onResume();

		if(gameMgr.isEnded() == false)
			gameMgr.onResume();
		
    }
	
	
	@Override
	protected void onStop() 
	{
		super.onStop();
	}
 
	
	@Override
	protected void onDestroy()
	{
		// Only this field is cleared; the GameMgr singleton is not torn down here.
		gameMgr = null;
		
		if(externalTMgr != null)
		{
			externalTMgr.destroy();
			externalTMgr = null;			
		}

		super.onDestroy();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
