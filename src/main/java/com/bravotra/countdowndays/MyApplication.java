/*
 * Application subclass that records when the app was first opened, registers the foreground
 * tracker, and exposes a shared preferences file and a startup-ready flag. onCreate runs only this
 * light setup. init is kept separate and runs the analytics and ad SDK setup, catching and
 * printing any exception. getDaysSinceFirstOpen turns the stored first-open time into a count of
 * calendar days.
 */
package com.bravotra.countdowndays;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.bravotra.countdowndays.sdk.csj.TTAdManagerHolder;
import com.bravotra.countdowndays.sdk.um.UMClass;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private volatile  static MyApplication instance = null;

    static {
        /**
         * 设置默认的夜间模式
         *（1）MODE_NIGHT_NO 选取日间图片
         *（2）MODE_NIGHT_YES 选取夜间图片
         *（3）MODE_NIGHT_FOLLOW_SYSTEM 跟随系统
         *（4）MODE_NIGHT_AUTO_TIME 根据当前时间自动切换
         */
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static MyApplication getInstance(){
        return instance;
    }

    private SharedPreferences appSP;
    private volatile boolean startupReady = false;
    private static final String KEY_FIRST_OPEN_TIME = "first_open_time";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        getSharedPreferences();
        recordFirstOpenTimeIfNeeded();
        Foreground.init(this);
        UMClass.preInit(this);
    }

    /**
     * Lazily opens the private "userdata" file once and reuses it. This overload sits beside the
     * framework's two-argument getSharedPreferences, which it calls.
     */
    public SharedPreferences getSharedPreferences(){
        if(appSP==null){
            appSP = this.getSharedPreferences("userdata", MODE_PRIVATE);
        }
        return appSP;
    }

    public void init(){
        try {
            UMClass.init(this);
            UMClass.setPageCollectionAUTO();
            TTAdManagerHolder.init(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isStartupReady() {
        return startupReady;
    }

    public void markStartupReady() {
        startupReady = true;
    }

    public String getSpPersonalType(){
        SharedPreferences preferences = getSharedPreferences();
        // Returns "1" when no value has been stored.
        return preferences.getString("personal_set", "1");
    }

    /** 首次启动时在SharedPreferences中记录首次打开时间*/
    private void recordFirstOpenTimeIfNeeded() {
        SharedPreferences preferences = getSharedPreferences();
        // Only the first launch writes the value, so later launches keep the original time.
        if (!preferences.contains(KEY_FIRST_OPEN_TIME)) {
            preferences.edit()
                    .putLong(KEY_FIRST_OPEN_TIME, System.currentTimeMillis())
                    .apply();
        }
    }

    /** 使用的第几天（首次打开当天为 0）*/
    public int getDaysSinceFirstOpen() {
        long firstOpenMs = getSharedPreferences().getLong(KEY_FIRST_OPEN_TIME, 0L);
        // A missing or zero time gives day 0.
        if (firstOpenMs <= 0) {
            return 0;
        }
        java.util.Calendar firstDay = java.util.Calendar.getInstance();
        firstDay.setTimeInMillis(firstOpenMs);
        truncateToDay(firstDay);

        java.util.Calendar today = java.util.Calendar.getInstance();
        truncateToDay(today);

        // Both ends are truncated to local midnight. First opened at 23:50 and checked at 00:10
        // the next day gives 1. The gap is rounded, since a daylight-saving change between the
        // two midnights makes it an hour short of or over whole days.
        long diffMs = today.getTimeInMillis() - firstDay.getTimeInMillis();
        return (int) Math.round((double) diffMs / java.util.concurrent.TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Clears the time of day in the calendar's own time zone, leaving local midnight of the same
     * date.
     */
    private static void truncateToDay(java.util.Calendar cal) {
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
    }

}
