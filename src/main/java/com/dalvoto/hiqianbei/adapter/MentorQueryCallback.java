/*
 * Handles the result of the Mentor lookup started by FocusClickListener. If the query succeeds
 * with at least one match, it opens MentorActivity_ with the first match's object id as
 * "mentorId". If nothing matches, it shows a short toast. On error it only logs the exception.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.MentorActivity_;
import com.dalvoto.hiqianbei.util.Logger;

import java.util.List;

class MentorQueryCallback extends FindCallback<Mentor> {
    final FocusClickListener clickListener;

    MentorQueryCallback(FocusClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void done(List<Mentor> mentors, AVException e) {
        if (e == null) {
            if (mentors != null && mentors.size() != 0) {
                Intent intent = new Intent(clickListener.adapter.context, MentorActivity_.class);
                // When several Mentor records point at the same user, only the first returned one
                // is used.
                intent.putExtra("mentorId", mentors.get(0).getObjectId());
                clickListener.adapter.context.startActivity(intent);
            } else {
                Toast.makeText(clickListener.adapter.context, "该关注你的用户不是前辈", Toast.LENGTH_SHORT).show();
            }
        } else {
            Logger.logException(e);
        }
    }
}
