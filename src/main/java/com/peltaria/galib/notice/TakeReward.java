/*
 * Host callback that credits the reward amount a notice grants.
 */
package com.peltaria.galib.notice;

public interface TakeReward
{
	void takeReward(int reward);
}
