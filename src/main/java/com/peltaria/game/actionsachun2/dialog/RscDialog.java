/*
 * Groups the resource helpers that dialogs build on. A base class takes the shared image and
 * animation managers from the graphics manager when it is constructed. A common subclass uses them
 * to build the standard confirm, yes and no two-state image buttons, and it holds layout constants
 * for the common dialog background. Each builder loads an up and a down drawable, sizes a field at
 * the origin from the up bitmap plus 30 pixels, and attaches the click listener.
 */
package com.peltaria.game.actionsachun2.dialog;

import com.peltaria.galib.graphic.GAAniMgr;
import com.peltaria.galib.graphic.GAGrpMgr;
import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.R;

/**
 * 다이얼로그 리소스 클래스
 *
 */
public class RscDialog {

    //////////////////////////////////////////////////////////////////////////////////
    // 다이얼로그 리소스 기본 클래스 
    //////////////////////////////////////////////////////////////////////////////////
    public static abstract class RscBase {
        /**
         * Both managers are fetched in the constructor and set to null by destroy. After destroy,
         * the button builders cannot be used, because each one calls imgMgr.makeImage.
         */
        protected GAImgMgr imgMgr;                                  // 이미지 관리자
        protected GAAniMgr aniMgr;                                  // 애니메이션 관리자

        public RscBase() {
            imgMgr = GAGrpMgr.instance().getImgMgr();
            aniMgr = GAGrpMgr.instance().getAniMgr();
        }

        public void destroy() {
            aniMgr = null;
            imgMgr = null;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    // 다이얼로그 리소스 공통 클래스 
    //////////////////////////////////////////////////////////////////////////////////
    public static class RscDialogCommon extends RscBase {

        /**
         * Fixed layout positions and sizes for content placed on the common dialog background.
         * They are exposed for dialogs to position their parts.
         */
        public static final int COMMON_BG_BUTTON_CY = 362;
        public static final int COMMON_BG_CONTENT_SX = 36;
        public static final int COMMON_BG_CONTENT_SY = 32;
        public static final int COMMON_BG_CONTENT_HEIGHT = 288;

        public void destroy() {
            super.destroy();
        }

        public GAImageButton2State makeButtonConfirm(GAButtonBase.OnClickListner clickListner) {
            GAImg imgUp = imgMgr.makeImage(R.drawable.btn_popup_ok_01);
            GAImg imgDown = imgMgr.makeImage(R.drawable.btn_popup_ok_02);

            // The confirm button's height uses only half the bitmap height. For example, a 100x80
            // up image gives a 130x70 field, while the yes and no builders would give 130x110.
            int w = imgUp.getBmp().getWidth() + 30;
            int h = imgUp.getBmp().getHeight() / 2 + 30;
            GAField fldConfirm = new GAField(0, 0, w, h);
            GAImageButton2State btnConfirm = new GAImageButton2State(fldConfirm);
            btnConfirm.setImgae(imgUp, imgDown);
            // Here the listener is attached after construction, whereas makeButtonYes and
            // makeButtonNo pass it to the constructor.
            btnConfirm.setOnClickListener(clickListner);
            return btnConfirm;
        }

        public GAImageButton2State makeButtonYes(GAButtonBase.OnClickListner clickListner) {
            GAImg imgUp = imgMgr.makeImage(R.drawable.btn_yes_01);
            GAImg imgDown = imgMgr.makeImage(R.drawable.btn_yes_02);

            int w = imgUp.getBmp().getWidth() + 30;
            // Both dimensions use the full up bitmap plus 30. For example, a 100x80 image gives a
            // 130x110 touch field.
            int h = imgUp.getBmp().getHeight() + 30;
            GAField field = new GAField(0, 0, w, h);
            GAImageButton2State btn = new GAImageButton2State(field, clickListner);
            btn.setImgae(imgUp, imgDown);

            return btn;
        }

        public GAImageButton2State makeButtonNo(GAButtonBase.OnClickListner clickListner) {
            GAImg imgUp = imgMgr.makeImage(R.drawable.btn_no_01);
            GAImg imgDown = imgMgr.makeImage(R.drawable.btn_no_02);

            // Sized the same way as the yes button, so the yes and no buttons match when their
            // images are the same size.
            int w = imgUp.getBmp().getWidth() + 30;
            int h = imgUp.getBmp().getHeight() + 30;
            GAField field = new GAField(0, 0, w, h);
            GAImageButton2State btn = new GAImageButton2State(field, clickListner);
            btn.setImgae(imgUp, imgDown);

            return btn;
        }
    }
}
