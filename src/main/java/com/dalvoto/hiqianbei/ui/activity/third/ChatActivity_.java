/*
 * Extends ChatActivity to bind the chat screen's views, wire their click listeners and move many
 * parent methods onto other threads. onCreate makes activityHelper the current view-change
 * notifier while the parent's onCreate runs, and registers this activity as its listener. The
 * later setContentView call fires onViewChanged, which looks up every view field, attaches
 * listeners and then calls initViews. Eighteen public overrides post a task to uiHandler so the
 * work runs on the main thread, and seven hand a task to BackgroundExecutor instead.
 * ChatActivityIntentBuilder_ builds and starts the Intent that opens this activity.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.avos.avoscloud.AVFile;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.widget.resize.AutoHeightLayout;

import java.util.Date;

public final class ChatActivity_
    extends ChatActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this activity. onCreate makes it current during the parent's onCreate so
     * the listener registration lands on it, and each setContentView overload fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so a task posted here runs on the UI thread no matter which thread
     * called the override.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to run the parent implementation.
    static void callSuperExitChat(ChatActivity_ activity) {
        // Static and package-visible so code in this package can reach the private superExitChat.
        // Each callSuper method below follows the same one-line pattern with its own arguments.
        activity.superExitChat();
    }

    static void callSuperRefreshOrder(ChatActivity_ activity, int wizardId) {
        activity.superRefreshOrder(wizardId);
    }

    static void callSuperDelayViewSlideInUp(ChatActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperUpdateAvatars(ChatActivity_ activity, AVFile avatar, AVFile self) {
        activity.superUpdateAvatars(avatar, self);
    }

    static void callSuperShowMessage(ChatActivity_ activity, String msg) {
        activity.superShowMessage(msg);
    }

    static void callSuperShowDialog(ChatActivity_ activity, String title, String message, boolean cancelable, boolean buttonExist) {
        activity.superShowDialog(title, message, cancelable, buttonExist);
    }

    static void callSuperSetClock(ChatActivity_ activity, Date date) {
        activity.superSetClock(date);
    }

    static void callSuperUpdateOrderTime(ChatActivity_ activity, Date date, boolean wait) {
        activity.superUpdateOrderTime(date, wait);
    }

    static void callSuperEndCall(ChatActivity_ activity) {
        activity.superEndCall();
    }

    static void callSuperLoadOrderById(ChatActivity_ activity, String oid) {
        activity.superLoadOrderById(oid);
    }

    static void callSuperStartCallActivity(ChatActivity_ activity) {
        activity.superStartCallActivity();
    }

    static void callSuperHideClockDialog(ChatActivity_ activity) {
        activity.superHideClockDialog();
    }

    static void callSuperSyncMessages(ChatActivity_ activity) {
        activity.superSyncMessages();
    }

    static void callSuperUpdateClockMenu(ChatActivity_ activity) {
        activity.superUpdateClockMenu();
    }

    static void callSuperShowClockDialog(ChatActivity_ activity) {
        activity.superShowClockDialog();
    }

    static void callSuperFinishActivity(ChatActivity_ activity) {
        activity.superFinishActivity();
    }

    static void callSuperShowLoadingDialog(ChatActivity_ activity) {
        activity.superShowLoadingDialog();
    }

    static void callSuperHideLoadingDialog(ChatActivity_ activity) {
        activity.superHideLoadingDialog();
    }

    static void callSuperScrollToBottom(ChatActivity_ activity) {
        activity.superScrollToBottom();
    }

    static void callSuperOpenOrderComment(ChatActivity_ activity) {
        activity.superOpenOrderComment();
    }

    static void callSuperShowWeakNetworkDialog(ChatActivity_ activity) {
        activity.superShowWeakNetworkDialog();
    }

    static void callSuperShowVoiceCallDialog(ChatActivity_ activity) {
        activity.superShowVoiceCallDialog();
    }

    static void callSuperSpeak(ChatActivity_ activity) {
        activity.superSpeak();
    }

    static void callSuperOnOrderFinished(ChatActivity_ activity) {
        activity.superOnOrderFinished();
    }

    static void callSuperJoinConversation(ChatActivity_ activity) {
        activity.superJoinConversation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is handed back to OnViewChangedNotifier.replaceNotifier once
        // super.onCreate returns, so the swap covers only the parent's onCreate; keep the two calls
        // paired and in this order.
        org.androidannotations.api.view.OnViewChangedNotifier contextAccessTracker = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(activityHelper);
        // Ignores the bundle. It only registers this activity with the notifier installed just
        // above, and that has to happen before setContentView fires the notifier.
        restoreSavedInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(contextAccessTracker);
        // Runs after the previous notifier is restored. setContentView then calls
        // activityHelper.notifyViewChanged, so onViewChanged binds the views only once the layout
        // is inflated.
        setContentView(R.layout.activity_chat);
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        // The static call adds the listener to whichever notifier is current, which is
        // activityHelper only because onCreate swapped it in first.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the parent has set the content, so onViewChanged finds
        // views in the new hierarchy. Calling any overload again rebinds every field, re-attaches
        // the listeners and runs initViews again.
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Pick the overload that matches the caller. The fragment versions let startForResult deliver
     * the result to that fragment rather than to its activity.
     */
    public static ChatActivity_ .ChatActivityIntentBuilder_ intentBuilder(Context context) {
        return new ChatActivity_ .ChatActivityIntentBuilder_(context);
    }

    public static ChatActivity_ .ChatActivityIntentBuilder_ intentBuilder(android.app.Fragment fragment) {
        return new ChatActivity_ .ChatActivityIntentBuilder_(fragment);
    }

    public static ChatActivity_ .ChatActivityIntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ChatActivity_ .ChatActivityIntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is the back key turned into onBackPressed here, and only for the
        // first press (repeat count 0). On later levels the platform already does this, and
        // super.onKeyDown runs in every case.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Ids are looked up in the current content view. A missing id leaves its field null, which
        // is why each listener hookup below checks first.
        callImage = ((ImageView) hasViews.findViewById(R.id.callButton));
        emojiPanel = hasViews.findViewById(R.id.emojiView);
        messageInput = ((EditText) hasViews.findViewById(R.id.msgEditView));
        callLayout = ((LinearLayout) hasViews.findViewById(R.id.voiceTipsLayout));
        messageList = ((RecyclerView) hasViews.findViewById(R.id.chatRecyclerView));
        inputContainer = ((LinearLayout) hasViews.findViewById(R.id.inputView));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.layoutBase));
        inputBox = ((LinearLayout) hasViews.findViewById(R.id.editViewLayout));
        emojiCheckBox = ((CheckBox) hasViews.findViewById(R.id.emojiButton));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        autoHeightLayout = ((AutoHeightLayout) hasViews.findViewById(R.id.rootLayout));
        sendLayout = ((LinearLayout) hasViews.findViewById(R.id.sendButton));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipeRefreshLayout));
        inputBorder = hasViews.findViewById(R.id.editSplash);
        pictureButton = ((ImageView) hasViews.findViewById(R.id.chooseImageButton));
        // Each listener is given this activity. A null view gets no listener instead of throwing.
        if (callLayout!= null) {
            callLayout.setOnClickListener(new ChatPrimaryClickListener(this));
        }
        if (callImage!= null) {
            callImage.setOnClickListener(new CallButtonClickListener(this));
        }
        if (pictureButton!= null) {
            pictureButton.setOnClickListener(new ChooseImageClickListener(this));
        }
        if (sendLayout!= null) {
            sendLayout.setOnClickListener(new SendButtonClickListener(this));
        }
        if (emojiCheckBox!= null) {
            emojiCheckBox.setOnClickListener(new EmojiButtonClickListener(this));
        }
        // Called last so initViews sees every field assigned above, including any that stayed
        // null.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        // Kept for later updates to the clock menu item. It is set only when the menu is created,
        // so it is null before then.
        clockMenuItem = menu.findItem(R.id.actionSetClock);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void showDialog(final String title, final String message, final boolean cancelable, final boolean buttonExist) {
        // Returns at once. The task runs later on the main thread, after whatever is already
        // queued there, even when this is called from the main thread.
        uiHandler.post(new ChatDialogTask(this, title, message, cancelable, buttonExist));
    }

    @Override
    public void exitChat() {
        uiHandler.post(new ChatExitTask(this));
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // Delayed by 500 ms. The view passed in is held by the task until then.
        uiHandler.postDelayed(new ChatViewRunnable(this, view), 500L);
    }

    @Override
    public void showMessage(final String msg) {
        uiHandler.post(new ChatMessageRunnable(this, msg));
    }

    @Override
    public void endCall() {
        // Delayed by 5000 ms, so anything posted without delay within the next five seconds runs
        // before this.
        uiHandler.postDelayed(new ChatRestoreTask(this), 5000L);
    }

    @Override
    public void startCallActivity() {
        uiHandler.post(new ChatLoadTask(this));
    }

    @Override
    public void hideClockDialog() {
        uiHandler.post(new ChatRefreshTask(this));
    }

    @Override
    public void updateAvatars(final AVFile avatar, final AVFile self) {
        uiHandler.post(new ChatUploadTask(this, avatar, self));
    }

    @Override
    public void syncMessages() {
        uiHandler.post(new ChatSyncTask(this));
    }

    @Override
    public void updateClockMenu() {
        uiHandler.post(new ChatCleanupTask(this));
    }

    @Override
    public void showClockDialog() {
        uiHandler.post(new ChatReconnectTask(this));
    }

    @Override
    public void finishActivity() {
        uiHandler.post(new ChatPauseTask(this));
    }

    @Override
    public void showLoadingDialog() {
        uiHandler.post(new ChatResumeTask(this));
    }

    @Override
    public void hideLoadingDialog() {
        uiHandler.post(new ChatStopTask(this));
    }

    @Override
    public void scrollToBottom() {
        uiHandler.post(new ChatBackTask(this));
    }

    @Override
    public void openOrderComment() {
        uiHandler.post(new ChatDisplayTask(this));
    }

    @Override
    public void showWeakNetworkDialog() {
        uiHandler.post(new ChatNotifyTask(this));
    }

    @Override
    public void showVoiceCallDialog() {
        uiHandler.post(new ChatClearTask(this));
    }

    @Override
    public void updateOrderTime(final Date date, final boolean wait) {
        // These overrides hand their task to BackgroundExecutor.execute, not to uiHandler; the
        // empty strings and 0 go to every task unchanged.
        org.androidannotations.api.BackgroundExecutor.execute(new DelayedDurationTask(this, "", 0, "", date, wait));
    }

    @Override
    public void setClock(final Date date) {
        // Runs off the main thread, so any view change the parent makes here would have to be
        // posted back to the main thread.
        org.androidannotations.api.BackgroundExecutor.execute(new DelayedDateTask(this, "", 0, "", date));
    }

    @Override
    public void loadOrderById(final String oid) {
        org.androidannotations.api.BackgroundExecutor.execute(new ChatTextTask(this, "", 0, "", oid));
    }

    @Override
    public void speak() {
        org.androidannotations.api.BackgroundExecutor.execute(new ChatSpeakTask(this, "", 0, ""));
    }

    @Override
    public void onOrderFinished() {
        org.androidannotations.api.BackgroundExecutor.execute(new ChatHistoryTask(this, "", 0, ""));
    }

    @Override
    public void joinConversation() {
        org.androidannotations.api.BackgroundExecutor.execute(new ChatMediaTask(this, "", 0, ""));
    }

    @Override
    public void refreshOrder(final int wizardId) {
        // wizardId reaches the task unchanged, next to the fixed empty strings and 0.
        org.androidannotations.api.BackgroundExecutor.execute(new ChatIndexTask(this, "", 0, "", wizardId));
    }

    /**
     * Remembers which caller it was built from, so startForResult(requestCode) starts the activity
     * through that caller and the result returns to it.
     */
    public static class ChatActivityIntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<ChatActivity_ .ChatActivityIntentBuilder_> {

        /**
         * At most one of these two is set, and only by a fragment constructor. Both stay null when
         * the builder is made from a Context.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public ChatActivityIntentBuilder_(Context context) {
            super(context, ChatActivity_.class);
        }

        public ChatActivityIntentBuilder_(android.app.Fragment fragment) {
            // The fragment's current activity is read here and used as the context, so the
            // fragment should be attached when the builder is made.
            super(fragment.getActivity(), ChatActivity_.class);
            fragment_ = fragment;
        }

        public ChatActivityIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChatActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Routing precedence: support fragment, then framework fragment, then an Activity
            // context, then any other context. For example, a builder made from a support fragment
            // with requestCode 3 calls supportFragment_.startActivityForResult(intent, 3), and
            // that fragment receives the result.
            if (supportFragment_!= null) {
                // This path passes no lastOptions, so options set on the builder are not used
                // here.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Starting with options needs API 16 (JELLY_BEAN). Older levels start without
                    // them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat handles lastOptions across API levels, and the result
                        // returns to this activity.
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // A non-activity context cannot receive a result, so requestCode is
                            // dropped and a plain start is made. For example, built from an
                            // application Context with requestCode 7, the activity opens but no
                            // result comes back.
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

    /**
     * Private bridges that call the parent's version directly. Calling the override in this class
     * instead would post or queue the work again rather than run it.
     */
    private void superExitChat() {
        super.exitChat();
    }

    private void superRefreshOrder(int wizardId) {
        super.refreshOrder(wizardId);
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superUpdateAvatars(AVFile avatar, AVFile self) {
        super.updateAvatars(avatar, self);
    }

    private void superShowMessage(String msg) {
        super.showMessage(msg);
    }

    private void superShowDialog(String title, String message, boolean cancelable, boolean buttonExist) {
        super.showDialog(title, message, cancelable, buttonExist);
    }

    private void superSetClock(Date date) {
        super.setClock(date);
    }

    private void superUpdateOrderTime(Date date, boolean wait) {
        super.updateOrderTime(date, wait);
    }

    private void superEndCall() {
        super.endCall();
    }

    private void superLoadOrderById(String oid) {
        super.loadOrderById(oid);
    }

    private void superStartCallActivity() {
        super.startCallActivity();
    }

    private void superHideClockDialog() {
        super.hideClockDialog();
    }

    private void superSyncMessages() {
        super.syncMessages();
    }

    private void superUpdateClockMenu() {
        super.updateClockMenu();
    }

    private void superShowClockDialog() {
        super.showClockDialog();
    }

    private void superFinishActivity() {
        super.finishActivity();
    }

    private void superShowLoadingDialog() {
        super.showLoadingDialog();
    }

    private void superHideLoadingDialog() {
        super.hideLoadingDialog();
    }

    private void superScrollToBottom() {
        super.scrollToBottom();
    }

    private void superOpenOrderComment() {
        super.openOrderComment();
    }

    private void superShowWeakNetworkDialog() {
        super.showWeakNetworkDialog();
    }

    private void superShowVoiceCallDialog() {
        super.showVoiceCallDialog();
    }

    private void superSpeak() {
        super.speak();
    }

    private void superOnOrderFinished() {
        super.onOrderFinished();
    }

    private void superJoinConversation() {
        super.joinConversation();
    }

}
