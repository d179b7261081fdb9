/* Stand-in for LeanCloud's AVIMException (not served by any registry): an error of the in-process IM
 * hub (see IMHub), with a LeanCloud error code. */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVException;

/**
 * Codes given by the hub: 100 the client is not open, 4401 no such conversation or the client is
 * not one of its members, 500 a failed open (IMHub.failOpens); an upload failure keeps the code of
 * the AVFile error.
 */
public class AVIMException extends AVException {

    public AVIMException(int code, String message) {
        super(code, message);
    }
}
