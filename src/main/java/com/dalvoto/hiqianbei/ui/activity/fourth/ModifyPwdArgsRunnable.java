package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base showLoading, passing both strings and both flags in the order they were captured.
 */
class ModifyPwdArgsRunnable implements Runnable{
    final ModifyPwdActivity_ activity;
    final String first;
    final String second;
    final boolean flagOne;
    final boolean flagTwo;

    ModifyPwdArgsRunnable(ModifyPwdActivity_ modifyPwdActivity, String first, String second, boolean flagOne, boolean flagTwo) {
        this.activity = modifyPwdActivity;
        this.first = first;
        this.second = second;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override
    public void run() {
        ModifyPwdActivity_.callSuperShowAlert(activity, first, second, flagOne, flagTwo);
    }
}
