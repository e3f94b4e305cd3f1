package com.peltaria.galib.account;

/**
 * 과금 결과 콜백 인터페이스 
 */
public interface OnResultListener
{
	/** 성공 */
	public static final int SUCCESS = 1;
	
	/** 알 수 없는 오류 */
	public static final int UNKNOWN_FAIL = 0;
		
	/** 잔액 부족 */
	public static final int SHORT_OF_COOKIE = -2;
	
	/** 사용자에 의한 취소 */
	public static final int USER_CANCEL = -1;

	/**
	 * 콜백 핸들러 
	 * 
	 * @param result 결과값
	 * @param _stockBase 아이템 정보클래스
	 * @param userData 사용자 데이터
	 */
	public abstract void onResult( int result, GAStockBase _stockBase, Object userData );
}
