/*
 * Gets Glide's request manager for a Context or View and casts it to ImageRequestManager, throwing
 * ClassCastException if Glide returned another type.
 */
package app.image;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class ImageRequests {
    public static ImageRequestManager withContext(final Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager withView(final View view) {
        return (ImageRequestManager) Glide.with(view);
    }
}
