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
 * RenderScriptBlurStandIn.BlurOutput.class}): forEach box-blurs the input allocation's bitmap
 * with the set radius, and copyTo hands that result to the caller.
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
            int width = source.getWidth();
            int height = source.getHeight();
            int[] pixels = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
            int r = Math.max(1, Math.round(radius));
            pixels = boxBlur(boxBlur(pixels, width, height, r, 1, width), width, height, r, width, 1);
            OUTPUTS.put(output, Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        }
    }

    /** Averages each pixel with its neighbours up to r steps away along one axis. */
    private static int[] boxBlur(int[] in, int width, int height, int r, int step, int lineStep) {
        int[] out = new int[in.length];
        int lines = step == 1 ? height : width;
        int length = step == 1 ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int[] sum = new int[4];
                int count = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++, count++) {
                    int c = in[line * lineStep + k * step];
                    sum[0] += c >>> 24;
                    sum[1] += (c >> 16) & 0xff;
                    sum[2] += (c >> 8) & 0xff;
                    sum[3] += c & 0xff;
                }
                out[line * lineStep + i * step] = (sum[0] / count) << 24 | (sum[1] / count) << 16
                        | (sum[2] / count) << 8 | sum[3] / count;
            }
        }
        return out;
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
