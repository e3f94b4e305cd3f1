/*
 * Stores the current notice and install markers on the device through two SharedPreferences files.
 * SaveMgr keeps one notice at a time in "notice_01": a header of version, type and ID, the event
 * fields, a view count and a reward-taken flag. Each setData call deletes the image file of the
 * stored notice and then wipes and rewrites the whole file. SaveCheckData records installed
 * package names in "notice_02", which the setData calls do not clear. Both helpers hold the
 * activity until destroy, after which no other method may be called.
 */
package com.peltaria.galib.notice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.peltaria.galib.notice.GANoticeDefine.DownloadEventData;
import com.peltaria.galib.notice.GANoticeDefine.NormalEventData;
import com.peltaria.galib.notice.GANoticeDefine.StoreType;
import com.peltaria.galib.util.GAAndroidUtil;

public class GANoticeData {
	private GANoticeMgr noticeMgr;
	private SaveMgr saveMgr;

	public GANoticeData(GANoticeMgr noticeMgr) {
		this.noticeMgr = noticeMgr;
		saveMgr = new SaveMgr(this.noticeMgr.getActivity());
		saveCheckData = new SaveCheckData(this.noticeMgr.getActivity());
	}
	public void destroy() {
		if(saveCheckData != null) {
			saveCheckData.destroy();
			saveCheckData = null;
		}
		if(saveMgr != null) {
			saveMgr.destroy();
			saveMgr = null;			
		}
		noticeMgr = null;
	}
	public int getNoticeType() {
		return saveMgr.getNoticeType();
	}
	public int getNoticeID() {
		return saveMgr.getNoticeID();
	}
	public NormalEventData getNormalEventData() {
		return saveMgr.loadNormalData();
	}
	/**
	 * The old image file must be deleted before newData runs, because clearNoticeFile finds it by
	 * the ID still stored; after the rewrite that ID would already be the new one.
	 */
	public void setData(NormalEventData normalEventData) {
		clearNoticeFile();
		saveMgr.newData(normalEventData);
	}
	public DownloadEventData getDownloadEventData() {
		return saveMgr.loadDownloadData();
	}
	public void setData(DownloadEventData downloadEventData) {
		clearNoticeFile();
		saveMgr.newData(downloadEventData);
	}
	/**
	 * The count is stored apart from the event data, so a new notice starts again from 0.
	 */
	public void setCountData(int count) {
		saveMgr.saveCount(count);
	}
	/**
	 * Records a cleared notice: the old image is deleted and only the header, with type CLEAR and
	 * this ID, is kept.
	 */
	public void setData(int id){
		clearNoticeFile();		
		saveMgr.clearAll(id);
	}
	private void clearNoticeFile() {
		// Uses the stored ID, which is 0 when nothing has been saved yet.
		String filename = GANoticeDefine.makeLocalFilename(saveMgr.getNoticeID());
		final String packageName = noticeMgr.getActivity().getPackageName();
		GAAndroidUtil.deleteFile(packageName, filename);		
	}
	public boolean isInstalled(String packageName) {
		return saveCheckData.isInstalled(packageName);
	}
	public void setInstalled(String packageName) {
		saveCheckData.setInstalled(packageName);
	}
	private SaveCheckData saveCheckData;
	/**
	 * Kept in its own file so a package marked as installed stays marked when a new notice
	 * replaces the old one.
	 */
	private class SaveCheckData {
		private static final String XML_FILENAME = "notice_02";
		private Activity act;
		public SaveCheckData(Activity act) {
			this.act = act;
		}
		public void destroy() {
			act = null;
		}
		public boolean isInstalled(String packageName) {
			SharedPreferences preference = act.getSharedPreferences(XML_FILENAME, 0);
			// A package never marked returns false.
			return preference.getBoolean(packageName, false);
		}
		public void setInstalled(String packageName) {
			SharedPreferences preference = act.getSharedPreferences(XML_FILENAME, 0);
			Editor editor = preference.edit();
			editor.putBoolean(packageName, true);
			// commit writes to storage at once, so the flag holds even if the app stops right
			// after.
			editor.commit();
		}
	}
	/**
	 * Reads the reward-taken flag of the stored notice; each setData call wipes it, so it reads
	 * false again for the next notice.
	 */
	public boolean isTakedReward() {
		return saveMgr.isTakedReward();
	}
	public void setTakeReward(boolean value) {
		saveMgr.setTakeReward(value);
	}
	/**
	 * Every method opens the preferences file again through the activity, so act must still be set
	 * when one is called.
	 */
	private class SaveMgr {
		/**
		 * Written into each header as KEY_VERSION; no method here reads it back.
		 */
		private final static int CURRENT_VERSION = 1;		
		private static final String XML_FILENAME = "notice_01";
		private static final String KEY_VERSION = "key_version";
		private static final String KEY_NOTICE_TYPE = "key_notice_type";
		private static final String KEY_NOTICE_ID = "key_notice_id";
		private static final String KEY_URL_LINK = "key_url_link";
		private static final String KEY_PACKAGE_NAME = "key_package_name";
		private static final String KEY_MARKET_TYPE_01 = "key_market_type_01";
		private static final String KEY_MARKET_TYPE_02 = "key_market_type_02";
		private static final String KEY_MARKET_TYPE_03 = "key_market_type_03";
		private static final String KEY_MARKET_TYPE_04 = "key_market_type_04";
		private static final String KEY_MARKET_LINK_01 = "key_market_link_01";
		private static final String KEY_MARKET_LINK_02 = "key_market_link_02";
		private static final String KEY_MARKET_LINK_03 = "key_market_link_03";
		private static final String KEY_MARKET_LINK_04 = "key_market_link_04";
		private static final String KEY_COUNT = "key_count";
		private static final String KEY_REWARD = "key_reward";
		private static final String KEY_FREQUENCY = "key_frequency";
		private static final String KEY_MAX = "key_max";
		private static final String KEY_POPUP_CONTENT = "key_popup_content";
		private static final String KEY_TAKED_REWARD = "key_taked_reward";
		
		private Activity act;
		public SaveMgr(Activity act) {
			this.act = act;
		}
		public void destroy() {
			act = null;
		}
		public int getNoticeType() {
			// With nothing stored the type reads as CLEAR, so an empty store behaves as a cleared
			// notice.
			return act.getSharedPreferences(XML_FILENAME, 0).getInt(KEY_NOTICE_TYPE, GANoticeDefine.NoticeType.CLEAR);
		}
		public int getNoticeID() {
			return act.getSharedPreferences(XML_FILENAME, 0).getInt(KEY_NOTICE_ID, 0);
		}
		public void saveCount(int count) {
			SharedPreferences preference = act.getSharedPreferences(XML_FILENAME, 0);
			Editor editor = preference.edit();
			editor.putInt(KEY_COUNT, count);
			editor.commit();
		}
		public boolean isTakedReward() {
			SharedPreferences preference = act.getSharedPreferences(XML_FILENAME, 0);
			return preference.getBoolean(KEY_TAKED_REWARD, false);
		}
		public void setTakeReward(boolean value) {
			SharedPreferences preference = act.getSharedPreferences(XML_FILENAME, 0);
			Editor editor = preference.edit();			
			editor.putBoolean(KEY_TAKED_REWARD, value);
			editor.commit();			
		}
		/**
		 * Missing keys give null strings and zero numbers. The id and bannerImage fields are not
		 * filled here; the ID sits under KEY_NOTICE_ID and is read by getNoticeID.
		 */
		public NormalEventData loadNormalData() {
			SharedPreferences preference = act.getSharedPreferences(XML_FILENAME, 0);
			NormalEventData eventData = new NormalEventData();
			eventData.urlLink = preference.getString(KEY_URL_LINK, null);
			eventData.count = preference.getInt(KEY_COUNT, 0);
			eventData.reward = preference.getInt(KEY_REWARD, 0);
			eventData.frequency = preference.getInt(KEY_FREQUENCY, 0);
			eventData.max = preference.getInt(KEY_MAX, 0);
			eventData.popupContent = preference.getString(KEY_POPUP_CONTENT, null);
			return eventData;
		}
		public DownloadEventData loadDownloadData() {
			SharedPreferences preference = act.getSharedPreferences(XML_FILENAME, 0);
			DownloadEventData eventData = new DownloadEventData();
			eventData.packageName = preference.getString(KEY_PACKAGE_NAME, null);
			// Market slots with no stored entry come back as StoreType.NONE with a null app ID.
			eventData.markets[0].marketType = preference.getInt(KEY_MARKET_TYPE_01, StoreType.NONE);
			eventData.markets[0].appID = preference.getString(KEY_MARKET_LINK_01, null);
			eventData.markets[1].marketType = preference.getInt(KEY_MARKET_TYPE_02, StoreType.NONE);
			eventData.markets[1].appID = preference.getString(KEY_MARKET_LINK_02, null);
			eventData.markets[2].marketType = preference.getInt(KEY_MARKET_TYPE_03, StoreType.NONE);
			eventData.markets[2].appID = preference.getString(KEY_MARKET_LINK_03, null);
			eventData.markets[3].marketType = preference.getInt(KEY_MARKET_TYPE_04, StoreType.NONE);
			eventData.markets[3].appID = preference.getString(KEY_MARKET_LINK_04, null);
			eventData.count = preference.getInt(KEY_COUNT, 0);
			eventData.reward = preference.getInt(KEY_REWARD, 0);
			eventData.frequency = preference.getInt(KEY_FREQUENCY, 0);
			eventData.max = preference.getInt(KEY_MAX, 0);
			eventData.popupContent = preference.getString(KEY_POPUP_CONTENT, null);
			return eventData;
		}
		/**
		 * Count and reward-taken are not written, so after the wipe they read back as 0 and false.
		 */
		public void newData(NormalEventData eventData) {
			SharedPreferences preference = act.getSharedPreferences(XML_FILENAME, 0);
			Editor editor = preference.edit();
			// In Android SharedPreferences a clear on an editor runs first at commit, before the
			// puts, so the new values survive it.
			clearAll(editor);
			saveHeader(editor, GANoticeDefine.NoticeType.NORMAL, eventData.id);
			editor.putString(KEY_URL_LINK, eventData.urlLink);
			editor.putInt(KEY_REWARD, eventData.reward);
			editor.putInt(KEY_FREQUENCY, eventData.frequency);
			editor.putInt(KEY_MAX, eventData.max);
			editor.putString(KEY_POPUP_CONTENT, eventData.popupContent);
			editor.commit();
		}
		public void newData(DownloadEventData eventData) {
			SharedPreferences preference = act.getSharedPreferences(XML_FILENAME, 0);
			Editor editor = preference.edit();
			clearAll(editor);
			saveHeader(editor, GANoticeDefine.NoticeType.DOWNLOAD, eventData.id);
			editor.putString(KEY_PACKAGE_NAME, eventData.packageName);
			editor.putInt(KEY_MARKET_TYPE_01, eventData.markets[0].marketType);
			editor.putString(KEY_MARKET_LINK_01, eventData.markets[0].appID);
			editor.putInt(KEY_MARKET_TYPE_02, eventData.markets[1].marketType);
			editor.putString(KEY_MARKET_LINK_02, eventData.markets[1].appID);
			editor.putInt(KEY_MARKET_TYPE_03, eventData.markets[2].marketType);
			editor.putString(KEY_MARKET_LINK_03, eventData.markets[2].appID);
			editor.putInt(KEY_MARKET_TYPE_04, eventData.markets[3].marketType);
			editor.putString(KEY_MARKET_LINK_04, eventData.markets[3].appID);
			editor.putInt(KEY_REWARD, eventData.reward);
			editor.putInt(KEY_FREQUENCY, eventData.frequency);
			editor.putInt(KEY_MAX, eventData.max);
			editor.putString(KEY_POPUP_CONTENT, eventData.popupContent);
			editor.commit();
		}
		/**
		 * Even a cleared notice keeps its type and ID, so getNoticeID still returns this ID
		 * afterwards.
		 */
		public void clearAll(int id) {
			SharedPreferences preference = act.getSharedPreferences(XML_FILENAME, 0);
			Editor editor = preference.edit();
			clearAll(editor);
			saveHeader(editor, GANoticeDefine.NoticeType.CLEAR, id);
			editor.commit();
		}
		private void clearAll(Editor editor) {
			editor.clear();
		}
		/**
		 * Every save goes through here, so type and ID are always written together with the
		 * version.
		 */
		private void saveHeader(Editor editor, int noticeType, int id) {
			editor.putInt(KEY_VERSION, CURRENT_VERSION);
			editor.putInt(KEY_NOTICE_TYPE, noticeType);
			editor.putInt(KEY_NOTICE_ID, id);
		}
	}
}
