/*
 * A centered dialog with one message and two buttons; taps and dismissal are forwarded to a
 * listener interface. create inflates the layout, labels the buttons, wires the forwarding and
 * sizes the window. The listener can be set at any time, and with none set the buttons do nothing.
 */
package com.bravotra.countdowndays.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.utils.UIUtils;
import com.bravotra.countdowndays.databinding.DialogCommonTwoBinding;

/**
 * 通用两按钮弹窗：一段提示文字，左右两个按钮。
 */
public class UtilTwoStyleDialog extends Dialog {

    /**
     * Neither button closes the dialog by itself; an implementation that wants it closed calls
     * dismiss or finish from leftBtn or rightBtn, and that close then also reaches dismiss here.
     */
    public interface BtnOnclickListen {
        void leftBtn();

        void rightBtn();

        /** 弹窗关闭时回调。 */
        void dismiss();
    }

    private BtnOnclickListen btnOnclickListen;

    public UtilTwoStyleDialog(Context context) {
        super(context, R.style.NoAnimationDialog);
    }

    public void create(String message, String left, String right) {
        DialogCommonTwoBinding binding = DialogCommonTwoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.dialogContentTwoStyle.setText(message);
        binding.dialogLeftBtnTwoStyle.setText(left);
        binding.dialogRightBtnTwoStyle.setText(right);
        // The listener is read at click time, so it may be set after create.
        binding.dialogLeftBtnTwoStyle.setOnClickListener(v -> {
            if (btnOnclickListen != null) {
                btnOnclickListen.leftBtn();
            }
        });
        binding.dialogRightBtnTwoStyle.setOnClickListener(v -> {
            if (btnOnclickListen != null) {
                btnOnclickListen.rightBtn();
            }
        });
        // This fires on every close, whether from a button handler, finish, the back key or an
        // outside tap, so it cannot tell which button, if any, was chosen.
        setOnDismissListener(dialog -> {
            if (btnOnclickListen != null) {
                btnOnclickListen.dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width is the screen width less 64 dp, leaving 32 dp on each side: a 1080 px screen
            // at density 3.0 gives 1080 − 192 = 888 px.
            window.setLayout(UIUtils.getScreenWidthInPx(getContext()) - UIUtils.dp2px(getContext(), 64),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setBtnOnclickListen(BtnOnclickListen btnOnclickListen) {
        this.btnOnclickListen = btnOnclickListen;
    }

    /** 关闭弹窗；未显示时什么也不做。 */
    public void finish() {
        if (isShowing()) {
            dismiss();
        }
    }
}
