/*
 * Draws a light grey full ring, then a blue arc over it running clockwise from the top, with a
 * sweep of progress / max of 360 degrees. The setters store the new value and invalidate so the
 * ring redraws.
 */
package com.teldatro.mimida.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dashboard's ring gauge: a grey ring with an arc over progress / max of it.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public synchronized void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Clamped to 0..max using the max held at call time, so call setMax first; a later, smaller
     * max does not clamp the stored progress again.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twentieth of the width, and the ring is inset by it. Width 200 gives
        // stroke 10 and a ring from 10 to 190. Progress 25 of 100 sweeps 90 degrees starting at
        // -90, the top.
        float stroke = getWidth() / 20f;
        paint.setStrokeWidth(stroke);
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x5A, 0xA8));
        canvas.drawArc(ring, -90, 360f * progress / max, false, paint);
    }
}
