/*
 * Defers a call to callSuperShowConfirmDialog on EditWorkExperienceActivity_ until run(), so it
 * can be posted as a Runnable. The two strings and three lists are captured at construction and
 * passed in that order. The lists are kept as references, so any change made to them before run()
 * is seen by the call.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import java.util.ArrayList;

class EditWorkExperienceSubmitRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;
    private final String name;
    private final String title;
    private final ArrayList items;
    private final ArrayList labels;
    private final ArrayList values;

    EditWorkExperienceSubmitRunner(EditWorkExperienceActivity_ activity, String name, String title, ArrayList items, ArrayList labels, ArrayList values) {
        this.activity = activity;
        this.name = name;
        this.title = title;
        this.items = items;
        this.labels = labels;
        this.values = values;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperShowConfirmDialog(activity, this.name, this.title, this.items, this.labels, this.values);
    }
}
