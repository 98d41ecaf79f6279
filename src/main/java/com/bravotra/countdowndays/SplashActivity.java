/*
 * Shows a splash ad on cold start and on a warm return, then moves on. onResume starts one ad load
 * when the ad SDK is ready and ads are enabled; otherwise it goes straight to finishSplashFlow.
 * Load failures, render failures and the ad's close callback all lead to finishSplashFlow, which
 * runs once thanks to an atomic flag. A warm start just finishes, revealing the activity beneath.
 * A cold start opens onboarding or MainActivity, as OnboardingLaunchGate decides.
 */
package com.bravotra.countdowndays;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.bravotra.countdowndays.common.product.ProServiceInfo;
import com.bravotra.countdowndays.common.utils.UIUtils;
import com.bravotra.countdowndays.ui.onboarding.AndroidOnboardingPreferences;
import com.bravotra.countdowndays.ui.onboarding.OnboardingActivity;
import com.bravotra.countdowndays.ui.onboarding.OnboardingLaunchGate;
import com.bravotra.countdowndays.ui.onboarding.OnboardingPreferences;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 闪屏页（冷启动 / 退到后台再回来）。
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Passed to loadSplashAd as the load timeout.
     */
    private static final int AD_TIME_OUT = 5500;

    /**
     * Set only by startWarmSplash; when it is absent, the launch is treated as a cold start.
     */
    public static final String EXTRA_WARM_START = "extra_warm_start";

    private TTAdNative adNativeLoader = null;

    private CSJSplashAd mSplashAd;
    /**
     * Guards finishSplashFlow so that failure and close callbacks navigate only once between them.
     */
    private final AtomicBoolean callMainAcDone = new AtomicBoolean(false);

    private FrameLayout frameLayout;
    private Context splashContext;
    private boolean warmStart;
    /**
     * Prevents a second load when onResume runs again, for example after returning from another
     * screen.
     */
    private boolean adLoadStarted;


    public static void startWarmSplash(@NonNull Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra(EXTRA_WARM_START, true);
        activity.startActivity(intent);
        // Fades the splash in over the current screen, with no exit animation for the activity
        // underneath.
        activity.overridePendingTransition(R.anim.splash_fade_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        warmStart = getIntent().getBooleanExtra(EXTRA_WARM_START, false);
        // The theme is set before super.onCreate so it applies to the window being created.
        setTheme(R.style.Theme_LoveDay_SplashWarm);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        frameLayout = findViewById(R.id.splash_container_half_size);
        splashContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adLoadStarted) {
            return;
        }
        boolean isSdkReady = TTAdSdk.isSdkReady();
        if (isSdkReady && ProServiceInfo.getInstance().showAd()){
            Log.d(TAG, "onCreate: isSdkReady");
            adNativeLoader = TTAdSdk.getAdManager().createAdNative(this);
            loadSplashAd();
        }else {
            Log.d(TAG, "onCreate: SDK未初始化");
            finishSplashFlow();
        }
    }

    private void loadSplashAd(){
        adLoadStarted = true;
        // Requests full screen width and four fifths of screen height. For example, 1080×2400 px
        // gives an image size of 1080×1920, and the template size is the same area in dp.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        int w = UIUtils.getScreenWidthInPx(this);
        int h = UIUtils.getScreenHeight(this);
        float expressViewHeight = UIUtils.px2dip(this, h) * 4f / 5f;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight) //期望模板广告view的大小。单位dp
                .setImageAcceptedSize(w,(int) (h* 4 / 5.0f)) //期望图片的大小。单位px
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                    //下发mediation层错误回调
                    .setExtraObject("show_adn_load_error_detail", true)
                        .setMediationSplashRequestInfo(new MediationSplashRequestInfo("pangle", "YOUR_PANGLE_SLOT_ID", "YOUR_PANGLE_APP_ID", null) {
                        })
                    .build())
                .build();

        //请求广告，调用开屏广告加载接口
        if (adNativeLoader == null) {
            finishSplashFlow();
            return;
        }

        CSJSplashAd.SplashAdListener splashListener = new SplashAdListener(this);
        adNativeLoader.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                //开屏广告加载成功回调
                Log.e(TAG, "CSJActivity-onSplashLoadSuccess");

                // A null ad is only logged; this callback does not call finishSplashFlow.
                if (csjSplashAd == null) {
                    Log.e(TAG, "CSJActivity-??? ad == null");
                    return;
                }
                mSplashAd = csjSplashAd;
                frameLayout.setVisibility(View.VISIBLE);
                mSplashAd.showSplashView(frameLayout);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e(TAG, "CSJActivity-onSplashLoadFail, errorCode: "+error.getCode()+", errorMsg: "+error.getMsg());
                showToast(error.getMsg());
                finishSplashFlow();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                //开屏广告渲染成功后设置广告监听
                Log.e(TAG, "CSJActivity-onSplashRenderSuccess");
                // The listener carrying the close callback is attached only here, so the close
                // path depends on a successful render.
                mSplashAd.setSplashAdListener(splashListener);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.e(TAG, "CSJActivity-onSplashRenderFail, errorCode: "+csjAdError.getCode()+", errorMsg: "+csjAdError.getMsg());
                showToast(csjAdError.getMsg());
                finishSplashFlow();
            }
        }, AD_TIME_OUT);

    }

    void finishSplashFlow() {
        // compareAndSet turns every call after the first into a no-op, even when the first then
        // returns early because the activity is already finishing.
        if (!callMainAcDone.compareAndSet(false, true)) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        // A warm splash sits on top of the resumed activity, so finishing it returns there without
        // starting anything.
        if (warmStart) {
            finish();
            overridePendingTransition(0, R.anim.splash_fade_out);
            return;
        }
        startActivity(createColdStartDestinationIntent());
        finish();
        overridePendingTransition(0, R.anim.splash_fade_out);
    }

    /**
     * Reads onboarding state from the app's shared preferences. Only the destination "onboarding"
     * leads to OnboardingActivity; any other value leads to MainActivity.
     */
    private Intent createColdStartDestinationIntent() {
        OnboardingPreferences preferences = AndroidOnboardingPreferences.fromSharedPreferences(
                MyApplication.getInstance().getSharedPreferences());
        OnboardingLaunchGate launchGate = new OnboardingLaunchGate(preferences);
        if ("onboarding".equals(launchGate.getColdStartDestination())) {
            return new Intent(this, OnboardingActivity.class);
        }
        return new Intent(this, MainActivity.class);
    }

    private void showToast(String msg) {
    }

    /**
     * Static and holding only a weak reference, so the listener itself never keeps the activity
     * strongly reachable.
     */
    public static class SplashAdListener implements CSJSplashAd.SplashAdListener {
        public WeakReference<Activity> mContextRef;

        public SplashAdListener(Activity context) {
            mContextRef = new WeakReference<>(context);
        }

        private void showToast(Context context, String msg){
            if (context!=null && !TextUtils.isEmpty(msg)){
            }
        }

        private void finishSplashFlow() {
            Activity ctx = mContextRef.get();
            // Does nothing once the activity has been collected, or when it is not a
            // SplashActivity.
            if (ctx instanceof SplashActivity) {
                ((SplashActivity) ctx).finishSplashFlow();
            }
        }

        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            //开屏广告展示后的回调
            Log.d(TAG,"onAdShow");
            showToast(mContextRef.get() ,"开屏广告展示");
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
            //开屏广告点击后的回调
            Log.d(TAG,"onAdClicked");
            showToast(mContextRef.get() ,"开屏广告点击");
        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            // 关闭广告的回调
            Log.d(TAG, "onSplashAdClose closeType: "+closeType);
            if (closeType == 1){
                showToast(mContextRef.get(), "开屏广告点击跳过 ");
            }else if (closeType == 2){
                showToast(mContextRef.get(), "开屏广告点击倒计时结束");
            }else if (closeType == 3){
                showToast(mContextRef.get(), "点击跳转");
            }
            // Every close type ends the splash; the type only selects the message.
            finishSplashFlow();
        }
    }
}
