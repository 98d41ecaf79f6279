/*
 * A dialog that explains a permission request. create fills in an icon, a title and the purpose
 * text, then pins the window to the top edge at full width. finish closes it only if it is
 * showing. create must run before show, since it is what sets the content view.
 */
package com.bravotra.countdowndays.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.databinding.DialogCommonPermissionBinding;

/**
 * 申请系统权限时浮在屏幕顶部的说明：图标、权限名称和用途。
 */
public class PermissionFloatDialog extends Dialog {

    public PermissionFloatDialog(Context context) {
        super(context, R.style.NoAnimationDialog);
    }

    /**
     * The parameters run icon, then message, then title; the message becomes the purpose text.
     */
    public void create(int logoRes, String message, String title) {
        DialogCommonPermissionBinding binding = DialogCommonPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivPermissionLogo.setImageResource(logoRes);
        binding.tvPermissionContent.setText(message);
        binding.tvPermissionTitle.setText(title);
        Window window = getWindow();
        if (window != null) {
            // Shown at the top, so the system permission dialog below stays readable.
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A zero dim amount leaves the screen behind the dialog undarkened.
            window.setDimAmount(0f);
        }
    }

    /** 关闭弹窗；未显示时什么也不做。 */
    public void finish() {
        if (isShowing()) {
            dismiss();
        }
    }
}
