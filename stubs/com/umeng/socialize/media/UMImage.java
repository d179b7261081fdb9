/* Stand-in for Umeng Social SDK 4.x's UMImage (vendor jar, not served by any registry): a shared
 * image, from a drawable resource or a URL. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

    private int resourceId;
    private String url;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
