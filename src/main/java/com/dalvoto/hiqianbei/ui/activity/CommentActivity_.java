/*
 * Adds AndroidAnnotations plumbing to CommentActivity. onCreate registers this activity in its own
 * notifier and then sets activity_comment, which fires onViewChanged to bind the recycler view and
 * toolbar and call init. Ten UI overrides queue a task on a main-looper Handler, one of them with
 * a 500 ms delay, and both page loads go to BackgroundExecutor; none runs the base body inline.
 * Twelve static callSuper bridges, backed by private super$ methods, reach those base bodies.
 * IntentBuilder chooses how to launch this activity for a result.
 */
package com.dalvoto.hiqianbei.ui.activity;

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

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Comment;

import java.util.List;

/**
 * Main-thread wrapper for CommentActivity: list, empty-state and refresh updates are posted to the
 * UI thread, while page loads go through BackgroundExecutor.execute instead of the handler.
 */
public final class CommentActivity_
  extends CommentActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  private final org.androidannotations.api.view.OnViewChangedNotifier listener = new org.androidannotations.api.view.OnViewChangedNotifier();
  private Handler handler;
  
  public CommentActivity_()
  {
    handler = new Handler(Looper.getMainLooper());
  }
  
  /**
   * Three bridges differ from their targets: FinishPage runs hideLoading, ShowErrorMessage runs
   * showToast and OpenWebPage runs showLoading; the rest match the method they call.
   */
  static void callSuperFinishPage(CommentActivity_ activity) {
    activity.super$finishPage();
  }
  
  static void callSuperDelayViewSlideInUp(CommentActivity_ activity, View view) {
    activity.super$delayViewSlideInUp(view);
  }
  
  static void callSuperShowErrorMessage(CommentActivity_ activity, String error) {
    activity.super$showErrorMessage(error);
  }
  
  static void callSuperOpenWebPage(CommentActivity_ activity, String webUrl, String userObjectId, boolean isPopular, boolean isBrand) {
    activity.super$openWebPage(webUrl, userObjectId, isPopular, isBrand);
  }
  
  static void callSuperAddComments(CommentActivity_ activity, List<Comment> comments, boolean insert) {
    activity.super$addComments(comments, insert);
  }
  
  static void callSuperSetEmptyState(CommentActivity_ activity, boolean hasAge) {
    activity.super$setEmptyState(hasAge);
  }
  
  static void callSuperSetupRecyclerView(CommentActivity_ activity) {
    activity.super$setupRecyclerView();
  }
  
  static void callSuperSetLoadMoreEnabled(CommentActivity_ activity, boolean loadMoreEnabled) {
    activity.super$setLoadMoreEnabled(loadMoreEnabled);
  }
  
  static void callSuperRegisterCommentReceiver(CommentActivity_ activity) {
    activity.super$registerCommentReceiver();
  }
  
  static void callSuperSetRefreshingState(CommentActivity_ activity, boolean hasAge) {
    activity.super$setRefreshingState(hasAge);
  }
  
  static void callSuperLoadFirstPage(CommentActivity_ activity) {
    activity.super$loadFirstPage();
  }
  
  static void callSuperLoadNextPage(CommentActivity_ activity) {
    activity.super$loadNextPage();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While listener is current, registerEvents and anything registered during super.onCreate land
    // in it; the previous notifier is put back before the layout is set.
    org.androidannotations.api.view.OnViewChangedNotifier previousContextEventListener = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(listener);
    registerEvents(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContextEventListener);
    // Setting the layout here fires onViewChanged through listener, so init runs after the base
    // onCreate and after recyclerView and toolbar are assigned.
    setContentView(R.layout.activity_comment);
  }
  
  private void registerEvents(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every overload notifies after attaching the layout; another setContentView call would rebind
    // both fields and run init again.
    listener.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    listener.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    listener.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  public static IntentBuilder builder(Context context) {
    return new IntentBuilder(context);
  }
  
  public static IntentBuilder builder(Fragment fragment) {
    return new IntentBuilder(fragment);
  }
  
  public static IntentBuilder builder(android.support.v4.app.Fragment fragment) {
    return new IntentBuilder(fragment);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder)
  {
    // A missing id leaves the field null and a different view type fails the cast; init is called
    // only after both fields are set.
    recyclerView = ((UltimateRecyclerView)finder.findViewById(R.id.recyclerView));
    toolbar = ((Toolbar)finder.findViewById(R.id.toolbar));
    init();
  }
  
  @Override
  public void showLoading(String webUrl, String userObjectId, boolean isPopular, boolean isBrand)
  {
    // post returns at once; from the main thread too, the base work waits until the current
    // message is handled.
    handler.post(new CommentFirstPageTask(this, webUrl, userObjectId, isPopular, isBrand));
  }
  
  @Override
  public void hideLoading()
  {
    handler.post(new CommentBackRunnable(this));
  }
  
  @Override
  public void showToast(String error)
  {
    handler.post(new CommentTextRunnable(this, error));
  }
  
  @Override
  public void delayViewSlideInUp(View view)
  {
    handler.postDelayed(new CommentViewRunnable(this, view), 500L);
  }
  
  @Override
  public void setEmptyState(boolean hasAge)
  {
    handler.post(new CommentMoreTask(this, hasAge));
  }
  
  @Override
  public void addComments(List<Comment> comments, boolean insert)
  {
    // Tasks from this handler run in posting order, so addComments followed by setLoadMoreEnabled
    // from a worker thread reach the UI in that order.
    handler.post(new CommentListRunnable(this, comments, insert));
  }
  
  @Override
  public void setLoadMoreEnabled(boolean loadMoreEnabled)
  {
    handler.post(new CommentTitleRunnable(this, loadMoreEnabled));
  }
  
  @Override
  public void setupRecyclerView()
  {
    // Setup is deferred as well: code that runs on the main thread right after this call runs
    // before the base setupRecyclerView body.
    handler.post(new CommentStartRunnable(this));
  }
  
  @Override
  public void registerCommentReceiver()
  {
    handler.post(new CommentMenuRunnable(this));
  }
  
  @Override
  public void setRefreshingState(boolean hasAge)
  {
    handler.post(new CommentFilterRunnable(this, hasAge));
  }
  
  @Override
  public void loadFirstPage()
  {
    // Both load methods skip the handler and hand a task to the same static call, in one serial
    // queue so that a reload and a next page never run at once.
    org.androidannotations.api.BackgroundExecutor.execute(new CommentRefreshTask(this, "", 0, "commentPage"));
  }
  
  @Override
  public void loadNextPage()
  {
    // BackgroundExecutor runs the task off the main thread, so view work it triggers has to reach
    // the UI through the posting overrides above.
    org.androidannotations.api.BackgroundExecutor.execute(new CommentLoadTask(this, "", 0, "commentPage"));
  }
  
  public static class IntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<CommentActivity_.IntentBuilder>
  {
    private android.support.v4.app.Fragment supportActivity;
    private Fragment fragment;
    
    public IntentBuilder(Context context)
    {
      super(context, CommentActivity_.class);
    }
    
    public IntentBuilder(Fragment fragment)
    {
      // Takes its context from the fragment's activity, so the fragment must be attached when the
      // builder is made.
      super(fragment.getActivity(), CommentActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder(android.support.v4.app.Fragment supportFragment)
    {
      super(supportFragment.getActivity(), CommentActivity_.class);
      supportActivity = supportFragment;
    }
    
    @Override
    public void startForResult(int key)
    {
      // Launch order: support fragment, platform fragment, Activity context, plain Context. Only
      // the plain-Context branch drops the request key, so no result comes back there; the
      // support-fragment branch drops lastOptions.
      if (supportActivity != null) {
        supportActivity.startActivityForResult(intent, key);
      }
      else if (fragment != null) {
        if (Build.VERSION.SDK_INT >= 16) {
          fragment.startActivityForResult(intent, key, lastOptions);
        } else {
          fragment.startActivityForResult(intent, key);
        }
      } else if ((context instanceof Activity)) {
        android.support.v4.app.ActivityCompat.startActivityForResult((Activity)context, intent, key, lastOptions);
      } else if (Build.VERSION.SDK_INT >= 16) {
        context.startActivity(intent, lastOptions);
      } else {
        context.startActivity(intent);
      }
    }
  }
  
  /**
   * These private methods hold the only direct super calls; the static bridges use them because a
   * static method cannot call super on an instance.
   */
  private void super$finishPage() {
    super.hideLoading();
  }
  
  private void super$delayViewSlideInUp(View view) {
    super.delayViewSlideInUp(view);
  }
  
  private void super$showErrorMessage(String error) {
    super.showToast(error);
  }
  
  private void super$openWebPage(String webUrl, String userObjectId, boolean isPopular, boolean isBrand) {
    super.showLoading(webUrl, userObjectId, isPopular, isBrand);
  }
  
  private void super$addComments(List<Comment> comments, boolean insert) {
    super.addComments(comments, insert);
  }
  
  private void super$setEmptyState(boolean hasAge) {
    super.setEmptyState(hasAge);
  }
  
  private void super$setupRecyclerView() {
    super.setupRecyclerView();
  }
  
  private void super$setLoadMoreEnabled(boolean loadMoreEnabled) {
    super.setLoadMoreEnabled(loadMoreEnabled);
  }
  
  private void super$registerCommentReceiver() {
    super.registerCommentReceiver();
  }
  
  private void super$setRefreshingState(boolean hasAge) {
    super.setRefreshingState(hasAge);
  }
  
  private void super$loadFirstPage() {
    super.loadFirstPage();
  }
  
  private void super$loadNextPage() {
    super.loadNextPage();
  }
}
