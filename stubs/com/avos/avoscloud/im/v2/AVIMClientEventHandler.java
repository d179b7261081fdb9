/* Stand-in for LeanCloud's AVIMClientEventHandler (not served by any registry): told by the in-process
 * IM hub (see IMHub) when an open client goes offline because its id was opened on another device. */
package com.avos.avoscloud.im.v2;

public abstract class AVIMClientEventHandler {

    public abstract void onConnectionPaused(AVIMClient client);

    public abstract void onConnectionResume(AVIMClient client);

    public abstract void onClientOffline(AVIMClient client, int code);
}
