/*
 * Extends the wallet screen so that its widgets, among them the avatar, the balance and
 * withdrawable-amount texts and the records list, are bound after the layout is set. Its display
 * methods run on the main thread, and its loaders run on a background executor. onCreate makes
 * this activity's notifier current, registers itself, calls the parent onCreate, puts the old
 * notifier back and then sets the layout. Setting the layout triggers onViewChanged, which binds
 * the fields, wires the cash-notice click and calls initViews(). The display overrides share one
 * main-looper Handler, and intentFor builds launch intents for this class.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.Amount;
import com.dalvoto.hiqianbei.model.bean.Data;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class MyWalletActivity_
    extends MyWalletActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener; the three setContentView overloads notify it once the
     * new content is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Shared by every posted override; a post made from a worker thread lands on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration only reaches onViewChangedNotifier_ while it is the current notifier, so
        // init_ must run between the swap and the restore; the restore after super.onCreate
        // returns the static current notifier to its earlier value.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the restore but still triggers onViewChanged through the overridden
        // setContentView.
        setContentView(R.layout.activity_my_wallet);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the super call ensures the views exist when onViewChanged looks them up;
        // calling any overload again rebinds the fields and reruns initViews().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder for this class; the Fragment overloads below also let startForResult
     * deliver the result to that fragment.
     */
    public static MyWalletActivity_.IntentBuilder intentFor(Context context) {
        return new MyWalletActivity_.IntentBuilder(context);
    }

    public static MyWalletActivity_.IntentBuilder intentFor(Fragment fragment) {
        return new MyWalletActivity_.IntentBuilder(fragment);
    }

    public static MyWalletActivity_.IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new MyWalletActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API 5 do not route the back key to onBackPressed()
        if (((SdkVersionHelper.getSdkInt())<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            // Only below SDK level 5 and only for a non-repeated back press; super.onKeyDown still
            // receives the event afterwards.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the layout, and casting null succeeds,
        // so a missing view surfaces later as a null field.
        nicknameView = ((TextView) hasViews.findViewById(R.id.textTotalAccount));
        balanceText = ((TextView) hasViews.findViewById(R.id.textTotalAccountNumber));
        withdrawableText = ((TextView) hasViews.findViewById(R.id.textUsableNumber));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        avatarView = ((SimpleDraweeView) hasViews.findViewById(R.id.imgAvatar));
        cashNoticeText = ((TextView) hasViews.findViewById(R.id.textCashMoneyNotice));
        recyclerView = ((UltimateRecyclerView) hasViews.findViewById(R.id.recyclerView));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.layoutWalletNotice));
        // The guard skips wiring the click handler when the layout has no such id, so this step
        // cannot throw a NullPointerException.
        if (cashNoticeText!= null) {
            cashNoticeText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Qualified with MyWalletActivity_.this because the anonymous listener has its
                    // own this.
                    MyWalletActivity_.this.onCashNoticeClick();
                }

            });
        }
        // Called last so initViews() sees every field bound above and the listener already
        // attached.
        initViews();
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // Delays the parent animation method by 500 ms on the main thread, using the captured
        // view.
        handler_.postDelayed(new Runnable() {

            @Override
            public void run() {
                MyWalletActivity_.super.delayViewSlideInUp(view);
            }

        }, 500L);
    }

    @Override
    public void showToast(final String message) {
        // Posting means this returns before the parent showToast runs, even on the UI thread; the
        // same holds for each posted override below, and undelayed posts run in the order they
        // were made.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyWalletActivity_.super.showToast(message);
            }

        });
    }

    @Override
    public void hideLoading() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyWalletActivity_.super.hideLoading();
            }

        });
    }

    @Override
    public void showLoading(final String title, final String content, final boolean showProgress, final boolean showIcon) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyWalletActivity_.super.showLoading(title, content, showProgress, showIcon);
            }

        });
    }

    @Override
    public void setUserInfo(final AVFile avatarFile) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                // The avatar file is captured as final, and the same reference reaches the parent
                // setUserInfo when the post runs.
                MyWalletActivity_.super.setUserInfo(avatarFile);
            }

        });
    }

    @Override
    public void appendRecords(final List<Data> records, final boolean append) {
        // Both arguments are captured as final so the Runnable can pass the same records list and
        // append flag to the parent later.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyWalletActivity_.super.appendRecords(records, append);
            }

        });
    }

    @Override
    public void showAmount(final Amount amount) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyWalletActivity_.super.showAmount(amount);
            }

        });
    }

    @Override
    public void hideRecords() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyWalletActivity_.super.hideRecords();
            }

        });
    }

    @Override
    public void setLoadMoreEnabled(final boolean enabled) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyWalletActivity_.super.setLoadMoreEnabled(enabled);
            }

        });
    }

    @Override
    public void showEmptyAmount() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyWalletActivity_.super.showEmptyAmount();
            }

        });
    }

    @Override
    public void refreshWallet() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MyWalletActivity_.super.refreshWallet();
            }

        });
    }

    // The following run on a background thread
    @Override
    public void loadUserInfo() {
        // Parent loadUserInfo runs on a BackgroundExecutor worker with zero delay; a Throwable it
        // raises is not caught in this task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                MyWalletActivity_.super.loadUserInfo();
            }

        });
    }

    @Override
    public void loadRecords() {
        // Unlike loadUserInfo, this task catches any Throwable from loadRecords and passes it,
        // with the current worker thread, to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MyWalletActivity_.super.loadRecords();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadMentor() {
        // Runs loadMentor on a worker without a try/catch, as with loadUserInfo.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                MyWalletActivity_.super.loadMentor();
            }

        });
    }

    /**
     * Holds the launch Intent for this class and chooses in startForResult whether a fragment, an
     * activity or a plain context starts it.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<MyWalletActivity_.IntentBuilder>
    {

        private Fragment fragment_;
        /**
         * A builder sets at most one of these fields, by its fragment constructor; the Context
         * constructor leaves both null.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, MyWalletActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as context and remembers the fragment for result
            // routing.
            super(fragment.getActivity(), MyWalletActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyWalletActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference: support fragment, then platform fragment, then an Activity
            // context, then any other context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The three-argument overload carrying lastOptions is used only from Jelly
                        // Bean on.
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // An Activity context gets the result back through ActivityCompat, which
                        // also handles the options.
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // Without an Activity there is nowhere to return a result, so
                            // requestCode is ignored; options are passed only from Jelly Bean on.
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
