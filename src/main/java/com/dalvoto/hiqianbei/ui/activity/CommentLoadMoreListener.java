/*
 * Forwards UltimateRecyclerView load-more events to the owning CommentActivity's loadNextPage.
 * Both int arguments are ignored, because the activity tracks the page number itself.
 */
package com.dalvoto.hiqianbei.ui.activity;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

class CommentLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener
{

    final CommentActivity owner;

    CommentLoadMoreListener(CommentActivity incommentActivity)
    {
        super();
        owner = incommentActivity;
    }

    @Override
    public void loadMore(int i, int j)
    {
        owner.loadNextPage();
    }
}
