/*
 * Screen shown after a payment that fills an ask form from either a cached topic or a cached
 * order, then lets the user submit the form, change the avatar and go back to the main screen.
 * setupViews reads the intent, builds the OrderAskAdapter from subject, price text and mentor
 * name, and starts loadMentee and loadFirstUser, whose results reach the adapter through
 * showMentee and showUser. A successful submit removes the order from OrderListManager, saves the
 * new nickname in the background, posts an order message, and goToMain then returns to
 * MainActivity_. Changing the avatar runs pick, crop, JPEG compress, upload, save on the current
 * user and adapter refresh in that order.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.OrderAskAdapter;
import com.dalvoto.hiqianbei.messaging.OrderListManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.model.lean.Mentee;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;
import com.dalvoto.hiqianbei.util.TimeFormatter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

@EActivity(R.layout.activity_order_pay_success)
public class OrderPaySuccessActivity extends BaseActivity {

    /**
     * The two request codes tell the picker result apart from the crop result in onActivityResult.
     */
    private static final int REQUEST_PICK_PHOTO = 12345;
    private static final int REQUEST_CROP_PHOTO = 12346;
    /**
     * Set from the picked file's name before cropping and read later by uploadAvatar as the name
     * of the uploaded file.
     */
    private String avatarFileName;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.recyclerView)
    UltimateRecyclerView recyclerView;
    private Topic topic;
    Order order;
    /**
     * Comes from the "orderId" extra on the topic path or from the order's objectId on the order
     * path; passed to the adapter and removed from OrderListManager on submit.
     */
    String orderId;
    private String subject;
    private String amountText;
    private String mentorName;
    private OrderAskAdapter adapter;
    private LinearLayoutManager layoutManager;

    @AfterViews
    public void setupViews() {
        setSupportActionBar(toolbar);
        setTitle("支付成功");

        final Intent intent = getIntent();
        // The "topic" extra is checked before "order"; the object is taken from DataCache by its
        // id and removed at once, so it can be read only once.
        if (intent.hasExtra("topic")) {
            final String topicId = intent
                    .getStringExtra("topic");
            topic = (Topic) DataCache.getInstance().get(topicId);
            DataCache.getInstance().remove(topicId);
            orderId = intent.getStringExtra("orderId");

            // With no cached topic setup stops here: no adapter is built and neither load starts.
            if (topic == null) {
                return;
            }

            subject = topic.getTitle();
            amountText = TimeFormatter.getInstance().formatPriceWithDuration(topic.getAmount(), topic.getCurrency(), topic.getDuration());
            mentorName = topic.getMentor().getNickname();
        } else if (intent.hasExtra("order")) {
            // This local shadows the orderId field, which stays null until the fallback below.
            final String orderId = intent
                    .getStringExtra("order");
            order = (Order) DataCache.getInstance().get(orderId);
            DataCache.getInstance().remove(orderId);

            if (order == null) {
                return;
            }

            subject = order.getSubject();
            amountText = TimeFormatter.getInstance().formatPriceWithDuration(order.getAmount(), order.getCurrency(), order.getDuration());
            mentorName = order.getTopic().getMentor().getNickname();
        }
        // On the order path orderId is still null here, so it takes the order's objectId; with
        // neither extra both stay null.
        if (orderId == null) {
            orderId = (order != null) ? order.getObjectId() : null;
        }

        // The three strings reach the adapter in the order subject, price text, mentor name.
        adapter = new OrderAskAdapter(this, new String[]{subject, amountText,
                mentorName}, orderId);
        adapter.setSubmitListener(new OrderAskAdapter.OnOrderSubmitListener() {
            @Override
            public void onSubmitSuccess(final String displayName) {
                // updateNickname is a background call, so trackOrder runs without waiting for the
                // save; on the topic path order is null and trackOrder sends nothing.
                OrderListManager.getInstance().removeOrder(orderId);
                updateNickname(displayName);
                OrderPaySuccessActivity.this.trackOrder(order);
            }

            @Override
            public void onSubmitFailed() {

            }
        });
        adapter.setAvatarClickListener(new OrderAskAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick() {
                // The picker allows exactly one photo, offers the camera and hides GIFs; its
                // result returns under REQUEST_PICK_PHOTO.
                PhotoPickerIntent picker = new PhotoPickerIntent(OrderPaySuccessActivity.this);
                picker.setPhotoCount(1);
                picker.setShowCamera(true);
                picker.setShowGif(false);
                startActivityForResult(picker, REQUEST_PICK_PHOTO);
            }
        });
        layoutManager = new LinearLayoutManager(this);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.setHasFixedSize(true);

        // Both loads run in the background and may finish in either order; each posts its result
        // to the adapter on the UI thread.
        loadMentee();
        loadFirstUser();
    }

    @Background
    public void updateNickname(final String displayName) {
        // Saves the nickname synchronously on the User singleton's user; a failed save is only
        // printed, and goToMain runs either way.
        User.getInstance().getUser().put("nickname", displayName);
        try {
            User.getInstance().getUser().save();
        } catch (AVException e) {
            e.printStackTrace();
        }
        goToMain();
    }

    private void trackOrder(Order ord) {
        // Sends nothing when ord is null, which is always the case when the screen was opened with
        // a topic.
        if (ord != null) {
            PushOrderManager.getInstance().sendOrderMessage("order", 1, 110, ord.getObjectId());
        }
    }

    @UiThread
    public void goToMain() {
        Intent intent = new Intent(OrderPaySuccessActivity.this, MainActivity_.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity_ in the task to the top and
        // drops the activities above it; finish() also closes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }


    @Background
    public void loadMentee() {
        // The lookup runs off the UI thread, and its result is handed to showMentee without a null
        // check.
        showMentee(LeanCloudRepository.getInstance().getMenteeByUser(User.getInstance().getUser()));
    }

    @UiThread
    public void showMentee(Mentee mentee) {
        adapter.setMentee(mentee);
    }

    @Background
    public void loadFirstUser() {
        List<AVUser> list = LeanCloudRepository.getInstance().getCurrentUserInfo();
        // Only the first user of a non-empty list is shown; a null or empty list leaves the
        // adapter unchanged.
        if (list != null && list.size() > 0) {
            showUser(list.get(0));
        }
    }

    @UiThread
    public void showUser(AVUser user) {
        adapter.setUser(user);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results for either request are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_PHOTO:
                    // The picker returns paths under "SELECTED_PHOTOS"; only a one-item list
                    // starts the crop, and any other size is dropped.
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                    if (photos.size() == 1) {
                        String photoPath = photos.get(0);
                        File file = new File(photoPath);
                        avatarFileName = file.getName();

                        Uri uri = Uri.fromFile(file);

                        startCrop(uri);
                    }

                    break;
                case REQUEST_CROP_PHOTO:
                    // A crop result with no intent is ignored, since handleCropResult reads the
                    // bitmap from the intent's extras.
                    if (data != null) {
                        handleCropResult(data);
                    }

                    break;
            }
        }
    }

    /**
     * Opens the system crop screen for the picked image.
     */
    public void startCrop(Uri uri) {
        // Asks for a 1:1 crop scaled to 150 by 150 pixels and returned inline as bitmap data,
        // which handleCropResult reads back from the "data" extra.
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * Compresses the cropped bitmap and uploads it as the new avatar.
     */
    public void handleCropResult(Intent picdata) {
        Bundle extras = picdata.getExtras();

        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");

            if (photo != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG at quality 60 turns the 150 by 150 crop into the byte array that
                // uploadAvatar wraps in an AVFile.
                photo.compress(Bitmap.CompressFormat.JPEG, 60, stream);

                byte[] bytes = stream.toByteArray();

                uploadAvatar(bytes);
            }
        }
    }

    @Background
    public void uploadAvatar(byte[] bytes) {
        // saveInBackground makes the upload asynchronous; its callback either saves the avatar or
        // shows a network-error toast.
        final AVFile file = new AVFile(avatarFileName, bytes);
        file.saveInBackground(new SaveCallback() {

            @Override
            public void done(AVException e) {
                if (e == null) {
                    // saveAvatar is queued as another background call; the log reads the objectId
                    // the successful upload set.
                    saveAvatar(file);
                    Logger.warn("----objectId--->" + file.getObjectId());
                } else {
                    showToast("头像修改失败，请检查网络连接");
                }
            }
        });
    }

    @Background
    public void saveAvatar(AVFile avatar) {
        // Uses AVUser.getCurrentUser rather than the User singleton that updateNickname uses;
        // refreshUser runs only after the save succeeds.
        final AVUser user = AVUser.getCurrentUser();
        user.put("avatar", avatar);
        try {
            user.save();
            refreshUser(user);
        } catch (AVException e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void refreshUser(AVUser user) {
        // The adapter is null when setupViews returned early, and this guard then skips the
        // refresh.
        if (adapter != null)
            adapter.setFormUser(user);
    }
}
