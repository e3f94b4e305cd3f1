/*
 * A banner notice that asks the user to download another app and grants a one-time reward for it.
 * It ends at once if the target package is already installed. Otherwise the notice dialog opens by
 * a saved view count, and either the dialog's confirm button or a touch on the banner sends the
 * user to an installed app store and then tries to grant the reward. The reward is granted once
 * per device, checked through the taken flag and the install marker that GANoticeData stores, and
 * its result dialog is deferred through the base class timer.
 */
package com.peltaria.galib.notice;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.IllegalFormatException;

import com.peltaria.galib.GALibMgr;
import com.peltaria.galib.appstore.GAAppStoreMgr;
import com.peltaria.galib.util.GAAndroidUtil;
import com.peltaria.galib.util.GAField;

public class GANoticeDownloadEvent extends GANoticeBase {

	private GANoticeDefine.DownloadEventData eventData;
	private GAAppStoreMgr appStoreMgr;
	private boolean showDialog = false;
	
	public GANoticeDownloadEvent(GANoticeMgr noticeMgr, GAField field, GANoticeDefine.DownloadEventData eventData) {
		super(noticeMgr, field);
		appStoreMgr = GALibMgr.instance().getAppStoreMgr();
		this.eventData = eventData;
		bannerImage = this.eventData.bannerImage;
		ended = false;
		// An installed target makes the banner ended, so it is neither drawn nor touchable.
		if(GAAndroidUtil.isInstalledStoreApp(noticeMgr.getActivity(), eventData.packageName)) {
			ended = true;
		}
	}
	@Override
	public void destroy() {
		this.eventData = null;
		super.destroy();
	}
	@Override
	public void showNoticeDialog() {
		// The flag is set before the install check, so each instance tries the dialog at most
		// once.
		if(showDialog)
			return;
		showDialog = true;
		if(GAAndroidUtil.isInstalledStoreApp(noticeMgr.getActivity(), eventData.packageName))
			return;
		openDialog();
	}
	private void openDialog() {
		int count = eventData.count;
		int frequency = eventData.frequency;
		int max = eventData.max;
		// Example: frequency 3, max 2. Saved counts 0 to 5 give viewCount 1 or 2, and only the
		// steps to 3 and to 6 show the popup. Count 6 gives viewCount 3, which is over max, so
		// nothing shows and the count stays at 6.
		int viewCount = (count / frequency) + 1;

		if(count < 0) {
			// A negative saved count is reset to 0, and no popup shows on this pass.
			noticeMgr.getDataMgr().setCountData(0);
		}else if(viewCount <= max) {
			count++;
			if(count % frequency == 0) {
				showNoticePopup();
			}
			noticeMgr.getDataMgr().setCountData(count);
		}
	}
	private void showNoticePopup() {
		// The reward times the exchange rate is cut to an int and passed into the server's popup
		// text as its format argument.
		int cookie = (int) (eventData.reward * GANoticeDefine.Base.EXCHNGE_RATE);
		String popupString = eventData.popupContent;
		String content;
		try {
			content = String.format(popupString, cookie);
		} catch (IllegalFormatException e) {
			// Popup text whose placeholders do not match the argument is shown as it is.
			content = popupString;
		}

		new AlertDialog.Builder(noticeMgr.getActivity())
		.setTitle("알림")
		.setMessage(content)
		.setNegativeButton("취소", null)
		.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The store is opened first; the reward is tried whether or not any store could be
				// opened.
				goAllAppStore();
				takeReward();
			}
		}).show();
	}
	private void takeReward() {
		int reward = eventData.reward;
		// Notices with no reward skip both the grant and the dialog.
		if(reward <= 0) 
			return;
		GANoticeData dataMgr = noticeMgr.getDataMgr(); 
		// Either the taken flag or the install marker blocks a second grant; the user then gets
		// the already-received dialog.
		if(dataMgr.isTakedReward() ||
				dataMgr.isInstalled(eventData.packageName)) {
			setTakedRewarDialog(GANoticeBase.DIALOG_TYPE_MORE_TAKED, reward);
			return;
		}
		TakeReward takeRewardObj = noticeMgr.getTakeReward();
		takeRewardObj.takeReward(reward);
		// Both markers are saved after the grant, so later taps on this or any later notice for
		// the same package only show the already-received dialog.
		dataMgr.setTakeReward(true);
		dataMgr.setInstalled(eventData.packageName);
		setTakedRewarDialog(GANoticeBase.DIALOG_TYPE_TAKE, reward);
	}
	@Override
	public boolean onTouchUp(int tx, int ty) {
		// Touches fall through, returning false, when the notice has ended or was destroyed.
		if(ended)
			return false;
		if(field == null)
			return false;
		if(field.isIn(tx, ty)) {
			goAllAppStore();
			takeReward();
			return true;
		}
		return false;		
	}
	private void goAllAppStore() {
		// Markets are tried in array order, and the loop stops at the first one whose store app is
		// installed.
		for(int i=0;i<GANoticeDefine.DownloadEventData.LINK_COUNT;i++) {
			int storeType = eventData.markets[i].marketType;
			String id = eventData.markets[i].appID;
			if(goAppStore(storeType, id)) {
				break;
			}
		}
	}
	private boolean goAppStore(int storeType, String id) {
		GAAppStoreMgr.StoreBase storeData = appStoreMgr.getStoreData(storeType);
		// Store types with no store data, such as NONE, are skipped.
		if(storeData == null) return false;
		if(storeData.isInstalledStoreApp()) {
			storeData.goStore(id);
			return true;
		}
		return false;
	}
}
