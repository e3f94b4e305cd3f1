package com.peltaria.galib.account;

import android.app.Activity;

/**
 * 과금시스템을 구현하기 위한 기반 클래스입니다.
 */
public abstract class GAAccountMgrBase
{
	/** 부모 acitivity */
	protected Activity act;
	
	/**
	 * 생성자
	 * 
	 * @param act acitivity
	 */
	public GAAccountMgrBase( Activity act )
	{
		// Only stores the activity; each subclass does its setup in init().
		this.act = act;
	}
	
	/** 라이브러리를 초기화합니다. */
	public abstract void init();

	/** 관리자 객체를 삭제합니다. */
	public void destroy()
	{
		// Subclass code that uses act must not run after destroy().
		act = null;
	}
	
	/**
	 * 구매에 진입할 때 호출됩니다.
	 * 
	 * @param tid 과금TID
	 * @param listener 과금 처리 결과를 받을 콜백
	 * 
	 *   <pre>
	 *   - 리턴값 - 
	 *   true: 성공적으로 과금 시스템을 실행함. 이후 과금 성공/실패 여부는 콜백으로 받음.
	 *   false: 아이템 등록 오류, 이미 과금 시스템이 실행중임, 안드로이드 마켓 등이 설치 안됨 등등.
	 *   </pre>
	 * 
	 * @return 콜백 등록 성공 여부
	 */
	public abstract boolean buy( int tid, OnResultListener listener );
}
