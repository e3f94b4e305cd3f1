/*
 * Lets the player turn points earned through an ad-offer SDK into cookies. start() fetches the
 * encoder and decoder first, because checkPoint() stores the queried balance through setPoint().
 * It then builds two buttons: one opens the offer list, and the other spends the whole current
 * balance, crediting that many cookies and saving user data when the SDK callback reports success.
 * The balance is held only in encoded form, and getPoint() and setPoint() are the path in and out.
 * render() draws an explanation panel above the buttons.
 */
package com.peltaria.game.actionsachun2.pregame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.galib.security.IGADecodeBase;
import com.peltaria.galib.security.IGAEncodeBase;
import com.peltaria.galib.ui.control.button.GAButtonBase;
import com.peltaria.galib.ui.control.button.GAImageButton2State;
import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.GAString;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.R;
import com.peltaria.game.actionsachun2.StageBase;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.mgr.PregameRscMgr;
import com.peltaria.game.actionsachun2.rsc.RscDataString;
import com.tnkfactory.ad.ServiceCallback;
import com.tnkfactory.ad.TnkSession;

public class StagePregameCookieFree extends StageBase
{
	private GAImg imgFontBg;
	private Paint paintExplain;
	private IGAEncodeBase encoder;
	private IGADecodeBase decoder;
	/**
	 * Held encoded; read it through getPoint() rather than directly.
	 */
	private int point;
	/**
	 * Amount being spent in the pending purchase, remembered so the callback can credit it; reset
	 * to 0 after a successful credit.
	 */
	private int addPoint = 0;
	
	@Override
	public int getStageType()
	{
		return 33;
	}

	@Override
	public void start()
	{
		super.start();
		encoder = GameMgr.instance().getGameDataMgr().getEncoder();
		decoder = GameMgr.instance().getGameDataMgr().getDecoder();
		checkPoint();
		makeButtons();
		
		GameMgr.instance().getPregameRscMgr().getOption2Rsc().start();
		PregameRscMgr.OptionRsc rsc = GameMgr.instance().getPregameRscMgr().getOption2Rsc();
		imgFontBg = rsc.imgFontBg;
		
		
		paintExplain = new Paint();
		paintExplain.setAntiAlias(true);
		paintExplain.setTextAlign(Paint.Align.CENTER);
		paintExplain.setTextSize(24.0f);
	}
	
	@Override
	public void end()
	{
		super.end();
		GameMgr.instance().getPregameRscMgr().getOption2Rsc().end();
		imgFontBg = null;
	}
	
	private void makeButtons()
	{
		GAImageButton2State btnBack = GameMgr.instance().pregameCommonUI.makeBackButton();
		addControl( 20, 90, btnBack);
		
		GAField fieldCharge = new GAField(0, 0, 300, 110);
		GAImageButton2State btnCharge = new GAImageButton2State(fieldCharge);
		
		GAImgMgr imgMgr = GameMgr.instance().getImgMgr();
		Resources res = GameMgr.instance().getContext().getResources();
		btnCharge.setImgae(imgMgr.makeImage(res, R.drawable.btn_cash_charge_01), imgMgr.makeImage(res, R.drawable.btn_cash_charge_02));
		btnCharge.setOnClickListener(new GAButtonBase.OnClickListner() {
			
			@Override
			public void onClick(GAButtonBase button) {
				TnkSession.showAdList(GameMgr.instance().getGameAct(), "쿠키 충전하기");
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		
		// The charge button is centered 500 below the stage top; the take button goes 150 lower,
		// at 650.
		int cx = field.getCenterW();
		int cy = field.getTop() + 500;
		addControlCenterAlign(cx, cy, btnCharge);
		
		GAField fieldTake = new GAField(0, 0, 300, 110);
		GAImageButton2State btnTake = new GAImageButton2State(fieldTake);
		
		btnTake.setImgae(imgMgr.makeImage(res, R.drawable.btn_cash_charge_03), imgMgr.makeImage(res, R.drawable.btn_cash_charge_04));
		btnTake.setOnClickListener(new GAButtonBase.OnClickListner() {
			
			@Override
			public void onClick(GAButtonBase button) {
				final GameMgr gameMgr = GameMgr.instance();
				// The balance is queried again at tap time, so the amount spent is current rather
				// than the value read in start().
				checkPoint();
				int pnt = getPoint();
				if (pnt == 0) {
					SimpleDialogMaker.showSimpleConfirmDialog(RscDataString.Cookie.COOKIE_FREE_NO_POINT);
				} else {
					addPoint = pnt;
					// Spends the full balance read just above; this callback is the only place
					// cookies are credited.
					TnkSession.purchaseItem(gameMgr.getGameAct(), getPoint(), "getcookie", true, new ServiceCallback() {
						@Override
						public void onReturn(Context context, Object rets) {
							long [] result = (long [])rets;
							// A negative result[1] is shown as an error code and nothing is
							// credited; addPoint keeps its value until the next tap overwrites it.
							if (result[1] < 0) {
								SimpleDialogMaker.showSimpleConfirmDialog(String.format("error !!! : %d", result[1]));
							} else {
								// Otherwise result[0] becomes the stored balance, while the
								// cookies added are the remembered addPoint, not result[0].
								int pnt = (int)result[0];
								setPoint(pnt);
								GameMgr.instance().getGameDataMgr().getUserData().addCookie(addPoint);
								GameMgr.instance().getGameDataMgr().getUserData().save();
								SimpleDialogMaker.showSimpleConfirmDialog(String.format(RscDataString.Cookie.COOKIE_FREE_TAKE_COOKIE, addPoint));
								addPoint = 0;
							}
						}
					});
				}
				
				// The sound plays whether or not any points were available.
				GameMgr.instance().getSoundMgr().playEffectSound(25);
			}
		});
		
		cy += 150;
		addControlCenterAlign(cx, cy, btnTake);

	}
	
	public int getPoint() {
		return decoder.decode(point);
	}
	
	public void setPoint(int point) {
		this.point = encoder.encode(point);
	}
	
	private void checkPoint() {
		int pnt = TnkSession.queryPoint(GameMgr.instance().getGameAct());
		setPoint(pnt);
	}
	
	@Override
	public void proc()
	{
		super.proc();
		GameMgr.instance().pregameCommonUI.procCookie();
	}
	
	@Override
	public void render(Canvas canvas, int basex, int basey)
	{
		super.render(canvas, basex, basey);
		
		// Text is centered on the stage's horizontal center, 200 below its top, while the
		// background image is drawn at x 0 without basex.
		int dx = basex+field.getCenterX();
		int dy = field.getTop()+basey+200;
		
		
		{
			imgFontBg.draw(canvas, 0, dy);
			String str = RscDataString.Cookie.COOKIE_FREE_EXPLAIN;
			GAString.drawMultyLineText2(canvas, str, dx, dy+40, 400, 40, paintExplain, "/r/n");
		}
	}
}
