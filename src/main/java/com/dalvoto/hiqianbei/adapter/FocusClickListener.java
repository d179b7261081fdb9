/*
 * On a row tap, runs a background query for Mentor records whose "user" field equals the user
 * captured at construction, and passes the results to MentorQueryCallback.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.model.lean.Mentor;

class FocusClickListener implements View.OnClickListener {
    final FocusAdapter adapter;
    final int position;
    final AVUser user;

    FocusClickListener(FocusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        // The user is read now, so later changes to the adapter's list do not change which user is
        // queried.
        this.user = adapter.users.get(position);
    }

    @Override
    public void onClick(View view) {
        AVQuery<Mentor> query = AVQuery.getQuery(Mentor.class);
        query.whereEqualTo("user", user);

        query.findInBackground(new MentorQueryCallback(this));
    }
}
