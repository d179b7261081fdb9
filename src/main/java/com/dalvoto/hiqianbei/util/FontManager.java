package com.dalvoto.hiqianbei.util;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Gives content texts (topic summaries, comments, intros) the app's reading typeface, the
 * platform's light sans-serif, created once.
 */
public class FontManager {

    private static FontManager instance;

    private final Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);

    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public void applyTypeface(TextView textView) {
        textView.setTypeface(typeface);
    }
}
