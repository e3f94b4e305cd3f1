package com.peltaria.galib.util;

import java.util.Calendar;

/**
 * 시간 관련 유틸 클래스
 */
public class GATimeUtil {
	/**
	 * Every method overwrites both shared instances before reading them. They use the default time
	 * zone and locale.
	 */
	private static Calendar srcTime = Calendar.getInstance();
	private static Calendar destTime = Calendar.getInstance();
	
	
	/**
	 * 두개의 시간이 같은 주 인지 구한다. 
	 */
	public static boolean isSameWeek (long src, long dest) {
		srcTime.setTimeInMillis(src);
		// Both times are moved forward by the same number of days before their week numbers are
		// compared.
		srcTime.add (Calendar.DAY_OF_YEAR, srcTime.getMinimalDaysInFirstWeek());
		destTime.setTimeInMillis(dest);
		destTime.add (Calendar.DAY_OF_YEAR, destTime.getMinimalDaysInFirstWeek());
		
		// WEEK_OF_YEAR is compared together with the year that the week belongs to.
		return srcTime.get(Calendar.WEEK_OF_YEAR) == destTime.get(Calendar.WEEK_OF_YEAR)
				&& weekYear(srcTime) == weekYear(destTime);		
	}
	
	
	private static int weekYear (Calendar c) {
		int year = c.get(Calendar.YEAR);
		int week = c.get(Calendar.WEEK_OF_YEAR);
		int month = c.get(Calendar.MONTH);
		if (week == 1 && month == Calendar.DECEMBER) return year + 1;
		if (week >= 52 && month == Calendar.JANUARY) return year - 1;
		return year;
	}
	
	
	/**
	 * 두개의 시간이 같은 날 인지 구한다, 
	 */
	public static boolean isSameDay (long src, long dest) {
		srcTime.setTimeInMillis(src);
		destTime.setTimeInMillis(dest);
		
		return (srcTime.get(Calendar.YEAR) == destTime.get(Calendar.YEAR)
				&& srcTime.get(Calendar.DAY_OF_YEAR) == destTime.get(Calendar.DAY_OF_YEAR));
	}
	
	
	/**
	 * 두개의 시간이 같은 시간인지 구한다.
	 */
	public static boolean isSameHour (long src, long dest) {
		srcTime.setTimeInMillis(src);
		destTime.setTimeInMillis(dest);
		
		return (srcTime.get(Calendar.YEAR) == destTime.get(Calendar.YEAR)
				&& srcTime.get(Calendar.DAY_OF_YEAR) == destTime.get(Calendar.DAY_OF_YEAR)
				&& srcTime.get(Calendar.HOUR_OF_DAY) == destTime.get(Calendar.HOUR_OF_DAY));
	}
	
	
	/**
	 * 특정시간이 start와 end 시간 사이에 있는지 구한다.
	 */
	public static boolean isIn(long src, long start, long end) {
		// The range is half-open: start is included and end is excluded.
		return start <= src && src < end;
	}
}
