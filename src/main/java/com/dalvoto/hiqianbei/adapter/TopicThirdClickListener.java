/*
 * Forwards a tap on the third topic slot to TopicBinder.onTopicClick with index 2. The call does
 * nothing when there are fewer than three topics.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

class TopicThirdClickListener implements View.OnClickListener {
    final TopicBinder binder;

    TopicThirdClickListener(TopicBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        binder.onTopicClick(2);
    }
}
