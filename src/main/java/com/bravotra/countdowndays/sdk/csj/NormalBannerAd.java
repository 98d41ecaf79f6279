/*
 * Shows one express banner ad inside a RelativeLayout supplied by the caller. show() either starts
 * a load through the native factory from TTAdManagerHolder or re-attaches a view that was already
 * rendered. The load callback binds listeners and calls render(), and onRenderSuccess puts the
 * rendered view into the container and keeps it in adView. When the user picks a dislike reason,
 * dismissedByUser is set, and every later show() call on this object returns at once; destroy()
 * releases the ad and drops the container.
 */
package com.bravotra.countdowndays.sdk.csj;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bravotra.countdowndays.common.utils.UtilLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class NormalBannerAd {
    private static final String TAG = "NormalAd";
    private final String bannerID;
    /**
     * Held weakly so this object does not keep the activity reachable; getCurrentActivity() yields
     * null once the activity is collected.
     */
    private WeakReference<Activity> currentActivityWeakRef;
    public Activity getCurrentActivity(){
        return (currentActivityWeakRef != null) ? currentActivityWeakRef.get() : null;
    }
    private RelativeLayout adContainerView;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    /**
     * The rendered banner view, set only in onRenderSuccess and cleared by releaseCurrentAd. While
     * it is non-null, show() re-attaches it instead of loading again.
     */
    private View adView;
    /**
     * Size of the latest show() request in dp; destroy() resets both values to 0.
     */
    private float lastWidthDp;
    private float lastHeightDp;
    /**
     * Set only by handleDislikeDismissed and never reset, so a dismissal lasts for the lifetime of
     * this object.
     */
    private boolean dismissedByUser;

    public NormalBannerAd(Activity activity, RelativeLayout container, String codeId) {
        currentActivityWeakRef = new WeakReference<>(activity);
        adContainerView = container;
        bannerID = codeId;
    }

    /**
     * widthDp and heightDp become the express accepted size of the request, so a call such as
     * show(320, 50) asks for a 320x50 dp banner.
     */
    public void show(float widthDp, float heightDp) {
        if (dismissedByUser) {
            // 用户已关闭广告，避免重新展示
            return;
        }
        lastWidthDp = widthDp;
        lastHeightDp = heightDp;
        // adView stays null until a render succeeds, so each show() call before then creates a new
        // TTAdNative and sends another request.
        if (adView == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(getCurrentActivity());
            if (null != mTTAdNative) {
                // 加载广告
                loadExpressAd(widthDp, heightDp);
            }
        } else {
            // 如果已有广告视图且父容器为空，则重新添加
            try {
                // The view is added back only to an empty container, so a banner that is still
                // attached is not added a second time.
                if (adContainerView != null && adContainerView.getChildCount() == 0) {
                    adContainerView.addView(adView);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadExpressAd(float width, float height) {
        try {
            if (adContainerView != null) {
                // Clearing the container first keeps the previous banner from showing while the
                // new request runs.
                adContainerView.removeAllViews();
            }
            //创建广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(bannerID)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setExtraObject("show_adn_load_error_detail",true)
                            .build())
                    .build();
            //请求广告，调用Banner模板广告请求
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // 清空容器，避免旧错误视图残留
                    try {
                        if (adContainerView != null) {
                            adContainerView.removeAllViews();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "normal AD 广告请求回调 onError: 请求失败，code = " + code + " ; message = " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty result changes nothing, and the container stays empty
                    // because it was cleared before the request.
                    if (ads == null || ads.size() == 0){
                      return;
                    }
                    // Only the first ad is used, matching setAdCount(1). Listeners are bound
                    // before render() so that the render callbacks reach them. The ad of an earlier
                    // load is released first, and the new one takes its place once rendered.
                    if (mTTAd != null) {
                        mTTAd.destroy();
                    }
                    mTTAd = ads.get(0);
                    bindAdListener(mTTAd);
                    mTTAd.render();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The interaction listener is bound first, then the dislike callback, inside the same try
     * block, so an exception while setting the first also skips the second.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        try {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                        public void onAdClicked(View view, int type) {
                            Log.d(TAG, "onAdClicked: ");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Log.d(TAG, "onAdShow: ");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Log.d(TAG, "onRenderFail: code=" + code + ", msg=" + msg);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // The callback may pass a null view, so the ad's own express view is
                            // used as a fallback.
                            View targetView = view != null ? view : ad.getExpressAdView();
                            Log.d(TAG, "onRenderSuccess: callbackView=" + view + ", expressAdView=" + ad.getExpressAdView() + ", size=" + width + "x" + height);
                            if (targetView == null) {
                                Log.w(TAG, "onRenderSuccess: banner view is null");
                                return;
                            }
                            // adView is set before the view is attached, so a later show()
                            // re-attaches this view even if attaching here throws.
                            adView = targetView;
                            try {
                                if (adContainerView != null) {
                                    // Removing all children first leaves exactly one banner in the
                                    // container, which is what the childCount check in show()
                                    // relies on.
                                    adContainerView.removeAllViews();
                                    adContainerView.addView(targetView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            bindDislike(ad);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindDislike(TTNativeExpressAd ad) {
        try {
            // The dislike dialog is tied to the current activity. Only onSelected hides the ad;
            // onCancel leaves it in place.
            ad.setDislikeCallback(getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    UtilLog.debug(TAG, "onShow");
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    UtilLog.debug(TAG, "onSelected");
                    handleDislikeDismissed();
                }

                @Override
                public void onCancel() {
                    UtilLog.debug(TAG, "onCancel");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is set first so no show() call can reload the ad; then the view is detached, and
     * then the SDK ad is destroyed.
     */
    private void handleDislikeDismissed() {
        dismissedByUser = true;
        clearContainer();
        releaseCurrentAd();
    }

    private void clearContainer() {
        try {
            if (adContainerView != null) {
                adContainerView.removeAllViews();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys the SDK ad and forgets the rendered view, so the next show() that gets past the
     * dismissal check loads from scratch.
     */
    private void releaseCurrentAd() {
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        adView = null;
    }

    public void destroy() {
        releaseCurrentAd();
        // With the container set to null, a render that completes later keeps the view in adView
        // but adds it nowhere, and a later show() skips all container work. dismissedByUser is
        // left unchanged.
        adContainerView = null;
        mTTAdNative = null;
        lastWidthDp = 0;
        lastHeightDp = 0;
    }
}
