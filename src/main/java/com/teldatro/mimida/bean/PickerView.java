/*
 * Draws up to five rows around the selection, each a fifth of the view's height, and turns
 * vertical drags into whole-row steps. setData resets the selection and redraws. onTouchEvent
 * moves the selection and tells the listener. onDraw reads the same selected index and data list.
 */
package com.teldatro.mimida.bean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the chosen one in the middle, its neighbours above and below. Dragging
 * up or down moves the choice an item a row height, and the listener hears each new choice. It
 * starts on the middle item.
 */
public class PickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> data = new ArrayList<>();
    private int selected;
    private float lastY;
    private onSelectListener listener;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        this.data = data;
        // Starts in the middle: five items give index 2, four give 2, and an empty list gives 0.
        selected = data.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        // The floor of 1 keeps the row finite while the view is not yet laid out and its height is
        // 0.
        return Math.max(getHeight() / 5f, 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !data.isEmpty()) {
            // Dragging up makes the finger's Y shrink, giving positive rows and later items. The
            // cast truncates toward zero, so with 100-pixel rows an upward drag of 250 pixels
            // gives 2.
            int rows = (int) ((lastY - event.getY()) / rowHeight());
            if (rows != 0) {
                // Only whole rows are taken off lastY, so the leftover 50 pixels count toward the
                // next step.
                lastY -= rows * rowHeight();
                // Clamped to the list's ends. The listener still hears a choice when the selection
                // is already at an end and does not move.
                selected = Math.max(0, Math.min(data.size() - 1, selected + rows));
                invalidate();
                if (listener != null) {
                    listener.onSelect(data.get(selected));
                }
            }
        }
        // Claiming every event keeps the MOVE events coming after DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        for (int offset = -2; offset <= 2; offset++) {
            int index = selected + offset;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setTextSize(offset == 0 ? row * 0.7f : row * 0.5f);
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // Rows sit a row height apart from the centre. The extra quarter row lowers the
            // baseline so the text sits near the middle of its row.
            canvas.drawText(data.get(index), getWidth() / 2f, getHeight() / 2f + offset * row + row / 4, paint);
        }
    }
}
