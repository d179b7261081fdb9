/*
 * When run, it passes the activity, both strings and both flags, in order, to
 * EditTagsActivity_.callSuperShowDialog, so the values fixed at construction are the ones used
 * even if the call runs later.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Captures two strings and two flags so the base showLoading gets them unchanged when run.
 */
class EditTagsMultiArgRunnable implements Runnable {
    final EditTagsActivity_ activity;
    final String primaryText;
    final String secondaryText;
    final boolean flagOne;
    final boolean flagTwo;

    EditTagsMultiArgRunnable(EditTagsActivity_ activity, String primaryText, String secondaryText,
                             boolean flagOne, boolean flagTwo) {
        this.activity = activity;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override
    public void run() {
        EditTagsActivity_.callSuperShowDialog(activity, primaryText, secondaryText, flagOne, flagTwo);
    }
}
