package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls the base saveCity with the tag captured at construction; failures go to the
 * default uncaught-exception handler.
 */
class PersonalDataUpdateTask2 extends BackgroundExecutor.Task {
    final PersonalDataActivity_ activity;
    final String tag;

    PersonalDataUpdateTask2(PersonalDataActivity_ activity, String param0, int param1, String param2, String tag) {
        super(param0, param1, param2);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void execute() {
        try {
            PersonalDataActivity_.callSuperSaveCity(activity, tag);
        } catch(Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
