/*
 * Gives a cookie bonus when the check runs during the 8, 12 or 18 o'clock hour. The body of check
 * runs only on the first call for each instance, and checked is set whatever the outcome, so a
 * later bonus hour in the same instance gets nothing.
 */
package com.peltaria.game.actionsachun2.mgr;

import com.peltaria.galib.util.GATimeUtil;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;

import java.util.Calendar;

public class PlayBonusMgr {

	private boolean checked = false;
	public final static int BONUS_TIME_COOKIE = 10;
	
	public void destroy() {
		
	}
	
	private boolean isValidType(int hour) {
		boolean valid = false;
		switch(hour) {
		case 8:
		case 12:
		case 18:
			valid = true;
			break;
		}
		return valid;
	}
	
	public void check() {
		if (checked == false) {
			Calendar currentTime = Calendar.getInstance();
			// HOUR_OF_DAY runs from 0 to 23, so hour 8 covers 8:00 to 8:59, which matches the
			// ranges in the dialog.
			if (isValidType(currentTime.get(Calendar.HOUR_OF_DAY))){ 
			
				GameDataMgr.OptionData optionData = GameMgr.instance().getGameDataMgr().getOptionData();
				long lastTime = optionData.getPlayBonusTime();
				long currTime = currentTime.getTimeInMillis();
				// The time of the last grant is saved before the cookies are added, and it blocks
				// a second grant whenever isSameHour reports that it matches now.
				if (GATimeUtil.isSameHour(currTime, lastTime) == false) {
					optionData.setPlayBonusTime(currTime);
					optionData.save();
					
					// Example: with an execurteBonus of 3, the player gets 10 + 3 = 13 cookies,
					// and mission 6 goes up by 1.
					int bonusCookies = BONUS_TIME_COOKIE;
					bonusCookies += TitleMgr.execurteBonus();
					GameMgr.instance().getGameDataMgr().getUserData().addCookie(bonusCookies);
					GameMgr.instance().getGameDataMgr().getUserData().save();
					
					GameDataMgr.MissionData missionData = GameMgr.instance().getGameDataMgr().getMissionData();
					missionData.addMissionValue(6, 1);
					missionData.checkAllMission();
					
					SimpleDialogMaker.showSimpleConfirmDialog(String.format("8:00~9:00, 12:00~13:00, 18:00~19:00 사이에 실행하여 보너스 쿠키를 받으셨습니다. (%d쿠키 획득)", bonusCookies));
				}
			}
			checked = true;
		}
	}
	
}
