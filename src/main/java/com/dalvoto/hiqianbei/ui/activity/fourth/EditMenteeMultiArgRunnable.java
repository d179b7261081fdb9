package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Captures two strings and two flags at construction and passes them unchanged to
 * the base showLoading when run.
 */
class EditMenteeMultiArgRunnable implements Runnable {
    final EditMenteeDataActivity_ activity;
    final String primaryText;
    final String secondaryText;
    final boolean flagOne;
    final boolean flagTwo;

    EditMenteeMultiArgRunnable(EditMenteeDataActivity_ activity, String primaryText, String secondaryText,
                               boolean flagOne, boolean flagTwo) {
        this.activity = activity;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override
    public void run() {
        EditMenteeDataActivity_.callSuperShowNotice(activity, primaryText, secondaryText, flagOne, flagTwo);
    }
}
