package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.widget.ImageView;

/** Small replacement for an image-blur library (not served here): box-blurs a bitmap, tints it and sets it on an ImageView. */
public final class Blur {
    private int radius = 25;
    private int color;
    private boolean async;

    private Blur() {
    }

    public static Blur with(Context context) {
        return new Blur();
    }

    public Blur radius(int radius) {
        this.radius = radius;
        return this;
    }

    public Blur color(int color) {
        this.color = color;
        return this;
    }

    public Blur async() {
        this.async = true;
        return this;
    }

    public Composer from(Bitmap bitmap) {
        return new Composer(bitmap);
    }

    public final class Composer {
        private final Bitmap source;

        private Composer(Bitmap source) {
            this.source = source;
        }

        public void into(final ImageView target) {
            if (!async) {
                target.setImageBitmap(blur(source));
                return;
            }
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    return blur(source);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    target.setImageBitmap(bitmap);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private Bitmap blur(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, radius);
        int[] tmp = new int[w * h];
        boxPass(pixels, tmp, w, h, r, true);
        boxPass(tmp, pixels, w, h, r, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        if (color != 0) {
            new Canvas(out).drawColor(color, PorterDuff.Mode.SRC_ATOP);
        }
        return out;
    }

    // One box-blur pass along rows (horizontal) or columns, averaging each channel over 2r+1 pixels.
    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, rs = 0, gs = 0, bs = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    rs += (p >> 16) & 0xff;
                    gs += (p >> 8) & 0xff;
                    bs += p & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (rs / n) << 16 | (gs / n) << 8 | (bs / n);
            }
        }
    }
}
