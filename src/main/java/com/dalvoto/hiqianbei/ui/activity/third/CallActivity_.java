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
 * uiHandler or org.a.b.a_2.
 */
public final class CallActivity_ extends CallActivity
        implements org.a.b.g.a_2, org.a.b.g.b_2
{

    private final org.a.b.g.c_2 stateHelper = new org.a.b.g.c_2();
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous helper is restored right after the base onCreate, so the swap only covers
        // that call.
        org.a.b.g.c_2 previousHelper = org.a.b.g.c_2.a(stateHelper);
        registerCallbacks(bundle);
        super.onCreate(bundle);
        org.a.b.g.c_2.a(previousHelper);
        // The layout is set only after the base onCreate has run and the previous helper is back
        // in place.
        setContentView(R.layout.activity_call);
    }

    private void registerCallbacks(Bundle bundle)
    {
        org.a.b.g.c_2.a((org.a.b.g.b_2) this);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        stateHelper.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        stateHelper.a((org.a.b.g.a_2) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        stateHelper.a((org.a.b.g.a_2) this);
    }

    public static com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.CallActivityIntentBuilder intent(Context context)
    {
        return new com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.CallActivityIntentBuilder(context);
    }

    public static com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.CallActivityIntentBuilder intent(Fragment fragment)
    {
        return new com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.CallActivityIntentBuilder(fragment);
    }

    public static com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.CallActivityIntentBuilder intent(android.support.v4.c.ae ae1)
    {
        return new com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.CallActivityIntentBuilder(ae1);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is KeyEvent.KEYCODE_BACK. The press goes to onBackPressed, which CallActivity
        // leaves empty.
        if (org.a.b.d_2.a() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    /**
     * Listeners are attached only to views that exist in the layout. initCallState runs last, so
     * every field is assigned before any state layout is shown.
     */
    @Override
    public void a(org.a.b.g.a_2 viewfinder)
    {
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

        initCallState();
    }

    @Override
    public void updateUi()
    {
        // Posted to the main looper, so this may be called from any thread.
        uiHandler.post(new CallRunnable(this));
    }

    @Override
    public void delayViewSlideInUp(View view)
    {
        // Runs 500 ms later on the main thread.
        uiHandler.postDelayed(new CallViewRunnable(this, view), 500L);
    }

    @Override
    public void showText(String s, String s1, boolean flag, boolean flag1)
    {
        uiHandler.post(new CallActivityDialogTask(this, s, s1, flag, flag1));
    }

    @Override
    public void showText(String s)
    {
        uiHandler.post(new CallActivityRunnable(this, s));
    }


    @Override
    public void initOtherParty()
    {
        // Posted to the main thread because the base method dials and then calls loadCallDetails.
        uiHandler.post(new CallTaskRunnable(this));
    }

    @Override
    public void updateOtherUserInfo(AVUser avuser, Order order1)
    {
        // The base method touches views, so it always runs on the main thread, even when called
        // from loadCallDetails.
        uiHandler.post(new CallUserOrderRunnable(this, avuser, order1));
    }

    @Override
    public void loadCallDetails()
    {
        // The body is not run inline here; it goes to org.a.b.a_2.a inside a CallTimerTask.
        org.a.b.a_2.a(new CallTimerTask(this, "", 0, ""));
    }

    @Override
    public void reportCallerNumber()
    {
        // Like loadCallDetails, the body is not run inline; it goes to org.a.b.a_2.a inside a
        // CallStatusTask.
        org.a.b.a_2.a(new CallStatusTask(this, "", 0, ""));
    }

    public static class CallActivityIntentBuilder extends org.a.b.a.a_2<CallActivityIntentBuilder>
    {

        private android.support.v4.c.ae supportFragment;
        private Fragment fragment;

        /**
         * Starts the screen from whichever origin built the intent: support fragment, framework
         * fragment, activity, then plain context. With a plain context the request code i is
         * dropped.
         */
        @Override
        public void a(int i)
        {
            if (supportFragment != null)
                supportFragment.a(c, i);
            else
            if (fragment != null)
            {
                // The options-taking overloads exist only from API 16, so older devices start
                // without them.
                if (android.os.Build.VERSION.SDK_INT >= 16)
                    fragment.startActivityForResult(c, i, a);
                else
                    fragment.startActivityForResult(c, i);
            } else
            if (b instanceof Activity)
                android.support.v4.c.d_2.a((Activity)b, c, i, a);
            else
            if (android.os.Build.VERSION.SDK_INT >= 16)
                b.startActivity(c, a);
            else
                b.startActivity(c);
        }


        public CallActivityIntentBuilder(Context context)
        {
            super(context, com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.class);
        }

        public CallActivityIntentBuilder(Fragment fragment1)
        {
            super(fragment1.getActivity(), com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.class);
            fragment = fragment1;
        }

        public CallActivityIntentBuilder(android.support.v4.c.ae fragment1)
        {
            super(fragment1.r(), com.dalvoto.hiqianbei.ui.activity.third.CallActivity_.class);
            supportFragment = fragment1;
        }
    }

}
