package com.dalvoto.hiqianbei.model.bean;

import java.util.List;

/**
 * Result of the cloud functions search and tagSearch: the hits and the session id that the next
 * page is asked with.
 */
public class SearchBackData {

    private List<SearchResult> items;
    private String sid;

    public List<SearchResult> getItems() {
        return items;
    }

    public void setItems(List<SearchResult> items) {
        this.items = items;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
