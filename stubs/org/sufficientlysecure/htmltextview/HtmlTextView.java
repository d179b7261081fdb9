/* Stand-in for html-textview's HtmlTextView (org.sufficientlysecure:html-textview 1.3, not served by
 * any registry): a TextView that shows HTML through the platform's Html.fromHtml, with clickable
 * links. With a RemoteImageGetter, <img> sources are read in the background (http(s), file or
 * content URLs) and the text is shown again once each image has arrived. */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class HtmlTextView extends TextView {

    private String html;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlFromString(String html, ImageGetter imageGetter) {
        this.html = html;
        Html.ImageGetter htmlImageGetter = imageGetter instanceof RemoteImageGetter ? new UrlImageGetter(html) : null;
        setText(Html.fromHtml(html == null ? "" : html, htmlImageGetter, null));
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Says where the images of the HTML come from.
     */
    public static abstract class ImageGetter {
    }

    public static class RemoteImageGetter extends ImageGetter {
    }

    /**
     * Gives each image an empty placeholder and loads it off the main thread; when an image has
     * arrived and the view still shows the same HTML, the text is laid out again.
     */
    private class UrlImageGetter implements Html.ImageGetter {

        private final String source;

        UrlImageGetter(String source) {
            this.source = source;
        }

        @Override
        public Drawable getDrawable(final String url) {
            final LevelListDrawable placeholder = new LevelListDrawable();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = load(url);
                    if (bitmap == null) {
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Wider images are scaled down to the text width.
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                            if (maxWidth > 0 && width > maxWidth) {
                                height = height * maxWidth / width;
                                width = maxWidth;
                            }
                            Drawable image = new BitmapDrawable(getResources(), bitmap);
                            image.setBounds(0, 0, width, height);
                            placeholder.addLevel(1, 1, image);
                            placeholder.setBounds(0, 0, width, height);
                            placeholder.setLevel(1);
                            if (source == html) {
                                setText(getText());
                            }
                        }
                    });
                }
            }).start();
            return placeholder;
        }

        private Bitmap load(String url) {
            try {
                Uri uri = Uri.parse(url);
                InputStream in = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme())
                        ? new URL(url).openStream()
                        : getContext().getContentResolver().openInputStream(uri);
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                return null;
            }
        }
    }
}
