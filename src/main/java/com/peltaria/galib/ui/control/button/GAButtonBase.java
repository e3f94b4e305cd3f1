/*
 * Abstract button that turns touch events inside its field into a pressed state, an optional press
 * sound and a click callback. onTouchDown inside the field calls onDown, which plays a sound
 * through a sound manager shared by all buttons and sets down. onTouchUp inside the field while
 * pressed calls onUp, which notifies the listener and clears down. Each touch handler returns
 * false when it consumes the event and true to pass it on.
 */
package com.peltaria.galib.ui.control.button;

import com.peltaria.galib.sound.GASoundMgrBase;
import com.peltaria.galib.ui.control.GAControlBase;
import com.peltaria.galib.util.GAField;

public abstract class GAButtonBase extends GAControlBase
{
	//Listener	
	protected OnClickListner clickListner;	
	//Sound
	private static int downSoundId = 0;
	private static GASoundMgrBase soundMgr = null;
	/**
	 * A positive value plays this id, 0 falls back to downSoundId, and a negative value plays
	 * nothing.
	 */
	protected int soundId;
	//Field
	protected boolean down;
	/**
	 * Starts at -1 until setIndex is called; nothing in this class reads it.
	 */
	protected int index = -1;
			
	public int getSoundId() { return soundId; }
	public void setSoundId(int soundId) { this.soundId = soundId; }

	public boolean isDown() { return down; }
	
	public int getIndex() {	return index; }
	public void setIndex(int index) { this.index = index; }
	
	/**
	 * 해당 콜백을 처리하는 클래스. 각 클래스에서 정의
	 */
	public static interface OnClickListner 
	{
		/**
		 * OnClickListener 인터페이스 정의.
		 * 버턴이 눌러졌을때 콜백되는 메소드
		 * 
		 * @param button 이벤트를 보낸 버턴
		 */
		public void onClick(GAButtonBase button);
	}	
	
	public GAButtonBase(GAField field)
	{
		super(field);
		initialize();
	}
	
	public GAButtonBase(GAField field, OnClickListner clickListner)
	{
		this(field);
		initialize();
		setOnClickListener(clickListner);
	}
	
	public void destroy()
	{
		clickListner = null;
		super.destroy();
	}

	/**
	 * 초기화
	 */
	private void initialize()
	{		
		soundId = 0;
		down = false;
	}
	
	/**
	 * 클릭리스너 설정
	 */
	public void setOnClickListener(OnClickListner clickListner)
	{		
		this.clickListner = clickListner;
	}
	
	public boolean onTouchDown(int tx, int ty)
	{
		if (field.isIn(tx, ty) == true)
		{			
			onDown();
			return false;
		}
		return true;
	}
	
	public boolean onTouchMove(int tx, int ty)
	{
		// While pressed, moves are consumed; down stays set even if the finger leaves the field.
		return down == true ? false : true;
	}
	
	public boolean onTouchUp(int tx, int ty)
	{
		if (down == true){
			if (field.isIn(tx, ty) == true){	
				onUp();
				return false;
			}			
			// A release outside the field cancels the press without a click and returns true so
			// the event is passed on.
			down = false;
		}
		return true;
	}
	
	public static void setOnDownSoundId(int rscId) { downSoundId = rscId; }		
	public static int getOnDownSoundId() { return downSoundId; }	
	public static void SetSoundMgr(GASoundMgrBase sound_mgr) { soundMgr = sound_mgr; }	
	public static void clearSoundMgr() { soundMgr = null; }
	
	protected void onDown()
	{			
		// Example: soundId 7 plays 7, soundId 0 with downSoundId 3 plays 3, and soundId -1 plays
		// nothing.
		if (soundId > 0){
			if (soundMgr != null){
				soundMgr.playEffectSound(soundId);
			}
		}
		else if (soundId == 0){
			if (downSoundId != 0){
				if (soundMgr != null)
				{
					soundMgr.playEffectSound(downSoundId);
				}
			}
		}
				
		down = true;
	}
	
	protected void onUp()
	{
		if (clickListner != null){
			clickListner.onClick(this);
		}
		
		// down is cleared after the listener runs, so isDown() is still true inside onClick.
		down = false;
	}
}
