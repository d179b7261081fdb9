package com.dalvoto.hiqianbei.ui.activity.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import org.a.b.d_2;
import org.a.b.g.b_2;
import org.a.b.g.c_2;

/**
 * Subclass of FindPasswordSecondActivity that binds its view fields from
 * activity_find_password_two and re-routes UI-facing base methods through the main-thread handler
 * or a task.
 */
public final class LoginResetSecondActivity_
    extends FindPasswordSecondActivity
    implements org.a.b.g.a_2, b_2
{

    private final c_2 viewHelper = new c_2();
    /**
     * Bound to the main looper, so every post below runs on the UI thread whichever thread calls
     * the override.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the separate runnable, listener and task classes reach the superclass implementations.
    static void accessRefreshUi(LoginResetSecondActivity_ activity) {
        activity.superRefreshUi();
    }

    static void accessDelayViewSlideInUp(LoginResetSecondActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void accessShowMessage(LoginResetSecondActivity_ activity, String title) {
        activity.superShowMessage(title);
    }

    static void accessUpdateState(LoginResetSecondActivity_ activity, String status, String left, boolean userLogin, boolean remember) {
        activity.superUpdateState(status, left, userLogin, remember);
    }

    static void accessStartBackgroundAnimation(LoginResetSecondActivity_ activity) {
        activity.superStartBackgroundAnimation();
    }

    static void accessResetPassword(LoginResetSecondActivity_ activity, String pwd) {
        activity.superResetPassword(pwd);
    }

    static void accessValidateAndSubmit(LoginResetSecondActivity_ activity) {
        activity.superValidateAndSubmit();
    }

    static void accessLoginWithPassword(LoginResetSecondActivity_ activity, String captcha) {
        activity.superLoginWithPassword(captcha);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // avh is handed back to c_2.a only after super.onCreate, so listener registration and the
        // base onCreate both run between the two calls; keep that order.
        c_2 avh = c_2.a(viewHelper);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(avh);
        setContentView(R.layout.activity_find_password_two);
    }

    private void registerListener(Bundle savedInstanceState) {
        c_2.a((b_2) this);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Each setContentView overload passes this activity to viewHelper.a only after the new
        // content is set.
        super.setContentView(layoutResId);
        viewHelper.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.a((org.a.b.g.a_2) this);
    }

    public static LoginResetSecondActivity_.IntentBuilder intentBuilder(Context context) {
        return new LoginResetSecondActivity_.IntentBuilder(context);
    }

    public static LoginResetSecondActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new LoginResetSecondActivity_.IntentBuilder(fragment);
    }

    public static LoginResetSecondActivity_.IntentBuilder intentBuilder(android.support.v4.c.ae supportFragment) {
        return new LoginResetSecondActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Only the first press, never auto-repeats, calls
        // onBackPressed, and only while d_2.a() is below 5; the event still reaches
        // super.onKeyDown.
        if ((d_2.a() <5)&&(keyCode == 4&&event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.a.b.g.a_2 finder) {
        backLayout = (LinearLayout) finder.findViewById(R.id.layoutBack);
        rePwdAgainEdit = (EditText) finder.findViewById(R.id.rePwdAgainEdit);
        backImage = (ImageView) finder.findViewById(R.id.imgBack);
        rightImage = (SimpleDraweeView) finder.findViewById(R.id.imgRight);
        rootLayout3 = (FrameLayout) finder.findViewById(R.id.layoutRoot);
        rePwdEdit = (EditText) finder.findViewById(R.id.rePwdEdit);
        pwdNoticeText = (TextView) finder.findViewById(R.id.textPwdNotice);
        middleImage = (SimpleDraweeView) finder.findViewById(R.id.imgMiddle);
        leftImage = (SimpleDraweeView) finder.findViewById(R.id.imgLeft);
        finishResetPwdButton = (Button) finder.findViewById(R.id.finishResetPwdBtn);
        if (backLayout!= null) {
            backLayout.setOnClickListener(new ResetSecondBackClickListener(this));
        }
        if (finishResetPwdButton!= null) {
            finishResetPwdButton.setOnClickListener(new ResetSecondNextClickListener(this));
        }
        if (backImage!= null) {
            backImage.setOnClickListener(new ResetSecondHideKeyboardClickListener(this));
        }
        if (rootLayout3!= null) {
            rootLayout3.setOnClickListener(new ResetSecondVerifyClickListener(this));
        }
        initViews();
    }

    @Override
    public void refreshUi() {
        // Posts even when already on the UI thread, so the base refreshUi runs after the current
        // message, not inside this call.
        handler.post(new ResetSecondFinishRunnable(this));
    }

    @Override
    public void updateState(String status, String left, boolean userLogin, boolean remember) {
        handler.post(new ResetSecondStateRunnable(this, status, left, userLogin, remember));
    }

    @Override
    public void delayViewSlideInUp(View view) {
        // The base delayViewSlideInUp runs no sooner than 500 ms later.
        handler.postDelayed(new ResetSecondViewRunnable(this, view), 500);
    }

    @Override
    public void showMessage(String title) {
        handler.post(new ResetSecondMessageRunnable(this, title));
    }

    @Override
    public void startBackgroundAnimation() {
        // Like validateAndSubmit below, this only queues the base call; callers cannot rely on it
        // having run when this returns.
        handler.post(new ResetSecondLoginRunnable(this));
    }

    @Override
    public void validateAndSubmit() {
        handler.post(new ResetSecondInitRunnable(this));
    }

    @Override
    public void resetPassword(String pwd) {
        // resetPassword and loginWithPassword reach their base versions only through the tasks
        // passed to org.a.b.a_2.a.
        org.a.b.a_2.a(new ResetSecondBackgroundTask(this, "", 0, "", pwd));
    }

    @Override
    public void loginWithPassword(String captcha) {
        org.a.b.a_2.a(new ResetSecondPasswordTask(this, "", 0, "", captcha));
    }

    public static class IntentBuilder
        extends org.a.b.a.a_2<LoginResetSecondActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.c.ae supportFragment;

        public IntentBuilder(Context context) {
            super(context, LoginResetSecondActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), LoginResetSecondActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.c.ae fragment) {
            super(fragment.r(), LoginResetSecondActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void a(int requestCode) {
            // Tried in order: support fragment, framework fragment, then the context. Each
            // constructor sets at most one fragment.
            if (supportFragment!= null) {
                supportFragment.a(c, requestCode);
            } else {
                if (fragment!= null) {
                    // The overloads with the extra argument exist from API 16; below that it is
                    // dropped.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(c, requestCode, a);
                    } else {
                        fragment.startActivityForResult(c, requestCode);
                    }
                } else {
                    if (b instanceof Activity) {
                        android.support.v4.c.d_2.a(((Activity) b), c, requestCode, a);
                    } else {
                        // A non-Activity context gets no result, so requestCode is ignored here.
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

    /**
     * These run the base implementations directly; calling the public overrides instead would only
     * post or queue again and never reach the base code.
     */
    private void superRefreshUi() {
        super.refreshUi();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowMessage(String title) {
        super.showMessage(title);
    }

    private void superUpdateState(String status, String left, boolean userLogin, boolean remember) {
        super.updateState(status, left, userLogin, remember);
    }

    private void superStartBackgroundAnimation() {
        super.startBackgroundAnimation();
    }

    private void superResetPassword(String pwd) {
        super.resetPassword(pwd);
    }

    private void superValidateAndSubmit() {
        super.validateAndSubmit();
    }

    private void superLoginWithPassword(String captcha) {
        super.loginWithPassword(captcha);
    }

}
