/*
 * Click listener that ignores the clicked view and opens the user terms screen through the
 * activity's openUserTerm.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class UserTermClickListener implements View.OnClickListener {

    final LoginActivity_ activity;

    UserTermClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openUserTerm();
    }

}
