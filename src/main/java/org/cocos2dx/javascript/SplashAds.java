/*
 * Launch activity that shows a full-screen splash ad and then opens AppActivity. onCreate starts
 * statistics and drops any launch that is not the task root. It then draws into the display cutout
 * and, on Android 6.0 and later, checks runtime permissions: it either fetches the ad at once or
 * requests them and fetches in onRequestPermissionsResult. Every failure path starts AppActivity
 * and finishes this one. mCanJump pairs the ad's dismissal with the activity's resume, so the
 * switch to AppActivity only happens while this screen is in the foreground.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.i3game.xqds.nearme.gamecenter.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SplashAds extends Activity implements ISplashAdListener {

    private static final String TAG = "SplashAds";
    private static final String APP_TITLE = "象棋大神";
    private static final String APP_DESC = "轻松有趣的游戏";
    /**
     * Fetch timeout in milliseconds passed to SplashAdParams.
     */
    private static final int FETCH_TIME_OUT = 5 * 1000;
    /**
     * Matched in onRequestPermissionsResult to recognise this activity's own request.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    private SplashAd mSplashAd;// 开屏广告实例对象
    /**
     * Filled by checkAndRequestPermissions with only the permissions not yet granted.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>(); // 需要动态申请的权限
    /**
     * Stays false until the first onResume; onPause clears it again.
     */
    private boolean mCanJump = false;// 是否可跳转

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "==== 初始化闪屏广告 ====");
        super.onCreate(savedInstanceState);
        umengManager.getInstance().init(getApplicationContext());
        // A second launch into a task that already runs the app closes at once instead of showing
        // another splash.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        forceFullScreen();
        // Android P支持刘海屏，这里是让app内容绘制到刘海屏区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        setContentView(R.layout.activity_splash);//  设置闪屏广告占位容器布局
        // Android 6.0及以上需要动态申请权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();

        } else {
            fetchSplashAd();
        }
    }

    /**
     * The cutout constant and the immersive flag are read by reflection; if a field is missing or
     * inaccessible, the exception is printed and the window keeps its current settings.
     */
    private void forceFullScreen() {
        // 通过反射设置刘海屏模式和全屏沉浸标志
        WindowManager.LayoutParams params = getWindow().getAttributes();
        try {
            Field field =
                    params.getClass().getField("layoutInDisplayCutoutMode");
            field
                    .setInt(params,
                            params
                                    .getClass()
                                    .getDeclaredField("LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES")
                                    .getInt(null));
            int flags =
                    View.class
                            .getDeclaredField("SYSTEM_UI_FLAG_IMMERSIVE_STICKY")
                            .getInt(null);
            // Immersive sticky is combined with the fullscreen and hide-navigation flags so the
            // bars stay hidden and the layout does not shift when they appear.
            flags =
                    flags
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailed(String msg) {
    }

    /**
     * The SplashAd constructor starts the request and reports through this listener; any exception
     * skips the ad and goes straight to AppActivity.
     */
    private void fetchSplashAd() {
        try{
            SplashAdParams adParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)// 单位ms
                    .setTitle(APP_TITLE)
                    .setDesc(APP_DESC)
                    .build();
            mSplashAd = new SplashAd(this, "YOUR_SPLASH_POS_ID", this, adParams);

        }catch (Exception e){
            Log.e(TAG, "==== 出错跳转应用主页面 ====");
            startActivity(new Intent(SplashAds.this, AppActivity.class));
            SplashAds.this.finish();
        }

    }

    /**
     * Example: if the ad is dismissed while the activity is resumed, mCanJump is already true and
     * AppActivity starts. If it is dismissed while paused, mCanJump is false, so this call only
     * sets it. The next onResume then finds it true and calls next() again, which now starts
     * AppActivity.
     */
    private void next() {
            if (mCanJump) {
                this.startActivity(new Intent(SplashAds.this, AppActivity.class));
                this.finish();
            } else {
                mCanJump = true;
            }
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdShow(String ecpm) {
        Log.e(TAG, "==== onAdShow ====");
        umengManager.getInstance().statisticsInJava("Splash_Ads_Normal", "splashAd", "开屏显示", true);
    }


    @Override
    public void onAdFailed(int code, String msg) {// 加载广告失败回调
        Log.e(TAG, "==== 加载广告失败,跳转应用主页面 ====" + code + " " + msg);
        startActivity(new Intent(SplashAds.this, AppActivity.class));
        SplashAds.this.finish();
        umengManager.getInstance().statisticsInJava("Splash_Ads_Abnormal", "splashAd", "开屏错误", true);
    }

    @Override
    public void onAdClick() {//点击回调
        Log.e(TAG, "==== 点击开屏 ====");
        umengManager.getInstance().statisticsInJava("Splash_Ads_Click", "splashAd", "开屏点击", true);
    }

    @Override
    public void onAdDismissed() {//广告关闭回调
        Log.e(TAG, "==== 广告播放完毕或者用户点击跳过 ====");
        next();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume mCanJump is still false, so this only arms it for the ad's
        // dismissal.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Prevents a dismissal that arrives in the background from starting AppActivity until the
        // user returns.
        mCanJump = false;
    }

    @Override
    protected void onDestroy() {
        // The ad object exists only if fetchSplashAd ran and its constructor succeeded.
        if (mSplashAd != null) {
            mSplashAd.destroyAd();//  销毁广告
        }
        super.onDestroy();
    }

    @Override//监听系统按键，关闭默认点击事件
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed, so the default key handling cannot close the
        // splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /********************************************** 动态权限相关 **********************************************/

    private void checkAndRequestPermissions() {
        // 判断是否需要动态申请已授权 'READ_PHONE_STATE'权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // READ_PHONE_STATE is only requested below Android Q, matching hasNecessaryPMSGranted.
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        // 判断是否需要动态申请'外部存储权限'
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 判断是否需要动态申请位置权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // With nothing missing the ad is fetched now; otherwise the fetch waits for the permission
        // result.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            ActivityCompat.requestPermissions(this, mNeedRequestPMSList.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE: {
                // Only READ_PHONE_STATE decides this; refused storage or location permissions
                // still lead to the fetch.
                if (hasNecessaryPMSGranted()) {//必需权限通过
                    // The ad manager is initialized with debug enabled before the splash is
                    // fetched.
                    InitParams params = new InitParams.Builder().setDebug(true).build();

                    MobAdManager.getInstance().init(this, "YOUR_APP_ID", params);
                    fetchSplashAd();
                } else {
                    // Without the required permission the splash is skipped and the main activity
                    // opens.
                    startActivity(new Intent(SplashAds.this, AppActivity.class));
                    SplashAds.this.finish();
                }
                break;
            }
        }
    }

    // 判断'读取手机状态权限'是否通过授权
    private boolean hasNecessaryPMSGranted() {
        // android Q以上的用户不需要'READ_PHONE_STATE'权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }

        // android Q以下的用户必须保证'读取手机状态权限'通过授权
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }
}
