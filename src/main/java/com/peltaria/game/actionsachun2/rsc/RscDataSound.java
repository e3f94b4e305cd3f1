/*
 * Translates numeric sound ids used by the game into Android raw resource ids from the generated R
 * class. Two static lookups, one for short effects and one for background music, hold no state and
 * can be called in any order. An id with no case yields 0, a value Android never assigns to a
 * resource, so 0 marks a missing sound.
 */
package com.peltaria.game.actionsachun2.rsc;

import com.peltaria.game.actionsachun2.R;

public class RscDataSound
{
	/**
	 * Effect ids run without gaps from 1 to 64, and 0, negative or larger ids fall through the
	 * switch unmatched.
	 */
	public static int getEffectRscId(int effectId)
	{
		int resultId = 0;
		
		// Each case assigns and then breaks, so one resource is chosen per id; without the break,
		// the next case would overwrite it.
		switch(effectId)
		{
			// R.raw constants are ints generated from the files in res/raw, so renaming or
			// removing a sound file breaks the matching case at build time.
			case 1		: resultId = R.raw.snd_fever; break;
			
			case 2		: resultId = R.raw.snd_triple; break;
			case 3		: resultId = R.raw.snd_great; break;
			case 4		: resultId = R.raw.snd_wonderful; break;
			case 5		: resultId = R.raw.snd_excellent; break;
			case 6		: resultId = R.raw.snd_perfect; break;
			case 7		: resultId = R.raw.snd_impossible; break;
			case 8		: resultId = R.raw.snd_fantastic; break;
			case 9		: resultId = R.raw.snd_start; break;
			case 10		: resultId = R.raw.snd_clear; break;
			case 11		: resultId = R.raw.snd_clear_d; break;
			case 12		: resultId = R.raw.snd_clear_c; break;
			case 13		: resultId = R.raw.snd_clear_b; break;
			case 14		: resultId = R.raw.snd_clear_a; break;
			case 15		: resultId = R.raw.snd_clear_bronze; break;
			case 16		: resultId = R.raw.snd_clear_silver; break;
			case 17		: resultId = R.raw.snd_clear_gold; break;
			case 18		: resultId = R.raw.snd_clear_king; break;
			case 19		: resultId = R.raw.snd_timeover; break;
			case 20		: resultId = R.raw.snd_timeup; break;
			
			case 21		: resultId = R.raw.snd_eraser; break;
			case 22		: resultId = R.raw.snd_hint; break;
			case 23		: resultId = R.raw.snd_shuffle; break;
			case 24		: resultId = R.raw.snd_bomb; break;
			case 25		: resultId = R.raw.snd_select; break;
			case 26		: resultId = R.raw.snd_cardselect; break;
			case 27		: resultId = R.raw.snd_marjong; break;
			case 28		: resultId = R.raw.snd_icecard; break;
			case 29		: resultId = R.raw.snd_blockcard; break;
			case 30		: resultId = R.raw.snd_bonus; break;
			case 31		: resultId = R.raw.snd_cookie; break;
			
			case 32		: resultId = R.raw.snd_man_shout; break;
			case 33		: resultId = R.raw.snd_woman_smile; break;
			case 34		: resultId = R.raw.snd_woman_qute; break;
			
			case 35		: resultId = R.raw.snd_fire; break;
			case 36		: resultId = R.raw.snd_gun; break;
			case 37		: resultId = R.raw.snd_whip; break;
			case 38		: resultId = R.raw.snd_air; break;
			case 39		: resultId = R.raw.snd_water; break;
			case 40		: resultId = R.raw.snd_thunder; break;
			case 41		: resultId = R.raw.snd_magic; break;
			case 42		: resultId = R.raw.snd_hammer; break;
			case 43		: resultId = R.raw.snd_1000t; break;
			case 44		: resultId = R.raw.snd_goblin; break;
			case 45		: resultId = R.raw.snd_penguin; break;
			case 46		: resultId = R.raw.snd_pillar; break;
			case 47		: resultId = R.raw.snd_slime; break;
			case 48		: resultId = R.raw.snd_goblinattack; break;
			case 49		: resultId = R.raw.snd_penguinattack; break;
			case 50		: resultId = R.raw.snd_pillarattack; break;
			case 51		: resultId = R.raw.snd_slimeattack; break;
			
			case 52		: resultId = R.raw.snd_bobble; break;
			case 53		: resultId = R.raw.snd_cut; break;
			case 54		: resultId = R.raw.snd_steal; break;
			case 55		: resultId = R.raw.snd_movefast; break;
			case 56		: resultId = R.raw.snd_ink; break;
			case 57		: resultId = R.raw.snd_cleanink; break;
			case 58		: resultId = R.raw.snd_treeappear; break;
			case 59		: resultId = R.raw.snd_uhu; break;
			case 60		: resultId = R.raw.snd_sheep; break;
			case 61		: resultId = R.raw.snd_bonusout; break;
			
			case 62		: resultId = R.raw.snd_man_shout_01; break;
			case 63		: resultId = R.raw.snd_good; break;
			case 64		: resultId = R.raw.snd_miss; break;
		}
		
		// For example, 9 returns R.raw.snd_start and 65 returns 0.
		return resultId; 
	}
	
	/**
	 * Music ids run from 1 to 7, and any other id returns 0 through a switch that, like the effect
	 * lookup, has no default branch.
	 */
	public static int getBGMRscId(int bgmId)
	{
		// The initial 0 doubles as the not-found result because the switch below has no default
		// branch.
		int resultId = 0;
		
		switch(bgmId)
		{
			case 1		: resultId = R.raw.bgm_main; break;
			case 2		: resultId = R.raw.bgm_game; break;
			case 3		: resultId = R.raw.bgm_fever; break;
			case 4		: resultId = R.raw.bgm_bonus; break;
			case 5		: resultId = R.raw.bgm_clear; break;
			case 6		: resultId = R.raw.bgm_gameover; break;
			case 7		: resultId = R.raw.bgm_notime; break;
		}
		
		// For example, 3 returns R.raw.bgm_fever and 0 returns 0.
		return resultId;
	}
}
