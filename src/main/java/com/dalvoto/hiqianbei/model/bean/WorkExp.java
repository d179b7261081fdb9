package com.dalvoto.hiqianbei.model.bean;

/**
 * One work experience: company, job and date ("2011-2012").
 */
public class WorkExp implements Comparable<WorkExp> {

    private String company;
    private String job;
    private String date;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Orders by date text ("2011-2012"), i.e. by start year, then end year.
     */
    @Override
    public int compareTo(WorkExp other) {
        return date.compareTo(other.date);
    }
}
