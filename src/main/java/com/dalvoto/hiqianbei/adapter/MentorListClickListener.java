/*
 * Opens MentorActivity_ for the mentor captured when its row was bound, then reports the click.
 * The mentor is stored in DataCache under its object id, and only that id travels as the "mentor"
 * extra. The click stat "StatisticsMentorClick" is sent with the id as its one parameter, and
 * skipped when the id is null or empty.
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

class MentorListClickListener implements View.OnClickListener {

    final MentorListAdapter adapter;
    final Mentor mentor;

    MentorListClickListener(MentorListAdapter adapter, Mentor mentor) {
        this.adapter = adapter;
        this.mentor = mentor;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MentorActivity_.class);
        DataCache.getInstance().put(mentor.getObjectId(), mentor);
        intent.putExtra("mentor", mentor.getObjectId());
        adapter.context.startActivity(intent);
        // 上报统计数据
        if (!TextUtils.isEmpty(mentor.getObjectId())) {
            List<String> params = new ArrayList<String>();
            params.add(mentor.getObjectId());
            LeanCloudRepository.getInstance().reportClickStat("StatisticsMentorClick", params);
        }
    }
}
