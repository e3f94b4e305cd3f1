package com.peltaria.galib;

import android.app.Activity;

import com.peltaria.galib.appstore.GAAppStoreMgr;

/**
 * 라이브러리의 각 Manager를 콘트롤하는 최상위 클래스입니다.
 */
public class GALibMgr 
{
	/** 라이브러리의 인스턴스 */
	private static GALibMgr gaLibMgr = null;
	
	/** 활성화 */
	private Activity activity;

	/** 앱스토어 매니저 */
	private GAAppStoreMgr appStoreMgr;
	
	/** 라이브러리의 인스턴스를 반환합니다. */
	public static GALibMgr instance()
	{
		// The instance is created on the first call and kept; destroy() does not clear it, so
		// later calls return the same object.
		if ( gaLibMgr == null )
		{
			gaLibMgr = new GALibMgr();
		}

		return gaLibMgr;
	}
	
	/** 라이브러리를 삭제합니다. */
	public void destroy()
	{
		if ( appStoreMgr != null )
		{
			appStoreMgr.destroy();
			appStoreMgr = null;
		}
		// After destroy(), getAppStoreMgr() returns null until initMgrs() runs again.
		activity = null;
	}
	
	/**
     * 라이브러리를 초기화합니다. 
     * 
     * @param activity	활성화 
     */
	public void init( Activity activity )
	{
		this.activity = activity;
	}

	/** 각 manager들을 초기화합니다. */
	public void initMgrs()
	{
		// Must follow init(), because the manager keeps whatever activity is set at this moment.
		appStoreMgr = new GAAppStoreMgr( activity );
	}
	
	/** 활성화를 반환합니다. */
	public Activity getActivity()
	{
		return activity;
	}
	
	/**
	 * 앱스토어 관련 매니저를 리턴합니다.
	 */
	public GAAppStoreMgr getAppStoreMgr()
	{
		return appStoreMgr;
	}
}
