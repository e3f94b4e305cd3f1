package com.peltaria.galib.io;

import android.app.Activity;

import com.peltaria.galib.util.GAByteBuffer;
import com.peltaria.galib.util.GAByteBufferReader;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 파일과 관련된 기능 클래스. 데이터 저장 및 읽기를 도와줌.
 */
public class GASaveFile {
	/** 바이트버퍼 기본사이즈 지정값 */
	public static final int DEFAULT_BUFF_SIZE = 4080;	// 4K - 16Byte Header
	/**
	 * The header is the 12 skipped bytes plus the 4-byte version int that ready() writes: 12 + 4 =
	 * 16.
	 */
	public static final int HEADER_SIZE = 16;
	/**
	 * loadData() skips the same 12 bytes, so the first value read back is the version.
	 */
	public static final int SKIP_BYTES  = 12;
	
	public int getVersion() { return version; }
	
	/**
	 * 생성자. 기본 저장용량은 별도로 설정하지 않음.
	 * 
	 * @param filename 파일명
	 * @param version 데이터 버전
	 * @param activity 호출 액티비티
	 */
	public GASaveFile(String filename, int version, Activity activity) {
		this(filename, version, activity, DEFAULT_BUFF_SIZE);
	}
	
	/**
	 * 생성자. 데이터 버전정보과 기본 저장용량 지정 가능함. 
	 * 
	 * @param filename 파일명
	 * @param version 데이터 버전
	 * @param activity 호출 액티비티
	 * @param buffSize 기본 저장용량
	 */
	public GASaveFile(String filename, int version, Activity activity, int buffSize) {

		this.version = version;
		// A negative size falls back to the default, and 16 header bytes are added either way,
		// e.g. 4080 + 16 = 4096.
		if (buffSize < 0) {
			defaultBuffSize = DEFAULT_BUFF_SIZE + HEADER_SIZE;
		} else {
			defaultBuffSize = buffSize + HEADER_SIZE;
		}
		
		this.activity = activity;
		this.filename = filename;
	}
	
	/**
	 * 기본 버퍼용량만큼의 ByteBuffer를 생성함. 
	 * Save 모드가 아닐시는 수행할 필요가 없음. 
	 */
	public void ready() {
		// This must run before any write call, and again after every commit(), because commit()
		// drops the buffer.
		byteBuff = new GAByteBuffer(defaultBuffSize);
		byteBuff.skip(SKIP_BYTES);
		byteBuff.writeInt(version);
	}
	
	/**
	 * 정해진 버전정보와 파일명으로 데이터를 파일로 기록함. 
	 * Save 모드가 아닐시는 수행할 필요가 없음.
	 */
	public void commit() {
		try {
			if (byteBuff != null && byteBuff.toBytes() != null) {
				// Written beside the old file first, so that a failed write leaves the last save
				// in place; the rename then replaces it in one step.
				String tempName = filename + ".tmp";
				FileOutputStream fos = activity.openFileOutput(tempName, 0);
				try {
					fos.write(byteBuff.toBytes());
				} finally {
					fos.close();
				}
				if (!activity.getFileStreamPath(tempName).renameTo(activity.getFileStreamPath(filename)))
					throw new IOException("GASaveFile.commit : rename failed");
			} else {
				// Committing without ready() leaves no file at all.
				activity.deleteFile(filename);
			}
			byteBuff = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 파일에서 데이터를 읽어 앞 12바이트를 건너뛴 리더를 반환함.
	 * 읽기에 실패하면 null을 반환함.
	 */
	public GAByteBufferReader loadData() {
		GAByteBufferReader reader = null;
		try {
			FileInputStream fis = activity.openFileInput(filename);
			try {
				// Only a single read of at most defaultBuffSize bytes is made, and any part of the
				// buffer it does not fill stays zero.
				byte[] buff = new byte[defaultBuffSize];
				fis.read(buff);
				reader = new GAByteBufferReader(buff);
				reader.skip(SKIP_BYTES);
			} finally {
				fis.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			reader = null;
		}
		return reader;
	}
	
	/**
	 * ByteBuffer에 boolean값을 기록함.
	 * 
	 * @param b 기록값
	 */
	public void writeBoolean(boolean b) {
		byteBuff.writeBoolean(b);
	}

	/**
	 * ByteBuffer에 byte값을 기록함.
	 * 
	 * @param b 기록값
	 */
	public void writeByte(int b) {
		byteBuff.writeByte(b);
	}

	/**
	 * ByteBuffer에 short값을 기록함.
	 * 
	 * @param s 기록값
	 */
	public void writeShort(int s) {
		byteBuff.writeShort(s);
	}

	/**
	 * ByteBuffer에 char값을 기록함.
	 * 
	 * @param c 기록값
	 */
	public void writeChar(int c) {
		byteBuff.writeChar(c);
	}

	/**
	 * ByteBuffer에 int 필드 크기의 정수를 기록함.
	 * 
	 * @param i 기록값
	 */
	public void writeInt(int i) {
		byteBuff.writeInt(i);
	}

	/**
	 * ByteBuffer에 long 필드 크기의 정수를 기록함.
	 * 
	 * @param l 기록값
	 */
	public void writeLong(long l) {
		byteBuff.writeLong(l);
	}

	/**
	 * ByteBuffer에 float값을 기록함.
	 * 
	 * @param f 기록값
	 */
	public void writeFloat(float f) {
		byteBuff.writeFloat(f);
	}

	/**
	 * ByteBuffer에 double값을 기록함.
	 * 
	 * @param d 기록값
	 */
	public void writeDouble(double d) {
		byteBuff.writeDouble(d);
	}

	/**
	 * ByteBuffer에 String 값을 기록함.
	 * 
	 * @param s 기록값
	 */
	public void writeString(String s) {
		byteBuff.writeChars(s);
	}	

	protected int version;
	protected int defaultBuffSize;
	
	protected String filename;
	
	protected GAByteBuffer byteBuff;
	
	protected Activity activity;
	
	protected int position;
}
