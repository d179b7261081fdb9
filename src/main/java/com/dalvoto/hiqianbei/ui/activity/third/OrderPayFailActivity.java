/*
 * Shows a summary of the failed payment and lets the user retry or close. Like OrderPayActivity,
 * it loads a topic or order from DataCache by the id in the intent and removes the entry on read.
 * A retry for a topic fetches the order by orderId and hands the result to OrderRetryCallback; a
 * retry for an order caches it again and restarts OrderPayActivity_ directly.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.TimeFormatter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_pay_fail)
public class OrderPayFailActivity extends BaseActivity {
    // widgets
    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView titleView;
    @ViewById
    TextView amountView;
    @ViewById
    TextView mentorView;

    private Topic topic;
    private Order order;

    private String orderId;

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("支付失败");

        Intent intent = getIntent();
        if (intent.hasExtra("topic")) {
            String topicId = intent.getStringExtra("topic");
            // Removed on read; OrderPayActivity.onActivityResult puts this entry in just before it
            // starts this screen.
            topic = (Topic) DataCache.getInstance().get(topicId);
            DataCache.getInstance().remove(topicId);
            // Read before the null check, although onRetryClick uses it only when a topic was
            // loaded.
            orderId = intent.getStringExtra("orderId");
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
            // This local shadows the field, so the orderId field stays null in the order path,
            // which never uses it.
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
        }
    }

    /**
     * If neither a topic nor an order was loaded, a click does nothing.
     */
    @Click
    void onRetryClick(View view) {
        final Intent intent = new Intent();
        intent.setClass(this, OrderPayActivity_.class);

        if (null != topic) {
            // The loading dialog stays up until OrderRetryCallback hides it on success or failure.
            showLoading("提示", "请求支付中...", false, false);
            // 请求,获得 order 信息，再付款
            final AVQuery<Order> query = new AVQuery<Order>();
            // The includes fetch the mentor, topic, topic mentor and that mentor's user together
            // with the order, so the restarted OrderPayActivity can read
            // order.getTopic().getMentor() without another query.
            query.getQuery(Order.class)
                    .include("mentor")
                    .include("topic.mentor")
                    .include("user")
                    .include("topic.mentor.user")
                    .getInBackground(
                            orderId,
                            new OrderRetryCallback(this, intent)
                    );
        } else if (null != order) {
            // 将数据临时缓存，采用 id 获取
            DataCache.getInstance().put(order.getObjectId(), order);
            // initViews removed the order from the cache, so it is put back under its id for
            // OrderPayActivity's initViews to read.
            intent.putExtra("order", order.getObjectId());
            // 启动预约页面，从头开始
            startActivity(intent);
            finish();
        }
    }

    @Click
    void onCloseClick(View view) {
        finish();
    }
}
