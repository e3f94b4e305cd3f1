package com.peltaria.galib.appstore;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.peltaria.galib.util.GAAndroidUtil;

import java.util.List;

/**
 * 앱스토어 관련 매니저 클래스입니다.
 */
public class GAAppStoreMgr 
{
	/** 부모 activity */
	private Activity activity;
	
	/** T Store 클래스 */
	private TStore tStore;

	/** Olleh Store 클래스 */
	private OllehStore ollehStore;

	/** OZ Store 클래스 */
	private OZStore ozStore;
	
	/** Android Market 클래스 */
	private AndroidMarket androidMarket;
	
	/**
	 * 생성자
	 * 
	 * @param activity 부모 activity
	 */
	public GAAppStoreMgr( Activity activity )
	{
		this.activity = activity;

		// These are inner classes that read this manager's activity, so they must be created
		// through this instance. Creating all four here makes getStoreData non-null for types 0 to
		// 3.
		tStore = new TStore();
		ollehStore = new OllehStore();
		ozStore = new OZStore();
		androidMarket = new AndroidMarket();
	}
	
	/** 객체를 삭제합니다. */
	public void destroy()
	{
		
	}

	/**
	 * 상점앱의 데이터 클래스를 리턴합니다.
	 * 
	 * <pre>
	 * T_STORE = 0;
	 * OLLEH_STORE = 1;
	 * OZ_STORE = 2;
	 * ANDROID_MARKET = 3;
	 * </pre>
	 * 
	 * @param storeType 상점 종류
	 * 
	 * @return 상점 앱 데이터 클래스
	 */
	public StoreBase getStoreData( int storeType )
	{
		// 0 is T Store, 1 is Olleh Store, 2 is OZ Store and 3 is Android Market. Any other value
		// returns null.
		switch ( storeType )
		{
		case 0:
			if ( tStore != null )
			{
				return tStore;
			}
			break;
			
		case 1:
			if ( ollehStore != null )
			{
				return ollehStore;
			}
			break;
			
		case 2:
			if ( ozStore != null )
			{
				return ozStore;
			}
			break;
			
		case 3:
			if ( androidMarket != null )
			{
				return androidMarket;
			}
			break;
		}
		
		return null;
	}
	
	/**
	 * 상점앱이 설치되였는지를 리턴합니다.
	 * 
	 * <pre>
	 * T_STORE = 0;
	 * OLLEH_STORE = 1;
	 * OZ_STORE = 2;
	 * ANDROID_MARKET = 3;
	 * </pre>
	 * 
	 * @param storeType 상점 종류
	 * 
	 * @return true:설치되였습니다. false:설치되지 않았습니다.
	 */
	public boolean isInstalledStoreApp( int storeType )
	{
		// An unknown store type reports false.
		switch ( storeType )
		{
		case 0:
			if ( tStore != null )
			{
				return tStore.isInstalledStoreApp();
			}
			break;
			
		case 1:
			if ( ollehStore != null )
			{
				return ollehStore.isInstalledStoreApp();
			}
			break;
			
		case 2:
			if ( ozStore != null )
			{
				return ozStore.isInstalledStoreApp();
			}
			break;
			
		case 3:
			if ( androidMarket != null )
			{
				return androidMarket.isInstalledStoreApp();
			}
			break;
		}
		
		return false;
	}
	
	/**
	 * 상점 앱 클래스입니다. 각 스토어별로 정의해서 사용합니다.
	 */
	public abstract class StoreBase
	{
		/** 운영되는 스토어 */
		public abstract void goStore( String productID );
		
		/** 설치여부를 판정합니다. */
		public abstract boolean isInstalledStoreApp();

	}
	
	/**
	 * T Store 데이터 클래스입니다.
	 */
	public class TStore extends StoreBase
	{
		/** 스토어의 패키지명 */
		public String STOREAPP_PACKAGE_NAME = "com.skt.skaf.A000Z00040";
		
		/** 스토어의 클라스명 */
		public String STOREAPP_CLASS_NAME = "A000Z00040";
		
		/** 스토어의 패키지명 + 클라스명(풀클라스명) */
		public String STOREAPP_FULL_CLASS_NAME = STOREAPP_PACKAGE_NAME + '.' + STOREAPP_CLASS_NAME;

		/** 설치여부를 판정합니다. */
		@Override
		public boolean isInstalledStoreApp()
		{
			return GAAndroidUtil.isInstalledStoreApp( activity, STOREAPP_PACKAGE_NAME );
		}
		
		/**
		 * 스토어앱에서 상품을 보여줍니다.
		 * 
		 * @param productID 상품 아이디
		 */
		@Override
		public void goStore( String productID )
		{
			// activity 호출부분은 이렇게 해야함 
			Intent intent = new Intent();
			
			// SINGLE_TOP reuses the store activity if it is already on top instead of stacking a
			// new copy.
			intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
			// The target is an explicit component. If the store app is missing, startActivity
			// throws ActivityNotFoundException, so check isInstalledStoreApp() first.
			intent.setClassName( STOREAPP_PACKAGE_NAME, STOREAPP_FULL_CLASS_NAME );
			
			// 유니콜렉션만 사용해야함
			intent.setAction("COLLAB_ACTION");
			// 유니콜렉션만 사용해야함
			intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/"+ productID +"/0").getBytes());
			// T스토어 P-ID
			intent.putExtra("com.skt.skaf.COL.REQUESTER", STOREAPP_CLASS_NAME);
			
			// The product URI is sent as bytes in the platform default charset. For example,
			// productID "123" becomes "PRODUCT_VIEW/123/0".
			activity.startActivity( intent );
		}
	}

	/**
	 * Olleh Store 데이터 클래스입니다.
	 */
	public class OllehStore extends StoreBase
	{
		/**
		 * 스토어 아이디
		 * SKT는 N101000~N801000
		 * KT는A001001~
		 * LGT는L000004
		 * Anycall은비워두시면됩니다.
		 */
		public static final String SACHUN_SP_NID = "A001001";

		/** 설치여부를 판정합니다. */
		@Override
		public boolean isInstalledStoreApp()
		{
			return GAAndroidUtil.isInstalledStoreApp( activity, "com.olleh.ollehapp.android" );
		}

		/**
		 * 스토어앱에서 상품을 보여줍니다.
		 * 
		 * @param productID 상품 아이디
		 */
		@Override
		public void goStore( String productID )
		{
			// activity 호출부분은 이렇게 해야함
			// [application]
			// ID전송 소스, 각 이통 스토어별 상세화면 호출 (KT, SKT, AnyCall, LGT)
			// AnyCall삽입곳 
			// SK, LGT 관련 필수 정보는 기재하시기 바랍니다.(SK 제휴 ID발급 필요)
			// [ 상세화면 호출 요청 URL Intent ]
			
			Intent intent = new Intent( android.content.Intent.ACTION_VIEW );
			
			// 1. type 셋팅, CONTENT_TYPE별로 구분된 type 필수입력
			intent.setType( "vnd.kt.olleh.storefront/detail.kt.olleh.storefront" );
			// 2. CONTENT_TYPE 필수입력, 고정값, 변경하면 안됨
			intent.putExtra( "CONTENT_TYPE", "APPLICATION" );
			// 3. P_TYPE 필수입력, 고정값, 변경하면 안됨
			intent.putExtra( "P_TYPE", "c" );
			// 4. P_ID 필수 수정, 변수, 패키지 or 콘텐츠 ID 값 입력 E)"1234", "a1100"
			intent.putExtra( "P_ID", productID );
			// 5. N_ID 필수 수정, 변수, 스토어 구분값 E)KT:"A001001", SKT:"N101000"~"N801000", LGT:"L000004"
			intent.putExtra( "N_ID", SACHUN_SP_NID );
			// 6. IS_ADULT 필수 입력, 고정값, 변경하면 안됨
			// 0=>대리결제E불가, 1=>인증(OLLEH: 본인인증, SKT:실명인증)	
			intent.putExtra( "IS_ADULT", "" );
			// 7. CAT_TYPE 필수입력, 고정값, 변경하면 안됨 
			// 사천성 "GAME", 기타"ETC"
			intent.putExtra( "CAT_TYPE", "GAME" );
			
			// This is an implicit intent matched by MIME type. If no installed app handles it,
			// startActivity throws ActivityNotFoundException.
			activity.startActivity( intent );

		}
	}

	/**
	 * OZ Store 데이터 클래스입니다.
	 */
	public class OZStore extends StoreBase
	{
		/** 이전 버젼의 패키지명 */
		private static final String PRE_PACKAGENAME = "android.lgt.appstore";
		
		/** 신형 버젼의 패키지명 */
		private static final String NEW_PACKAGENAME = "com.lguplus.appstore";
		
		/** 설치안됨 */
		public static final int NOT_INSTALLED = 0;
		
		/** 구형 버젼 */
		public static final int OLD_VERSION_INSTALLED = 1;
		
		/** 신형 버젼 */
		public static final int NEW_VERSION_INSTALLED = 2;
		
		/** marketVersion */
		private int marketVersion = 0;
		
		/**entry point가 activity 인가? false면 broadcast receiver*/
		private boolean _isActivity;

		/** 설치여부를 판정합니다. */
		@Override
		public boolean isInstalledStoreApp()
		{
			// 0 is also NOT_INSTALLED, so a missing store is rescanned on every call. A found
			// version stays cached for this object's life.
			if ( marketVersion == 0 )
			{
				marketVersion = this.getMmarketVersion();
			}
			return (marketVersion != NOT_INSTALLED) ? true : false;
		}
		
		/**
		 * 마켓 버젼을 리턴합니다.
		 * 
		 * @return 마켓 버젼
		 */
		private int getMmarketVersion()
		{
			// Flags 0 lists every installed package without extra details. The scan is linear in
			// the package count.
			List<PackageInfo> appinfo = activity.getPackageManager().getInstalledPackages( 0 );
			int maketVersion = 0;

			// The scan stops at the first match. If both packages are installed, the result
			// depends on the order the list returns.
			for (int i = 0; i < appinfo.size(); i++)
			{
				PackageInfo pi = appinfo.get(i);

				// 이전버젼 경로
				if ( pi.packageName.equals( PRE_PACKAGENAME ) )
				{
					maketVersion = OLD_VERSION_INSTALLED;
					break;
				}
				// 신규버젼 경로
				else if (pi.packageName.equals( NEW_PACKAGENAME ) )
				{
					maketVersion = NEW_VERSION_INSTALLED;
					break;
				}
			}

			return maketVersion;
		}

		/**
		 * 스토어앱에서 상품을 보여줍니다.
		 * 
		 * @param productID 상품 아이디
		 */
		@Override
		public void goStore( String productID )
		{
			if ( marketVersion == 0 )
			{
				marketVersion = this.getMmarketVersion();
			}
			
			if ( marketVersion != NOT_INSTALLED )
			{
				this.goOZStore( productID, marketVersion, 3, false );
			}
		}

		/**
		 * OZ Store를 띄워줍니다.
		 * 
		 * @param productID		상품 아이디
		 * @param marketVersion	마켓 버젼
		 * @param checkValue	checkValue
		 * @param isActivityFinish	액티비티 종료 여부
		 */
		private void goOZStore(String productID, int marketVersion, int checkValue, boolean isActivityFinish)
		{
			Intent intent = null;
			
			// A version other than 1 or 2 leaves intent null, so nothing is started.
			switch (marketVersion)
			{
			case OLD_VERSION_INSTALLED:
				intent = new Intent();
				// The old store is opened by explicit class name, and the product is passed as
				// "payload" in the form "PID=<id>".
				intent.setClassName( PRE_PACKAGENAME,  PRE_PACKAGENAME + ".Store");
				intent.putExtra( "payload", "PID=" + productID );
				break;
				
			case NEW_VERSION_INSTALLED:
				String uriData = "ozstore://STORE/PID=" + productID + "/" + checkValue;
				intent = new Intent( "ozstore.external.linked" );
				intent.setData( Uri.parse( uriData ) );
				break;
			}
			
			if ( intent != null )
			{
				// _isActivity is never assigned, so it stays false and NEW_TASK is always set.
				// setFlags replaces any earlier flags.
				if ( !_isActivity )
				{
					intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
				}

				activity.startActivity( intent );	
			}

			// This runs whether or not an intent was started.
			if ( isActivityFinish )
			{
				activity.finish();
			}
		}
	}
	
	/**
	 * Android Market 데이터 클래스입니다.
	 */
	public class AndroidMarket extends StoreBase
	{
		/** 설치여부를 판정합니다. */
		@Override
		public boolean isInstalledStoreApp()
		{
			// Always reports installed without checking the device, so goStore can still fail when
			// no app handles market URIs.
			return true;
		}
		
		/**
		 * 스토어앱에서 상품을 보여줍니다.
		 * 
		 * @param productID 상품 아이디
		 */
		@Override
		public void goStore( String productID )
		{
			String url = "";
			url += "market://details?id=";
			url += productID;
			Intent intent = new Intent( Intent.ACTION_VIEW );  
			intent.setData( Uri.parse( url ) );
			activity.startActivity( intent );
		}
	}
}
