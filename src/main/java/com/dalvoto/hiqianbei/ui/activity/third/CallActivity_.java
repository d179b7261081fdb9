/*
 * Extends CallActivity to bind its views, attach its click listeners and redirect the annotated
 * methods to the main looper or BackgroundExecutor. onCreate installs its own notifier just long
 * enough to register itself during the parent onCreate, then inflates the layout. Every
 * setContentView override fires that notifier, whose callback onViewChanged looks up each view by
 * id, attaches listeners where views exist and finally starts initCallState. A nested builder
 * creates intents for this subclass from a context or either kind of fragment.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Order;

/**
 * Subclass that binds views, wires click listeners and routes several CallActivity methods through
 * uiHandler or BackgroundExecutor.
 */
public final class CallActivity_ extends CallActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier stateHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread even when the caller is a
     * background task such as reportCallerNumber.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle bundle)
    {
        // Listeners registered while the parent onCreate runs go to stateHelper; the previous
        // notifier is restored afterwards so other instances are unaffected.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(stateHelper);
        registerCallbacks(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set only after CallActivity.onCreate, so the parent's onCreate runs with
        // all view fields still null.
        setContentView(R.layout.activity_call);
    }

    private void registerCallbacks(Bundle bundle)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifies only after inflation so findViewById in onViewChanged can see the new views.
        stateHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        stateHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        stateHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.CallActivityIntentBuilder intent(Context context)
    {
        return new com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.CallActivityIntentBuilder(context);
    }

    public static com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.CallActivityIntentBuilder intent(Fragment fragment)
    {
        return new com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.CallActivityIntentBuilder(fragment);
    }

    public static com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.CallActivityIntentBuilder intent(android.support.v4.app.Fragment ae1)
    {
        return new com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.CallActivityIntentBuilder(ae1);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Below SDK 5, a first press of key code 4 (KEYCODE_BACK) is routed to onBackPressed, and
        // the event still goes on to the default handling.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewfinder)
    {
        // Ids missing from the layout leave fields null; the listener setup below and several
        // CallActivity methods check for that.
        callOutStateLayout = (LinearLayout)viewfinder.findViewById(R.id.layoutCallOutState);
        quietModeButton = (ImageView)viewfinder.findViewById(R.id.btnQuietMode);
        stateTipsLayout = (LinearLayout)viewfinder.findViewById(R.id.layoutStateTips);
        callingStateLayout = (LinearLayout)viewfinder.findViewById(R.id.layoutCallingState);
        callInStateLayout = (LinearLayout)viewfinder.findViewById(R.id.layoutCallInState);
        handsFreeButton = (ImageView)viewfinder.findViewById(R.id.btnHandsFreeMode);
        callBackgroundImage = (SimpleDraweeView)viewfinder.findViewById(R.id.imgCallBackground);
        backButton = (ImageView)viewfinder.findViewById(R.id.btnBack);
        answerButton = (ImageView)viewfinder.findViewById(R.id.btnAnswerPhone);
        otherNameView = (TextView)viewfinder.findViewById(R.id.textOtherName);
        otherAvatarView = (SimpleDraweeView)viewfinder.findViewById(R.id.imgOtherAvatar);
        callDurationView = (TextView)viewfinder.findViewById(R.id.textCallDuration);
        stateTipsView = (TextView)viewfinder.findViewById(R.id.textStateTips);
        networkStateIcon = (ImageView)viewfinder.findViewById(R.id.imgNetworkState);

        View viewCancel = viewfinder.findViewById(R.id.btnCancelPhone);
        if (viewCancel != null)
            viewCancel.setOnClickListener(new CallCancelListener(this));
        if (handsFreeButton != null)
            handsFreeButton.setOnClickListener(new CallHandsFreeClickListener(this));
        View viewReject = viewfinder.findViewById(R.id.btnRejectPhone);
        if (viewReject != null)
            viewReject.setOnClickListener(new CallRejectClickListener(this));
        if (quietModeButton != null)
            quietModeButton.setOnClickListener(new CallQuietClickListener(this));
        View viewEnd = viewfinder.findViewById(R.id.btnEndPhone);
        if (viewEnd != null)
            viewEnd.setOnClickListener(new CallEndClickListener(this));
        if (answerButton != null)
            answerButton.setOnClickListener(new CallAnswerClickListener(this));
        if (backButton != null)
            backButton.setOnClickListener(new CallBackClickListener(this));

        // Called last, so every field and listener is in place before the state and layouts are
        // chosen.
        initCallState();
    }

    @Override
    public void hideLoading()
    {
        uiHandler.post(new CallRunnable(this));
    }

    @Override
    public void delayViewSlideInUp(View view)
    {
        // Runs the parent slide-in half a second later on the UI thread.
        uiHandler.postDelayed(new CallViewRunnable(this, view), 500L);
    }

    @Override
    public void showLoading(String s, String s1, boolean flag, boolean flag1)
    {
        uiHandler.post(new CallActivityDialogTask(this, s, s1, flag, flag1));
    }

    @Override
    public void showToast(String s)
    {
        uiHandler.post(new CallActivityRunnable(this, s));
    }


    /**
     * Posting moves the call onto the UI thread, since reportCallerNumber invokes it from a
     * background thread.
     */
    @Override
    public void initOtherParty()
    {
        uiHandler.post(new CallTaskRunnable(this));
    }

    @Override
    public void updateOtherUserInfo(AVUser avuser, Order order1)
    {
        uiHandler.post(new CallUserOrderRunnable(this, avuser, order1));
    }

    /**
     * Returns immediately, so initCallState and initOtherParty continue before the user and order
     * are loaded.
     */
    @Override
    public void loadCallDetails()
    {
        // The body is not run inline here; it goes to BackgroundExecutor.execute inside a
        // CallTimerTask.
        org.androidannotations.api.BackgroundExecutor.execute(new CallTimerTask(this, "", 0, ""));
    }

    @Override
    public void reportCallerNumber()
    {
        // Like loadCallDetails, the body is not run inline; it goes to BackgroundExecutor.execute
        // inside a CallStatusTask.
        org.androidannotations.api.BackgroundExecutor.execute(new CallStatusTask(this, "", 0, ""));
    }

    public static class CallActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<CallActivityIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        @Override
        public void startForResult(int i)
        {
            // Tries the support fragment first, then the framework fragment, then an Activity
            // context; a plain context has no result channel and only starts the activity. Launch
            // options are passed on API 16 and above.
            if (supportFragment != null)
                supportFragment.startActivityForResult(intent, i);
            else
            if (fragment != null)
            {
                if (android.os.Build.VERSION.SDK_INT >= 16)
                    fragment.startActivityForResult(intent, i, lastOptions);
                else
                    fragment.startActivityForResult(intent, i);
            } else
            if (context instanceof Activity)
                android.support.v4.app.ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
            if (android.os.Build.VERSION.SDK_INT >= 16)
                context.startActivity(intent, lastOptions);
            else
                context.startActivity(intent);
        }


        public CallActivityIntentBuilder(Context context)
        {
            super(context, com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.class);
        }

        public CallActivityIntentBuilder(Fragment fragment1)
        {
            // The fragment's host activity serves as the context, and the fragment is kept so
            // results come back to it.
            super(fragment1.getActivity(), com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.class);
            fragment = fragment1;
        }

        public CallActivityIntentBuilder(android.support.v4.app.Fragment fragment1)
        {
            super(fragment1.getActivity(), com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.class);
            supportFragment = fragment1;
        }
    }

    /**
     * Bridges that let the posted helpers reach the CallActivity bodies; calling the overrides
     * again would only post or queue the same work again.
     */
    void superHideLoading()
    {
        super.hideLoading();
    }

    void superDelayViewSlideInUp(View view)
    {
        super.delayViewSlideInUp(view);
    }

    void superShowLoading(String s, String s1, boolean flag, boolean flag1)
    {
        super.showLoading(s, s1, flag, flag1);
    }

    void superShowToast(String s)
    {
        super.showToast(s);
    }

    void superInitOtherParty()
    {
        super.initOtherParty();
    }

    void superUpdateOtherUserInfo(AVUser avuser, Order order1)
    {
        super.updateOtherUserInfo(avuser, order1);
    }

    void superLoadCallDetails()
    {
        super.loadCallDetails();
    }

    void superReportCallerNumber()
    {
        super.reportCallerNumber();
    }

}
