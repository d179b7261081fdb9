/*
 * Adds view binding, thread routing and a launch builder to OrderReadyMenteeActivity. onCreate
 * registers this activity with its own notifier while that notifier is current, then sets the
 * layout; each setContentView notifies it, and onViewChanged binds the topic, mentor, status and
 * state texts, the two status icons and the cancel button, wires the cancel click and calls
 * afterViews. Toast, loading and slide-in calls are posted to a main-looper Handler, and
 * cancelOrder is queued on BackgroundExecutor with the object id, reaching the superclass through
 * runSuperCancelOrder. OrderReadyMenteeIntentBuilder launches the screen from a context or either
 * kind of fragment.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;

public final class OrderReadyMenteeActivity_ extends OrderReadyMenteeActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * This notifier receives this activity as listener in onCreate; its notifyViewChanged calls are
   * what bind the view fields.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Tied to the main looper, so posted UI calls run on the UI thread even when made from the
   * background cancel work.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  // Used by the background task class to run the superclass implementation
  static void runSuperCancelOrder(OrderReadyMenteeActivity_ activity, String objectId)
  {
    // Static, package-private route to the private superCancelOrder, which runs the superclass
    // cancel directly with the given object id.
    activity.superCancelOrder(objectId);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The returned value is handed back to replaceNotifier right after super.onCreate, so the
    // exchange spans only the superclass's onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier localAnnotationHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    // Registration depends on viewNotifier being current, which holds only between the two
    // replaceNotifier calls.
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(localAnnotationHelper);
    // Setting the layout through the override below fires onViewChanged and so afterViews.
    setContentView(R.layout.activity_order_ready_mentee);
  }

  private void registerViewListener(Bundle savedInstanceState)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // The notification comes after super.setContentView so that findViewById sees the new layout;
    // every overload rebinds all fields.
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
   * The factory used determines which launch branch startForResult takes.
   */
  public static OrderReadyMenteeIntentBuilder intentFor(Context context)
  {
    return new OrderReadyMenteeIntentBuilder(context);
  }

  public static OrderReadyMenteeIntentBuilder intentFor(Fragment supportFragment)
  {
    return new OrderReadyMenteeIntentBuilder(supportFragment);
  }

  public static OrderReadyMenteeIntentBuilder intentFor(android.support.v4.app.Fragment supportFragment)
  {
    return new OrderReadyMenteeIntentBuilder(supportFragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below 5 from SdkVersionHelper.getSdkInt(), a non-repeated back key (code 4) calls
    // onBackPressed here before super.onKeyDown also runs.
    if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5)
      if ((keyCode == 4) && (event.getRepeatCount() == 0))
        onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews view_finder)
  {
    // A missing id gives null from findViewById, and the cast leaves the field null.
    this.topicTitleText = ((TextView)view_finder.findViewById(R.id.textTopic));
    this.statusText = ((TextView)view_finder.findViewById(R.id.textPayFail));
    this.secondStatusIcon = ((ImageView)view_finder.findViewById(R.id.imageMentorConfirm));
    this.firstStatusIcon = ((ImageView)view_finder.findViewById(R.id.imagePayFail));
    this.cancelButton = ((TextView)view_finder.findViewById(R.id.btnCancel));
    this.mentorNameText = ((TextView)view_finder.findViewById(R.id.textMentor));
    this.stateText = ((TextView)view_finder.findViewById(R.id.textState));
    this.toolbar = ((Toolbar)view_finder.findViewById(R.id.toolbar));
    // The cancel listener is set only if the button exists in the layout.
    if (this.cancelButton != null) {
      this.cancelButton.setOnClickListener(new MenteeOnClickListener(this));
    }
    // This runs last so that afterViews sees every field bound above.
    super.afterViews();
  }

  @Override
  public void showToast(String username)
  {
    final String message = username;
    // The message is copied into a final local for the Runnable; the toast shows when the UI
    // thread reaches the post.
    this.handler.post(new Runnable() {
        public void run() {
          OrderReadyMenteeActivity_.super.showToast(message);
        }
      });
  }

  @Override
  public void delayViewSlideInUp(View view)
  {
    final View mView = view;
    // The superclass slide-in runs 500 ms after this call, on the UI thread.
    this.handler.postDelayed(new Runnable() {
        public void run() {
          OrderReadyMenteeActivity_.super.delayViewSlideInUp(mView);
        }
      }
      , 500L);
  }

  @Override
  public void hideLoading()
  {
    // Posted even from the UI thread, so this runs after any showLoading posted earlier, in
    // posting order.
    this.handler.post(new Runnable() {
        public void run() {
          OrderReadyMenteeActivity_.super.hideLoading();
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
    // Arguments are captured as final locals; the dialog opens only once the UI thread handles the
    // posted message.
    this.handler.post(new Runnable() {
        public void run() {
          OrderReadyMenteeActivity_.super.showLoading(str, str2, z1, z2);
        }
      });
  }

  @Override
  public void cancelOrder(String payload)
  {
    final String objectId = payload;
    // The cancel is queued on BackgroundExecutor with the object id and this method returns at
    // once; the superclass cancel is reached via runSuperCancelOrder.
    org.androidannotations.api.BackgroundExecutor.execute(new MenteeStringBackgroundTask(this, "", 0, "", objectId));
  }

  public static class OrderReadyMenteeIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<OrderReadyMenteeIntentBuilder>
  {
    /**
     * The constructor used sets at most one fragment; if neither is set, the launch falls back to
     * the context.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public OrderReadyMenteeIntentBuilder(Context context)
    {
      super(context, OrderReadyMenteeActivity_.class);
    }

    public OrderReadyMenteeIntentBuilder(Fragment supportFragment) {
      // The fragment's getActivity() becomes the context, so the fragment must be attached when
      // this builder is made.
      super(supportFragment.getActivity(), OrderReadyMenteeActivity_.class);
      this.fragment = supportFragment;
    }

    public OrderReadyMenteeIntentBuilder(android.support.v4.app.Fragment supportFragment) {
      super(supportFragment.getActivity(), OrderReadyMenteeActivity_.class);
      this.supportFragment = supportFragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      // Tries support fragment, framework fragment, Activity context, then a plain context; the
      // last path calls startActivity, so no result returns for requestCode.
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      else
        if (this.fragment != null) {
          // Options are passed to the framework fragment only on SDK 16 or higher.
          if (Build.VERSION.SDK_INT >= 16)
            this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
          else
            this.fragment.startActivityForResult(this.intent, requestCode);
        }
        else
          if ((this.context instanceof Activity)) {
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
   * Calls the superclass cancel directly, so the override above is not hit again and no second
   * task is queued.
   */
  private void superCancelOrder(String objectId)
  {
    super.cancelOrder(objectId);
  }
}
