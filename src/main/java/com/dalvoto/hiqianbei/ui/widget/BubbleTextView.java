/*
 * TextView that paints a red circle behind its text, centred and sized to the shorter side, before
 * the normal text drawing runs.
 */
package com.dalvoto.hiqianbei.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleTextView extends TextView {

    private Paint paint;

    private int textColor = 0;

    public BubbleTextView(Context context) {
        super(context);
        initPaint();
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        textColor = getPaint().getColor();

        // Reset to red on every draw because the end of the previous draw left this paint white.
        paint.setColor(Color.RED);
        int r = getRadius();
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, r, paint);

        // This changes only the private circle paint; super draws the text with the TextView's own
        // paint.
        paint.setColor(Color.WHITE);
        super.onDraw(canvas);
    }

    private int getRadius() {
        int w = getWidth();
        int h = getHeight();
        // The radius is half the smaller dimension: a 100x60 view gives 30, so the circle touches
        // the top and bottom edges.
        return w > h ? h / 2 : w / 2;
    }
}
