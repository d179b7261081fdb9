package com.flyco.a.b;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;

/**
 * 设置消息数的显示
 */
public class UnreadMsgUtils {

    /**
     * The layout params must be RelativeLayout.LayoutParams or the cast throws. The view is always
     * made visible, even for a zero count.
     */
    public static void show(RoundTextView textView, int msgCount) {
        if (textView == null) return;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        DisplayMetrics metrics = textView.getResources().getDisplayMetrics();
        RoundViewDelegate delegate = textView.getDelegate();
        textView.setVisibility(View.VISIBLE);

        // Zero and negative counts both give a 5dp dot. The int cast truncates: at density 1.5
        // that is 7.5, so 7px.
        if (msgCount <= 0) { //圆点
            delegate.setStrokeWidth(0);
            textView.setText("");
            params.width = (int) (5 * metrics.density);
            params.height = (int) (5 * metrics.density);
            textView.setLayoutParams(params);
        } else {//Text
            // At density 2.0 the 18dp height is 36px.
            params.height = (int) (18 * metrics.density);
            if (msgCount > 0 && msgCount < 10) { //圆
                params.width = (int) (18 * metrics.density);
                textView.setText("" + msgCount);
            } else if (msgCount > 9 && msgCount < 100) {
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                textView.setPadding((int) (6 * metrics.density), 0, (int) (6 * metrics.density), 0);
                textView.setText(msgCount + "");
            } else {
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                textView.setPadding((int) (6 * metrics.density), 0, (int) (6 * metrics.density), 0);
                textView.setText("99+");
            }

            textView.setLayoutParams(params);
        }
    }
}
