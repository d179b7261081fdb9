/*
 * Wraps PersonalDataEditActivity with AndroidAnnotations plumbing. onCreate registers the activity
 * on its own OnViewChangedNotifier, and each setContentView overload fires that notifier, so
 * onViewChanged copies the layout's views into the superclass fields and then calls initViews.
 * Most UI methods of the superclass are overridden to post a task to a main-looper Handler, one of
 * them after a 500 ms delay. loadCurrentUser, saveCity, loadMentor and saveWorkExp hand a task to
 * BackgroundExecutor instead. The private super* methods, reached through the package-visible
 * static callSuper* entries, are how code outside the class can still run the superclass bodies
 * that these overrides replace.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.widget.TagGroup;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Final, so the scheduling overrides below cannot be replaced again; behavior changes belong in
 * PersonalDataEditActivity, whose bodies the super* bridges invoke.
 */
public final class PersonalDataActivity_
    extends com.dalvoto.hiqianbei.ui.activity.fourth.PersonalDataEditActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Each activity instance has its own notifier. onCreate installs it only while registering,
     * and the setContentView overloads fire it directly through this field.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Bound to the main looper when the activity is constructed, so a post from any thread,
     * including a BackgroundExecutor task, runs on the UI thread. Posts are queued, so every
     * overriding method returns before its work runs, even when called on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Entry points that let the posted tasks run the superclass implementation.
    static void callSuperHideLoading(PersonalDataActivity_ activity) {
        activity.superHideLoading();
    }

    static void callSuperDelayViewSlideInUp(PersonalDataActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    /**
     * Passes the AVUser through to superShowUserInfo; this entry does no null check of its own.
     */
    static void callSuperShowUserInfo(PersonalDataActivity_ activity, AVUser user) {
        activity.superShowUserInfo(user);
    }

    /**
     * The chain ends in super.showToast by way of superShowTitle.
     */
    static void callSuperShowTitle(PersonalDataActivity_ activity, String text) {
        activity.superShowTitle(text);
    }

    /**
     * The chain ends in super.showLoading by way of superShowMessage, with the four arguments kept
     * in order.
     */
    static void callSuperShowMessage(PersonalDataActivity_ activity, String message, String user, boolean isshow, boolean isch) {
        activity.superShowMessage(message, user, isshow, isch);
    }

    static void callSuperShowAddressPopup(PersonalDataActivity_ activity) {
        activity.superShowAddressPopup();
    }

    /**
     * The city string is forwarded as given to super.saveCity.
     */
    static void callSuperSaveCity(PersonalDataActivity_ activity, String city) {
        activity.superSaveCity(city);
    }

    static void callSuperBindMentorData(PersonalDataActivity_ activity) {
        activity.superBindMentorData();
    }

    static void callSuperInitAddressPopup(PersonalDataActivity_ activity) {
        activity.superInitAddressPopup();
    }

    static void callSuperResetWorkVisibility(PersonalDataActivity_ activity) {
        activity.superResetWorkVisibility();
    }

    static void callSuperShowWorkExpPopup(PersonalDataActivity_ activity) {
        activity.superShowWorkExpPopup();
    }

    static void callSuperHideWorkExpPopup(PersonalDataActivity_ activity) {
        activity.superHideWorkExpPopup();
    }

    static void callSuperInitPickers(PersonalDataActivity_ activity) {
        activity.superInitPickers();
    }

    static void callSuperInitWorkExpPopup(PersonalDataActivity_ activity) {
        activity.superInitWorkExpPopup();
    }

    static void callSuperInitCityOptions(PersonalDataActivity_ activity) {
        activity.superInitCityOptions();
    }

    static void callSuperInitWorkExpOptions(PersonalDataActivity_ activity) {
        activity.superInitWorkExpOptions();
    }

    static void callSuperHideAddressPopup(PersonalDataActivity_ activity) {
        activity.superHideAddressPopup();
    }

    static void callSuperBindClickListeners(PersonalDataActivity_ activity) {
        activity.superBindClickListeners();
    }

    static void callSuperLoadCurrentUser(PersonalDataActivity_ activity) {
        activity.superLoadCurrentUser();
    }

    static void callSuperLoadMentor(PersonalDataActivity_ activity) {
        activity.superLoadMentor();
    }

    static void callSuperSaveWorkExp(PersonalDataActivity_ activity) {
        activity.superSaveWorkExp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to OnViewChangedNotifier.replaceNotifier once super.onCreate returns, so whatever
        // it held before is restored. registerCallbacks and super.onCreate both run while
        // annotationHelper is the value passed in.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        // Runs after the previous notifier is restored. It still reaches annotationHelper because
        // setContentView fires that field directly, so onViewChanged and initViews finish before
        // onCreate returns.
        setContentView(R.layout.activity_personal_data);
    }

    /**
     * Registers this activity to be notified once its views are available.
     */
    private void registerCallbacks(Bundle savedInstanceState) {
        // The static call registers on whichever notifier is currently installed, which is why
        // onCreate places it between its two replaceNotifier calls.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views exist when onViewChanged looks them
        // up. A later setContentView call repeats every lookup and calls initViews again.
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // Same notification as the layout-id overload, so supplying a View tree also triggers
        // onViewChanged.
        super.setContentView(view, layoutParams);
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Intent builder for starting activity.
     */
    public static PersonalDataIntentBuilder intent(Context context) {
        // Only the Context is recorded, so startForResult on this builder takes the context
        // branch.
        return new PersonalDataIntentBuilder(context);
    }

    /**
     * Intent builder for starting for result.
     */
    public static PersonalDataIntentBuilder intent(Fragment fragment) {
        // Keeps the fragment, so startForResult launches through it.
        return new PersonalDataIntentBuilder(fragment);
    }

    /**
     * Intent builder for starting for result.
     */
    public static PersonalDataIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        // Keeps the support fragment, which startForResult checks before anything else.
        return new PersonalDataIntentBuilder(supportFragment);
    }

    /**
     * Intent builder for starting activity.
     */
    public static class PersonalDataIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<PersonalDataIntentBuilder>
    {

        /**
         * The matching constructor sets at most one of these; the Context constructor leaves both
         * null.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PersonalDataIntentBuilder(Context context) {
            super(context, PersonalDataActivity_.class);
        }

        public PersonalDataIntentBuilder(Fragment fragment) {
            // The builder's context is the fragment's host activity, read when the builder is
            // made.
            super(fragment.getActivity(), PersonalDataActivity_.class);
            this.fragment = fragment;
        }

        public PersonalDataIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), PersonalDataActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Checks run in the order support fragment, plain fragment, context. The
            // support-fragment branch never passes lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The three-argument startActivityForResult exists only from JELLY_BEAN. On
                    // older releases the value lastOptions is not passed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // An Activity context goes through ActivityCompat with lastOptions. For
                    // example, intent(activity).startForResult(7) launches with request code 7 on
                    // that activity.
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot take a result, so requestCode is dropped
                        // and a plain startActivity is used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts on the first back press only (repeat count 0), and only when SdkVersionHelper.getSdkInt() is below
        // ECLAIR. The event is passed to super in every case.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() <(Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Each cast assumes the layout declares the id with a compatible view type. A missing id
        // leaves the field null, and a view of another type throws ClassCastException here.
        jobFirstCheck = ((ImageView) finder.findViewById(R.id.jobLine1));
        jobFirstText = ((TextView) finder.findViewById(R.id.textJobFirst));
        layoutWorkExp = ((LinearLayout) finder.findViewById(R.id.layoutWorkExp));
        layoutAddress = ((LinearLayout) finder.findViewById(R.id.layoutAddress));
        layoutJobThird = ((LinearLayout) finder.findViewById(R.id.layoutJobThird));
        toolbar = ((Toolbar) finder.findViewById(R.id.toolbar));
        jobThirdText = ((TextView) finder.findViewById(R.id.textJobThird));
        collegeText = ((TextView) finder.findViewById(R.id.textPersonalCollege));
        jobSecondText = ((TextView) finder.findViewById(R.id.textJobSecond));
        layoutTags = ((LinearLayout) finder.findViewById(R.id.layoutTags));
        nickNameHeader = ((TextView) finder.findViewById(R.id.textUserNickName));
        workExpText = ((TextView) finder.findViewById(R.id.textPersonalExp));
        nickNameText = ((TextView) finder.findViewById(R.id.textPersonalName));
        layoutCollege = ((LinearLayout) finder.findViewById(R.id.layoutCollege));
        rootLayout = ((LinearLayout) finder.findViewById(R.id.layoutPersonalData));
        jobThirdCheck = ((ImageView) finder.findViewById(R.id.jobLine3));
        layoutJobFirst = ((LinearLayout) finder.findViewById(R.id.layoutJobFirst));
        tagGroup = ((TagGroup) finder.findViewById(R.id.mentorTagGroup));
        layoutAddExp = ((LinearLayout) finder.findViewById(R.id.layoutAddExp));
        cityText = ((TextView) finder.findViewById(R.id.textPersonalAddress));
        introView = ((HtmlTextView) finder.findViewById(R.id.textPersonalBackground));
        layoutNickName = ((LinearLayout) finder.findViewById(R.id.layoutNickName));
        avatarView = ((SimpleDraweeView) finder.findViewById(R.id.imgPersonalAvatar));
        layoutIntro = ((LinearLayout) finder.findViewById(R.id.layoutBackground));
        layoutJobSecond = ((LinearLayout) finder.findViewById(R.id.layoutJobSecond));
        jobSecondCheck = ((ImageView) finder.findViewById(R.id.jobLine2));
        // Called only after every field above is assigned, so initViews can use them as far as the
        // layout provides them.
        initViews();
    }

    @Override
    public void showLoading(String message, String user, boolean isshow, boolean isch) {
        // The four arguments are stored in the task at call time, and the superclass work happens
        // later on the UI thread.
        mainHandler.post(new PersonalDataUpdateTask(this, message, user, isshow, isch));
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // The task runs after 500 ms, and the view reference is held until then.
        mainHandler.postDelayed(new PersonalDataViewRunnable(this, view), 500L);
    }

    @Override
    public void showToast(String avatarFile) {
        // The String is handed unchanged to the posted task.
        mainHandler.post(new PersonalDataTextRunnable(this, avatarFile));
    }

    @Override
    public void hideLoading() {
        // Returns at once, so a caller cannot assume the loading state has changed when
        // hideLoading returns.
        mainHandler.post(new PersonalDataInitRunnable(this));
    }

    @Override
    public void showAddressPopup() {
        mainHandler.post(new PersonalDataRetryRunnable(this));
    }

    @Override
    public void bindMentorData() {
        // Like the other argument-free overrides below, this only queues a task holding this
        // activity.
        mainHandler.post(new PersonalDataRefreshUiRunnable(this));
    }

    @Override
    public void initAddressPopup() {
        mainHandler.post(new PersonalDataCleanupRunnable(this));
    }

    @Override
    public void resetWorkVisibility() {
        mainHandler.post(new PersonalDataCommitRunnable(this));
    }

    @Override
    public void showWorkExpPopup() {
        mainHandler.post(new PersonalDataPostRunnable(this));
    }

    @Override
    public void hideWorkExpPopup() {
        mainHandler.post(new PersonalDataRefreshTask(this));
    }

    @Override
    public void initPickers() {
        mainHandler.post(new PersonalDataLoadTask(this));
    }

    @Override
    public void initWorkExpPopup() {
        mainHandler.post(new PersonalDataSyncTask(this));
    }

    @Override
    public void initCityOptions() {
        mainHandler.post(new PersonalDataSaveTask(this));
    }

    @Override
    public void initWorkExpOptions() {
        mainHandler.post(new PersonalDataApplyTask(this));
    }

    @Override
    public void showUserInfo(AVUser user) {
        // The AVUser is handed to the task as given; null is not rejected here.
        mainHandler.post(new PersonalDataUserRunnable(this, user));
    }

    @Override
    public void hideAddressPopup() {
        mainHandler.post(new PersonalDataRefreshRunnable(this));
    }

    @Override
    public void bindClickListeners() {
        mainHandler.post(new PersonalDataReloadRunnable(this));
    }

    @Override
    public void loadCurrentUser() {
        // Unlike the UI methods above, these four go through BackgroundExecutor.execute and not mainHandler.
        org.androidannotations.api.BackgroundExecutor.execute(new PersonalDataSyncTask2(this, "", 0, ""));
    }

    @Override
    public void saveCity(String city) {
        // The city is the only caller value handed to the background task; the other constructor
        // arguments are fixed.
        org.androidannotations.api.BackgroundExecutor.execute(new PersonalDataUpdateTask2(this, "", 0, "", city));
    }

    @Override
    public void loadMentor() {
        org.androidannotations.api.BackgroundExecutor.execute(new PersonalDataSaveTask2(this, "", 0, ""));
    }

    @Override
    public void saveWorkExp() {
        org.androidannotations.api.BackgroundExecutor.execute(new PersonalDataLoadTask2(this, "", 0, ""));
    }

    private void superHideLoading() {
        // The bridge uses super. so it reaches PersonalDataEditActivity's body. A plain
        // hideLoading() call here would land on the override above and post again.
        super.hideLoading();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowUserInfo(AVUser user) {
        super.showUserInfo(user);
    }

    private void superShowTitle(String text) {
        // Connects the showTitle entry to the superclass showToast.
        super.showToast(text);
    }

    private void superShowMessage(String message, String user, boolean isshow, boolean isch) {
        // Connects the showMessage entry to the superclass showLoading, with arguments in order.
        super.showLoading(message, user, isshow, isch);
    }

    private void superShowAddressPopup() {
        super.showAddressPopup();
    }

    private void superSaveCity(String city) {
        super.saveCity(city);
    }

    private void superBindMentorData() {
        super.bindMentorData();
    }

    private void superInitAddressPopup() {
        super.initAddressPopup();
    }

    private void superResetWorkVisibility() {
        super.resetWorkVisibility();
    }

    private void superShowWorkExpPopup() {
        super.showWorkExpPopup();
    }

    private void superHideWorkExpPopup() {
        super.hideWorkExpPopup();
    }

    private void superInitPickers() {
        super.initPickers();
    }

    private void superInitWorkExpPopup() {
        super.initWorkExpPopup();
    }

    private void superInitCityOptions() {
        super.initCityOptions();
    }

    private void superInitWorkExpOptions() {
        super.initWorkExpOptions();
    }

    private void superHideAddressPopup() {
        super.hideAddressPopup();
    }

    private void superBindClickListeners() {
        super.bindClickListeners();
    }

    private void superLoadCurrentUser() {
        super.loadCurrentUser();
    }

    private void superLoadMentor() {
        super.loadMentor();
    }

    private void superSaveWorkExp() {
        super.saveWorkExp();
    }

}
