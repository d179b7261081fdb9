/*
 * Wraps one cloud-stored Mentor record, registered under that class name, and reads each profile
 * field by its string key through inherited getters. Nothing is cached here, so every call
 * reflects the object's current data. getCompanyJobDescribe and getTitle build display text from
 * the company and job fields, and getCompanyJobDescribe also pairs the parallel companyLast and
 * jobLast lists by index. The FIELD constants name keys that some getters also use literally, and
 * the state constants are integer codes for the value getState returns.
 */
package com.dalvoto.hiqianbei.model.lean;

import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@AVClassName("Mentor")
public class Mentor extends Base {

    public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;

    public String getNickname() {
        return getString("nickname");
    }

    public String getRealname() {
        return getString("realname");
    }

    public String getCompany() {
        return getString("company");
    }

    public String getJob() {
        return getString("job");
    }

    public String getWorkDuration() {
        return getString("workDuration");
    }

    public String getIntro() {
        return getString("intro");
    }

    public String getIntroSummary() {
        return getString("introSummary");
    }

    public String getCity() {
        return getString("city");
    }

    public int getWrokExp() {
        return getInt("workExp");
    }

    public Date getJoinedAt() {
        return getDate("joinedAt");
    }

    public List getPhotos() {
        return getList("photos");
    }

    public AVUser getUser() {
        return getAVUser("user");
    }

    public List getTags() {
        return getList("tags");
    }

    public List getCompanyLast() {
        return getList("companyLast");
    }

    public List getJobLast() {
        return getList("jobLast");
    }

    public List getWorkDurationLast() {
        return getList("workDurationLast");
    }

    /**
     * Returns the current company and job first, then one line per index of companyLast and
     * jobLast. Those lines are added only when both lists exist and have equal length, so
     * companyLast of size 2 with jobLast of size 1 yields just the single first line.
     * String.format renders a missing value as "null", e.g. "null Engineer".
     */
    public List getCompanyJobDescribe() {
        List result = new ArrayList();

        List companyLast = getCompanyLast();
        List jobLast = getJobLast();

        result.add(String.format("%s %s", getCompany(), getJob()));

        if(companyLast != null && jobLast != null && companyLast.size() == jobLast.size()) {

            int size = companyLast.size();

            for(int i = 0; i < size; i++) {
                result.add(String.format("%s %s", companyLast.get(i), jobLast.get(i)));
            }
        }

        return result;
    }

    /**
     * Gives the same text as the first entry of getCompanyJobDescribe.
     */
    public String getTitle(){
        return String.format("%s %s", getCompany(), getJob());
    }

    public static final String FIELD_NICKNAME = "nickname";
    public static final String FIELD_PHOTOS = "photos";
    public static final String FIELD_CITY = "city";
    public static final String FIELD_COLLEGE = "college";

    public static final int MENTOR_STATE_INIT = 0;

    public static final int MENTOR_STATE_VERIFY = 100;
    public static final int MENTOR_STATE_REJECT = 110;
    public static final int MENTOR_STATE_OFFLINE = 120;
    public static final int MENTOR_STATE_ONLINE = 130;
    public static final int MENTOR_STATE_RECEIVE = 140;

    public int getState() {
        return getInt("state");
    }

    public String getCollege() {
        return getString("college");
    }

}
