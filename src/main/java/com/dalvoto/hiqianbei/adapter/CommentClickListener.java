package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalvoto.hiqianbei.ui.activity.CommentActivity_;
import com.dalvoto.hiqianbei.util.DataCache;

class CommentClickListener implements View.OnClickListener{

    final CommentBinder binder;

    CommentClickListener(CommentBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        // The mentor is cached under its objectId before the activity starts. The receiver gets
        // only that id, as the "mentor" extra.
        if (binder.mentor != null) {
            Intent intent = new Intent(binder.context, CommentActivity_.class);
            DataCache.getInstance().put(binder.mentor.getObjectId(), binder.mentor);
            intent.putExtra("mentor", binder.mentor.getObjectId());
            binder.context.startActivity(intent);
        } else {
            Toast.makeText(binder.context, "没有更多学员评价", Toast.LENGTH_SHORT).show();
        }
    }
}
