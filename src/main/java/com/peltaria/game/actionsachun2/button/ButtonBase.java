package com.peltaria.game.actionsachun2.button;

import android.graphics.Canvas;

import com.peltaria.galib.graphic.GAImg;
import com.peltaria.game.actionsachun2.GameMgr;

/**
 * 터치되는 버튼. 이미지는 1개 좌/상, 2개 상/하쪽으로 처리됨. <br>
 * 너비는 1개짜리 버튼의 경우 버튼 그림 너비를 그대로 사용하고, 
 * 높이는 버튼 그림의 특정 부분을 잘라서 사용함. <br>
 * 버튼이 2개짜리인 경우는 각각의 길이를 그대로 쓰고.
 */
public abstract class ButtonBase {

	/**
	 * btnIndex values. In a one-image button the index also picks the slice, so state 1 draws the
	 * second slice down.
	 */
	public static final int BUTTON_STATE_NORMAR = 0;
	public static final int BUTTON_STATE_DOWN = 1;
	
	private int posX;
	private int posY;
	private int btnW; // 버튼 너비(그림의 실제 너비)
	private int btnH; 
	private int btnIndex;
	
	private GAImg imgButtonUp, imgButtonDown; // 버튼 2개짜리 그림
	private GAImg imgButton; // 버튼 1개짜리(상하 동시에 들어가 있음) 그림
	
	private int buttonImgNumber; // 버튼 이미지 int 개수

	/**
	 * 버튼 상태마다 이미지 파일이 하나씩 있는 버튼. 이미지 개수는 2.
	 * @param posX   
	 * @param posY
	 * @param imgButtonUp   버튼이 눌리지 않은 상태 이미지.
	 * @param imgButtonDown 버튼이 눌린 상태 이미지.
	 * @see init(int posX, int posY, GAImg imgButton);
	 */
	public void init(int posX, int posY, GAImg imgButtonUp, GAImg imgButtonDown) {
		this.posX = posX;
		this.posY = posY;
		this.imgButtonUp = imgButtonUp;
		this.imgButtonDown = imgButtonDown;
		
		btnW = this.imgButtonUp.getBmp().getWidth();
		btnH = this.imgButtonUp.getBmp().getHeight();
		
		btnIndex = BUTTON_STATE_NORMAR;
		buttonImgNumber = 2;
	}
	
	/**
	 * 한 이미지 파일에 버튼 상태가 상하로 모두 들어 있는 버튼. 이미지 개수는 1.
	 * 	
	 * @param posX  버튼 x 위치.
	 * @param posY  버튼 y 위치.
	 * @param imgButton    그림 뷰의 GAImg. 한개의 이미지 안에 버튼 상태가 상하로 들어가 있음.
	 * 이미지의 너비는 버튼의 너비와 같고, 버튼 상태 높이는 버튼의 높이와 같음. 따라서, 이미지 높이는
	 * 버튼 높이의 2배.
	 */
	public void init(int posX, int posY, GAImg imgButton) {
		this.posX = posX;
		this.posY = posY;
		this.imgButton = imgButton;
		
		btnW = this.imgButton.getBmp().getWidth();
		// Both states are stacked vertically, so each is half the bitmap. A 40x80 image gives a
		// 40x40 button.
		btnH = this.imgButton.getBmp().getHeight() / 2;
		
		btnIndex = BUTTON_STATE_NORMAR;
		buttonImgNumber = 1;
	}
	
	/**
	 * 버튼 그려줌.
	 * @param canvas
	 * @param basex 버튼 x 이동. 일반적으로 0.
	 * @param basey 버튼 y 이동. 일반적으로 0. 기준점 변경시 함수 호출자 목적에 따라 다름.
	 */
	public void draw(Canvas canvas, int basex, int basey) {
		// buttonImgNumber is set only by init, so nothing is drawn until one of the init overloads
		// has run.
		switch (buttonImgNumber) {
		case 1:
			drawOneImgButton(canvas, basex, basey);
			break;
		case 2:
			drawTwoImgButton(canvas, basex, basey);
			break;
		}
	}
	
	/**
	 * 1개 이미지 버튼 그려줌.
	 * @param canvas
	 * @param basex  버튼 x 이동.
	 * @param basey
	 */
	private void drawOneImgButton(Canvas canvas, int basex, int basey) {
		// Source y is btnH*btnIndex. With btnH 40, normal reads rows 0-39 and down reads rows
		// 40-79.
		imgButton.drawFromSrc(canvas, basex+posX, basey+posY, 0, btnH*btnIndex, btnW, btnH);
	}
	
	/**
	 * 2개 이미지 버튼 그려줌.
	 * @param canvas
	 * @param basex
	 * @param basey
	 */
	private void drawTwoImgButton(Canvas canvas, int basex, int basey) {
		switch (btnIndex) {
		case BUTTON_STATE_NORMAR:
			imgButtonUp.draw(canvas, basex+posX, basey+posY);
			break;
		case BUTTON_STATE_DOWN:
			imgButtonDown.draw(canvas, basex+posX, basey+posY);
			break;
		}
	}
	
	/**
	 * 버튼 영역 안의 터치인지 체크.
	 * @param tx  터치 x.
	 * @param ty  터치 y.
	 * @return 터치이면 true, 아니면 false.
	 */
	public boolean isTouchField(int tx, int ty) {
		// Both edges are inclusive. A 40-wide button at x 100 accepts touches from 100 through
		// 140.
		int maxx = posX + btnW;
		int maxy = posY + btnH;
		
		if(tx >= posX && tx <= maxx) {
			if(ty >= posY && ty <= maxy) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 버튼 다운.
	 * @param tx
	 * @param ty
	 * @return true: 이벤트 소모, false: 계속 진행.
	 */
	public boolean onTouchDown(int tx, int ty) {
		// The state only follows whether the touch is inside. Returning false leaves the event to
		// other handlers.
		if(isTouchField(tx, ty)) {
			btnIndex = BUTTON_STATE_DOWN;
		} else {
			btnIndex = BUTTON_STATE_NORMAR;
		}
		
		return false;
	}
	
	/**
	 * 버튼 Move, 드래그.
	 * @param tx
	 * @param ty
	 * @return true: 이벤트 소모, false: 계속 진행.
	 */
	public boolean onTouchMove(int tx, int ty) {
		if(isTouchField(tx, ty)) {
			btnIndex = BUTTON_STATE_DOWN;
		} else {
			btnIndex = BUTTON_STATE_NORMAR;
		}
		
		return false;
	}
	
	/**
	 * 버튼 처리. 이미지가 1개일때는 그냥 Idx만 조절.
	 * @param tx   터치x.
	 * @param ty   터치y.
	 * @return 이벤트 소모시 true, 버튼이 눌려지지 않았으면 false.
	 */
	public boolean onTouchUp(int tx, int ty) {
		boolean ret = false;
		
		// Any release inside the area fires execute and effect sound 25, whether or not the press
		// began there.
		if(isTouchField(tx, ty)) {
			btnIndex = BUTTON_STATE_NORMAR;
			
			execute();
			GameMgr.instance().getSoundMgr().playEffectSound(25);
			
			ret = true;
		}
		
		return ret;
	}

	/**
	 * 버튼이 선택되었을때의 기능.
	 */
	public abstract void execute();

	public int getBtnIdx() {
		return btnIndex;
	}

	public void setIdx(int idx) {
		btnIndex = idx;
	}
	
	/**
	 * Overrides the slice height set by init, for images that stack more than two states.
	 */
	public void setBtnImgHeight(int h) {
		btnH = h;
	}

	public void destroy() {
		imgButton = null;
		imgButtonUp = null;
		imgButtonDown = null;
	}
	
}
