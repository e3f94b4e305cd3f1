/*
 * Abstract base for stages that are also GAGroupBase groups; its render draws nothing, so drawing
 * is left to subclasses.
 */
package com.peltaria.galib.framework;

import android.graphics.Canvas;

import com.peltaria.galib.ui.control.GAGroupBase;
import com.peltaria.galib.util.GAField;

public abstract class GAStageBase extends GAGroupBase implements IStage {
	public GAStageBase(GAField field) {
		super(field);
	}
	
	public void render(Canvas canvas,int basex,int basey){
	}
}
