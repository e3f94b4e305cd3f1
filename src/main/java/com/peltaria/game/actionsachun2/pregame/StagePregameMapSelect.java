/*
 * Runs the map selection screen: a ring of 50 pages, each a 3×3 grid of maps, browsed with arrow
 * buttons or by dragging sideways, with the selected map's number, best score and rank thresholds
 * shown below the grid. Touch events go to dragDown, dragMove and dragUp, which set a drag offset
 * and either a decaying fling speed or a fixed one-page speed. dragProc runs every frame from
 * proc; it moves that offset, turns the page when the offset reaches one screen width (480) and
 * otherwise eases it back to zero. A page turn writes the new page number into the saved option
 * data, and refreshPage reads it back to rebuild the centre page, the three scroll pages and the
 * random challenge mark. MapPage holds one page's MapObject tiles, which read their open, played,
 * rank and score state from the game data and handle drawing, hit tests and starting a map.
 * Tapping a locked page's lock image opens a purchase dialog, and several actions wait until a
 * given tutorial step has been played.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAAni;
import com.peltaria.galib.graphic.GAImageText;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.ui.control.dialog.GADlgBase;
import com.peltaria.galib.ui.control.dialog.OnResultListener;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.NoneImageButton;
import com.peltaria.game.actionsachun2.dialog.DialogBuyMap;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.ingame.StageIngameMgr;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.GameRscMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.mgr.TutorialMgr;

import java.util.HashMap;
import java.util.Locale;

/**
 * Stage for the map selection screen; start() must run before proc, render or any touch handler,
 * since it fills the image fields, the page objects and the buttons those methods use.
 */
public class StagePregameMapSelect extends StageBase 
{
	public static final int	STOCK_ALLPAGE_ID			= 2;
	public static final int	STOCK_ONEPAGE_ID			= 31;
	
	public static final int	MAP_PAGE_ONE				= 1;
	public static final int	MAP_PAGE_MAX				= 3;
	
	public static final int	DRAG_NEXTPAGE_SPEED_LOW		= 25;
	public static final int	DRAG_NEXTPAGE_SPEED_HIGH	= 70;
	public static final int	DRAG_BREAK_SPEED			= 1;
	public static final float DRAG_RECOVERY_SPEED		= 2.0f;
	
	private GAAni										aniClearAll;
	private GAAni										aniClearSuper;
	private GAAni										aniClearPerfect;
	private GAAni										aniTryIcon;
	private GAImg										imgPageBg;
	private GAImg										imgPageLock;
	private GAImg										imgMapRecordBg;
	public GAImageText									imgTextMapNumber;
	private GAImg										imgMapRecordNumber;
	private GAImg										imgMapRankBg;
	private GAImg										imgMapRankNumber;
	private GAImg										imgTitleMap;
	private PregameRscMgr.MapSelectRsc			mapSelectRsc;
	
	/**
	 * Index 0–8 of the selected tile on the current page; a tap on another tile changes it and a
	 * second tap on the same tile starts that map. Page turns do not reset it.
	 */
	private int											selectMapIndex;		
	/**
	 * Growing step of the snap-back in dragProc: it rises by DRAG_RECOVERY_SPEED each frame and
	 * goes back to 0 when the offset reaches zero or a new touch lands.
	 */
	private float										dragValueX;
	private int											dragDownX;			//터치시작지점(드래그 방향)
	/**
	 * Positive values scroll toward the previous page and negative toward the next; dragProc takes
	 * DRAG_BREAK_SPEED off it each frame.
	 */
	private int											dragSpeedX;			//스피드(자동 드래그)
	/**
	 * Horizontal offset of the three scroll pages while pageMove is set; positive means the finger
	 * moved right. At ±480 a page turns and the offset returns to 0.
	 */
	private int											dragMoveX;			//이동거리(drawMagin)
	/**
	 * Per-frame step of a one-page turn; unlike dragSpeedX it does not decay, and it is cleared
	 * once the turn completes.
	 */
	private int											dragNextOnePageSpeed;
	/**
	 * True while a finger is moving; dragProc does nothing until the finger is lifted.
	 */
	private boolean isDrag;
	/**
	 * Set once a drag leaves the 60-pixel dead zone; render then draws all three scroll pages
	 * shifted by dragMoveX instead of the still page, and dragUp treats the lift as a swipe.
	 */
	private boolean										pageMove;
	/**
	 * Set when a touch interrupted a scroll, so the matching lift is not taken as a tap; cleared
	 * at the next touch down.
	 */
	private boolean										dragScrollNotInput;
	/**
	 * Time of the last touch down, compared with the lift time in dragUp to tell a quick flick
	 * from a slow drag.
	 */
	private long										dragStartTime;
	
	/**
	 * Page number from 1 to 50, copied from the saved option data by refreshPage; currentPageOpend
	 * and currentPageClearType are read for the same page in the same call.
	 */
	private int 										currentPage;
	private boolean 									currentPageOpend;
	private int 										currentPageClearType;
	private Paint 										rectPaint;
	
	//드래그 페이지 이동을 위해 3개의 페이지를 저장하는 맵
	private MapPage[] mapPages;
	/**
	 * Still copy of the current page, used for normal drawing, tile selection and touch tests;
	 * mapPages[1] shows the same page number but is drawn only while a drag is shown.
	 */
	private MapPage currPage;
	
	public int getStageType() 
	{
		return 4;
	}
	
	public void start() 
	{
		super.start();

		rectPaint = new Paint();
		rectPaint.setColor(0xFFFFFFFF);
		rectPaint.setStyle(Paint.Style.STROKE);
		selectMapIndex = 0;
		// The resource set is started before any of its images are read below.
		GameMgr.instance().getPregameRscMgr().getMapSelectRsc().start();
		
		mapSelectRsc = GameMgr.instance().getPregameRscMgr().getMapSelectRsc();

		aniClearAll		= mapSelectRsc.aniClearAll;
		aniClearAll.start(true);
		aniClearSuper	= mapSelectRsc.aniClearSuper;
		aniClearSuper.start(true);
		aniClearPerfect	= mapSelectRsc.aniClearPerfect;
		aniClearPerfect.start(true);
		aniTryIcon = GameMgr.instance().getPregameRscMgr().getCommonRsc().aniChallengeIcon;
		// The challenge icon stays stopped until setChallenge marks a tile and restarts it.
		aniTryIcon.stop();

		imgMapRecordBg = mapSelectRsc.imgMapRecordBg;
		imgTextMapNumber = mapSelectRsc.imgTextMapNumber;
		imgMapRecordNumber = mapSelectRsc.imgMapRecordNumber;
		imgMapRankBg = mapSelectRsc.imgMapRankBg;
		imgMapRankNumber = mapSelectRsc.imgMapRankNumber;
		
		imgPageBg = mapSelectRsc.imgPageBg;
		imgPageLock = mapSelectRsc.imgPageLock;

		imgTitleMap = mapSelectRsc.imgTitleMap;
		
		GAImageButton2State btnBack = GameMgr.
				instance().
				pregameCommonUI.
				makeBackButton(new GAButtonBase.OnClickListner() {
					
					public void onClick(GAButtonBase button) {
						// Leaving needs the tutorial step checked in tutorialLimitOpend; otherwise
						// that call shows the message and nothing else happens.
						if(tutorialLimitOpend("1페이지의 [1번] 맵을 선택해주세요."))
						{
							// Saving before leaving keeps the last viewed page, which each page
							// turn writes into the option data.
							GameMgr.instance().getGameDataMgr().getOptionData().save();
							GameMgr.instance().goPrevStage();
							GameMgr.instance().getSoundMgr().playEffectSound(25);
						}
					}
				});
		
		this.addControl(20, 90, btnBack);
		
		//상점 버튼 추가
		GAImageButton2State btnSmallShop = GameMgr.
				instance().
				pregameCommonUI.
				makeShopsmallkButton(new GAButtonBase.OnClickListner() {
					
					public void onClick(GAButtonBase button) {
						// The shop button passes the same tutorial check as the back button.
						if(tutorialLimitOpend("1페이지의 [1번] 맵을 선택해주세요. (게임 1회 플레이 후 이용할 수 있습니다)"))
						{
							GameMgr.instance().goNextStage(24);
							GameMgr.instance().getSoundMgr().playEffectSound(25);}
					}
				});
		
		this.addControl(110, 90, btnSmallShop);
		
		//좌 이동 버튼 추가
		GAImageButton2State btnLeft = GameMgr.
				instance().
				pregameCommonUI.
				makeSideArrowLeft(new GAButtonBase.OnClickListner() {
					
					public void onClick(GAButtonBase button) {
						pageRefreshLeft();
						GameMgr.instance().getSoundMgr().playEffectSound(25);
					}
				});
		
		this.addControl(0, 480, btnLeft);
		
		//우 이동 버튼 추가
		GAImageButton2State btnRight = GameMgr.
				instance().
				pregameCommonUI.
				makeSideArrowRight(new GAButtonBase.OnClickListner() {

					public void onClick(GAButtonBase button) {
						pageRefreshRight();
						GameMgr.instance().getSoundMgr().playEffectSound(25);
					}
				});
		
		this.addControl(430, 480, btnRight);
		
		NoneImageButton btnCookieCharge = GameMgr.instance().pregameCommonUI.btnCookieCharge();
		this.addControlCenterAlign(374, 224, btnCookieCharge);
		
		// The array is created once and kept across restarts; its three entries are replaced below
		// anyway.
		if(this.mapPages == null)
		{
			mapPages = new MapPage[MAP_PAGE_MAX];
		}
		
		currentPage = GameMgr.instance().getGameDataMgr().getOptionData().getCurrentPage();
		int pageNumberMax = 50;				// 나중에 필요한 값이면 밖으로 빼자
		// Pages wrap in a ring of 50: on page 1 the left neighbour is 50, and on page 50 the right
		// neighbour is 1.
		int pageNumberPrev 	= (currentPage-1 <= 0) ? pageNumberMax : currentPage - 1;
		int pageNumberNext 	= (currentPage+1 > pageNumberMax) ? 1 : currentPage + 1;
		
		// Slot 0 sits one screen width to the left, slot 1 at the centre and slot 2 one width to
		// the right; render shifts all three together by dragMoveX.
		mapPages[0] = new MapPage(pageNumberPrev, MapPage.MAP_PAGE_POS_LEFT);
		mapPages[1] = new MapPage(currentPage, MapPage.MAP_PAGE_POS_CENTER);
		mapPages[2] = new MapPage(pageNumberNext, MapPage.MAP_PAGE_POS_RIGHT);
		
		// currPage must exist before refreshPage, which refreshes it and rolls the challenge on
		// its tiles.
		currPage = new MapPage(currentPage, MapPage.MAP_PAGE_POS_CENTER);
		this.refreshPage();
		
		isDrag = false;
		
		TutorialMgr.firstStageMapSelect();				//페이지 선택 (튜토리얼 실행)
		// A further tutorial step runs once map 2 is open.
		if(GameMgr.instance().getGameDataMgr().getMapData().getMapOpend(2))
			TutorialMgr.firstClearMapId1();
		
		GameMgr.instance().getSoundMgr().playBGM(1, true);
	}
	
	/**
	 * Releases what start took: the resource set is ended and its images are dropped, and only the
	 * title image is destroyed here.
	 */
	public void end() 
	{
		super.end();
		
		GameMgr.instance().getPregameRscMgr().getMapSelectRsc().end();
		aniClearAll = null;
		aniClearSuper = null;
		aniClearPerfect = null;
		aniTryIcon = null;
		imgMapRecordBg = null;
		imgTextMapNumber = null;
		imgMapRecordNumber = null;
		imgMapRankBg = null;
		imgMapRankNumber = null;
		
		imgPageBg = null;
		imgPageLock = null;
		mapSelectRsc = null;
		imgTitleMap.destroy();
		imgTitleMap = null;
	}

	/**
	 * Resets the challenge manager and marks at most one tile of the current page. It counts the
	 * tiles whose canTry holds, asks the manager's nextInt for a value below that count and marks
	 * the tile at that index when the value lies in 0–8. With 3 triable tiles the mark falls on
	 * tile 0, 1 or 2; with none, nothing is marked.
	 */
	private void initChallenge()
	{
		GameMgr.instance().getChallengeMgr().init();
		
		int openedCount = 0;
		
				
		for(int i = 0; i < 9; i++)
		{
			if(currPage.stages[i].canTry())			
				openedCount++;			
		}
		
		if(openedCount > 0)
		{
			int tryMapIdx = GameMgr.instance().getChallengeMgr().nextInt(openedCount);
			if(tryMapIdx >= 0 && tryMapIdx < 9)
			{
				currPage.stages[tryMapIdx].setChallenge(); 
			}
		}
			
	}
	
	/**
	 * 손가락을 때면 자동 Scroll을 하는 페이지 이동 처리
	 * */
	public void dragProc()
	{
		// Three modes act on dragMoveX after the finger is lifted: a decaying fling (dragSpeedX),
		// a fixed one-page turn (dragNextOnePageSpeed) and a snap-back that eases a leftover
		// offset to zero.
		if(isDrag==false)
		{
			if(dragSpeedX!=0)
			{
				if(dragSpeedX>0)
				{
					// A fling from dragUp starts at 100 and loses 1 per frame, moving 100, 99, 98,
					// 97, 96, so it passes 480 on the fifth frame (490). The page turns, the
					// offset restarts at 0, and the remaining speed can turn further pages.
					dragMoveX+=dragSpeedX;
					if(dragSpeedX-DRAG_BREAK_SPEED<0)
						dragSpeedX=0;
					else
						dragSpeedX-=DRAG_BREAK_SPEED;
					
					// A positive offset means the finger moved right, which reveals the left page,
					// so the previous page becomes current.
					if(dragMoveX>=480)
					{
						pageRefreshLeft();
						dragMoveX=0;
					}
				}
				else if(dragSpeedX<0)
				{
					dragMoveX+=dragSpeedX;
					if(dragSpeedX+DRAG_BREAK_SPEED>0)
						dragSpeedX=0;
					else
						dragSpeedX+=DRAG_BREAK_SPEED;
					
					// Negative offsets mirror this and move to the next page.
					if(dragMoveX<=-480)
					{
						pageRefreshRight();
						dragMoveX=0;
					}
				}
			}
			// One page mode stops after exactly one page turn, unless a touch stops it first, and
			// clears the drag through dragEnd.
			if(dragNextOnePageSpeed!=0) // 한 페이지 넘기기 전용
			{
				// The step stays fixed: from an offset of 120 at speed 70 the offset goes 190,
				// 260, 330, 400, 470, and the sixth frame turns the page.
				if(dragNextOnePageSpeed > 0)
				{
					if((dragMoveX+dragNextOnePageSpeed) >= 480)
					{
						pageRefreshLeft();
						dragMoveX = 0;
						dragNextOnePageSpeed = 0;
						dragEnd();
					}
					else
						dragMoveX += dragNextOnePageSpeed;
				}
				else if(dragNextOnePageSpeed<0)
				{
					if((dragMoveX+dragNextOnePageSpeed) <= -480)
					{
						pageRefreshRight();
						dragMoveX = 0;
						dragNextOnePageSpeed = 0;
						dragEnd();
					}
					else
						dragMoveX += dragNextOnePageSpeed;
				}

			}
			else if(dragMoveX!=0)
			{
				// The snap-back runs only when no fling or one-page turn is active, that is, after
				// a fling dies out short of a turn or after a drag too short to turn a page.
				if(dragSpeedX==0)
				{
					// The step grows by 2 each frame: an offset of -30 becomes -28, -24, -18, -10,
					// and on the fifth frame it reaches 0, which also ends the drag.
					dragValueX += DRAG_RECOVERY_SPEED;
					
					if(dragMoveX<=0) //왼쪽으로다가
					{
						if((dragMoveX+Math.abs(dragValueX))<0)
						{
							dragMoveX += Math.abs(dragValueX);
						}
						else
						{
							// dragValueX is reset here and by a touch in dragDown, so the next
							// snap-back starts again from a small step.
							dragMoveX=0;
							dragValueX = 0;
							dragEnd();
						}
					}
					else if(dragMoveX>=0) //오른쪽으로다가
					{
						if((dragMoveX-Math.abs(dragValueX))>0)
						{
							dragMoveX -= Math.abs(dragValueX);
						}
						else
						{
							dragMoveX=0;
							dragValueX = 0;
							dragEnd();
						}
					}		
				}
			}
		}
	}
	
	/**
	 * Per-frame update of the shared cookie and focus UI, the three clear-type animations, the
	 * challenge icon and then the drag scroll.
	 */
	public void proc() 
	{
		GameMgr.instance().pregameCommonUI.procCookie();
		GameMgr.instance().pregameCommonUI.procFocus();
		
		aniClearAll.proc();
		aniClearSuper.proc();
		aniClearPerfect.proc();

		aniTryIcon.proc();
		dragProc();
	}

	/**
	 * Draws the title, cookie counter and record box, then either the three scroll pages while a
	 * drag is shown or the still page with its clear animation, and last the rank box.
	 */
	public void render(Canvas canvas, int basex, int basey) 
	{
		//1번 타이틀
		imgTitleMap.draw(canvas, (basex + 224), basey + 89);
		//인게임 쿠키 원
		GameMgr.instance().pregameCommonUI.drawCookie(canvas, 440 + basex, (basey + 190));
		
		//최고 점수
		this.drawRecodeInfo(canvas, basex, basey);
		
		// While pageMove is set, the pages at -480, 0 and +480 are all drawn shifted by dragMoveX,
		// so a neighbour slides in as the centre slides out.
		if(pageMove == true)
		{
			for(int i = 0; i < MAP_PAGE_MAX; i++)
			{
				mapPages[i].drawPage(canvas, dragMoveX + basex, basey);
			}
		}
		else
		{
			//페이지 드로잉
			currPage.drawPage(canvas, basex, basey);
			
			//클리어타입 애니메이션
			int claerTypePosX = basex + 70;
			int claerTypePosY = basey + 340;
			
			// Clear types 1, 2 and 3 pick the all, super and perfect animations; any other value,
			// such as 0, draws none.
			switch(currentPageClearType)
			{
			case 1:
				aniClearAll.draw(canvas, claerTypePosX, claerTypePosY);
				break;
			case 2:
				aniClearSuper.draw(canvas, claerTypePosX, claerTypePosY);
				break;
			case 3:
				aniClearPerfect.draw(canvas, claerTypePosX, claerTypePosY);
				break;
			}
		}
		
		//선택한 맵 이미지
		drawRankInfo(canvas, basex, basey);
	}
	
	/**
	 * 하단 맵 번호와 최고점수를 출력합니다.
	 * @param canvas
	 * @param basex
	 * @param basey
	 */
	void drawRecodeInfo(Canvas canvas, int basex, int basey)
	{
		// Centres the box horizontally on the 480-wide layout.
		int topBoxX = basex + ((480 - imgMapRecordBg.getBmp().getWidth()) / 2);
		int topBoxY = basey + 240;
		imgMapRecordBg.draw(canvas, topBoxX, topBoxY); // 중앙정렬

		//맵 이름
		int topBoxMapNumberX = basex + 100;
		int topBoxMapNumberY = topBoxY + (imgMapRecordBg.getBmp().getHeight()/2);

		String stringMapNumber;
		String stringRecode;
		int recodePosX = basex + 285;
		// Centres the score digits vertically inside the box.
		int recodePosY = topBoxY + ((imgMapRecordBg.getBmp().getHeight()-imgMapRecordNumber.getBmp().getHeight())/2);
		// An open page shows page and tile, e.g. "2-4" for tile index 3 on page 2, plus that
		// tile's score padded to eight digits; a locked page shows only the page number and eight
		// zeros.
		if(currentPageOpend == true)
		{
			stringMapNumber = currentPage + "-" + currPage.stages[selectMapIndex].getObjectNumber();
			stringRecode = currPage.stages[selectMapIndex].getBestRecode();		
		}
		else
		{
			stringMapNumber = Integer.toString(currentPage);
			stringRecode = String.format(Locale.US, "%08d", 0);
		}
		
		imgTextMapNumber.draw(canvas, stringMapNumber, topBoxMapNumberX, topBoxMapNumberY, 5, -3);
		GameMgr.instance().pregameCommonUI.DrawImgNumberRecord(canvas, recodePosX, recodePosY, imgMapRecordNumber, stringRecode, 1, -7);
	}

	/**
	 * 하단 만족도 정보를 출력합니다.
	 * @param canvas
	 * @param basex
	 * @param basey
	 */
	void drawRankInfo(Canvas canvas, int basex, int basey)
	{
		int mapRankBgPosX, mapRankBgPosY, mapLevelScorePosX, mapLevelScorePosY;
		//최초 클리어 등급을 출력합니다.
		mapRankBgPosX = basex + ((480 - imgMapRankBg.getBmp().getWidth()) / 2);
		mapRankBgPosY = basey + 690;
		mapSelectRsc.imgMapRankBg.draw(canvas, mapRankBgPosX, mapRankBgPosY);
		currPage.stages[selectMapIndex].drawGameRank(canvas, mapRankBgPosX, mapRankBgPosY);

		//만족도 점수 출력
		mapLevelScorePosY = mapRankBgPosY + 70;
		// Three numbers are drawn 146 pixels apart from x 110; getMapGameRank supplies them for
		// the selected tile, or 0 is shown when the page is locked.
		short scoreNumberCut = 3;
		int mapLevelScore;
		for ( short i = 0; i < scoreNumberCut; i++ )
		{
			mapLevelScorePosX = basex + 110 + i * 146;
			if(currentPageOpend == true)
				mapLevelScore = currPage.stages[selectMapIndex].getMapGameRank(i);
			else
				mapLevelScore = 0;
			GameMgr.instance().pregameCommonUI.DrawImgNumber (canvas, mapLevelScorePosX, mapLevelScorePosY, imgMapRankNumber, mapLevelScore, 2, 0 );
		}
	}
	
	/**
	 * Every touch is consumed here; the down point may start a drag.
	 */
	public boolean onTouchDown(int tx, int ty) 
	{
		dragDown(tx, ty);
		return true;
	}

	public boolean onTouchMove(int tx, int ty) 
	{
		dragMove(tx, ty);
		return true;
	}

	/**
	 * Lifting the finger ends the drag so dragProc can run; the lift counts as a tap only when it
	 * did not interrupt a scroll and did not end a page drag.
	 */
	public boolean onTouchUp(int tx, int ty) 
	{
		isDrag = false;
		// Set by dragDown when the touch stopped an automatic scroll, page turn or snap-back; that
		// lift only stops the scroll and is not taken as a tap on a map or the lock.
		if(dragScrollNotInput==false)
		{
			// dragUp returns false only when no page drag took place, so only then is the lift
			// handled as a tap.
			if(dragUp(tx, ty) == false)
			{
				if(currentPageOpend == true)
				{
					// Tile hit boxes are 95 wide on a 110 grid, leaving 15-pixel gaps, so at most
					// one tile matches a point.
					for(int i = 0; i < 9; i++)
					{
						if(currPage.stages[i].onTouchUp(tx, ty))
						{
							// The first tap on a tile selects it; a tap on the tile already
							// selected starts it through executeMap.
							if(selectMapIndex == i)
								currPage.stages[i].executeMap();
							else
								selectMapIndex = i;
							GameMgr.instance().getSoundMgr().playEffectSound(25);
						}
					}
				}
				else
				{
					// The box is the lock image centred at x 240 and y 500, where drawPage draws
					// it for the centre page when the base offsets are 0.
					int rcLeft		= (480 - (imgPageLock.getBmp().getWidth())) / 2;
					int rcTop		= 500 - (imgPageLock.getBmp().getHeight() / 2);
					int rcRight		= rcLeft + imgPageLock.getBmp().getWidth();
					int rcBottm		= rcTop + imgPageLock.getBmp().getHeight();
					
					if(tx >= rcLeft && tx <= rcRight &&
							ty >= rcTop && ty <= rcBottm)
					{
						if(tutorialLimitOpend("1페이지의 [1번] 맵을 선택해주세요. (게임 1회 플레이 후 이용할 수 있습니다)"))
						{
							// Pages for which isSpecialPageOpen is true are not offered for sale,
							// but the click sound still plays.
							if(GameCommonUtil.isSpecialPageOpen(currentPage) == false) //특정한 페이지는 열수 없다.
							{
								isBuyMap();
							}
							GameMgr.instance().getSoundMgr().playEffectSound(25);
						}
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Records where and when a touch began. If nothing is scrolling, pageMove is cleared so the
	 * still page is drawn. Otherwise pageMove stays set, the frozen offset stays on screen, and
	 * after the lift dragProc eases it back to zero.
	 */
	private void dragDown(int tx, int ty) 
	{
	   // A new touch clears the flag left by the previous one.
	   if( dragScrollNotInput )
           dragScrollNotInput = false; // 자동 mapSroll 실행중에 버튼  클릭시

		dragDownX = tx;
	    dragStartTime = timer.getCurrentTime();
	    // Touching during an automatic scroll, page turn or snap-back stops it where it is.
	    if( dragSpeedX != 0 || dragNextOnePageSpeed != 0 || dragMoveX != 0 )
        {
            dragSpeedX = 0;
            dragNextOnePageSpeed = 0;
            dragValueX = 0;
            dragScrollNotInput = true;
        }
        else
            pageMove = false;
	}

	/**
	 * Sets isDrag even inside the dead zone, which pauses dragProc. Beyond 60 pixels the offset is
	 * the full distance, so a drag of 61 pixels to the right moves the pages from 0 to 61 at once.
	 */
	private void dragMove(int tx, int ty) 
	{
		isDrag = true;
	    if( (dragDownX - tx) > 60 )
        {
            dragMoveX = tx - dragDownX;
            pageMove = true;
        }
        else if( (dragDownX - tx) < -60 )
        {
            dragMoveX = tx - dragDownX;
            pageMove = true;
        }
	}

	/**
	 * Decides how a page drag ends and returns true whenever one took place, even when it leads
	 * only to the snap-back. Within the 200 ms window, 270 or more starts a fling at ±100 and 50
	 * or more a one-page turn at ±70; slower drags need 200 or more for a turn at ±25. Example:
	 * 150 pixels in 300 ms sets no speed, so the pages ease back.
	 */
	private boolean dragUp(int tx, int ty) 
	{
		if( pageMove )
        {
            long dragCurrTime = timer.getCurrentTime();
            // 200ms 이내로 드래그 했으면
            if (dragCurrTime - dragStartTime <= 200)
            {
                dragStartTime = 0;
                if (dragMoveX >= 270)
                {
                    dragSpeedX = 100;
                    return true;
                }
                if (dragMoveX <= -270)
                {
                    dragSpeedX = -100;
                    return true;
                }
                if (dragMoveX >= 50)
                {
                    dragNextOnePageSpeed = DRAG_NEXTPAGE_SPEED_HIGH;
                    return true;
                }
                if (dragMoveX <= -50)
                {
                    dragNextOnePageSpeed = -DRAG_NEXTPAGE_SPEED_HIGH;
                    return true;
                }
            }
            else // 200ms 이상으로 드래그 했으면
            {
                dragStartTime = 0;
                if (dragMoveX >= 200)
                {
                    dragNextOnePageSpeed = DRAG_NEXTPAGE_SPEED_LOW;
                    return true;
                }
                if (dragMoveX <= -200)
                {
                    dragNextOnePageSpeed = -DRAG_NEXTPAGE_SPEED_LOW;
                    return true;
                }
            }
            // Too short for a turn: no speed is set, so dragProc's snap-back recentres the pages.
            dragStartTime = 0;
            return true;
        }
        return false;
	}
	
	/**
	 * Returns to the still view: render draws currPage again and the offset is cleared.
	 */
	private void dragEnd( )
	{
		pageMove = false;
		dragMoveX = 0;
	}
	
	/**
	 * Writes the previous page (50 before page 1) into the option data and rebuilds from it;
	 * currentPage itself changes only inside refreshPage.
	 */
	private void pageRefreshLeft()
	{
		int pageMax = 50;
		int pagePrev = 0;
		pagePrev = (currentPage-1 <= 0) ? pageMax : currentPage-1;
		GameMgr.instance().getGameDataMgr().getOptionData().setCurrentPage(pagePrev);

		refreshPage();
	}
	
	/**
	 * Same as pageRefreshLeft toward the next page, wrapping from 50 to 1.
	 */
	private void pageRefreshRight()
	{
		int pageMax = 50;
		int pageNext = 0;
		pageNext = (currentPage+1 > pageMax) ? 1 : currentPage+1;
		GameMgr.instance().getGameDataMgr().getOptionData().setCurrentPage(pageNext);
		
		refreshPage();
	}

	/**
	 * 선택한 맵의 페이지를 구매하는 팝업창을 출력합니다.
	 */
	private void isBuyMap() 
	{
		// The page to buy is read from the saved option data, which refreshPage keeps equal to
		// currentPage.
		int buyOnePageId = GameMgr.instance().getGameDataMgr().getOptionData().getCurrentPage();

		DialogBuyMap.BaseData baseData = new DialogBuyMap.BaseData();
		baseData.pageID = buyOnePageId;
		baseData.resultListener = new OnResultListener() {
			
			// Every result, whatever its code, rebuilds the page from the saved data.
			public void OnResult(GADlgBase dialog, int resultCode, Object extData) {
				refreshPage();
			}
		};
		
		DialogBuyMap dlg = new DialogBuyMap(baseData);
		dlg.start();
	}
	
	/**
	 * 선택한 맵의 게임을 실행합니다.
	 */
	private void selecteMap ( int index )
	{
		// index is the tile's map index, (page-1)*9 + tile, so IDs start at 1: page 2, tile 0
		// gives index 9 and ID 10.
		int mapID = index + 1;
				
		// ID 10 is the first map of page 2 and ID 19 the first of page 3. Each needs the page
		// before it to have a clear type above 0; otherwise a message is shown and nothing starts.
		if(mapID == 10) // 다음 페이지로 넘어가기 위해서는 1페이지를 클리어 해줘야한다.
		{
			int page1ClearType = GameMgr.instance().getGameDataMgr().getMapData().getPageClearType(1);
			if(page1ClearType > 0)
			{				
			}
			else
			{
				SimpleDialogMaker.showSimpleConfirmDialog("1페이지를 모두 클리어 하셔야 진행하실 수 있습니다.");
				return;
			}
		}
		
		if(mapID == 19) // 다음 페이지로 넘어가기 위해서는 2페이지를 클리어 해줘야한다.
		{
			int page1ClearType = GameMgr.instance().getGameDataMgr().getMapData().getPageClearType(2);
			if(page1ClearType > 0)
			{				
			}
			else
			{
				SimpleDialogMaker.showSimpleConfirmDialog("2페이지를 모두 클리어 하셔야 진행하실 수 있습니다.");
				return;
			}
		}
		
		//MapId 를 설정합니다 
		GameDataMgr.OptionData optionData = GameMgr.instance().getGameDataMgr().getOptionData();
		// The chosen map ID is saved before the switch to the next stage.
		optionData.setCurrentMapID(mapID);
		
		GameMgr.instance().getGameDataMgr().getOptionData().save();
		GameMgr.instance().goNextStage(5);
	}
	
	/**
	 * 드래그 이동용 좌/중/우 페이지를 현재 페이지 기준으로 갱신합니다.
	 */
	private void refreshScrollPage()
	{
		// Uses the same ring-of-50 neighbours as start, so the three scroll pages always surround
		// the current one.
		int pageNumberMax = 50;
		int pageNumberPrev 	= (currentPage-1 <= 0) ? pageNumberMax : currentPage - 1;
		int pageNumberNext 	= (currentPage+1 > pageNumberMax) ? 1 : currentPage + 1;
		
		mapPages[0].refreshMap(pageNumberPrev);
		mapPages[1].refreshMap(currentPage);
		mapPages[2].refreshMap(pageNumberNext);
	}
	
	/**
	 * 저장된 현재 페이지 정보를 다시 읽어 화면을 갱신합니다.
	 */
	private void refreshPage()
	{
		// The saved option data is the source of the current page; page turns and the buy dialog
		// change the data and then call this method.
		currentPage = GameMgr.instance().getGameDataMgr().getOptionData().getCurrentPage();
		currentPageOpend = GameMgr.instance().getGameDataMgr().getMapData().getPageOpend(currentPage);
		currentPageClearType = GameMgr.instance().getGameDataMgr().getMapData().getPageClearType(currentPage);
		// Tile refreshes clear every challenge mark and reload the open and played flags, so
		// initChallenge must come after them.
		currPage.refreshMap(currentPage);
		refreshScrollPage();
		initChallenge();
		GameCommonUtil.specialPageOpenCheck();
		mapSelectRsc = GameMgr.instance().getPregameRscMgr().getMapSelectRsc();
	}
	
	/**
	 * 페이지에 보여지는 정보를 관리하는 클래스
	 * 페이지에 보여지는 버튼 정보와 맵이 오픈되었는지의 여부
	 */
	
	private class MapPage
	{
		/**
		 * Page number 1–50 shown by this page; refreshMap changes it while the tiles keep their
		 * grid places.
		 */
		private int pageNumber;
		/**
		 * One of MAP_PAGE_POS_LEFT, CENTER or RIGHT, fixed at construction; it sets posX/posY and
		 * the tiles' hit boxes.
		 */
		private int localPosition;
		private boolean pageOpend;
		private MapObject[] stages;
		private int posX = 0, posY = 0;

		
		public static final int MAP_PAGE_POS_CENTER		= 1;
		public static final int MAP_PAGE_POS_LEFT			= 0;
		public static final int MAP_PAGE_POS_RIGHT		= 2;
		
		/**
		 * The left and right slots sit one full 480-wide screen either side of the centre, all at
		 * y 500.
		 */
		public static final int MAP_PAGE_POS_Y			= 500;
		public static final int MAP_PAGE_POS_CENTER_X	= 0;
		public static final int MAP_PAGE_POS_CENTER_Y	= 500;
		public static final int MAP_PAGE_POS_LEFT_X 	= -480;
		public static final int MAP_PAGE_POS_LEFT_Y		= 500;
		public static final int MAP_PAGE_POS_RIGHT_X	= 480;
		public static final int MAP_PAGE_POS_RIGHT_Y	= 500;
		
		
		
		/**
		 * Builds nine tiles in a 3×3 grid with 110-pixel spacing, then loads their state for the
		 * given page.
		 */
		public MapPage(int pageNumber, int localPosition)
		{
			this.pageNumber = pageNumber;
			this.localPosition = localPosition;
			
			stages = new MapObject[9];
			int localPosX = 0;
			int localposY = 0;
			int mapObjIdx = 0;
			for(int i = 0; i < 3; i++)
			{
				for(int j = 0; j < 3; j++)
				{
					// Columns sit at x 80, 190, 300 and rows at y -155, -45, 65, relative to the
					// page position.
					localPosX = 80 + (j * 110);
					localposY = (i * 110) - 155;
					
					// Row-major index: row 1, column 2 gives tile 5.
					mapObjIdx = (i*3) + j;
					stages[mapObjIdx] = new MapObject(localPosX, localposY, mapObjIdx, pageNumber, localPosition);
				}
			}
			
			refreshMap(pageNumber);
		}
		
		/**
		 * Points the page and all nine tiles at another page number and rereads the open flag and
		 * every tile's data.
		 */
		public void refreshMap(int pageNumber)
		{
			this.pageNumber = pageNumber;
			this.pageOpend = GameMgr.instance().getGameDataMgr().getMapData().getPageOpend(this.pageNumber);
			
			setLocalPos();
			
			int mapObjIdx = 0;
			for(int i = 0; i < 3; i++)
			{
				for(int j = 0; j < 3; j++)
				{
					mapObjIdx = (i*3) + j;
					stages[mapObjIdx].refreshMap(pageNumber);
				}
			}
		}
		
		public void setLocalPos()
		{
			switch(localPosition)
			{
			case MAP_PAGE_POS_LEFT:
				posX = MAP_PAGE_POS_LEFT_X;
				posY = MAP_PAGE_POS_LEFT_Y;
				break;
			case MAP_PAGE_POS_RIGHT:
				posX = MAP_PAGE_POS_RIGHT_X;
				posY = MAP_PAGE_POS_RIGHT_Y;
				break;
			case MAP_PAGE_POS_CENTER:
				posX = MAP_PAGE_POS_CENTER_X;
				posY = MAP_PAGE_POS_CENTER_Y;
				break;
			}
		}
		
		/**
		 * Draws the open page background with its nine tiles, or the lock image, centred on the
		 * slot position plus the base offset. The hand pointer follows, and only while dragMoveX
		 * and dragSpeedX are both 0, so it is hidden during drags and flings.
		 */
		public void drawPage(Canvas canvas, int basex, int basey)
		{
			int pageBgPosX, pageBgPosY, handFocusPosX, handFocusPosY;
			if(pageOpend == true)
			{
				//페이지 배경
				pageBgPosX = posX + basex + ((480 - imgPageBg.getBmp().getWidth()) / 2);
				pageBgPosY = posY + basey - (imgPageBg.getBmp().getHeight() / 2);
				imgPageBg.draw(canvas, pageBgPosX, pageBgPosY);
				
				for(int i = 0; i < 9; i++)
				{
					stages[i].drawObject(canvas, posX + basex, posY + basey);
				}
				
				// Every page uses the same selectMapIndex, so each points at the same grid place.
				handFocusPosX = posX + stages[selectMapIndex].getHandFocusPosX();
				handFocusPosY = posY + stages[selectMapIndex].getHandFocusPosY();
			}
			else
			{
				// 잠긴 맵 페이지
				pageBgPosX = posX + basex + ((480 - imgPageLock.getBmp().getWidth()) / 2);
				pageBgPosY = posY + basey - (imgPageLock.getBmp().getHeight() / 2);
				imgPageLock.draw(canvas, pageBgPosX, pageBgPosY);
				
				handFocusPosX = posX + pageBgPosX + (imgPageLock.getBmp().getWidth() / 2) + 60;
				handFocusPosY = posY + pageBgPosY + (imgPageLock.getBmp().getHeight() / 2) + 60;
			}
			
			//선택한 맵 제외 핸드포커스
			if(dragMoveX == 0 && dragSpeedX == 0)
				GameMgr.instance().pregameCommonUI.drawHandFocus(canvas, handFocusPosX, handFocusPosY);
		}
		
		/**
		 * One tile of a page: a fixed grid place and hit box, plus state that refreshMap reloads
		 * for whichever page its owner shows.
		 */
		private class MapObject
		{
			
			private int objectIdx;
			private int objectPosX;
			private int objectPosY;
			private int objectTouchLeft;
			private int objectTouchTop;
			private int objectTouchRight;
			private int objectTouchBottom;
			private int handfocusPosX;
			private int handfocusPosY;
			
			private GAImg imgStage;
			private GAImg imgStageOpen;
			private GAImg imgStageLock;
			private GAImg imgStageBoss;
			private GAImageText imgTextStageNumber;
			private GAImg imgMapNew;

			private GAImg[] imgMapRating;
			
			private boolean	mapOpend;
			private boolean	mapPlayd;
			private int	mapRank;
			private int	mapIndex;
			private int mapRecode;
			/**
			 * Level score table from the map database; getMapGameRank reads entries 6, 5 and 4.
			 */
			private int[]	mapLevelScore;
			private String stringRecode;
			
			/**
			 * Set by setChallenge and cleared by every refreshMap; it draws the challenge icon and
			 * is passed to the challenge manager when the map starts.
			 */
			private boolean challengeSelected;
			
			public static final int	objectWidth	= 95;
			public static final int	objectHeight = 95;
			public static final int	handFocusGap = 10;

			/**
			 * A tile counts for the challenge only when its map is both opened and played.
			 */
			public boolean canTry()
			{
				return this.mapOpend && this.mapPlayd;
			}
			
			/**
			 * The hit box is the grid place plus the slot offset, 95×95; in the centre slot the
			 * tile at x 80, y -155 covers x 80–175 and y 345–440.
			 */
			public MapObject(int x, int y, int mapObjIdx, int pageNumber, int localPosition)
			{
				this.objectIdx = mapObjIdx;
				this.objectPosX = x;
				this.objectPosY = y;
				int localPosX = 0;
				int localPosY = 0;
				switch(localPosition)
				{
				case MAP_PAGE_POS_LEFT:
					localPosX = MapPage.MAP_PAGE_POS_LEFT_X;
					localPosY = MapPage.MAP_PAGE_POS_LEFT_Y;
					break;
				case MAP_PAGE_POS_CENTER:
					localPosX = MapPage.MAP_PAGE_POS_CENTER_X;
					localPosY = MapPage.MAP_PAGE_POS_CENTER_Y;
					break;
				case MAP_PAGE_POS_RIGHT:
					localPosX = MapPage.MAP_PAGE_POS_RIGHT_X;
					localPosY = MapPage.MAP_PAGE_POS_RIGHT_Y;
					break;
				}
				this.objectTouchLeft = x + localPosX;
				this.objectTouchTop = y + localPosY;
				this.objectTouchRight = this.objectTouchLeft + MapObject.objectWidth;
				this.objectTouchBottom = this.objectTouchTop + MapObject.objectHeight;
				
				// The pointer spot is 10 pixels inside the tile's lower-right corner, 85 from its
				// top-left on each axis.
				this.handfocusPosX = this.objectPosX + MapObject.objectWidth - handFocusGap ;
				this.handfocusPosY = this.objectPosY + MapObject.objectHeight - handFocusGap ;
				
				// Open, locked and boss images come from the shared resource set; refreshMap
				// copies one of them into imgStage.
				this.imgStageOpen = mapSelectRsc.imgStage;
				this.imgStageLock = mapSelectRsc.imgStageLock;
				this.imgTextStageNumber = mapSelectRsc.imgTextStageNumber;
				this.imgMapNew = mapSelectRsc.imgMapNew;
				this.imgMapRating = mapSelectRsc.imgMapRating;
				this.imgStageBoss = mapSelectRsc.imgStageBoss;
				
				this.challengeSelected = false;
			}
			
			private void refreshMap(int pageNumber)
			{
				// Maps are numbered across pages nine at a time, and data lookups add 1, so tile 0
				// of page 1 reads map 1 and tile 8 of page 3 reads map 27.
				this.mapIndex = this.objectIdx + ((pageNumber - 1) * 9);
				this.mapOpend = GameMgr.instance().getGameDataMgr().getMapData().getMapOpend(this.mapIndex + 1); // 맵 데이터 성정시 여백ID를 넣어서 +1처리
				this.mapPlayd = GameMgr.instance().getGameDataMgr().getMapData().getMapPlayed(this.mapIndex + 1); // 맵 데이터 성정시 여백ID를 넣어서 +1처리
				this.mapRank = GameMgr.instance().getGameDataMgr().getMapData().getMapRank ( this.mapIndex + 1 );
				this.mapRecode = GameMgr.instance().getGameDataMgr().getMapData().getMapBestScore ( this.mapIndex + 1 );
				this.mapLevelScore = GameMgr.instance().getGameRscMgr().getMapDataBase(this.mapIndex + 1).getLevelScore(); //맵리소스 매니저에 있는 정보를 불러온다.
				// A best score of 1234 is kept as "00001234".
				this.stringRecode = String.format(Locale.US, "%08d", this.mapRecode);
				// A locked map uses the lock image; otherwise the ninth tile of each page uses the
				// boss image and the rest the open image.
				if(this.mapOpend == false) // 비활성화 맵
				{
					imgStage = imgStageLock;
					
				}
				else if(this.objectIdx + 1 == 9)
				{
					imgStage = imgStageBoss;
				}
				else
					imgStage = imgStageOpen;
				
				// Clearing the mark here lets initChallenge mark a new tile after each refresh.
				this.challengeSelected = false;
			}
			
			/**
			 * Draws the tile image and its number 1–9. An open map also shows its rank icon if
			 * played or the new marker if not, and a marked tile shows the challenge icon.
			 */
			public void drawObject(Canvas canvas, int basex, int basey)
			{
				int bgPosX, bgPosY;
				bgPosX = basex + this.objectPosX;
				bgPosY = basey + this.objectPosY;
				
				if(imgStage != null)
					imgStage.draw(canvas, bgPosX, bgPosY);
				
				int numberPosX, numberPosY;
				//활성화된 맵이여야만한다.
				if(this.mapOpend)
				{
					//맵 번호
					numberPosX = bgPosX + (imgStage.getBmp().getWidth() / 2);
					numberPosY = bgPosY + (imgStage.getBmp().getHeight() / 2);
					this.imgTextStageNumber.draw(canvas, Integer.toString(this.objectIdx + 1), numberPosX, numberPosY, 5, 0);
					
					numberPosX = bgPosX + (imgStage.getBmp().getWidth() / 2);
					numberPosY = imgStage.getBmp().getHeight() + bgPosY - 30;
					if(mapPlayd)
					{
						//나의 게임 만족도를 보여줍니다
						int dstX = numberPosX;
						// mapRank is used as the index into the rating images.
						int dstY = numberPosY - (this.imgMapRating[this.mapRank].getBmp().getHeight()/2);
						this.imgMapRating[this.mapRank].draw(canvas, dstX, dstY);
					}
					else
					{
						this.imgMapNew.draw(canvas, numberPosX, numberPosY);
					}
				}
				else
				{
					//맵 번호
					numberPosX = bgPosX + (imgStage.getBmp().getWidth() / 2);
					numberPosY = bgPosY + (imgStage.getBmp().getHeight() / 2);
					this.imgTextStageNumber.draw(canvas, Integer.toString(this.objectIdx + 1), numberPosX, numberPosY, 5, 0);
				}
				
				if(this.challengeSelected )
				{
					drawTry(canvas, bgPosX, bgPosY);
				}
			}
			
			public void drawGameRank(Canvas canvas, int basex, int basey)
			{
			}
			
			/**
			 * The challenge icon goes 80 right and 10 down from the tile's corner.
			 */
			private void drawTry(Canvas canvas, int basex, int basey)
			{
				aniTryIcon.draw(canvas, basex + 80, basey + 10);
			}
			
			/**
			 * Inclusive test against the box computed at construction; only currPage's tiles are
			 * tested.
			 */
			public boolean onTouchUp(int tx, int ty)
			{
				return (tx >= this.objectTouchLeft && tx <= this.objectTouchRight && ty >= this.objectTouchTop && ty <= this.objectTouchBottom);
			}	
			
			/**
			 * Starts an open map, first flagging the challenge when this tile is marked; for a
			 * locked map it shows the rank needed on the previous map instead.
			 */
			public void executeMap()
			{
				if(mapOpend)
				{
					if(challengeSelected)
						GameMgr.instance().getChallengeMgr().setChallenge();
					StagePregameMapSelect.this.selecteMap(mapIndex);
				}
				else
				{
					int mapID = this.mapIndex + 1;
					GameRscMgr rscMgr = StageIngameMgr.instance().getGameRscMgr();
					// mapID - 1 is the previous map's ID, and the clear level from its data fills
					// the message.
					GameRscMgr.MapDataBase currMapData = rscMgr.getMapDataBase(mapID - 1);

					String explain = String.format("이전 맵을 %s등급 이상으로 클리어 해야 열립니다.", GameCommonUtil.rankI2A(currMapData.getClearLevel()));
					SimpleDialogMaker.showSimpleConfirmDialog(explain);
				}
			}


			public int getObjectNumber()
			{
				return this.objectIdx + 1;
			}
			
			public int getHandFocusPosX()
			{
				return handfocusPosX;
			}
			
			public int getHandFocusPosY()
			{
				return handfocusPosY;
			}
			
			public String getBestRecode()
			{
				return this.stringRecode;
			}
			
			/**
			 * Rank slots 0, 1 and 2 read level scores 6, 5 and 4, in reverse order; any other slot
			 * gives 0.
			 */
			public int getMapGameRank( short rank )
			{
				int buf;
				switch(rank)
				{
				case 0:
					buf = this.mapLevelScore[6];
					break;
				case 1:
					buf = this.mapLevelScore[5];
					break;
				case 2:
					buf = this.mapLevelScore[4];
					break;
				default:
					buf = 0;
					break;
				}
				return buf;
			}

			/**
			 * Marks the tile and restarts the shared challenge icon animation, which start leaves
			 * stopped.
			 */
			public void setChallenge()
			{
				this.challengeSelected = true;
				aniTryIcon.start(true);
			}
		}
	}
	
	/**
	 * Returns whether tutorial entry 12 has been played, and shows the given message when it has
	 * not; the back, shop and buy-page actions go ahead only on true.
	 */
	private boolean tutorialLimitOpend(String explain)
	{
		int idx = 12;
		HashMap<Integer,GameDataMgr.TurorialData.TutorialBase> tutorials = GameMgr.instance().getGameDataMgr().getTutorialData().getTutorials();
		// Entry 12 must be present in the tutorial map, since the result of get is used directly.
		boolean result = tutorials.get(idx).isPlayed();
		if(result == false)
				SimpleDialogMaker.showSimpleConfirmDialog(explain);
		
		return result;
	}
	

}
