/*
 * Shows a mentee's booked order with its payment status and lets the mentee cancel it. The order
 * arrives as a DataCache key in the "order" extra, and the entry is removed once read, so a second
 * read with the same key finds nothing. Cancelling goes through a reason screen (request 101,
 * result 201); cancelOrder then moves the order to state 310 off the main thread, records pending
 * markers, pushes an order message and closes the screen.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_ready_mentee)
public class OrderReadyMenteeActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;

    @ViewById
    TextView stateText;

    @ViewById
    TextView mentorNameText;

    @ViewById
    TextView topicTitleText;

    @ViewById
    TextView cancelButton;

    @ViewById
    TextView statusText;

    @ViewById
    ImageView firstStatusIcon;

    @ViewById
    ImageView secondStatusIcon;

    /**
     * Null when no "order" extra was given or the cache held nothing under its key.
     */
    private Order order;
    private boolean hideCancelBtn = false;

    @AfterViews
    public void afterViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("预约详情");
        Intent intent = getIntent();
        if (intent.hasExtra("order")) {
            String extra = intent.getStringExtra("order");
            // The cast expects an Order under this key; because the entry is removed right after,
            // reopening this screen with the same intent shows the error path.
            order = (Order) DataCache.getInstance().get(extra);
            DataCache.getInstance().remove(extra);
            // With no order the cancel button is disabled and the method returns early, so the
            // hideCancelBtn extra is never read in that case.
            if (order == null) {
                showToast("预约出问题啦...");
                cancelButton.setEnabled(false);
                return;
            } else {
                topicTitleText.setText(order.getTopic().getTitle());
                mentorNameText.setText(order.getTopic().getMentor().getNickname());
                stateText.setText(Order.getOrderStateDescribe(order.getState()));
                // State 0 shows payment failure with the first step in progress; states 110 and
                // 300 show payment success with the second step in progress; any other state keeps
                // the icons from the layout.
                if (order.getState() == 0) {
                    statusText.setText("支付失败");
                    firstStatusIcon.setImageResource(R.drawable.icon_status_processing);
                    secondStatusIcon.setImageResource(R.drawable.icon_status_unprocessed);
                } else if (order.getState() == 110 || order.getState() == 300) {
                    statusText.setText("支付成功");
                    firstStatusIcon.setImageResource(R.drawable.icon_status_processed);
                    secondStatusIcon.setImageResource(R.drawable.icon_status_processing);
                }
            }
        }
        // Read whether or not an "order" extra was present; when true the cancel button is removed
        // from the layout with GONE.
        try {
            hideCancelBtn = intent.getBooleanExtra("hideCancelBtn", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hideCancelBtn) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    @Click
    protected void onCancelClick(View view) {
        Intent intent = new Intent(this, OrderFinishReasonActivity_.class);
        intent.putExtra("orderCancelReason", true);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reason screen's result 201 with an orderCancelReason extra cancels; any other
        // result, such as backing out, leaves the order unchanged.
        if (requestCode == 101 && resultCode == 201) {
            if (data != null && data.hasExtra("orderCancelReason")) {
                String reason = data.getStringExtra("orderCancelReason");
                cancelOrder(reason);
            }
        }
    }

    @Background
    protected void cancelOrder(String reason) {
        showLoading("提示", "正在取消...", false, false);
        // A blocking server update to state 310 with the chosen reason; the dialog is hidden
        // before its boolean result is checked, so it closes on failure too.
        boolean success = LeanCloudRepository.getInstance().updateOrderStateWithReason(order,
                310, reason);
        hideLoading();
        if (success) {
            showToast("取消成功");
            // Marks ids 0 and 2 and sets pending to 3, the same triple OrderReadyMentorActivity
            // uses after a rejection.
            PendingStateManager.getInstance().addId(0);
            PendingStateManager.getInstance().addId(2);
            PendingStateManager.getInstance().setPending(3);

            // The push goes out only for a non-empty objectId and carries type "order", code 3 and
            // state 310.
            if (order != null && !TextUtils.isEmpty(order.getObjectId())) {
                PushOrderManager.getInstance().sendOrderMessage(
                        "order",
                        3,
                        310,
                        order.getObjectId());
            }
            // finish runs only on success, so after a failure the user stays here and can try
            // again.
            finish();
        } else {
            showToast("取消失败,请稍候再试!");
        }
    }

}
