/* Stand-in for Umeng Social SDK 4.x's WeiXinShareContent (com.umeng.socialize.weixin.media, vendor jar, not served by
 * any registry). */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
