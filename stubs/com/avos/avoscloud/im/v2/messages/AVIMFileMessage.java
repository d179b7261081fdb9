/* Stand-in for LeanCloud's AVIMFileMessage (not served by any registry): a typed message for a local
 * file, which is uploaded as an AVFile when the message is sent; its content carries the file
 * ("_lcfile": url, objId, metaData) and its attributes ("_lcattrs"). */
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * prepareSend uploads the local file only while no URL is set, and turns any failure into an
 * AVIMException carrying the AVException code, or 1 for other errors. writeFields and readFields
 * map url, object id, metaData and attrs to and from the content.
 */
public class AVIMFileMessage extends AVIMTypedMessage {

    private String localFilePath;
    private String url;
    private String fileObjectId;
    Map<String, Object> metaData = new HashMap<String, Object>();
    private Map<String, Object> attrs;

    public AVIMFileMessage() {
    }

    public AVIMFileMessage(String localPath) throws IOException {
        File file = new File(localPath);
        if (!file.isFile()) {
            throw new FileNotFoundException(localPath);
        }
        localFilePath = localPath;
        metaData.put("size", file.length());
    }

    /**
     * Null until the file has been uploaded by sending the message.
     */
    public String getFileUrl() {
        return url;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    @Override
    protected void prepareSend() throws AVIMException {
        if (url == null && localFilePath != null) {
            try {
                AVFile file = AVFile.withAbsoluteLocalPath(new File(localFilePath).getName(), localFilePath);
                file.save();
                url = file.getUrl();
                fileObjectId = file.getObjectId();
            } catch (Exception e) {
                int code = (e instanceof AVException) ? ((AVException) e).getCode() : 1;
                throw new AVIMException(code, e.getMessage());
            }
        }
    }

    @Override
    protected void writeFields(Map<String, Object> content) {
        Map<String, Object> file = new HashMap<String, Object>();
        file.put("url", url);
        file.put("objId", fileObjectId);
        file.put("metaData", metaData);
        content.put("_lcfile", file);
        content.put("_lcattrs", attrs);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void readFields(Map<String, Object> content) {
        Map<String, Object> file = (Map<String, Object>) content.get("_lcfile");
        if (file != null) {
            url = (String) file.get("url");
            fileObjectId = (String) file.get("objId");
            if (file.get("metaData") != null) {
                metaData = (Map<String, Object>) file.get("metaData");
            }
        }
        attrs = (Map<String, Object>) content.get("_lcattrs");
    }
}
