package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(final Glide glide,
            final Lifecycle requestTracker,
            final RequestManagerTreeNode requestManagerTreeNode,
            final Context context) {
        super(glide, requestTracker, requestManagerTreeNode, context);
    }

    @Override
    public void setRequestOptions(com.bumptech.glide.request.RequestOptions defaultOptionsToApply) {
        // Defaults are always stored as ImageRequestOptions. Options of any other type are copied
        // into a new instance through apply(), so later casts to the subtype hold.
        if (defaultOptionsToApply instanceof ImageRequestOptions) {
            super.setRequestOptions(defaultOptionsToApply);
        } else {
            final ImageRequestOptions newRequestOptions = new ImageRequestOptions().apply(defaultOptionsToApply);
            super.setRequestOptions(newRequestOptions);
        }
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(final Class<ResourceType> resourceClass) {
        // Every builder this manager creates directly is an ImageRequestBuilder. The casts in asBitmap,
        // asDrawable, requestFile and requestDrawable succeed only if the superclass methods build through
        // here.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    public ImageRequestBuilder<File> requestFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    public ImageRequestBuilder<Drawable> requestDrawable(final String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }
}
