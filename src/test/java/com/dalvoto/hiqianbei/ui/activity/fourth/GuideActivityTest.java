/*
 * Walks from the Me tab through Settings into the help screen, then steps through the instruction
 * dialog with its next button and checks that the dot row tracks the current page. A click on the
 * last page dismisses the dialog, and reopening it gives a new dialog with the six pages. The
 * service phone row starts a dial intent.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalvoto.hiqianbei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J49: Settings → help: the six-page instructions and the service phone. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void instructionsPageThroughAndServicePhoneDials() throws Exception {
        signUp("13800000001", "secret1");
        SettingsActivity_ settings = open(click(openMeTab(), R.id.layoutSettings));
        settings.findViewById(R.id.layoutHelp).performClick();
        HelpInstructionActivity_ help = open(nextStarted());
        assertEquals("帮助说明", help.getTitle().toString());

        help.findViewById(R.id.layoutInstruction).performClick();
        // Each click is followed by runFor(100) so the dialog's work settles before its state is
        // asserted.
        runFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewPager pages = (ViewPager) dialog.findViewById(R.id.viewPager);
        Button next = (Button) dialog.findViewById(R.id.btnInstructionNext);
        // Pages count from 0, so five clicks walk from the first page to the sixth. After click n
        // only dot n is enabled among the two checked: after the third click, dot 3 is on and dot
        // 2 is off.
        for (int page = 1; page <= 5; page++) {
            next.performClick();
            runFor(100);
            assertEquals(page, pages.getCurrentItem());
            assertTrue(((ViewGroup) dialog.findViewById(R.id.layoutDots)).getChildAt(page).isEnabled());
            assertFalse(((ViewGroup) dialog.findViewById(R.id.layoutDots)).getChildAt(page - 1).isEnabled());
        }
        // On the sixth page the button carries the finishing label, and one more click closes the
        // dialog instead of paging.
        assertEquals("明白了", next.getText().toString());
        next.performClick();
        runFor(100);
        assertFalse(dialog.isShowing());
        help.findViewById(R.id.layoutInstruction).performClick(); // the same pages in a new dialog
        runFor(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Six matches the pages walked above: the first page plus five next clicks.
        assertEquals(6, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.viewPager)).getChildCount());

        help.findViewById(R.id.layoutServicePhone).performClick();
        Intent dial = nextStarted();
        // ACTION_DIAL hands the number to the dialer rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
    }
}
