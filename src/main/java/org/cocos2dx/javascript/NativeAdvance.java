/*
 * Shows a native ad inside the host activity's content frame. init inflates the layout, attaches
 * it hidden, creates the ad object and starts the first load. Each successful load is kept in
 * mTmpAdData; showAd stores the full-screen flag, vertical offset and view name, then render
 * copies mTmpAdData into mINativeAdData, fills the image, logo and text views, binds the click
 * targets and schedules the next load. A click sets isClick, so a later render of the same ad only
 * disables clicking. Subclasses change layoutId, name and needFinishBack in their constructors,
 * which run before any caller can reach init.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.i3game.xqds.nearme.gamecenter.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvance implements INativeAdvanceLoadListener
        {
        public static String TAG = "YT";
        /**
         * Vertical translation in pixels that render applies to the ad container.
         */
        protected int offy ;
        /**
         * Ad currently bound to the view; render compares it by reference with mTmpAdData to
         * detect an ad it has already shown.
         */
        protected INativeAdvanceData mINativeAdData;
        /**
         * Newest ad from onAdSuccess; while it is null, render only schedules another load.
         */
        protected INativeAdvanceData mTmpAdData;
        protected NativeAdvanceAd mNativeAdvanceAd;
        private AQuery mAQuery;
        private Context appContext = null;
        View nativeView ;
        /**
         * In full mode the whole container is a click target and a click hides the view; otherwise
         * a click schedules a re-render.
         */
        protected boolean isFull = false;
        /**
         * Only while this is true does render make the view visible and delayRender re-render.
         */
        protected boolean isShow = false;
        /**
         * Passed to statisticsShowOrClick; an empty name records nothing.
         */
        protected String viewname = "";
        /**
         * Set by the ad's click callback and cleared when a new ad arrives.
         */
        protected boolean isClick = false;
        protected boolean needFinishBack = false;
    NativeAdvanceContainer container ;

    //重写的属性
        protected int layoutId = R.layout.activity_native_advance;
        protected String name = "NativeAdvance";
            protected String nativeId = "YOUR_NATIVE_POS_ID";//id

    /**
     * Order matters: the image loader must be ready before render calls showImage, and loadAd
     * needs the ad object created in initView/initData. The context must be an Activity because
     * initView casts it.
     */
    public void init(Context context){
                appContext = context;
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(appContext));
                initView();
                initData();
                loadAd();
            }

            private void initView(){
                // Inflated with no parent, then added to the activity's content FrameLayout so it
                // overlays the game view.
                nativeView = LayoutInflater.from(appContext).inflate(layoutId, null);
                container = nativeView.findViewById(R.id.native_ad_container);
                mAQuery = new AQuery(nativeView);
                FrameLayout frameLayout=((Activity)appContext).getWindow().getDecorView().findViewById(android.R.id.content);
                frameLayout.addView(nativeView);
                // Closing hides the view, then lets finishCallFun notify the game if this variant
                // asks for it.
                mAQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nativeView.setVisibility(View.GONE);
                        finishCallFun();
                    }
                });
                nativeView.setVisibility(View.GONE);
            }

            private void initData(){
                // No ad is bound on the first init, so the ad object is created here with this
                // class as its load listener.
                if(mINativeAdData == null){
                    mNativeAdvanceAd = new NativeAdvanceAd(appContext, nativeId, this);
                }
            }

            public void loadAd(){
                // Does nothing until initData has created the ad object.
                if(mNativeAdvanceAd!=null){
                    mNativeAdvanceAd.loadAd();
                    Log.e(TAG, "loadAd: " + name);
                }
            }

            /**
             * Clearing isShow also stops a pending delayRender from showing the view again.
             */
            public void hideAd(){
                nativeView.setVisibility(View.GONE);
                 isShow = false;
            }

            public void showAd(boolean full, int y,String viewName){
                isFull = full;
                offy =y;
                isShow = true;
                viewname = viewName;
                render();
            }

            /**
             * Picks one of three cases. With no loaded ad it only retries the load. If the loaded
             * ad is the one already bound and it was clicked, it just disables the click areas;
             * for example, after a click on ad A with no newer load, both fields hold A and
             * isClick is true. Otherwise it binds the new ad.
             */
            protected void render(){
                if(mTmpAdData == null){
                    delayLoadAd();
                    return;
                }
                if(mINativeAdData == mTmpAdData && isClick){
                    mAQuery.id(R.id.touch_ad).clickable(false);
                    container.setClickable(false);
                    return;
                }
                mINativeAdData = mTmpAdData;
                // When isShow is false the views are still filled, but the ad stays hidden until
                // showAd.
                if(isShow) {
                    nativeView.setVisibility(View.VISIBLE);
                    Log.e(TAG, "showAd: " + name);
                }
                // Only the first image of the ad is displayed.
                if(mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                    showImage(mINativeAdData.getImgFiles().get(0).getUrl(), nativeView.findViewById(R.id.img_iv));
                }
                if(mINativeAdData.getLogoFile() != null) {
                    showImage(mINativeAdData.getLogoFile().getUrl(), nativeView.findViewById(R.id.logo_iv));
                }
                mAQuery.id(R.id.title_tv).text(mINativeAdData.getTitle() != null?mINativeAdData.getTitle():"");
                mAQuery.id(R.id.desc_tv).text(mINativeAdData.getDesc() != null?mINativeAdData.getDesc():"");
                mAQuery.id(R.id.click_bn).text(mINativeAdData.getClickBnText() != null?mINativeAdData.getClickBnText():"");
                mAQuery.id(R.id.touch_ad).clickable(true);

                // A new listener is set on every render; onShow passes -1 and onClick passes 1,
                // which statisticsShowOrClick maps to the show and click events.
                mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
                    @Override
                    public void onShow() {
                        Log.e(TAG, "onShow: " + name);
                        statisticsShowOrClick(viewname,-1);
                    }

                    @Override
                    public void onClick() {
                        Log.e(TAG, "onClick: " + name);
                        statisticsShowOrClick(viewname,1);
                        isClick = true;
                        onClickAd();
                    }
                    @Override
                    public void onError(int i, String s) {
                    }
                });

                // The container is a click target only in full mode with a valid ad; the click
                // button and touch area are always added.
                List<View> clickViews = new ArrayList<>();
                if(isFull && mINativeAdData.isAdValid()){
                    clickViews.add(container);
                    container.setClickable(true);
                    mAQuery.id(R.id.close_iv).clickable(true);
                }else{
                    container.setClickable(false);
                    mAQuery.id(R.id.close_iv).clickable(true);
                }
                container.setTranslationY(offy);
                clickViews.add(nativeView.findViewById(R.id.click_bn));
                clickViews.add(nativeView.findViewById(R.id.touch_ad));
                mINativeAdData.bindToView(appContext, container, clickViews);
                // Every render queues another load, so the next showAd may receive a different ad.
                delayLoadAd();
            }

/**
 * An action of 1 or more records a click event, and anything lower records a show event. For
 * example, -1 records a show.
 */
public  void statisticsShowOrClick(String viewName,int action){
    if(viewName.length() > 0){
        String eventName = action >= 1?"Interstitial_Ads_Click":"Interstitial_Ads_Show";
        umengManager.getInstance().statisticsInJava(eventName, "type", viewName, false);
    }
}


            /**
             * Handler() is bound to the looper of the calling thread, and the load runs after 1000
             * ms.
             */
            protected void delayLoadAd(){
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadAd();
                    }
                }, 1 * 1000);
            }

            /**
             * Used only after a click outside full mode; it re-renders after 1000 ms if the ad is
             * still meant to be shown.
             */
            protected void delayRender(){
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(isShow){
                          render();
                        }

                    }
                }, 1 * 1000);
            }

            private void showImage(String url, ImageView iv){
                ImageLoader.getInstance().displayImage(url, iv);
            }

            /**
             * Only the first ad in the list is kept; a null or empty list leaves the previous ad
             * in place. Resetting isClick lets the next render bind the new ad.
             */
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                if (list != null && list.size() > 0) {
                    mTmpAdData = list.get(0);
                    isClick = false;
                    Log.e(TAG, "onAdSuccess: " + name);
                }
            }

            /**
             * A failed load retries through the same 1-second delay.
             */
            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(TAG, "onAdFailed: " + name);
                delayLoadAd();
            }

            /**
             * In full mode a click hides the ad. Otherwise, after 1 s, render either binds a newer
             * ad or, if the same ad is still loaded, only disables clicking.
             */
            protected void onClickAd(){
                if(isFull){
                    nativeView.setVisibility(View.GONE);
                    container.setClickable(false);
                    mAQuery.id(R.id.close_iv).clickable(true);
                    Log.e(TAG, "---------onClickAd: " + name);
                }else{
                    delayRender();
                }
            }

            /**
             * Runs on close; only variants that set needFinishBack notify AppActivity.
             */
            protected void finishCallFun(){
        if(needFinishBack) {
            Log.e(TAG, "finishCallFun");
            AppActivity.showNativeFinish();
        }
            }
        }
