package app.image;

import android.content.Context;
import android.view.View;

import e.d.a.e_2;

/**
 * Both factories cast the result; a ClassCastException follows if the returned manager is not an
 * ImageRequestManager.
 */
public final class ImageRequests {
    public static ImageRequestManager withContext(final Context context) {
        return (ImageRequestManager) e_2.t(context);
    }

    public static ImageRequestManager withView(final View view) {
        return (ImageRequestManager) e_2.u(view);
    }
}
