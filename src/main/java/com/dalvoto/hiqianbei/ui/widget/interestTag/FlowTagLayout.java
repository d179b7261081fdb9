package com.dalvoto.hiqianbei.ui.widget.interestTag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.dalvoto.hiqianbei.ui.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an adapter's views as tags in wrapping rows (FlowLayout). In checked mode 0 a tap is
 * reported to the OnTagClickListener; in mode 2 a tap selects or deselects the tag (at most 3
 * selected; a tap beyond that is reported to the OnNoMoreTagListener) and the selection to the
 * OnTagSelectListener. Views that the adapter returns selected count as selected from the start.
 */
public class FlowTagLayout extends FlowLayout {

    private static final int CHECKED_MULTI = 2;
    private static final int MAX_SELECTED = 3;

    private int tagCheckedMode;
    private ListAdapter adapter;
    private OnTagClickListener tagClickListener;
    private OnTagSelectListener tagSelectListener;
    private OnNoMoreTagListener noMoreTagListener;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0: tags are only tapped; 2: tags are selected, several at a time.
     */
    public void setTagCheckedMode(int mode) {
        tagCheckedMode = mode;
    }

    /**
     * Shows the adapter's views now and again on each change of its data.
     */
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = listAdapter;
        adapter.registerDataSetObserver(dataSetObserver);
        reloadTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        tagSelectListener = listener;
    }

    public void setOnNoMoreTagListener(OnNoMoreTagListener listener) {
        noMoreTagListener = listener;
    }

    /**
     * The positions selected now, in ascending order; after a (re)load these are the ones the
     * adapter returned selected.
     */
    public List<Integer> getInitSelectedList() {
        List<Integer> selected = new ArrayList<Integer>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add(i);
            }
        }
        return selected;
    }

    private void reloadTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i, null, this);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(v, position);
                }
            });
            addView(view);
        }
    }

    private void onTagTapped(View view, int position) {
        if (tagCheckedMode != CHECKED_MULTI) {
            if (tagClickListener != null) {
                tagClickListener.onTagClick(this, view, position);
            }
            return;
        }
        if (!view.isSelected() && getInitSelectedList().size() >= MAX_SELECTED) {
            if (noMoreTagListener != null) {
                noMoreTagListener.onNoMoreTag();
            }
            return;
        }
        view.setSelected(!view.isSelected());
        if (tagSelectListener != null) {
            tagSelectListener.onItemSelect(this, getInitSelectedList());
        }
    }
}
