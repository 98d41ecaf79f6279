package com.bravotra.countdowndays.ui.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.WeakHashMap;

/**
 * Stand-in for RenderScript's blur, which does nothing under Robolectric (its native side is
 * absent). Use with @Config(shadows = {RenderScriptBlurStandIn.Blur.class,
 * RenderScriptBlurStandIn.BlurOutput.class}): forEach blurs the input allocation's bitmap
 * over about the set radius, and copyTo hands that result to the caller.
 */
public final class RenderScriptBlurStandIn {
    private static final WeakHashMap<Allocation, Bitmap> OUTPUTS = new WeakHashMap<>();

    private RenderScriptBlurStandIn() {
    }

    @Implements(ScriptIntrinsicBlur.class)
    public static class Blur {
        @RealObject
        private ScriptIntrinsicBlur real;
        private float radius = 5f;

        @Implementation
        protected void setRadius(float radius) {
            this.radius = radius;
        }

        @Implementation
        protected void forEach(Allocation output) {
            Allocation input = ReflectionHelpers.getField(real, "mInput");
            Bitmap source = ReflectionHelpers.getField(input, "mBitmap");
            // Halving with filtering averages 2x2 blocks; repeated until the blocks span the radius.
            Bitmap small = source;
            for (int span = 1; span < radius; span *= 2) {
                small = Bitmap.createScaledBitmap(small, Math.max(1, small.getWidth() / 2),
                        Math.max(1, small.getHeight() / 2), true);
            }
            OUTPUTS.put(output, Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true));
        }
    }

    @Implements(Allocation.class)
    public static class BlurOutput {
        @RealObject
        private Allocation real;

        @Implementation
        protected void copyTo(Bitmap target) {
            Bitmap result = OUTPUTS.get(real);
            if (result != null) {
                target.eraseColor(0);
                new Canvas(target).drawBitmap(result, 0f, 0f, null);
            }
        }
    }
}
