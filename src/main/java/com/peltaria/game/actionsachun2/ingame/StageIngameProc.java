/*
 * Runs one stage of the tile game as a per-frame state machine: run() calls proc() while running,
 * and proc() moves through board setup (STATE_NONE), intro animations (STATE_PREVIEW), live play
 * (STATE_RUNNUNG) and the end phase (STATE_END). Collaborators are fetched from the StageIngameMgr
 * singleton on each call; only the shared game-run timer and its StageIngameTimer wrapper are held
 * as fields. Touch and menu-key handlers act only while running in STATE_RUNNUNG, and send each
 * touch to the menu button, the item strip, the obstacles or the tile matrix. initGame() prepares
 * a fresh round, while end() nulls the timer fields, so initGame() cannot follow end() on the same
 * object.
 */
package com.peltaria.game.actionsachun2.ingame;

import android.view.KeyEvent;

import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.GATimer;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.dialog.DialogIngameMenu;
import com.peltaria.game.actionsachun2.dialog.DlgMgr;
import com.peltaria.game.actionsachun2.ingame.mode.StageIngameModeBase;
import com.peltaria.game.actionsachun2.mgr.GameDataMgr;
import com.peltaria.game.actionsachun2.mgr.TutorialMgr;
import com.peltaria.game.actionsachun2.obs.ObsMgr;

import java.util.ArrayList;

/**
 * Ingame processing.
 */
public class StageIngameProc implements Runnable {
  /**
   * Values for state; proc() switches on them, and setup, preview, play and end advance in that
   * order.
   */
  public static final int STATE_NONE    = 0;
  public static final int STATE_PREVIEW = 1;
  public static final int STATE_RUNNUNG = 2;
  public static final int STATE_END     = 3;

  /**
   * Values for gameEndType: initGame() resets it to GAME_END_NONE and the setEnd* methods set it.
   */
  public static final int GAME_END_TIME_OVER  = -1;
  public static final int GAME_END_NONE       = 0;
  public static final int GAME_END_SUCCESS    = 1;
  public static final int GAME_END_ONE_MINUTE = 2;
  public static final int GAME_END_BONUS      = 3;

  /**
   * Gates run() and every touch and key handler; stop() and end() clear it, and initGame() sets
   * it.
   */
  private boolean bRunning = false;

  private boolean flagMenuOpen;
  /**
   * Records that the current press began inside the menu button, so onTouchUp opens the menu only
   * when both press and release fall inside it.
   */
  private boolean downMenuButton = false;

  private ScreenSize screenSize = new ScreenSize();

  /**
   * Field initializers run at construction, so StageIngameMgr must already supply the game-run
   * timer when this object is created; the wrapper on the next line shares that same timer.
   */
  private GATimer timer = StageIngameMgr.instance().getGameRunTimer();
  private StageIngameTimer ingameTimer = new StageIngameTimer(this.timer);

  private int state = STATE_NONE;
  /**
   * -1 means no release has been seen since initGame(); onTouchUp updates these in every state.
   */
  private int currTouchX = -1, currTouchY = -1;

  /**
   * Holds the timer time at which the current state was entered; each state change and each
   * setEnd* method sets it.
   */
  private long stateStartTime;
  /**
   * Splits the preview into steps: false until the start sound and mode start animation have been
   * fired once.
   */
  private boolean flagStartSound;

  private int gameEndType = GAME_END_NONE;
  
  public StageIngameProc() {
    this.screenSize.init();
  }

  public GATimer getTimer() {
    return this.timer;
  }

  public int getState() {
    return this.state;
  }

  public boolean isEnded() {
    return this.state == STATE_END;
  }

  /**
   * Resetting state to STATE_NONE makes the next proc() rebuild the board from the stage data.
   */
  public void initGame() {
    this.timer.reset();
    this.state = STATE_NONE;
    this.gameEndType = GAME_END_NONE;
    this.currTouchX = this.currTouchY = -1;
    this.bRunning = true;
    this.flagMenuOpen = false;
    this.ingameTimer.initGame();

  }

  public void stop() {
    this.bRunning = false;
  }

  /**
   * After this the timer, wrapper and screen fields are null, so any later proc(), initGame() or
   * touch routing through them would throw.
   */
  public void end() {
    stop();
    GameMgr.instance().getSoundMgr().stopBGM();
    this.screenSize = null;
    this.timer = null;
    this.ingameTimer = null;
  }

  public void forceEnd() {
    end();
    StageIngameMgr.instance().getGameModeMgr().goPreGame(3);
  }

  public boolean isRunning() {
    return this.bRunning;
  }

  public int getGameEndType() {
    return this.gameEndType;
  }

  public StageIngameTimer getIngameTimer() {
    return this.ingameTimer;
  }

  public void setFlagMenuOpen(boolean flagOpen) {
    this.flagMenuOpen = flagOpen;
  }

  public boolean isMenuOpen() {
    return this.flagMenuOpen;
  }

  /**
   * The menu opens only while tiles remain; once the count reaches 0 (board cleared), both the
   * menu button and the menu key do nothing.
   */
  public void openMenu() {
    StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
    int remainMahjongCount = ingameData.getRemainCountMahjong();
    if (remainMahjongCount > 0) {
      DialogIngameMenu dlg = new DialogIngameMenu();
      dlg.start();
    }
  }

  @Override
  public void run() {
    if (this.bRunning) {
      proc();
    }
  }

  /**
   * Clears abnormal status on both the obstacles and the tile matrix, then plays the effect sound
   * once.
   */
  public void clearAllAbnormalStatus() {
    clearObs();
    clearMarjhong();
    GameMgr.instance().getSoundMgr().playEffectSound(24);
  }

  public void clearObs() {
    StageIngameMgr.instance().getObsMgr().clearAbnormalStatus();

  }

  public void clearMarjhong() {
    StageIngameMgr.instance().getIngameMatrix().clearAllAbnormalStatus();
  }

  /**
   * The in-game timer is advanced before the switch, on every frame and in every state.
   */
  public void proc() {
    long currTime = this.timer.getCurrentTime();
    StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
    StageIngameView ingameView = StageIngameMgr.instance().getIngameView();
    StageIngameMahjongMgr ingameMahjongMgr = StageIngameMgr.instance().getIngameMahjongMgr();
    StageIngameMatrix ingameMatrix = StageIngameMgr.instance().getIngameMatrix();
    StageIngameCombo ingameCombo = StageIngameMgr.instance().getIngameCombo();
    StageIngameFever ingameFever = StageIngameMgr.instance().getIngameFever();
    StageIngameItemMgr ingameItemMgr = StageIngameMgr.instance().getIngameItemMgr();
    StageIngameGiftBox ingameGifBox = StageIngameMgr.instance().getIngameGifBox();
    ObsMgr obsMgr = StageIngameMgr.instance().getObsMgr();
    StageIngameModeBase modeMgr = StageIngameMgr.instance().getGameModeMgr();

    this.ingameTimer.proc();
    
    switch (this.state) {

      // 게임 초기화 및 최초화면 준비상태.
      case StageIngameProc.STATE_NONE:
        
        modeMgr.initStageData();
        
        // 블럭 마작 배치.
        int blockCount = ingameData.getMapBlockMahjongSituCount();
        // A count of 0 skips block tile placement; normal tiles are still placed.
        if (blockCount != 0) {
          ArrayList<StageIngameMahjong> blockMahjongs = ingameMahjongMgr.generateNewBlockMahjongs(blockCount);
          ingameMatrix.insertBlockMahjongsAll(blockMahjongs);
          blockMahjongs.clear();
        }
        
        // 일반 마작 배치.
        int count = ingameData.getMapMaxMahjongSituCount();
        ArrayList<StageIngameMahjong> mahjongs = modeMgr.generateNewRandomMahjongs(count);
        ingameMatrix.insertMahjongsOnEmpty(mahjongs);
        
        // 게임 시작하기 전에 변겨할 마작종류 검색.
        modeMgr.startGameBeforeChangeMahjong();
        mahjongs.clear();
        
        StageIngameRscMgr.IngameProcRsc rscMgr = StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc();
        // Boss maps start their background animation with true and the title with false; the
        // preview step below waits for the title to finish.
        if (ingameData.isBossMap()) {
          StageIngameRscMgr.BossModeRsc bossRscMgr = StageIngameMgr.instance().getIngameRscMgr().getBossModeRsc();
          bossRscMgr.start();
          bossRscMgr.aniBossBG.start(true);
          bossRscMgr.aniBossTitle.start(false);
        }
        
        rscMgr.aniStartTitle.stop();
        modeMgr.startBgm();
        this.flagStartSound = false;
        // The board is built in a single frame, and the next frame enters the preview.
        this.stateStartTime = currTime;
        this.state = STATE_PREVIEW;
        break;
        
      case StageIngameProc.STATE_PREVIEW:
        
        rscMgr = StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc();
        StageIngameRscMgr.BossModeRsc bossRscMgr = StageIngameMgr.instance().getIngameRscMgr().getBossModeRsc();
        // While a boss map's title animation is still playing, only the boss animations advance
        // and the rest of the preview waits; non-boss maps pass straight through.
        if (ingameData.isBossMap() && !bossRscMgr.aniBossTitle.isEnded()) {
          bossRscMgr.aniBossBG.proc();
          bossRscMgr.aniBossTitle.proc();
          break;
        }
        
        // The first frame past the boss gate only stops the boss animations, plays sound 9 and
        // starts the mode animation, then breaks, so the start-title check begins on the next
        // frame.
        if (!this.flagStartSound) {
          if (ingameData.isBossMap()) {
            bossRscMgr.aniBossBG.stop();
            bossRscMgr.aniBossTitle.stop();
          }
          GameMgr.instance().getSoundMgr().playEffectSound(9);
          modeMgr.startAni();
          this.flagStartSound = true;
          break;
        } 

        // Play begins only when the start title has ended and the view is not blind; until then
        // the mode start animation keeps advancing each frame.
        if (rscMgr.aniStartTitle.isEnded() && !StageIngameMgr.instance().getIngameView().isBlind()) {
          // The countdown is started with the map's time limit only here, after the intro, so the
          // intro does not use up play time.
          this.ingameTimer.startGame(ingameData.getMapTime());
          ingameMatrix.startGame();
          if (ingameData.isRegenMap()) {
            StageIngameMgr.instance().getIngameView().startRegenEffect();
          }
          obsMgr.startGame(ingameData.getGameMode(), ingameData.getMapID());
          this.stateStartTime = currTime;
          this.state = STATE_RUNNUNG;
          // If the saved data asks for it, fever mode starts on the same frame play begins.
          if (GameMgr.instance().getGameDataMgr().getCurrentData().getfeverStart() == true)
            StageIngameMgr.instance().getIngameFever().onFeverStateStart(currTime);
          if (ingameData.isBossMap()) {
            bossRscMgr.end();
          }

          /* 첫게임 시작 - 튜토리얼 재생 */
          TutorialMgr.firstGamePlay();

          /* 맵아이디 5번 시작 - 튜토리얼 재생 */
          GameDataMgr.OptionData optionData = GameMgr.instance().getGameDataMgr().getOptionData();
          int currentMapId = optionData.getCurrentMapID();
          // Map 5 has its own tutorial, in addition to the first-game tutorial above.
          if (currentMapId == 5) {
            TutorialMgr.playMapId5();
          }
        } else {
          modeMgr.startAniProc();
        }
        break;
        
      case StageIngameProc.STATE_RUNNUNG:
        // End detection runs first, and on the frame it reports an end none of the play updates
        // run.
        if (!checkEndedGame()) {
          modeMgr.proc();
          ingameMatrix.proc();
          ingameCombo.proc(currTime);
          ingameFever.proc(currTime);
          ingameGifBox.proc(currTime);
          // Obstacles advance only while DlgMgr reports isEnded(); all other updates run
          // regardless of dialogs.
          if (DlgMgr.instance().isEnded()) {
            obsMgr.proc(); 
          } 
          ingameItemMgr.proc();
          ingameView.proc();
        }
        break;
      case StageIngameProc.STATE_END:
        // After an end the matrix, combo, fever and gift box keep animating and endNextStage() is
        // called every frame; mode, obstacle, item and view processing stop.
        ingameMatrix.proc();
        ingameCombo.proc(currTime);
        ingameFever.proc(currTime);
        ingameGifBox.proc(currTime);
        modeMgr.endNextStage();
        break;
    }
  }

  /**
   * Success pauses the countdown, plays sound 10 and the success title, and stops fever.
   */
  private void setEndSucess() {
    this.state = STATE_END;
    this.gameEndType = GAME_END_SUCCESS;
    this.stateStartTime = this.timer.getCurrentTime();
    GameMgr.instance().getSoundMgr().playEffectSound(10);
    StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniSuccessTitle.start(false);
    this.ingameTimer.pauseGame();
    StageIngameMgr.instance().getIngameFever().stopGame();
  }

  /**
   * Same shape as success, but with sound 19 and the one-minute end animation.
   */
  public void setEndOneMinute() {
    this.state = STATE_END;
    this.gameEndType = GAME_END_ONE_MINUTE;
    this.stateStartTime = this.timer.getCurrentTime();
    GameMgr.instance().getSoundMgr().playEffectSound(19);
    StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniOneMinuteEnd.start(false);
    this.ingameTimer.pauseGame();
    StageIngameMgr.instance().getIngameFever().stopGame();
  }
  
  /**
   * Bonus end plays no sound and does not pause the countdown; it only stops the success title and
   * fever.
   */
  public void setEndBonus() {
    this.state = STATE_END;
    this.gameEndType = GAME_END_BONUS;
    this.stateStartTime = this.timer.getCurrentTime();
    StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniSuccessTitle.stop();
    StageIngameMgr.instance().getIngameFever().stopGame();
  }
  
  /**
   * Time-over plays sound 19 and stops the success title, without pausing the countdown.
   */
  public void setEndFail() {
    this.state = STATE_END;
    this.gameEndType = GAME_END_TIME_OVER;
    this.stateStartTime = this.timer.getCurrentTime();
    GameMgr.instance().getSoundMgr().playEffectSound(19);
    StageIngameMgr.instance().getIngameRscMgr().getIngameProcRsc().aniSuccessTitle.stop();
    StageIngameMgr.instance().getIngameFever().stopGame();
  }

  /**
   * Nothing ends while the bonus-game change is running. Time-over is checked before a cleared
   * board. A cleared board counts only once the bonus gain and score effects have finished; for
   * example, 0 tiles left with a score effect still running returns false, and the check repeats
   * next frame.
   */
  public boolean checkEndedGame() {
    boolean ended = false;
    if(StageIngameMgr.instance().getIngameView().isBonusGameChangeRunning() == false) {  // 보너스 게임 변환 연출중이면 게임 오버 체크를 하지 않는다
      if (this.ingameTimer.isGameOver()) {
        StageIngameMgr.instance().getGameModeMgr().gameOver();
        ended = true;
      } else if (!StageIngameMgr.instance().getIngameView().isbonusMahjongGainRunning() && !StageIngameMgr.instance().getIngameView().isScoreEffectRunning()) {
        StageIngameData ingameData = StageIngameMgr.instance().getIngameData();
        int remainMahjongCount = ingameData.getRemainCountMahjong();
        if (remainMahjongCount <= 0) {
          setEndSucess();
          ended = true;
        }
      }
    }
    return ended;
  }

  public int getCurrTouchX() {
    return this.currTouchX;
  }

  public int getCurrTouchY() {
    return this.currTouchY;
  }

  // XXX : fix hard coding
  private boolean isInMenuButton(int tx, int ty) {
    // Menu button hit box is a 90 by 90 square with its corner at (380,15): (400,50) gives dx=20,
    // dy=35 and hits, while (470,50) gives dx=90 and misses.
    int dx = tx - 380, dy = ty - 15;
    return (dx >= 0 && dx < 90) && (dy >= 0 && dy < 90);
  }

  /**
   * Routing order on press: menu button, then the item strip with coordinates relative to its left
   * and top, else obstacles and then possibly the matrix. Always returns true.
   */
  public boolean onTouchDown(int tx, int ty) {
    if (this.bRunning && this.state == STATE_RUNNUNG) {
      this.downMenuButton = false;
      if (this.isInMenuButton(tx, ty)) {
        this.downMenuButton = true;
      } else if (this.screenSize.item.isIn(tx, ty)) {
        StageIngameItemMgr itemMgr = StageIngameMgr.instance().getIngameItemMgr();
        itemMgr.onTouchDown(tx - this.screenSize.item.getLeft(), ty - this.screenSize.item.getTop());
      } else {
        boolean obsCatched = false;
        // 장애물 아이템들은 전체 게임 영역을 차지함.
        int dstx = tx + 0;
        // Moves the touch up by 200 into obstacle coordinates (y 350 becomes 150); 200 is also the
        // y given to the game field in ScreenSize.
        int dsty = ty - 200;  // 상침대 간격 
        ObsMgr obsMgr = StageIngameMgr.instance().getObsMgr();
        obsMgr.onTouchDown(dstx, dsty);
        boolean notValidPixel = obsMgr.isNotValidPixel(dstx, dsty);

        // The matrix receives the press only when obsMgr.isNotValidPixel is true there and the
        // touch lies inside the game territory.
        if (!obsCatched && notValidPixel && StageIngameView.isInGameTerritory(tx, ty)) {
          // Pixel offsets from the game territory's origin are converted into matrix cell indices.
          int locx = StageIngameView.computePixel2SituX(tx - StageIngameView.ScreenData.GameTerritory.left);
          int locy = StageIngameView.computePixel2SituY(ty - StageIngameView.ScreenData.GameTerritory.top);
          StageIngameMatrix matrix = StageIngameMgr.instance().getIngameMatrix();
          matrix.onTouchDown(locx, locy, tx, ty);
        }
      }
    }
    return true;
  }

  /**
   * Drags go to the obstacles first, then to the matrix under the same isNotValidPixel condition
   * as a press.
   */
  public boolean onTouchMove(int tx, int ty) {
    if (this.bRunning && this.state == STATE_RUNNUNG) {
      int dstx = tx + 0;
      int dsty = ty - 200;  // 상침대 간격 
      ObsMgr obsMgr = StageIngameMgr.instance().getObsMgr();
      obsMgr.onTouchMove(dstx, dsty);
      boolean obsCatched = false;

      boolean notValidPixel = obsMgr.isNotValidPixel(dstx, dsty);
      if (!obsCatched && notValidPixel) {
        StageIngameMatrix matrix = StageIngameMgr.instance().getIngameMatrix();
        if (StageIngameView.isInGameTerritory(tx, ty)) {
          // 그리기 범위안에 있으면 동작.
          int locx = StageIngameView.computePixel2SituX(tx - StageIngameView.ScreenData.GameTerritory.left);
          int locy = StageIngameView.computePixel2SituY(ty - StageIngameView.ScreenData.GameTerritory.top);
          matrix.onTouchMove(locx, locy);
        } else {
          // 그리기 범위를 벗어나면
          matrix.clearDown();
        }
      }
    }
    return true;
  }

  /**
   * Release order: menu button, obstacles, item strip, matrix. Each of the first three that stops
   * the release also clears the matrix press and returns false; otherwise the matrix result
   * decides.
   */
  public boolean onTouchUp(int tx, int ty) {
    this.currTouchX = tx;
    this.currTouchY = ty;
    StageIngameMatrix matrix = StageIngameMgr.instance().getIngameMatrix();
    if (this.bRunning && this.state == STATE_RUNNUNG) {
      if (this.downMenuButton && this.isInMenuButton(tx, ty)) {
        if (this.bRunning && this.state == STATE_RUNNUNG) {
          this.openMenu();
          matrix.clearDown();
          return false;
        }
      }
      // Reset here so a later release cannot open the menu without a new press inside the button.
      this.downMenuButton = false;
      ObsMgr obsMgr = StageIngameMgr.instance().getObsMgr();
      // Uses the same +0/-200 shift as press and move, so obstacles see one coordinate space.
      if (!obsMgr.onTouchUp(this.currTouchX + 0, this.currTouchY - 200)) {
        matrix.clearDown();
        return false;
      }
      if (this.screenSize.item.isIn(this.currTouchX, this.currTouchY)) {
        StageIngameItemMgr itemMgr = StageIngameMgr.instance().getIngameItemMgr();
        if (!itemMgr.onTouchUP(this.currTouchX - this.screenSize.item.getLeft(), this.currTouchY - this.screenSize.item.getTop())) {
          matrix.clearDown();
          return false;
        }
      }

      if (StageIngameView.isInGameTerritory(this.currTouchX, this.currTouchY)) {
        int locx = StageIngameView.computePixel2SituX(this.currTouchX - StageIngameView.ScreenData.GameTerritory.left);
        int locy = StageIngameView.computePixel2SituY(this.currTouchY - StageIngameView.ScreenData.GameTerritory.top);
        if (!matrix.onTouchUp(locx, locy)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Additional pointers go only to the obstacles, never to the matrix or items.
   */
  public boolean onTouchDownMulti(int tx, int ty) {
    if (this.bRunning && this.state == STATE_RUNNUNG) {
      // 장애물 아이템들은 전체 게임 영역을 차지함.
      int dstx = tx + 0;
      int dsty = ty - 200;  // 상침대 간격      
      ObsMgr obsMgr = StageIngameMgr.instance().getObsMgr();
      obsMgr.onTouchDownMulti(dstx, dsty);
    }
    return true;
  }

  public void onPause() {
    
  }
  
  public void onResume() {
    
  }

  /**
   * Same guard as the menu button, and openMenu() still requires tiles left; always returns true.
   */
  public boolean onKeyUpMenu(KeyEvent event) {
    // 로딩 끝나고 게임 중에만.
    if (this.bRunning && this.state == STATE_RUNNUNG) {
      this.openMenu();
    }
    return true;
  }

  /**
   * Fixed rectangles in touch coordinates; only item is read here, for routing and for
   * item-relative coordinates.
   */
  private class ScreenSize {
    public GAField skin;
    public GAField game;
    public GAField item;

    public void init() {
      this.skin = new GAField(0, 0, 480, 160);
      this.game = new GAField(0, 200, 480, 504);
      this.item = new GAField(0, 720, 480, 80);
    }
  }
}
