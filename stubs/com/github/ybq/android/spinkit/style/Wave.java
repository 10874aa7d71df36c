// Replaces SpinKit's Wave style (com.github.ybq.android.spinkit, not served): five bars that
// stretch one after another while the drawable runs.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class Wave extends Drawable implements Animatable, Runnable {
    private static final long CYCLE = 1200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public Wave() {
        paint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width() / 9f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 5; i++) {
            // Each bar lags the one before it by a tenth of the cycle; heights swing from 40% to 100%.
            double phase = (t + i * CYCLE / 10) % CYCLE * 2 * Math.PI / CYCLE;
            // This plain sine keeps every bar moving, whereas SpinKit's Wave keyframes stretch a
            // bar only during the first 40% of its cycle and hold it short for the rest.
            float h = b.height() * (0.7f + 0.3f * (float) Math.sin(phase));
            float left = b.left + 2 * i * w;
            canvas.drawRect(left, b.exactCenterY() - h / 2, left + w, b.exactCenterY() + h / 2, paint);
        }
        if (running) scheduleSelf(this, SystemClock.uptimeMillis() + 16);
    }

    @Override
    public void run() {
        invalidateSelf();
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
