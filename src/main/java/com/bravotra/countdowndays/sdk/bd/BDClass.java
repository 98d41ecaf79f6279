/*
 * Sets up the conversion-reporting SDK with logging lifecycle callbacks and custom device-ID
 * callbacks, forwards sign-up and purchase events to its report helper, and keeps an OAID and an
 * IMEI in static fields. The OAID callback is a lambda that reads the static OAID whenever the SDK
 * calls it, so the value last passed to plushOAID is what the SDK receives, whether it was set
 * before or after init. setIMEI reads the IMEI in a background job and stores it on the main
 * thread. getIMEI and isNeedSaveIMEI read only that stored value.
 */
package com.bravotra.countdowndays.sdk.bd;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.bravotra.countdowndays.common.JobExecutor;
import com.bravotra.countdowndays.common.product.ProServiceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BDClass {
    private static final String TAG = "BDClass";
    /**
     * Starts empty and changes only in plushOAID, which skips null, so it is never null.
     */
    private static String OAID = "";
    /**
     * Assigned only from a non-null job result in setIMEI, so like OAID it is never null.
     */
    private static String IMEI = "";

    // 初始化转化上报SDK
    public static void init(Activity activity) {
        BDConvertConfig config = new BDConvertConfig();
        // Launch events are sent automatically, SDK logging is off, and play-session tracking and
        // OAID collection are on.
        config.setAutoSendLaunchEvent(true);
        config.setEnableLog(false);
        config.setPlaySessionEnable(true);
        config.setEnableOAID(true);
        // Each callback logs its outcome, and all but onInitSuccess also put the reason, request
        // id and error message into a JSON object. A JSONException from put is rethrown unchecked.
        config.setLifecycleCallback(new BDConvertLifecycleCallback() {
            @Override
            public void onInitFailure(int retryCount, Throwable throwable) {
                Log.e(TAG, "onInitFailure: " + retryCount, throwable);
                JSONObject eventMap = new JSONObject();
                try {
                    eventMap.put("reason", retryCount);
                    // A null throwable is recorded as an empty message rather than dereferenced.
                    eventMap.put("error_msg", throwable != null ? throwable.getMessage() : "");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onInitSuccess() {
                Log.d(TAG, "onInitSuccess");


            }

            @Override
            public void onEventSendSuccess(String eventCategory, String cvId) {
                Log.d(TAG, "onEventSendSuccess: " + eventCategory + "-" + cvId);
                JSONObject eventMap = new JSONObject();
                try {
                    eventMap.put("event_name", eventCategory);
                    eventMap.put("request_id", cvId);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onEventSendFailure(String eventCategory, int statusCode, String cvId, Throwable throwable) {
                Log.e(TAG, "onEventSendFailure: " + eventCategory + "-" + statusCode + " " + cvId, throwable);
                JSONObject eventMap = new JSONObject();

                try {
                    eventMap.put("event_name", eventCategory);
                    eventMap.put("reason", statusCode);
                    eventMap.put("request_id", cvId);
                    eventMap.put("error_msg", throwable != null ? throwable.getMessage() : "");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onOtherError(int reason, Throwable throwable) {
                Log.e(TAG, "onOtherError: " + reason, throwable);
                JSONObject eventMap = new JSONObject();
                try {
                    eventMap.put("reason", reason);
                    eventMap.put("error_msg", throwable != null ? throwable.getMessage() : "");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }

        });

        // The SDK receives the channel id and the stored OAID joined by an underscore. For
        // example, channel "c1" with OAID "abc" gives "c1_abc", and before plushOAID runs it gives
        // "c1_".
        config.setCustomOaidCallback(() -> ProServiceInfo.getInstance().getChannelId() + "_" + OAID);
        config.setCustomAndroidIDCallback(() -> ProServiceInfo.getInstance().getM_id());
        // The config is handed over here, so both callbacks must be set before this call.
        BDConvert.INSTANCE.init(activity, config, activity);

    }

    //注册事件
    public static void regist(String way) {
        // A single sign-up reports both a register event and a login event, with the same method
        // name and a success flag of true.
        ConvertReportHelper.onEventRegister(way, true);
        ConvertReportHelper.onLoginEvent(way, true);
    }

    //支付事件
    public static void purchase(String contentType, String contentName, String contentID, int contentNum, String paymentChannel, String currencyType, String price) {
        // The currency argument is always "¥", and the price string is parsed and rounded to whole
        // units, so "9.99" reports 10 and "12.5" reports 13. A non-numeric price throws
        // NumberFormatException.
        ConvertReportHelper.onEventPurchase(contentType, contentName, contentID, contentNum, paymentChannel, "¥", true, Math.round(Float.parseFloat(price)));
    }

    /**
     * Null keeps the previous value, so the OAID callback never sees null.
     */
    public static void plushOAID(String realOAID) {
        if (realOAID != null) {
            OAID = realOAID;
        }
    }

    /**
     * 获取OAID
     */
    public static String getOAID() {
        return OAID == null ? "" : OAID;
    }

    /******************************************************* IMEI *************************************************************/
    /**
     * 设置IMEI
     */
    public static void setIMEI(Context context) {
        // Permission is checked on the calling thread before the job starts, and the job then uses
        // that captured result.
        boolean isGetPermission = checkPhoneStatePermission(context);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        JobExecutor.getInstance().execute(new JobExecutor.Task<String>() {
            @Override
            public String run() {
                String id = null;
                // Reads only on Android 9 (API 28) and below, and only with READ_PHONE_STATE
                // granted, so on newer releases id stays null. APIs 26 to 28 use getImei, and
                // older ones use getDeviceId.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && isGetPermission) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        id = telephonyManager.getImei();
                    } else {
                        id = telephonyManager.getDeviceId();
                    }
                }
                return id;

            }

            @Override
            public void onMainThread(String result) {
                Log.d(TAG, "onMainThread: 设置一次result" + result);
                // A null result leaves any earlier IMEI in place, so a failed read never clears a
                // stored one.
                if (result != null) {
                    IMEI = result;
                }

            }
        });
    }

    //IMEI权限查询
    public static boolean checkPhoneStatePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }


    //获取IMEI
    public static String getIMEI() {
        //只限制安卓9及以下
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && IMEI != null) {
            // On Android 10 and above this returns an empty string even if an IMEI was stored.
            return IMEI;
        }
        return "";
    }

    //是否需要保存IMEI
    public static boolean isNeedSaveIMEI() {
        // True while nothing has been stored. That holds on Android 10 and above, where setIMEI
        // always gets null.
        if (IMEI == null || IMEI.isEmpty()) {
            return true;
        } else {
            return false;
        }

    }
}
