/*
 * Opens the agreement screen twice from the register screen's link. Online, the web view must load
 * the agreement address. With no active network, the web view is hidden, the empty view is shown
 * and nothing is loaded.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.fromGuide;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J50: the user agreement from the register screen's link, and what it shows offline. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    @Test
    public void registerLinkOpensAgreementAndOfflineShowsError() {
        LoginActivity_ register = fromGuide(R.id.btnGoRegister);
        register.findViewById(R.id.copyrightTv).performClick();
        UserTermActivity_ agreement = open(nextStarted());
        // A short run lets the screen load its page before the last loaded address is read.
        runFor(100);
        assertEquals("http://agreement-site.example/agreement", shadowOf(agreement.webView).getLastLoadedUrl());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow connectivity service reports that the device is
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The same link is tapped again, so a new screen instance meets the offline state.
        register.findViewById(R.id.copyrightTv).performClick();
        UserTermActivity_ offline = open(nextStarted());
        runFor(100);
        assertEquals(View.GONE, offline.webView.getVisibility());
        assertEquals(View.VISIBLE, offline.emptyView.getVisibility());
        // In the offline case no address was loaded at all; the page is not merely hidden.
        assertNull(shadowOf(offline.webView).getLastLoadedUrl());
    }
}
