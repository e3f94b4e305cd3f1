/*
 * Turns the player's active titles into bonus numbers: each public method names an apply type, and
 * a private getValue scans every title in the resource data, keeping those that are active and
 * match that type. The one-argument form sums their values; the two-argument form also matches a
 * target and keeps the largest.
 */
package com.peltaria.game.actionsachun2.mgr;

import com.peltaria.game.actionsachun2.GameMgr;

import java.util.HashMap;

public class TitleMgr {
    public static int mahjongPairBonus() {
        return getValue(9);
    }

    public static int execurteBonus() {
        return getValue(6);
    }

    public static int oneMinuteTimeBonus() {
        return getValue(11);
    }

    public static int GBLBonusTimeBonus() {
        return getValue(8);
    }

    public static int normalTimeBonus() {
        return getValue(5);
    }

    public static int challengeBonus() {
        return getValue(13);
    }

    public static int hintTimeBonus() {
        return getValue(12);
    }

    public static int comboTimeBonus() {
        return getValue(0);
    }

    public static int feverTimeBonus() {
        return getValue(1);
    }

    public static int cookieMahjongBonus() {
        return getValue(2);
    }

    public static int obsCountBonus() {
        return getValue(3);
    }

    public static int obsRemovalBonus(int obsType) {
        return getValue(4, obsType);
    }

    public static int itemUseBonus(int itemType) {
        return getValue(14, itemType);
    }

    public static int eraserRemove() {
        return getValue(15);
    }

    public static int itemTimeBonus() {
        // Scales the summed value by 1000, e.g. a total of 3 becomes 3000.
        return getValue(16) * 1000;
    }

    public static int clearScoreBonus() {
        return getValue(17);
    }

    /**
     * Reads the same apply type 8 as GBLBonusTimeBonus, so the two give the same result for the
     * same title data.
     */
    public static int bonusTimeBonus() {
        return getValue(8);
    }

    /**
     * Index i is both the key into the titles map and the position in the resource list, so the
     * map must hold an entry for every index below the count. Example: active titles of type 9
     * with values 3 and 5 make mahjongPairBonus() return 8, and an inactive one adds nothing.
     */
    private static int getValue(int titleType) {
        int value = 0;
        for (int i = 0; i < GameMgr.instance().getTitleRscData().getTitleRscCount(); i++) {
            HashMap<Integer, GameDataMgr.TitleData.TitleBase> titless = GameMgr.instance().getGameDataMgr()
                    .getTitleData().getTitles();
            boolean isActive = titless.get(i).getValue();
            int type = GameMgr.instance().getTitleRscData().getTitleRscData().get(i).getTitleRawData().getApplyType();
            if (type == titleType && isActive) {
                value += GameMgr.instance().getTitleRscData().getTitleRscData().get(i).getTitleRawData().getValue();
            }

        }
        return value;
    }

    /**
     * Keeps the largest matching value rather than the sum, starting from 0: values 3 and 5 for
     * the same target give 5, and negative values leave the result at 0.
     */
    private static int getValue(int titleType, int tagetType) {
        int value = 0;
        for (int i = 0; i < GameMgr.instance().getTitleRscData().getTitleRscCount(); i++) {
            HashMap<Integer, GameDataMgr.TitleData.TitleBase> titless = GameMgr.instance().getGameDataMgr()
                    .getTitleData().getTitles();
            boolean isActive = titless.get(i).getValue();
            int type = GameMgr.instance().getTitleRscData().getTitleRscData().get(i).getTitleRawData().getApplyType();
            int target = GameMgr.instance().getTitleRscData().getTitleRscData().get(i).getTitleRawData().getTarget();

            if (type == titleType && isActive && target == tagetType) {
                if (value < GameMgr.instance().getTitleRscData().getTitleRscData().get(i).getTitleRawData().getValue()) {
                    value = GameMgr.instance().getTitleRscData().getTitleRscData().get(i).getTitleRawData().getValue();
                }
            }

        }
        return value;
    }
}
