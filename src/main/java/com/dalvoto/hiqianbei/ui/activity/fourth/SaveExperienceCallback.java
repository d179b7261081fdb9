/*
 * Handles the end of the cloud save. It re-enables the save item, and on success it writes the
 * saved data back into the activity's launch intent, returns it as the result and closes the
 * activity. Add mode returns result code 3, while edit and delete return jobNumber with an
 * isDelete extra. On failure it shows a toast and the activity stays open for another try.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

import java.util.ArrayList;

class SaveExperienceCallback extends SaveCallback {

    final EditWorkExperienceActivity activity;
    final String company;
    final String job;
    final String workDuration;
    final ArrayList companies;
    final ArrayList jobs;
    final ArrayList jobDates;

    SaveExperienceCallback(EditWorkExperienceActivity activity, String company, String job, String workDuration, ArrayList<String> companies, ArrayList<String> jobs, ArrayList<String> jobDates) {
        this.activity = activity;
        this.company = company;
        this.job = job;
        this.workDuration = workDuration;
        this.companies = companies;
        this.jobs = jobs;
        this.jobDates = jobDates;
    }

    @Override
    public void done(AVException e) {
        // Runs whether or not the save succeeded, so the item the options handler disabled becomes
        // usable again.
        activity.setSaveEnabled(true);
        if (e == null) {
            // Reuses the launch intent, so extras the caller sent are returned along with the
            // updated entry fields.
            Intent intent = activity.getIntent();
            intent.putExtra("company", company);
            intent.putExtra("job", job);
            intent.putExtra("workDuration", workDuration);
            intent.putStringArrayListExtra("companies", companies);
            intent.putStringArrayListExtra("jobs", jobs);
            intent.putStringArrayListExtra("jobDates", jobDates);

            if (activity.isAddExp) {
                activity.showToast("新增成功");
                activity.setResult(3, intent);
            } else {
                if (activity.isDelete) {
                    activity.showToast("删除成功");
                    intent.putExtra("isDelete", true);
                } else {
                    activity.showToast("编辑成功");
                    intent.putExtra("isDelete", false);
                }
                // The result code repeats jobNumber, so the caller can tell which entry changed;
                // any other jobNumber sets no result.
                if (activity.jobNumber == 31) {
                    activity.setResult(31, intent);
                } else if (activity.jobNumber == 32) {
                    activity.setResult(32, intent);
                } else if (activity.jobNumber == 33) {
                    activity.setResult(33, intent);
                }
            }
            activity.finish();
        } else {
            // The activity stays open and the item is already re-enabled, so the user can retry.
            activity.showToast("编辑失败");
        }
    }

}
