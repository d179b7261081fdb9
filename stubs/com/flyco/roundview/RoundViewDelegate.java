/* Stand-in for FlycoRoundView's RoundViewDelegate (com.flyco.roundview 1.1.2, not served by any
 * registry): paints its view's background as a rounded rectangle (corner radius half the height)
 * with the view's background colour and a white outline strokeWidth dp wide. */
package com.flyco.roundview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {

    private final View view;
    private final int backgroundColor;
    private int strokeWidth;

    public RoundViewDelegate(View view) {
        this.view = view;
        Drawable background = view.getBackground();
        backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    public void setBgSelector() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(view.getHeight() / 2f);
        drawable.setStroke((int) (strokeWidth * view.getResources().getDisplayMetrics().density), Color.WHITE);
        view.setBackground(drawable);
    }
}
