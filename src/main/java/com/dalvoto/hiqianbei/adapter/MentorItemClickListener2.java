/*
 * Opens MentorActivity_ when the mentor area of a TopicListAdapter row is tapped, then reports the
 * click. The mentor is read from the holder's jobAndNameLayout tag, which bindTopic resets on each
 * bind, so the single listener made per holder follows the row it currently shows. The mentor is
 * stored in DataCache under its object id, and only that id is sent as the "mentor" extra.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.MentorActivity_;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import java.util.ArrayList;
import java.util.List;

class MentorItemClickListener2 implements View.OnClickListener {

    final TopicListAdapter.TopicViewHolder holder;
    final TopicListAdapter adapter;

    MentorItemClickListener2(TopicListAdapter.TopicViewHolder holder, TopicListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final Mentor mentor = (Mentor) holder.jobAndNameLayout.getTag();
        // 话题可能没有mentor
        if (mentor == null) {
            return;
        }
        Intent intent = new Intent(adapter.context, MentorActivity_.class);
        DataCache.getInstance().put(mentor.getObjectId(), mentor);
        intent.putExtra("mentor", mentor.getObjectId());
        adapter.context.startActivity(intent);
        // 上报统计数据
        if (!TextUtils.isEmpty(mentor.getObjectId())) {
            List<String> params = new ArrayList<String>();
            params.add(mentor.getObjectId());
            LeanCloudRepository.getInstance().reportClickStat("StatisticsHiMentorClick", params);
        }

    }
}
