/*
 * Opens MentorActivity_ for a given mentor when the mentor header of a topic is clicked.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.MentorActivity_;
import com.dalvoto.hiqianbei.util.DataCache;

class MentorProfileClickListener implements View.OnClickListener {
    final TopicDetailAdapter.TopicContentBinder binder;
    final Mentor mentor;

    MentorProfileClickListener(TopicDetailAdapter.TopicContentBinder b, Mentor m) {
        binder = b;
        mentor = m;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(binder.context, MentorActivity_.class);
        // The mentor passes through DataCache under its objectId and the "mentor" extra carries
        // only the key. TopicContentBinder attaches this listener only when the mentor is
        // non-null.
        DataCache.getInstance().put(mentor.getObjectId(), mentor);
        intent.putExtra("mentor", mentor.getObjectId());
        binder.context.startActivity(intent);
    }
}
