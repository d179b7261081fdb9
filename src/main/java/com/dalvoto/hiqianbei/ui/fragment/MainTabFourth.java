/*
 * Builds the profile tab. Once the tab is lazily loaded, it wires its click targets and listens
 * for wallet and topic-count broadcasts. On a background thread it then reads the current user's
 * mentor flag and mentor record, followed by the nickname, avatar, topic counts and balance.
 * @Background methods fetch the data and hand it to @UiThread methods that write the views; shared
 * fields such as isMentor, mentor and the two counts are set before each UI step runs. The
 * notification badge follows PushOrderManager at load time and EventBus events afterwards, and
 * results from the settings and personal-data screens either restart login or reload the user.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.bean.WalletRecord;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.ui.activity.fourth.BecomeMentorActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.FeedbackActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.MenteeDataActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.MenteeFocusActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.MyFavouritesActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.MyTopicActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.MyTopicDraftActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.MyWalletActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.NotificationActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.PersonalDataActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.SettingsActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.UserInterestActivity_;
import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;
import com.dalvoto.hiqianbei.util.TimeFormatter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@org.androidannotations.annotations.EFragment(R.layout.main_tab_fourth)
public class MainTabFourth extends LazyLoadFragment implements View.OnClickListener {
  @org.androidannotations.annotations.ViewById SimpleDraweeView avatarView;
  @org.androidannotations.annotations.ViewById LinearLayout focusLayout;
  @org.androidannotations.annotations.ViewById LinearLayout preferLayout;
  @org.androidannotations.annotations.ViewById LinearLayout mentorHintLayout;
  @org.androidannotations.annotations.ViewById LinearLayout collectionLayout;
  @org.androidannotations.annotations.ViewById LinearLayout settingsLayout;
  @org.androidannotations.annotations.ViewById BGABadgeTextView notificationBadge;
  @org.androidannotations.annotations.ViewById TextView nicknameText;
  @org.androidannotations.annotations.ViewById TextView labelText;
  @org.androidannotations.annotations.ViewById TextView topicCountText;
  @org.androidannotations.annotations.ViewById TextView draftCountText;
  @org.androidannotations.annotations.ViewById TextView balanceText;
  @org.androidannotations.annotations.ViewById LinearLayout personalDataLayout;
  @org.androidannotations.annotations.ViewById LinearLayout topicAndDraftLayout;
  @org.androidannotations.annotations.ViewById LinearLayout topicLayout;
  @org.androidannotations.annotations.ViewById LinearLayout topicDraftLayout;
  @org.androidannotations.annotations.ViewById LinearLayout walletLayout;
  @org.androidannotations.annotations.ViewById View mentorDivider;

  @org.androidannotations.annotations.ViewById LinearLayout notificationLayout;

  /**
   * Created only in onLazyLoad, so it stays null if the tab was never shown; onDestroy relies on
   * that to skip unregistering.
   */
  private WalletUpdateReceiver walletReceiver;

  /**
   * Set once loadMentorState sees the user's isMentor flag. It decides the avatar fallback,
   * whether the balance is fetched and which personal-data screen opens.
   */
  private boolean isMentor = false;

  /**
   * First mentor record of the current user. It is null for non-mentors and when the lookup
   * returns nothing; loadCounts and the avatar fallback read it.
   */
  private Mentor mentor;
  /**
   * Written by loadCounts on a background thread, then shown by showCounts on the UI thread.
   */
  private int topicCount;
  private int draftCount;

  /**
   * Because registration happens at construction, an event can arrive before views are injected,
   * which is why setBadgeVisible and showBalance check their views for null.
   */
  public MainTabFourth() {
    // Paired with the unregister(this) call in onDestroy(). While paired, onEvent receives PostEvent type 37.
    de.greenrobot.event.EventBus.getDefault().register(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(false);
  }

  /**
   * Runs the setup in order: listeners and receiver first, then the background load, and last the
   * badge from the push manager's current flag. loadMentorState returns at once because it is
   * queued on a background thread.
   */
  @Override public void onLazyLoad() {
    bindClickListeners();
    registerWalletReceiver();
    loadMentorState();
    setBadgeVisible(PushOrderManager.getInstance().isShowNotification());
  }

  private void bindClickListeners() {
    focusLayout.setOnClickListener(this);
    topicLayout.setOnClickListener(this);
    topicDraftLayout.setOnClickListener(this);
    personalDataLayout.setOnClickListener(this);
    notificationLayout.setOnClickListener(this);
    settingsLayout.setOnClickListener(this);
    walletLayout.setOnClickListener(this);
    collectionLayout.setOnClickListener(this);
    preferLayout.setOnClickListener(this);
  }

  private void registerWalletReceiver() {
    walletReceiver = new WalletUpdateReceiver();
    IntentFilter filter = new IntentFilter();
    // Both actions go to the same receiver, which picks the work by action name.
    filter.addAction("com.action.update.wallet.account");
    filter.addAction("com.action.update.topic.count");
    // Unregistered in onDestroy(), which checks walletReceiver for null.
    getContext().registerReceiver(walletReceiver, filter);
  }

  /**
   * Prefers the user's own avatar file. Only when it is absent and the user is a mentor does the
   * first mentor photo stand in; with neither, the avatar view is left as it was. The balance is
   * refreshed only for mentors, even when no user info came back.
   */
  @org.androidannotations.annotations.Background void refreshUserInfo() {
    final List<AVUser> users = LeanCloudRepository.getInstance().getCurrentUserInfo();
    if (users != null && users.size() > 0) {
      AVUser user = users.get(0);
      showNickname(user);
      AVFile avatar = user.getAVFile("avatar");
      if (avatar == null) {
        if (isMentor && mentor != null) {
          List<AVFile> photos = mentor.getPhotos();
          if (photos != null && photos.size() > 0) {
            showAvatar(photos.get(0));
          }
        }
      } else {
        showAvatar(avatar);
      }
    }
    if (isMentor) {
      refreshBalance();
    }
  }

  /**
   * Lighter reload used when the personal-data screen returns result code 7: it reads
   * getCurrentUserAsList and updates only the nickname, leaving avatar and balance untouched.
   */
  @org.androidannotations.annotations.Background void loadCachedUser() {
    List<AVUser> users = LeanCloudRepository.getInstance().getCurrentUserAsList();
    if (users != null && users.size() > 0) {
      AVUser user = users.get(0);
      showNickname(user);
    }
  }

  /**
   * An empty or null nickname shows a fixed placeholder text instead.
   */
  @org.androidannotations.annotations.UiThread void showNickname(AVUser user) {
    String nickname = user.getString("nickname");
    if (TextUtils.isEmpty(nickname)) {
      nicknameText.setText("未填写昵称");
    } else {
      nicknameText.setText(nickname);
    }
  }

  /**
   * Requests a 150 by 150 thumbnail URL; a null file or an empty URL leaves the current image in
   * place.
   */
  @org.androidannotations.annotations.UiThread void showAvatar(AVFile file) {
    if (file != null) {
      String avatarUrl = file.getThumbnailUrl(false, 150, 150);
      if (!TextUtils.isEmpty(avatarUrl)) {
        avatarView.setImageURI(Uri.parse(avatarUrl));
      }
    }
  }

  /**
   * balanceText is checked because an EventBus event can trigger this before views are bound. The
   * amount passes through formatPrice and gets the 元 suffix appended.
   */
  @org.androidannotations.annotations.UiThread void showBalance(int amount) {
    if (balanceText != null) {
      String balance = TimeFormatter.getInstance().formatPrice(amount);
      balanceText.setText(String.format("%s元", balance));
    }
  }

  /**
   * Fetches on a background thread and posts the result. Failures come back as 0, so the view then
   * shows a zero balance rather than keeping the old one.
   */
  @org.androidannotations.annotations.Background void refreshBalance() {
    int amount = fetchActiveBalance();
    showBalance(amount);
  }

  /**
   * Calls the walletInfo cloud function with the user id, limit 0 and the current time in
   * milliseconds. The untyped result is serialised to JSON and parsed into WalletRecord to reach
   * amount.active. It returns 0 when there is no logged-in user, or when the call, the parsing or
   * a null along the chain throws, since every exception is caught here.
   */
  private int fetchActiveBalance() {
    int amount = 0;
    if (User.getInstance().getUser() != null) {
      Map<String, Object> params = new HashMap<>();
      params.put("userid", User.getInstance().getUser().getObjectId());
      params.put("limit", 0);
      params.put("time", new Date().getTime());
      try {
        Object result = AVCloud.callFunction("walletInfo", params);
        Logger.warn("----------->" + JSON.parseObject(JSON.toJSONString(result)));
        WalletRecord walletRecord = JSON.parseObject(JSON.toJSONString(result), WalletRecord.class);
        amount = walletRecord.getAmount().getActive();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return amount;
  }

  /**
   * Reads the cached current user; a missing user or a false isMentor flag skips straight to
   * refreshUserInfo. For mentors it first shows the wallet views, then looks up mentor records and
   * keeps the first. mentor is assigned before refreshUserInfo is called, so the avatar fallback
   * there can see it, while loadCounts is queued as its own background task.
   */
  @org.androidannotations.annotations.Background void loadMentorState() {
    AVUser currentUser = AVUser.getCurrentUser();
    if (currentUser != null) {
      if (currentUser.getBoolean("isMentor")) {
        isMentor = true;
        showMentorViews();
        List<Mentor> mentors = LeanCloudRepository.getInstance().getMentorsOfUser(currentUser);
        if (mentors != null && mentors.size() != 0) {
          mentor = mentors.get(0);
          loadCounts();
        }
      }
    }
    refreshUserInfo();
  }

  /**
   * Reveals the wallet entry and divider and hides the prompt layout. Nothing shown here hides
   * them again, so the mentor layout only moves one way during this fragment's life.
   */
  @org.androidannotations.annotations.UiThread void showMentorViews() {
    walletLayout.setVisibility(View.VISIBLE);
    mentorDivider.setVisibility(View.VISIBLE);
    mentorHintLayout.setVisibility(View.GONE);
  }

  @org.androidannotations.annotations.UiThread void showCounts() {
    topicCountText.setText(String.valueOf(topicCount));
    draftCountText.setText(String.valueOf(draftCount));
  }

  /**
   * Two blocking counts run in sequence before one UI update. The broadcast receiver also calls
   * this on the topic-count action.
   */
  @org.androidannotations.annotations.Background void loadCounts() {
    topicCount = LeanCloudRepository.getInstance().countActiveTopicsByMentor(mentor);
    draftCount = LeanCloudRepository.getInstance().countDraftTopicsByMentor(mentor);
    showCounts();
  }

  /**
   * Dispatches on view id; ids outside the listed cases do nothing.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layoutTopic:
        openMyTopics();
        break;
      case R.id.layoutTopicDraft:
        openMyTopicsDraft();
        break;
      case R.id.layoutPrefer:
        openMyPreference();
        break;
      case R.id.layoutWallet:
        openMyWallet();
        break;
      case R.id.layoutNotification:
        openNotifications();
        break;
      case R.id.layoutFocus:
        openMentorFocus();
        break;
      case R.id.layoutCollection:
        openMyCollection();
        break;
      case R.id.layoutSettings:
        openSettings();
        break;
      case R.id.layoutPersonalData:
        openMyPersonalData();
        break;
    }
  }

  private void openMyTopics() {
    Intent intent = new Intent(getContext(), MyTopicActivity_.class);
    startActivity(intent);
  }

  private void openMyPreference() {
    Intent intent = new Intent(getContext(), UserInterestActivity_.class);
    startActivity(intent);
  }

  private void openMyWallet() {
    Intent intent = new Intent(getContext(), MyWalletActivity_.class);
    startActivity(intent);
  }

  /**
   * Mentors and mentees open different data screens but share request code 5, so onActivityResult
   * treats both the same.
   */
  private void openMyPersonalData() {
    if (isMentor) {
      Intent intent = new Intent(getContext(), PersonalDataActivity_.class);
      startActivityForResult(intent, 5);
    } else {
      Intent intent = new Intent(getContext(), MenteeDataActivity_.class);
      startActivityForResult(intent, 5);
    }
  }

  private void openMyTopicsDraft() {
    Intent intent = new Intent(getContext(), MyTopicDraftActivity_.class);
    startActivity(intent);
  }

  private void openMentorFocus() {
    Intent intent = new Intent(getContext(), MenteeFocusActivity_.class);
    startActivity(intent);
  }

  private void openMyCollection() {
    Intent intent = new Intent(getContext(), MyFavouritesActivity_.class);
    startActivity(intent);
  }

  /**
   * Clears the push manager's notification flag before opening the screen. It is public, unlike
   * the other openers, so callers outside this class can use it.
   */
  public void openNotifications() {
    PushOrderManager.getInstance().disableNotification();
    Intent notificationIntent = new Intent(getActivity(), NotificationActivity_.class);
    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(notificationIntent);
  }

  /**
   * Request code 101 lets onActivityResult recognise the settings result.
   */
  private void openSettings() {
    Intent intent = new Intent(getContext(), SettingsActivity_.class);
    startActivityForResult(intent, 101);
  }

  /**
   * Settings (101) returning 201 opens the login screen with login=true and finishes the host
   * activity; any other settings result only logs. Personal data (5) returning 7 reloads the
   * nickname through loadCachedUser. Other results rerun refreshUserInfo, which also redraws the
   * avatar and, for mentors, the balance.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 101) {
      if (resultCode == 201) {
        Logger.warn("退出登录");
        Intent i = new Intent(getActivity(), LoginActivity_.class);
        i.putExtra("login", true);
        startActivity(i);
        getActivity().finish();
      } else {
        Logger.warn("非退出");
      }
    } else if (requestCode == 5) {
      if (resultCode == 7) {
        loadCachedUser();
      } else {
        refreshUserInfo();
      }
    }
  }

  /**
   * Undoes both registrations; the receiver check covers a tab that was never lazily loaded.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (walletReceiver != null) {
      getContext().unregisterReceiver(walletReceiver);
    }
    de.greenrobot.event.EventBus.getDefault().unregister(this);
  }

  @org.androidannotations.annotations.Click public void onFeedbackClick(View view) {
    Intent i = new Intent(getActivity(), FeedbackActivity_.class);
    startActivity(i);
  }

  @org.androidannotations.annotations.Click public void onBecomeMentorClick(View view) {
    Intent i = new Intent(getActivity(), BecomeMentorActivity_.class);
    startActivity(i);
  }

  /**
   * The event's data is read as a Boolean, and null means hide. Every type 37 event also refreshes
   * the balance, whether or not the user is a mentor.
   */
  public void onEvent(PostEvent event) {
    if (event != null) {
      switch (event.getType()) {
        case 37:
          boolean show = event.getData() != null && (boolean) event.getData();
          setBadgeVisible(show);
          refreshBalance();
          break;
      }
    }
  }

  private void setBadgeVisible(boolean visible) {
    if (visible) {
      if (notificationBadge != null) {
        notificationBadge.showCirclePointBadge();
      }
    } else {
      if (notificationBadge != null) {
        notificationBadge.hiddenBadge();
      }
    }
  }

  /**
   * Inner class, so each received broadcast can call this fragment's loadCounts and refreshBalance
   * directly; actions other than the two handled ones are ignored.
   */
  public class WalletUpdateReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // The topic-count action reloads the counts. The wallet action refreshes the balance.
      if (action.equals("com.action.update.topic.count")) {
        Logger.warn("-----onReceive刷新话题数量显示---->");
        loadCounts();
      } else if (action.equals("com.action.update.wallet.account")) {
        Logger.warn("-----onReceive刷新钱包总收入显示---->");
        refreshBalance();
      }
    }
  }
}
