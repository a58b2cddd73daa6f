package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import e.d.a.e_2;
import e.d.a.l_2;
import e.d.a.r.h_2;
import e.d.a.r.m_2;

import java.io.File;

public class ImageRequestManager extends l_2 {
    public ImageRequestManager(final e_2 glide,
            final h_2 requestTracker,
            final m_2 requestManagerTreeNode,
            final Context context) {
        super(glide, requestTracker, requestManagerTreeNode, context);
    }

    @Override
    public void t(e.d.a.u.h_2 defaultOptionsToApply) {
        // Defaults are always stored as ImageRequestOptions. Options of any other type are copied
        // into a new instance through a(), so later casts to the subtype hold.
        if (defaultOptionsToApply instanceof ImageRequestOptions) {
            super.t(defaultOptionsToApply);
        } else {
            final ImageRequestOptions newRequestOptions = new ImageRequestOptions().a(defaultOptionsToApply);
            super.t(newRequestOptions);
        }
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> d(final Class<ResourceType> resourceClass) {
        // Every builder this manager creates directly is an ImageRequestBuilder. The casts in f,
        // k, requestFile and requestDrawable succeed only if the superclass methods build through
        // here.
        return new ImageRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public ImageRequestBuilder<Bitmap> f() {
        return (ImageRequestBuilder<Bitmap>) super.f();
    }

    @Override
    public ImageRequestBuilder<Drawable> k() {
        return (ImageRequestBuilder<Drawable>) super.k();
    }

    public ImageRequestBuilder<File> requestFile() {
        return (ImageRequestBuilder<File>) super.m();
    }

    public ImageRequestBuilder<Drawable> requestDrawable(final String string) {
        return (ImageRequestBuilder<Drawable>) super.q(string);
    }
}
