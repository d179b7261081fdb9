/*
 * Forwards a tap on the first topic slot to TopicBinder.onTopicClick with index 0. The call does
 * nothing when the list has no topic there.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

class TopicFirstClickListener implements View.OnClickListener {
    final TopicBinder binder;

    TopicFirstClickListener(TopicBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        binder.onTopicClick(0);
    }
}
