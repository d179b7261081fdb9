package com.dalvoto.hiqianbei.model.bean;

/**
 * One wallet record row: title, content (the topic title), amount in cents (negative for
 * an expense) and time in milliseconds since the epoch.
 */
public class Data {

    private String title;
    private String content;
    private int amount;
    private long time;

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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
