/*
 * Fresco drawee view that draws its image clipped to a chat-bubble outline with a triangular arrow
 * on the left or right. Arrow size, direction, corner radius and rounding come from styled
 * attributes with dp defaults. onSizeChanged builds the bubble path. onDraw renders the top-level
 * drawable into a new bitmap, keeps only the part inside the path using SRC_IN, and draws that
 * bitmap, so a path must exist before drawing.
 */
package com.dalvoto.hiqianbei.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.util.DateFormatter;

public class ChatImageSimpleDraweeView extends SimpleDraweeView {

    private static final int DEFAULT_ARROW_WIDTH = 5;
    private static final int DEFAULT_ARROW_HEIGHT = 3;
    private static final int DEFAULT_PADDING = 20;
    private static final int DEFAULT_ARROW_DIRECTION = 1;
    private static final int DEFAULT_RADIUS = 5;
    private int arrowWidth;
    private int arrowHeight;
    private int arrowDirection;
    private int radius;
    private RectF topLeftRect;
    private RectF topRightRect;
    private RectF bottomLeftRect;
    private RectF bottomRightRect;
    private boolean rounded;


    /**
     * SRC_IN keeps source pixels only where the destination already has alpha, which turns the
     * filled path into a mask.
     */
    private static final PorterDuffXfermode XFERMODE_SRC_IN = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Path bubblePath = new Path();

    public ChatImageSimpleDraweeView(Context context) {
        // No attributes are read here, so every size stays 0 and arrowDirection is 0, which
        // selects the left arrow.
        super(context);
    }

    public ChatImageSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.ChatImageSimpleDraweeView));
    }

    public ChatImageSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.ChatImageSimpleDraweeView, defStyle, 0));
    }

    private void readAttributes(TypedArray a) {
        // Indices are positions in the styleable array. Each default is a dp count passed through
        // DateFormatter.dpToPx, and the float dimension is truncated to int.
        arrowWidth = (int) a.getDimension(1, DateFormatter.dpToPx(DEFAULT_ARROW_WIDTH));
        arrowHeight = (int) a.getDimension(4, DateFormatter.dpToPx(DEFAULT_ARROW_HEIGHT));
        arrowDirection = a.getInt(0, DEFAULT_ARROW_DIRECTION);
        rounded = a.getBoolean(2, false);
        radius = (int) a.getDimension(3, DateFormatter.dpToPx(DEFAULT_RADIUS));
        a.recycle();
    }

    /**
     * Builds the bubble path for the given view size.
     */
    private void buildPath(int w, int h) {
        // Only 0 (left) and 1 (right) build a path. Any other value leaves bubblePath as it was,
        // empty at first, so no part of the image shows.
        switch (arrowDirection) {
            case 0:
                buildLeftArrowPath(w, h);
                break;
            case 1:
                buildRightArrowPath(w, h);
                break;
        }
    }

    private void buildRightArrowPath(int w, int h) {
        if (rounded) {
            // Corner rectangles are 2*radius squares. The right-hand ones stop at w - arrowWidth,
            // leaving that strip for the arrow.
            topLeftRect = new RectF(0, 0, radius * 2, radius * 2);
            topRightRect = new RectF(w - arrowWidth - radius * 2, 0, w - arrowWidth, radius * 2);
            bottomLeftRect = new RectF(0, h - radius * 2, radius * 2, h);
            bottomRightRect = new RectF(w - arrowWidth - radius * 2, h - radius * 2, w - arrowWidth, h);
            bubblePath.reset();
            bubblePath.moveTo(0, radius);

            bubblePath.arcTo(topLeftRect, 180, 90);
            bubblePath.lineTo(w - arrowWidth - radius, 0);
            bubblePath.arcTo(topRightRect, 270, 90);

            // The tip sits on the right edge, halfway down the arrow base. With radius 5 and
            // arrowHeight 6, the base runs from y 5 to y 11 and the tip is at y 8.
            bubblePath.lineTo(w, radius + arrowHeight / 2);
            bubblePath.lineTo(w - arrowWidth, radius + arrowHeight);

            bubblePath.lineTo(w - arrowWidth, h - radius);
            bubblePath.arcTo(bottomRightRect, 0, 90);
            bubblePath.lineTo(radius, h);

            bubblePath.arcTo(bottomLeftRect, 90, 90);
            bubblePath.lineTo(0, h - radius);
        } else {
            // With square corners the arrow's vertical span uses arrowWidth twice. arrowWidth 10
            // and radius 5 put the base at y 5 to 25 and the tip at (w, 15).
            int imageWidth = w - arrowWidth;
            bubblePath.reset();

            bubblePath.moveTo(0, 0);
            bubblePath.lineTo(imageWidth, 0);
            bubblePath.lineTo(imageWidth, radius);

            bubblePath.lineTo(w, radius + arrowWidth);
            bubblePath.lineTo(imageWidth, radius + arrowWidth * 2);

            bubblePath.lineTo(imageWidth, h);
            bubblePath.lineTo(0, h);
            bubblePath.lineTo(0, 0);
            bubblePath.close();
        }
    }

    private void buildLeftArrowPath(int w, int h) {
        if (rounded) {
            // Mirror of the right case: the body starts at x = arrowWidth and the path runs
            // clockwise, reaching the arrow last on its way back up the left side.
            topLeftRect = new RectF(arrowWidth, 0, arrowWidth + radius * 2, radius * 2);
            topRightRect = new RectF(w - radius * 2, 0, w, radius * 2);
            bottomLeftRect = new RectF(arrowWidth, h - radius * 2, arrowWidth + radius * 2, h);
            bottomRightRect = new RectF(w - radius * 2, h - radius * 2, w, h);
            bubblePath.reset();
            bubblePath.moveTo(arrowWidth, radius);

            bubblePath.arcTo(topLeftRect, 180, 90);
            bubblePath.lineTo(w - radius, 0);
            bubblePath.arcTo(topRightRect, 270, 90);

            bubblePath.lineTo(w, h - radius);
            bubblePath.arcTo(bottomRightRect, 0, 90);
            bubblePath.lineTo(arrowWidth + radius, h);

            bubblePath.arcTo(bottomLeftRect, 90, 90);
            bubblePath.lineTo(arrowWidth, radius + arrowHeight);

            // The tip is at x 0, halfway between y radius and y radius + arrowHeight.
            bubblePath.lineTo(0, radius + arrowHeight / 2);
            bubblePath.lineTo(arrowWidth, radius);
        } else {
            bubblePath.reset();
            bubblePath.moveTo(arrowWidth, 0);
            bubblePath.lineTo(arrowWidth, radius);

            bubblePath.lineTo(0, radius + arrowWidth);
            bubblePath.lineTo(arrowWidth, radius + arrowWidth * 2);

            bubblePath.lineTo(arrowWidth, h);
            bubblePath.lineTo(w, h);
            bubblePath.lineTo(w, 0);
            bubblePath.lineTo(arrowWidth, 0);
            bubblePath.close();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Rebuilding here keeps the path matched to the current size; onDraw relies on it being
        // ready.
        buildPath(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // super.onDraw is not called, so the image appears only through the masked bitmap, which
        // is allocated anew on every draw. A zero width or height makes createBitmap throw.
        final Drawable drawable = getHierarchy().getTopLevelDrawable();
        canvas.drawBitmap(createMaskedBitmap(getWidth(), getHeight(), drawable), 0, 0, paint);
    }

    /**
     * Create a bitmap of the desired size using drawable as image, then clip it to the bubble path.
     *
     * @param w        with of the bitmap
     * @param h        height of the bitmap
     * @param drawable image of the bitmap
     * @return the masked bitmap
     */
    private Bitmap createMaskedBitmap(int w, int h, Drawable drawable) {

        final Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        RectF rect = new RectF(0, 0, w, h);

        // create the mask
        final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Filling the path with the opaque default paint leaves alpha only inside the bubble, and
        // that alpha is what SRC_IN keeps.
        canvas.drawPath(bubblePath, maskPaint);

        // draw the drawable
        maskPaint.setXfermode(XFERMODE_SRC_IN);
        drawable.setBounds(0, 0, w, h);
        // On restore, the layer holding the drawable is composited through maskPaint, so only
        // pixels inside the bubble survive. setBounds has already stretched the drawable over the
        // whole bitmap.
        canvas.saveLayer(rect, maskPaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        drawable.draw(canvas);
        canvas.restore();
        return output;
    }
}
