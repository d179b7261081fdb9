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
 * org.a.b.a_2, and their exceptions are passed to the default uncaught handler.
 */
public final class MainTabFourthFragment extends MainTabFourth implements
        org.a.b.g.a_2, org.a.b.g.b_2 {

    private final org.a.b.g.c_2 binder = new org.a.b.g.c_2();
    /**
     * Bound to the main looper, so posted updates run on the UI thread in the order posted,
     * whatever thread calls them.
     */
    private Handler mainHandler = new Handler(
            Looper.getMainLooper());
    /**
     * Root view. It is null before a(LayoutInflater, ...) sets it and again after j() clears it.
     */
    private View $;

    @Override
    public void a(Bundle savedInstanceState) {
        // binder is installed only around bindPresenter and super.a. The returned value is
        // restored afterwards, so the swap ends with this call.
        org.a.b.g.c_2 previousBinder = org.a.b.g.c_2
                .a(binder);
        bindPresenter(savedInstanceState);
        super.a(savedInstanceState);
        org.a.b.g.c_2.a(previousBinder);
    }

    @Override
    public View findViewById(int id) {
        // Returns null rather than throwing while no root view is held.
        return $ == null ? null : $.findViewById(id);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        $ = super.a(inflater, container, savedInstanceState);
        if ($ == null) {
            // Used only when the superclass returns no view. attachToRoot is false, so the view is
            // not added to container here.
            $ = inflater.inflate(R.layout.main_tab_fourth, container, false);
        }
        return $;
    }

    @Override
    public void j() {
        // Cleared before super.j(), so lookups made during or after it find no view.
        $ = null;
        super.j();
    }

    private void bindPresenter(Bundle bundle) {
        org.a.b.g.c_2.a((org.a.b.g.b_2) this);

    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Runs after super.a, so the lookups in a(finder) reach the created view. The fields are
        // still null while super.a runs.
        binder.a((org.a.b.g.a_2) this);
    }

    public static MainTabFourthFactory newFactory() {
        return new MainTabFourthFactory();
    }

    // Looks up the views once the content view is available.
    @Override
    public void a(org.a.b.g.a_2 finder) {
        // Each lookup returns null when the layout lacks that id.
        collectionLayout = (LinearLayout) finder.findViewById(R.id.layoutCollection);
        followerCountText = (TextView) finder.findViewById(R.id.textTopicNumber);
        mentorSectionLayout = (LinearLayout) finder.findViewById(R.id.layoutWallet);
        mentorHintLayout = (LinearLayout) finder.findViewById(R.id.layoutBecomeMentor);
        balanceText = (TextView) finder.findViewById(R.id.textWalletCount);
        focusLayout = (LinearLayout) finder.findViewById(R.id.layoutSettings);
        draftLayout = (LinearLayout) finder.findViewById(R.id.layoutTopicAndDraft);
        preferLayout = (LinearLayout) finder.findViewById(R.id.layoutTopicDraft);
        topicLayout = (LinearLayout) finder.findViewById(R.id.layoutFocus);
        personalDataLayout = (LinearLayout) finder.findViewById(R.id.layoutTopic);
        walletLayout = (LinearLayout) finder.findViewById(R.id.layoutPersonalData);
        settingsLayout = (LinearLayout) finder.findViewById(R.id.layoutPrefer);
        labelText = (TextView) finder.findViewById(R.id.textTitle);
        mentorDivider = finder.findViewById(R.id.lineWalletBottom);
        answerCountText = (TextView) finder.findViewById(R.id.textDraftNumber);
        avatarView = (SimpleDraweeView) finder.findViewById(R.id.imageAvatar);
        notificationLayout = (LinearLayout) finder.findViewById(R.id.layoutNotification);
        nicknameText = (TextView) finder.findViewById(R.id.textName);
        notificationBadge = (BGABadgeTextView) finder.findViewById(R.id.textNotification);
        // Listeners are attached only to views that exist, so a layout missing these ids still
        // binds without error.
        if (mentorHintLayout != null) {
            mentorHintLayout.setOnClickListener(new BecomeMentorClickListener(this));
        }
        // Looked up only to attach the click listener. No field keeps it.
        View layoutFeedbackView = finder.findViewById(R.id.layoutFeedback);
        if (layoutFeedbackView != null) {
            layoutFeedbackView.setOnClickListener(new FeedbackClickListener(this));
        }
    }

    @Override
    public void showToast(final String message) {
        // This returns before the toast appears. The same holds for every posted update below.
        mainHandler.post(new Runnable() {
            public void run() {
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
                MainTabFourthFragment.super.showAvatar(avatarFile);
            }
        });
    }

    @Override
    public void showBalance(final int balance) {
        // The int is handed over as is. Any formatting happens in the superclass.
        mainHandler.post(new Runnable() {
            public void run() {
                MainTabFourthFragment.super.showBalance(balance);
            }
        });
    }

    @Override
    public void loadCachedUser() {
        // A throw from the superclass goes to the default uncaught handler of the thread running
        // a(), and does not escape it.
        org.a.b.a_2.a(new org.a.b.a_2.a_3("", 0, "") {
            @Override
            public void a() {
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
        org.a.b.a_2.a(new org.a.b.a_2.a_3("", 0, "") {
            @Override
            public void a() {
                try {
                    MainTabFourthFragment.super.refreshBalance();
                } catch (Throwable onException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), onException);
                }
            }
        });
    }

    @Override
    public void loadMentorState() {
        org.a.b.a_2.a(new org.a.b.a_2.a_3("", 0, "") {
            @Override
            public void a() {
                try {
                    MainTabFourthFragment.super.loadMentorState();
                } catch (Throwable onException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), onException);
                }
            }
        });
    }

    @Override
    public void openFocus() {
        org.a.b.a_2.a(new org.a.b.a_2.a_3("", 0, "") {
            @Override
            public void a() {
                try {
                    MainTabFourthFragment.super.openFocus();
                } catch (Throwable onException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), onException);
                }
            }
        });
    }

    @Override
    public void loadCounts() {
        org.a.b.a_2.a(new org.a.b.a_2.a_3("", 0, "") {
            @Override
            public void a() {
                try {
                    MainTabFourthFragment.super.loadCounts();
                } catch (Throwable onException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), onException);
                }
            }
        });
    }

    public static class MainTabFourthFactory extends org.a.b.a.d_2 {

        @Override
        public Object b() {
            return create();
        }

        /**
         * b() delegates here, so both paths return a fragment that has been given the factory's a
         * through g.
         */
        public MainTabFourth create() {
            MainTabFourthFragment mainTabFourthFragment1 = new MainTabFourthFragment();
            mainTabFourthFragment1.g(a);
            return mainTabFourthFragment1;
        }
    }
}
