/*
 * Wraps the mentee-data activity. On creation it registers for view notifications and sets its
 * layout, which binds the profile text, avatar and row views plus the toolbar, and then calls
 * setupViews. loadCurrentMentee is moved onto BackgroundExecutor's worker threads. The display,
 * click-binding, toast and loading helpers are posted to a main-looper Handler, so code running on
 * a worker can call them directly. IntentBuilder_ starts this screen from a Context, a platform
 * Fragment or a support Fragment, and for a result it routes the start through whichever of these
 * can receive it.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenteeDataActivity_ extends MenteeDataActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView override after the new content is in place, which ends in
     * onViewChanged on this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Every UI helper below posts to this handler, so its work runs on the UI thread even when the
     * caller is a background task.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so the static current notifier can be put back after
        // super.onCreate; only registrations made in between attach to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call binds the views. Anything in super.onCreate that touches those fields
        // therefore finds them still unset.
        setContentView(R.layout.activity_mentee_data);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after super guarantees that the new layout's views exist before onViewChanged
        // looks them up.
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

    public static MenteeDataActivity_ .IntentBuilder_ intent(Context context) {
        return new MenteeDataActivity_ .IntentBuilder_(context);
    }

    public static MenteeDataActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MenteeDataActivity_ .IntentBuilder_(fragment);
    }

    public static MenteeDataActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MenteeDataActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // On SDK levels 5 and up this block is skipped and the key goes straight to super. Below
        // that, only the first back press (repeat count 0) calls onBackPressed.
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
        // A missing id leaves the matching field null, and a mismatched view type throws
        // ClassCastException. setupViews runs last, so every field has been assigned when it
        // starts.
        cityView = ((TextView) hasViews.findViewById(R.id.textAddress));
        layoutName = ((LinearLayout) hasViews.findViewById(R.id.layoutName));
        layoutCollege = ((LinearLayout) hasViews.findViewById(R.id.layoutCollege));
        layoutAvatar = ((LinearLayout) hasViews.findViewById(R.id.layoutAvatar));
        collegeView = ((TextView) hasViews.findViewById(R.id.textCollege));
        layoutMajor = ((LinearLayout) hasViews.findViewById(R.id.layoutMajor));
        avatarView = ((SimpleDraweeView) hasViews.findViewById(R.id.imgMenteeAvatar));
        layoutAddress = ((LinearLayout) hasViews.findViewById(R.id.layoutAddress));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        nameView = ((TextView) hasViews.findViewById(R.id.textName));
        majorView = ((TextView) hasViews.findViewById(R.id.textMajor));
        setupViews();
    }

    @Override
    public void showToast(final String text) {
        // The text is captured as a final variable and the toast is shown on a later main-loop
        // turn, not within this call.
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeDataActivity_.super.showToast(text);
            }

        });
    }

    @Override
    public void hideLoading() {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeDataActivity_.super.hideLoading();
            }

        });
    }

    @Override
    public void delayViewSlideInUp(final View view) {
        // Runs the super call on the UI thread after a 500 ms delay instead of on the next loop
        // turn.
        handler_ .postDelayed(new Runnable() {

            @Override
            public void run() {
                MenteeDataActivity_.super.delayViewSlideInUp(view);
            }

        }, 500);
    }

    @Override
    public void showLoading(final String content, final String cancelBtnText, final boolean isVisible, final boolean isOkBtnClickEnabled) {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeDataActivity_.super.showLoading(content, cancelBtnText, isVisible, isOkBtnClickEnabled);
            }

        });
    }

    @Override
    public void bindClickListeners() {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeDataActivity_.super.bindClickListeners();
            }

        });
    }

    @Override
    public void showMenteeInfo() {
        // Deferred to the main thread, so calling this from the background mentee load is allowed;
        // the call returns before the views change.
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeDataActivity_.super.showMenteeInfo();
            }

        });
    }

    @Override
    public void loadAvatar() {
        handler_ .post(new Runnable() {

            @Override
            public void run() {
                MenteeDataActivity_.super.loadAvatar();
            }

        });
    }

    @Override
    public void loadCurrentMentee() {
        // The super call runs on a BackgroundExecutor worker instead of the caller's thread, so
        // this method returns at once. Any UI update that follows has to go through the posted
        // helpers above. No try/catch surrounds the call here, so a thrown exception is left to
        // BackgroundExecutor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                MenteeDataActivity_.super.loadCurrentMentee();
            }

        });
    }

    /**
     * Builder behind the static intent factories; for a result it routes the start through the
     * fragment or activity that was supplied.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MenteeDataActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MenteeDataActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity of the fragment serves as the context, and keeping the fragment
            // lets onActivityResult reach it instead of the activity.
            super(fragment.getActivity(), MenteeDataActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MenteeDataActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, then the context.
            // The support-fragment path never passes lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // ActivityCompat handles the options Bundle across SDK levels. A non-Activity
                    // context falls through to startActivity, and requestCode goes unused.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // The options overload of startActivity exists only from SDK 16, so older
                        // levels drop lastOptions.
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
