/*
 * Forwards a click on the view it is attached to to the activity's onEditClicked, which calls
 * DateFormatter.show.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class EditTagsClickListener implements View.OnClickListener {
    final EditTagsActivity_ activity;

    EditTagsClickListener(EditTagsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onEditClicked();
    }
}
