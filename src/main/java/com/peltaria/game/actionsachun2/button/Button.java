/*
 * Concrete button whose execute does nothing when pressed.
 */
package com.peltaria.game.actionsachun2.button;

public class Button extends ButtonBase {

	public Button() {
		
	}
	
	@Override
	public void execute() {
		
	}
	
	@Override
	public void destroy() {
		super.destroy();
	}
}
