package com.peltaria.galib.network;

import android.os.Handler;

import com.peltaria.galib.util.GATimer;
import com.peltaria.galib.util.LittleEndianDataInputStream;
import com.peltaria.galib.util.LittleEndianOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 개별 네트워크 통신에 대한 기능. 
 * 소켓연결 및 패킷 송수신을 관할함.
 * 
 */
public class GASimpleConnection implements Runnable {
	
	/** 연결 데이터 */
	private BaseData baseData;
	
	/** 리스너 실패 콜백을 생성 스레드에서 호출하기 위해 필요 */
	private final Handler handler = new Handler();
	
	/** 연결소켓 */
	private Socket socket;	
	
	/** 입력스트림 */
	private InputStream input;	
	
	/** 출력스트림 */
	private OutputStream output;	
	
	/** 수신시작 시간 */
	private long receiveStartTime;	
	
	/** 수신바이트 */
	private byte[] buff = new byte[GANetworkDefine.PACKET_MAX_SIZE];	 
	
	/** buff 앞에 남아 있는, 아직 다 오지 않은 프레임의 바이트 수 */
	private int buffLen;
	
	/** 접속/수신 시간 측정용 타이머 */
	private GATimer timer = new GATimer();	 
	
	/** 응답전문들을 공간 저장함 */
	private Queue<GAReceivePacketBase> receiveQueue = new LinkedList<GAReceivePacketBase>();
	
	/** 에러값 타입 임시 기억 */
	private int failType;
	
	/** 에러값 메세지 임시 기억 */
	private String failMsg;
	
	/** 에러 부가값 임시 기억 */
	private Object failExt;

	/**
	 * The worker thread starts at once, so baseData must be complete before construction.
	 * Construct on a thread with a Looper, since the Handler field binds to it and onFail is
	 * posted there.
	 */
	public GASimpleConnection(BaseData baseData) {
		init(baseData);
	}
	
	/**
	 * 연결데이터 만들기 
	 * 
	 * 연결데이터 초기화 및 쓰래드 처리를 시작함 
	 * 
	 * @param data - 기본 연결 데이터 정보값들
	 */
	private void init(BaseData data) {
		
		baseData = data;
		
		Thread thread = new Thread(this);
		thread.start();
	}
	
	/**
	 * 서버에 접속
	 * 
	 * @throws IOException - 소켓 생성 또는 접속 중 오류 발생시, 접속제한 시간 안에 연결되지 않을 경우
	 */
	private void connect() throws IOException {
		// connect returns once connected, or throws when the 5-second limit passes.
		socket = new Socket();
		socket.setReceiveBufferSize(8192);		// 버퍼 8k 
		socket.connect(new InetSocketAddress(baseData.ip, baseData.port), (int) GANetworkDefine.CONNECT_LIMIT_TIME);
		
		input = socket.getInputStream();
		output = socket.getOutputStream();
	}

	/**
	 * 접속/초기화
	 * 
	 * 보통 접속하자마자 나가는 패킷임 
	 * 
	 */
	private void initSession(int type) throws IOException {
		GAInitSessionPacket initPacket = new GAInitSessionPacket(type, baseData.phoneNumber);
		sendPacket(initPacket);
	}
	
	/**
	 * 응답 대기 
	 * 
	 * @throws IOException 
	 * @throws TimeOverException 
	 * @throws InterruptedException 
	 */
	private void waitPacket() throws IOException, TimeOverException, InterruptedException {
		
		// This is set once per call and not reset when data arrives, so the 15 seconds bound the
		// whole wait, polled every 500 ms.
		receiveStartTime = timer.getCurrentTime();
		
		boolean catchRunning = true;
		
		while (catchRunning) {
			if (socket.isConnected()) {
				if (0 < input.available()) {	
					// A read goes after the bytes kept from the last one, so that a frame split
					// over reads is parsed whole.
					int buffSize = input.read(buff, buffLen, buff.length - buffLen);	// 수신바이트 읽기
					if (0 < buffSize) {
						catchRunning = catchPacket(buffLen + buffSize);
					} else {
						throw new IOException("GASimpleConnection.receive : buffer error !!!");
					}
				} else {
					if (timer.getCurrentTime() - receiveStartTime < GANetworkDefine.RECEIVE_LIMIT_TIME) {
						Thread.sleep(500);
					} else {
						throw new TimeOverException("GASimpleConnection.receive : receive time over !!!");
					}
				}
			} else {
				throw new IOException("GASimpleConnection.receive : socket is disconnected !!!");
			}
		}
		
	}

	/**
	 * 지정 값 바이트인자만큼 이용해서 바이트단위로 버퍼에 기억된 데이터를 가로채기 
	 *  
	 * 각각 데이터 바이트를 내부에서 특정한 패킷 바이트객체로 변환함 
	 * 
	 * 가로채기 성공시 패킷 객체 큐에 집어 넣음 
	 * 
	 * @param buffSize - 수신바이트 크기
	 * @return 수신 계속 여부
	 */
	private boolean catchPacket(int buffSize) throws IOException, TimeOverException {
		int tempBuffSize = buffSize;
		boolean running = true;
		ByteArrayInputStream bais = new ByteArrayInputStream(buff, 0, tempBuffSize);
		LittleEndianDataInputStream is = new LittleEndianDataInputStream(bais);
		
		// makePacket must consume at least one byte per call, or this loop never ends. The result
		// follows the last non-null packet and stays true if there is none. A frame whose size
		// (its first u16) says that it has not fully arrived is kept for the next read.
		while (0 < is.available()) {
			bais.mark(0);
			if (is.available() < 2 || is.available() < is.readUnsignedShort()) {
				bais.reset();
				break;
			}
			bais.reset();
			GAReceivePacketBase rPacket = baseData.listener.makePacket(is);
			if (rPacket != null) {
				running = baseData.listener.isRunning(rPacket);
				receiveQueue.offer(rPacket);
			}
		}
		
		buffLen = is.available();
		System.arraycopy(buff, tempBuffSize - buffLen, buff, 0, buffLen);
		return running;
	}
	
	/**
	 * 실패 기억 데이터 설정 
	 * 
	 * @param type - 실패타입
	 * @param msg - 실패문자열 
	 * @param param - 실패 부가값
	 */
	private void fail(int type, String msg, Object param) {
		if (baseData.listener != null) {
			failType = type;
			failMsg = msg;
			failExt = param;
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					baseData.listener.onFail(failType, failMsg, failExt);
				}
			});
		}
	}
	
	
	@Override
	public void run() {
		// The steps run in a fixed order: connect, init session, request, wait. Any exception
		// reaches onFail with type -1, and onEnd always runs here on the worker thread, even after
		// a failure.
		try {
			connect();
		
			initSession(baseData.type);
			
			sendPacket(baseData.sendPacket);
			
			waitPacket();
			
		} catch (Exception e) {
			fail(-1, e.getMessage(), null);
			
			e.printStackTrace();
		} finally {
			baseData.listener.onEnd(receiveQueue);
			
			try {
				input.close();
				output.close();
				socket.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public class TimeOverException extends Exception {
		
		private static final long serialVersionUID = -3096313919506695765L;

		public TimeOverException(String message) {
			super(message);
		}
	}
	/**
	 *  주요 접속정보 구조
	 */
	public static class BaseData {
		public InetAddress ip = null;
		public int port = 0;
		public int type = GANetworkDefine.MobileType.MBTY_WIN32;
		public GASendPacketGame sendPacket = null;
		public String phoneNumber = null;
		public DoConnected listener = null;
	}

	/**
	 * 커넥션 리스너
	 */
	public static interface DoConnected {

		/**
		 * This may return null to drop the bytes it read, but it must advance the stream.
		 */
		GAReceivePacketBase makePacket(LittleEndianDataInputStream is) throws IOException;

		/**
		 * Returning false stops the wait once the current chunk is fully parsed.
		 */
		boolean isRunning(GAReceivePacketBase rPacket);

		void onEnd(Queue<GAReceivePacketBase> receiveQueue);

		void onFail(int type, String msg, Object param);
	}
	

	/**
	 * 전문패킷 보내기. 
	 * 
	 * @param sPacket - 보낼 패킷.
	 * @throws IOException 
	 */
	private void sendPacket(GASendPakcetBase sPacket) throws IOException {
        ByteArrayOutputStream outdata = new ByteArrayOutputStream();
        LittleEndianOutputStream out = new LittleEndianOutputStream(outdata);
        sPacket.out(out);
        byte[] datas = outdata.toByteArray();
        
        LittleEndianOutputStream os = new LittleEndianOutputStream(output);
        os.write(datas);
	}
}
