/*
 * Image view that clips its content to a rounded rectangle; the path is rebuilt on each size
 * change and applied around the normal image drawing.
 */
package com.bravotra.countdowndays.ui.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角 ImageView：图片按圆角裁剪，保存分享卡片时画出的也是圆角。
 */
public class RoundedImageView extends AppCompatImageView {

    private static final float CORNER_RADIUS_DP = 16f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadiusPx;

    public RoundedImageView(@NonNull Context context) {
        this(context, null);
    }

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is fixed at 16 dp and converted once to pixels with the screen density, so at
        // xhdpi (density 2) it is 32 px.
        cornerRadiusPx = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        // The path is reset first, or each size change would add another rounded rect to the same
        // path.
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadiusPx, cornerRadiusPx, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping in onDraw also applies when the view is drawn into a bitmap.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count drops the clip, so later drawing on the shared canvas is
        // not clipped.
        canvas.restoreToCount(save);
    }
}
