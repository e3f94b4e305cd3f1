/*
 * Shows a yes/no dialog for starting a challenge. It keeps DialogYesNo's buttons and result
 * handling but replaces the content with challenge text. drawContent reads the current goal and
 * reward from ChallengeMgr every frame, so the text follows any change made while the dialog is
 * open. The overrides of getEtcData, destroy and setExplainTry only delegate to the parent.
 */
package com.peltaria.game.actionsachun2.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltaria.galib.util.GAString;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.mgr.ChallengeMgr;

public class DialogYesNoChallenge extends DialogYesNo {

	public DialogYesNoChallenge(BaseData baseData) {
		super(baseData);
	}

	@Override
	public Object getEtcData() {
		return super.getEtcData();
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	protected void setExplainTry(String explain, Paint explainPaintTry) {
		super.setExplainTry(explain, explainPaintTry);
	}

	@Override
	public void drawContent(Canvas canvas, int basex, int basey) {
		int width = contentField.getWidth() - 20;
		ChallengeMgr tryMgr = GameMgr.instance().getChallengeMgr();

		int goal = tryMgr.getGoal();
		int reward = tryMgr.getReward();

		String tryText = "기록 도전!";

		String goalText1 = "도전목표";
		String goalText2 = String.format("[%d]점 이상 클리어", goal);
		String rewardText = String.format("성공 보상", reward);

		String explain1 = "도전 하시겠습니까?";
		String explain2 = "(도전장 1개 소모)";

		// Coordinates are absolute and ignore basex and basey. Text rows are placed at x 240 from
		// y 230 to 480, and the reward count is drawn at x 265 beside the cookie image at x 190.
		GAString.drawMultyLineText(canvas, tryText, 240, 230, width, explainPaintTry);

		GAString.drawMultyLineText(canvas, goalText1, 240, 260, width, explainPaintTry);
		GAString.drawMultyLineText(canvas, goalText2, 240, 290, width, explainPaintTry);

		GAString.drawMultyLineText(canvas, rewardText, 240, 340, width, explainPaintTry);
		rscMgr.imgCookie.draw(canvas, 190, 390);
		GAString.drawMultyLineText(canvas, " X " + reward, 265, 400, width, explainPaintTry);

		GAString.drawMultyLineText(canvas, explain1, 240, 450, width, explainPaintTry);
		GAString.drawMultyLineText(canvas, explain2, 240, 480, width, explainPaintTry);
	}
}
