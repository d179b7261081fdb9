/*
 * Comment screen for a finished order: setupViews takes the order from DataCache by the "order"
 * extra and fills mentor name, topic title, call duration and mentor photo. A tap on the submit
 * view reaches btnComment, which runs validateComment and, if it passes, submitComment in the
 * background. submitComment saves the comment with the anonymous flag, and only after that save
 * succeeds sets the order state to 320, updates PendingStateManager, sends an order message and
 * closes the screen.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_progress_comment)
public class OrderProgressCommentActivity extends BaseActivity {
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.tvMentorName)
    TextView mentorNameView;
    @ViewById(R.id.tvTopicTitle)
    TextView topicTitleView;
    @ViewById(R.id.tvDuration)
    TextView durationView;
    @ViewById(R.id.etInput)
    EditText commentInput;
    @ViewById(R.id.cbNickName)
    CheckBox anonymousCheckBox;

    @ViewById(R.id.submit)
    TextView submitButton;

    @ViewById(R.id.ivUserAvatar)
    SimpleDraweeView mentorAvatar;
    private Order order;


    @AfterViews
    void setupViews() {
        setSupportActionBar(toolbar);
        setTitle("评论");

        final Intent intent = getIntent();
        if (intent.hasExtra("order")) {
            final String orderId = intent
                    .getStringExtra("order");
            // The cached order is read once: it is removed from DataCache right after the lookup.
            order = (Order) DataCache.getInstance().get(orderId);
            DataCache.getInstance().remove(orderId);
            if (order != null) {
                if (order.getTopic() != null) {
                    topicTitleView.setText(order.getTopic().getTitle());
                    if (order.getTopic().getMentor() != null) {
                        mentorNameView.setText(order.getTopic().getMentor().getNickname());
                    }
                }
                // The duration goes into the minutes label as-is; %s formats it whatever its type.
                durationView.setText(String.format("通话时长：%s分钟",
                        order.getDuration()));
                // Only the first mentor photo is used and cast to AVFile; an empty list, a failed
                // cast or a bad URL is logged and leaves the avatar unset.
                if (order.getTopic() != null && order.getTopic().getMentor() != null && order.getTopic().getMentor().getPhotos() != null) {
                    try {
                        mentorAvatar.setImageURI(Uri.parse(((AVFile) order.getTopic().getMentor().getPhotos().get(0)).getUrl()));
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                }
            } else {
                // A missing cached order disables submit, so this screen offers no way to submit
                // without an order.
                showToast("预约出问题啦...");
                submitButton.setEnabled(false);
            }
        }
    }


    @Click
    public void btnComment(View view) {
        if (validateComment()) {
            submitComment();
        }
    }

    /**
     * Runs off the UI thread. The order state changes only after the comment saves. hideLoading
     * runs on both paths, including after finish() on success.
     */
    @Background
    protected void submitComment() {
        showLoading("提示", "正在提交...", false, false);
        // The boolean from saveComment picks the branch; the anonymous flag comes from the
        // checkbox state.
        if (LeanCloudRepository.getInstance().saveComment(order, order.getTopic(), AVUser.getCurrentUser(), commentInput.getText().toString(), anonymousCheckBox.isChecked())) {
            // The order state becomes 320 only after the comment is saved, and the same 320 goes
            // with the order message.
            LeanCloudRepository.getInstance().updateOrderState(order, 320);
            showToast("评论成功");
            PendingStateManager.getInstance().addId(1);
            PendingStateManager.getInstance().addId(2);
            PendingStateManager.getInstance().setPending(3);
            trackOrderComment();
            // finish() does not end this method, so hideLoading below still runs after it.
            finish();
        } else {
            showToast("评论失败,请稍候再试!");
        }
        hideLoading();
    }

    private void trackOrderComment() {
        if (order != null) {
            PushOrderManager.getInstance().sendOrderMessage("order", 3, 320, order.getObjectId());
        }
    }

    private boolean validateComment() {
        boolean ret = false;
        // Empty text fails first, then any text shorter than 10 characters, so 9 characters are
        // rejected and 10 pass; each failure shows its own toast.
        if (TextUtils.isEmpty(commentInput.getText())) {
            showToast("评论不能为空");
        } else if (commentInput.getText().length() < 10) {
            showToast("评论不小于10个字");
        } else {
            ret = true;
        }
        return ret;
    }
}
