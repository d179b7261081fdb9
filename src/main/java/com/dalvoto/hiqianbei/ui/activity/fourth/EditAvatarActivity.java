package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * Avatar sheet over the caller: shows the current avatar; "更换头像" picks a photo, crops it to
 * 150x150 and saves it as the user's "avatar". The callers reload their profile on result 0,
 * which is also what a plain back gives.
 */
@EActivity(R.layout.activity_edit_avatar)
public class EditAvatarActivity extends BaseActivity {

    /**
     * Request codes for onActivityResult: a picked photo goes on to the crop screen.
     */
    private static final int REQUEST_PICK_PHOTO = 12345;
    private static final int REQUEST_CROP_PHOTO = 12346;

    @ViewById(R.id.imgAvatar)
    SimpleDraweeView avatarView;
    @ViewById(R.id.layoutEditAvatar)
    LinearLayout contentLayout;
    /**
     * The modify button.
     */
    @ViewById(R.id.btnModifyAvatar)
    TextView nameView;
    /**
     * The cancel button.
     */
    @ViewById(R.id.btnModifyAvatarCancel)
    TextView titleView;

    /**
     * Name of the picked photo, used as the upload name of the cropped bytes.
     */
    private String avatarFileName;

    @AfterViews
    void initViews() {
        loadAvatar();
    }

    void cancelEdit() {
        finish();
    }

    void pickPhoto() {
        PhotoPickerIntent picker = new PhotoPickerIntent(this);
        picker.setPhotoCount(1);
        picker.setShowCamera(true);
        picker.setShowGif(false);
        startActivityForResult(picker, REQUEST_PICK_PHOTO);
    }

    @Background
    public void loadAvatar() {
        List<AVUser> users = LeanCloudRepository.getInstance().getCurrentUserInfo();
        if (users != null && users.size() > 0) {
            showAvatar(users.get(0).getAVFile("avatar"));
        }
    }

    /**
     * A null file or one without a URL leaves the placeholder.
     */
    @UiThread
    public void showAvatar(AVFile avatar) {
        if (avatar != null) {
            String url = avatar.getThumbnailUrl(false, 150, 150);
            if (!TextUtils.isEmpty(url)) {
                avatarView.setImageURI(Uri.parse(url));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_PICK_PHOTO:
                    List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos != null && photos.size() == 1) {
                        File file = new File(photos.get(0));
                        avatarFileName = file.getName();
                        cropPhoto(file);
                    }
                    break;
                case REQUEST_CROP_PHOTO:
                    Bundle extras = data.getExtras();
                    if (extras != null && extras.getParcelable("data") != null) {
                        uploadAvatar(compress((Bitmap) extras.getParcelable("data")));
                    }
                    break;
            }
        }
    }

    /**
     * Asks the system crop screen for a 1:1 crop of 150x150 returned as a bitmap. Without a crop
     * screen on the device the photo is cut to its centre square of that size here.
     */
    void cropPhoto(File file) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CROP_PHOTO);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Halves the decoded size while both sides stay at least 300 px, so big photos fit memory.
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= 300 && options.outHeight / (sampleSize * 2) >= 300) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap photo = BitmapFactory.decodeFile(file.getPath(), options);
        if (photo != null) {
            uploadAvatar(compress(ThumbnailUtils.extractThumbnail(photo, 150, 150)));
        } else {
            showToast("无法读取该图片");
        }
    }

    /**
     * JPEG at quality 60 keeps the small avatar light.
     */
    private byte[] compress(Bitmap photo) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        return stream.toByteArray();
    }

    @Background
    public void uploadAvatar(byte[] data) {
        showLoading("", "正在上传头像...", false, false);
        AVFile file = new AVFile(avatarFileName, data);
        try {
            file.save();
            saveAvatar(file);
        } catch (AVException e) {
            e.printStackTrace();
            hideLoading();
            showToast("头像修改失败，请检查网络连接");
        }
    }

    /**
     * Sets the uploaded file as the current user's avatar and shows it.
     */
    @Background
    public void saveAvatar(AVFile avatar) {
        AVUser user = AVUser.getCurrentUser();
        user.put("avatar", avatar);
        try {
            user.save();
            hideLoading();
            showAvatar(avatar);
            showToast("头像修改成功");
        } catch (AVException e) {
            e.printStackTrace();
            hideLoading();
            showToast("头像修改失败，请检查网络连接");
        }
    }
}
