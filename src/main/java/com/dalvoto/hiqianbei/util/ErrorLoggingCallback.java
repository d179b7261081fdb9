package com.dalvoto.hiqianbei.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;

/**
 * For cloud calls whose result is not used: a failure is only logged.
 */
class ErrorLoggingCallback extends FunctionCallback<Object> {
    final LeanCloudRepository repository;

    ErrorLoggingCallback(LeanCloudRepository repository) {
        this.repository = repository;
    }

    @Override
    public void done(Object result, AVException e) {
        if (e != null) {
            Logger.logException(e);
        }
    }
}
