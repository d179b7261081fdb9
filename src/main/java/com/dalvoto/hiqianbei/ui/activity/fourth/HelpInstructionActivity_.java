/*
 * Wraps the help-instruction activity so that its views are bound automatically and its overridden
 * UI helpers run on the main thread. onCreate briefly makes this instance's OnViewChangedNotifier
 * the current one, registers the activity as a listener, and then sets the layout. Every
 * setContentView variant fires that notifier, which calls onViewChanged to look up the views and
 * set up the toolbar. The nested IntentBuilder_ builds the launch Intent and picks the start call
 * that suits a Context, a platform Fragment or a support Fragment.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpInstructionActivity_ extends GuideActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. The setContentView overrides fire it, and onCreate swaps it in as the
     * static current notifier so that listeners registered during creation attach here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the activity is constructed, so each runnable posted below
     * runs on the UI thread whichever thread called the wrapper.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before the swap; it is kept so it
        // can be restored once registration is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while this instance's notifier is current; registered at any other time, the
        // listener would attach to a different notifier and onViewChanged would not fire for this
        // activity.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring before setContentView is harmless, because the layout overrides fire the field
        // directly rather than the static current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, so the view fields are bound and
        // initToolbar has run before onCreate returns.
        setContentView(R.layout.activity_help_instruction);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after super so that findViewById in onViewChanged sees the newly
        // inflated hierarchy. Calling setContentView again rebinds every field to the new views.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HelpInstructionActivity_ .IntentBuilder_ intent(Context context) {
        return new HelpInstructionActivity_ .IntentBuilder_(context);
    }

    public static HelpInstructionActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new HelpInstructionActivity_ .IntentBuilder_(fragment);
    }

    public static HelpInstructionActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HelpInstructionActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key is mapped by hand only on SDK levels below 5. A repeat count of 0 limits
        // this to the first press, so holding the key does not call onBackPressed repeatedly. The
        // event still goes to super, and its result is returned.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (keyEvent.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id, which leaves the field null; a view
        // of another type at that id throws ClassCastException. initToolbar is called only after
        // toolbar has been assigned.
        instructionLayout = ((LinearLayout) hasViews.findViewById(R.id.layoutInstruction));
        servicePhoneLayout = ((LinearLayout) hasViews.findViewById(R.id.layoutServicePhone));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        initToolbar();
    }

    @Override
    public void hideLoading() {
        // Posting defers the call to a later main-loop turn even when the caller is already on the
        // UI thread, so this method returns before the loading view changes. Posted calls run in
        // the order they were posted.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                HelpInstructionActivity_.super.hideLoading();
            }

        });
    }

    @Override
    public void showLoading(final String content, final String cancelBtnText, final boolean isCancelBtnClickEnabled, final boolean isCancelBtnVisible) {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                HelpInstructionActivity_.super.showLoading(content, cancelBtnText, isCancelBtnClickEnabled, isCancelBtnVisible);
            }

        });
    }

    @Override
    public void showToast(final String text) {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                HelpInstructionActivity_.super.showToast(text);
            }

        });
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // This is the only helper here that is delayed: the super call runs on the UI thread about
        // 500 ms after the wrapper is called.
        handler_ .postDelayed(new Runnable() {

            @Override
            public void run() {
                HelpInstructionActivity_.super.delayViewSlideInUp(view);
            }

        }, 500);
    }

    @Override
    public void showGuideDialog() {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                HelpInstructionActivity_.super.showGuideDialog();
            }

        });
    }

    @Override
    public void setupClickListeners() {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                HelpInstructionActivity_.super.setupClickListeners();
            }

        });
    }

    @Override
    public void dismissGuideDialog() {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                HelpInstructionActivity_.super.dismissGuideDialog();
            }

        });
    }

    @Override
    public void initGuidePages() {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                HelpInstructionActivity_.super.initGuidePages();
            }

        });
    }

    @Override
    public void initDots() {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                HelpInstructionActivity_.super.initDots();
            }

        });
    }

    @Override
    public void selectDot(final int position) {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                HelpInstructionActivity_.super.selectDot(position);
            }

        });
    }

    /**
     * Builds an Intent aimed at this activity. Callers obtain one through the static intent
     * factories, and startForResult decides which component will receive the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HelpInstructionActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HelpInstructionActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, and the fragment itself
            // is kept so that the result is delivered back to it.
            super(fragment.getActivity(), HelpInstructionActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HelpInstructionActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Start targets are tried in order: support fragment, then platform fragment, then an
            // Activity context. Only these three can return a result for requestCode. For example,
            // a builder created from a support fragment calls that fragment's
            // startActivityForResult without lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    // The overload that takes an options Bundle exists from SDK 16; on older
                    // levels lastOptions is dropped.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an Activity cannot receive a result, so the intent is
                    // started plainly and requestCode is ignored.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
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
