package com.dalvoto.hiqianbei.ui.emoji;

import android.content.Context;

import com.dalvoto.hiqianbei.ui.face.FaceConverter;
import com.dalvoto.hiqianbei.ui.face.FaceData;

/**
 * Marks the emoji characters that have a face image as [e]code[/e] tags, e.g. "\u2702" becomes
 * "[e]2702[/e]", which EmojiUtils.parseEmojis then shows as the image.
 */
public class EmojiConverter {

    private static EmojiConverter instance;

    private final Context context;

    private EmojiConverter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static EmojiConverter getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiConverter(context);
        }
        return instance;
    }

    public String convert(String text) {
        FaceConverter faceConverter = FaceConverter.getInstance(context);
        for (int i = 0; i < FaceData.texts.length; i++) {
            if (FaceData.resIds[i] != 0) {
                String code = faceConverter.getFaceCode(FaceData.texts[i]);
                text = text.replace(FaceData.texts[i], "[e]" + code.substring(1, code.length() - 1) + "[/e]");
            }
        }
        return text;
    }
}
