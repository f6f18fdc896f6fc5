/*
 * Stands a SeekBar upright by swapping width and height when measuring and on size changes, and by
 * drawing on a canvas turned a quarter turn. The horizontal bar's own logic then runs on swapped
 * axes, with its maximum at the top. onTouchEvent does not defer to SeekBar: it turns the touch
 * height into progress itself, and it makes the start and stop tracking calls through the listener
 * stored in a field.
 */
package com.teldatro.mimida.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar that stands upright, its maximum at the top. Touches move it and tell its listener
 * when tracking starts and stops.
 */
public class VerticalSeekBar extends SeekBar {
    /**
     * Null until setOnSeekBarChangeListener runs; onTouchEvent calls it directly for the start and
     * stop tracking callbacks.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        // The listener also goes to super, so SeekBar still sends its own progress callbacks while
        // this class sends the tracking ones.
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapped so the parent lays out its track along this view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The bar is measured as if lying flat with the specs swapped, then the result is turned
        // back: a flat result 200 wide and 40 high is set as 40 wide and 200 high.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // Turning by -90 degrees sends the flat drawing up out of view; shifting by -height brings
        // it back, with its start at the bottom.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar consumes nothing, changes no progress and makes no listener calls.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through: the touch point moves the bar too
            case MotionEvent.ACTION_MOVE:
                // At least 1, so the division below never divides by zero before layout.
                int height = Math.max(getHeight(), 1);
                // Distance from the bottom, clamped to 0..height. With height 200, a touch at y 50
                // and max 100, fromBottom is 150 and progress is 75.
                float fromBottom = Math.max(0, Math.min(height, height - event.getY()));
                setProgress((int) (getMax() * fromBottom / height));
                // Runs the size change again with the current size, so the parent places the thumb
                // for the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both end tracking, so every start call sent on down is followed by
                // a stop call.
                if (listener != null) listener.onStopTrackingTouch(this);
                break;
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
