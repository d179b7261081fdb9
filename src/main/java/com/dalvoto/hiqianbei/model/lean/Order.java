/*
 * Wraps one cloud-stored Order record: getters read payment, settlement, refund and call-timing
 * fields by key, and getTopic and getUser follow the order's pointer fields. getOrderStateDescribe
 * turns integer state codes into display text by picking a string resource and resolving it
 * through DateFormatter.getString. setUpdatedAt writes the inherited updatedAt as a UTC timestamp
 * string, and OrderComparator sorts orders in ascending order of getUpdatedAt.
 */
package com.dalvoto.hiqianbei.model.lean;

import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.util.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

@AVClassName("Order")
public class Order extends Base {

    public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;

    public static final String FIELD_CLOCK_MENTOR = "clockMentor";
    public static final String FIELD_CLOCK_USER = "clockUser";
    public static final String FIELD_CURRENT_CALL_ID = "currentCallId";
    public static final String FIELD_AMOUNT_REFUND = "amountRefund";
    public static final String FIELD_REJECT_REASON = "rejectReason";
    public static final String FIELD_CANCEL_REASON = "cancelReason";

    public long getOrderNumber() {
        return getLong("orderNo");
    }

    public String getSubject() {
        return getString("subject");
    }

    public String getBody() {
        return getString("body");
    }

    public int getAmount() {
        return getInt("amount");
    }

    public String getCurrency() {
        return getString("currency");
    }

    public int getDuration() {
        return getInt("duration");
    }

    public String getChannel() {
        return getString("channel");
    }

    public int getState() {
        return getInt("state");
    }

    public String getStateMsg() {
        return getString("stateMsg");
    }

    public String getCharge() {
        return getString("charge");
    }

    public Date getPaidAt() {
        return getDate("paidAt");
    }

    public boolean isSettle() {
        return getBoolean("isSettle");
    }

    public Date getSettleAt() {
        return getDate("settleAt");
    }

    public boolean isRefunded() {
        return getBoolean("isRefunded");
    }

    public Date getRefundedAt() {
        return getDate("refundedAt");
    }

    /**
     * The cast requires the stored pointer to have been loaded as a Topic; an object of any other
     * AVObject subclass throws ClassCastException.
     */
    public Topic getTopic() {
        return (Topic)getAVObject("topic");
    }

    public AVUser getUser() {
        return getAVUser("user");
    }

    public Date getClockUser() {
        return getDate("clockUser");
    }

    public Date getClockMentor() {
        return getDate("clockMentor");
    }

    public int getAlreadyCallDuration() {
        return getInt("alreadyCallDuration");
    }

    public String getCurrentCallId() {
        return getString("currentCallId");
    }

    public int getAmountRefund() {
        return getInt("amountRefund");
    }


    /**
     * The only setter here; it changes this object's alreadyCallDuration value, which
     * getAlreadyCallDuration reads back.
     */
    public void setAlreadyCallDuration(int alreadyCallDuration){
        put("alreadyCallDuration", alreadyCallDuration);
    }

    /**
     * List categories numbered 0 to 2 are a separate scale from the ORDER_STATE codes below, which
     * run from 0 to 320.
     */
    public static final int ORDER_LIST_PREPARE = 0;
    public static final int ORDER_LIST_PROGRESS = 1;
    public static final int ORDER_LIST_FINISH = 2;

    public static final int ORDER_STATE_UNPAY = 0;
    public static final int ORDER_STATE_PAID = 100;
    public static final int ORDER_STATE_PAID_INVITE = 110;
    public static final int ORDER_STATE_PAID_INVITE_MENTOR = 111;
    public static final int ORDER_STATE_PAID_CHAT = 200;
    public static final int ORDER_STATE_PAID_COMMENT = 210;
    public static final int ORDER_STATE_REJECTED = 300;
    public static final int ORDER_STATE_CANCELED = 310;
    public static final int ORDER_STATE_FINISHED = 320;

    /**
     * Maps a state code to a resource id, then resolves that id to text. Codes with no case,
     * including ORDER_STATE_PAID_INVITE_MENTOR (111), fall to default and get the same text as
     * ORDER_STATE_UNPAY; for example, 999 also returns the unpay string.
     */
    public static String getOrderStateDescribe(int orderState) {
        String result;
        int id;
        switch (orderState) {
            case ORDER_STATE_UNPAY:
                id = R.string.order_state_unpay;
                break;
            case ORDER_STATE_PAID:
                id = R.string.order_state_paid;
                break;
            case ORDER_STATE_PAID_INVITE:
                id = R.string.order_state_mentor_paid_invite;
                break;
            case ORDER_STATE_PAID_CHAT:
                id = R.string.order_state_paid_chat;
                break;
            case ORDER_STATE_PAID_COMMENT:
                id = R.string.order_state_paid_comment;
                break;
            case ORDER_STATE_REJECTED:
                id = R.string.order_state_reject;
                break;
            case ORDER_STATE_CANCELED:
                id = R.string.order_state_cancel;
                break;
            case ORDER_STATE_FINISHED:
                id = R.string.order_state_finish;
                break;
            default:
                id = R.string.order_state_unpay;
                break;
        }

        result = DateFormatter.getString(id);

        return result;
    }



    /**
     * A null date leaves the stored value unchanged. The pattern writes Z as a literal, so the
     * formatter's zone is set to UTC to make that suffix true: epoch 0 becomes
     * "1970-01-01T00:00:00.000Z" whatever the device time zone is. A new formatter is built on
     * every call, so no formatter is shared between calls.
     */
    public void setUpdatedAt(Date updatedAt) {
        if(updatedAt != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.updatedAt = sdf.format(updatedAt);
        }
    }

    /**
     * Sorts ascending using the compareTo of whatever getUpdatedAt returns; if that value is null
     * for lhs, the call throws NullPointerException.
     */
    public static class OrderComparator implements Comparator<Order>{

        @Override
        public int compare(Order lhs, Order rhs) {
            return lhs.getUpdatedAt().compareTo(rhs.getUpdatedAt());
        }

    }


    public static final String TEMP_MESSAGES = "messages";

}
