/*
 * Lets the user pick interests from a server list and save them, or propose a custom one. Start
 * sets a preference flag when opened from registration, login or the start flow, then loads the
 * list through the interestList cloud function off the UI thread. The UI thread shows either the
 * empty layout or a multi-select tag layout whose listeners keep selectedIndexes current. Saving
 * maps those indexes back to interests, joins their object ids with commas and calls interestSet;
 * a serialized reply of 1 finishes the screen and posts event 38.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.InterestAdapter;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.bean.Interest;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.ui.widget.interestTag.FlowTagLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

@EActivity(R.layout.activity_prefer_setting)
public class UserInterestActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;
    @ViewById
    LinearLayout emptyLayout;
    @ViewById
    SwipeRefreshLayout refreshLayout;
    @ViewById
    ScrollView scrollView;
    @ViewById
    FlowTagLayout tagLayout;
    @ViewById
    TextView tipText;
    @ViewById
    TextView tipTextSecondary;
    @ViewById
    TextView tipTextExtra;
    @ViewById
    LinearLayout bottomLayout;

    /**
     * Assigned by loadInterests on a background thread and read on the UI thread; null when the
     * cloud call fails.
     */
    private List<Interest> interests;
    private InterestAdapter tagAdapter;
    /**
     * Positions into interests; package-visible so InterestSelectListener can replace it. bindTags
     * seeds it with the layout's initial selection.
     */
    List<Integer> selectedIndexes;
    private List<Interest> selectedInterests;
    private View feedbackView;
    private EditText customInterestEdit;
    /**
     * Package-visible so InterestSaveCallback can dismiss the custom-interest dialog.
     */
    MaterialDialog dialog;
    /**
     * True when any of the three start extras is present; refreshView then shows tipTextSecondary.
     */
    private boolean fromStartFlow;
    private SharedPreferences prefs;

    @AfterViews
    void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.label_prefer_setting));
        initFeedbackView();
        // Only the presence of each extra is checked, not its value, and all three lead to the
        // same result.
        if (getIntent().hasExtra("registerFlag")) {
            saveInterestFlag();
            fromStartFlow = true;
        } else if (getIntent().hasExtra("loginFlag")) {
            saveInterestFlag();
            fromStartFlow = true;
        } else if (getIntent().hasExtra("startFlag")) {
            saveInterestFlag();
            fromStartFlow = true;
        }

        refreshLayout.setColorSchemeResources(R.color.primary);
        // setRefreshing is @UiThread and loadInterests is @Background, so both are queued and init
        // returns before the list arrives.
        setRefreshing(true);
        loadInterests();
    }

    @Background
    void loadInterests() {
        pauseHalfSecond();
        interests = fetchInterests();
        // refreshView is queued to the UI thread only after interests has been assigned.
        refreshView();
    }

    /**
     * Inflates the custom-interest view once; showAddDialog reuses this view and EditText each
     * time, and no code here clears the text.
     */
    @UiThread
    void initFeedbackView() {

        feedbackView = LayoutInflater.from(this).inflate(R.layout.feedback_job, null);
        customInterestEdit = (EditText) feedbackView.findViewById(R.id.editFeedBackJob);
    }

    @UiThread
    public void setRefreshing(boolean loading) {
        // The swipe gesture stays disabled, so the spinner is driven only from code.
        refreshLayout.setEnabled(false);
        refreshLayout.setRefreshing(loading);
    }

    @UiThread
    void refreshView() {
        setRefreshing(false);
        // A failed fetch (null) and an empty list both lead to the empty layout.
        if (interests == null || interests.size() == 0) {
            scrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.VISIBLE);
            if (fromStartFlow) {
                tipTextSecondary.setVisibility(View.VISIBLE);
            }
            bindTags();
        }
    }

    @UiThread
    void bindTags() {
        tagAdapter = new InterestAdapter(this);
        // multiple selection mode
        tagLayout.setTagCheckedMode(2);
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setOnTagSelectListener(new InterestSelectListener(this));
        tagLayout.setOnNoMoreTagListener(new InterestMaxListener(this));

        tagAdapter.addInterests(interests);
        // Seeds selectedIndexes so saving works even when the user never changes a tag.
        selectedIndexes = tagLayout.getInitSelectedList();

        bottomLayout.setVisibility(View.VISIBLE);
    }

    private List<Interest> fetchInterests() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", AVUser.getCurrentUser().getObjectId());

        List<Interest> interestList = null;
        try {
            // The cloud result is round-tripped through JSON text to turn it into Interest beans;
            // on AVException this returns null, which refreshView shows as empty.
            interestList = JSON.parseArray(JSON.toJSONString(AVCloud.callFunction("interestList", params)), Interest.class);
        } catch (AVException e) {
            e.printStackTrace();
        }
        return interestList;
    }


    @Click
    void onAddClicked() {
        collectSelectedTags();
    }

    @UiThread
    void collectSelectedTags() {
        StringBuilder ids = new StringBuilder();
        if (selectedInterests == null) {
            selectedInterests = new ArrayList<>();
        } else {
            selectedInterests.clear();
        }
        // Output follows the order of interests, not of selection: interests A,B,C with
        // selectedIndexes [2,0] give [A,C]. An index listed twice adds its interest twice.
        for (int i = 0; i < interests.size(); i++) {
            for (int j = 0; j < selectedIndexes.size(); j++) {
                if (selectedIndexes.get(j) == i) {
                    selectedInterests.add(interests.get(i));
                }
            }
        }
        // Commas go only between ids: three ids give "a,b,c", one gives "a", none gives an empty
        // builder.
        for (int i = 0; i < selectedInterests.size(); i++) {
            if (i == selectedInterests.size() - 1) {
                ids.append(selectedInterests.get(i).getObjectId());
            } else {
                ids.append(selectedInterests.get(i).getObjectId()).append(",");
            }
        }

        saveInterests(ids);
    }


    @Background
    void saveInterests(StringBuilder ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", AVUser.getCurrentUser().getObjectId());
        params.put("tags", ids);
        try {
            String res = JSON.toJSONString(AVCloud.callFunction("interestSet", params));
            // Only the serialized reply 1 counts as success; 101 and every other reply show the
            // same failure toast.
            if (res.equals("1")) {
                showToast("设置成功");
                finish();
                // Posted after finish is requested; postInterestChanged is queued to the UI
                // thread.
                postInterestChanged();

            } else if (res.equals("101")) {
                showToast("设置失败");
            } else {
                showToast("设置失败");
            }
        } catch (AVException e) {
            e.printStackTrace();
            showToast("设置失败");
        }
    }

    @UiThread
    public void postInterestChanged() {
        // Subscribers receive event code 38 with a null payload whenever the saved interests
        // change.
        EventBus.getDefault().post(new PostEvent(38, null));
    }

    /**
     * 以下为自定义感兴趣项相关方法
     */
    @Click
    void showAddDialog() {
        // A new dialog wraps the same feedbackView each time; cancelable(false) means only its
        // buttons close it.
        dialog = new MaterialDialog.Builder(this)
                .title("你希望增加")
                .customView(feedbackView, true)
                .positiveColor(getResources().getColor(R.color.primary))
                .negativeColor(getResources().getColor(R.color.grey))
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .callback(new AddInterestDialogCallback(this))
                .show();
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

    }

    @UiThread
    void submitCustomInterest() {
        // Input is trimmed, so whitespace-only text counts as empty and keeps the dialog open with
        // a prompt.
        String interest = customInterestEdit.getText().toString().trim();
        if (TextUtils.isEmpty(interest)) {
            showToast("填点什么吧...");
        } else {
            dialog.dismiss();
            createCustomInterest(interest);
        }
    }

    @Background
    void createCustomInterest(String interest) {
        AVObject object = new AVObject("InterestCustom");
        object.put("name", interest);
        object.put("user", AVUser.getCurrentUser());
        // The save reports to InterestSaveCallback, which dismisses the dialog if set and toasts
        // the outcome.
        object.saveInBackground(new InterestSaveCallback(this));

    }


    /**
     * Writes interestFlag = "hasInterest" to the private "interest" preferences with a synchronous
     * commit; init ignores the returned success flag.
     */
    private boolean saveInterestFlag() {
        prefs = getSharedPreferences("interest", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("interestFlag", "hasInterest");
        return editor.commit();
    }

}
