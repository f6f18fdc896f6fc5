/*
 * Inserts emoji codes into the chat's EditText when an emoji in any page's grid is tapped. A
 * screen gets the instance for its Context, attaches its input with attachToEditText, and sets
 * getOnItemClickListener on each grid. A tap inserts the grid item's code at the cursor, passes
 * the whole text through SpanStringUtils.getEmotionContent, and moves the cursor past the code.
 */
package com.teldatro.mimida.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * Puts the emoji tapped on any emoji page into the chat's input, at its cursor, as the emoji's code
 * shown as its picture.
 */
public class GlobalOnItemClickManagerUtils {
    private static GlobalOnItemClickManagerUtils instance;
    private final Context context;
    private EditText editText;

    private GlobalOnItemClickManagerUtils(Context context) {
        this.context = context;
    }

    public static synchronized GlobalOnItemClickManagerUtils getInstance(Context context) {
        // A different Context replaces the instance, so a new screen does not inherit the previous
        // screen's EditText.
        if (instance == null || instance.context != context) {
            instance = new GlobalOnItemClickManagerUtils(context);
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        this.editText = editText;
    }

    /** For a page's grid of emoji codes. */
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before attachToEditText are ignored.
                if (editText == null) {
                    return;
                }
                String code = (String) parent.getItemAtPosition(position);
                // getSelectionStart returns -1 when there is no cursor; clamping to 0 puts the
                // code at the start.
                int cursor = Math.max(editText.getSelectionStart(), 0);
                StringBuilder text = new StringBuilder(editText.getText().toString()).insert(cursor, code);
                // The whole text, not only the new code, is converted again.
                editText.setText(SpanStringUtils.getEmotionContent(1, context, editText, text.toString()));
                // The cursor lands just after the code: at 3 with a 7-character code, it moves to
                // 10.
                editText.setSelection(cursor + code.length());
            }
        };
    }
}
