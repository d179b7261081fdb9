package com.dalvoto.hiqianbei.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in wrapping rows. With an OnTagChangeListener set the group is editable: an input
 * box follows the tags, where the Enter/Done key appends the typed tag, and a tap on a tag deletes
 * it; the listener hears of both. Without a listener the tags are only shown.
 */
public class TagGroup extends ViewGroup {

    private static final int TAG_COLOR = 0xFFFF8800;

    private OnTagChangeListener tagChangeListener;
    private EditText inputView;

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the shown tags.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (String tag : tags) {
            addTag(tag);
        }
        if (tagChangeListener != null) {
            addView(getInputView());
        }
    }

    /**
     * The tags in their order, without the text still in the input box.
     */
    public String[] getTags() {
        List<String> tags = new ArrayList<String>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != inputView) {
                tags.add(((TextView) child).getText().toString());
            }
        }
        return tags.toArray(new String[tags.size()]);
    }

    public void setOnTagChangeListener(OnTagChangeListener listener) {
        tagChangeListener = listener;
        if (listener != null && getInputView().getParent() == null) {
            addView(inputView);
        }
    }

    private void addTag(final String tag) {
        TextView tagView = new TextView(getContext());
        tagView.setText(tag);
        tagView.setTextColor(TAG_COLOR);
        tagView.setSingleLine(true);
        tagView.setPadding(dp(10), dp(4), dp(10), dp(4));
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(1), TAG_COLOR);
        border.setCornerRadius(dp(12));
        tagView.setBackgroundDrawable(border);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagChangeListener != null) {
                    removeView(v);
                    tagChangeListener.onTagDelete(TagGroup.this, tag);
                }
            }
        });
        // New tags go before the input box.
        int index = inputView != null && inputView.getParent() == this ? indexOfChild(inputView) : getChildCount();
        addView(tagView, index);
    }

    private EditText getInputView() {
        if (inputView == null) {
            inputView = new EditText(getContext());
            inputView.setHint("添加标签");
            inputView.setSingleLine(true);
            inputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String tag = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(tag)) {
                        addTag(tag);
                        v.setText("");
                        tagChangeListener.onTagAppend(TagGroup.this, tag);
                    }
                    return true;
                }
            });
        }
        return inputView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int spacing = dp(8);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int spacing = dp(8);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Told of each tag the user appends or deletes.
     */
    public interface OnTagChangeListener {

        void onTagAppend(TagGroup tagGroup, String tag);

        void onTagDelete(TagGroup tagGroup, String tag);
    }
}
