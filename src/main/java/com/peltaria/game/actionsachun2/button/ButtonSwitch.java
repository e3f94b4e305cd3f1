package com.peltaria.game.actionsachun2.button;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.util.GAField;

/**
 * Switch drawn centred on its field. It shows imgUp while down and imgDown otherwise.
 */
public class ButtonSwitch extends GAButtonBase{

	private GAImg imgUp;
	private GAImg imgDown;
	
	private boolean processTouch; //터치 UP이 처리되어야 하는지 (TouchDown이 되어도 터치필드가 아닌 경우가 있기 대문에, TouchUp시 다시 한번더 체크하기 위해서)
	
	
	public void setDown(boolean isDown) {
		this.down = isDown;
	}
	
	public ButtonSwitch(GAField field) {
		this(field, null);
	}
	
	public ButtonSwitch(GAField field, OnClickListner clickListner) {
		super(field, clickListner);
	}
	
	@Override
	public void destroy() {
		if (imgUp != null) {
			imgUp.destroy();
			imgUp = null;
		}

		if (imgDown != null) {
			imgDown.destroy();
			imgDown = null;
		}
		
		super.destroy();
	}
	
	/**
	 * Setting a different image destroys the previous one, so the switch owns what it is given.
	 * Passing the same image again changes nothing.
	 */
	public void setImgaeUp(GAImg img) {
		if (imgUp != img) {
			if (imgUp != null) {
				imgUp.destroy();
			}
			
			imgUp = img;

			// 필드 중심에 그리므로 정렬 설정
			imgUp.setAlign(5);
		}
	}
	
	/**
	 * Same ownership rule as setImgaeUp: a different image destroys the old one.
	 */
	public void setImgaeDown(GAImg img) {
		if (imgDown != img) {
			if (imgDown != null) {
				imgDown.destroy();
			}
			
			imgDown = img;

			// 필드 중심에 그리므로 정렬 설정
			imgDown.setAlign(5);
		}
	}

	@Override
	public void render(Canvas canvas, int basex, int basey) {
		int px = basex + field.getCenterX();
		int py = basey + field.getCenterY();
		
		if (down) { 
			// 스위치 이미지중 눌릴수 있는건 Down 이미지이며, Down 이미지에서 클릭하면 Up이미지로 바뀌어지므로      
			if (imgUp != null) {
				imgUp.draw(canvas, px, py);
			}
		} else {
			if (imgDown != null) {
				imgDown.draw(canvas, px, py);
			}
		}
	}
	
	/**
	 * The click fires on touch down, not on release. Returns false for a touch in the field and
	 * true otherwise.
	 */
	@Override
	public boolean onTouchDown(int tx, int ty) {
		boolean ret = true;
		
		if (field.isIn(tx, ty)) {
			// listner가 있다면 처리.
			if (clickListner != null) {
				clickListner.onClick(this);	
			}
			
			processTouch = true;
			ret = false;
		}
		
		return ret;
	}

	@Override
	public boolean onTouchUp(int tx, int ty) {
		boolean ret = false;
		
		// Clears the flag set by a touch down in the field. Returns true only for a release with
		// no such touch down before it.
		if (processTouch) {
			processTouch = false;
		} else {
			ret = true;
		}
		
		return ret;
	} 

}
