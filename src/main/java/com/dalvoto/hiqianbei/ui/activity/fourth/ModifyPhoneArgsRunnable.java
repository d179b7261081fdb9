package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base showLoading, passing both strings and both flags in the order they were captured.
 */
class ModifyPhoneArgsRunnable implements Runnable{
    final ModifyPhoneActivity_ activity;
    final String first;
    final String second;
    final boolean flagOne;
    final boolean flagTwo;

    ModifyPhoneArgsRunnable(ModifyPhoneActivity_ modifyPhoneActivity, String first, String second, boolean flagOne, boolean flagTwo) {
        this.activity = modifyPhoneActivity;
        this.first = first;
        this.second = second;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override
    public void run() {
        ModifyPhoneActivity_.callSuperShowAlert(activity, first, second, flagOne, flagTwo);
    }
}
