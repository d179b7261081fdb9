/*
 * Handles the result of a LeanCloud Topic query for a BannerFragment. On success it opens
 * TopicActivity_ with the first topic found, and on failure it shows a network-error toast.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;
import com.dalvoto.hiqianbei.util.DataCache;

import java.util.List;

class TopicFindCallback extends FindCallback<Topic> {
    final BannerFragment fragment;

    TopicFindCallback(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<Topic> list, AVException e) {
        // loading is cleared on both paths, so another load can start after either success or
        // failure.
        if (e == null) {
            fragment.loading = false;
            // A null or empty result opens nothing. When several topics match, only the first is
            // used.
            if (list != null && list.size() > 0) {
                fragment.topic = list.get(0);
                Intent intent = new Intent(fragment.getContext(), TopicActivity_.class);
                // The Topic is cached under fragment.target and only that key goes into the
                // Intent, so the Topic object itself is not put in the Intent.
                DataCache.getInstance().put(fragment.target, fragment.topic);
                intent.putExtra("topicActivity", fragment.target);
                fragment.startActivity(intent);
            }
        } else {
            fragment.loading = false;
            Toast.makeText(fragment.getActivity(), "网络连接失败，请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
