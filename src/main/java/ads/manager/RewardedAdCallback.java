package ads.manager;

/**
 * 激励广告回调接口
 */
public interface RewardedAdCallback {

	/**
	 * 达到应得奖励，发奖
	 */
	public void onAdRewarded();
	
	/**
	 * 视频播放完毕
	 */
	public void onAdCompleted();
	
	/**
	 * 界面关闭
	 */
	public void onRewardedAdClosed();
}
