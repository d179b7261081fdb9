/*
 * Gives every RecyclerView item a gap of 10 on its right and bottom edges and none on its left or
 * top, and leaves drawing to the base decoration.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class FeedbackItemDecoration extends RecyclerView.ItemDecoration {

    private final FeedbackActivity activity;

    FeedbackItemDecoration(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // These offsets are raw pixels, not density-independent units, so the gap's on-screen size
        // depends on screen density.
        outRect.set(0, 0, 10, 10);
    }
}
