/* Stand-in for LeanCloud's AVIMImageMessage (not served by any registry): a file message (-2) whose
 * metaData also holds the picture's width and height, read from the local file. */
package com.avos.avoscloud.im.v2.messages;

import android.graphics.BitmapFactory;

import com.avos.avoscloud.im.v2.AVIMMessageType;

import java.io.IOException;

@AVIMMessageType(type = -2)
public class AVIMImageMessage extends AVIMFileMessage {

    public AVIMImageMessage() {
    }

    public AVIMImageMessage(String localPath) throws IOException {
        super(localPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, options);
        metaData.put("width", Math.max(options.outWidth, 0));
        metaData.put("height", Math.max(options.outHeight, 0));
    }

    public int getWidth() {
        return dimension("width");
    }

    public int getHeight() {
        return dimension("height");
    }

    private int dimension(String key) {
        Object value = metaData.get(key);
        return (value instanceof Number) ? ((Number) value).intValue() : 0;
    }
}
