/*
 * Extends MainTabFourth to bind the main_tab_fourth layout, wire its mentor and feedback clicks,
 * and route its calls to the right threads. The lifecycle follows the notifier sequence: onCreate
 * registers with binder, onCreateView keeps or inflates the root view, and onViewCreated triggers
 * onViewChanged to fill the view fields. Display methods post their superclass call to the main
 * looper, while cached user, balance, mentor state, user info and counts load on
 * BackgroundExecutor. The static callSuper helpers reach superclass code directly and skip both
 * the posting and the background dispatch.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;

/**
 * Wraps MainTabFourth. View updates are posted to the main thread. Loading calls go through
 * BackgroundExecutor, and their exceptions are passed to the default uncaught handler.
 */
public final class MainTabFourthFragment extends MainTabFourth implements
        org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Notifier that holds this fragment as its listener; onCreate makes it current while
     * registering, and onViewCreated fires it so that onViewChanged runs.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier binder = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread. The
     * display overrides below return before their view work happens, even when called on the main
     * thread.
     */
    private Handler mainHandler = new Handler(
            Looper.getMainLooper());
    /**
     * Root view. It is null before onCreateView(LayoutInflater, ...) sets it and again after onDestroyView() clears it.
     */
    private View $;

    // Let the helper runnables and task reach the superclass implementations
    static void callSuperShowBalance(MainTabFourthFragment fragment, int balance) {
        // Runs super.showBalance on the caller's thread through superShowBalance and skips the
        // main-looper post that showBalance adds. Any view work it does therefore needs a caller
        // on the main thread.
        fragment.superShowBalance(balance);
    }

    static void callSuperShowAvatar(MainTabFourthFragment fragment, AVFile avatarFile) {
        // Calls super.showAvatar directly on the current thread, without the post that the
        // showAvatar override adds.
        fragment.superShowAvatar(avatarFile);
    }

    static void callSuperShowNickname(MainTabFourthFragment fragment, AVUser user) {
        // Calls super.showNickname directly on the current thread, without the post that the
        // showNickname override adds.
        fragment.superShowNickname(user);
    }

    static void callSuperShowCounts(MainTabFourthFragment fragment) {
        // Calls super.showCounts directly on the current thread, without the post that the
        // showCounts override adds.
        fragment.superShowCounts();
    }

    static void callSuperLoadCounts(MainTabFourthFragment fragment) {
        // Runs super.loadCounts synchronously on the calling thread and bypasses the
        // BackgroundExecutor dispatch of loadCounts, so the caller waits until it returns.
        fragment.superLoadCounts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binder is installed only around bindPresenter and super.onCreate. The returned value is
        // restored afterwards, so the swap ends with this call.
        org.androidannotations.api.view.OnViewChangedNotifier previousBinder = org.androidannotations.api.view.OnViewChangedNotifier
                .replaceNotifier(binder);
        // Must come after replaceNotifier(binder), because bindPresenter registers with whichever
        // notifier is current; in the other order binder would never call onViewChanged.
        bindPresenter(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public View findViewById(int id) {
        // Every lookup goes through the root view, so with no root each field set in onViewChanged
        // stays null.
        return $ == null ? null : $.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // A non-null superclass view is kept. Otherwise main_tab_fourth is inflated with
        // attachToRoot false, and the container attaches the returned view.
        $ = super.onCreateView(inflater, container, savedInstanceState);
        if ($ == null) {
            $ = inflater.inflate(R.layout.main_tab_fourth, container, false);
        }
        return $;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView(), so lookups made during or after it find no view.
        $ = null;
        super.onDestroyView();
    }

    private void bindPresenter(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the lookups in onViewChanged(finder) reach the created view. The fields are
        // still null while super.onViewCreated runs.
        binder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Returns a new factory on each call; arguments are set on it before create or build is
     * called.
     */
    public static MainTabFourthFactory newFactory() {
        return new MainTabFourthFactory();
    }

    // Looks up the views once the content view is available.
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Each cast assumes the id names a widget of that type. A different type throws
        // ClassCastException, while a missing id only leaves the field null.
        collectionLayout = (LinearLayout) finder.findViewById(R.id.layoutCollection);
        topicCountText = (TextView) finder.findViewById(R.id.textTopicNumber);
        walletLayout = (LinearLayout) finder.findViewById(R.id.layoutWallet);
        mentorHintLayout = (LinearLayout) finder.findViewById(R.id.layoutBecomeMentor);
        balanceText = (TextView) finder.findViewById(R.id.textWalletCount);
        settingsLayout = (LinearLayout) finder.findViewById(R.id.layoutSettings);
        topicAndDraftLayout = (LinearLayout) finder.findViewById(R.id.layoutTopicAndDraft);
        topicDraftLayout = (LinearLayout) finder.findViewById(R.id.layoutTopicDraft);
        focusLayout = (LinearLayout) finder.findViewById(R.id.layoutFocus);
        topicLayout = (LinearLayout) finder.findViewById(R.id.layoutTopic);
        personalDataLayout = (LinearLayout) finder.findViewById(R.id.layoutPersonalData);
        preferLayout = (LinearLayout) finder.findViewById(R.id.layoutPrefer);
        labelText = (TextView) finder.findViewById(R.id.textTitle);
        // Stored as a plain View without a cast, so a view of any type under that id is accepted.
        mentorDivider = finder.findViewById(R.id.lineWalletBottom);
        draftCountText = (TextView) finder.findViewById(R.id.textDraftNumber);
        avatarView = (SimpleDraweeView) finder.findViewById(R.id.imageAvatar);
        notificationLayout = (LinearLayout) finder.findViewById(R.id.layoutNotification);
        nicknameText = (TextView) finder.findViewById(R.id.textName);
        notificationBadge = (BGABadgeTextView) finder.findViewById(R.id.textNotification);
        // Guarded because the lookup returns null when layoutBecomeMentor is absent; a click then
        // reaches onBecomeMentorClick through BecomeMentorClickListener.
        if (mentorHintLayout != null) {
            mentorHintLayout.setOnClickListener(new BecomeMentorClickListener(this));
        }
        // Looked up only to attach its listener and never kept in a field, so other code reaches
        // it only through findViewById.
        View layoutFeedbackView = finder.findViewById(R.id.layoutFeedback);
        if (layoutFeedbackView != null) {
            layoutFeedbackView.setOnClickListener(new FeedbackClickListener(this));
        }
    }

    @Override
    public void showToast(final String message) {
        mainHandler.post(new Runnable() {
            public void run() {
                // Calls MainTabFourthFragment.super rather than this, because the override would
                // post again without end. Each display method below does the same with final
                // parameters.
                MainTabFourthFragment.super.showToast(message);
            }
        });
    }

    @Override
    public void showCounts() {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFourthFragment.super.showCounts();
            }
        });
    }

    @Override
    public void showNickname(final AVUser user) {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFourthFragment.super.showNickname(user);
            }
        });
    }

    @Override
    public void showMentorViews() {
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFourthFragment.super.showMentorViews();
            }
        });
    }

    @Override
    public void showAvatar(final AVFile avatarFile) {
        mainHandler.post(new Runnable() {
            public void run() {
                // avatarFile is captured by reference and read when the runnable runs on the main
                // thread.
                MainTabFourthFragment.super.showAvatar(avatarFile);
            }
        });
    }

    @Override
    public void showBalance(final int balance) {
        mainHandler.post(new Runnable() {
            public void run() {
                // balance is a copied int, so the value shown is the one passed at call time, even
                // if a later call is posted first.
                MainTabFourthFragment.super.showBalance(balance);
            }
        });
    }

    @Override
    public void loadCachedUser() {
        // A throw from the superclass goes to the default uncaught handler of the thread running
        // execute(), and does not escape it.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MainTabFourthFragment.super.loadCachedUser();
                } catch (Throwable onException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), onException);
                }
            }
        });
    }

    @Override
    public void refreshBalance() {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Any display method that the superclass calls from here dispatches to the
                    // posting overrides above, so those updates still reach the main thread.
                    MainTabFourthFragment.super.refreshBalance();
                } catch (Throwable onException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), onException);
                }
            }
        });
    }

    @Override
    public void loadMentorState() {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Same background pattern: loadMentorState returns at once, and a throw from
                    // the superclass goes to the default handler.
                    MainTabFourthFragment.super.loadMentorState();
                } catch (Throwable onException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), onException);
                }
            }
        });
    }

    @Override
    public void refreshUserInfo() {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Same background pattern: refreshUserInfo returns at once, and a throw from
                    // the superclass goes to the default handler.
                    MainTabFourthFragment.super.refreshUserInfo();
                } catch (Throwable onException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), onException);
                }
            }
        });
    }

    @Override
    public void loadCounts() {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Unlike callSuperLoadCounts, this path returns at once, and counting runs
                    // later on an executor thread.
                    MainTabFourthFragment.super.loadCounts();
                } catch (Throwable onException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), onException);
                }
            }
        });
    }

    private void superShowBalance(int balance) {
        // Gives the static callSuperShowBalance access to super.showBalance, which a static method
        // cannot call directly.
        super.showBalance(balance);
    }

    private void superShowAvatar(AVFile avatarFile) {
        // Gives callSuperShowAvatar a route to super.showAvatar, with no posting.
        super.showAvatar(avatarFile);
    }

    private void superShowNickname(AVUser user) {
        // Gives callSuperShowNickname a route to super.showNickname, with no posting.
        super.showNickname(user);
    }

    private void superShowCounts() {
        // Gives callSuperShowCounts a route to super.showCounts, with no posting.
        super.showCounts();
    }

    private void superLoadCounts() {
        // Gives callSuperLoadCounts a route to super.loadCounts on the current thread, with no
        // executor.
        super.loadCounts();
    }

    /**
     * Builder from the annotations library; its args bundle is filled through FragmentBuilder
     * before build or create is called.
     */
    public static class MainTabFourthFactory extends org.androidannotations.api.builder.FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        /**
         * build() delegates here, so both paths return a fragment that has been given the factory's
         * args through setArguments.
         */
        public MainTabFourth create() {
            // Each call makes a separate fragment, so two fragments built from one factory share
            // only the args bundle passed to each.
            MainTabFourthFragment mainTabFourthFragment1 = new MainTabFourthFragment();
            mainTabFourthFragment1.setArguments(args);
            return mainTabFourthFragment1;
        }
    }
}
