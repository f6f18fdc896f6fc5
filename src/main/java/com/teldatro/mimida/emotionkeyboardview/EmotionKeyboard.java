/*
 * Ties an emoji panel, an EditText and an emoji button together so that the panel and the soft
 * keyboard take turns. with creates the object, the set and bind calls store views and install
 * listeners, and build makes the window resize for the keyboard and hides the panel. The listeners
 * read emotionView and editText only when they fire, so both must be set before the user can touch
 * the input or the button.
 */
package com.teldatro.mimida.emotionkeyboardview;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Switches the chat between the soft keyboard and the emoji panel: the emoji button shows the
 * panel in the keyboard's place, or gives the keyboard back; touching the input hides the panel.
 */
public class EmotionKeyboard {
    private final Activity activity;
    private final InputMethodManager inputManager;
    private View emotionView;
    private View contentView;
    private EditText editText;

    private EmotionKeyboard(Activity activity) {
        this.activity = activity;
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        editText.requestFocus();
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on finger up. Returning false lets the EditText still handle the
                // touch, place its cursor and raise its keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP && emotionView.isShown()) {
                    emotionView.setVisibility(View.GONE);
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emotionView.isShown()) {
                    emotionView.setVisibility(View.GONE);
                    // Focus is taken before showSoftInput, which targets the focused field.
                    editText.requestFocus();
                    inputManager.showSoftInput(editText, 0);
                } else {
                    // The keyboard is hidden through the field's window token before the panel
                    // appears in its place.
                    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    emotionView.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        activity.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        emotionView.setVisibility(View.GONE);
        return this;
    }
}
