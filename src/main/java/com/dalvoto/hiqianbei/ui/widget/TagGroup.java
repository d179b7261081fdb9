package com.dalvoto.hiqianbei.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvoto.hiqianbei.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags in wrapping rows (FlowLayout). With an OnTagChangeListener set the group is editable: an
 * input box follows the tags, where the Enter/Done key appends the typed tag, and a tap on a tag
 * deletes it; the listener hears of both. Without a listener the tags are only shown.
 */
public class TagGroup extends FlowLayout {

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
        } else if (listener == null && inputView != null && inputView.getParent() == this) {
            removeView(inputView);
        }
    }

    private void addTag(final String tag) {
        TextView tagView = new TextView(getContext());
        tagView.setText(tag);
        tagView.setTextColor(TAG_COLOR);
        tagView.setSingleLine(true);
        tagView.setPadding(DateFormatter.dpToPx(10), DateFormatter.dpToPx(4), DateFormatter.dpToPx(10), DateFormatter.dpToPx(4));
        GradientDrawable border = new GradientDrawable();
        border.setStroke(DateFormatter.dpToPx(1), TAG_COLOR);
        border.setCornerRadius(DateFormatter.dpToPx(12));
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

    /**
     * Told of each tag the user appends or deletes.
     */
    public interface OnTagChangeListener {

        void onTagAppend(TagGroup tagGroup, String tag);

        void onTagDelete(TagGroup tagGroup, String tag);
    }
}
