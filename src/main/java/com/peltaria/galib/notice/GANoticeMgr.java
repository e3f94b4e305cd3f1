/*
 * Runs a two-stage notice flow for a game. After init, a connect state sends a notice request to
 * the configured server and stores the returned notice data in GANoticeData; the next proc call
 * then swaps in a normal state that loads the banner image and builds the matching notice object.
 * The manager is one shared instance whose currState receives every proc, render, touch, dialog
 * and ended call, and these calls do nothing while no state is set. Each new state's constructor
 * destroys the current one before it is assigned, so only one state is live at a time. init must
 * run before any other call, since the states read the activity, field, game code and BaseData
 * that init stores.
 */
package com.peltaria.galib.notice;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.widget.Toast;

import com.peltaria.galib.graphic.GAImgMgr;
import com.peltaria.galib.network.GACommonHeader;
import com.peltaria.galib.network.GANetworkUtil;
import com.peltaria.galib.network.GAReceivePacketBase;
import com.peltaria.galib.network.GAReceivePacketResponse;
import com.peltaria.galib.network.GASimpleConnection;
import com.peltaria.galib.network.packet.GAReqNoticeData;
import com.peltaria.galib.network.packet.GARevNoticeData;
import com.peltaria.galib.util.GAField;
import com.peltaria.galib.util.GATimer;
import com.peltaria.galib.util.LittleEndianDataInputStream;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Queue;

public class GANoticeMgr
{
	/**
	 * Created lazily by instance() and handed to every caller of instance().
	 */
	private static GANoticeMgr gaNoticeMgr                  = null;
	
	/**
	 * Values returned by getType of ConnectState and NormalState.
	 */
	public  static final int   STATE_CONNECT                = 1;
	public  static final int   STATE_NORMAL                 = 2;
	
	private Activity           activity                     = null;
	private GAField            field                        = null;
	private GATimer            timer                        = null;
	private int                gameCode                     = 0;
	private BaseData           noticeMgrBaseData            = null;	
	private GANoticeData       dataMgr                      = null;
	/**
	 * Copied from GANoticeData when NormalState is built; ImageFileDownloader reads it to form the
	 * server file name, and getNoticeID returns it.
	 */
	private int                noticeID                     = 0;
	private boolean            running                      = true;
	/**
	 * Active state: init sets it to a ConnectState, ConnectState.proc replaces it with a
	 * NormalState, and destroy sets it to null.
	 */
	private StateBase          currState                    = null;
	
	/**
	 * Creates the instance on the first call and returns the same one afterwards; it holds no
	 * configuration until init runs.
	 */
	public static GANoticeMgr instance()
	{
		if(gaNoticeMgr==null) gaNoticeMgr =  new GANoticeMgr();
		return gaNoticeMgr;		
	}
	
	public GATimer getTimer()          { return timer;                             }	
	public GANoticeData getDataMgr()   { return dataMgr;                           }
	/**
	 * Requires init first, because noticeMgrBaseData is null until then.
	 */
	public TakeReward getTakeReward()  { return noticeMgrBaseData.takeRewardObj;   }
	public BaseData getBaseData()      { return noticeMgrBaseData;                 }
	public int getNoticeID()           { return noticeID;                          }
	
	/**
	 * Stores the caller's configuration and makes a fresh timer and data store. It then starts a
	 * ConnectState, whose constructor runs send on the calling thread, so the request is issued
	 * before init returns.
	 */
	public void init(BaseData baseData)
	{
		activity           = baseData.activity;
		field              = baseData.field;
		timer              = new GATimer();
		gameCode           = baseData.gameCode;
		noticeMgrBaseData  = baseData;
				
		dataMgr   = new GANoticeData(this);
		
		// StateBase's constructor destroys any earlier state before this assignment, so calling
		// init again does not leave the old state running.
		currState = new ConnectState();
		
		this.running = true;
	}
	
	/**
	 * Releases the state and its notice, then drops the activity and field references; the timer,
	 * data store and configuration are kept, and a later init starts a new flow.
	 */
	public void destroy()
	{
		if(currState!=null)
		{
			currState.destroy();
			currState = null;
		}
		
		field       = null;
		activity    = null;
	}
	
	public boolean isRunning()         { return  running;   }
	
	/**
	 * Reports false while no state exists; NormalState forwards the question to its notice, and
	 * ConnectState always answers false.
	 */
	public boolean isEnded()
	{
		if(currState!=null) return currState.isEnded();
		return false;
	}
	
	public void showNoticeDialog()
	{
		if(currState!=null) currState.showNoticeDialog();
	}
	
	public Activity getActivity()      { return activity; }
	
	public void proc()
	{
		if(currState!=null) currState.proc();
	}
	
	public void render(Canvas canvas, int basex, int basey)
	{
		if(currState!=null) currState.render(canvas, basex, basey);
	}
	
	public boolean onTouchUp(int x, int y)
	{
		return (currState!=null) ? currState.onTouchUp(x,y) : false;
	}
	
	/**
	 * Configuration the caller fills in before init: server address and port, host activity and
	 * field, game code, optional sender phone number, reward text and the TakeReward callback.
	 * debug selects which image URL directory is used.
	 */
	public static class BaseData
	{
		public String      peltariaServerIP      = null;
		public int         peltariaServerPort    = 0;
		public Activity    activity             = null;
		public GAField     field                = null;
		public String      senderPhoneNumber    = null;
		public int         gameCode             = 0;
		public String      rewardName           = null;
		public String      rewardMeasure        = null;
		public TakeReward  takeRewardObj        = null;
		
		public boolean     debug                = false;	
	}
	
	public abstract class StateBase
	{
		/**
		 * Runs before the subclass body and before the caller assigns the new object to currState,
		 * so the outgoing state is destroyed first and currState is null in between.
		 */
		public StateBase()
		{
			if(currState!=null)
			{
				currState.destroy();
				currState = null;
			}
		}
		
		public abstract int getType();
		public void destroy(){};
		public void proc(){};
		public void render(Canvas canvas, int basex, int basey){};
		public abstract boolean onTouchUp(int x, int y);
		public boolean isEnded() { return false; }
		public void showNoticeDialog(){};
	}
	
	public class ConnectState extends StateBase
	{
		private boolean    connecting   = false;
		
		public int getType() { return STATE_CONNECT; }
		
		/**
		 * Calling run() rather than start() executes the Runnable on the current thread, so send
		 * builds the request and creates the connection before this constructor returns.
		 */
		public ConnectState()
		{
			super();
			connecting = true;
			
			new Thread(new Runnable()
			{
				public void run()
				{
					send(noticeMgrBaseData.senderPhoneNumber);
				}
			}).run();
		}
		
		public void destroy()
		{
			super.destroy();
		}
		
		public void proc()
		{
			super.proc();
			
			// The listener's end() clears connecting on both the success path and the failure
			// path, so the flow always moves on to NormalState, whose constructor destroys this
			// state.
			if(connecting==false)
			{
				currState = new NormalState();
			}
		}
		
		public boolean onTouchUp(int x, int y) { return false; }
		
		/**
		 * Builds the request from the game code and the notice ID the data store already holds,
		 * then passes it, with the server address and the listener, to GASimpleConnection.
		 */
		public void send(String senderPhoneNumber)
		{
			GAReqNoticeData.PacketBaseData packetBaseData = new GAReqNoticeData.PacketBaseData();
			
			packetBaseData.serviceCode = 52;
			packetBaseData.gameID      = gameCode;
			packetBaseData.noticeID    = dataMgr.getNoticeID();
			packetBaseData.osType      = 0;
			
			GAReqNoticeData sendPacket = new GAReqNoticeData(packetBaseData);
			GASimpleConnection.BaseData baseData = new GASimpleConnection.BaseData();
			
			try {
				// If the host name cannot be resolved, the exception is only printed and ip is not
				// assigned here.
				baseData.ip = InetAddress.getByName(noticeMgrBaseData.peltariaServerIP);
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}
			
			baseData.port        = noticeMgrBaseData.peltariaServerPort;		
			baseData.sendPacket  = sendPacket;			
			
			baseData.phoneNumber = senderPhoneNumber;
			// A null sender number is replaced with a fixed string of eleven zeros, so the
			// connection always receives a number.
			if(baseData.phoneNumber==null) baseData.phoneNumber = "00000000000";
			
			baseData.listener = new GASimpleConnection.DoConnected()
			{
				private void end()
				{
					connecting = false;
				}
				
				// True only for packets with opcode 250 (0xFA), the response type that makePacket
				// builds.
				public boolean isRunning(GAReceivePacketBase packet)
				{
					return packet.getOPCode()==250;
				}
				
				// Reads one frame: a length that is read and then ignored, the common header, then
				// an opcode byte that picks the packet class. An unknown opcode throws
				// IOException.
				public GAReceivePacketBase makePacket(LittleEndianDataInputStream in) throws IOException
				{
					@SuppressWarnings("unused")
					int totallen           = in.readUnsignedShort();
					
					GACommonHeader header  = new GACommonHeader();
					header.in(in);
					
					int opCode             = in.readUnsignedByte();
					
					GAReceivePacketBase rPacket = null;
					
					switch(opCode)
					{
						case 0x49: { rPacket = new GARevNoticeData();        ((GARevNoticeData        )rPacket).in(in);       break; }
						case 0xFA: { rPacket = new GAReceivePacketResponse(); ((GAReceivePacketResponse)rPacket).in(in);       break; }
						
						default:
							throw new IOException(String.format( "GASimpleConnection.DoConnect.makePacket : wrong op code, code is %d", opCode ));
					}
					
					return rPacket;
				}
				
				// Drains the queue. Only notice-data packets (0x49) are used, and each stores its
				// payload in the data store according to its notice type; response packets, null
				// entries and unknown notice types are skipped.
				public void onEnd(Queue<GAReceivePacketBase> packetQueue)
				{
					while(packetQueue.isEmpty()==false)
					{
						GAReceivePacketBase rPacket = packetQueue.poll();
						
						if(rPacket!=null)
						{
							int opCode = rPacket.getOPCode();
							
							switch(opCode)
							{
								case 0x49:
								{
									GARevNoticeData rcvPacket = (GARevNoticeData)rPacket;
									
									int noticeType = rcvPacket.getNoticeType();
									
									switch(noticeType)
									{
										case GANoticeDefine.NoticeType.NORMAL:
										{
                                            GANoticeDefine.NormalEventData normalEventData = rcvPacket.getNormalEventData();
											
											dataMgr.setData( normalEventData );
                                            break;
										}
										
										case GANoticeDefine.NoticeType.DOWNLOAD:
										{
											GANoticeDefine.DownloadEventData downloadEventData = rcvPacket.getDownloadEventData();
											
											dataMgr.setData( downloadEventData );
                                            break;
										}
										
										// A clear notice stores only its notice ID.
										case GANoticeDefine.NoticeType.CLEAR:
										{
											int noticeID = rcvPacket.getNoticeID();
											dataMgr.setData( noticeID );									
											break;
										}
									}

									break;
								}
							}
						}
						else
							continue;
					}
					// end() runs after the queue is empty, so NormalState reads the data only once
					// it is complete.
					end();
				}
				
				// No data is stored on failure, but the flow still advances, and NormalState
				// builds from whatever the data store already held.
				public void onFail(int event, String message, Object data)
				{
					end();
				}
			};
			
			new GASimpleConnection(baseData);
		}
	}
	
	public class NormalState extends StateBase
	{
		private Bitmap           bitmapImage  = null;
		private GANoticeBase     currNotice   = null;
		private int              noticeType   = -1;
		
		public int getType(){ return STATE_NORMAL; }
		
		public boolean isEnded()
		{
			if(currNotice!=null) return currNotice.isEnded();
			return false;
		}
		
		public void showNoticeDialog()
		{
			if(currNotice!=null) currNotice.showNoticeDialog();
		}
		
		/**
		 * The notice type and ID are read before start(), which depends on both; noticeID here is
		 * the outer manager's field.
		 */
		public NormalState()
		{
			super();
			
			noticeType  = dataMgr.getNoticeType();
			noticeID    = dataMgr.getNoticeID();
			
			start();
		}
		
		/**
		 * Types 1 and 2 fetch their banner image first. Any other type gets a notice that has
		 * ended already.
		 */
		private void start()
		{
			// The banner file is looked up in the app's files directory, for example
			// /data/data/com.example.game/files/<local name> when the data directory is /data.
			if(noticeType==1 || noticeType==2)
			{
				String localFilename = GANoticeDefine.makeLocalFilename(noticeID);
				String packageName   = activity.getPackageName();
				String path          = Environment.getDataDirectory().getAbsolutePath();
				path                 = String.format("%s/data/%s/files/%s", path, packageName, localFilename);
				
				File file = new File(path);
				
				// downloader.run() is called directly, so the download and the bitmap load finish
				// on this thread before the switch below reads bitmapImage.
				if (file.exists()==false)
				{
					Thread downloader = new Thread(new ImageFileDownloader(packageName, localFilename));
					downloader.run();
				}
				else
					endedDownloadImage(packageName, localFilename);
			}
				
				// bitmapImage is still null here for types other than 1 and 2, or when the
				// download failed, and that null is passed on as the banner.
				switch(noticeType)
				{
					case GANoticeDefine.NoticeType.NORMAL:
					{
						GANoticeDefine.NormalEventData eventData = dataMgr.getNormalEventData();
						eventData.bannerImage = bitmapImage;
						currNotice = new GANoticeNormalEvent(GANoticeMgr.this, field, eventData);
						break;
					}
					
					case GANoticeDefine.NoticeType.DOWNLOAD:
					{
						GANoticeDefine.DownloadEventData eventData = dataMgr.getDownloadEventData();
						eventData.bannerImage = bitmapImage;
						currNotice = new GANoticeDownloadEvent(GANoticeMgr.this, field, eventData);
						break;
					}
					
					// CLEAR lands here, because it is not one of these case labels, together with
					// any unknown type; the result is a notice that reports ended at once.
					default:
						currNotice = new GANoticeNoEvent(GANoticeMgr.this, field, noticeID);
						break;
				}
		}
		
		private void endedDownloadImage(String packageName, String filename)
		{
			// Loads the stored file into bitmapImage, looked up by file name and package.
			bitmapImage = GAImgMgr.makeBitmapWithFile(filename, packageName);
		}
		
		/**
		 * Fetches the server image named from noticeID into the local file, then loads it. On
		 * IOException it shows a short toast and leaves bitmapImage null.
		 */
		private class ImageFileDownloader implements Runnable
		{
			private String  localFilename    = null;
			private String  packageName      = null;
			
			public ImageFileDownloader(String packageName, String localFilename)
			{	
				this.packageName   = packageName;
				this.localFilename = localFilename;
			}
			
			@Override
			public void run()
			{
				String serverFilename = null;
				String strurl         = null;
				
				try
				{
					serverFilename = GANoticeDefine.makeServerFilename(noticeID);
					// The URL is the image directory for the current debug setting, followed by
					// the server file name.
					strurl         = String.format("%s%s",GANoticeDefine.Base.getUrlImageDir(noticeMgrBaseData.debug), serverFilename);
					GANetworkUtil.downloadFileByHttp(activity, strurl, localFilename);
					endedDownloadImage(packageName, localFilename);
				}
				catch ( IOException e )
				{
					Toast.makeText(activity,"exception : downloading file",Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		};
		
		/**
		 * Destroys the notice before the state's own cleanup.
		 */
		public void destroy()
		{
			if(currNotice!=null)
			{
				currNotice.destroy();
				currNotice = null;
			}
			super.destroy();
		}
		
		public void proc()
		{
			super.proc();
			
			if(currNotice!=null) currNotice.proc();
		}
		
		public void render(Canvas canvas, int basex, int basey)
		{
			super.render(canvas, basex, basey);
			
			if(currNotice!=null) currNotice.render(canvas, basex, basey);
		}
		
		public boolean onTouchUp(int x, int y)
		{
			return (currNotice!=null) ? currNotice.onTouchUp(x,y) : false;
		}
	}
}
