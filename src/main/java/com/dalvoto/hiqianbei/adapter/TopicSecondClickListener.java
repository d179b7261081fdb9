/*
 * Forwards a tap on the second topic slot to TopicBinder.onTopicClick with index 1. The call does
 * nothing when there are fewer than two topics.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

class TopicSecondClickListener implements View.OnClickListener {
    final TopicBinder binder;

    TopicSecondClickListener(TopicBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        binder.onTopicClick(1);
    }
}
