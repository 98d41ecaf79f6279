/*
 * Supplies an Activity Result contract that asks the system for one openable image and hands back
 * its content uri, or null when the user backs out.
 */
package com.bravotra.countdowndays.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 从系统选择一张图片。
 */
public class ImagePickerHelper {

    /**
     * Private so the class is never instantiated; callers use the static contract.
     */
    private ImagePickerHelper() {
    }

    /** 打开系统的图片选择；取消时结果为 null。 */
    public static final ActivityResultContract<Void, Uri> PICK_SINGLE_IMAGE =
            new ActivityResultContract<Void, Uri>() {
                @NonNull
                @Override
                public Intent createIntent(@NonNull Context context, Void input) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    // CATEGORY_OPENABLE limits the choice to items that can be opened as a stream,
                    // which the later copy into private storage needs.
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    return intent;
                }

                @Nullable
                @Override
                public Uri parseResult(int resultCode, @Nullable Intent intent) {
                    // A cancelled pick and a result without an intent both give null, so callers
                    // must check before using the uri.
                    if (resultCode != Activity.RESULT_OK || intent == null) {
                        return null;
                    }
                    return intent.getData();
                }
            };
}
