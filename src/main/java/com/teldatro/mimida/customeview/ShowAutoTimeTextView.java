/*
 * Counts a number of seconds down to zero, redrawing the text each second as zero-padded
 * hours:minutes:seconds. setTime supplies the start value, and beginRun raises the run flag and
 * draws the first tick at once. Each tick posts itself again one second later. stopRun only clears
 * the flag, so the next posted tick removes the callbacks and ends the loop.
 */
package com.teldatro.mimida.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShowAutoTimeTextView extends TextView implements Runnable {
    private boolean run = false;
    private int time;

    public ShowAutoTimeTextView(Context context) {
        super(context);
    }

    public ShowAutoTimeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isRun() {
        return run;
    }

    public void beginRun() {
        run = true;
        // The first tick already decrements, so setTime(90) followed by beginRun shows 00:01:29 at
        // once, not 00:01:30.
        run();
    }

    public void stopRun() {
        run = false;
    }

    public void run() {
        synchronized (this) {
            if (run) {
                computeTime();
                // Splits the decremented seconds: 3724 gives h 1, min 2 and a remainder of 4,
                // shown as 01:02:04; hours of ten or more are printed without padding.
                int h = time / 3600;
                int min = (time % 3600) / 60;
                int miao = (time % 3600) % 60;
                if (h >= 10) {
                    if (min >= 10) {
                        if (miao >= 10) {
                            setText(h + ":" + min + ":" + miao);
                        } else {
                            setText(h + ":" + min + ":0" + miao);
                        }
                    } else if (miao >= 10) {
                        setText(h + ":0" + min + ":" + miao);
                    } else {
                        setText(h + ":0" + min + ":0" + miao);
                    }
                } else if (min >= 10) {
                    if (miao >= 10) {
                        setText("0" + h + ":" + min + ":" + miao);
                    } else {
                        setText("0" + h + ":" + min + ":0" + miao);
                    }
                } else if (miao >= 10) {
                    setText("0" + h + ":0" + min + ":" + miao);
                } else {
                    setText("0" + h + ":0" + min + ":0" + miao);
                }
                postDelayed(this, 1000);
            } else {
                removeCallbacks(this);
            }
        }
    }

    private void computeTime() {
        time--;
        // Reaching zero, or starting from it, stops the countdown.
        if (time <= 0) {
            stopRun();
        }
    }
}
