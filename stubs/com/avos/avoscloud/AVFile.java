/* Stand-in for LeanCloud's AVFile (not served by any registry): a file of the in-process
 * replacement server (LocalServer). Saving writes its bytes into the app's files folder; its URL
 * is that file's file:// URL, which also serves as the thumbnail URL. */
package com.avos.avoscloud;

import java.io.File;
import java.io.FileNotFoundException;

public class AVFile {

    String objectId;
    String name;
    String url;
    /** The bytes to save: given ones, or those of a local file read when saving. */
    byte[] data;
    File localFile;

    AVFile() {
    }

    public AVFile(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public static AVFile withFile(String name, File file) throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        AVFile avFile = new AVFile();
        avFile.name = name;
        avFile.localFile = file;
        return avFile;
    }

    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalPath)
            throws FileNotFoundException {
        return withFile(name, new File(absoluteLocalPath));
    }

    /** 101 when no file has this id. */
    public static AVFile withObjectId(String objectId) throws AVException, FileNotFoundException {
        AVFile file = LocalServer.get().file(objectId);
        if (file == null) {
            throw new AVException(101, "File not found: " + objectId);
        }
        return file;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    /** Null until saved. */
    public String getUrl() {
        return url;
    }

    /** The image itself: the app's image views scale it to the size they show. */
    public String getThumbnailUrl(boolean scaleToFit, int width, int height) {
        return url;
    }

    public void save() throws AVException {
        LocalServer.get().saveFile(this);
    }

    public void saveInBackground(final SaveCallback callback) {
        final AVException e = LocalServer.failureOf(() -> save());
        if (callback != null) LocalServer.post(() -> callback.done(e));
    }
}
