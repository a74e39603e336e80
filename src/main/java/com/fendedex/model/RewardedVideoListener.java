/*
 * Reacts to Chartboost rewarded-video events: each override calls the superclass between debug
 * trace lines, and some add behaviour. Displaying a video calls AppUtils.onAdStart. Completing one
 * calls onAdEnd and grants the reward through onAdReward, while dismissing one calls onAdEnd only.
 * After a complete or a dismiss the next video is cached for the same location, and failCount
 * limits how often a failed load is requested again.
 */
package com.fendedex.model;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class RewardedVideoListener extends ChartboostDelegate {

	/**
	 * Counts load failures since the last complete or dismiss; both of those reset it to 0.
	 */
	private int failCount = 0;
	
	private static final Logger LOG = LoggerFactory.getLogger(RewardedVideoListener.class);
	
	@Override
	public boolean shouldDisplayRewardedVideo(String location) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("shouldDisplayRewardedVideo(String) - start"); //$NON-NLS-1$
		}

		boolean returnboolean = super.shouldDisplayRewardedVideo(location);
		if (LOG.isDebugEnabled()) {
			LOG.debug("shouldDisplayRewardedVideo(String) - end"); //$NON-NLS-1$
		}
		return returnboolean;
	}

	
	@Override
	public void didCacheRewardedVideo(String location) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("didCacheRewardedVideo(String) - start"); //$NON-NLS-1$
		}

		super.didCacheRewardedVideo(location);
		if (LOG.isDebugEnabled()) {
			LOG.debug("didCacheRewardedVideo(String) - end"); //$NON-NLS-1$
		}
		
	}
	
	@Override
	public void didFailToLoadRewardedVideo(String location,
			CBError.CBImpressionError error) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("didFailToLoadRewardedVideo(String, CBImpressionError) - start"); //$NON-NLS-1$
		}
		LOG.debug("chartboost error:{}", error);
		super.didFailToLoadRewardedVideo(location, error);
		failCount++;
		// A failure that brings the count to any value from 1 to 49 triggers another cache
		// request; from the 50th failure on, retries stop until a complete or a dismiss resets the
		// counter.
		if (failCount < 50) {
			Chartboost.cacheRewardedVideo(location);
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("didFailToLoadRewardedVideo(String, CBImpressionError) - end"); //$NON-NLS-1$
		}
		
	}	
	
	

	@Override
	public void didDisplayRewardedVideo(String location) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("didDisplayRewardedVideo(String) - start"); //$NON-NLS-1$
		}
		AppUtils.onAdStart(); //开始广告
		super.didDisplayRewardedVideo(location);
		if (LOG.isDebugEnabled()) {
			LOG.debug("didDisplayRewardedVideo(String) - end"); //$NON-NLS-1$
		}
		
	}


	@Override
	public void didClickRewardedVideo(String location) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("didClickRewardedVideo(String) - start"); //$NON-NLS-1$
		}
		
		super.didClickRewardedVideo(location);
		if (LOG.isDebugEnabled()) {
			LOG.debug("didClickRewardedVideo(String) - end"); //$NON-NLS-1$
		}
		
	}


	@Override
	public void didCompleteRewardedVideo(String location, int reward) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("didCompleteRewardedVideo(String, int) - start"); //$NON-NLS-1$
		}
		AppUtils.onAdEnd();  //结束广告成功
		super.didCompleteRewardedVideo(location, reward);
		// Requests the next video for the same location before the reward is granted.
		Chartboost.cacheRewardedVideo(location);
		AppUtils.onAdReward(reward);
		failCount = 0;
		if (LOG.isDebugEnabled()) {
			LOG.debug("didCompleteRewardedVideo(String, int) - end"); //$NON-NLS-1$
		}
	}


	@Override
	public void didDismissRewardedVideo(String location) {		
		if (LOG.isDebugEnabled()) {
			LOG.debug("didDismissRewardedVideo(String) - start"); //$NON-NLS-1$
		}
		AppUtils.onAdEnd();  //ad结束广告失败
		super.didDismissRewardedVideo(location);
		Chartboost.cacheRewardedVideo(location);
		// The failure count is cleared here too, although no reward is granted.
		failCount = 0;
		if (LOG.isDebugEnabled()) {
			LOG.debug("didDismissRewardedVideo(String) - end"); //$NON-NLS-1$
		}		
	}

	
}
