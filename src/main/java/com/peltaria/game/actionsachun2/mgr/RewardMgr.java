/*
 * Static helpers that grant rewards to the player's user data from GameMgr and then save it; they
 * keep no state, so each call works on the current user data.
 */
package com.peltaria.game.actionsachun2.mgr;

import com.peltaria.game.actionsachun2.GameMgr;

public class RewardMgr {
    /**
     * Box types above 2 give -1 without calling calculation; every other value, negatives
     * included, goes to the reward resource data.
     */
    public static int getBoxOpenReward(int rewardBoxType) {
        return rewardBoxType > 2 ? -1 : GameMgr.instance().getRewardRscData().calculation(rewardBoxType);
    }

    /**
     * Kinds 4 to 6 add 1, 2 or 3 of randomItemType, which the caller chooses; any other kind
     * changes nothing, but save() still runs.
     */
    public static void rewardMissionAddAward(int rewardKind, int randomItemType) {
        GameDataMgr.UserData userData = GameMgr.instance().getGameDataMgr()
                .getUserData();
        switch (rewardKind) {
            case 0:
                //쿠키 10
                userData.addCookie(10);
                break;
            case 1:
                //쿠키 20
                userData.addCookie(20);
                break;
            case 2:
                //쿠키 30
                userData.addCookie(30);
                break;
            case 3:
                //쿠키 50
                userData.addCookie(50);
                break;
            case 4:
                //아이템x1 랜덤
                userData.addItemCount(randomItemType, 1);
                break;
            case 5:
                //아이템x2 랜덤
                userData.addItemCount(randomItemType, 2);
                break;
            case 6:
                //아이템x3 랜덤
                userData.addItemCount(randomItemType, 3);
                break;
            default:
                break;
        }
        userData.save();
    }

    /**
     * Returns the amounts that rewardMissionAddAward grants and must stay in step with it; unknown
     * kinds give 0, e.g. kind 5 gives 2 and kind 9 gives 0.
     */
    public static int rewardMissionAwardNumber(int rewardKind) {
        int number = 0;
        switch (rewardKind) {
            case 0:
                //쿠키 10
                number = 10;
                break;
            case 1:
                //쿠키 20
                number = 20;
                break;
            case 2:
                //쿠키 30
                number = 30;
                break;
            case 3:
                //쿠키 50
                number = 50;
                break;
            case 4:
                //아이템x1 랜덤
                number = 1;
                break;
            case 5:
                //아이템x2 랜덤
                number = 2;
                break;
            case 6:
                //아이템x3 랜덤
                number = 3;
                break;
            default:
                break;
        }
        return number;
    }

    /**
     * Kinds 0 to 3 each add one item of a fixed type; other kinds add nothing, and the data is
     * saved either way.
     */
    public static void rewardTutorialAddAward(int rewardKind) {
        GameDataMgr.UserData userData = GameMgr.instance().getGameDataMgr()
                .getUserData();
        switch (rewardKind) {
            case 0:
                userData.addItemCount(22, 1);
                break;
            case 1:
                userData.addItemCount(32, 1);
                break;
            case 2:
                userData.addItemCount(12, 1);
                break;
            case 3:
                userData.addItemCount(1, 1);
                break;
            default:
                break;
        }
        userData.save();
    }
}
