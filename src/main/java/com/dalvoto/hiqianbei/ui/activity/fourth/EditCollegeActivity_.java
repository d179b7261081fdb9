/*
 * Wires an editing screen onto EditCollegeActivity through the AndroidAnnotations view API.
 * onCreate attaches the activity to its own OnViewChangedNotifier, each setContentView overload
 * fires it, and onViewChanged then binds the label, toolbar, container and edit field, attaches a
 * click listener to the container when it exists and calls afterViews. The display overrides,
 * saveCollege and loadIntent post tasks to a main-looper Handler, while the three name and
 * nickname saves hand tasks to BackgroundExecutor. Private super* methods run the inherited
 * implementations, the static callSuper* methods expose them to this package, and
 * EditCollegeIntentBuilder launches this subclass.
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
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;

public final class EditCollegeActivity_
    extends EditCollegeActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * The notifier made current during onCreate; firing it from setContentView is what calls
     * onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Main-looper handler: whatever thread calls the posting overrides, their tasks run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public EditCollegeActivity_() {
    }

    // Entry points for the posted tasks to run the superclass implementations.
    static void callSuperRefreshContent(EditCollegeActivity_ activity) {
        // Package-private static entry into the private superRefreshContent, which calls
        // super.hideLoading despite its name.
        activity.superRefreshContent();
    }

    static void callSuperDelayViewSlideInUp(EditCollegeActivity_ activity, View view) {
        activity.superDelayViewSlideInUp(view);
    }

    static void callSuperShowMessage(EditCollegeActivity_ activity, String text) {
        activity.superShowMessage(text);
    }

    static void callSuperShowNotice(EditCollegeActivity_ activity, String title, String notice, boolean isError, boolean show) {
        activity.superShowNotice(title, notice, isError, show);
    }

    static void callSuperAddTextWatcher(EditCollegeActivity_ activity) {
        activity.superAddTextWatcher();
    }

    static void callSuperSaveCollege(EditCollegeActivity_ activity) {
        activity.superSaveCollege();
    }

    static void callSuperLoadIntent(EditCollegeActivity_ activity) {
        activity.superLoadIntent();
    }

    static void callSuperSaveCollegeName(EditCollegeActivity_ activity) {
        activity.superSaveCollegeName();
    }

    static void callSuperSaveUserNickname(EditCollegeActivity_ activity) {
        activity.superSaveUserNickname();
    }

    static void callSuperSaveNickname(EditCollegeActivity_ activity) {
        activity.superSaveNickname();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // activityHelper must be current before initHelper runs, because
        // registerOnViewChangedListener is static and attaches to whichever notifier is current.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(activityHelper);
        initHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The earlier notifier is put back once super.onCreate returns, so registrations made
        // afterwards by other code do not reach this activity.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        // Because this follows super.onCreate, the view fields and the container listener are not
        // in place while super.onCreate runs, unless it sets content itself.
        setContentView(R.layout.activity_edit_college);
    }

    private void initHelper(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the layout is attached, so the lookups in onViewChanged see the new
        // views; repeating setContentView repeats the binding, the listener setup and afterViews.
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * All three overloads build an Intent for EditCollegeActivity_, the subclass that carries the
     * view binding and posting.
     */
    public static EditCollegeIntentBuilder newIntentBuilder(Context context) {
        return new EditCollegeIntentBuilder(context);
    }

    public static EditCollegeIntentBuilder newIntentBuilder(Fragment fragment) {
        return new EditCollegeIntentBuilder(fragment);
    }

    public static EditCollegeIntentBuilder newIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new EditCollegeIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called only when SdkVersionHelper.getSdkInt() is below 5 and the key is not a repeat.
        // Afterwards the superclass still receives the event, so both paths run.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Each lookup gives null if the layout lacks the id, and a cast fails with
        // ClassCastException if the id names another view type.
        label = ((TextView) hasViews.findViewById(R.id.textMentorDataType));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        container = ((LinearLayout) hasViews.findViewById(R.id.layoutRoot));
        editText = ((EditText) hasViews.findViewById(R.id.editCollege));
        // The null check lets a layout without layoutRoot load without a click listener instead of
        // failing on the call.
        if (container!= null) {
            container.setOnClickListener(new CollegeClickListener(this));
        }
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before the super call so the superclass already sees the save item;
        // saveMenuItem is null if the resource lacks itemSaveCollege.
        getMenuInflater().inflate(R.menu.menu_input_college, menu);
        saveMenuItem = menu.findItem(R.id.itemSaveCollege);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void delayViewSlideInUp(View smoke) {
        // Waits 500 ms on the main thread before the posted task runs; the view passed as smoke
        // stays referenced until then.
        handler.postDelayed(new CollegeViewRunnable(this, smoke), 500);
    }

    @Override
    public void showLoading(String title, String notice, boolean isError, boolean show) {
        // Posting defers the work even when called on the main thread, so the caller continues
        // before any of it runs.
        handler.post(new CollegeStringsRunnable(this, title, notice, isError, show));
    }

    @Override
    public void hideLoading() {
        handler.post(new CollegeInitRunnable(this));
    }

    @Override
    public void showToast(String text) {
        handler.post(new CollegeStringRunnable(this, text));
    }

    @Override
    public void addTextWatcher() {
        handler.post(new CollegeLoadRunnable(this));
    }

    @Override
    public void saveCollege() {
        // saveCollege goes through the handler, while the three save methods below hand tasks to
        // BackgroundExecutor.execute instead.
        handler.post(new CollegeSaveRunnable(this));
    }

    @Override
    public void loadIntent() {
        handler.post(new CollegeUpdateRunnable(this));
    }

    @Override
    public void saveCollegeName() {
        // Each of these three builds its own task type. They share only the call through BackgroundExecutor.execute and
        // none uses the main-looper handler.
        org.androidannotations.api.BackgroundExecutor.execute(new EditCollegeTask(this, "", 0, ""));
    }

    @Override
    public void saveUserNickname() {
        // Returns as soon as the task is handed over, so callers get no result or completion
        // signal; saveNickname below behaves the same.
        org.androidannotations.api.BackgroundExecutor.execute(new EditUserNicknameTask(this, "", 0, ""));
    }

    @Override
    public void saveNickname() {
        org.androidannotations.api.BackgroundExecutor.execute(new EditNicknameTask(this, "", 0, ""));
    }

    public static class EditCollegeIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<EditCollegeIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public EditCollegeIntentBuilder(Context context) {
            super(context, EditCollegeActivity_.class);
        }

        public EditCollegeIntentBuilder(Fragment fragment) {
            // The fragment's host activity is used as the context, so the fragment should be
            // attached at this point.
            super(fragment.getActivity(), EditCollegeActivity_.class);
            this.fragment = fragment;
        }

        public EditCollegeIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), EditCollegeActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Sources are tried in order: support fragment, platform fragment, Activity context,
            // plain Context; for example a platform-Fragment builder on API 16 or later with
            // requestCode 3 calls fragment.startActivityForResult(intent, 3, lastOptions).
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                            // A plain Context has no way to return a result, so requestCode is not
                            // used on this path.
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

    private void superRefreshContent() {
        // super is needed: calling hideLoading plainly would hit the override above and post again
        // rather than run the inherited code.
        super.hideLoading();
    }

    private void superDelayViewSlideInUp(View view) {
        super.delayViewSlideInUp(view);
    }

    private void superShowMessage(String text) {
        super.showToast(text);
    }

    private void superShowNotice(String title, String notice, boolean isError, boolean show) {
        super.showLoading(title, notice, isError, show);
    }

    private void superAddTextWatcher() {
        super.addTextWatcher();
    }

    private void superSaveCollege() {
        super.saveCollege();
    }

    private void superLoadIntent() {
        super.loadIntent();
    }

    private void superSaveCollegeName() {
        // Calls the inherited saveCollegeName directly, bypassing the BackgroundExecutor hand-off
        // in the override.
        super.saveCollegeName();
    }

    private void superSaveUserNickname() {
        super.saveUserNickname();
    }

    private void superSaveNickname() {
        super.saveNickname();
    }

}
