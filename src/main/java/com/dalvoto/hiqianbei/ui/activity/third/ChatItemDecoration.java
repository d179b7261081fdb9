/*
 * Item decoration for the chat list. Drawing is left to the default, and every item gets a
 * 10-pixel gap on its right and bottom and none on its left or top.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ChatItemDecoration extends RecyclerView.ItemDecoration {
    final ChatActivity activity;

    ChatItemDecoration(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 10, 10);
    }
}
