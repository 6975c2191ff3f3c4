// Stand-in for RichTextView (com.wingsofts.richtextview): a TextView that shows HTML and loads its pictures at the given size.
package com.wingsofts.richtextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class RichTextView extends TextView {
    private final Map<String, Bitmap> images = new HashMap<>();
    private String html;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the HTML; each picture takes imageSize pixels square, blank until it has loaded. */
    public void setHtml(final String html, final int imageSize) {
        this.html = html;
        setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Bitmap bitmap = images.get(source);
                Drawable drawable = bitmap != null ? new BitmapDrawable(getResources(), bitmap)
                        : new ColorDrawable(Color.TRANSPARENT);
                drawable.setBounds(0, 0, imageSize, imageSize);
                if (bitmap == null) {
                    load(source, html, imageSize);
                }
                return drawable;
            }
        }, null));
    }

    private void load(final String source, final String html, final int imageSize) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try (InputStream in = new URL(source).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        images.put(source, bitmap);
                        // Shown again only while this view still holds the same HTML.
                        if (html.equals(RichTextView.this.html)) {
                            setHtml(html, imageSize);
                        }
                    }
                });
            }
        }).start();
    }
}
