/*
 * Fresco postprocessor that blurs each bitmap in place through ImageUtils.fastBlur with the
 * arguments 20 and false. getName returns the fixed label redMeshPostprocessor.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.dalvoto.hiqianbei.util.ImageUtils;

class RedMeshPostprocessor extends BasePostprocessor {
    final CallActivity activity;

    RedMeshPostprocessor(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "redMeshPostprocessor";
    }

    @Override
    public void process(Bitmap bitmap) {
        ImageUtils.fastBlur(bitmap, 20, false);
    }
}
