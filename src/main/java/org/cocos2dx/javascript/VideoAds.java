/*
 * Wraps a rewarded video ad for AppActivity. init keeps the context and creates the ad object,
 * showVideo requests a load with a 3-second timeout, onAdSuccess plays the video if it is ready,
 * and each outcome is sent back through sendReward. Result 1 means the reward was earned, and 2
 * covers a load failure, a playback error and a close. A close after onReward also sends 2, so
 * AppActivity can receive 1 and then 2 for one viewing.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class VideoAds extends Activity implements IRewardVideoAdListener {
    private RewardVideoAd mRewardVideoAd = null;//  激励视频广告对象
    private static final String TAG = "VideoAds";
    private Context appContext = null;
    public void init(Context context){
        appContext = context;
        createVideo();
    }

    private void createVideo(){
        Log.e(TAG, "==== 构造激励视频广告对象 ====");
        mRewardVideoAd = new RewardVideoAd(appContext, "YOUR_REWARD_VIDEO_POS_ID", VideoAds.this); //  初始化对象
    }
    /**
     * init must run first, because mRewardVideoAd is null until createVideo has run.
     */
    public void showVideo(){
        Log.e(TAG, "==== 请求加载视频广告 ====");
        RewardVideoAdParams adParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
        // 广告请求接口，参数为builder构建的实例
        mRewardVideoAd.loadAd(adParams);
    }
    /**
     * Waits 200 ms on the calling thread's looper before passing the result to AppActivity;
     * appContext must be an AppActivity for the cast.
     */
    public void sendReward(final int result){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ((AppActivity)appContext).playVideoFinish(result);
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "==== 销毁激励视频广告 ====");
        mRewardVideoAd.destroyAd();//  销毁广告
        super.onDestroy();
    }



    @Override
    public void onAdSuccess() {
        Log.e(TAG, "==== 请求视频广告成功 ====");
        // 广告物料加载成功回调
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();//  显示视频广告
            Log.e(TAG, "==== 播放视频广告 ====");
        }
    }
    @Override
    public void onAdFailed(String msg) {
        Log.e(TAG, "==== 请求广告失败1 ====" + msg);
    }

    @Override
    public void onAdFailed(int errCode, String errMsg) {// 视频广告加载失败
        Log.e(TAG, "==== 请求广告失败2 ====" + "code: " + errCode + "错误描述: " + errMsg);
        Toast.makeText(appContext,"视频广告获取失败，请稍后重试！",Toast.LENGTH_SHORT).show();
        sendReward(2);
    }

    @Override
    public void onReward(Object... args) {
// 发放奖励回调
        Log.e(TAG, "==== 视频播放完成，给奖励 ====");
        sendReward(1);
    }

    @Override
    public void onAdClick(long progress) {
// 广告被点击回调
// progress: 当前视频播放进度，单位毫秒
        Log.e(TAG, "==== 视频广告被点击，当前播放进度 ====" + progress / 1000 + " 秒");
    }

    @Override
    public void onVideoPlayError(String errorMsg) {//视频播放出错回调
        Log.e(TAG, "==== 视频播放错误 ====" + errorMsg);
        sendReward(2);
    }

    @Override
    public void onVideoPlayClose(long progress) {// 视频广告被关闭回调 当前播放进度（milliseconds）
        Log.e(TAG, "==== 视频广告被关闭，当前播放进度 ====" + progress / 1000 + " 秒");
        sendReward(2);
    }

    @Override
    public void onVideoPlayStart() {//视频开始播放

    }

    @Override
    public void onVideoPlayComplete() {

    }

    @Override
    public void onLandingPageOpen() {

    }

    @Override
    public void onLandingPageClose() {

    }
}
