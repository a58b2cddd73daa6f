// Stand-in for androidx.databinding:databinding-adapters' ImageViewBindingAdapter (the adapters AAR
// is not served here): only the adapter the app's binding classes call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
