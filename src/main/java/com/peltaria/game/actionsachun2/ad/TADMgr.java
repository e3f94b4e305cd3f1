/*
 * Creates its banner ad view eagerly in the constructor and attaches it to the game view's parent
 * layout with an opaque white background, hidden. setVisible and setInvisible then only switch its
 * visibility.
 */
package com.peltaria.game.actionsachun2.ad;

import android.app.Activity;

import com.peltaria.game.actionsachun2.GameDefine;
import com.peltaria.game.actionsachun2.GameMgr;
import com.sktelecom.tad.AdView;

public class TADMgr extends ADMgrBase {
	
	private AdView adView;

	public TADMgr(Activity activity, GameMgr gameMgr) {
		super(activity, gameMgr);
		
		adView = AdView.createAdView(activity);

		adView.setBackgroundColor(0xFFFFFFFF);
		// Starts hidden, so the ad appears only once setVisible is called.
		adView.setVisibility(AdView.INVISIBLE);
		
		GameMgr.instance().getView().getParentLayout().addView(adView);

	}

	@Override
	public void destroy() {
		adView = null;
		
		super.destroy();
	}
	
	@Override
	public void setVisible() {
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
		if(adView.getVisibility() != AdView.INVISIBLE) {
			adView.setVisibility(AdView.INVISIBLE);
		}
	}

}
