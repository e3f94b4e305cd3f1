/*
 * External services for the Olleh store build. It creates PurchaseOllehMgr and a TADMgr ad manager
 * on the store activity. It opens store detail pages for related games through ACTION_VIEW intents
 * that carry a store MIME type and product extras. Phone numbers are stored by adding 69 to each
 * character and read back by subtracting 69. It also reports network type 25 and a surtax flag of
 * true.
 */
package com.peltaria.game.actionsachun2.external;

import android.content.Intent;

import com.peltaria.galib.util.GAField;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.activity.ActStoreOlleh;
import com.peltaria.game.actionsachun2.ad.ADMgrBase;
import com.peltaria.game.actionsachun2.ad.TADMgr;
import com.peltaria.game.actionsachun2.purchase.PurchaseMgrBase;
import com.peltaria.game.actionsachun2.purchase.PurchaseOllehMgr;

public class ExternalOllehMgr extends ExternalMgrBase {
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 정의
	////////////////////////////////////////////////////////////////////////////////////////////////////
	public static final String SEARCH2_PID = "51200008012300";
	public static final String SEARCH2_NID = "A001001";
	
	public static final String SACHUN_SP_PID = "51200007336828";
	public static final String SACHUN_SP_NID = "A001001";
		
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 변수
	////////////////////////////////////////////////////////////////////////////////////////////////////
	private ActStoreOlleh ollehAct;
	/**
	 * Set by makePurchaseMgr and replaced on each call.
	 */
	private PurchaseOllehMgr purchaseOllehMgr;

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 생성자
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public ExternalOllehMgr(ActStoreOlleh act) {
        super(act);
        // Kept as the store activity type so that the purchase and ad managers and the store
        // intents can use it. destroy clears it.
        ollehAct = act;
    }

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 파괴
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public void destroy() {
    	ollehAct = null;
        super.destroy();
    }
        
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 전화번호 암호화(넣기)
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public String securityEncoderPhoneNumber() {
		// Stays null, and is returned as null, when the telephony manager has no phone number.
		String result = null;
		String phoneNumber = GameMgr.instance().getTelephonyMgr().getPhoneNumber();
		if (null != phoneNumber) {
			// A fixed 256-byte buffer. A phone number longer than 256 characters would throw
			// ArrayIndexOutOfBoundsException in the loop.
			byte[] buff = new byte[256];
			int size = phoneNumber.length();
			for (int i=0; i<size; i++) {
				// Adds 69 to each character and truncates the result to a byte. For example, '0'
				// (48) becomes 117 and '9' (57) becomes 126, so every digit stays in printable
				// ASCII.
				buff[i] = (byte)(phoneNumber.charAt(i) + 69);
			}
			// Only the first size bytes are decoded with the default charset, so the result has
			// one character per input character.
			result = new String(buff, 0, size);			
		}
		return result;
    }
        
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 전화번호 암호화 채제(씀)
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public String securityDecoderPhoneNumber(byte[] value, int len) {
		// Same 256-byte limit: len must be at most 256 and at most value.length.
		byte[] buff = new byte[256];
		for (int i=0; i<len; i++) {
			// Reverses the encoder. For example, 117 minus 69 gives 48, which is '0' again.
			buff[i] = (byte)(value[i] - 69);
		}
		return new String(buff, 0, len);
    }
        
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 광고관리자 생성
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public ADMgrBase makeADMgr(GameMgr gameMgr) {
        return new TADMgr(ollehAct, gameMgr);
    }
    
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 구매 관리자 생성
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public PurchaseMgrBase makePurchaseMgr() {
    	purchaseOllehMgr = new PurchaseOllehMgr(ollehAct);
    	return purchaseOllehMgr;
    }
    
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 게임필드 생성
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public GAField makeGameField() {
        return new GAField(0, 0, 480, 800);
    }
    
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// 액션사춘SP 이동
	////////////////////////////////////////////////////////////////////////////////////////////////////
    public void executeGoActionSachunSP() {
        // An ACTION_VIEW intent with only a MIME type and no data URI. The extras select the
        // store's detail page for the given product.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.setType("vnd.kt.olleh.storefront/detail.kt.olleh.storefront");
		intent.putExtra("CONTENT_TYPE", "APPLICATION");
		intent.putExtra("P_TYPE", "c");
		intent.putExtra("P_ID", SACHUN_SP_PID);
		intent.putExtra("N_ID", SACHUN_SP_NID);
		intent.putExtra("IS_ADULT", "");
		intent.putExtra("CAT_TYPE", "GAME");
	    // Launched from the store activity, which is null after destroy.
	    ollehAct.startActivity(intent);
    }

    public String getActionSachunSPPackageName() {
        return "com.peltaria.game.actionsachunspkt";
    }

    // 액션서치2 이동
    public void executeGoActionSearch2() {
		// Builds the same extras as the SP link, differing only in the P_ID and N_ID constants.
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.setType("vnd.kt.olleh.storefront/detail.kt.olleh.storefront");
      		intent.putExtra("CONTENT_TYPE", "APPLICATION");
      		intent.putExtra("P_TYPE", "c");
      		intent.putExtra("P_ID", SEARCH2_PID);
      		intent.putExtra("N_ID", SEARCH2_NID);
      		intent.putExtra("IS_ADULT", "");
      		intent.putExtra("CAT_TYPE", "GAME");
      		ollehAct.startActivity(intent);
    }

	// 액션사춘2 이동
    public void executeGoActionSachun2() {
    	Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
    	intent.setType("vnd.kt.olleh.storefront/detail.kt.olleh.storefront");
    	intent.putExtra("CONTENT_TYPE", "APPLICATION");
    	intent.putExtra("P_TYPE", "c");
    	// This link uses an inline product ID. It starts from GameMgr's game activity rather than
    	// ollehAct, so it does not depend on this manager's stored activity.
    	intent.putExtra("P_ID", "51200008868369");
     	intent.putExtra("N_ID", "A001001");
    	intent.putExtra("IS_ADULT", "");
    	intent.putExtra("CAT_TYPE", "GAME");
    	GameMgr.instance().getGameAct().startActivity(intent);
    }

    // 인터넷 타입
    public int networkMobileType() {
        // Fixed code 25 for this store. The Google and Oz managers return 10.
        return 25;
    }
 
    /**
     * Fixed true for this store. The Google and Oz managers do not define isSurtax.
     */
    public boolean isSurtax() {
    	return true;
    }
}
