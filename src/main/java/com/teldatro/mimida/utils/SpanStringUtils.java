package com.teldatro.mimida.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.teldatro.mimida.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat's emojis: each is written in the text as its code, such as "[微笑]", and shown as its
 * picture.
 */
public class SpanStringUtils {
    /** The classic emoji set (type 1): each code with its picture, in keyboard order. */
    public static final Map<String, Integer> EMOTIONS = new LinkedHashMap<>();

    static {
        String[] codes = {"[微笑]", "[大笑]", "[哭]", "[生气]", "[惊讶]", "[爱心]", "[点赞]", "[再见]"};
        int[] pictures = {R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3, R.drawable.emoji_4,
                R.drawable.emoji_5, R.drawable.emoji_6, R.drawable.emoji_7, R.drawable.emoji_8};
        for (int i = 0; i < codes.length; i++) {
            EMOTIONS.put(codes[i], pictures[i]);
        }
    }

    /** The text with each known emoji code of the set shown as its picture, as tall as the text. */
    public static SpannableString getEmotionContent(int emotionType, Context context, TextView tv, String source) {
        SpannableString text = new SpannableString(source);
        Matcher codes = Pattern.compile("\\[[^\\[\\]]+\\]").matcher(source);
        int size = (int) tv.getTextSize();
        while (emotionType == 1 && codes.find()) {
            Integer picture = EMOTIONS.get(codes.group());
            if (picture != null) {
                Drawable drawable = context.getResources().getDrawable(picture);
                drawable.setBounds(0, 0, size, size);
                text.setSpan(new ImageSpan(drawable), codes.start(), codes.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
