/*
 * Shows a banner ad lazily. The first setVisible call builds the view, sends one load request and
 * adds the view to the game view's parent layout. Later calls only switch its visibility. destroy
 * releases the view before the base class clears its references.
 */
package com.peltaria.game.actionsachun2.ad;

import android.app.Activity;

import com.peltaria.game.actionsachun2.GameDefine;
import com.peltaria.game.actionsachun2.GameMgr;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ADMobMgr extends ADMgrBase {
	
	public static final String PUBLISHER_ID = "YOUR_ADMOB_PUBLISHER_ID";
	
	private AdView adView;
	private boolean started = false;

	public ADMobMgr(Activity activity, GameMgr gameMgr) {
		super(activity, gameMgr);
	}
	
	@Override
	public void destroy() {
		if(adView != null) {
			adView.destroy();
		}
		adView = null;
		
		super.destroy();
	}
	
	private void startAd() {
		adView = new AdView(activity, AdSize.BANNER, PUBLISHER_ID);
		AdRequest adRequest = new AdRequest();
		
		adView.loadAd(adRequest);
		
		GameMgr.instance().getView().getParentLayout().addView(adView);
	}
	
	@Override
	public void setVisible() {
		// The first call only creates and loads the ad. Until then adView stays null and
		// setInvisible does nothing.
		if(!started) {
			startAd();
			
			started = true;
			
			return;
		}
		
		if(adView.getVisibility() != AdView.VISIBLE) {
			if(GameDefine.System.isDebug()) {
				adView.setVisibility(AdView.VISIBLE);
			} else {
				adView.setVisibility(AdView.VISIBLE);
			}
		}
	}

	@Override
	public void setInvisible() {
		if(!started) return;
		
		if(adView.getVisibility() != AdView.INVISIBLE) {
			adView.setVisibility(AdView.INVISIBLE);
		}
	}

	
}
