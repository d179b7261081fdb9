/*
 * Shows one of the mentor's own topics and lets them edit, close or reopen it. The topic arrives
 * through DataCache under a key passed as the "topic" intent extra; loadTopic reads and removes
 * it, then fills the title, price and HTML content. A popup opened from the toolbar menu offers
 * the manage actions, and the topic's state decides which of the close and open rows it shows.
 * Close and reopen each go through a confirm dialog whose positive button saves a new state value
 * in the background; on success the save callback broadcasts a list update and finishes the
 * screen.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVObject;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DataCache;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.sufficientlysecure.htmltextview.HtmlTextView;

@EActivity(R.layout.activity_my_topic_detail)
public class MyTopicDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewById
    Toolbar toolbar;

    @ViewById
    LinearLayout anchorLayout;

    @ViewById
    TextView titleText;

    @ViewById
    TextView priceText;

    @ViewById
    HtmlTextView contentText;

    private PopupWindow popupWindow;
    private View popupView;

    private LinearLayout layoutEditTopic;
    private LinearLayout layoutShareTopic;
    private LinearLayout layoutCloseTopic;

    private LinearLayout layoutOpenTopic;

    private MaterialDialog dialog;

    /**
     * Set by loadTopic from DataCache; closeTopic, openTopic and the edit row read its objectId.
     */
    private Topic topic;

    // true when the topic is closed (state 120), so the menu offers opening it again
    private boolean isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("话题详情");

        // loadTopic must run before initPopupWindow because updateManageButtons reads the isOpen
        // flag that loadTopic sets.
        loadTopic();

        initPopupWindow();
    }

    void loadTopic() {
        Intent intent = this.getIntent();
        if (intent.hasExtra("topic")) {
            try {
                String topicKey = intent.getStringExtra("topic");
                // The entry is removed right after reading, so the cached topic serves this one
                // handoff only.
                topic = (Topic) DataCache.getInstance().get(topicKey);
                DataCache.getInstance().remove(topicKey);
                if (topic != null) {
                    if (topic.getState() == 120) {
                        isOpen = true;
                    } else {
                        isOpen = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Covers a missing extra and a missing cache entry alike: without a topic there is nothing
        // to show, so the screen closes.
        if (topic == null) {
            finish();
            return;
        }
        titleText.setText(topic.getTitle());
        // The amount is divided by 100 in integer math, so 2550 shows as "25元/1小时" and any
        // remainder is dropped.
        priceText.setText(String.valueOf(topic.getAmount() / 100) + "元/1小时");
        contentText.setHtmlFromString(topic.getContent(), new HtmlTextView.RemoteImageGetter());
    }

    void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.manage_topic_window, null);
        layoutEditTopic = (LinearLayout) view.findViewById(R.id.layoutEditTopic);
        layoutShareTopic = (LinearLayout) view.findViewById(R.id.layoutShareTopic);
        layoutCloseTopic = (LinearLayout) view.findViewById(R.id.layoutCloseTopic);
        layoutOpenTopic = (LinearLayout) view.findViewById(R.id.layoutOpenTopic);

        // Must follow the findViewById calls, since it sets visibility on the close and open rows.
        updateManageButtons();

        layoutEditTopic.setOnClickListener(this);
        layoutShareTopic.setOnClickListener(this);
        layoutCloseTopic.setOnClickListener(this);
        layoutOpenTopic.setOnClickListener(this);
        // The last argument makes the window focusable, so it takes key and touch input while
        // shown.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background together with outside touchability lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
    }

    private void updateManageButtons() {
        // When isOpen is true only the open row is visible, otherwise only the close row, so
        // exactly one of the two is offered.
        if (isOpen) {
            layoutCloseTopic.setVisibility(View.GONE);
            layoutOpenTopic.setVisibility(View.VISIBLE);
        } else {
            layoutCloseTopic.setVisibility(View.VISIBLE);
            layoutOpenTopic.setVisibility(View.GONE);
        }
    }

    void showManagePopup() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // anchorLayout only supplies the window; the popup is placed 16 px in from the right
            // edge and 70 px down from the top.
            popupWindow.showAtLocation(anchorLayout, Gravity.RIGHT | Gravity.TOP, 16, 70);
        }
    }

    void hideManagePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    void showCloseTopicDialog() {
        new MaterialDialog.Builder(this)
                .title((CharSequence) "关闭话题")
                .content("关闭该话题后学员将不能预约改状态，确定要将其关闭吗?")
                .positiveText("确定")
                .positiveColor(getResources().getColor(R.color.primary))
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.grey))
                .callback(new CloseTopicDialogCallback(this)).show();
    }

    void showOpenTopicDialog() {
        new MaterialDialog.Builder(this)
                .title((CharSequence) "开放话题")
                .content("开放该话题后请等待审核，确定要将其开放吗?")
                .positiveText("确定")
                .positiveColor(getResources().getColor(R.color.grey))
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.grey))
                .callback(new OpenTopicDialogCallback(this)).show();
    }

    void closeTopic() {
        // createWithoutData builds a reference from the objectId alone, so the save writes just
        // the state field; 120 is the value loadTopic treats as isOpen.
        AVObject leanTopic = AVObject.createWithoutData("Topic", topic.getObjectId());
        leanTopic.put("state", 120);
        leanTopic.saveInBackground(new CloseTopicSaveCallback(this));
    }

    void openTopic() {
        AVObject leanTopic = AVObject.createWithoutData("Topic", topic.getObjectId());
        // 100 replaces 120, so a reopened topic no longer matches loadTopic's isOpen test.
        leanTopic.put("state", 100);
        leanTopic.saveInBackground(new OpenTopicSaveCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_topic_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.itemManageTopic) {
            showManagePopup();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed first for any row, before a dialog or a new screen appears.
        hideManagePopup();
        switch (v.getId()) {
            case R.id.layoutEditTopic:
                Intent intent = new Intent(this, AddNewTopicActivity_.class);
                // Hands the topic to the editor the same way this screen receives it: stored in
                // DataCache under its objectId, with that id as the "topic" extra.
                DataCache.getInstance().put(topic.getObjectId(), topic);
                intent.putExtra("topic", topic.getObjectId());
                startActivity(intent);
                // This screen finishes after launching the editor, so going back from the editor
                // does not return to the old content.
                this.finish();
                break;

            case R.id.layoutCloseTopic:
                showCloseTopicDialog();
                break;

            case R.id.layoutOpenTopic:
                showOpenTopicDialog();
                break;
        }
    }
}
