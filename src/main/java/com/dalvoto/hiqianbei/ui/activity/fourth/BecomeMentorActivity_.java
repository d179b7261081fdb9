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

import com.dalvoto.hiqianbei.R;

/**
 * Subclass that posts the superclass's toast, progress, dialog and slide-in calls to a main-thread
 * handler. It wires the toolbar and contact rows once a layout is set.
 */
public final class BecomeMentorActivity_
    extends BecomeMentorActivity
    implements org.a.b.g.a_2, org.a.b.g.b_2
{

    private final org.a.b.g.c_2 injector = new org.a.b.g.c_2();
    /**
     * Main looper, so posted work runs on the main thread whatever thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to run the superclass implementation.
    static void callSuperShowProgress(BecomeMentorActivity_ activity) {
        activity.superShowProgress();
    }

    static void callSuperDelayViewSlideInUp(BecomeMentorActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowToast(BecomeMentorActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

    static void callSuperShowDialog(BecomeMentorActivity_ activity, String title, String content, boolean okNeed, boolean cancelNeed) {
        activity.superShowDialog(title, content, okNeed, cancelNeed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous value from c_2.a is restored right after super.onCreate; setContentView
        // comes after that restore.
        org.a.b.g.c_2 previousInjector = org.a.b.g.c_2.a(injector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.g.c_2.a(previousInjector);
        setContentView(R.layout.activity_become_mentor);
    }

    private void registerInjector(Bundle savedInstanceState) {
        org.a.b.g.c_2.a((org.a.b.g.b_2) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Comes after super.setContentView, so the new views exist when this activity is handed to
        // the injector.
        injector.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a((org.a.b.g.a_2) this);
    }

    public static BecomeMentorActivity_.IntentBuilder newBuilder(Context context) {
        return new BecomeMentorActivity_.IntentBuilder(context);
    }

    public static BecomeMentorActivity_.IntentBuilder newBuilder(Fragment fragment) {
        return new BecomeMentorActivity_.IntentBuilder(fragment);
    }

    public static BecomeMentorActivity_.IntentBuilder newBuilder(android.support.v4.c.ae supportFragment) {
        return new BecomeMentorActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down, and only while d_2.a() is below 5, goes to onBackPressed.
        // super.onKeyDown runs regardless.
        if (org.a.b.d_2.a() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.a.b.g.a_2 finder) {
        this.toolbar = ((Toolbar) finder.findViewById(R.id.toolbar));
        View emailLayout = finder.findViewById(R.id.layoutEmail);
        // A layout without this row is tolerated; no listener is attached.
        if (emailLayout != null) {
            emailLayout .setOnClickListener(new BecomeMentorEmailClickListener(this));
        }
        View phoneLayout = finder.findViewById(R.id.layoutPhone);
        if (phoneLayout != null) {
            phoneLayout .setOnClickListener(new BecomeMentorPhoneClickListener(this));
        }
        // Called last, so the toolbar field is already assigned.
        initToolbar();
    }

    @Override
    public void showToast(String msg) {
        handler .post(new BecomeMentorRunnable1(this, msg));
    }

    @Override
    public void showProgress() {
        handler .post(new BecomeMentorRunnable2(this));
    }

    @Override
    public void showDialog(String title, String content, boolean okNeed, boolean cancelNeed) {
        handler .post(new BecomeMentorRunnable3(this, title, content, okNeed, cancelNeed));
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // Waits 500 ms before the superclass slide-in runs.
        handler.postDelayed(new BecomeMentorRunnable4(this, view), 500);
    }

    public static class IntentBuilder
        extends org.a.b.a.a_2<BecomeMentorActivity_.IntentBuilder>
    {

        private android.support.v4.c.ae supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, BecomeMentorActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BecomeMentorActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.c.ae fragment) {
            super(fragment.r(), BecomeMentorActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void a(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, then the plain
            // context. With a non-Activity context, requestCode is ignored.
            if (supportFragment!= null) {
                supportFragment.a(c, requestCode);
            } else {
                if (fragment!= null) {
                    // Options are passed only on API 16 and later, where that overload exists.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(c, requestCode, a);
                    } else {
                        fragment.startActivityForResult(c, requestCode);
                    }
                } else {
                    if (b instanceof Activity) {
                        android.support.v4.c.d_2.a(((Activity) b), c, requestCode, a);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            b.startActivity(c, a);
                        } else {
                            b.startActivity(c);
                        }
                    }
                }
            }
        }

    }

    private void superShowProgress() {
        // Goes straight to super. Calling showProgress() here would post again and never reach the
        // superclass.
        super.showProgress();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }

    private void superShowDialog(String title, String content, boolean okNeed, boolean cancelNeed) {
        super.showDialog(title, content, okNeed, cancelNeed);
    }

}
