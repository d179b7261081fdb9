package com.dalvoto.hiqianbei.ui.widget.resize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.util.DateFormatter;

/**
 * Root layout of a screen with a text input and a panel (e.g. faces) that takes the soft
 * keyboard's place. It sees the keyboard come and go by its own height changing (the window must
 * resize for the keyboard: adjustResize), keeps the panel as high as the keyboard was, and keeps
 * state: 100 nothing shown, 102 keyboard shown, 103 panel shown.
 */
public class AutoHeightLayout extends LinearLayout {

    public static final int STATE_NONE = 100;
    public static final int STATE_KEYBOARD = 102;
    public static final int STATE_PANEL = 103;

    public int state = STATE_NONE;

    private View panelView;
    private int keyboardHeight;
    private OnKeyboardListener keyboardListener;

    public AutoHeightLayout(Context context) {
        super(context);
    }

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The panel shown in the keyboard's place; hidden until showAutoHeightLayout.
     */
    public void setAutoHeightLayoutView(View view) {
        panelView = view;
        panelView.setVisibility(GONE);
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
    }

    /**
     * Shows the panel, as high as the keyboard last was (its layout height until the keyboard has
     * been seen).
     */
    public void showAutoHeightLayout() {
        if (keyboardHeight > 0) {
            ViewGroup.LayoutParams params = panelView.getLayoutParams();
            params.height = keyboardHeight;
            panelView.setLayoutParams(params);
        }
        panelView.setVisibility(VISIBLE);
        state = STATE_PANEL;
    }

    public void hideAutoHeightLayout() {
        panelView.setVisibility(GONE);
        state = STATE_NONE;
    }

    /**
     * A change of height by more than 100dp at the same width is the keyboard: shrinking shows
     * it, growing hides it. The reaction is posted, since it may change the layout.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int threshold = DateFormatter.dpToPx(100);
        if (oldh == 0 || w != oldw) {
            return;
        }
        if (oldh - h > threshold) {
            keyboardHeight = oldh - h;
            post(new Runnable() {
                @Override
                public void run() {
                    onKeyboardShown();
                }
            });
        } else if (h - oldh > threshold) {
            post(new Runnable() {
                @Override
                public void run() {
                    onKeyboardHidden();
                }
            });
        }
    }

    /**
     * The keyboard takes the panel's place.
     */
    private void onKeyboardShown() {
        if (panelView != null) {
            panelView.setVisibility(GONE);
        }
        state = STATE_KEYBOARD;
        if (keyboardListener != null) {
            keyboardListener.onKeyboardShown();
        }
    }

    private void onKeyboardHidden() {
        state = panelView != null && panelView.getVisibility() == VISIBLE ? STATE_PANEL : STATE_NONE;
        if (keyboardListener != null) {
            keyboardListener.onKeyboardHidden();
        }
    }

    public interface OnKeyboardListener {

        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
