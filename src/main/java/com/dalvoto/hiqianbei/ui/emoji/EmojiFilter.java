package com.dalvoto.hiqianbei.ui.emoji;

import android.content.Context;

/**
 * Prepares feedback text for display: the emoji characters that have a face image become
 * [e]code[/e] tags, as in chat messages.
 */
public class EmojiFilter {

    private static EmojiFilter instance;

    private final Context context;

    private EmojiFilter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static EmojiFilter getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiFilter(context);
        }
        return instance;
    }

    public String filter(String text) {
        return EmojiConverter.getInstance(context).convert(text);
    }
}
