/*
 * Provides the image viewer with a Glide-backed loader. Glide loads the Uri into a custom target,
 * and the resulting drawable is handed to the viewer's callback.
 */
package com.prilania.note.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;

/** Loads the image viewer's pictures with Glide. */
public class GlideSimpleLoader implements ImageWatcher.Loader {
    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
        // Glide.with(context) ties the request to that context's lifecycle, so the load can stop
        // when the context goes away.
        Glide.with(context).load(uri).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Only a finished load reaches the viewer's callback; this target overrides no
                // failure handler.
                lc.onResourceReady(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
