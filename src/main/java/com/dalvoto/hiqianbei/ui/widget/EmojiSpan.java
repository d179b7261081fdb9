/*
 * Draws its drawable centred between the line's top and bottom rather than on the baseline, by
 * shifting the canvas before drawing.
 */
package com.dalvoto.hiqianbei.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An emoji image in text, centred vertically in its line.
 */
public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Centring offset by integer division: top 0, bottom 40 and a drawable 20 high give a
        // shift of 10; save and restore keep the shift from reaching later drawing.
        canvas.translate(x, top + (bottom - top - drawable.getBounds().height()) / 2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
