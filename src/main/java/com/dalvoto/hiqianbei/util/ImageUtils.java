package com.dalvoto.hiqianbei.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class ImageUtils {

    /**
     * Box-blurs the bitmap with the given radius, one horizontal and one vertical pass. With
     * createCopy false the bitmap itself (which must be mutable) is changed and returned;
     * otherwise a blurred copy is returned and the bitmap is left as it is.
     */
    public static Bitmap fastBlur(Bitmap bitmap, int radius, boolean createCopy) {
        Bitmap target = createCopy ? bitmap.copy(bitmap.getConfig(), true) : bitmap;
        if (radius < 1) {
            return target;
        }
        int w = target.getWidth();
        int h = target.getHeight();
        int[] pixels = new int[w * h];
        target.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        blurPass(pixels, temp, w, h, radius, 1, w);
        blurPass(temp, pixels, h, w, radius, w, 1);
        target.setPixels(pixels, 0, w, 0, 0, w, h);
        return target;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction. A line holds
     * length pixels that are step apart; consecutive lines start lineStep apart.
     */
    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                out[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
