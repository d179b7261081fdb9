/*
 * Holds one flag from construction and passes it to callSuperSetSaveEnabled on
 * EditWorkExperienceActivity_ when run() executes.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

class EditWorkExperienceToggleRunner implements Runnable {
    private final EditWorkExperienceActivity_ activity;
    private final boolean enabled;

    EditWorkExperienceToggleRunner(EditWorkExperienceActivity_ activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public void run() {
        EditWorkExperienceActivity_.callSuperSetSaveEnabled(activity, this.enabled);
    }
}
