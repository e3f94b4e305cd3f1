/*
 * Button whose single image is split into three equal vertical slices, and whose release reports a
 * hit only while the button is active.
 */
package com.peltaria.game.actionsachun2.button;

import com.peltaria.galib.graphic.GAImg;

public class ButtonTriState extends ButtonBase {

	private boolean active;
	
	@Override
	public void init(int posX, int posY, GAImg imgButton) {
		super.init(posX, posY, imgButton);
		// Replaces the half height set by super.init; for example, a 90-pixel image gives 30-pixel
		// slices.
		super.setBtnImgHeight(imgButton.getBmp().getHeight() / 3);
	}

	@Override
	public void execute() {
	}
	
	@Override
	public boolean onTouchUp(int tx, int ty) {
		boolean ret = false; 
		
		if (super.onTouchUp(tx, ty)) {
			if (active) ret = true;
		} 
		return ret;
	}

	public void setActive(boolean onOff) {
		active = onOff;
		if (!active) super.setIdx(3);
	}
}
