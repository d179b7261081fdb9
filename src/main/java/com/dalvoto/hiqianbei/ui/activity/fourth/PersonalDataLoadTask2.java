/*
 * Executor task that runs the personal data activity's base saveWorkExp when the executor executes
 * it. Its three constructor arguments go unchanged to the Task constructor, and any throwable goes
 * to the default uncaught-exception handler.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

class PersonalDataLoadTask2 extends BackgroundExecutor.Task {
    final PersonalDataActivity_ activity;

    PersonalDataLoadTask2(PersonalDataActivity_ activity, String param0, int param1, String param2) {
        super(param0, param1, param2);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            PersonalDataActivity_.callSuperSaveWorkExp(activity);
        } catch(Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
