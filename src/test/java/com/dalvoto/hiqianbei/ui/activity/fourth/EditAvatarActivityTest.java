package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.openMeTab;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.openPersonalData;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.returnTo;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.signUpMentor;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.text;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J32: the mentor changes the avatar from the personal data hub: pick, crop, upload, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditAvatarActivityTest {

    @Test
    public void picksPhotoAndSavesItAsAvatar() throws Exception {
        signUpMentor("13800000021");
        PersonalDataEditActivity hub = openPersonalData(openMeTab());
        View root = hub.getWindow().getDecorView();
        runUntil("the profile", () -> "老王".equals(text(root, R.id.textPersonalName)));
        root.findViewById(R.id.imgPersonalAvatar).performClick();
        Intent sheetIntent = nextStarted();
        EditAvatarActivity sheet = open(sheetIntent);

        sheet.findViewById(R.id.btnModifyAvatar).performClick();
        Intent picker = nextStarted();
        assertEquals("me.iwf.photopicker.PhotoPickerActivity", picker.getComponent().getClassName());
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Arrays.asList(photo().getPath())));
        shadowOf(sheet).receiveResult(picker, Activity.RESULT_OK, picked);
        runUntil("saved", () -> toasted("头像修改成功"));
        AVFile avatar = new AVQuery<AVUser>("_User").get(AVUser.getCurrentUser().getObjectId()).getAVFile("avatar");
        assertNotNull(avatar);
        assertEquals("me.jpg", avatar.getName());

        sheet.onBackPressed();
        returnTo(hub, sheetIntent, sheet);
        assertEquals(5, shadowOf(hub).getResultCode()); // the Me tab reloads the avatar
    }

    /** A 400x300 photo on the device. */
    private static File photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
