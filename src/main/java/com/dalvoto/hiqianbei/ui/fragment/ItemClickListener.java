/*
 * Handles a banner click by branching on the BannerFragment's jumpType and acting on its target
 * value. A url opens ActivityActivity_ with the target as the "url" extra, while topic and mentor
 * hand the target to the fragment's loaders.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dalvoto.hiqianbei.ui.activity.ActivityActivity_;

class ItemClickListener implements View.OnClickListener {
    final BannerFragment fragment;

    ItemClickListener(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // jumpType is the receiver of equals, so it must be non-null here; a value other than url,
        // topic or mentor makes the click do nothing.
        if (fragment.jumpType.equals("url")) {
            Intent intent = new Intent(fragment.getContext(), ActivityActivity_.class);
            intent.putExtra("url", fragment.target);
            fragment.startActivity(intent);

        } else if (fragment.jumpType.equals("topic")) {
            //进入问题页
            if (!fragment.loading) {
                // A click that arrives while loading is true is ignored, so repeated taps start no
                // second load; the mentor branch below applies the same check.
                fragment.loadTopic(fragment.target);
            }
        } else if (fragment.jumpType.equals("mentor")) {
            //进入答主页
            if (!fragment.loading) {

                fragment.loadMentor(fragment.target);
            }
        }
    }
}
