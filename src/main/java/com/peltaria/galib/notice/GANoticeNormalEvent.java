/*
 * Shows a normal event notice: a banner whose field area, when touched, opens the event link and
 * grants the reward. It also offers a popup whose display is throttled by a view count kept in the
 * manager's data store. The host's TakeReward callback is invoked only while the data store's
 * taken flag is unset, and the flag is set right after the grant.
 */
package com.peltaria.galib.notice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.peltaria.galib.util.GAField;

public class GANoticeNormalEvent extends GANoticeBase
{
	private GANoticeDefine.NormalEventData eventData  = null;
	private boolean                        showDialog = false;
	
	public GANoticeNormalEvent(GANoticeMgr noticeMgr, GAField field, GANoticeDefine.NormalEventData eventData)
	{
		super(noticeMgr, field);
		this.eventData = eventData;
		bannerImage    = this.eventData.bannerImage;
	}
	
	public void destroy()
	{
		eventData  = null;		
		super.destroy();
	}
	
	@Override
	public boolean onTouchUp(int x, int y)
	{
		boolean touchFlag = false;
		
		// Touches are ignored once the notice has ended or when no field is set; a hit inside the
		// field is consumed even when there is no link.
		if( !ended && field != null)
		{
			if( field.isIn( x, y ) )
			{
				String strLink = eventData.urlLink;
				if( strLink != null )
				{
					goLink(strLink);
					takeReward();
				}
				
				touchFlag = true;
			}
		}
		
		return touchFlag;
	}
	
	public void showNoticeDialog()
	{
		// The flag limits each notice object to one count update and one popup check.
		if(showDialog==false)
		{
			showDialog = true;
			openDialog();
		}
	}
	
	private void openDialog()
	{
		int count     = eventData.count;
		int frequency = eventData.frequency;
		int max       = eventData.max;
		// Example: count 4, frequency 2, max 4 gives viewCount 3, so count becomes 5 and, since 4
		// % 2 is 0, the popup shows; count 5 gives count 6 and no popup. frequency must be
		// nonzero, because this division runs before any check.
		int viewCount = count / frequency + 1;
		
		// A first view only records count 1 and shows nothing.
		if (count <= 0)
		{
			noticeMgr.getDataMgr().setCountData( 1 );
		}
		else if (viewCount < max)
		{
			noticeMgr.getDataMgr().setCountData( count+1 );

			if( ( count % frequency ) == 0 )
			{
				showNoticePopup();
			}
		}
	}
	
	private void showNoticePopup()
	{
		// The reward is the single integer argument to popupContent, which serves as the format
		// string.
		int    cookie       = (int)(eventData.reward * 1.0f);
		String popupString  = eventData.popupContent;
		String content      = String.format( popupString, cookie );
		
		new AlertDialog.Builder(noticeMgr.getActivity())
		.setTitle("알림")
		.setMessage(content)
		.setNegativeButton("취소", null)
		.setPositiveButton("확인", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				String strLink = eventData.urlLink;
				if( strLink != null )
				{
					goLink(strLink);
					takeReward();
				}
			}
		})
		.show();
	}
	
	private void takeReward()
	{
		int reward = eventData.reward;
		
		// Nothing happens for a zero or negative reward.
		if (reward > 0)
		{
			GANoticeData dataMgr = noticeMgr.getDataMgr();
			
		    if( dataMgr.isTakedReward() == false )
		    {
		    	TakeReward takeRewardObj = noticeMgr.getTakeReward();
		    	takeRewardObj.takeReward(reward);
		    	dataMgr.setTakeReward( true );
				// Kind 1 follows a fresh grant; kind 2 follows a reward that was already taken.
				setTakedRewarDialog( 1, reward );
		    }
		    else
		    	setTakedRewarDialog( 2, reward );
		}
	}
	
	/**
	 * Opens the link with a view intent, which Android routes to an app that can handle the URI.
	 */
	private void goLink(String strLink)
	{
		Uri url = Uri.parse(strLink);
		Intent web = new Intent(Intent.ACTION_VIEW, url);
		noticeMgr.getActivity().startActivity(web);
	}
}
