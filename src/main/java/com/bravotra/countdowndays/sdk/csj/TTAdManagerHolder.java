/*
 * Wraps the ad SDK's process-wide setup in static state. init() builds the config once and calls
 * TTAdSdk.init; the config holds the app id, enables mediation, sets the privacy controller and
 * channel segment, and adds a personal_ads_type data entry from MyApplication. start() then starts
 * the SDK and reports readiness to an OnSdkStartListener. get() returns the TTAdManager that the
 * banner and full-screen ad classes use to create TTAdNative, and updateData() pushes a new
 * personal_ads_type value after setup. init must come before start, because start does nothing
 * while sInit is false.
 */
package com.bravotra.countdowndays.sdk.csj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bravotra.countdowndays.MyApplication;
import com.bravotra.countdowndays.SplashActivity;
import com.bravotra.countdowndays.common.product.ProServiceInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class TTAdManagerHolder {
    private final static String TAG = "TTAdManagerHolder";
    /**
     * Set after TTAdSdk.init returns and never reset, so any later init call is only logged.
     */
    private static boolean sInit;
    /**
     * True once a start has been requested; only the fail callback clears it.
     */
    private static boolean sStart;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(final Context context) {
        doInit(context);
    }

    private static void doInit(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
            Log.d(TAG, "doInit: 初始化成功");
        } else {
            Log.d(TAG, "doInit: 您已经初始化过了");
        }
    }

    /**
     *
     * @param context  上下文
     * @param listener 监听启动成功
     */
    public static void start(Context context,final OnSdkStartListener listener){
        if (!sInit) {
            Log.d(TAG, "doInit: 还没初始化SDK，请先进行初始化");
            return;
        }
        // There are three cases: started and ready calls the listener at once; started but not yet
        // ready returns without calling it, so only the first caller's listener hears the
        // callback; not started goes on to start the SDK.
        if (sStart && TTAdSdk.isSdkReady()) {
            listener.onSdkStartSuccess(context);
            return;
        }else if (sStart){
            return;
        }
        // On failure sStart is cleared so a later start() call retries, but the listener is not
        // called.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "success: " + TTAdSdk.isSdkReady());
                listener.onSdkStartSuccess(context);
            }

            @Override
            public void fail(int code, String msg) {
                sStart = false;
                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
            }
        });
        // Marks the start as requested, so repeated calls while the SDK is starting do not start
        // it twice.
        sStart = true;
    }

    /**
     * context must be an Activity, otherwise the cast throws ClassCastException after
     * SplashActivity has already been launched.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context, SplashActivity.class));
        ((Activity)context).finish();
    }

    public interface OnSdkStartListener {
        // sdk启动成功
        void onSdkStartSuccess(Context context);
    }

    private static TTAdConfig buildConfig(Context context) {
        // The personal ads type is read once, at init time; later changes go through updateData.
        String spPersonalType = MyApplication.getInstance().getSpPersonalType();

        // The data string is the same one-entry array that getData builds with JSONArray, written
        // here by string concatenation.
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName("LoveDays倒数日")
                .debug(true)
                .useMediation(true)
                .customController(getTTCustomController())
                .data("[{\"name\":\"personal_ads_type\",\"value\":\"" + spPersonalType + "\"}]")
                .setMediationConfig(new MediationConfig.Builder().setMediationConfigUserInfoForSegment(getUserInfoForSegment()).build())
                .build();
    }

    private static MediationConfigUserInfoForSegment getUserInfoForSegment() {
        MediationConfigUserInfoForSegment mediationConfigUserInfoForSegment = new MediationConfigUserInfoForSegment();
        // Passes the channel id from ProServiceInfo so that mediation can segment users by
        // channel.
        mediationConfigUserInfoForSegment.setChannel(ProServiceInfo.getInstance().getChannelId());
        return mediationConfigUserInfoForSegment;
    }

    /**
     * 重写隐私信息限制，决定SDK获取对应权限信息，以此达到选择性接入
     */
    private static TTCustomController getTTCustomController(){
        // Every override except the two Android ID ones defers to the default behaviour of
        // TTCustomController.
        return new TTCustomController(){

            /**
             * 是否允许sdk主动上报Mac地址，沿用默认设置
             */
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }
            /**
             * 返回MacAddress，沿用默认设置
             */
            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }
            /**
             * 返回固定的android id
             */
            @Override
            public String getAndroidId() {
                return "e83a4b1e80c5r3d3";
            }

            @Override
            public boolean isCanUseAndroidId() {
                // Allows the SDK to use Android ID, which it gets from getAndroidId above.
                return true;
            }

            /**
             * 是否允许sdk写外部存储，沿用默认设置
             */
            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            /**
             * oaid信息
             */
            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }


            /**
             * 聚合隐私配置
             */
            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                // Both privacy settings defer to the defaults of MediationPrivacyConfig.
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }
        };
    }

    /**
     * Reads the asset line by line, joins the lines without separators and parses the result as
     * JSON. A missing file or invalid JSON is logged and gives null.
     */
    private static JSONObject loadLocalConfig(Context context) {
        try (InputStream is = context.getAssets().open("site_config_5836985.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return new JSONObject(sb.toString());
        } catch (Exception e) {
            Log.w(TAG, "loadLocalConfig failed", e);
            return null;
        }
    }

    /**
     * The new config carries only the data entry. For example, updateData("x") sends
     * [{"name":"personal_ads_type","value":"x"}].
     */
    public static void updateData(String type) {
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(getData(type)).build());
    }

    private static String getData(String personalType) {
        JSONArray dataArray = new JSONArray();
        try {
            JSONObject personalTypeEntry = new JSONObject();
            personalTypeEntry.put("name", "personal_ads_type");
            personalTypeEntry.put("value", personalType);
            dataArray.put(personalTypeEntry);
            return dataArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null only when building the entry throws.
        return null;
    }
}
