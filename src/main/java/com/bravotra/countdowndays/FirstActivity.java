package com.bravotra.countdowndays;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bravotra.countdowndays.databinding.ActivityFirstBinding;
import com.bravotra.countdowndays.databinding.DialogFirstStartLayoutBinding;
import com.bravotra.countdowndays.sdk.bd.BDClass;
import com.bravotra.countdowndays.sdk.csj.TTAdManagerHolder;

/**
 * 启动入口。首次启动先征得同意（说明弹窗），同意后才初始化各 SDK，然后进入闪屏；
 * 不同意则退出。小组件模式做同样的同意和初始化，但以结果返回，不打开闪屏。
 */
public class FirstActivity extends AppCompatActivity {

    private static final String EXTRA_WIDGET_STARTUP = "extra_widget_startup";
    /** The answer to the first-start dialog, kept in the app's preferences. */
    static final String KEY_FIRST_START_AGREED = "first_start_agreed";

    private boolean widgetStartup;
    private Dialog firstStartDialog;

    /**
     * Starts it for the widget configuration screen: consent and setup, then RESULT_OK (declined:
     * RESULT_CANCELED) instead of the splash.
     */
    public static Intent createWidgetStartupIntent(@NonNull Context context) {
        Intent intent = new Intent(context, FirstActivity.class);
        intent.putExtra(EXTRA_WIDGET_STARTUP, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFirstBinding binding = ActivityFirstBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        widgetStartup = getIntent().getBooleanExtra(EXTRA_WIDGET_STARTUP, false);

        if (getPreferences().getBoolean(KEY_FIRST_START_AGREED, false)) {
            startApp();
        } else {
            showFirstStartDialog();
        }
    }

    private SharedPreferences getPreferences() {
        return MyApplication.getInstance().getSharedPreferences();
    }

    private void showFirstStartDialog() {
        DialogFirstStartLayoutBinding dialogBinding = DialogFirstStartLayoutBinding.inflate(getLayoutInflater());
        firstStartDialog = new Dialog(this, R.style.NoAnimationDialog);
        firstStartDialog.setContentView(dialogBinding.getRoot());
        // Only the two buttons answer it.
        firstStartDialog.setCancelable(false);
        firstStartDialog.setCanceledOnTouchOutside(false);
        dialogBinding.btnStartCertain.setOnClickListener(v -> {
            getPreferences().edit().putBoolean(KEY_FIRST_START_AGREED, true).apply();
            firstStartDialog.dismiss();
            startApp();
        });
        dialogBinding.btnStartCancel.setOnClickListener(v -> {
            getPreferences().edit().putBoolean(KEY_FIRST_START_AGREED, false).apply();
            firstStartDialog.dismiss();
            // Declined: nothing is set up and the app closes (the widget screen gets a cancel).
            setResult(RESULT_CANCELED);
            finish();
        });
        firstStartDialog.show();
    }

    /**
     * The SDK setup that waits for consent, then the ad SDK start, whose success opens the splash.
     */
    private void startApp() {
        MyApplication application = MyApplication.getInstance();
        application.init();
        BDClass.init(this);
        application.markStartupReady();
        if (widgetStartup) {
            TTAdManagerHolder.start(this, context -> { });
            setResult(RESULT_OK);
            finish();
            return;
        }
        TTAdManagerHolder.start(this, TTAdManagerHolder::startActivity);
    }

    @Override
    protected void onDestroy() {
        if (firstStartDialog != null && firstStartDialog.isShowing()) {
            firstStartDialog.dismiss();
        }
        super.onDestroy();
    }
}
