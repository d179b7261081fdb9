/*
 * Shows a confirmed order to a mentor in a sticky-header list and handles accept and reject. The
 * order is parsed from a serialized AVObject in the "order" extra, and loadOrder must run before
 * the adapter is built because the adapter takes both the order and the showBottom flag. Accept
 * sets state 200, reloads the order from the server and then, on the UI thread, closes this screen
 * and opens a chat with the other party. Reject goes through a reason screen (request 102, result
 * 202), sets state 300, records pending markers and pushes an order message.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.avos.avoscloud.AVObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.OrderDetailAdapter;
import com.dalvoto.hiqianbei.imapi.leancloud.ChatManager;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.OrderAsk;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 预约已确认
 */
@EActivity(R.layout.activity_order_ready_mentor)
public class OrderReadyMentorActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;

    @ViewById
    UltimateRecyclerView orderList;

    /**
     * Null when the extra is missing or parsing fails; updateOrderState and loadOrderAsk skip
     * their work in that case.
     */
    private Order order;

    private OrderDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set by startChat and read by MentorConversationCallback when it builds the chat intent.
     */
    String peerPhone;

    /**
     * Passed to the adapter as its showBottom argument; it defaults to true, is read from
     * isShowBottom, and is forced back to true for an order in state 110.
     */
    private boolean showBottom = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("预约确认");
        loadOrder();
        // With the bottom hidden the title becomes the user's nickname followed by "详情"; a null
        // order is caught and a null nickname is skipped, so both keep the default title.
        if (!showBottom) {
            String peer = null;
            try {
                peer = (String) order.getUser().get("nickname");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!(peer == null)) {
                setTitle(peer + "详情");
            }
        }
        // Built after loadOrder so it gets the parsed order and the final showBottom; the ask is
        // added later through showOrderAsk.
        adapter = new OrderDetailAdapter(order, showBottom);
        adapter.setListener(new MentorOrderActionListener(this));
        layoutManager = new LinearLayoutManager(this);
        StickyRecyclerHeadersDecoration headersDecor = new
                StickyRecyclerHeadersDecoration(adapter);
        orderList.setLayoutManager(layoutManager);
        orderList.setAdapter(adapter);
        orderList.addItemDecoration(headersDecor);
        // 数据长度未改变
        orderList.setHasFixedSize(true);
        // Called last because showOrderAsk uses adapter, which must already exist when the
        // background load returns.
        loadOrderAsk();
    }

    @Background
    public void updateOrderState(int state) {
        // A null order does nothing here, so the screen stays open and no chat starts.
        if (order != null) {
            // The update's return value is not examined; the order is refetched by id afterwards
            // whatever the outcome.
            LeanCloudRepository.getInstance().updateOrderState(order, state);
            // 更新订单的状态
            if (state == 200) {
                // Accept (200) marks ids 0 and 1 and sets pending to 2.
                PendingStateManager.getInstance().addId(0);
                PendingStateManager.getInstance().addId(1);
                PendingStateManager.getInstance().setPending(2);
            }
            if(state == 300) {
                // State 300 uses the same markers as rejectOrder: ids 0 and 2, pending 3.
                PendingStateManager.getInstance().addId(0);
                PendingStateManager.getInstance().addId(2);
                PendingStateManager.getInstance().setPending(3);
            }
            // Replaces the field with a fresh server copy; if getOrderById returns null,
            // onOrderUpdated only finishes and no chat starts.
            order = LeanCloudRepository.getInstance().getOrderById(order.getObjectId());
            onOrderUpdated(state, order);
        }
    }

    @UiThread
    public void onOrderUpdated(int state, Order order) {
        // finish comes before startChat, so the conversation lookup starts while this activity is
        // finishing, and the callback still uses it as the context for the chat intent.
        finish();
        if (order != null) {
            startChat(order);
        }
    }

    private void startChat(final Order order) {
        if (order != null) {
            // When this user can handle the order the peer is the order's user; otherwise it is
            // the topic mentor's user, reached through null-checked links.
            boolean canHandle = LeanCloudRepository.getInstance().canHandleOrder(order);
            // Stays empty when no nickname can be found, and is passed on as the chat's otherName.
            String peerName = "";
            if (canHandle) {
                peerPhone = order.getUser().getMobilePhoneNumber();
                peerName = (String) order.getUser().get("nickname");
            } else {
                if (order.getTopic() != null && order.getTopic().getMentor() != null && order.getTopic().getMentor().getUser() != null) {
                    peerPhone = order.getTopic().getMentor().getUser().getMobilePhoneNumber();
                } else {
                    // Without a mentor user a toast reports the topic load error, and peerPhone
                    // keeps whatever value it had before.
                    DateFormatter.showToast(DateFormatter.getString(R.string.load_topic_error));
                }
                if (order.getTopic() != null && order.getTopic().getMentor() != null) {
                    peerName = order.getTopic().getMentor().getNickname();
                }
            }
            // No conversation is requested without a phone number; the callback opens the chat
            // once the conversation is found or created.
            if (peerPhone != null) {
                ChatManager.getInstance().findOrCreateSingleConversation(peerPhone, new MentorConversationCallback(this, order, peerName));
            }
        }
    }

    private void loadOrder() {
        Intent intent = getIntent();
        // A parse failure is printed and leaves order null.
        if (intent.hasExtra("order")) {
            try {
                order = (Order) AVObject.parseAVObject(intent.getStringExtra("order"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            showBottom = intent.getBooleanExtra("isShowBottom", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An order in state 110 always shows the bottom section, even when isShowBottom is false.
        if (order != null && order.getState() == 110) {
            showBottom = true;
        }
    }

    @Background
    protected void loadOrderAsk() {
        // A null order skips the fetch and leaves the adapter without an ask.
        if (order != null) {
            OrderAsk ask = LeanCloudRepository.getInstance().getOrderAsk(order, true);
            showOrderAsk(ask);
        }
    }

    @UiThread
    protected void showOrderAsk(OrderAsk ask) {
        // Runs on the UI thread because it changes the adapter behind the list.
        adapter.setAsk(ask);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 202 for request 102 with returned data starts a rejection; the reason can
        // still be empty, and rejectOrder then ignores it.
        if (requestCode == 102 && resultCode == 202) {
            if (data != null) {
                String reason = data.getStringExtra("orderRejectReason");
                rejectOrder(reason);
            }
        }
    }

    @Background
    public void rejectOrder(String reason) {
        // An empty or null reason changes nothing and shows no message.
        if(!TextUtils.isEmpty(reason)) {
            showLoading("提示", "正在修改...", false, false);
            // A blocking server update to state 300 carrying the reason, with a boolean result.
            boolean success = LeanCloudRepository.getInstance().updateOrderStateWithReason(order, 300, reason);
            // Hides the progress dialog before the outcome is checked, so it closes after a failure
            // too.
            hideLoading();
            if (success) {
                showToast("话题已拒绝");
                // The same pending markers that updateOrderState sets for state 300.
                PendingStateManager.getInstance().addId(0);
                PendingStateManager.getInstance().addId(2);
                PendingStateManager.getInstance().setPending(3);
                // The push and finish follow only a successful update; on failure the screen stays
                // open for a retry.
                notifyOrderRejected();
                finish();
            } else {
                showToast("网络连接超时,请稍候再试!");
            }
        }
    }

    private void notifyOrderRejected() {
        if (order != null) {
            // Sends type "order", code 3 and state 300 with the order's id; the mentee cancel
            // message differs only in its state, 310.
            PushOrderManager.getInstance().sendOrderMessage(
                    "order",
                    3,
                    300,
                    order.getObjectId());
        }
    }
}
