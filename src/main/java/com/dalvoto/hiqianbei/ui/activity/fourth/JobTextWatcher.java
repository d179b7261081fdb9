/*
 * Watches the job field and keeps the activity's job flags and save menu item in step with it.
 * Clearing the field always disables saving. Typing text enables saving only under a mode-specific
 * rule. In add mode, company, job and date must all be set. In edit mode, the company field must
 * not have been cleared.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class JobTextWatcher implements TextWatcher {

    final EditWorkExperienceActivity activity;

    JobTextWatcher(EditWorkExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            activity.hasJob = false;
            activity.jobEmpty = true;
            // Once disabled here, the item waits for a later change that meets the enable rule.
            activity.saveMenuItem.setEnabled(false);
        } else {
            activity.hasJob = true;
            activity.jobEmpty = false;
            if (activity.isAddExp) {
                if (activity.hasCompany && activity.hasJob && activity.hasDate) {
                    activity.saveMenuItem.setEnabled(true);
                }
            } else {
                if (activity.hasCompany || activity.hasJob || activity.hasDate) {
                    // companyEmpty starts false in edit mode, so a prefilled company counts as
                    // filled.
                    if (!activity.companyEmpty) {
                        activity.saveMenuItem.setEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
