/*
 * Adds view binding, thread routing and a launch builder to OrderPaySuccessActivity. During
 * onCreate this instance's own notifier is made current so the activity registers as its view
 * listener; each setContentView overload then notifies it, and onViewChanged binds the recycler
 * view and toolbar before calling setupViews. Overridden UI methods post the superclass version to
 * a main-looper Handler. Avatar, nickname, mentee and first-user work is handed to
 * BackgroundExecutor tasks, which come back to the superclass through the static runSuper helpers.
 * OrderPaySuccessIntentBuilder picks how to start the activity from whatever built it.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentee;

public final class OrderPaySuccessActivity_ extends OrderPaySuccessActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * Holds the listeners registered while it is the current notifier in onCreate; calling
   * notifyViewChanged on it is what drives onViewChanged.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Bound to the main looper, so a Runnable posted here runs on the UI thread whichever thread
   * called the overriding method.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  // Used by the background task classes to run the superclass implementations
  static void runSuperSaveAvatar(OrderPaySuccessActivity_ activity, AVFile file)
  {
    activity.superSaveAvatar(file);
  }

  /**
   * Each runSuper helper is static and package-private so that other classes in this package can
   * reach the private super-forwarders at the end of this class; the target activity must be
   * passed in.
   */
  static void runSuperUploadAvatar(OrderPaySuccessActivity_ activity, byte[] file)
  {
    activity.superUploadAvatar(file);
  }

  static void runSuperUpdateNickname(OrderPaySuccessActivity_ activity, String nickname)
  {
    activity.superUpdateNickname(nickname);
  }

  static void runSuperLoadMentee(OrderPaySuccessActivity_ activity)
  {
    activity.superLoadMentee();
  }

  static void runSuperLoadFirstUser(OrderPaySuccessActivity_ activity)
  {
    activity.superLoadFirstUser();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The value returned here is handed back to replaceNotifier right after super.onCreate, so this
    // exchange spans only the superclass's onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier localAnnotationHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    // registerViewListener adds this activity to whichever notifier replaceNotifier made current,
    // which at this point is viewNotifier; calling it outside the swap would register it
    // elsewhere.
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(localAnnotationHelper);
    // This is set after super.onCreate, so the fields bound in onViewChanged() are still null while
    // the superclass onCreate runs.
    setContentView(R.layout.activity_order_pay_success);
  }

  private void registerViewListener(Bundle savedInstanceState)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifying after super.setContentView means findViewById in onViewChanged searches the new
    // layout; any of the three overloads rebinds every field.
    this.viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  /**
   * The three factories differ only in what later launches the activity, which decides the branch
   * taken in startForResult.
   */
  public static OrderPaySuccessIntentBuilder intentFor(Context context)
  {
    return new OrderPaySuccessIntentBuilder(context);
  }

  public static OrderPaySuccessIntentBuilder intentFor(Fragment supportFragment)
  {
    return new OrderPaySuccessIntentBuilder(supportFragment);
  }

  public static OrderPaySuccessIntentBuilder intentFor(android.support.v4.app.Fragment supportFragment)
  {
    return new OrderPaySuccessIntentBuilder(supportFragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // When SdkVersionHelper.getSdkInt() is below 5, the first back-key event (code 4 is
    // KEYCODE_BACK, repeat count 0) calls onBackPressed here, and super.onKeyDown still runs
    // afterwards.
    if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5)
      if ((keyCode == 4) && (event.getRepeatCount() == 0))
        onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews view_finder)
  {
    // If the layout has no view with this id, findViewById returns null and the cast still
    // succeeds, so the field is left null.
    this.recyclerView = ((UltimateRecyclerView)view_finder.findViewById(R.id.recyclerView));
    this.toolbar = ((Toolbar)view_finder.findViewById(R.id.toolbar));
    // setupViews is reached only from here, after both fields have been assigned.
    super.setupViews();
  }

  @Override
  public void hideLoading()
  {
    // The post happens even on the UI thread, so the superclass call runs after the current
    // message rather than inline; calls posted in order, such as showLoading then hideLoading, run
    // in that order.
    this.handler.post(new Runnable() {
        public void run() {
          OrderPaySuccessActivity_.super.hideLoading();
        }
      });
  }

  @Override
  public void showToast(String username)
  {
    // Arguments are copied into final locals so the anonymous Runnable can capture them.
    final String message = username;
    this.handler.post(new Runnable() {
        public void run() {
          OrderPaySuccessActivity_.super.showToast(message);
        }
      });
  }

  @Override
  public void showLoading(String title, String message, boolean isFinish, boolean cancelAble)
  {
    final String str = title;
    final String str2 = message;
    final boolean z1 = isFinish;
    final boolean z2 = cancelAble;
    this.handler.post(new Runnable() {
        public void run() {
          OrderPaySuccessActivity_.super.showLoading(str, str2, z1, z2);
        }
      });
  }

  @Override
  public void delayViewSlideInUp(View view)
  {
    final View mView = view;
    // Runs the superclass animation 500 ms later: a call at time t fires at about t + 500 ms on
    // the UI thread.
    this.handler.postDelayed(new Runnable() {
        public void run() {
          OrderPaySuccessActivity_.super.delayViewSlideInUp(mView);
        }
      }
      , 500L);
  }

  @Override
  public void showMentee(Mentee mMentee)
  {
    final Mentee pdated = mMentee;
    this.handler.post(new Runnable() {
        public void run() {
          OrderPaySuccessActivity_.super.showMentee(pdated);
        }
      });
  }

  @Override
  public void showUser(AVUser user)
  {
    final AVUser currentUser = user;
    this.handler.post(new Runnable() {
        public void run() {
          OrderPaySuccessActivity_.super.showUser(currentUser);
        }
      });
  }

  @Override
  public void refreshUser(AVUser user)
  {
    final AVUser cUser = user;
    this.handler.post(new Runnable() {
        public void run() {
          OrderPaySuccessActivity_.super.refreshUser(cUser);
        }
      });
  }

  @Override
  public void goToMain()
  {
    this.handler.post(new Runnable() {
        public void run() {
          OrderPaySuccessActivity_.super.goToMain();
        }
      });
  }

  @Override
  public void uploadAvatar(byte[] file)
  {
    final byte[] bytes = file;
    // The upload is queued on BackgroundExecutor and this method returns at once; the superclass
    // upload is reached through runSuperUploadAvatar and superUploadAvatar.
    org.androidannotations.api.BackgroundExecutor.execute(new PaySuccessByteUploadTask(this, "", 0, "", bytes));
  }

  @Override
  public void saveAvatar(AVFile file)
  {
    final AVFile sFile = file;
    org.androidannotations.api.BackgroundExecutor.execute(new PaySuccessAvatarUploadTask(this, "", 0, "", sFile));
  }

  @Override
  public void loadMentee()
  {
    // Same pattern with no argument: the load is queued and the caller does not wait for it.
    org.androidannotations.api.BackgroundExecutor.execute(new PaySuccessRefreshTask(this, "", 0, ""));
  }

  @Override
  public void loadFirstUser()
  {
    org.androidannotations.api.BackgroundExecutor.execute(new PaySuccessReloadTask(this, "", 0, ""));
  }

  @Override
  public void updateNickname(String nickname)
  {
    final String nName = nickname;
    org.androidannotations.api.BackgroundExecutor.execute(new PaySuccessNicknameTask(this, "", 0, "", nName));
  }

  public static class OrderPaySuccessIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<OrderPaySuccessIntentBuilder>
  {
    /**
     * The constructor used sets at most one of these two fields; when both are null,
     * startForResult falls back to the context.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public OrderPaySuccessIntentBuilder(Context context)
    {
      super(context, OrderPaySuccessActivity_.class);
    }

    public OrderPaySuccessIntentBuilder(Fragment supportFragment) {
      // The fragment's getActivity() becomes the builder's context, so the fragment must be
      // attached to an activity when the builder is made.
      super(supportFragment.getActivity(), OrderPaySuccessActivity_.class);
      this.fragment = supportFragment;
    }

    public OrderPaySuccessIntentBuilder(android.support.v4.app.Fragment supportFragment) {
      super(supportFragment.getActivity(), OrderPaySuccessActivity_.class);
      this.supportFragment = supportFragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      // Picks the launcher in a fixed order: support fragment, framework fragment, Activity
      // context, then any other context. The last path uses startActivity, so a plain Context gets
      // no result back for requestCode.
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      else
        if (this.fragment != null) {
          // Options are passed only on SDK 16 or higher; below that lastOptions is dropped.
          if (Build.VERSION.SDK_INT >= 16)
            this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
          else
            this.fragment.startActivityForResult(this.intent, requestCode);
        }
        else
          if ((this.context instanceof Activity)) {
            // ActivityCompat is given lastOptions on every SDK level and handles older levels
            // itself.
            android.support.v4.app.ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
          }
          else
            if (Build.VERSION.SDK_INT >= 16)
              this.context.startActivity(this.intent, this.lastOptions);
            else
              this.context.startActivity(this.intent);
    }
  }

  /**
   * Calls the superclass method directly, skipping this class's override, which would only queue
   * another background task instead of doing the work.
   */
  private void superSaveAvatar(AVFile file)
  {
    super.saveAvatar(file);
  }

  private void superUploadAvatar(byte[] file)
  {
    super.uploadAvatar(file);
  }

  private void superUpdateNickname(String nickname)
  {
    super.updateNickname(nickname);
  }

  private void superLoadMentee()
  {
    super.loadMentee();
  }

  private void superLoadFirstUser()
  {
    super.loadFirstUser();
  }
}
