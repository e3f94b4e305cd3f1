package com.peltaria.game.actionsachun2.button;

/**
 * Button기능 변경용 등으로 사용하는 Toggle 버튼들.
 */
public class ButtonToggle extends ButtonBase {

	/**
	 * No action on release. Only the pressed image state changes.
	 */
	@Override
	public void execute() {

	}

	@Override
	public void destroy() {
		super.destroy();
	}
	
	
}
