package com.bravotra.countdowndays.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.bravotra.countdowndays.databinding.ActivityToastBinding;

/**
 * 自定义样式的 Toast：文字显示在 activity_toast 的深色圆角框里。
 * 也可以用 Application 的 context 创建（例如桌面组件的回调里）。
 */
public class UtilsToast {

    private final Context context;
    private final CharSequence text;

    public UtilsToast(Context context, int resId) {
        this(context, context.getString(resId));
    }

    public UtilsToast(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    /**
     * @param duration Toast.LENGTH_SHORT(0) 或 Toast.LENGTH_LONG(1)
     * @param gravity  显示位置，例如 Gravity.BOTTOM
     */
    public void show(int duration, int gravity) {
        ActivityToastBinding binding = ActivityToastBinding.inflate(LayoutInflater.from(context));
        binding.tvNotifyContent.setText(text);
        // makeText keeps the text on the toast; the view then gives it the app's own look.
        Toast toast = Toast.makeText(context, text, duration);
        toast.setView(binding.getRoot());
        int yOffset = gravity == android.view.Gravity.CENTER ? 0
                : UIUtils.dp2px(context, 80);
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
    }
}
