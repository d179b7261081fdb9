/* Stand-in for LeanCloud's AVInstallation (not served by any registry): this device's
 * installation, an object of class "_Installation" on the in-process replacement server
 * (LocalServer), found again by an installationId kept in the app's SharedPreferences. Pushes to a
 * user whose "installation" is this one are delivered on this device. */
package com.avos.avoscloud;

public class AVInstallation extends AVObject {

    public AVInstallation() {
        super("_Installation");
    }

    /** Saved on the server on first use. */
    public static AVInstallation getCurrentInstallation() {
        return LocalServer.get().currentInstallation();
    }
}
