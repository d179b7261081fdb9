/* Stand-in for Umeng Social SDK 4.x's BaseShareContent (vendor jar, not served by any registry): the
 * title, text, link and image or media of a share to one platform. */
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {

    private String title;
    private String shareContent;
    private String targetUrl;
    private UMediaObject shareMedia;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage image) {
        shareMedia = image;
    }

    public void setShareMedia(UMediaObject media) {
        shareMedia = media;
    }
}
