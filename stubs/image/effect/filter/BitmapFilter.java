// Stand-in for the image.effect.filter library (served by no registry): a box blur by strength.
package image.effect.filter;

import android.graphics.Bitmap;

public class BitmapFilter {

    /** Blurs the picture with a box of the given radius in pixels; strength 0 returns it as it is. */
    public static Bitmap apply(Bitmap bitmap, int strength) {
        if (strength <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] in = new int[w * h], out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = Math.max(0, y - strength); dy <= Math.min(h - 1, y + strength); dy++) {
                    for (int dx = Math.max(0, x - strength); dx <= Math.min(w - 1, x + strength); dx++) {
                        int c = in[dy * w + dx];
                        a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
