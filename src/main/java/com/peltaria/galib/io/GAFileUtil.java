package com.peltaria.galib.io;

/**
 * 파일 관련 기능을 제공하는 유틸 클래스.
 */
public class GAFileUtil {
}
