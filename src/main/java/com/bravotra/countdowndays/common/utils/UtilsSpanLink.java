/*
 * Builds the about screen's agreement line as styled text: a prefix, then two link labels, each
 * with a clickable span that opens its page in a viewer app. The spans only react to taps if the
 * TextView showing them has a link movement method set.
 */
package com.bravotra.countdowndays.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 关于页的协议文字：《用户协议》和《隐私政策》两处可点击、带颜色。
 */
public class UtilsSpanLink {

    // 协议页地址：发布前替换为正式地址。
    public static final String USER_AGREEMENT_URL = "https://example.com/countdowndays/user-agreement.html";
    public static final String PRIVACY_POLICY_URL = "https://example.com/countdowndays/privacy-policy.html";

    private UtilsSpanLink() {
    }

    /**
     * @param colorHex 链接文字颜色，例如 "#0085FE"
     */
    public static CharSequence getAgreementSpan(Context context, String colorHex) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so callers
        // must pass a color in the documented form.
        int color = Color.parseColor(colorHex);
        SpannableStringBuilder builder = new SpannableStringBuilder("查看");
        appendLink(builder, "《用户协议》", USER_AGREEMENT_URL, color);
        builder.append("和");
        appendLink(builder, "《隐私政策》", PRIVACY_POLICY_URL, color);
        return builder;
    }

    private static void appendLink(SpannableStringBuilder builder, String text, String url, int color) {
        // The span covers exactly the text just appended, from the old length to the new one; for
        // the first link that is characters 2 to 8 of the built string.
        int start = builder.length();
        builder.append(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after a link, such as the joining
        // character, out of that link's span.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    widget.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // 没有浏览器时不做处理。
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The color is applied on every draw and the default underline is turned off, so
                // the links show only as colored text.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
