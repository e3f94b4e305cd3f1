/*
 * Holds one challenge's map ID, goal and reward, along with the challenging and excuted flags and
 * a Random seeded once from the absolute time at construction. setChallengeData only stores the
 * values, and challenging stays false until setChallenge is called. init clears everything,
 * including excuted.
 */
package com.peltaria.game.actionsachun2.mgr;

import com.peltaria.galib.util.GATimer;

import java.util.Random;

public class ChallengeMgr {

	private Random random;
	private boolean challenging = false;
	private int mapID = 0;
	private int goal = 0;
	private int reward = 0;
	private boolean excuted = false;

	public boolean isChallenge() {
		return challenging;
	}

	public int getMapID() {
		return mapID;
	}

	public int getGoal() {
		return goal;
	}

	public int getReward() {
		return reward;
	}

	/**
	 * All calls share one generator, so they continue a single sequence. As with java.util.Random,
	 * n must be positive.
	 */
	public int nextInt(int n) {
		return random.nextInt(n);
	}

	public ChallengeMgr() {
		random = new Random(GATimer.getSystemAbsoluteTime());
	}

	public void init() {
		challenging = false;
		mapID = 0;
		goal = 0;
		reward = 0;
		cleanExcuted();
	}

	public void setChallengeData(int mapID, int goal, int reward) {
		this.mapID = mapID;
		this.goal = goal;
		this.reward = reward;
	}

	public void setChallenge() {
		challenging = true;
	}
	
	public void excute() {
		excuted = true;
	}
	
	public boolean isExcuted() {
		return excuted;
	}
	
	public void cleanExcuted() {
		excuted = false;
	}
}
