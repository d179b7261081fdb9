/*
 * Answers the add confirmation dialog with the sorted lists saveExperience built. A positive
 * answer hands them to prepareSave for splitting and the cloud save. A negative answer keeps the
 * base behaviour and saves nothing.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

class SaveConfirmCallback extends MaterialDialog.ButtonCallback {

    final EditWorkExperienceActivity activity;
    final ArrayList companies;
    final ArrayList jobs;
    final ArrayList jobDates;

    SaveConfirmCallback(EditWorkExperienceActivity activity, ArrayList companies, ArrayList jobs, ArrayList jobDates) {
        this.activity = activity;
        this.companies = companies;
        this.jobs = jobs;
        this.jobDates = jobDates;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Uses the lists captured at construction, so later field edits do not change what is
        // saved.
        activity.prepareSave(companies, jobs, jobDates);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }

}
