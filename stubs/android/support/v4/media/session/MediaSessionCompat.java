package android.support.v4.media.session;

import android.content.Context;
import android.graphics.Bitmap;

import d.i.b.a.a.x.b_2;
import d.i.b.a.a.x.c_2;

/**
 * Stand-in for static helpers that the shrinker merged under this name (not the media class):
 * the step run after each navigation, the Mobile Ads SDK initialise, and a gamma correction.
 */
public class MediaSessionCompat {

    /** Run after each navigation; the merged helper's work is not known from its callers, so it does nothing here. */
    public static void a(Context context) {
    }

    /** Mobile Ads SDK initialise (stand-in): there is no ad service, so it reports at once. */
    public static void y0(Context context, c_2 listener) {
        if (listener != null) {
            listener.a(new b_2());
        }
    }

    /**
     * Gamma correction in place: each channel becomes 255 * (c / 255) ^ (100 / gamma), so 100 leaves
     * the image as it is, a higher gamma brightens and a lower one darkens. The bitmap must be mutable.
     */
    public static Bitmap S0(Bitmap bitmap, int gamma) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = Math.min(255, (int) Math.round(255 * Math.pow(i / 255.0, 100.0 / gamma)));
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000) | (table[(p >> 16) & 0xFF] << 16) | (table[(p >> 8) & 0xFF] << 8) | table[p & 0xFF];
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
