package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base confirmSendCode with the captured number, so the dialog opens when this runs.
 */
class ModifyPhoneStringRunnableTwo implements Runnable {
    final ModifyPhoneActivity_ activity;
    final String text;

    ModifyPhoneStringRunnableTwo(ModifyPhoneActivity_ modifyPhoneActivity, String text) {
        this.activity = modifyPhoneActivity;
        this.text = text;
    }

    @Override
    public void run() {
        ModifyPhoneActivity_.callSuperConfirmSendCode(activity, text);
    }
}
