/*
 * Tests the avatar change started from the personal data hub. Clicking the hub's avatar opens the
 * edit sheet, whose button returns an intent for the photo picker. Instead of running the picker,
 * the test hands back a result holding one generated photo path, which the sheet uploads and saves
 * on the current user. The class runs in native graphics mode, which the generated image relies
 * on.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.handBack;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openPersonalData;
import static com.dalvoto.hiqianbei.AppTestSupport.photo;
import static com.dalvoto.hiqianbei.AppTestSupport.signUpMentor;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J32: the mentor changes the avatar from the personal data hub: pick, crop, upload, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditAvatarActivityTest {

    @Test
    public void picksPhotoAndSavesItAsAvatar() throws Exception {
        signUpMentor("13800000021");
        PersonalDataEditActivity hub = openPersonalData();
        EditAvatarActivity sheet = open(click(hub.findViewById(R.id.imgPersonalAvatar)));

        Intent picker = click(sheet.findViewById(R.id.btnModifyAvatar));
        assertEquals("me.iwf.photopicker.PhotoPickerActivity", picker.getComponent().getClassName());
        // The picker's result carries paths under SELECTED_PHOTOS as a string list; one path is
        // enough here.
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Arrays.asList(photo("me.jpg", 400, 300).getPath())));
        // Delivers the result to the sheet as if the picker had finished with RESULT_OK.
        shadowOf(sheet).receiveResult(picker, Activity.RESULT_OK, picked);
        waitForToast("头像修改成功");
        // Reads the user back from the _User class, not the cached current user, and checks that
        // the stored file keeps the photo's name.
        AVFile avatar = new AVQuery<AVUser>("_User").get(AVUser.getCurrentUser().getObjectId()).getAVFile("avatar");
        assertNotNull(avatar);
        assertEquals("me.jpg", avatar.getName());

        sheet.onBackPressed();
        // handBack passes the sheet's result to the hub, which then sets result code 5 for its own
        // caller.
        handBack(hub, sheet);
        assertEquals(5, shadowOf(hub).getResultCode()); // the Me tab reloads the avatar
    }
}
