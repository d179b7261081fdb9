/*
 * Opens TopicActivity_ when the content area of a TopicListAdapter row is tapped, then reports the
 * click as "StatisticsHiTopicClick" with the topic id. The topic is read from the holder's
 * contentLayout tag, which bindTopic sets on every bind, so the one listener per holder follows
 * recycling. The topic goes into DataCache under its object id, and only the id is sent as the
 * "topic" extra.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import java.util.ArrayList;
import java.util.List;

class TopicItemClickListener2 implements View.OnClickListener {

    final TopicListAdapter.TopicViewHolder holder;
    final TopicListAdapter adapter;

    TopicItemClickListener2(TopicListAdapter.TopicViewHolder holder, TopicListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final Topic topic = (Topic) holder.contentLayout.getTag();

        Intent intent = new Intent(adapter.context, TopicActivity_.class);
        DataCache.getInstance().put(topic.getObjectId(), topic);
        intent.putExtra("topic", topic.getObjectId());
        adapter.context.startActivity(intent);
        // 上报统计数据
        if (!TextUtils.isEmpty(topic.getObjectId())) {
            List<String> params = new ArrayList<String>();
            params.add(topic.getObjectId());
            LeanCloudRepository.getInstance().reportClickStat("StatisticsHiTopicClick", params);
        }
    }
}
