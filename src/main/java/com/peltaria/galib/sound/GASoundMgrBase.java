/*
 * Plays background music through one MediaPlayer per type and short effects through a SoundPool,
 * all on the music stream. Nothing plays and volume keys do nothing until init sets running,
 * because those methods return early otherwise; destroy stops music and releases the pool. pause
 * and resume nest through a counter, and while the count is above zero, new music and effects are
 * refused. Subclasses fill the maps through loadEffectSound and loadBGMSound and supply
 * playEffectTestSound.
 */
package com.peltaria.galib.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public abstract class GASoundMgrBase {

	protected Context context;
	protected AudioManager audioManager;

	protected Map<Integer, MediaPlayer> bgms;
	protected MediaPlayer currBGM;

	protected SoundPool pool;
	protected HashMap<Integer, Integer> effects;
	
	protected boolean running = false;

	protected int bgmType;
	protected boolean looping;

	protected boolean bgmPlay = true;
	protected boolean effectPlay = true;

	protected float maxVolume;
	protected int pauseCount;

	/**
	 * Stream id of the most recently started effect; stopEffect can stop only this one.
	 */
	private int effectStreamId = 0;

	public GASoundMgrBase(Context appContext) {
		context = appContext;
		audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);

		bgms = new HashMap<Integer, MediaPlayer>();
		// Up to four effects sound at once; maxVolume is read once here and caps upVolume.
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		effects = new HashMap<Integer, Integer>();
		
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		pauseCount = 0;
	}

	public void init() {
		// stopBGM runs before running is set, so it only clears music when init is called again on
		// a manager that is already running.
		pauseCount = 0;
		stopBGM();
		running = true;
	}

	public void destroy() {
		// stopBGM only acts while running, so stop before clearing the flag
		if (currBGM != null) {
			stopBGM();
		}
		running = false;

		if (pool != null) {
			pool.release();
			pool = null;
		}
	}

	protected void loadEffectSound(int effectType, int rscid) {
		// The id returned by load is what play needs, so it is stored under the caller's effect
		// type.
		int correct = pool.load(context, rscid, 1);
		effects.put(effectType, correct);
	}

	protected void loadBGMSound(int bgmRscid, int rcsid) {
		MediaPlayer player = MediaPlayer.create(context, rcsid);
		bgms.put(bgmRscid, player);
	}
	
	public void upVolume() {
		if (!running) {
			return;
		}
		int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (currVolume < maxVolume) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume + 1, 0);
		}
	}
	
	public void downVolume() {
		if (!running) {
			return;
		}
		int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (currVolume > 0) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume - 1, 0);
		}
	}
	
	public void pause() {
		pauseCount++;
		// Only the first pause actually pauses the player; nested pauses only raise the count.
		if (pauseCount > 1)
			return;
		if (currBGM != null)
			currBGM.pause();
	}

	public void resume() {
		if (pauseCount > 0) {
			pauseCount--;
			// Two pauses followed by one resume leave the count at 1, so music stays paused until
			// the second resume.
			if (pauseCount <= 0) {
				if (currBGM != null)
					currBGM.start();
				pauseCount = 0;
			}
		}
	}

	public void playEffectSound(int effectType) {
		if (!running || !effectPlay || pauseCount > 0)
			return;

		float volume = getSystemVolume();
		// effectType must have been loaded first, or unboxing the missing map entry throws.
		int correct = effects.get(effectType).intValue();
		effectStreamId = pool.play(correct, volume, volume, 1, 0, 1.0f);
	}

	public void stopEffect() {
		pool.stop(effectStreamId);
	}

	private float getSystemVolume() {
		// Always full scale, so loudness is set by the stream volume that upVolume and downVolume
		// change.
		float volume = 1;
		return volume;
	}

	/**
	 * 현재 플레이하고 있는 BGM의 타입을 가져옵니다.
	 */
	public int getBGMType() {
		return bgmType;
	}

	/**
	 * BGM을 연주합니다.
	 * 
	 * @param bgmType
	 *            BGM 타입에 해당하는 장면 비트를 기입합니다.
	 * @param looping
	 *            BGM루프 여부입니다.
	 */
	public void playBGM(int bgmType, boolean looping) {
		// Asking for the current type is ignored so the track is not restarted; since stopBGM
		// resets the type to 0, type 0 can never be played.
		if (!running || !bgmPlay || pauseCount > 0 || this.bgmType == bgmType)
			return;

		if (currBGM != null) {
			stopBGM();
		}

		this.bgmType = bgmType;
		this.looping = looping;

		currBGM = bgms.get(this.bgmType);
		if (currBGM != null) {
			float currVolume = getSystemVolume();
			currBGM.setVolume(currVolume, currVolume);
			currBGM.start();
			currBGM.setLooping(this.looping);
		} else {
			// An unknown type resets bgmType to 0, so a later call with the same type tries again.
			stopBGM();
		}
	}

	public void stopBGM() {
		if (!running)
			return;

		if (currBGM != null) {
			// pause plus seekTo(0) leaves the player ready to start from the beginning on a later
			// playBGM.
			currBGM.pause();
			currBGM.seekTo(0);
			currBGM = null;
		}

		bgmType = 0;
		looping = false;
	}

	public void onBGM() {
		bgmPlay = true;
	}

	public void offBGM() {
		// Music stops at once, but onBGM does not restart it; a new playBGM is needed.
		bgmPlay = false;
		stopBGM();
	}

	public void onEffect() {
		effectPlay = true;
	}

	public void offEffect() {
		// An effect that is already sounding keeps playing.
		effectPlay = false;
	}
	
	abstract public void playEffectTestSound();

}
