package com.peltaria.galib.debug;

import com.peltaria.galib.util.GATimer;

/**
 * 디버깅을 위한 매니저 클래스입니다.
 */
public class DebugMgr
{
	/** 디버깅 모드의 사용여부 */
	private static final boolean USE = true;

	/** 인스턴스 */
	private static DebugMgr debugMgr = null;

	//-------- member variables --------//
	
	/** 디버깅의 실행여부 */
	private boolean run;
	
	/** 앱의 이름 */
	private String appName;
	
	/** 시간을 관리하는 클래스 */
	private GATimer timer;
	
	/** 사용여부를 반환합니다. */
	public static boolean isUse()
	{
		// USE is a compile-time constant. When false, init() does nothing and isRun() is always
		// false.
		return USE;
	}

	/** 인스턴스을 반환합니다. */
	public static DebugMgr instance()
	{
		if ( debugMgr == null )
		{
			debugMgr = new DebugMgr();
		}

		return debugMgr;
	}

	/** 
	 * 디버그 매니저를 초기화합니다. 
	 * 
	 * @param appName 어플리케이션이름 
	 */
	public void init( String appName )
	{
		// The one-argument form always starts with debugging running.
		this.init( true, appName );
	}

	/** 
	 * 디버그 매니저를 초기화합니다. 
	 * 
	 * @param run 실행 여부
	 * @param appName 어플리케이션이름 
	 */
	public void init( boolean run, String appName )
	{
		if ( isUse() )
		{
			this.run = run;
			this.appName = appName;
			
			// Each init creates a new timer. FrameDraw builds its own timer from this one in its
			// constructor, so init should come first.
			timer = new GATimer();
		}
	}
	
	/** 디버거를 삭제합니다. */
	public void destroy()
	{
		// Only the static reference is cleared. The next instance() call returns a fresh manager
		// with run false and no timer.
		debugMgr = null;
	}
	
	/** 디버거의 실행여부를 반환합니다. */
	public boolean isRun()
	{
		return !isUse() 
				? 	false 
				: 	run;
	}

	/** 디버거의 실행여부를 설정합니다. */
	public void setRun( boolean run )
	{
		this.run = run;
	}

	/** 어플리케이션이름을 반환합니다. */
	public String getAppName()
	{
		return appName;
	}
	
	/** 시간 관리 클래스를 반환합니다. */
	public GATimer getTimer()
	{
		return timer;
	}
}
