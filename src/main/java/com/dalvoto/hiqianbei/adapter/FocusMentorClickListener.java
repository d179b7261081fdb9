/*
 * Opens MentorActivity_ for the mentor captured when its row was bound: the mentor goes into
 * DataCache under its object id, and the intent carries only that id as "mentor" plus an
 * isFromFocus flag set to true.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.MentorActivity_;
import com.dalvoto.hiqianbei.util.DataCache;

class FocusMentorClickListener implements View.OnClickListener {
    final FocusMentorAdapter adapter;
     final Mentor mentor;

    FocusMentorClickListener(FocusMentorAdapter adapter, Mentor mentor) {
        this.adapter = adapter;
        this.mentor = mentor;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MentorActivity_.class);
        DataCache.getInstance().put(mentor.getObjectId(), mentor);
        intent.putExtra("mentor", mentor.getObjectId());
        intent.putExtra("isFromFocus",true);
        adapter.context.startActivity(intent);
    }
}
