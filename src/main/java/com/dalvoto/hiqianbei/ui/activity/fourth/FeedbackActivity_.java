/*
 * Subclass that wires up FeedbackActivity: once a content view is set, it binds the views by id,
 * attaches click listeners and calls initViews. scrollToBottom, setAvatars and four inherited
 * display methods are redirected to posts on a main-looper Handler, and fetchAvatar to the
 * library's BackgroundExecutor. The parent bodies stay reachable through private super-calling
 * methods and the static bridges. IntentBuilder launches this activity from a context, a framework
 * fragment or a support fragment.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.avos.avoscloud.AVFile;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.widget.resize.AutoHeightLayout;

public final class FeedbackActivity_ extends FeedbackActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Holds the view-change listener registered during onCreate and notifies it each time a
     * content view is set.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted runner runs on the UI thread, whichever thread
     * called the override.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Bridges for the posted runners: calling the overrides instead would only post again.
     */
    static void callSuperShowLoading(FeedbackActivity_ activity, String progressText, String message, boolean includeButtons, boolean isTerminateDialog) {
        activity.superShowLoading(progressText, message, includeButtons, isTerminateDialog);
    }

    static void callSuperShowToast(FeedbackActivity_ activity, String message) {
        activity.superShowToast(message);
    }

    static void callSuperDelayViewSlideInUp(FeedbackActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperHideLoading(FeedbackActivity_ activity) {
        activity.superHideLoading();
    }

    static void callSuperScrollToBottom(FeedbackActivity_ activity) {
        activity.superScrollToBottom();
    }

    static void callSuperSetAvatars(FeedbackActivity_ activity, AVFile avatar, AVFile avatarOriginal) {
        activity.superSetAvatars(avatar, avatarOriginal);
    }

    static void callSuperFetchAvatar(FeedbackActivity_ activity) {
        activity.superFetchAvatar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerNotifier record this activity as a listener of this.notifier, and
        // the previous notifier is restored after super.onCreate. The setContentView call
        // afterwards fires onViewChanged, which binds views and runs initViews. View fields are
        // therefore still null during super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.notifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_feedback);
    }

    private void registerNotifier(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        this.notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static FeedbackActivity_.IntentBuilder intent(Context context) {
        return new FeedbackActivity_.IntentBuilder(context);
    }

    public static FeedbackActivity_.IntentBuilder intent(Fragment fragment) {
        return new FeedbackActivity_.IntentBuilder(fragment);
    }

    public static FeedbackActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new FeedbackActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first back press is turned into onBackPressed; the event still goes
        // on to super.
        if(org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Any view is null if the layout lacks its id, and listeners are attached only to the
        // views found.
        this.msgEditView = (EditText)finder.findViewById(R.id.msgEditView);
        this.toolbar = (Toolbar)finder.findViewById(R.id.toolbar);
        this.refreshLayout = (SwipeRefreshLayout)finder.findViewById(R.id.refreshLayout);
        this.emojiButton = (CheckBox)finder.findViewById(R.id.emojiButton);
        this.chatRecyclerView = (RecyclerView)finder.findViewById(R.id.chatRecyclerView);
        this.rootLayout = (AutoHeightLayout)finder.findViewById(R.id.rootLayout);
        this.chooseImageButton = (ImageView)finder.findViewById(R.id.chooseImageButton);
        this.sendButton = (LinearLayout)finder.findViewById(R.id.sendButton);
        this.emojiView = finder.findViewById(R.id.emojiView);
        if(this.chooseImageButton != null) {
            this.chooseImageButton.setOnClickListener(new FeedbackChooseImageListener(this));
        }
        if(this.emojiButton != null) {
            this.emojiButton.setOnClickListener(new FeedbackEmojiClickListener(this));
        }
        if(this.sendButton != null) {
            this.sendButton.setOnClickListener(new FeedbackSendClickListener(this));
        }
        // Runs after every field is bound, and again on each later setContentView call.
        this.initViews();
    }

    @Override
    public void showLoading(String progressText, String message, boolean includeButtons, boolean isTerminateDialog) {
        // These overrides return at once and their work runs later on the main thread, so callers
        // cannot rely on the effect having happened yet.
        this.mainHandler.post(new FeedbackSubmitRunner(this, progressText, message, includeButtons, isTerminateDialog));
    }

    @Override
    public void showToast(String message) {
        this.mainHandler.post(new FeedbackMessageRunner(this, message));
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // Runs after a fixed 500 ms delay.
        this.mainHandler.postDelayed(new FeedbackViewRunner(this, view), 500L);
    }

    @Override
    public void hideLoading() {
        this.mainHandler.post(new FeedbackClearRunner(this));
    }

    @Override
    public void scrollToBottom() {
        // Even when called on the main thread, the scroll is deferred to a posted runner rather
        // than done inline.
        this.mainHandler.post(new FeedbackLoadRunner(this));
    }

    @Override
    public void setAvatars(AVFile avatar, AVFile avatarOriginal) {
        this.mainHandler.post(new FeedbackUploadRunner(this, avatar, avatarOriginal));
    }

    @Override
    public void fetchAvatar() {
        // Returns immediately; the work runs on the library's background executor.
        org.androidannotations.api.BackgroundExecutor.execute(new FeedbackSendTask(this, "", 0, ""));
    }

    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<FeedbackActivity_.IntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, FeedbackActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), FeedbackActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FeedbackActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if(this.supportFragment != null) {
                this.supportFragment.startActivityForResult(super.intent, requestCode);
            } else if(this.fragment != null) {
                if(Build.VERSION.SDK_INT >= 16) {
                    this.fragment.startActivityForResult(super.intent, requestCode, super.lastOptions);
                } else {
                    this.fragment.startActivityForResult(super.intent, requestCode);
                }
            } else if(super.context instanceof Activity) {
                android.support.v4.app.ActivityCompat.startActivityForResult((Activity) super.context, super.intent, requestCode, super.lastOptions);
            } else if(Build.VERSION.SDK_INT >= 16) {
                super.context.startActivity(super.intent, super.lastOptions);
            } else {
                super.context.startActivity(super.intent);
            }

        }
    }

    /**
     * Private entry points to the parent implementations, called by the static bridges above.
     */
    private void superShowLoading(String progressText, String message, boolean includeButtons, boolean isTerminateDialog) {
        super.showLoading(progressText, message, includeButtons, isTerminateDialog);
    }

    private void superShowToast(String message) {
        super.showToast(message);
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superHideLoading() {
        super.hideLoading();
    }

    private void superScrollToBottom() {
        super.scrollToBottom();
    }

    private void superSetAvatars(AVFile avatar, AVFile avatarOriginal) {
        super.setAvatars(avatar, avatarOriginal);
    }

    private void superFetchAvatar() {
        super.fetchAvatar();
    }
}
