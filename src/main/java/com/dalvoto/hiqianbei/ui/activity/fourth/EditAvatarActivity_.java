package com.dalvoto.hiqianbei.ui.activity.fourth;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;

/**
 * Subclass that posts avatar display, toast, progress, dialog and slide-in calls to a main-thread
 * handler. It hands avatar load, upload and save to org.a.b.a_2.a and binds the edit views once a
 * layout is set.
 */
public final class EditAvatarActivity_
    extends EditAvatarActivity
    implements org.a.b.g.a_2, org.a.b.g.b_2
{

    private final org.a.b.g.c_2 injector = new org.a.b.g.c_2();
    /**
     * Main looper, so posted work runs on the main thread whichever thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to run the superclass implementation.
    static void callSuperShowProgress(EditAvatarActivity_ activity) {
        activity.superShowProgress();
    }

    static void callSuperDelayViewSlideInUp(EditAvatarActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowAvatar(EditAvatarActivity_ activity, AVFile avatar) {
        activity.superShowAvatar(avatar);
    }

    static void callSuperShowToast(EditAvatarActivity_ activity, String msg) {
        activity.superShowToast(msg);
    }

    static void callSuperShowDialog(EditAvatarActivity_ activity, String title, String content, boolean okNeed, boolean cancelNeed) {
        activity.superShowDialog(title, content, okNeed, cancelNeed);
    }

    static void callSuperUploadAvatar(EditAvatarActivity_ activity, byte[] data) {
        activity.superUploadAvatar(data);
    }

    static void callSuperLoadAvatar(EditAvatarActivity_ activity) {
        activity.superLoadAvatar();
    }

    static void callSuperSaveAvatar(EditAvatarActivity_ activity, AVFile avatar) {
        activity.superSaveAvatar(avatar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value c_2.a returns is handed back right after super.onCreate; the layout is set
        // only after that restore.
        org.a.b.g.c_2 previousInjector = org.a.b.g.c_2.a(injector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.g.c_2.a(previousInjector);
        setContentView(R.layout.activity_edit_avatar);
    }

    private void registerInjector(Bundle savedInstanceState) {
        org.a.b.g.c_2.a((org.a.b.g.b_2) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // After super.setContentView, so the new views exist when this activity is handed to the
        // injector.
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

    public static EditAvatarActivity_.IntentBuilder newBuilder(Context context) {
        return new EditAvatarActivity_.IntentBuilder(context);
    }

    public static EditAvatarActivity_.IntentBuilder newBuilder(Fragment fragment) {
        return new EditAvatarActivity_.IntentBuilder(fragment);
    }

    public static EditAvatarActivity_.IntentBuilder newBuilder(android.support.v4.c.ae supportFragment) {
        return new EditAvatarActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reaches onBackPressed only on the first key-down and only while d_2.a() is below 5.
        // super.onKeyDown always runs.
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
        this.avatarView = ((SimpleDraweeView) finder.findViewById(R.id.imgAvatar));
        this.contentLayout = ((LinearLayout) finder.findViewById(R.id.layoutEditAvatar));
        // The fields hold what the ids say: nameView is the modify button and titleView is the
        // cancel button.
        this.nameView = ((TextView) finder.findViewById(R.id.btnModifyAvatar));
        this.titleView = ((TextView) finder.findViewById(R.id.btnModifyAvatarCancel));
        // Cancel closes, modify picks, and a tap on the surrounding layout goes back. Each
        // listener is attached only if its view was found.
        if (titleView!= null) {
            titleView .setOnClickListener(new EditAvatarCloseClickListener(this));
        }
        if (nameView!= null) {
            nameView .setOnClickListener(new EditAvatarPickClickListener(this));
        }
        if (contentLayout!= null) {
            contentLayout .setOnClickListener(new EditAvatarBackClickListener(this));
        }
        // Runs after all bindings, so initViews sees every field.
        initViews();
    }

    @Override
    public void delayViewSlideInUp(View view) {
        handler.postDelayed(new EditAvatarRunnable1(this, view), 500);
    }

    @Override
    public void showProgress() {
        handler .post(new EditAvatarRunnable2(this));
    }

    @Override
    public void showDialog(String title, String content, boolean okNeed, boolean cancelNeed) {
        handler .post(new EditAvatarRunnable3(this, title, content, okNeed, cancelNeed));
    }

    @Override
    public void showToast(String msg) {
        handler .post(new EditAvatarRunnable4(this, msg));
    }

    @Override
    public void showAvatar(AVFile avatar) {
        // The AVFile travels with the posted task and is shown later on the main thread; this call
        // returns at once.
        handler .post(new EditAvatarRunnable5(this, avatar));
    }

    @Override
    public void saveAvatar(AVFile avatar) {
        org.a.b.a_2.a(new EditAvatarBackgroundTask3(this, "", 0, "", avatar));
    }

    @Override
    public void uploadAvatar(byte[] data) {
        // Upload, load and save only hand a task to org.a.b.a_2.a; none of them calls the
        // superclass here.
        org.a.b.a_2.a(new EditAvatarBackgroundTask1(this, "", 0, "", data));
    }

    @Override
    public void loadAvatar() {
        org.a.b.a_2.a(new EditAvatarBackgroundTask2(this, "", 0, ""));
    }

    public static class IntentBuilder
        extends org.a.b.a.a_2<EditAvatarActivity_.IntentBuilder>
    {

        private android.support.v4.c.ae supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, EditAvatarActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), EditAvatarActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.c.ae fragment) {
            super(fragment.r(), EditAvatarActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void a(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, then the plain
            // context. Only an Activity or a fragment receives requestCode.
            if (supportFragment!= null) {
                supportFragment.a(c, requestCode);
            } else {
                if (fragment!= null) {
                    // The options overload exists only from API 16; below that the activity starts
                    // without them.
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
        // Goes straight to super. Calling showProgress() here would post again instead of running
        // the superclass.
        super.showProgress();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowAvatar(AVFile avatar) {
        super.showAvatar(avatar);
    }

    private void superShowToast(String msg) {
        super.showToast(msg);
    }

    private void superShowDialog(String title, String content, boolean okNeed, boolean cancelNeed) {
        super.showDialog(title, content, okNeed, cancelNeed);
    }

    private void superUploadAvatar(byte[] data) {
        // Likewise, uploadAvatar(data) here would hand the task off again rather than run it.
        super.uploadAvatar(data);
    }

    private void superLoadAvatar() {
        super.loadAvatar();
    }

    private void superSaveAvatar(AVFile avatar) {
        super.saveAvatar(avatar);
    }

}
