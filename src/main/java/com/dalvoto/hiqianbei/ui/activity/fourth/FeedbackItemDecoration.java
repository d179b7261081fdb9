package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class FeedbackItemDecoration extends RecyclerView.g {

    private final FeedbackActivity activity;

    FeedbackItemDecoration(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Canvas c, RecyclerView parent, RecyclerView.t state) {
        super.a(c, parent, state);
    }

    /**
     * Every item gets an offset of 10 on its right and bottom edges, and none on the left or top.
     */
    @Override
    public void a(Rect outRect, View view, RecyclerView parent, RecyclerView.t state) {
        outRect.set(0, 0, 10, 10);
    }
}
