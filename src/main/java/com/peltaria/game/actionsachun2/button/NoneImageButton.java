package com.peltaria.game.actionsachun2.button;

import android.graphics.Canvas;

import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAField;

/**
 * 이미지를 안쓰는 버튼. 이미지를 쓰는 종류들의 Abstract버튼종류의 역할도 할수 있을 듯함.
 *
 */
public class NoneImageButton extends GAImageButton2State {

	public NoneImageButton(GAField field) {
		super(field);
	}

	/**
	 * Draws nothing. All other behaviour comes from GAImageButton2State.
	 */
	@Override
	public void render(Canvas canvas, int basex, int basey) {
		// 이미지가 없으므로 render함수에서는 기능 없음
	}

}
