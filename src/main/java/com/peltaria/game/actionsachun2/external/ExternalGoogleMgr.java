/*
 * External services for the Google build. It creates the purchase manager and a TADMgr ad manager
 * on the activity it was given, and returns a fixed 480x800 game field and network type code 10.
 * Phone numbers pass through without any transformation. Of the links to other games, only the
 * Sachun2 link does anything: it opens the market details page for the running app's own package.
 */
package com.peltaria.game.actionsachun2.external;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.ad.ADMgrBase;
import com.peltaria.game.actionsachun2.ad.TADMgr;
import com.peltaria.game.actionsachun2.purchase.PurchaseMgrBase;
import com.peltaria.game.actionsachun2.purchase.google.PurchaseGoogleMgr;

public class ExternalGoogleMgr extends ExternalMgrBase {
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 변수
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    protected Activity googleAct;
    /**
     * Public, and null until makePurchaseMgr runs. Each call to makePurchaseMgr replaces it with a
     * new manager.
     */
    public PurchaseGoogleMgr purchaseGoogleMgr;

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 생성자
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public ExternalGoogleMgr(Activity act) {
        super(act);
        // A separate reference to the activity that this class uses for intents, purchases and
        // ads. destroy clears it before the base teardown.
        googleAct = act;
    }

    public PurchaseMgrBase makePurchaseMgr() {
        // Builds a new purchase manager on every call and keeps the latest one in
        // purchaseGoogleMgr.
        purchaseGoogleMgr = new PurchaseGoogleMgr(googleAct);
        return purchaseGoogleMgr;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 파괴
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public void destroy() {
        googleAct = null;
        super.destroy();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 광고관리자 생성
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public ADMgrBase makeADMgr(GameMgr gameMgr) {
        // Returns a new ad manager on every call. Nothing here keeps a reference to it.
        return new TADMgr(googleAct, gameMgr);
    }

    /**
     * Does nothing in this build. executeGoActionSearch2 below is empty as well.
     */
    public void executeGoActionSachunSP() {
    }

    public String getActionSachunSPPackageName() {
        return "com.peltaria.game.actionsachunsp";
    }

    // 액션서치2 이동
    public void executeGoActionSearch2() {
    }

    // 액션사춘2 이동
    public void executeGoActionSachun2() {
        // use market
        Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
        String packageName = googleAct.getPackageName();

        marketLaunch.setData(Uri.parse("market://details?id=" + packageName));
        googleAct.startActivity(marketLaunch);
    }

    // 인터넷 타입
    public int networkMobileType() {
        // Fixed code 10, the same value the Oz manager returns. The Olleh manager returns 25.
        return 10;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 전화번호 암호화(넣기)
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public String securityEncoderPhoneNumber() {
        // Returns the phone number from the telephony manager unchanged. The decoder below applies
        // no transformation either.
        return GameMgr.instance().getTelephonyMgr().getPhoneNumber();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 전화번호 암호화 채제(씀)
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public String securityDecoderPhoneNumber(byte[] value, int len) {
        // Decodes the first len bytes with the platform default charset, so len must not exceed
        // value.length.
        return new String(value, 0, len);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 게임필드 생성
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public GAField makeGameField() {
        // A fixed 480x800 field at the origin, the same size as in the Olleh and Oz managers.
        return new GAField(0, 0, 480, 800);
    }

}
