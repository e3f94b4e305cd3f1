package com.peltaria.game.actionsachun2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stands in for the device's surface: Robolectric's SurfaceView holder gives no canvas, so this one
 * hands GameView a canvas on a 480x800 bitmap, and every frame renders through GameView.run.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {

	/** What the screen shows after the last frame. */
	public static Bitmap screen;

	private final SurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas(Rect dirty) {
			if (screen == null)
				screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			return new Canvas(screen);
		}

		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}
}
