package com.dalvoto.hiqianbei.ui.face;

import com.dalvoto.hiqianbei.R;

/**
 * The faces of the emoji panel, index-aligned: resIds[i] is the image (emoji_<code>, code being the
 * hex code point) of the emoji character texts[i]. A resId of 0 would be skipped.
 */
public class FaceData {

    public static int[] resIds = {
            R.drawable.emoji_1f604,
            R.drawable.emoji_1f60a,
            R.drawable.emoji_1f602,
            R.drawable.emoji_1f62d,
            R.drawable.emoji_1f621,
            R.drawable.emoji_1f44d,
            R.drawable.emoji_2764,
            R.drawable.emoji_2702
    };

    public static String[] texts = {
            "\uD83D\uDE04",
            "\uD83D\uDE0A",
            "\uD83D\uDE02",
            "\uD83D\uDE2D",
            "\uD83D\uDE21",
            "\uD83D\uDC4D",
            "\u2764",
            "\u2702"
    };
}
