package com.dalvoto.hiqianbei.ui.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.MentorActivity_;
import com.dalvoto.hiqianbei.util.DataCache;

import java.util.List;

/**
 * Opens the mentor page for the first mentor found, or reports a network failure.
 */
class MentorFindCallback extends FindCallback<Mentor> {
    final BannerFragment owner;

    MentorFindCallback(BannerFragment owner) {
        this.owner=owner;
    }

    @Override
    public void done(List<Mentor> mentors, AVException e) {
        // loading is cleared on both the success and failure paths.
        if (e == null) {
            owner.loading = false;
            // Only the first mentor is used; a null or empty list opens nothing.
            if (mentors != null && mentors.size() > 0) {
                owner.mentor = mentors.get(0);
                Intent intent = new Intent(owner.getContext(), MentorActivity_.class);
                // the mentor is kept in the cache and only its key travels with the intent
                DataCache.getInstance().put(owner.target, owner.mentor);
                // The receiving activity must read the extra under the same "mentorActivity" key
                // to find the cached mentor.
                intent.putExtra("mentorActivity", owner.target);
                owner.startActivity(intent);
            }
        } else {
            owner.loading = false;
            Toast.makeText(owner.getActivity(), "网络连接失败，请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
