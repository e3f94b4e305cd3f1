/*
 * Picks a random reward kind for a reward box from a fixed percent table, and draws a random skill
 * card number. The constructor fills the table, with one row per box type and one column per
 * mission reward kind. It also seeds the single Random that calculation and getRandomItemType
 * share, so a draw from either method advances the same sequence. calculation turns a row into
 * back-to-back RewardData ranges and returns the kind whose range holds a uniform float.
 */
package com.peltaria.game.actionsachun2.rsc;

import com.peltaria.galib.util.GATimer;

import java.util.ArrayList;
import java.util.Random;

public class RscDataReward
{
	//--------------------------------------------
	//	Const
	//--------------------------------------------
	public static final int REWARD_TYPE_BRONZE	= 0;
	public static final int REWARD_TYPE_SILVER	= 1;
	public static final int REWARD_TYPE_GOLD	= 2;
	public static final int REWARD_TYPE_TITLE	= 4;
	/**
	 * Equals the number of rows in rewardRawData, so calculation accepts only box types 0 to 2.
	 */
	public static final int REWARD_TYPE_MAX		= 3;
	
	public static final int REWARD_MISSION_KIND_COOKIE_10	= 0;
	public static final int REWARD_MISSION_KIND_COOKIE_20	= 1;
	public static final int REWARD_MISSION_KIND_COOKIE_30	= 2;
	public static final int REWARD_MISSION_KIND_COOKIE_50	= 3;
	public static final int REWARD_MISSION_KIND_ITEM_1		= 4;
	public static final int REWARD_MISSION_KIND_ITEM_2		= 5;
	public static final int REWARD_MISSION_KIND_ITEM_3		= 6;
	/**
	 * Equals the length of each table row, and calculation returns a column index as the reward
	 * kind.
	 */
	public static final int REWARD_MISSION_KIND_MAX			= 7;
	
	public static final int REWARD_TUTORIAL_KIND_SKIN_TIME_NUMBER_2	= 0;
	public static final int REWARD_TUTORIAL_KIND_SKIN_FEVER_NUMBER_2	= 1;
	public static final int REWARD_TUTORIAL_KIND_SKIN_BG_NUMBER_2		= 2;
	public static final int REWARD_TUTORIAL_KIND_CHARIC_KNIGHT			= 3;
	public static final int REWARD_TUTORIAL_KIND_TITLE					= 4;
	public static final int REWARD_TUTORIAL_KIND_MAX					= 5;
	
	public static final int REWARD_TUTORIAL_SKIN_TIME_IDX	= 1;
	public static final int REWARD_TUTORIAL_SKIN_FEVER_IDX	= 1;
	public static final int REWARD_TUTORIAL_SKIN_BG_IDX		= 1;
	public static final int REWARD_TUTORIAL_CHARIC_IDX		= 1;
	
	//--------------------------------------------
	//	Inner class
	//--------------------------------------------
	public class RewardData
	{
		private int rewardKind;
		/**
		 * Bounds are whole cumulative percents, and calculation multiplies them by 0.01 before
		 * comparing them with the draw.
		 */
		private int valueStart;
		private int valueEnd;
		
		public RewardData(int rewardKind, int valueStart, int valueEnd)
		{
			this.rewardKind	= rewardKind;
			this.valueStart	= valueStart;
			this.valueEnd	= valueEnd;
		}
		
		public int getRewardKind()
		{
			return rewardKind;
		}
		
		public int getValueStart()
		{
			return valueStart;
		}
		
		public int getValueEnd()
		{
			return valueEnd;
		}
	}
	
	//--------------------------------------------
	//	Variable
	//--------------------------------------------
	private int[][] rewardRawData;
	private Random random;
	
	//--------------------------------------------
	//	Init
	//--------------------------------------------
	public RscDataReward()
	{
		// Reward probabilities (percent) per box type, indexed by mission reward kind
		rewardRawData = new int[][] {
			{95,0,0,2,3,0,0},
			{0,90,0,5,5,0,0},
			{0,0,80,10,10,0,0},
		};
		
		// Seeded once here, so two instances given the same seed value would return identical
		// reward sequences.
		random = new Random(GATimer.getSystemAbsoluteTime());
	}
	
	//--------------------------------------------
	//	Method
	//--------------------------------------------
	public int[][] getData()
	{
		// Returns the table itself rather than a copy, so a caller that edits it changes later
		// results of calculation.
		return rewardRawData;
	}
	
	public int calculation(int rewardBoxType)
	{
		ArrayList<RewardData> rewardDatas = new ArrayList<RewardData>();
		
		// A rewardBoxType outside 0 to 2 throws ArrayIndexOutOfBoundsException here.
		int[] datas = rewardRawData[rewardBoxType];
		
		// Kept only if a row's percents sum below 100 and the draw falls past the last range.
		int rewardKind		= 0;
		int startValue		= 0;
		int downLimit		= 0;
		
		// Builds back-to-back percent ranges and skips zero entries. Row 0 gives kind 0 at 0-95,
		// kind 3 at 95-97 and kind 4 at 97-100.
		for(int i = 0; i < datas.length; i++)
		{
			if(datas[i] > 0)
			{
				downLimit = startValue + datas[i];
				rewardDatas.add(new RewardData(i, startValue, downLimit));
				startValue = downLimit;
			}
		}
		
		// nextFloat gives a value from 0 inclusive up to 1 exclusive.
		float data = random.nextFloat();
		
		for(int i = 0; i < rewardDatas.size(); i++)
		{
			float valueStart	= (float)rewardDatas.get(i).getValueStart() * 0.01f;
			float valueEnd		= (float)rewardDatas.get(i).getValueEnd() * 0.01f;
			
			// Both bounds are inclusive, so a draw on a shared edge goes to the earlier range
			// because of the break. With row 1 (kind 1 at 0-90, kind 3 at 90-95, kind 4 at
			// 95-100), a draw of 0.92 returns kind 3.
			if(data >= valueStart && data <= valueEnd)
			{
				rewardKind = rewardDatas.get(i).getRewardKind();
				
				break;
			}
		}
		
		return rewardKind;
	}
	
	/******************************************************************
	 * Skill 카드를 랜덤으로 뽑아준다. ( 41~45 )
	 ******************************************************************/
	public int getRandomItemType()
	{
		int skillCardType = 40;
		
		// nextInt(5) yields 0 to 4, and with the increment below, 0 becomes 41 and 4 becomes 45.
		skillCardType += random.nextInt(5);
		skillCardType++;
		
		return skillCardType;
	}
}
