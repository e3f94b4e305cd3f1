/*
 * Keeps one lazily created dialog manager whose field covers the game rectangle reported by the
 * graphics manager, plus the shared resources that dialogs use to build standard buttons.
 * Rendering and touch input pass through it: render adds the field's origin before calling the
 * base manager, and touch subtracts it, so dialogs work in field-local coordinates. destory
 * releases the shared resources and clears the singleton, so the next instance() call builds a
 * fresh manager.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAGrpMgr;
import com.peltaria.galib.ui.control.dialog.GADlgMgrBase;
import com.peltaria.galib.util.GAField;

/**
 * 다이얼로그 관리자
 *
 */
public class DlgMgr extends GADlgMgrBase {
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 변수
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    private static DlgMgr mgr;

    private GAField field;                      // 다이얼로그 출력 필드

    private RscDialog.RscDialogCommon rscCommon = new RscDialog.RscDialogCommon();

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 얻기
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static DlgMgr instance() {
        // Created on the first call. The constructor reads the graphics manager, so that manager
        // must be set up before the first call.
        if (null == mgr) {
            mgr = new DlgMgr();
        }
        return mgr;
    }

    public int getWidth() {
        return field.getWidth();
    }

    public int getHeight() {
        return field.getHeight();
    }

    public GAField getField() {
        return field;
    }

    public RscDialog.RscDialogCommon getRscCommon() {
        return rscCommon;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 생성자
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public DlgMgr() {
        // The field copies the game rectangle once, at construction. Later changes to the game
        // area are not picked up until a new manager is built.
        int left = GAGrpMgr.instance().getGameLeft();
        int top = GAGrpMgr.instance().getGameTop();
        int width = GAGrpMgr.instance().getGameWidth();
        int height = GAGrpMgr.instance().getGameHeight();

        field = new GAField(left, top, width, height);
    }

    public void destory() {
        if (null != rscCommon) {
            rscCommon.destroy();
            rscCommon = null;
        }
        // Clearing mgr after the base teardown makes the next instance() call create a new
        // manager. After this call, getRscCommon on the old object returns null.
        super.destory();
        mgr = null;
    }

    public boolean render(Canvas canvas, int basex, int basey) {
        // Shifts the base origin into the field. For example, basex 0 with a field left of 10
        // draws dialogs from x 10. This method returns false whatever the base render returns.
        super.render(canvas, basex + field.getLeft(), basey + field.getTop());
        return false;
    }

    public boolean onTouchEvent(int action, int tx, int ty) {
        // Converts screen touches into field-local coordinates. For example, tx 110 with a field
        // left of 10 reaches the dialogs as x 100.
        return super.onTouchEvent(action, tx - field.getLeft(), ty - field.getTop());
    }
}
