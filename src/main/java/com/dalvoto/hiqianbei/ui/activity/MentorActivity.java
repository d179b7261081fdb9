/*
 * Shows one mentor's profile as a header list with tabs, follower, comment and booking counts, and
 * a bottom bar for booking a topic. Start-up runs loadIntent, then setupRecyclerView with a
 * placeholder adapter and spinner, then loadMentorData on a worker thread. That worker fetches the
 * mentor if needed, its topics, counts and follow state, and posts refreshContent and the avatar
 * load back to the UI thread. Menu actions follow, unfollow or share; the follow callbacks write
 * followed and call onFollowed or onUnfollowed. The scroll listeners, topic picker and callbacks
 * read the package-private fields topics, bottomBar, followed and fromFocus.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.MentorHeaderAdapter;
import com.dalvoto.hiqianbei.adapter.PlaceholderAdapter;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.TimeFormatter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_mentor)
@OptionsMenu(R.menu.menu_mentor_activity)
public class MentorActivity extends BaseActivity {

  @ViewById Toolbar toolbar;
  @ViewById UltimateRecyclerView recyclerView;
  @ViewById LinearLayout bottomBar;
  @ViewById TextView statusText;
  @ViewById TextView reservedCountText;

  @OptionsMenuItem MenuItem followMenuItem;
  @OptionsMenuItem MenuItem shareMenuItem;

  private MentorHeaderAdapter mentorAdapter;

  private String mentorId;
  private Mentor mentor;
  /**
   * Read by TopicPickListener to map a dialog position back to a topic; null until loadMentorData
   * sets it, and it stays null if the repository returns null.
   */
  List<Topic> topics;
  private Comment latestComment;
  private List<String> tabTitles;

  private LinearLayoutManager layoutManager;

  /**
   * Set true by isFollowing or a successful follow, and false by a successful unfollow; it decides
   * whether toggleFollow follows or unfollows and which icon is shown.
   */
  boolean followed = false;
  /**
   * Set from the isFromFocus extra only when the mentor arrives under the mentor key; when true,
   * follow changes broadcast an update of the followed list.
   */
  boolean fromFocus;
  /**
   * These counts stay 0 unless the mentor has at least one topic, because loadMentorData fetches
   * them only then.
   */
  private int commentCount = 0;
  private int reservedCount = 0;
  private int followerCount = 0;

  @AfterViews
  public void loadIntent() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setTitle("前辈");
    android.content.Intent intent = getIntent();
    // The mentor object is handed over through DataCache under the key given in the extra, and it
    // is removed once read so the cache does not keep it. Only the mentor key sets the title at
    // once and reads isFromFocus.
    if (intent.hasExtra("mentor")) {
      if (intent.hasExtra("isFromFocus")) {
        fromFocus = intent.getBooleanExtra("isFromFocus",false);
      }
      String key = intent.getStringExtra("mentor");
      mentor = (Mentor) DataCache.getInstance().get(key);
      DataCache.getInstance().remove(key);
      if (mentor != null) {
        setTitle(mentor.getNickname());
      }
    } else if (intent.hasExtra("mentorActivity")) {
      String key = intent.getStringExtra("mentorActivity");
      mentor = (Mentor) DataCache.getInstance().get(key);
      DataCache.getInstance().remove(key);
    }
    // An id is kept only when no cached mentor was found; loadMentorData then fetches the mentor
    // by it.
    if (mentor == null && intent.hasExtra("mentorId")) {
      mentorId = intent.getStringExtra("mentorId");
    }
    setupRecyclerView();
  }

  @UiThread
  public void setupRecyclerView() {
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);
    recyclerView.mSwipeRefreshLayout.setColorSchemeResources(R.color.primary);
    recyclerView.setAdapter(new PlaceholderAdapter());
    recyclerView.addOnScrollListener(new MentorScrollListener(this));
    recyclerView.setScrollViewCallbacks(new MentorScrollCallbacks(this));
    // The bar starts disabled; refreshContent enables it only when a topic can be booked.
    bottomBar.setEnabled(false);
    setLoading(true);
    loadMentorData();
  }

  @UiThread
  @Override
  public void setTitle(CharSequence s) {
    super.setTitle(s);
  }

  @Background
  public void loadMentorData() {
    if (mentor == null) {
      mentor = LeanCloudRepository.getInstance().getMentorById(mentorId);
    }
    setTitle(mentor.getNickname());

    topics = LeanCloudRepository.getInstance().getTopicsByMentor(mentor);
    // Comments, counts and booking totals are fetched only for a mentor with topics; otherwise
    // they keep their earlier values, 0 on the first load.
    if (topics != null && topics.size() > 0) {
      // Only the first comment returned is kept, as the latest comment shown in the header.
      List<Comment> comments = LeanCloudRepository.getInstance()
          .getCommentsForMentor(mentor, 0, 1);
      if (comments != null && comments.size() > 0) {
        latestComment = comments.get(0);
      }
      commentCount = LeanCloudRepository.getInstance().countCommentsForMentor(mentor);
      reservedCount = LeanCloudRepository.getInstance().getOrderCountForMentor(mentor);
      followerCount = LeanCloudRepository.getInstance().countFollowers(mentor.getUser());
    }

    // isFollowing sets followed as a side effect before updateFollowIcon is posted, so the icon
    // reflects the query.
    isFollowing(mentor.getUser());
    updateFollowIcon();
    refreshContent();
    // showAvatar gets posted to the UI thread after refreshContent, so mentorAdapter exists when
    // it runs; showAvatar still skips a null adapter.
    showCommentAvatar(latestComment);
  }

  @Background
  public void showCommentAvatar(Comment comment) {
    if (comment != null && comment.getUser() != null) {
      AVFile file = comment.getUser().getAVFile("avatar");
      showAvatar(file);
    }
  }

  @UiThread
  public void showAvatar(AVFile file) {
    if (mentorAdapter != null) {
      mentorAdapter.setAvatar(file);
    }
  }

  @UiThread
  public void refreshContent() {
    // Rebuilds tabTitles from the current topics before the adapter takes them.
    buildTabTitles();
    mentorAdapter = new MentorHeaderAdapter(this, tabTitles, mentor, followerCount, topics,
        latestComment, commentCount);
    // swapAdapter replaces the placeholder adapter set in setupRecyclerView.
    recyclerView.swapAdapter(mentorAdapter, true);
    StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(
        mentorAdapter);
    recyclerView.addItemDecoration(headersDecoration);

    setLoading(false);

    // Bottom bar rules, checked in order: on one's own profile the bar is disabled; a mentor state
    // below 140 shows the fully-booked text; otherwise the bar is enabled if any topic has state
    // 140, so states 130 and 140 enable it while 130 alone shows fully booked; with no topics the
    // no-bookable-topic text shows and the bar stays disabled from setupRecyclerView.
    if (User.getInstance().getUser().getObjectId().equals(mentor.getUser().getObjectId())) {
      bottomBar.setClickable(false);
      bottomBar.setEnabled(false);
    } else if (mentor.getState() < 140) {
      statusText.setText("已约满");
      bottomBar.setEnabled(false);
    } else if (topics != null && topics.size() > 0) {
      boolean available = false;
      for (Topic topic : topics) {
        if (topic.getState() == 140) {
          available = true;
          break;
        }
      }
      if (available) {
        bottomBar.setEnabled(available);
      } else {
        statusText.setText("已约满");
        bottomBar.setEnabled(available);
      }
    } else {
      statusText.setText("暂无可约话题");
    }

    // For example, a reservedCount of 3 shows 3人预约过.
    reservedCountText.setText(String.format("%d人预约过", reservedCount));
  }

  @android.support.annotation.NonNull
  private List<String> buildTabTitles() {
    tabTitles = new ArrayList<String>();
    tabTitles.add("");
    tabTitles.add("职位介绍");
    tabTitles.add("背景介绍");
    if (topics != null) {
      tabTitles.add(String.format("预约话题(%d)", topics.size()));
    } else {
      tabTitles.add(String.format("预约话题(%d)", 0));
    }
    tabTitles.add("");
    return tabTitles;
  }

  /**
   * On a worker thread, starts an async follow or unfollow of the mentor's user based on followed,
   * and the callbacks update the activity. Nothing happens before the mentor and its user are
   * loaded.
   */
  @Background
  public void toggleFollow() {
    if (mentor != null && mentor.getUser() != null) {
      String target = mentor.getUser().getObjectId();
      if (followed) {
        AVUser.getCurrentUser().unfollowInBackground(target, new UnfollowMentorCallback(this));
      } else {
        AVUser.getCurrentUser().followInBackground(target, new FollowMentorCallback(this));
      }
    }
  }

  /**
   * A synchronous followee query for the current user, filtered to the given user, so it runs off
   * the UI thread, as it does from loadMentorData. Results come from the network, falling back to
   * a cached copy up to 604800000 ms (7 × 24 × 3600 × 1000) old. A failed query leaves results
   * null and counts as not following. This method only ever sets followed to true.
   */
  private boolean isFollowing(AVUser user) {
    boolean found = true;
    List<AVUser> results = null;
    AVQuery<AVUser> followeeQuery = AVUser.followeeQuery(AVUser.getCurrentUser().getObjectId(),
        AVUser.class);
    followeeQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
    // one week
    followeeQuery.setMaxCacheAge(604800000L);
    followeeQuery.whereEqualTo("followee", user);
    try {
      results = followeeQuery.find();
    } catch (AVException e) {
      e.printStackTrace();
    }
    if (results == null || results.size() == 0) {
      found = false;
    } else {
      followed = true;
    }
    return found;
  }

  @UiThread
  public void updateFollowIcon() {
    // The menu or the mentor may not be there yet; onCreateOptionsMenu and loadMentorData call
    // this again. The item is hidden on one's own profile.
    if (followMenuItem == null || mentor == null || mentor.getUser() == null) {
      return;
    }
    followMenuItem.setVisible(!User.getInstance().getUser().getObjectId().equals(mentor.getUser().getObjectId()));
    if (followed) {
      followMenuItem.setIcon(R.drawable.btn_followed);
    } else {
      followMenuItem.setIcon(R.drawable.btn_unfollow);
    }
  }

  /**
   * Lets the base class see the item first, then always reports it handled, including items that
   * match no case here.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    super.onOptionsItemSelected(item);
    switch (item.getItemId()) {
      case R.id.mentorMenuItemFocus:
        toggleFollow();
        break;
      case R.id.mentorMenuItemShare:
        shareMentor();
        break;
      default:
        break;
    }
    return true;
  }

  @UiThread
  void onFollowed() {
    followerCount++;
    mentorAdapter = new MentorHeaderAdapter(this, tabTitles, mentor, followerCount, topics,
        latestComment, commentCount);
    recyclerView.setAdapter(mentorAdapter);
    mentorAdapter.notifyDataSetChanged();
  }

  @UiThread
  void onUnfollowed() {
    // Mirrors onFollowed for a successful unfollow, lowering the count by one.
    followerCount--;
    mentorAdapter = new MentorHeaderAdapter(this, tabTitles, mentor, followerCount, topics,
        latestComment, commentCount);
    recyclerView.setAdapter(mentorAdapter);
    mentorAdapter.notifyDataSetChanged();
  }

  /**
   * Builds a share link from the mentor's object id and uses company plus job as the title and the
   * intro summary with the link appended as the text. The first photo gives a 144×144 thumbnail
   * and the full image URL; both stay empty strings when there is no photo.
   */
  private void shareMentor() {
    if (mentor != null) {
      String urlprefix = "http://share.example/wechat/";
      String objectId = mentor.getObjectId();
      String objectType = "mentor";
      String url = urlprefix + objectType + "/" + objectId + "/";

      String thumbnail = "";
      String imageUrl = "";

      String keypoint = mentor.getIntroSummary();
      List<AVFile> photos = mentor.getPhotos();
      if (photos != null && photos.size() > 0) {
        AVFile file = photos.get(0);
        if (file != null) {
          thumbnail = file.getThumbnailUrl(true, 144, 144);
          imageUrl = file.getUrl();
        }
      }

      shareToAllPlatforms(mentor.getCompany() + mentor.getJob(), keypoint + url, url, thumbnail,
          imageUrl);

      // The object id is passed for statistics only when it is non-empty, otherwise null.
      showShareDialog(url, "StatisticsMentorShare", mentor != null && !TextUtils.isEmpty(mentor.getObjectId())? mentor.getObjectId() : null);
      showShareChooser();
    } else {
      showToast("没有前辈可供分享");
    }
  }

  @Click
  public void showTopicDialog() {
    recordOrderClick(mentor);
    MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(this);
    if (topics != null) {
      final int count = topics.size();
      for (int i = 0; i < count; i++) {
        Topic topic = topics.get(i);
        if (topic.getState() == 140) {
          Spanned title = Html.fromHtml(
              String.format("%s<br><small>%s</small>",
                  topic.getTitle(),
                  TimeFormatter.getInstance().formatPriceWithDuration(
                      topic.getAmount(),
                      topic.getCurrency(),
                      topic.getDuration())));
          adapter.add(new MaterialSimpleListItem.Builder(this).content(title).build());
        }
      }
    }

    new MaterialDialog.Builder(this)
        .title("请选择话题")
        .adapter(adapter,
            new TopicPickListener(this))
        .show();
  }

  /**
   * Reports the mentor's object id under the order-click statistic; skipped for a null mentor or
   * an empty id.
   */
  private void recordOrderClick(Mentor mentor) {
    if (mentor != null) {
      String targetId = mentor.getObjectId();
      if (!TextUtils.isEmpty(targetId)) {
        List<String> targets = new ArrayList<>();
        targets.add(targetId);
        LeanCloudRepository.getInstance().reportClickStat("StatisticsTopicOrderClick",
            targets);
      }
    }
  }

  @UiThread
  public void setLoading(boolean refresh) {
    recyclerView.enableDefaultSwipeRefresh(refresh);
    recyclerView.mSwipeRefreshLayout.setEnabled(false);
    recyclerView.setRefreshing(refresh);
  }
}
