package com.ixnotro.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader
{
    public ImageLoader(Context context) {
    }

    /**
     * Decodes the image that the URL (http, https or file) holds; null when it can't be read.
     */
    public Bitmap getBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream itself gives null for bytes that are not an image.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.w("ImageLoader", "no image at " + url + ": " + e);
            return null;
        }
    }
}
