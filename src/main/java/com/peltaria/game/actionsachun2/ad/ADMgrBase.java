/*
 * Base for banner ad managers: it holds the activity and game manager given at construction and
 * declares the show and hide calls that subclasses implement.
 */
package com.peltaria.game.actionsachun2.ad;

import android.app.Activity;

import com.peltaria.game.actionsachun2.GameMgr;

public abstract class ADMgrBase {

	protected Activity activity;
	protected GameMgr gameMgr;

	public ADMgrBase(Activity activity, GameMgr gameMgr) {
		this.activity = activity;
		this.gameMgr = gameMgr;
	}

	public void destroy() {
		gameMgr = null;
		activity = null;
	}
	
	public abstract void setVisible();
	public abstract void setInvisible();
	
}
