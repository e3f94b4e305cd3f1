/*
 * Static helpers that game screens call to reach the shared game state through GameMgr.instance()
 * and StageIngameMgr.instance(). They cover stage navigation, converting between map ids and pages
 * of 9 maps, a cookie purchase dialog flow, the one-minute-mode lock, unlocking of special pages
 * 48 to 50, rank labels, an exit confirmation, and a time-proportional value. Methods that change
 * user, option or map data call save() on that data afterwards so the change is persisted. The
 * only state owned here is the static progressDialog, which open and close share so that at most
 * one progress dialog is held at a time.
 */
package com.peltaria.game.actionsachun2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.galib.ui.control.dialog.OnResultListener;
import com.peltaria.game.actionsachun2.dialog.DialogYesNo;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 자주 쓰는 유틸 클래스
 * 
 */
public class GameCommonUtil {
	
	/**
	 * Unlock thresholds used by specialPageOpenCheck: page 48 needs at least 47 open pages, page
	 * 49 needs at least 432 played maps, and page 50 needs mission index 29 to reach at least 441.
	 */
	static public final int SPECIAL_PAGE_ID_48 = 48;
	static public final int SPECIAL_PAGE_ID_48_OPEN = 47;
	
	static public final int SPECIAL_PAGE_ID_49 = 49;
	static public final int SPECIAL_PAGE_ID_49_OPEN = 432;
	
	static public final int SPECIAL_PAGE_ID_50 = 50;
	static public final int SPECIAL_PAGE_ID_50_OPEN = 441;

	/**
	 * 다음 스테이로 이동
	 */
	public static void goNextStage(int stageType) {
		GameMgr.instance().goNextStage(stageType);
	}
	
	
	/**
	 * 이전 스테이지로 이동
	 * 
	 */
	public static void goPrevStage() {
		GameMgr.instance().goNextStage(3);
	}
	
	
	/**
	 * 맵아이디로 부터 페이지 값 구함 
	 */
	public static int mapID2Page(int mapID) {
		// Map ids and pages are 1-based with 9 maps per page. For example, mapID 9 gives 8/9+1 = 1
		// and mapID 10 gives 9/9+1 = 2.
		int page = (mapID -1) / 9 + 1;
		return page;
	}
	
	/**
	 * 페이지로 부터 맵아이디 구함 
	 */
	public static int page2MapID(int page) {
		// Gives the first map id of a page, the inverse of mapID2Page for pages of 1 or more. For
		// example, page 2 gives 10 and page 48 gives 47*9+1 = 424.
		int mapID = (page -1) * 9 + 1;
		return mapID;
	}
	
	
	/**
	 * 쿠키로 구매 다이얼로그
	 */
	public static void contentBuyCookie(String contentStr, int contentIdx, int contentNumber, int contentCookie, final OnResultListener listener) {
		final String explain = String.format( "[%s]을 [%d]쿠키에 구매하시겠습니까?", contentStr, contentCookie);
		
		// The purchase arguments travel to the dialog callback as extData in a list. The callback
		// reads them back by position, so the order 0 to 4 here must match its casts.
		ArrayList<Object> itemContent = new ArrayList<Object>(0);
		itemContent.add(contentStr);
		itemContent.add(contentIdx);
		itemContent.add(contentNumber);
		itemContent.add(contentCookie);
		itemContent.add(listener);
		
		//나의 돈으로 구매하기
		SimpleDialogMaker.showSimpleYesNoDialog(explain, itemContent, new DialogYesNo.OnResultListenerYesNo() {		
			@SuppressWarnings("unchecked")
			@Override
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				ArrayList<Object> itemContent = (ArrayList<Object>) extData;
				
				String strContent = (String)itemContent.get(0);
				int contentIdx = (Integer)itemContent.get(1);
				int contentNumber = (Integer)itemContent.get(2);
				int contentCookie = (Integer)itemContent.get(3); //cookie_count
				OnResultListener listener = (OnResultListener)itemContent.get(4);
				
				// Only result code 1 (Yes) does anything. Any other code closes without a purchase
				// and without notifying the listener.
				if (resultCode == 1) {
					// Yes
					int myHoldCookie = GameMgr.instance().getGameDataMgr().getUserData().getItemCount(47);

					// Holding exactly the price is enough. On success the cookies are deducted,
					// the item is added, and the user data is saved before the confirmation is
					// shown and the missions are rechecked.
					if (myHoldCookie >= contentCookie) {
						// 쿠키 감소
						GameMgr.instance().getGameDataMgr().getUserData().addCookie(-contentCookie);
						// 아이템 증가
						GameMgr.instance().getGameDataMgr().getUserData().addItemCount(contentIdx, contentNumber);
						// 유저 데이터 save
						StageIngameMgr.instance().getGameDataMgr().getUserData().save();
						//보유 체크
						GameMgr.instance().getGameDataMgr().getUserData().isHaveCharic(0);
						
						
						String explain = String.format("[%s]을 구매하였습니다.", strContent);
						// The caller's listener is passed on only here, after a successful
						// purchase. The No and not-enough-cookies paths never call it.
						SimpleDialogMaker.showSimpleConfirmDialog(explain, listener);
						
						//updateMissions
						GameDataMgr.MissionData missionData = GameMgr.instance().getGameDataMgr().getMissionData();
						missionData.checkAllMission();
						
					} else {
						String explain = "쿠키가 부족합니다. 충전하시겠습니까?";
						// A second Yes/No dialog is shown; choosing Yes moves to stage type 15.
						SimpleDialogMaker.showSimpleYesNoDialog(explain, new DialogYesNo.OnResultListenerYesNo() {						
							@Override
							public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
								if (resultCode == 1) {
									GameMgr.instance().goNextStage(15);
								}
							}
						});		
					}
				}
			}
		});
	}


	/**
	 * 보유한 컨텐츠 화면
	 */
	public static void holdContent() {
		SimpleDialogMaker.showSimpleConfirmDialog("이미 보유하신 아이템입니다");
	}
	
	
	/**
	 * T스토어 설치되있는것 체크
	 */
	public boolean isTstoreApp() {
		// Walks every installed application and stops at the first package name that contains the
		// given id as a substring. This is an instance method, unlike the rest of the class.
		boolean result = false;
		PackageManager pm = GameMgr.instance().getGameAct().getPackageManager();
		
		List<ApplicationInfo> appList = pm.getInstalledApplications(0);
		int nSize = appList.size();
		for (int i=0; i<nSize; i++) {
			ApplicationInfo app = appList.get(i);
			if (app.packageName.indexOf("com.skt.skaf.A000Z00040") != -1) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	static public void executeAppPageASCS_Reply() {
		// Builds an explicit intent for a class in that same package, with an action and two
		// extras. startActivity raises ActivityNotFoundException if no matching activity is
		// installed.
		Intent intent = new Intent();
		intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP);

	    intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");  

	    intent.setAction("COLLAB_ACTION");
	    intent.putExtra("com.skt.skaf.COL.URI", "PRODUCT_VIEW/0000239262/0".getBytes());    
	    intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");  //요청자 aid  

		GameMgr.instance().getGameAct().startActivity(intent);
	}

	// 1분모드 잠금 - 잠김해제 함수 시작
	/**
	 * 1분모드 잠김 해제 체크 (오픈된 페이지가 20개 이상이면 true반환)
	 */
	static public boolean oneModeLockTodayIsPlayChack() {
		int pageMax = 50;
		int pageOpenCount = 0;

		// Counts the open pages among ids 1 to 50 and returns true at 20 or more. For example, 19
		// open pages give false and 20 give true.
		for (int i=0; i<pageMax; i++) {
			int pageID = i+1;// 페이지ID는 1부터 시작
			if (StageIngameMgr.instance().getGameDataMgr()
					.getMapData().getPageOpend(pageID)) {
				pageOpenCount++;
			}
		}

		return (pageOpenCount > 19)? true : false;
	}

	/**
	 * 1분모드 하루제한 기록 (yyyyMMdd + 두 자리 횟수)
	 */
	static public void oneModeLockToDayCount() {
		//데이터 업데이트
		GameMgr.instance().getGameDataMgr().getOptionData().load();

		//카운팅
		int todayCount = GameMgr.instance().getGameDataMgr().getOptionData().getOneModeTodayCount();

		// The stored value packs year*1000000 + month*10000 + day*100 + count. The count is taken
		// from the last two digits of the stored value, and the date part is replaced with today's
		// date.
		int count = todayCount % 100; // 뒤에 두 자리
		Calendar calendar = Calendar.getInstance();
		int storedYear = todayCount / 1000000;
		int storedMonth = (todayCount % 1000000) / 10000;
		int storedDate = (todayCount % 10000) / 100;

		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, so 1 is added to get 1 to 12 for the packed value.
		int month = calendar.get(Calendar.MONTH)+1;
		int date = calendar.get(Calendar.DAY_OF_MONTH);
		count += 1;

		todayCount = (year*1000000) + (month*10000) + (date*100) + count;

		//기록
		GameMgr.instance().getGameDataMgr().getOptionData().setOneModeTodayCount(todayCount);

		//save
		GameMgr.instance().getGameDataMgr().getOptionData().save();
	}
	
	
	static public void oneModeLockDialog() {
		String text = "1분 모드는 잠김이 풀리기 전까지 1일 3회만 이용할 수 있습니다.          풀림조건: 맵 페이지 20개 오픈시 무제한 이용 가능";
		SimpleDialogMaker.showSimpleConfirmDialog(text);
	}
	// 1분모드 잠금 - 잠김해제 함수 끝

	static public String rankI2A(int rank) {
		// Values 0 to 3 map to letter grades and 4 to 7 map to medal names. Any other value,
		// including negatives, falls back to "D", the same as 0.
		String rankString;

		switch (rank) {
			case 0:
				rankString = "D";
				break;
			case 1:
				rankString = "C";
				break;
			case 2:
				rankString = "B";
				break;
			case 3:
				rankString = "A";
				break;

			case 4:
				rankString = "동메달";
				break;
			case 5:
				rankString = "은메달";
				break;
			case 6:
				rankString = "금메달";
				break;
			case 7:
				rankString = "킹메달";
				break;

			default:
				rankString = "D";
		}

		return rankString;
	}

	static public void executeExit() {
		// The game is paused while the dialog is open. Both No and cancel (back key or outside
		// touch) resume it, and Yes finishes without resuming.
		GameMgr.instance().onPause();

		AlertDialog.Builder adBuilder = new AlertDialog.Builder(GameMgr.instance().getGameAct());

		adBuilder.setTitle("게임종료");
		adBuilder.setMessage("게임을 완전히 종료 하시겠습니까?");

		adBuilder.setPositiveButton("네", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameMgr.instance().finish();
			}
		});

		adBuilder.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameMgr.instance().onResume();
			}
		});

		adBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				GameMgr.instance().onResume();
			}
		});

		AlertDialog alertDialg = adBuilder.create();
		alertDialg.show();

	}

	/**
	 * 스페셜 페이지 오픈 조건 체크
	 *
	 * 48페이지 - 오픈된 페이지 47개 이상
	 * 49페이지 - 플레이한 맵 432개 이상
	 * 50페이지 - 30번째 미션 값 441 이상
	 *
	 */
	static public void specialPageOpenCheck() {

		// At most one special page is handled per call, in the order 48, 49, 50. A later page is
		// only considered once the earlier one is open, so unlocking all three takes at least
		// three calls.
		if (!StageIngameMgr.instance().getGameDataMgr()
				.getMapData().getPageOpend(SPECIAL_PAGE_ID_48)) {
			int pageMax = 50;
			int pageOpenCount = 0;

			//48 페이지 오픈 체크
			for (int i=0; i<pageMax; i++) {
				int pageID = i+1;// 페이지ID는 1부터 시작
				if (StageIngameMgr.instance().getGameDataMgr()
						.getMapData().getPageOpend(pageID)) {
					pageOpenCount++;
				}
			}

			if(pageOpenCount >= SPECIAL_PAGE_ID_48_OPEN) {
				StageIngameMgr.instance().getGameDataMgr().getMapData().setPageOpend(SPECIAL_PAGE_ID_48);
				// Opening a page also opens its first map, for example map 424 for page 48. The
				// change is made through StageIngameMgr's map data and saved through GameMgr's.
				StageIngameMgr.instance().getGameDataMgr().getMapData().setMapOpend(page2MapID(SPECIAL_PAGE_ID_48));
				//save
				GameMgr.instance().getGameDataMgr().getMapData().save();
				SimpleDialogMaker.showSimpleConfirmDialog(SPECIAL_PAGE_ID_48 +"페이지가 오픈 되었습니다.");
			}
		} else {
			if (!StageIngameMgr.instance().getGameDataMgr()
					.getMapData().getPageOpend(SPECIAL_PAGE_ID_49)) {
				// Maps 1 to 450 are counted, which is 50 pages of 9 maps each; the check uses the
				// played flag.
				int mapMax = 450;
				int mapClearCount = 0;

				//49 페이지 오픈 체크
				for (int i=0; i<mapMax; i++) {
					int mapID = i+1;
					if (StageIngameMgr.instance().getGameDataMgr().getMapData().getMapPlayed(mapID)) {
						mapClearCount++;
					}
				}

				if(mapClearCount >= SPECIAL_PAGE_ID_49_OPEN) {
					StageIngameMgr.instance().getGameDataMgr().getMapData().setPageOpend(SPECIAL_PAGE_ID_49);
					StageIngameMgr.instance().getGameDataMgr().getMapData().setMapOpend(page2MapID(SPECIAL_PAGE_ID_49));
					//save
					GameMgr.instance().getGameDataMgr().getMapData().save();
					SimpleDialogMaker.showSimpleConfirmDialog(SPECIAL_PAGE_ID_49 +"페이지가 오픈 되었습니다.");
				}

			} else {
				if (!StageIngameMgr.instance().getGameDataMgr()
						.getMapData().getPageOpend(SPECIAL_PAGE_ID_50)) {

					// Index 29 is the 30th mission. The mission list must hold at least 30
					// entries, or get throws IndexOutOfBoundsException.
					GameDataMgr.MissionData.MissionBase mission = GameMgr.instance().getGameDataMgr().getMissionData().getMissions().get(29);

					boolean check = mission.getValue() >= SPECIAL_PAGE_ID_50_OPEN;

					if(check) {
						StageIngameMgr.instance().getGameDataMgr().getMapData().setPageOpend(SPECIAL_PAGE_ID_50);
						StageIngameMgr.instance().getGameDataMgr().getMapData().setMapOpend(page2MapID(SPECIAL_PAGE_ID_50));
						//save
						GameMgr.instance().getGameDataMgr().getMapData().save();
						SimpleDialogMaker.showSimpleConfirmDialog(SPECIAL_PAGE_ID_50 +"페이지가 오픈 되었습니다.");
					}

				}
			}
		}
	}

	//스페셜 페이지 오픈 조건 안내멘트
	static public boolean isSpecialPageOpen(int pageID) {
		// Shows a hint and returns true for pages 48 to 50, whether or not they are already open.
		// Any other page returns false with no dialog.
		boolean ret = true;

		switch (pageID) {
			case SPECIAL_PAGE_ID_48:
			{
				String text = "47페이지까지 모든 페이지를 오픈하면 자동으로 열려요!";
				SimpleDialogMaker.showSimpleConfirmDialog(text);
			}
			break;

			case SPECIAL_PAGE_ID_49:
			{
				String text = "48페이지까지 모든 맵을 클리어하면 자동으로 열려요!";
				SimpleDialogMaker.showSimpleConfirmDialog(text);
			}
			break;

			case SPECIAL_PAGE_ID_50:
			{
				String text = "49페이지까지 모든 맵을 메달 등급 이상으로 클리어하면 자동으로 열려요!";
				SimpleDialogMaker.showSimpleConfirmDialog(text);
			}
			break;

			default:
			{
				ret = false;
			}
		}

		return ret;
	}



	/**
	 * A single progress dialog is shared by the whole class. Opening is ignored while one exists,
	 * and closing clears the reference so the next open creates a new dialog.
	 */
	static private ProgressDialog progressDialog = null;

	/**
	 * 프로그래스 다이얼로그 열기
	 */
	static public void openProgressDialog(String title, String msg) {
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(GameMgr.instance().getGameAct(), title, msg);
		}
	}
	
	/**
	 * 프로그래스 다이얼로그 닫기
	 */
	static public void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			GameMgr.instance().getGameAct().removeDialog(ProgressDialog.STYLE_SPINNER);
			progressDialog = null;
		}
	}
	
	/**
	 * 지속 시간에 따라 시간값의 계산
	 * 경과 시간에 비례한 값을 구하며 valueMax 를 넘지 않는다.
	 */
	static public int timeValueCalculate(int valueMax, long limitTime, long startTime, long currTime) {
		// The sign is split off so that the cap applies to the magnitude. For example, valueMax
		// -100, limitTime 1000 and 250 ms elapsed give 25, then -25. With 2000 ms elapsed the
		// value 200 is capped to 100, giving -100.
		int valueSign = 1;
		if (valueMax < 0) {
			valueSign = -valueSign;
			valueMax = Math.abs(valueMax);
		}
		
		float value = (float)valueMax / limitTime * (currTime - startTime);
		// The cast truncates toward zero. A negative elapsed time is not capped and gives a
		// negative magnitude.
		int result = value <= valueMax ? (int) value : valueMax;
		
		return result * valueSign;
	}


	public static class Screen {
		/**
		 * The bounds are x in [0, 480) and y in [200, 704); the upper bounds are excluded.
		 */
		public static boolean isInGameField(int adjX, int adjY) {
			return	(0 <= adjX && adjX < 480)&&
					(200 <= adjY && adjY < 704);
		}
	}



	public static boolean freeCookieDDaycheck() {
		// Returns true on every call.
		boolean result = true;

		return result;
	}

}
