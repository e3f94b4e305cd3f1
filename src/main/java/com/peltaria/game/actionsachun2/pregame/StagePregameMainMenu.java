/*
 * Runs the pre-game main menu stage. start loads the menu resources, builds the two game-mode
 * buttons and registers the shared top and bottom controls. Each proc call then slides the mode
 * buttons in from the left and hides the ad while a notice is still pending. render draws the mode
 * buttons, with a lock icon beside the one-minute button while it is locked. The touch handlers
 * reach a mode button only once its slide has ended at x 0. end releases the resources and buttons
 * that start created, so start must run before the other callbacks.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.galib.notice.GANoticeMgr;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton1State;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameDefine;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.button.Button;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.mgr.TutorialMgr;

import java.util.HashMap;

public class StagePregameMainMenu extends StageBase {

    /**
     * Pixels added to each button's x offset per proc call until the offset reaches 0.
     */
    public static final int BTN_APPEAR_SPPED = 30; // 스테이지가 시작될 때 버튼이 출력되는 속도

    public final static int IS_PLAYED_3PAGE_LAST_MAP = 18;

    // 게임모드 버튼
    private Button btnGameNormal;

    private Button btnGameModeS;

    // 버튼 X좌표
    private int appearBtnGameNormalX;

    /**
     * Starts further left than the normal button by half the one-minute image's width, so it
     * finishes its slide later. For example, with both images 300 wide the offsets are -300 and
     * -450, reaching 0 after 10 and 15 proc calls.
     */
    private int appearBtnGameModeSX;

    /**
     * Read once in start from the daily one-minute-mode check and used for both drawing and the
     * touch-up decision.
     */
    private boolean oneModeOpen;

    /**
     * Set to true in start and not reassigned anywhere in this class.
     */
    private boolean isPlayingOneMode;

    // 잠금 아이콘
    private GAImg imgIconLock;

    /**
     * Latches to true once the notice manager reports it has ended; after that, proc no longer
     * changes ad visibility.
     */
    private boolean adVisible = false;

    @Override
    public void start() {
        super.start();

        // 1분 모드 잠금 상태 설정
        oneModeOpen = GameCommonUtil.oneModeLockTodayIsPlayChack();
        isPlayingOneMode = true;

        // The menu resources must be started before their images are read into the buttons and the
        // lock icon below.
        GameMgr.instance().getPregameRscMgr().getMainMenuRsc().start();

        // 게임모드 버튼
        PregameRscMgr.MainMenuRsc rsc = GameMgr.instance().getPregameRscMgr().getMainMenuRsc();
        imgIconLock = rsc.imgIconLock;
        btnGameNormal = new Button();
        btnGameModeS = new Button();

        // Only the y positions are fixed here; render passes the animated x offset at draw time.
        btnGameNormal.init(0, 290, rsc.imgBtnGameNormal);
        btnGameModeS.init(0, 450, rsc.imgBtnGameModeS);

        // Places the normal button a full image width to the left, so it begins completely off
        // screen.
        appearBtnGameNormalX = -rsc.imgBtnGameNormal.getBmp().getWidth();
        appearBtnGameModeSX = appearBtnGameNormalX - rsc.imgBtnGameModeS.getBmp().getWidth() / 2;

        // 상단버튼
        // 뒤로가기
        GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton();
        addControl(20, 90, btnBack);

        // 상점
        GAImageButton2State btnLargeShop = GameMgr.instance().pregameCommonUI
                .makeShopLargekButton(new GAButtonBase.OnClickListner() {
                    @Override
                    public void onClick(GAButtonBase button) {
                        // The shop opens only after tutorial entry 5 has been played; otherwise
                        // tutorialLimitOpend shows a dialog and nothing else happens.
                        if (tutorialLimitOpend()) {
                            GameMgr.instance().goNextStage(24);
                            GameMgr.instance().getSoundMgr().playEffectSound(25);
                        }
                    }
                });
        addControl(230, 90, btnLargeShop);

        // 미션
        GAImageButton2State btnMission = GameMgr.instance().pregameCommonUI.makeMissionButton();
        addControl(350, 90, btnMission);

        // 내정보
        GAImageButton2State btnMyInformation = GameMgr.instance().pregameCommonUI.makeMyInformationButton();
        addControl(10, 695, btnMyInformation);

        // 설정
        GAImageButton2State btnOption = GameMgr.instance().pregameCommonUI.makeOptionButton();
        addControl(165, 700, btnOption);

        // 도움말
        GAImageButton2State btnHelp = GameMgr.instance().pregameCommonUI.makeHelpButton();
        addControl(90, 700, btnHelp);

        // 무료 충전
        if (GameCommonUtil.freeCookieDDaycheck()) {
            GAField fieldGoFreeCharge = new GAField(0, 0, 100, 100);
            GAImageButton2State btnFreeCharge = new GAImageButton2State(fieldGoFreeCharge);
            GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
            Resources res = GameMgr.instance().getContext().getResources();
            btnFreeCharge.setImgae(imgMgr.makeImage(res, R.drawable.btn_chargecooike_01),
                    imgMgr.makeImage(res, R.drawable.btn_chargecooike_02));
            btnFreeCharge.setOnClickListener(new GAButtonBase.OnClickListner() {
                @Override
                public void onClick(GAButtonBase button) {
                    GameMgr.instance().goNextStage(33);
                    GameMgr.instance().getSoundMgr().playEffectSound(25);
                }
            });
            addControl(240, 700, btnFreeCharge);
        }

        // facebook
        GAImageButton1State btnFaceBook = GameMgr.instance().pregameCommonUI.makeFaceBookButton();
        addControl(360, 730, btnFaceBook);

        // 카페
        GAImageButton1State btnNaverCafe = GameMgr.instance().pregameCommonUI.makeNaverCafeButton();
        addControl(420, 730, btnNaverCafe);

        // 튜토리얼 체크
        TutorialMgr.firstStageMainMenu();

        // 사운드 플레이
        GameMgr.instance().getSoundMgr().playBGM(1, true);

        // 보너스 체크
        GameMgr.instance().checkPlayBonus();
    }

    /**
     * 소멸자
     */
    @Override
    public void end() {
        super.end();
        // Releases the resources started in start; buttons and the lock icon reference them and
        // are dropped right after.
        GameMgr.instance().getPregameRscMgr().getMainMenuRsc().end();

        // 게임모드 버튼
        btnGameNormal.destroy();
        btnGameModeS.destroy();

        imgIconLock = null;
        // Shows the ad again on leaving, since proc may have hidden it while a notice was still
        // pending.
        GameMgr.instance().getAdMgr().setVisible();
    }

    @Override
    public int getStageType() {
        return 3;
    }

    /**
     * 모델로직 처리
     */
    @Override
    public void proc() {
        // Called on every frame; the notice manager decides whether there is a dialog left to
        // show.
        GANoticeMgr.instance().showNoticeDialog(); // 공지 다이얼로그 출력
        // Until the notices end, the ad is set invisible on every frame; the first frame after
        // they end makes it visible once and stops this check.
        if (!adVisible) {
            if (GANoticeMgr.instance().isEnded()) {
                adVisible = true;
                GameMgr.instance().getAdMgr().setVisible();
            } else {
                GameMgr.instance().getAdMgr().setInvisible();
            }
        }
        // 버튼 출력 세리모니 설정
        if (appearBtnGameNormalX < 0) {
            // Clamps the final step so the offset lands exactly on 0. For example, -40 becomes
            // -10, then -10 + 30 = 20 is past 0, so it is set to 0. Touch handling relies on the
            // exact value 0.
            if (appearBtnGameNormalX + BTN_APPEAR_SPPED <= 0) {
                appearBtnGameNormalX += BTN_APPEAR_SPPED;
            } else {
                appearBtnGameNormalX = 0;
            }
        }

        if (appearBtnGameModeSX < 0) {
            if (appearBtnGameModeSX + BTN_APPEAR_SPPED <= 0) {
                appearBtnGameModeSX += BTN_APPEAR_SPPED;
            } else {
                appearBtnGameModeSX = 0;
            }
        }
    }

    /**
     * 출력로직 처리
     */
    @Override
    public void render(Canvas canvas, int basex, int basey) {
        // 일반게임 버튼 출력
        btnGameNormal.draw(canvas, appearBtnGameNormalX + basex, basey);

        // 1분 모드 버튼 출력
        if (isPlayingOneMode && oneModeOpen) {
            // The button is drawn in both branches; the locked branch only adds the lock icon.
            btnGameModeS.draw(canvas, appearBtnGameModeSX + basex, basey);
        } else {
            btnGameModeS.draw(canvas, appearBtnGameModeSX + basex, basey);
            // The icon sits 15 pixels right of the button's animated x and at y 473, 23 below the
            // button's y of 450, so it moves with the slide.
            imgIconLock.draw(canvas, appearBtnGameModeSX + basex + 15, basey + 473); // 잠금 아이콘

        }
    }

    @Override
    public void renderAfter(Canvas canvas, int basex, int basey) {
        // Notice drawing comes after the base controls so the notice appears on top of them.
        super.renderAfter(canvas, basex, basey);
        GANoticeMgr.instance().render(canvas, basex, basey);
    }

    /**
     * Touch Down
     * 
     * @param tx
     *            - x 좌표
     * @param ty
     *            - y 좌표
     * @return 처리 성공여부 (성공 true, 실패 false)
     */
    @Override
    public boolean onTouchDown(int tx, int ty) {

        // Touches are ignored while a button is still sliding, so a press cannot start on a moving
        // button.
        if (appearBtnGameNormalX == 0) { // 일반게임 이미지에 관련한 터치 처리
            btnGameNormal.onTouchDown(tx, ty);
        }

        if (appearBtnGameModeSX == 0) { // 1분 모드 이미지에 관련한 터치 처리
            btnGameModeS.onTouchDown(tx, ty);
        }

        // Always reports the touch as handled.
        return true;
    }

    /**
     * Touch Move
     * 
     * @param tx
     *            - x 좌표
     * @param ty
     *            - y 좌표
     * @return 처리 성공여부 (성공 true, 실패 false)
     */
    @Override
    public boolean onTouchMove(int tx, int ty) {
        if (appearBtnGameNormalX == 0) { // 일반게임 이미지에 관련한 터치 처리
            btnGameNormal.onTouchMove(tx, ty);
        }

        if (appearBtnGameModeSX == 0) { // 1분 모드 이미지에 관련한 터치 처리
            btnGameModeS.onTouchMove(tx, ty);
        }

        return true;
    }

    /**
     * Touch Up
     * 
     * @param tx
     *            - x 좌표
     * @param ty
     *            - y 좌표
     * @return 처리 성공여부 (성공 true, 실패 false)
     */
    @Override
    public boolean onTouchUp(int tx, int ty) {
        // A completed press on the normal button moves to stage 4; the one-minute check below
        // still runs for the same touch.
        if (appearBtnGameNormalX == 0 && btnGameNormal.onTouchUp(tx, ty)) {
            GameMgr.instance().goNextStage(4);
        }

        if (appearBtnGameModeSX == 0 && btnGameModeS.onTouchUp(tx, ty)) {
            // In debug builds, the one-minute button skips the lock check. It sets game mode 1,
            // moves to stage 6 and adds 100000 cookies, then returns true without passing the
            // touch to the notice manager.
            if(GameDefine.System.isDebug()){
                GameMgr.instance().getGameDataMgr().getCurrentData().setGameMode(1);
                GameMgr.instance().goNextStage(6);
                GameMgr.instance().getGameDataMgr().getUserData().addCookie(100000);
                return true;
            }

            // With isPlayingOneMode always true here, an open mode starts game mode 1 at stage 6,
            // and a locked mode shows the lock dialog. The last branch can only run if
            // isPlayingOneMode were false.
            if (oneModeOpen && isPlayingOneMode) {
                GameMgr.instance().getGameDataMgr().getCurrentData().setGameMode(1);
                GameMgr.instance().goNextStage(6);
            } else if (!oneModeOpen) {
                if (isPlayingOneMode) {
                    SimpleDialogMaker.showSimpleConfirmDialog("1분 모드는 잠김이 풀리기 전까지 이용할수없습니다. [풀림조건: 맵 페이지 20개 오픈시 무제한 이용 가능]");
                }
            } else if (oneModeOpen) {
                SimpleDialogMaker.showSimpleConfirmDialog("일반모드 1,2페이지를 클리어 해야 이용할 수 있습니다.");
            }
        }
        // The method's result on the normal path comes from the notice manager's own touch-up
        // handling.
        return GANoticeMgr.instance().onTouchUp(tx, ty);
    }

    /**
     * 상점 이용 가능 여부 (튜토리얼 진행 여부)
     * 
     * @return 이용 가능 여부
     */

    private boolean tutorialLimitOpend() {

        // 오픈 여부를 확인한다.
        boolean result = true;

        // 튜토리얼 조건을 검색한다.
        int idx = 5;
        // Looks up tutorial entry 5 in the tutorial map; its played flag replaces the default true
        // and becomes the result.
        HashMap<Integer, GameDataMgr.TurorialData.TutorialBase> tutorials = GameMgr.instance().getGameDataMgr().getTutorialData().getTutorials();
        result = tutorials.get(idx).isPlayed();
        // When entry 5 is unplayed, the dialog asks the player to try normal mode first, and the
        // caller gets false.
        if (!result) {
            SimpleDialogMaker.showSimpleConfirmDialog("먼저 [일반모드]를 진행 해주세요.");
        }

        return result;
    }
}
