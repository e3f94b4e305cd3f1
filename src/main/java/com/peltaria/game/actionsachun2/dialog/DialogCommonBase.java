/*
 * Base for the game's dialogs. The constructor fetches the shared resources and builds the dialog
 * field, either sized from the common background bitmap and the DlgMgr size or taken as given.
 * Inside that field sits a content box whose position is relative to the field. Subclasses set
 * text through setExplain, whose default paint is left-aligned, or setExplainTry, whose default is
 * centre-aligned. render dims the screen, draws the background at the field centre, and passes the
 * field's top-left to drawContent.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.GAString;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;

public abstract class DialogCommonBase extends DlgBase {
	protected Paint explainPaint;
	protected Paint explainPaintTry;
	protected String explain;
	protected String name;
	
	protected PregameRscMgr.DialogRsc rscMgr;
	protected RscDialog.RscDialogCommon rscCommon;
	protected GAField contentField;
	
	public DialogCommonBase() {
		super();
		
		DlgMgr mgr = DlgMgr.instance();
		rscCommon = mgr.getRscCommon();
		
		rscMgr = GameMgr.instance().getPregameRscMgr().getDialogRsc();

		//필드 자동으로 크기 맞춰 주기
		int bgw = rscMgr.imgCommonBG.getBmp().getWidth();
		// The background bitmap's own size becomes the field size, so the dialog matches its
		// artwork.
		int bgh = rscMgr.imgCommonBG.getBmp().getHeight();
		int mainWidth = mgr.getWidth();
		int mainHeight = mgr.getHeight();

		field = new GAField(5, mainWidth/2, mainHeight/2, bgw, bgh);
		// The content box is the field width minus 72, with a fixed height of 288. A 480-wide
		// field gives 408.
		int conw = field.getWidth() - 18- 54;
		int conh = 288;
		contentField = new GAField(36, 32, conw, conh);
	}

	/**
	 * Uses the caller's field as is and skips measuring the bitmap. The content box is derived the
	 * same way.
	 */
	public DialogCommonBase(GAField field) {
		super();
		
		DlgMgr mgr = DlgMgr.instance();
		rscCommon = mgr.getRscCommon();
		
		rscMgr = GameMgr.instance().getPregameRscMgr().getDialogRsc();
		this.field = field;
		
		//필드 자동으로 크기 맞춰 주기
		int conw = field.getWidth() - 18- 54;
		int conh = 288;
		contentField = new GAField(36, 32, conw, conh);
	}

	@Override
	public void destroy() {
		name = null;
		explain = null;
		explainPaint = null;
		explainPaintTry = null;
		
		rscCommon = null;
		super.destroy();
	}

	protected void init() {
		
	}

	protected void setExplain(String explain, Paint explainPaint) {
		this.explain = explain;
		// A null paint gets a 24px black default, so the text can still be drawn.
		if(explainPaint != null) {
			this.explainPaint = explainPaint;
		} else {
			this.explainPaint = new Paint();
			this.explainPaint.setTextSize(24);
			this.explainPaint.setColor(Color.BLACK);
		}
	}

	protected void setExplainTry(String explain, Paint explainPaintTry) {
		this.explain = explain;
		if(explainPaintTry != null) {
			this.explainPaintTry = explainPaintTry;
		} else {
			this.explainPaintTry = new Paint();
			this.explainPaintTry.setTextSize(24);
			this.explainPaintTry.setColor(Color.BLACK);
			// The centred alignment means callers pass the x of the line's middle, not its left
			// edge.
			this.explainPaintTry.setTextAlign(Paint.Align.CENTER);
		}
	}
	
	@Override
	public void render(Canvas canvas, int basex, int basey) {
		canvas.drawColor(Color.argb(127, 0, 0, 0));

		drawBG(canvas);
	
		// contentField is relative to the field, so the field's top-left is added here. A field
		// left of 100 with base 0 puts text at x 100 + 36 + 10 = 146.
		int dx = basex + field.getLeft();
		int dy = basey + field.getTop();
		drawContent(canvas, dx, dy);
	}
	
	public void drawBG(Canvas canvas) {
		rscMgr.imgCommonBG.draw(canvas, field.getCenterX(), field.getCenterY());
	}

	public void drawContent(Canvas canvas, int basex, int basey) {
		// Nothing is drawn until a subclass has set the text.
		if(contentField == null || explain == null) {
			return;
		} else {
			int offsetx = 10;
			int offsety = 10;
			int dx = contentField.getLeft() + basex + offsetx;
			int dy = contentField.getTop() + basey + offsety;
			// The wrap width drops 10px on each side, so 408 becomes 388.
			int width = contentField.getWidth() - ((offsetx)*2);
			GAString.drawMultyLineText(canvas, explain, dx, dy, width, explainPaint);
		}
	}	
}
