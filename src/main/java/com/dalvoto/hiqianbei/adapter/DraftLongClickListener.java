/*
 * Long-press handler that starts draft edit mode: outside edit mode it selects the pressed row,
 * sets editMode and broadcasts an open-edit-mode action; while already editing it changes nothing.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.view.View;

class DraftLongClickListener implements View.OnLongClickListener {

    final TopicDraftAdapter adapter;

    final int position;


    DraftLongClickListener(TopicDraftAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!adapter.editMode) {
            adapter.toggleChecked(position);

            adapter.editMode = true;
            // 广播进入编辑模式
            Intent intent = new Intent("com.action.open.draft.edit.mode");
            adapter.context.sendBroadcast(intent);

            return false;

        } else {
            // In edit mode the press is reported as consumed and no state changes.
            return true;
        }
    }
}
