package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Full-screen viewer for one image, given by URL (http or file://). A tap on the image closes it.
 */
@EActivity(R.layout.chat_image_brower_layout)
public class ImageBrowserActivity extends BaseActivity {

    @ViewById(R.id.imageContentView)
    PhotoDraweeView photoView;

    /**
     * An empty url opens the viewer with no image, which a tap closes again.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, ImageBrowserActivity_.class);
        intent.putExtra("imageUrl", url);
        context.startActivity(intent);
    }

    @AfterViews
    void initImage() {
        String url = getIntent().getStringExtra("imageUrl");
        if (!TextUtils.isEmpty(url)) {
            photoView.setImageURI(Uri.parse(url));
        }
        setupTapListener();
    }

    @UiThread
    public void setupTapListener() {
        photoView.setOnClickListener(new ImageBrowserTapListener(this));
    }
}
