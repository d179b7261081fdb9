/*
 * Renders a list of Notification beans as cards in an UltimateRecyclerView, choosing one of four
 * sets of labelled rows by each notification's numeric type. The library builds a
 * NotificationViewHolder through onCreateViewHolder or getViewHolder, then calls onBindViewHolder,
 * which routes through bindNotification to one type-specific bind method. Each bind method fills
 * the shared title, content and time views, then sets up to five label/value rows and hides the
 * fifth where it is unused. Items live in one list owned by the adapter; callers append, clear or
 * read it and must refresh the view themselves, since none of these methods notify the
 * RecyclerView.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.Notification;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends UltimateViewAdapter {

    /**
     * Used only to obtain a LayoutInflater when inflating item views.
     */
    private Context context;
    /**
     * Created empty in the constructor and only assigned there; items appear in the order they
     * were appended.
     */
    private List<Notification> notifications;

    /**
     * The cast assumes every holder passed here came from this adapter's own factories; position
     * indexes straight into the notification list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNotification((NotificationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Wraps an already-inflated item view without inflating anything.
        return wrapViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    public NotificationAdapter(Context context) {
        this.context = context;
        this.notifications = new ArrayList<>();
    }

    public NotificationViewHolder wrapViewHolder(View view) {
        return new NotificationViewHolder(view);
    }

    public NotificationViewHolder inflateViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false applies the XML layout params while leaving
        // attachment to the RecyclerView.
        return new NotificationViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_item_layout, parent, false));
    }

    @Override
    public int getAdapterItemCount() {
        // Reports the list size, so an empty list shows no notification cards.
        return notifications.size();
    }

    /**
     * Types map as 1 payment, 2 refund, 3 order, 4 entry. A position at or past the end of the
     * list, a null entry or any other type returns without touching the holder, so its views keep
     * whatever an earlier bind put in them.
     */
    public void bindNotification(final NotificationViewHolder holder, int position) {
        if (position < notifications.size()) {
            final Notification notification = notifications.get(position);
            if (notification != null) {
                switch (notification.getType()) {
                    case 1:
                        bindPaymentNotification(holder, notification);
                        break;
                    case 2:
                        bindRefundNotification(holder, notification);
                        break;
                    case 3:
                        bindOrderNotification(holder, notification);
                        break;
                    case 4:
                        bindEntryNotification(holder, notification);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * No header holder is created, and the header bind below does nothing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Payment card: status, amount, channel and order number in rows one to four. The amount is an
     * integer divided by 100 and shown with two decimals and the 元 suffix, e.g. 1234 becomes
     * "12.34元". Empty or null text fields are shown as an empty string.
     */
    private void bindPaymentNotification(final NotificationViewHolder holder, final Notification notification) {
        holder.titleView.setText(TextUtils.isEmpty(notification.getTitle()) ? "" : notification.getTitle());
        holder.contentView.setText(TextUtils.isEmpty(notification.getContent()) ? "" : notification.getContent());
        holder.timeView.setText(TimeFormatter.getInstance().formatDateTime(notification.getCreatedAt()));

        holder.contentLayout1.setVisibility(View.VISIBLE);
        holder.contentTitle1View.setText(DateFormatter.getString(R.string.current_state));
        holder.content1View.setText(TextUtils.isEmpty(notification.getStatus()) ? "" : notification.getStatus());

        holder.contentLayout2.setVisibility(View.VISIBLE);
        holder.contentTitle2View.setText(DateFormatter.getString(R.string.pay_amount));
        holder.content2View.setText(String.format("%.2f元", notification.getAmount() / 100.f));

        holder.contentLayout3.setVisibility(View.VISIBLE);
        holder.contentTitle3View.setText(DateFormatter.getString(R.string.pay_type));
        holder.content3View.setText(TextUtils.isEmpty(notification.getChannel()) ? "" : notification.getChannel());

        holder.contentLayout4.setVisibility(View.VISIBLE);
        holder.contentTitle4View.setText(DateFormatter.getString(R.string.order_id));
        holder.content4View.setText(TextUtils.isEmpty(notification.getOrderNo()) ? "" : notification.getOrderNo());

        // Row five must be hidden explicitly because holders are recycled, and a holder last bound
        // to a refund or entry card would still show its visible order-number row.
        holder.contentLayout5.setVisibility(View.GONE);
    }

    /**
     * Order card differs from the payment card only in row three, which shows the subject under
     * the order_topic label instead of the channel.
     */
    private void bindOrderNotification(final NotificationViewHolder holder, final Notification notification) {
        holder.titleView.setText(TextUtils.isEmpty(notification.getTitle()) ? "" : notification.getTitle());
        holder.contentView.setText(TextUtils.isEmpty(notification.getContent()) ? "" : notification.getContent());
        holder.timeView.setText(TimeFormatter.getInstance().formatDateTime(notification.getCreatedAt()));

        holder.contentLayout1.setVisibility(View.VISIBLE);
        holder.contentTitle1View.setText(DateFormatter.getString(R.string.current_state));
        holder.content1View.setText(TextUtils.isEmpty(notification.getStatus()) ? "" : notification.getStatus());

        holder.contentLayout2.setVisibility(View.VISIBLE);
        holder.contentTitle2View.setText(DateFormatter.getString(R.string.pay_amount));
        holder.content2View.setText(String.format("%.2f元", notification.getAmount() / 100.f));

        holder.contentLayout3.setVisibility(View.VISIBLE);
        holder.contentTitle3View.setText(DateFormatter.getString(R.string.order_topic));
        holder.content3View.setText(TextUtils.isEmpty(notification.getSubject()) ? "" : notification.getSubject());

        holder.contentLayout4.setVisibility(View.VISIBLE);
        holder.contentTitle4View.setText(DateFormatter.getString(R.string.order_id));
        holder.content4View.setText(TextUtils.isEmpty(notification.getOrderNo()) ? "" : notification.getOrderNo());

        // Hidden for the same recycling reason as in the payment card.
        holder.contentLayout5.setVisibility(View.GONE);
    }

    /**
     * Entry card uses all five rows: amount first, then channel, the getExpires value under the
     * entry_time label, the reason, and the order number in row five.
     */
    private void bindEntryNotification(final NotificationViewHolder holder, final Notification notification) {
        holder.titleView.setText(TextUtils.isEmpty(notification.getTitle()) ? "" : notification.getTitle());
        holder.contentView.setText(TextUtils.isEmpty(notification.getContent()) ? "" : notification.getContent());
        holder.timeView.setText(TimeFormatter.getInstance().formatDateTime(notification.getCreatedAt()));

        holder.contentLayout1.setVisibility(View.VISIBLE);
        holder.contentTitle1View.setText(DateFormatter.getString(R.string.entry_amount));
        // Same division by 100 as the payment card, e.g. 50 becomes "0.50元"; a negative amount
        // keeps its sign, so -50 becomes "-0.50元".
        holder.content1View.setText(String.format("%.2f元", notification.getAmount() / 100.f));

        holder.contentLayout2.setVisibility(View.VISIBLE);
        holder.contentTitle2View.setText(DateFormatter.getString(R.string.entry_type));
        holder.content2View.setText(TextUtils.isEmpty(notification.getChannel()) ? "" : notification.getChannel());

        holder.contentLayout3.setVisibility(View.VISIBLE);
        holder.contentTitle3View.setText(DateFormatter.getString(R.string.entry_time));
        holder.content3View.setText(TextUtils.isEmpty(notification.getExpires()) ? "" : notification.getExpires());

        holder.contentLayout4.setVisibility(View.VISIBLE);
        holder.contentTitle4View.setText(DateFormatter.getString(R.string.entry_reason));
        holder.content4View.setText(TextUtils.isEmpty(notification.getReason()) ? "" : notification.getReason());

        // Row five is made visible here because a recycled holder may have had it hidden by a
        // payment or order bind.
        holder.contentLayout5.setVisibility(View.VISIBLE);
        holder.contentTitle5View.setText(DateFormatter.getString(R.string.order_id));
        holder.content5View.setText(TextUtils.isEmpty(notification.getOrderNo()) ? "" : notification.getOrderNo());
    }

    /**
     * Refund card has the same row layout as the entry card, with refund labels in rows one, two
     * and four; row three reuses the entry_time label.
     */
    private void bindRefundNotification(final NotificationViewHolder holder, final Notification notification) {
        holder.titleView.setText(TextUtils.isEmpty(notification.getTitle()) ? "" : notification.getTitle());
        holder.contentView.setText(TextUtils.isEmpty(notification.getContent()) ? "" : notification.getContent());
        holder.timeView.setText(TimeFormatter.getInstance().formatDateTime(notification.getCreatedAt()));

        holder.contentLayout1.setVisibility(View.VISIBLE);
        holder.contentTitle1View.setText(DateFormatter.getString(R.string.refund_amount));
        holder.content1View.setText(String.format("%.2f元", notification.getAmount() / 100.f));

        holder.contentLayout2.setVisibility(View.VISIBLE);
        holder.contentTitle2View.setText(DateFormatter.getString(R.string.refund_type));
        holder.content2View.setText(TextUtils.isEmpty(notification.getChannel()) ? "" : notification.getChannel());

        holder.contentLayout3.setVisibility(View.VISIBLE);
        holder.contentTitle3View.setText(DateFormatter.getString(R.string.entry_time));
        holder.content3View.setText(TextUtils.isEmpty(notification.getExpires()) ? "" : notification.getExpires());

        holder.contentLayout4.setVisibility(View.VISIBLE);
        holder.contentTitle4View.setText(DateFormatter.getString(R.string.refund_reason));
        holder.content4View.setText(TextUtils.isEmpty(notification.getReason()) ? "" : notification.getReason());

        holder.contentLayout5.setVisibility(View.VISIBLE);
        holder.contentTitle5View.setText(DateFormatter.getString(R.string.order_id));
        holder.content5View.setText(TextUtils.isEmpty(notification.getOrderNo()) ? "" : notification.getOrderNo());
    }

    @Override
    public long generateHeaderId(int position) {
        // Every position gets header id 0, so all items share a single header group.
        return 0;
    }

    /**
     * Appends in the given order after existing items; a null list is ignored. Nothing is
     * signalled to the RecyclerView, so the caller must call a notify method after adding.
     */
    public void addNotifications(List<Notification> notifications) {
        if (notifications != null) {
            this.notifications.addAll(notifications);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it alter what the
     * adapter binds.
     */
    public List<Notification> getNotifications() {
        return notifications;
    }

    /**
     * Returns the most recently appended notification, the one at the last index, or null when the
     * list is empty; e.g. after adding a list of 3 and then a list of 2 it returns the fifth item.
     */
    public Notification getLatestNotification() {
        if (notifications != null && notifications.size() > 0) {
            return notifications.get(notifications.size() - 1);
        }
        return null;
    }

    /**
     * Empties the list in place; as with adding, the RecyclerView is not notified here.
     */
    public void clearNotifications() {
        if (notifications != null) {
            notifications.clear();
        }
    }

    /**
     * Static holder that looks up every view once at construction, so binding needs no
     * findViewById calls.
     */
    public static class NotificationViewHolder extends UltimateRecyclerviewViewHolder {

        public TextView timeView;
        public TextView titleView;
        public TextView contentView;

        /**
         * Five rows, each a container whose visibility the bind methods toggle, plus a label view
         * and a value view.
         */
        public LinearLayout contentLayout1;
        public TextView contentTitle1View, content1View;
        public LinearLayout contentLayout2;
        public TextView contentTitle2View, content2View;
        public LinearLayout contentLayout3;
        public TextView contentTitle3View, content3View;
        public LinearLayout contentLayout4;
        public TextView contentTitle4View, content4View;
        public LinearLayout contentLayout5;
        public TextView contentTitle5View, content5View;

        /**
         * Each id must exist in the inflated layout with the matching widget class; otherwise a
         * cast fails or the field is left null.
         */
        public NotificationViewHolder(View view) {
            super(view);

            timeView = (TextView) view.findViewById(R.id.textTime);
            titleView = (TextView) view.findViewById(R.id.textTitle);
            contentView = (TextView) view.findViewById(R.id.textContent);

            contentLayout1 = (LinearLayout) view.findViewById(R.id.layoutContent1);
            contentTitle1View = (TextView) view.findViewById(R.id.textContentTitle1);
            content1View = (TextView) view.findViewById(R.id.textContent1);
            contentLayout2 = (LinearLayout) view.findViewById(R.id.layoutContent2);
            contentTitle2View = (TextView) view.findViewById(R.id.textContentTitle2);
            content2View = (TextView) view.findViewById(R.id.textContent2);
            contentLayout3 = (LinearLayout) view.findViewById(R.id.layoutContent3);
            contentTitle3View = (TextView) view.findViewById(R.id.textContentTitle3);
            content3View = (TextView) view.findViewById(R.id.textContent3);
            contentLayout4 = (LinearLayout) view.findViewById(R.id.layoutContent4);
            contentTitle4View = (TextView) view.findViewById(R.id.textContentTitle4);
            content4View = (TextView) view.findViewById(R.id.textContent4);
            contentLayout5 = (LinearLayout) view.findViewById(R.id.layoutContent5);
            contentTitle5View = (TextView) view.findViewById(R.id.textContentTitle5);
            content5View = (TextView) view.findViewById(R.id.textContent5);
        }

    }

}
