/*
 * On a tap on a normal topic row, opens MyTopicDetailActivity_ with "editTopic" set to false. The
 * topic at the captured position is cached in DataCache under its object id, and that id is passed
 * as "topic". The position is resolved against the adapter's list at click time.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvoto.hiqianbei.ui.activity.fourth.MyTopicDetailActivity_;
import com.dalvoto.hiqianbei.util.DataCache;

class MyTopicClickListener implements View.OnClickListener {
    final MyTopicAdapter adapter;
    final int position;

    MyTopicClickListener(MyTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MyTopicDetailActivity_.class);
        intent.putExtra("editTopic", false);
        DataCache.getInstance().put(adapter.topics.get(position).getObjectId(), adapter.topics.get(position));
        intent.putExtra("topic", adapter.topics.get(position).getObjectId());
        adapter.context.startActivity(intent);
    }
}
