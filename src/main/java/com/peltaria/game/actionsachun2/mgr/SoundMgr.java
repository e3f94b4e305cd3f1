/*
 * Loads the game's effect and background sounds into the base sound manager and keeps its on/off
 * flags in step with the saved option data.
 */
package com.peltaria.game.actionsachun2.mgr;

import android.media.MediaPlayer;

import com.peltaria.galib.sound.GASoundMgrBase;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.rsc.RscDataSound;

public class SoundMgr extends GASoundMgrBase {
    public static final float VOLUME_MAX = 1.0f;

    public SoundMgr(GameMgr gameMgr) {
        super(gameMgr.getGameAct());
    }

    @Override
    public void init() {
        super.init();

        // The play flags come from saved options; then each id whose resource lookup is positive
        // is loaded, ids 1 to 64 for effects and 1 to 7 for music, and a lookup of 0 or less skips
        // that id.
        bgmPlay = GameMgr.instance().getGameDataMgr().getOptionData().getSndOptionBgm();
        effectPlay = GameMgr.instance().getGameDataMgr().getOptionData().gettSndOptionEff();

        int rscid;
        //효과사운드 로딩
        for(int id = 1; id <= 64; ++id){
            rscid = RscDataSound.getEffectRscId(id);
            if(rscid > 0)
                loadEffectSound(id, rscid);
        }

        //배경사운드 로딩
        for(int id = 1; id <= 7; ++id){
            rscid = RscDataSound.getBGMRscId(id);
            if(rscid > 0)
                loadBGMSound(id, rscid);
        }
    }

    @Override
    public void destroy(){
        if (bgms != null) {
            // Uses the same 1 to 7 range as loading; each player is released before the map is
            // cleared and nulled, and only then does the base class clean up.
            for (int id = 1; id <= 7; id++) {
                MediaPlayer player = bgms.get(id);
                if (player != null) {
                    player.release();
                }
            }
            bgms.clear();
            bgms = null;
        }

        super.destroy();
    }

    /**
     * Updates the live flag and the stored option, then writes the option data; the effect setter
     * below does the same for effects.
     */
    public void saveBGMObption(boolean opt) {
        bgmPlay = opt;
        GameMgr.instance().getGameDataMgr().getOptionData().setSndOptionBgm(bgmPlay);
        GameMgr.instance().getGameDataMgr().getOptionData().save();
    }

    public void saveEffectObption(boolean opt) {
        effectPlay = opt;
        GameMgr.instance().getGameDataMgr().getOptionData().settSndOptionEff(effectPlay);
        GameMgr.instance().getGameDataMgr().getOptionData().save();
    }


    /**
     * Does nothing for this game.
     */
    @Override
    public void playEffectTestSound() {}
}
