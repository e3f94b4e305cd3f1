package com.peltaria.galib.debug;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.peltaria.galib.util.GATimer;

import java.util.ArrayList;

/**
 * 프레임을 효율적으로 이용하는 것을 도와주는 관리 클래스입니다.
 */
public class FrameDraw
{
	/** log data 갯수 */
	private static final int LOG_COUNT = 10;
	
	/** 체크 data */
	public class LogData 
	{
		/** 현재 tick에서의 체크 시간 */
		public long checkTime = 0;
		
		/** 현재 tick */
		public int checkTick = 0;
		
		/** 평균 프레임 걸리는 시간 */
		public long avgOneFrameTime = 0;
		
		/** 이전 프레임 시간 */
		public long preFrameTerm = 0;
	}
	
	/** 타이머 */
	private GATimer timer = null;
	
	/** 시작 시간 */
	private long startTime;
	
	/** tick 카운트 누적 */
	private int accumTick;		
	
	/** 
	 * 이전 시간 
	 */
	private long preTime;
	
	//-------- debug log ---------/
	/** 평균 프레임 걸리는 시간 */
	private long avgOneFrameTime;
	
	/** 이전 프레임 시간 */
	private long preFrameTerm;
	
	/**
	 * max check data(LOG_COUNT)
	 */
	private ArrayList<LogData> logMaxDatas;
	
	/**
	 * min check data(LOG_COUNT)
	 */
	private ArrayList<LogData> logMinDatas;
	
	//-----------/
	
	/** 출력될 paint */
	private Paint paintText;
	
	/** paint output backgroud */
	private Paint paintBG;

	/** 
	 * 현재 화면에 출력할 것인가 순수하게 out 관련 처리 
	 */
	public boolean show;
	
	/** 새로운 프레임 시스템을 생성합니다. */
	public FrameDraw()
	{
		// When debugging is disabled every field stays null. The other methods reach them only
		// after isRun(), which is then false.
		if ( DebugMgr.isUse() )
		{
			timer = new GATimer( DebugMgr.instance().getTimer() );
			
			startTime = 0L;
			accumTick = 0;
			
		    paintText = new Paint();
			paintText.setAntiAlias( true );
			paintText.setColor( Color.rgb( 0xff, 0xff, 0xff ) );
			// Text size 20 fits the 70 px box drawn in render().
			paintText.setTextSize( 20 );

			paintBG = new Paint();
			paintBG.setStyle( Paint.Style.FILL );
			paintBG.setColor( Color.rgb( 0, 0, 0 ) );		
			
			logMaxDatas = new ArrayList<LogData>( LOG_COUNT );
			
			// default data
			for ( int i=0; i<LOG_COUNT; i++ )
			{
				LogData object = new LogData();
				logMaxDatas.add( object );
			}
			
			logMinDatas = new ArrayList<LogData>( LOG_COUNT );
			
			// default data
			for ( int i=0; i<LOG_COUNT; i++ )
			{
				LogData object = new LogData();
				logMinDatas.add( object );
			}
		}
	}
	
	/** 
	 * 객체를 삭제합니다. 
	 */
	public void destroy()
	{
		if ( logMinDatas != null )
		{
			logMinDatas.clear();
			logMinDatas = null;
		}
		
		if ( logMaxDatas != null )
		{
			logMaxDatas.clear();
			logMaxDatas = null;
		}
		
		paintText = null;
		paintBG = null;
		
		timer = null;
	}
	
	/** 현재 시스템타임을 반환합니다. */
	public long getCurrentSystemTime()
	{
		// This returns 0 while not running, so start() in that state sets startTime to 0.
		return !DebugMgr.instance().isRun() 
				? 0L
						: timer.getCurrentTime();
	}
	
	/** 초기화시킵니다. 리스타트합니다. */
	public void start()
	{
		if ( DebugMgr.isUse() )
		{
			startTime = this.getCurrentSystemTime();
			accumTick = 0;
			
			show = true;
		}
		
	}

	/** check */
	public void check()
	{
		if ( DebugMgr.instance().isRun() )
		{
			long currTime = this.getCurrentSystemTime();
			
			// The average uses only ticks before this one. For example, 90 ms over 3 earlier ticks
			// gives 30 ms; integer division truncates.
			long accumPassedTime = currTime - startTime;
			
			if ( accumTick > 0 )
			{
				avgOneFrameTime = accumPassedTime / accumTick;
			}
			else
			{
				avgOneFrameTime = 0L;
			}
			
			// start() does not reset preTime, so the first term after it runs from the previous
			// check, or from 0 on first use, and can trip the warning.
			preFrameTerm = currTime - preTime;
			accumTick++;
			
			preTime = currTime;
			
			// 프레임 간격이 1초 이상이면 경고 로그 출력
			if ( preFrameTerm >= 1000L )
			{
				// This logs whenever two checks are 1000 ms or more apart.
				Log.w( DebugMgr.instance().getAppName(), "drawTermTime(ms) : " + preFrameTerm );
			}
			
		}
	}

	/**
	 * 화면에 출력합니다. 
	 * 
	 * @param canvas
	 * @param basex
	 * @param basey
	 * @param version
	 */
	public void render( Canvas canvas, int basex, int basey, String version )
	{
		if ( DebugMgr.instance().isRun() )
		{
		    // show is set only by start(), so nothing is drawn before start() runs. The box is 250
		    // by 70 px from the base point.
		    if ( show )
		    {
		    	// draw text background 
		    	canvas.drawRect( 
		    			basex,
		    			basey, 
		    			( basex + 250 ), 
		    			( basey + 70 ), 
		    			paintBG );
		    	
				StringBuffer current = new StringBuffer( "" );
				current.append( "current : " );
				current.append( preFrameTerm );
				current.append( "/" );
				
				if ( preFrameTerm > 0L )
				{
					// The frames-per-second estimate is 1000 divided by the last term; a 40 ms
					// term gives 25. A zero term prints " - " to avoid dividing by zero.
					current.append( 1000L / preFrameTerm );
				}
				else
				{
					current.append( " - " );
				}
			    
		    	float dstx = basex + 5;
				float dsty = basey + 20;
				canvas.drawText( current.toString(), dstx, dsty, paintText );
				// The first baseline is 20 px below the box top, and the version line sits 25 px
				// lower, at 45.
				dsty = dsty + 25;
				
			    // 아랫부분에 버젼을 표현합니다.
			    canvas.drawText( version, dstx, dsty, paintText );
		    }
		}
	}
}
