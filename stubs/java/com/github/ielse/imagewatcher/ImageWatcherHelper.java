/* Stand-in for the ImageWatcher library's ImageWatcherHelper (stubs/): shows one picture full
 * screen over the activity's content until tapped or closed with back. */
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private View overlay;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /**
     * Only the picture at position is loaded and shown, and the other uris cannot be swiped to,
     * unlike ImageWatcher, which lets the user page through the whole list starting from that
     * position; an out-of-range position shows nothing.
     */
    public void show(List<Uri> uris, int position) {
        if (position < 0 || position >= uris.size()) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.BLACK);
        final ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPressed();
            }
        });
        content.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = frame;
        loader.load(activity, uris.get(position), new ImageWatcher.LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                image.setImageDrawable(resource);
            }
        });
    }

    public boolean handleBackPressed() {
        if (overlay == null) {
            return false;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        return true;
    }
}
