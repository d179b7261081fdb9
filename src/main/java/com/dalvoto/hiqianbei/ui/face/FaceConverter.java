package com.dalvoto.hiqianbei.ui.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.dalvoto.hiqianbei.util.DateFormatter;

/**
 * Turns a face of the panel into what the input box holds: its code in brackets, e.g. "[2702]"
 * for the scissors, shown as the face's image. EmojiUtils.spansToText turns such a span back into
 * the emoji character when the text is sent.
 */
public class FaceConverter {

    private static FaceConverter instance;

    public static FaceConverter getInstance(Context context) {
        if (instance == null) {
            instance = new FaceConverter();
        }
        return instance;
    }

    /**
     * The hex code points of the emoji text, joined by "_" and put in brackets: "\u2702" gives
     * "[2702]".
     */
    public String getFaceCode(String faceText) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < faceText.length(); i += Character.charCount(faceText.codePointAt(i))) {
            if (code.length() > 0) {
                code.append('_');
            }
            code.append(Integer.toHexString(faceText.codePointAt(i)));
        }
        return "[" + code + "]";
    }

    /**
     * The code as text, covered by a 20dp image span of the face whose source is the code.
     */
    public SpannableString createFaceSpan(Context context, int resId, String code) {
        Drawable drawable = context.getResources().getDrawable(resId);
        int size = DateFormatter.dpToPx(20);
        drawable.setBounds(0, 0, size, size);
        SpannableString span = new SpannableString(code);
        span.setSpan(new ImageSpan(drawable, code), 0, code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
