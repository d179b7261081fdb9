/*
 * Confirms and pays for a booking that starts either from a topic (a new order) or from an
 * existing order, each handed over through DataCache by id. initViews fills the summary views and
 * enables submit only once a topic or order was found. onSubmitClick then calls the cloud function
 * createOrder or getCharge, and OrderPayCallback writes the package-visible orderId field before
 * calling launchPaymentEntry. The payment screen's reply comes back in onActivityResult, which
 * caches the topic or order again and opens the success or fail screen.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.TimeFormatter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

@EActivity(R.layout.activity_order_pay)
public class OrderPayActivity extends BaseActivity implements View.OnClickListener {

    // dialogs
    private MaterialDialog scheduleDialog;

    // widgets
    private LinearLayout payCancelLayout;
    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView titleView;
    @ViewById
    TextView amountView;
    @ViewById
    TextView mentorView;
    @ViewById
    TextView statusView;
    @ViewById
    RadioButton wxRadio;
    @ViewById
    RadioButton alipayRadio;
    @ViewById
    LinearLayout submitLayout;

    // data bindings
    private Topic topic;
    /**
     * initViews sets at most one of topic and order, and onSubmitClick and onActivityResult pick
     * their branch by whichever one is non-null.
     */
    private Order order;

    // orderId
    String orderId;

    // request codes
    private final int requestCode = 0;

    /**
     * Submit stays disabled whenever this returns early, which happens when the cache entry is
     * missing or when the intent carries neither extra.
     */
    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("预约确认");

        submitLayout.setEnabled(false);

        Intent intent = getIntent();
        if (intent.hasExtra("topic")) {
            String topicId = intent.getStringExtra("topic");
            // The cached object is removed as soon as it is read, so the id serves a single
            // lookup; a second start with the same id finds null and returns with submit disabled.
            topic = (Topic) DataCache.getInstance().get(topicId);
            DataCache.getInstance().remove(topicId);
            if (topic == null) {
                return;
            }

            titleView.setText(topic.getTitle());
            amountView.setText(
                    TimeFormatter.getInstance().formatPriceWithDuration(
                            topic.getAmount(), topic.getCurrency(), topic.getDuration()
                    ));
            mentorView.setText(topic.getMentor().getNickname());
        } else if (intent.hasExtra("order")) {
            // This local holds the cache key and shadows the field of the same name, which is
            // assigned further down from the loaded order.
            String orderId = intent.getStringExtra("order");
            order = (Order) DataCache.getInstance().get(orderId);
            DataCache.getInstance().remove(orderId);
            if (order == null) {
                return;
            }

            titleView.setText(order.getSubject());
            amountView.setText(TimeFormatter.getInstance().formatPriceWithDuration(
                    order.getAmount(), order.getCurrency(), order.getDuration()
            ));
            mentorView.setText(order.getTopic().getMentor().getNickname());
            // In the order path the field is set here; in the topic path OrderPayCallback sets it
            // after createOrder returns.
            this.orderId = order.getObjectId();

            // Any channel value other than "wx", null included, preselects the alipay radio.
            if ("wx".equals(order.getChannel())) {
                wxRadio.setChecked(true);
            } else { // including alipay
                alipayRadio.setChecked(true);
            }
        } else {
            showToast("没有可以支付的预约");
            return;
        }

        // Reached only after a topic or order was loaded, so the schedule dialog is built only in
        // that case.
        submitLayout.setEnabled(true);

        buildScheduleDialog();
    }

    @Click
    void onShowScheduleClick() {
        showScheduleDialog();
    }

    @UiThread
    void buildScheduleDialog() {
        View scheduleView = LinearLayout.inflate(this, R.layout.order_pay_schedule_dialog, null);
        payCancelLayout = (LinearLayout) scheduleView.findViewById(R.id.layoutPayCancel);
        payCancelLayout.setOnClickListener(this);

        scheduleDialog = new MaterialDialog.Builder(this)
                .customView(scheduleView, false)
                .build();
        scheduleDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    @UiThread
    void showScheduleDialog() {
        // Does nothing if initViews returned early and the dialog was never built, or if it is
        // already showing.
        if (null != scheduleDialog && !scheduleDialog.isShowing()) {
            scheduleDialog.show();
        }
    }

    @UiThread
    void hideScheduleDialog() {
        if (scheduleDialog.isShowing()) {
            scheduleDialog.dismiss();
        }
    }

    /**
     * Shows a non-cancelable loading dialog and calls a cloud function in the background;
     * OrderPayCallback hides that dialog on both success and failure.
     */
    @Click
    void onSubmitClick() {
        // 检查微信客户端
        if (wxRadio.isChecked() && !DateFormatter.isWechatInstalled(this)) {
            DateFormatter.showToast("你尚未安装微信");
            return;
        }

        // The radios are read directly, so the wx install check runs before the check that some
        // channel is chosen.
        if (!wxRadio.isChecked() && !alipayRadio.isChecked()) {
            showToast("请选择支付方式");
            return;
        }

        // Defaults to "wx" and becomes "alipay" only when that radio is checked.
        String payChannel = "wx";
        if (alipayRadio.isChecked()) {
            payChannel = "alipay";
        }

        showLoading("提示", "请求支付中...", false, false);
        Map<String, Object> data = new HashMap<String, Object>();
        String function = "createOrder";
        // Neither branch runs when nothing was loaded, but submit is enabled only after a topic or
        // order was found.
        if (null != topic) {
            data.put("subject", topic.getTitle());
            // The body joins title, mentor nickname and amount with hyphens; for example, title
            // "A", nickname "B" and amount 100 give "A-B-100". The %d conversion needs an integral
            // amount.
            data.put("body", String.format("%s-%s-%d",
                    topic.getTitle(),
                    topic.getMentor().getNickname(),
                    topic.getAmount()
            ));
            data.put("amount", topic.getAmount());
            data.put("currency", topic.getCurrency());
            data.put("duration", topic.getDuration());
            data.put("channel", payChannel);
            data.put("client_ip", "127.0.0.1");
            data.put("platform", "android");
            data.put("topic_id", topic.getObjectId());
            data.put("user_id", AVUser.getCurrentUser().getObjectId());
            function = "createOrder";
        } else if (null != order) {
            // An existing order sends only its id and the channel chosen now.
            data.put("orderId", order.getObjectId());
            data.put("channel", payChannel);
            function = "getCharge";
        }

        // Added to the payload for both functions.
        data.put("release", true);

        AVCloud.callFunctionInBackground(
                function,
                data,
                new OrderPayCallback(this)
        );
    }

    /**
     * Called by OrderPayCallback with the charge JSON. For package p it starts
     * p.wxapi.WXPayEntryActivity inside this app, passing the charge under the extra key and
     * request code 0 so that onActivityResult can match the reply.
     */
    final void launchPaymentEntry(String chargeJson) {
        Intent intent = new Intent();
        String packageName = getPackageName();
        ComponentName componentName = new ComponentName(
                packageName,
                packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargeJson);
        startActivityForResult(intent, requestCode);
    }

    ;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only replies to request code 0 are handled; any other code is ignored.
        if (requestCode == this.requestCode) {
            // A non-OK result or a null intent shows an error tip and keeps this screen open.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息

                Intent intent = new Intent();
                // The topic or order goes back into DataCache because initViews removed it, and
                // the next screen reads it by id. The topic path also passes orderId, which came
                // from the charge metadata.
                if (topic != null) {
                    DataCache.getInstance().put(topic.getObjectId(), topic);
                    intent.putExtra("topic", topic.getObjectId());
                    intent.putExtra("orderId", orderId);
                } else if (order != null) {
                    DataCache.getInstance().put(order.getObjectId(), order);
                    intent.putExtra("order", order.getObjectId());
                }

                // Any result other than "success", null included, opens the fail screen, and both
                // paths finish this activity.
                if ("success".equals(result)) {
                    // 启动预约成功 Activity
                    intent.setClass(this, OrderPaySuccessActivity_.class);
                    startActivity(intent);
                    finish();
                } else {
                    // 启动预约失败 Activity
                    intent.setClass(this, OrderPayFailActivity_.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                showToast("返回数据状态错误");
            }
        }
    }

    ;

    // for schedule dialog
    @Override
    public void onClick(View view) {
        // Only the dialog's cancel row registers this listener, so other ids fall through
        // unhandled.
        switch (view.getId()) {
            case R.id.layoutPayCancel:
                hideScheduleDialog();
                break;
        }
    }
}
