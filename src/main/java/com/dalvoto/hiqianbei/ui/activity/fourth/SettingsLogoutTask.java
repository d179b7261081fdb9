package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

class SettingsLogoutTask extends BackgroundExecutor.Task {
    final SettingsActivity_ settingsActivity;

    SettingsLogoutTask(SettingsActivity_ settingsActivity, String param0, int param1, String param2) {
        super(param0, param1, param2);
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void execute() {
        // Runs logoutAndExit as a BackgroundExecutor task; any Throwable goes to the default
        // uncaught-exception handler instead of escaping execute.
        try {
            SettingsActivity_.callSuperLogoutAndExit(settingsActivity);
        } catch(Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
