/*
 * Shows one banner image taken from a BannerActivityData in the fragment arguments, and can look
 * up one Topic or Mentor through LeanCloud queries. onCreateView copies the banner's photo, jump
 * type and target into fields. A tap on the image goes to an ItemClickListener built with this
 * fragment. loadTopic and loadMentor set loading and pass their results to TopicFindCallback or
 * MentorFindCallback.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.AVQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.BannerActivityData;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class BannerFragment extends android.support.v4.app.Fragment {

    private String imageUrl;
    private BannerActivityData bannerData;
    private SimpleDraweeView avatarView;
    String jumpType;
    String target;
    boolean loading;
    Topic topic;
    Mentor mentor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the argument only while bannerData is unset; a missing key or a value of another
        // type leaves it null.
        if (bannerData == null) {
            Serializable bd = getArguments().getSerializable("bannerActivityData");
            if (bd instanceof BannerActivityData) {
                bannerData = (BannerActivityData) bd;
            }
        }
    }

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.banner_fragment_layout, container, false);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.imageAvatar);
        // Without bannerData the image and these fields stay empty, yet the click listener is
        // still attached.
        if (bannerData != null) {
            imageUrl = bannerData.getPhoto();
            jumpType = bannerData.getJumpType();
            target = bannerData.getTarget();
            avatarView.setImageURI(Uri.parse(imageUrl));
        }
        avatarView.setOnClickListener(new ItemClickListener(this));
        return view;
    }

    /**
     * Matches the objectId only when state is at least 130 and release is true; it tries the
     * network first, else a cache entry up to 7 days (604,800,000 ms) old.
     */
    void loadTopic(String topicId) {
        loading = true;
        AVQuery<Topic> topicQuery = AVQuery.getQuery(Topic.class);
        topicQuery.whereEqualTo("objectId", topicId);
        topicQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        topicQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));

        topicQuery.include("mentor");
        topicQuery.include("mentor.photos");
        topicQuery.whereGreaterThanOrEqualTo("state", 130);
        topicQuery.whereEqualTo("release", true);
        topicQuery.findInBackground(new TopicFindCallback(this));
    }

    /**
     * Uses the same filters and cache rule as loadTopic, and fetches the mentor's photos in the
     * same query.
     */
    void loadMentor(String mentorId) {
        loading = true;
        AVQuery<Mentor> userQuery = AVQuery.getQuery(Mentor.class);
        userQuery.whereEqualTo("objectId", mentorId);
        userQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        userQuery.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));

        userQuery.include("photos");
        userQuery.whereGreaterThanOrEqualTo("state", 130);
        userQuery.whereEqualTo("release", true);

        userQuery.findInBackground(new MentorFindCallback(this));
    }

}
