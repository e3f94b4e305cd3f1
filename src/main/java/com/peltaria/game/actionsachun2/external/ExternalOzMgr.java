package com.peltaria.game.actionsachun2.external;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.activity.ActStoreOz;
import com.peltaria.game.actionsachun2.ad.ADMgrBase;
import com.peltaria.game.actionsachun2.ad.ADMobMgr;
import com.peltaria.game.actionsachun2.purchase.PurchaseMgrBase;
import com.peltaria.game.actionsachun2.purchase.PurchaseOzMgr;

import java.util.List;

public class ExternalOzMgr extends ExternalMgrBase {
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 정의
	////////////////////////////////////////////////////////////////////////////////////////////////////
	public static final int NOT_INSTALLED = 0;
	public static final int OLD_VERSION_INSTALLED = 1;
	public static final int NEW_VERSION_INSTALLED = 2;
	/**
	 * Compared exactly against each installed package name during the scan.
	 */
	private static final String PRE_PACKAGENAME = "android.lgt.appstore";
	private static final String NEW_PACKAGENAME = "com.lguplus.appstore";
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 변수
	////////////////////////////////////////////////////////////////////////////////////////////////////
	private ActStoreOz ozAct;
	private PurchaseOzMgr purchaseOzMgr;

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 생성자
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public ExternalOzMgr(ActStoreOz act) {
        super(act);
        ozAct = act;
    }
        
	/**
	 * Nothing in this class assigns it, so it keeps Java's default of false. As a result,
	 * goOZAppStore always adds FLAG_ACTIVITY_NEW_TASK.
	 */
	private boolean _isActivity;

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 아이디
	////////////////////////////////////////////////////////////////////////////////////////////////////
	public static final class AID {	
		/**
		 * getAID returns the same ID for DEFAULT and for any other type, because every case falls
		 * through to the default branch.
		 */
		public static final int DEFAULT = 0;
		public static String getAID(int type) {
			switch (type) {
			case 0:
			default:				
				return "Q02010140033";
			}
		}
		
		/**
		 * Used by executeGoActionSachunSP. getActionSearch2AID is used by executeGoActionSearch2.
		 */
		public static String getActionSachun1AID() {
			return "Q02010055912";
		}
		
		public static String getActionSearch2AID() {
			return "Q02010133280";
		}
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 파괴
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public void destroy() {
    	ozAct = null;
        super.destroy();
    }

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 구매 관리자 생성
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public PurchaseMgrBase makePurchaseMgr() {
    	purchaseOzMgr = new PurchaseOzMgr(ozAct);
    	return purchaseOzMgr;
    }
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 광고관리자 생성
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public ADMgrBase makeADMgr(GameMgr gameMgr) {
    	// This build uses an ADMob ad manager. The Google and Olleh managers use TADMgr.
    	return new ADMobMgr(ozAct, gameMgr);
    }
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 액션사춘SP 이동
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public void executeGoActionSachunSP() {
    	// Store presence is checked on every link. The 3 becomes the trailing segment of the
    	// new-store URI, and false leaves the activity running.
    	int marketVersion = marketVersionCheck();  
    	goOZAppStore(AID.getActionSachun1AID(), marketVersion, 3, false);	   	
    }

    public String getActionSachunSPPackageName() {
        // Returns the same package name as the Olleh manager.
        return "com.peltaria.game.actionsachunspkt";
    }

    // 액션서치2 이동
    public void executeGoActionSearch2() {
    	int marketVersion = marketVersionCheck();  
    	goOZAppStore(AID.getActionSearch2AID(), marketVersion, 3, false);	   	
    }
    
	// 액션사춘2 이동
    public void executeGoActionSachun2() {
    	int marketVersion = marketVersionCheck();  
    	goOZAppStore(AID.getAID(0), marketVersion, 3, false);	   	
    }
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 오즈스토어 버전채크
	////////////////////////////////////////////////////////////////////////////////////////////////////
	private int marketVersionCheck() {
        int maketVersion = 0;
	    // Flags of 0 list every installed package with no extra package details.
	    List<PackageInfo> appinfo = ozAct.getPackageManager().getInstalledPackages(0);
        PackageInfo pi = null;

	    // Stops at the first package that matches either store, so if both stores are installed,
	    // whichever comes first in the list wins. An empty list, or a list with no match, leaves
	    // NOT_INSTALLED (0).
	    for ( int i=0; i<appinfo.size(); i++ ) {
	    	pi = appinfo.get(i); 
	    	if (pi.packageName.equals(PRE_PACKAGENAME) == true) {
	    		// 구버전 있음
	    		maketVersion = OLD_VERSION_INSTALLED;
	    		break;
	    	} 
	    	else if (pi.packageName.equals(NEW_PACKAGENAME) == true) {
	    		// 최신버전 있음
	    		maketVersion = NEW_VERSION_INSTALLED;
	    		break;
	    	} else {
	    		// 오즈스토어 없음
	    		maketVersion = NOT_INSTALLED;
	    	}
		}

	    return maketVersion;
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 오즈스토어 이동
	////////////////////////////////////////////////////////////////////////////////////////////////////
	private void goOZAppStore(String pid, int marketVersion, int checkValue, boolean isActivityFinish) {
    	Intent intent = null;
    	switch (marketVersion)
    	{
     	// Targets the old store's Store activity explicitly and passes the product as a "PID="
     	// payload extra.
     	case OLD_VERSION_INSTALLED:
     		intent = new Intent();
     		intent.setClassName(PRE_PACKAGENAME, PRE_PACKAGENAME + ".Store");  
     		intent.putExtra("payload", "PID=" + pid);
     		break;

     	case NEW_VERSION_INSTALLED: 
     		String uriData = "ozstore://STORE/PID=" + pid + "/" + checkValue;
     		intent = new Intent("ozstore.external.linked");
     		intent.setData(Uri.parse(uriData));
     		break;
     	// No intent is built, so nothing is launched and the caller gets no signal.
     	case NOT_INSTALLED:
     	default:
     		break;
     	}

     	if (intent != null) {
     		if(!_isActivity)			// Activity 가 아닌경우 Intent.FLAG_ACTIVITY_NEW_TASK 를 셋팅한다.
     			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     		ozAct.startActivity(intent);
     	}
     			
     	// Runs even when no intent was started. Every caller shown here passes false.
     	if(isActivityFinish)
     		ozAct.finish();			// 종료
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 게임필드 생성
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public GAField makeGameField() {
        // A fixed 480x800 field at the origin.
        return new GAField(0, 0, 480, 800);
    }
    
    // 인터넷 타입
    public int networkMobileType() {
        // Fixed code 10, matching the Google manager.
        return 10;
    }
    	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 전화번호 암호화(넣기)
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public String securityEncoderPhoneNumber() {
        // Returned unchanged. The matching decoder applies no transformation.
        return GameMgr.instance().getTelephonyMgr().getPhoneNumber();
    }

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 전화번호 암호화 채제(씀)
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public String securityDecoderPhoneNumber(byte[] value, int len) {
        // Decodes the first len bytes with the platform default charset. len must not exceed
        // value.length.
        return new String(value, 0, len);
    }
}
