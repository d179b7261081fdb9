/*
 * Launches the app for a signed-up user while the IM replacement fails the next two client opens.
 * It checks that the retry toast and then the failure report both appear. failOpens(2) is called
 * before launch so that the start-up log-in and its single retry both hit failures.
 */
package com.dalvoto.hiqianbei.imapi;

import static com.dalvoto.hiqianbei.AppTestSupport.launch;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.toasted;
import static com.dalvoto.hiqianbei.OrderTestData.MENTEE_PHONE;
import static com.dalvoto.hiqianbei.OrderTestData.PASSWORD;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.im.v2.IMHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start-up's IM log-in while the chat server fails: one retry, then a report. */
@RunWith(RobolectricTestRunner.class)
public class IMLoginManagerTest {

    @Test
    public void aFailedLogInIsRetriedOnceThenReported() throws Exception {
        signUp(MENTEE_PHONE, PASSWORD);
        IMHub.failOpens(2);
        launch();
        runFor(500);
        assertTrue(toasted("聊天服务登录失败，正在重新登录"));
        assertTrue(toasted("聊天服务登录失败，请检查网络"));
    }
}
