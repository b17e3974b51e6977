/* Stand-in for the ImageWatcher library's ImageWatcher (stubs/): holds the loader interfaces that
 * ImageWatcherHelper loads pictures through. */
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ImageWatcher {
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);
    }
}
