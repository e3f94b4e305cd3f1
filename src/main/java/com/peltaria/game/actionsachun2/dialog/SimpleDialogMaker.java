/*
 * Static shortcuts that each fill a dialog BaseData, build a dialog from it and call start right
 * away. The confirm variants build a DialogConfirm, optionally with a result listener or a dialog
 * type. The yes/no variants choose between DialogYesNo, DialogYesNoSkinShopEquip and
 * DialogYesNoChallenge, all fed from DialogYesNo.BaseData with a yes/no result listener.
 */
package com.peltaria.game.actionsachun2.dialog;

import com.peltaria.galib.ui.control.dialog.GADlgMakerBase;
import com.peltaria.galib.ui.control.dialog.OnResultListener;

public class SimpleDialogMaker extends GADlgMakerBase {
	//////////////////////////////////////////////////////////////////////////////////
	// 확인 다이얼로그
	//////////////////////////////////////////////////////////////////////////////////
	public static void showSimpleConfirmDialog(String explain) {
		// No listener is set, so this confirm dialog gives no callback when it is closed.
		DialogConfirm.BaseData baseData=new DialogConfirm.BaseData();
		baseData.explain=explain;
		DialogConfirm dlg = new DialogConfirm(baseData);
		dlg.start();
	}

	public static void showSimpleConfirmDialog(String explain, OnResultListener listener) {
		DialogConfirm.BaseData baseData=new DialogConfirm.BaseData();
		baseData.explain=explain;
        baseData.confirmListener=listener;
		DialogConfirm dlg = new DialogConfirm(baseData);
		dlg.start();
	}

	public static void showSimpleConfirmDialog(String explain, int type) {
		DialogConfirm.BaseData baseData=new DialogConfirm.BaseData();
		baseData.explain=explain;
		DialogConfirm dlg = new DialogConfirm(baseData);
		// The type is applied after construction but before start, so it is already in place when
		// the dialog begins.
		dlg.setDialogType(type);
		dlg.start();
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	// yes/no 다이얼로그	
	//////////////////////////////////////////////////////////////////////////////////
	public static void showSimpleYesNoDialog(String question, DialogYesNo.OnResultListenerYesNo listener) {
		DialogYesNo.BaseData baseData=new DialogYesNo.BaseData();
		baseData.explain=question;
        baseData.resultListener=listener;
		DialogYesNo dlg=new DialogYesNo(baseData);
		dlg.start();
	}

    /**
     * Uses the same BaseData as the plain yes/no dialog, but also fills name and shows the
     * skin-shop equip subclass.
     */
    public static void showSimpleYesNoDialog(String name, String explain, DialogYesNo.OnResultListenerYesNo listener) {
        DialogYesNo.BaseData baseData=new DialogYesNo.BaseData();
        baseData.name=name;
        baseData.explain=explain;
        baseData.resultListener=listener;
        DialogYesNoSkinShopEquip dlg=new DialogYesNoSkinShopEquip(baseData);
        dlg.start();
    }

    /**
     * Same data as the one-question yes/no variant, but it starts a DialogYesNoChallenge instead.
     */
    public static void showSimpleYesNoDialogChallenge(String question, DialogYesNo.OnResultListenerYesNo listener) {
        DialogYesNo.BaseData baseData=new DialogYesNo.BaseData();
        baseData.explain=question;
        baseData.resultListener=listener;
        DialogYesNoChallenge dlg=new DialogYesNoChallenge(baseData);
        dlg.start();
    }

	public static void showSimpleYesNoDialog(String question, Object etcData, DialogYesNo.OnResultListenerYesNo listener) {
		DialogYesNo.BaseData baseData=new DialogYesNo.BaseData();
		baseData.explain=question;
        baseData.resultListener=listener;
		// Extra data of any type travels with the dialog in BaseData next to the question and the
		// listener.
		baseData.etcData=etcData;
		DialogYesNo dlg=new DialogYesNo(baseData);
		dlg.start();
	}

    public static void showSimpleYesNoDialog(String question, String rewardText, String explain, DialogYesNo.OnResultListenerYesNo listener) {
        DialogYesNo.BaseData baseData=new DialogYesNo.BaseData();
        // Joins the three parts with single spaces. For example, "Buy", "100 gold" and "?" give
        // "Buy 100 gold ?". Java string concatenation writes a null part as "null".
        baseData.explain=question + " " + rewardText + " " + explain;
        baseData.resultListener=listener;
        DialogYesNo dlg=new DialogYesNo(baseData);
        dlg.start();
    }

}
