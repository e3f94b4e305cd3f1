package com.peltaria.galib.network;

/**
 *  각 게임에 이식되는 네트워크에 대한 기본 정보 값.
 */
public class GANetworkDefine {
	
	/**
	 * These values go out through BaseData.type as the single type byte of the init session
	 * packet, and BaseData defaults to MBTY_WIN32.
	 */
	public static class MobileType {

		/** 모바일 타입 : 윈도우 */
		public static final int MBTY_WIN32 = 10;
		
		/** 모바일 타입 : SKT WIPI C */
		public static final int MBTY_SKT_WIPI_C = 20;
		
		/** 모바일 타입 : KTF WIPI C */
		public static final int MBTY_KTF_WIPI_C = 21;	
		
		/** 모바일 타입 : LGT WIPI C */
		public static final int MBTY_LGT_WIPI_C  = 22;
		
		/** 모바일 타입 : KTF 안드로이드 */
		public static final int MBTY_KTF_ANDROID    = 25;
	}
	
	public static final class GameID {
		
		public static final int ACTION_SACHUN01 = 105;
		public static final int ACTION_SEARCH02 = 106;
	}
	
	/** 패킷의 최대 사이즈 */
	public static final int PACKET_MAX_SIZE = 1024 * 4; 
	
	/** 접속제한 시간 : 5초 */
	public static final long CONNECT_LIMIT_TIME = 1000 * 5;
	
	/** 수신제한 시간 : 15초 */
	public static final long RECEIVE_LIMIT_TIME = 1000 * 15;
	
	/** 세션 초기화 패킷 데이터 */
	public static class InitSession {
		/** 더미 사이즈 : 120 */
		public static final int DUMMY_SIZE = 0x78;
		/** WaterMark  :  0x4C47(19527) */
		public static final int WATER_MARK   = 0x4C47;
		/** 단말 타입 값 :  0x16(22) */
		public static final int MBTY_LGT_WIPI_C = 0x16;
	}
	
	/** OpCode */
	public static class OpCode {
		/** 게임관련 응답전문 */
		public static final int OPC_GAMES_RESPONSE = 0xFA;  // 250

		/** 게임관련 이벤트 */
		public static final int OPC_GAMES_NOTICE_EVENT = 0x49;    // 73
	}
	
	public static class Security {
		public static final int PHONE_NUMBER_ADD = 0x45;  
	}

	/** 공통 헤더 정보 */
	public static class CommonHeader {
		
		/** 서비스 코드 */
		public static final int SERVICE_CODE = 0x34;
		
		/** 전문타입 Define */
		public static class Type {
			public static final int PRTC_TYPE_SYS   = 1;
			public static final int PRTC_TYPE_TRX   = 2;
			public static final int PRTC_TYPE_PUSH  = 3;
			public static final int PRTC_TYPE_SVC  = 4;
		}
		
		/** 명령 타입 구분 */
		public static class CMD {
			/**
			 * The codes are not contiguous: 0x07 is followed by 0x14 (20) and 0x15 (21).
			 */
			public static final int PRTC_CMD_LOGIN        = 0x01;
			public static final int PRTC_CMD_LOGOUT       = 0x02;
			public static final int PRTC_CMD_INIT         = 0x03;
			public static final int PRTC_CMD_ALIVE        = 0x04;
			public static final int PRTC_CMD_ERROR        = 0x05;
			public static final int PRTC_CMD_FILE_DOWN_REQ  = 0x06;
			public static final int PRTC_CMD_FILE_DOWN_RSP  = 0x07;
			public static final int PRTC_CMD_REQUEST        = 0x14;
			public static final int PRTC_CMD_RESPONSE       = 0x15;
		}
		
		/** 명령에 따른 서브타입 */
		public static class SUB_CMD {
			/**
			 * The values run 1 to 4, with the three bulk-transfer markers after SINGLE in start,
			 * continue, end order.
			 */
			public static final int PRTC_SUB_SINGLE     = 0x01;     // 단일전송 (Normal)
			public static final int PRTC_SUB_START      = 0x02;     // 대량전송 (SC)
			public static final int PRTC_SUB_CONTI      = 0x03;     // 대량전송 (CC)
			public static final int PRTC_SUB_END        = 0x04;     // 대량전송 (EC)
		}
	}
}
