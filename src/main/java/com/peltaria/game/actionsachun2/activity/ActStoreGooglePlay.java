/*
 * Hosts the game in a full-screen activity with no title bar. onCreate builds the store manager
 * and hands it, together with this activity, to the GameMgr singleton, which then receives pause,
 * resume and key events. onDestroy releases the store manager before the superclass runs and nulls
 * the field, so a repeated call skips the release.
 */
package com.peltaria.game.actionsachun2.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.peltaria.game.actionsachun2.GameDefine;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.external.ExternalGoogleMgr;

import dalvik.system.VMRuntime;

/**
 * GooglePlay 결제스토어 적용 실행화면. AndroidMainfest.xml을 수정하여 스토어 설정 가능.
 */
public class ActStoreGooglePlay extends Activity {

	private ExternalGoogleMgr externalGoogleMgr;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // The heap target is set ahead of the GameMgr call so that it applies to whatever that
        // call allocates.
        VMRuntime.getRuntime().setTargetHeapUtilization(0.7f);
        
		// Android requires requestWindowFeature before any content view is set, so this call must
		// stay ahead of GameMgr.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		externalGoogleMgr = new ExternalGoogleMgr(this);
		
		GameMgr.instance().onCreate(this, externalGoogleMgr);		
		
		if(GameDefine.System.isDebug())
			Toast.makeText(this, "Google Act !!!", Toast.LENGTH_SHORT).show();
    }
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}


	@Override
	protected void onPause() 
	{
		// The superclass runs first here, and GameMgr is paused without the isEnded check that
		// ActStoreT makes.
		super.onPause();

		GameMgr.instance().onPause();
	}

	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		GameMgr.instance().onResume();
    }
	
	
	@Override
	protected void onStop() 
	{
		super.onStop();
	}
 
	
	@Override
	protected void onDestroy()
	{
		if(externalGoogleMgr != null)
		{
			externalGoogleMgr.destroy();
			externalGoogleMgr = null;			
		}
		
		super.onDestroy();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// The value GameMgr returns decides whether the activity consumes the key.
		return GameMgr.instance().onKeyDown(keyCode, event);
	}
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		return GameMgr.instance().onKeyUp(keyCode, event);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
