/*
 * Keeps the intro editor's counter and save item in step with the text field, writing into fields
 * of EditBackgroundActivity that it shares with that class.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalvoto.hiqianbei.R;

class BackgroundTextWatcher implements TextWatcher {
    final EditBackgroundActivity activity;

    BackgroundTextWatcher(EditBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Shows the number of characters just inserted, then enables save only when the field is
     * non-empty. afterTextChanged runs after this and overwrites the counter text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        (activity.wordCountView).setText(String.valueOf(count));
        if (TextUtils.isEmpty(s))
            (activity.saveMenuItem).setEnabled(false);
        else
            (activity.saveMenuItem).setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Remaining characters are counted from the cursor position
        activity.selectionEnd = (activity.editText).getSelectionEnd();
        // For example, with the cursor at 1020 the counter shows -20 in the delete colour, and
        // with the cursor at 300 it shows 700 in grey.
        activity.remainingCount = 1000 - activity.selectionEnd;
        (activity.wordCountView).setText(String.valueOf(activity.remainingCount));
        if (activity.remainingCount < 0)
            (activity.wordCountView).setTextColor(activity.getResources().getColor(R.color.delete_work_text));
        else
            (activity.wordCountView).setTextColor(activity.getResources().getColor(R.color.deep_grey));
    }
}
