/*
 * Holds one search hit as plain fields with getters and setters. A single type carries both kinds
 * of hit, so a reader checks classname before choosing which fields to use: title for a topic, the
 * profile fields and photos for a mentor.
 */
package com.dalvoto.hiqianbei.model.bean;

import java.util.List;

/**
 * One search hit: a mentor (classname "Mentor", with nickname, company, job and photos) or a
 * topic (with title).
 */
public class SearchResult {

    /**
     * "Mentor" marks a mentor hit and any other value a topic; fields that belong to the other
     * kind are null unless they were set.
     */
    private String classname;
    private String objectId;
    private String title;
    private String nickname;
    private String company;
    private String job;
    /**
     * May be null rather than empty when nothing was set.
     */
    private List<Photo> photos;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Returns the list it holds, so edits to it change this hit.
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    /**
     * A photo of a hit: its file id and URL.
     */
    public static class Photo {

        /**
         * This is the photo file's own id, separate from the hit's objectId.
         */
        private String objectId;
        private String url;

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
