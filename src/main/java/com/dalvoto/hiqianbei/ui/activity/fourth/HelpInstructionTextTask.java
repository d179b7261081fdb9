package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Holds the activity and text so the showToast call can run later, on whichever thread
 * runs it.
 */
class HelpInstructionTextTask implements Runnable {

    final HelpInstructionActivity_ activity;
    final String text;

    HelpInstructionTextTask(HelpInstructionActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.showToast(text);
    }
}
