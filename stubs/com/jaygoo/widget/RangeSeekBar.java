// Replaces RangeSeekBar of the RangeSeekBar library (com.jaygoo.widget), which is not served: a bar
// with two thumbs that pick a range between min and max, kept at least minInterval apart.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private float min = 0, max = 100, minInterval = 0, left = 0, right = 100;
    private boolean leftHeld;
    private OnRangeChangedListener listener;
    private final float radius = 10 * getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context, AttributeSet attrs) {
        // attrs goes only to View: none of the library's own layout attributes (range, mode,
        // colours, thumb size) are read, so a bar spans 0 to 100 in the fixed colours below until
        // setRange is called.
        super(context, attrs);
        paint.setStrokeWidth(radius / 3);
    }

    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        left = min;
        right = max;
        invalidate();
    }

    /** Both values are kept inside the range and minInterval apart; the listener hears of it. */
    public void setProgress(float leftValue, float rightValue) {
        left = Math.max(min, Math.min(leftValue, max - minInterval));
        right = Math.min(max, Math.max(rightValue, left + minInterval));
        changed(false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left, right, fromUser);
    }

    private float x(float value) {
        return radius + (getWidth() - 2 * radius) * (value - min) / (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (3 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFFFF6B8B);
        canvas.drawLine(x(left), y, x(right), y, paint);
        canvas.drawCircle(x(left), y, radius, paint);
        canvas.drawCircle(x(right), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = min + (event.getX() - radius) / (getWidth() - 2 * radius) * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                leftHeld = Math.abs(event.getX() - x(left)) <= Math.abs(event.getX() - x(right));
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, leftHeld);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (leftHeld) left = Math.max(min, Math.min(value, right - minInterval));
                else right = Math.min(max, Math.max(value, left + minInterval));
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, leftHeld);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
