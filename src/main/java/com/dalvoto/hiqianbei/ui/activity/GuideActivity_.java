/*
 * Adds AndroidAnnotations plumbing to GuideActivity. onCreate registers this activity in its own
 * notifier and then sets activity_guide, which fires onViewChanged to bind the pager, the button
 * and dot containers, the skip text and two buttons, attach click listeners and call initViews.
 * Eleven show, hide, animate and check methods queue a task on a main-looper Handler instead of
 * running the base body. An equal number of static callSuper bridges, backed by private super$
 * methods, reach those bodies. IntentBuilder chooses how to launch this activity for a result.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;

public final class GuideActivity_
  extends GuideActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  private final org.androidannotations.api.view.OnViewChangedNotifier listener = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Created in the constructor on the main looper, so posted tasks run on the UI thread no matter
   * which thread called the override.
   */
  private Handler handler;
  
  public GuideActivity_()
  {
    handler = new Handler(Looper.getMainLooper());
  }
  
  static void callSuperHideBottomLayout(GuideActivity_ activity) {
    activity.super$hideBottomLayout();
  }
  
  static void callSuperShowBottomLayout(GuideActivity_ activity) {
    activity.super$showBottomLayout();
  }
  
  static void callSuperAnimatePicThree(GuideActivity_ activity) {
    activity.super$animatePicThree();
  }
  
  static void callSuperAnimatePicOne(GuideActivity_ activity) {
    activity.super$animatePicOne();
  }
  
  static void callSuperAnimateContentThree(GuideActivity_ activity) {
    activity.super$animateContentThree();
  }
  
  static void callSuperAnimatePicTwo(GuideActivity_ activity) {
    activity.super$animatePicTwo();
  }
  
  static void callSuperAnimateContentFour(GuideActivity_ activity) {
    activity.super$animateContentFour();
  }
  
  static void callSuperAnimateContentOne(GuideActivity_ activity) {
    activity.super$animateContentOne();
  }
  
  static void callSuperAnimatePicFour(GuideActivity_ activity) {
    activity.super$animatePicFour();
  }
  
  static void callSuperAnimateContentTwo(GuideActivity_ activity) {
    activity.super$animateContentTwo();
  }
  
  static void callSuperCheckFromAboutUs(GuideActivity_ activity) {
    activity.super$checkFromAboutUs();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While listener is current, registerEvents and anything registered during super.onCreate land
    // in it; the previous notifier is restored before the layout is set.
    org.androidannotations.api.view.OnViewChangedNotifier previousContextEventListener = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(listener);
    registerEvents(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContextEventListener);
    // Set after the swap-back so onViewChanged, and with it initViews, runs only after the base
    // onCreate.
    setContentView(R.layout.activity_guide);
  }
  
  private void registerEvents(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifies after attaching the layout; a later setContentView call would rebind the fields,
    // attach fresh click listeners and run initViews again.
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
  
  /**
   * HasViews declares a plain View findViewById(int), while the platform's is generic;
   * this plain override serves both.
   */
  @Override
  public View findViewById(int id)
  {
    return super.findViewById(id);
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
  public void onViewChanged(org.androidannotations.api.view.HasViews finder)
  {
    // Each lookup may yield null if the layout lacks that id; only the two buttons are checked
    // before use.
    loginButton = ((Button)finder.findViewById(R.id.btnGoLogin));
    registerButton = ((Button)finder.findViewById(R.id.btnGoRegister));
    bottomLayout = ((LinearLayout)finder.findViewById(R.id.layoutBtnContainer));
    pager = ((ViewPager)finder.findViewById(R.id.viewPager));
    indicatorLayout = ((LinearLayout)finder.findViewById(R.id.layoutDots));
    skipText = ((TextView)finder.findViewById(R.id.textJump));
    // SkipLoginClickListener goes on registerButton and GuideLoginClickListener on loginButton; a
    // missing button is skipped instead of throwing.
    if (registerButton != null) {
      registerButton.setOnClickListener(new SkipLoginClickListener(this));
    }
    if (loginButton != null) {
      loginButton.setOnClickListener(new GuideLoginClickListener(this));
    }
    // Called last, so initViews sees every field and both click listeners in place.
    initViews();
  }
  
  @Override
  public void hideBottomLayout()
  {
    handler.post(new GuideHideTask(this));
  }
  
  @Override
  public void showBottomLayout()
  {
    handler.post(new GuideShowTask(this));
  }
  
  @Override
  public void animatePicThree()
  {
    // Each animate call posts its own task. Tasks run in posting order, so animatePicOne then
    // animateContentOne from one thread start in that order, after the current main-thread
    // message.
    handler.post(new GuideAdvanceTask(this));
  }
  
  @Override
  public void animatePicOne()
  {
    handler.post(new GuideLoadTask(this));
  }
  
  @Override
  public void animateContentThree()
  {
    handler.post(new GuideRefreshTask(this));
  }
  
  @Override
  public void animatePicTwo()
  {
    handler.post(new GuideReloadTask(this));
  }
  
  @Override
  public void animateContentFour()
  {
    handler.post(new GuideResetTask(this));
  }
  
  @Override
  public void animateContentOne()
  {
    handler.post(new GuideRevealTask(this));
  }
  
  @Override
  public void animatePicFour()
  {
    handler.post(new GuideSyncTask(this));
  }
  
  @Override
  public void animateContentTwo()
  {
    handler.post(new GuideUpdateTask(this));
  }
  
  @Override
  public void checkFromAboutUs()
  {
    // Deferred like the rest, so the base check runs after the current main-thread message, not
    // during this call.
    handler.post(new GuideCheckTask(this));
  }
  
  public static class IntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<GuideActivity_.IntentBuilder>
  {
    private android.support.v4.app.Fragment supportActivity;
    private Fragment fragment;
    
    public IntentBuilder(Context context)
    {
      super(context, GuideActivity_.class);
    }
    
    public IntentBuilder(Fragment fragment)
    {
      // Takes its context from the fragment's activity, so the fragment must be attached when the
      // builder is made.
      super(fragment.getActivity(), GuideActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder(android.support.v4.app.Fragment supportFragment)
    {
      super(supportFragment.getActivity(), GuideActivity_.class);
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
  private void super$hideBottomLayout() {
    super.hideBottomLayout();
  }
  
  private void super$showBottomLayout() {
    super.showBottomLayout();
  }
  
  private void super$animatePicThree() {
    super.animatePicThree();
  }
  
  private void super$animatePicOne() {
    super.animatePicOne();
  }
  
  private void super$animateContentThree() {
    super.animateContentThree();
  }
  
  private void super$animatePicTwo() {
    super.animatePicTwo();
  }
  
  private void super$animateContentFour() {
    super.animateContentFour();
  }
  
  private void super$animateContentOne() {
    super.animateContentOne();
  }
  
  private void super$animatePicFour() {
    super.animatePicFour();
  }
  
  private void super$animateContentTwo() {
    super.animateContentTwo();
  }
  
  private void super$checkFromAboutUs() {
    super.checkFromAboutUs();
  }
}
