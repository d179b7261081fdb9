/*
 * Holds one notification-center item as plain fields, each with a getter and setter, with no
 * checks or derived values.
 */
package com.dalvoto.hiqianbei.model.bean;

import java.util.Date;

/**
 * An item of the notification center (cloud function getMessages). type: 1 payment, 2 refund,
 * 3 order, 4 entry. amount is in cents.
 */
public class Notification {

    /**
     * An unset int stays 0, which is none of the type codes 1 to 4.
     */
    private int type;
    private String title;
    private String content;
    /**
     * The getter hands back this same Date object, so changing it through the getter changes the
     * bean.
     */
    private Date createdAt;
    /**
     * Whole cents in an int; for example 1250 stands for 12.50.
     */
    private int amount;
    /**
     * Status and channel are free text and are not checked here.
     */
    private String status;
    private String channel;
    private String orderNo;
    private String subject;
    /**
     * Expiry is kept as text rather than a Date, and nothing here parses it.
     */
    private String expires;
    private String reason;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
