/*
 * Subclass of MyFavouritesListActivity that wires the favourites screen and splits its work
 * between the UI thread and a background executor. onCreate registers this instance on its own
 * notifier and then sets the layout, which leads to onViewChanged binding the toolbar and recycler
 * view and calling init. The two loading methods are queued on BackgroundExecutor. The list
 * display, the refreshing, empty and load-more states, and the dialog, toast and slide-in helpers
 * are posted to a main-looper Handler. The private super$ methods run the superclass versions
 * directly, avoiding the overrides that would defer them again.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;

import java.util.List;

public final class MyFavouritesActivity_ extends MyFavouritesListActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  /**
   * Instance-owned notifier. It is made current only for the duration of super.onCreate and is
   * notified from each setContentView overload.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

  /**
   * Because it uses the main looper, every posted state or list update lands on the UI thread.
   */
  private android.os.Handler uiHandler = new android.os.Handler(android.os.Looper.getMainLooper());

  // Accessors used by the posted runnables and background tasks to reach the superclass implementations.
  static void callSuperHideLoading(MyFavouritesActivity_ activity) {
    // Static and package-private, which lets other classes in this package invoke the private
    // super$ method on a specific instance.
    activity.super$hideLoading();
  }

  static void callSuperDelayViewSlideInUp(MyFavouritesActivity_ activity, View view) {
    activity.super$delayViewSlideInUp(view);
  }

  static void callSuperShowMessage(MyFavouritesActivity_ activity, String message) {
    // The name does not match its target: this ends in super.showToast.
    activity.super$showMessage(message);
  }

  static void callSuperShowAlert(MyFavouritesActivity_ activity, String title, String message, boolean cancelable, boolean showProgress) {
    activity.super$showAlert(title, message, cancelable, showProgress);
  }

  /**
   * Takes a raw List, matching the private super$showFavourites, which hands it to the
   * superclass's typed showFavourites.
   */
  static void callSuperShowFavourites(MyFavouritesActivity_ activity, List favourites, boolean hasMore) {
    activity.super$showFavourites(favourites, hasMore);
  }

  static void callSuperSetRefreshingState(MyFavouritesActivity_ activity, boolean refreshing) {
    // Passes the refreshing flag straight through to super.setRefreshingState.
    activity.super$setRefreshingState(refreshing);
  }

  static void callSuperLoadMoreFavourites(MyFavouritesActivity_ activity) {
    activity.super$loadMoreFavourites();
  }

  static void callSuperSetEmptyState(MyFavouritesActivity_ activity, boolean isEmpty) {
    activity.super$setEmptyState(isEmpty);
  }

  static void callSuperLoadFavourites(MyFavouritesActivity_ activity) {
    activity.super$loadFavourites();
  }

  static void callSuperSetLoadMoreEnabled(MyFavouritesActivity_ activity, boolean flag) {
    activity.super$setLoadMoreEnabled(flag);
  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // Holds on to whichever notifier was current, so that it can be put back after the superclass
    // has been created.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(activityHelper);
    // Must follow the swap, so that the registration attaches to activityHelper.
    registerEvents(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the earlier notifier, so views or listeners created afterwards do not register with
    // this activity's helper.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    // Goes through the overridden setContentView, so the helper fires and onViewChanged binds the
    // views.
    setContentView(R.layout.activity_my_favourites);
  }

  private void registerEvents(android.os.Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the layout is set lets findViewById locate the new views. Each overload does
    // this, so any content change repeats the binding and init.
    activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(android.view.View view) {
    super.setContentView(view);
    activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  public static MyFavouritesActivity_.IntentBuilder buildIntent(Context context) {
    return new MyFavouritesActivity_.IntentBuilder(context);
  }

  public static MyFavouritesActivity_.IntentBuilder buildIntent(android.app.Fragment fragment) {
    return new MyFavouritesActivity_.IntentBuilder(fragment);
  }

  public static MyFavouritesActivity_.IntentBuilder buildIntent(android.support.v4.app.Fragment fragment) {
    return new MyFavouritesActivity_.IntentBuilder(fragment);
  }

  public static class IntentBuilder
      extends org.androidannotations.api.builder.ActivityIntentBuilder<MyFavouritesActivity_.IntentBuilder> {

    private android.app.Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder(Context context) {
      super(context, MyFavouritesActivity_.class);
    }

    public IntentBuilder(android.app.Fragment fragment) {
      // The builder's context comes from getActivity() on the fragment, which is read when the
      // builder is constructed.
      super(fragment.getActivity(), MyFavouritesActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), MyFavouritesActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // Launch priority: support fragment, then platform fragment, then context. Each constructor
      // sets at most one fragment field.
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        // The overload with lastOptions is used only on Jelly Bean or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          fragment.startActivityForResult(intent, requestCode);
        }
      } else {
        // An Activity context goes through ActivityCompat with options. Any other context starts
        // the intent without a request code, so no result comes back.
        if (context instanceof Activity) {
          android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, lastOptions);
          } else {
            context.startActivity(intent);
          }
        }
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    // While org.androidannotations.api.SdkVersionHelper.getSdkInt() returns less than 5, the first back press calls onBackPressed, and
    // held-key repeats are skipped. super.onKeyDown runs regardless.
    if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
      if (keyCode == android.view.KeyEvent.KEYCODE_BACK
          && event.getRepeatCount() == 0) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    // Both fields are set before init, which depends on them. Unlike the other screens, no
    // click listener is attached.
    toolbar = (Toolbar) finder.findViewById(R.id.toolbar);
    recyclerView = (UltimateRecyclerView) finder.findViewById(R.id.ultimateRecyclerView);
    // init runs after both views are bound, and again each time the content view is replaced.
    init();
  }

  @Override
  public void showToast(final java.lang.String message) {
    // Posting means the toast is shown later on the main thread, even when this is called from
    // there.
    uiHandler.post(new FavouritesMessageRunnable(this, message));
  }

  @Override
  public void hideLoading() {
    uiHandler.post(new FavouritesLoadRunnable(this));
  }

  @Override
  public void delayViewSlideInUp(final android.view.View view) {
    // The superclass slide-in runs 500 ms after this call.
    uiHandler.postDelayed(new FavouritesViewRunnable(this, view), 500L);
  }

  @Override
  public void showLoading(final java.lang.String title, final java.lang.String message, final boolean cancelable, final boolean showProgress) {
    uiHandler.post(new FavouritesDialogRunnable(this, title, message, cancelable, showProgress));
  }

  @Override
  public void setRefreshingState(final boolean refreshing) {
    // Because it is posted, this flag change can be called from the background load tasks and
    // still be applied on the UI thread.
    uiHandler.post(new FavouritesRefreshingRunnable(this, refreshing));
  }

  @Override
  public void setEmptyState(final boolean isEmpty) {
    uiHandler.post(new FavouritesEmptyFlagRunnable(this, isEmpty));
  }

  @Override
  public void setLoadMoreEnabled(final boolean flag) {
    // Load-more switching is likewise posted, so it runs in the order it was queued relative to
    // the other posted updates.
    uiHandler.post(new FavouritesLoadMoreFlagRunnable(this, flag));
  }

  @Override
  public void showFavourites(final java.util.List<com.dalvoto.hiqianbei.model.lean.Favourites> favourites, final boolean hasMore) {
    // The hasMore flag travels with the list in the same runnable, so both reach the superclass
    // together.
    uiHandler.post(new FavouritesListRunnable(this, favourites, hasMore));
  }

  @Override
  public void loadMoreFavourites() {
    // Paging and full reload are both handed to BackgroundExecutor.execute as tasks, not to uiHandler. Results
    // come back through the posted setters above.
    org.androidannotations.api.BackgroundExecutor.execute(new FavouritesLoadTask(this, "", 0, "favourites"));
  }

  @Override
  public void loadFavourites() {
    // Same queuing as loadMoreFavourites; both tasks are constructed with the same arguments apart
    // from their type.
    org.androidannotations.api.BackgroundExecutor.execute(new FavouritesReloadTask(this, "", 0, "favourites"));
  }

  private void super$hideLoading() {
    // Calls the superclass version directly. Calling this.hideLoading would post yet another
    // runnable.
    super.hideLoading();
  }

  private void super$delayViewSlideInUp(View view) {
    super.delayViewSlideInUp(view);
  }

  private void super$showMessage(String message) {
    // Reached via callSuperShowMessage, yet it calls super.showToast.
    super.showToast(message);
  }

  private void super$showAlert(String title, String message, boolean cancelable, boolean showProgress) {
    super.showLoading(title, message, cancelable, showProgress);
  }

  private void super$showFavourites(List favourites, boolean hasMore) {
    // Runs the superclass display code with the list and flag exactly as they were passed.
    super.showFavourites(favourites, hasMore);
  }

  private void super$setRefreshingState(boolean refreshing) {
    super.setRefreshingState(refreshing);
  }

  private void super$loadMoreFavourites() {
    super.loadMoreFavourites();
  }

  private void super$setEmptyState(boolean isEmpty) {
    super.setEmptyState(isEmpty);
  }

  private void super$loadFavourites() {
    // Runs the superclass reload on the calling thread, which is the executor thread when it is
    // reached from the queued task.
    super.loadFavourites();
  }

  private void super$setLoadMoreEnabled(boolean flag) {
    super.setLoadMoreEnabled(flag);
  }
}
