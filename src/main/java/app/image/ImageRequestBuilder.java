package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import e.d.a.e_2;
import e.d.a.i_2;
import e.d.a.k_2;
import e.d.a.l_2;
import e.d.a.q.h_2;
import e.d.a.q.n.j_2;
import e.d.a.u.g_2;

/**
 * Works like ImageRequestOptions: the overrides only narrow the return type, so a chain stays on
 * ImageRequestBuilder. ImageRequestManager.d creates the instances and fixes the transcode class
 * for each one.
 */
public class ImageRequestBuilder<TranscodeType> extends k_2<TranscodeType> implements Cloneable {
    public ImageRequestBuilder(final e_2 glide,
            final l_2 requestManager,
            final Class<TranscodeType> transcodeClass,
            final Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(final e.d.a.u.a<?> o) {
        return (ImageRequestBuilder<TranscodeType>) super.a(o);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The cast needs the superclass clone to keep the runtime class; a copy of the base type
        // throws ClassCastException.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> e(final Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.e(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> f(final j_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> g() {
        return (ImageRequestBuilder<TranscodeType>) super.g();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> h(final e.d.a.q.p.c.j_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.h(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> i(final int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.i(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> j(final Drawable errorPlaceholder) {
        return (ImageRequestBuilder<TranscodeType>) super.j(errorPlaceholder);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> m(final int errorPlaceholderResourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.m(errorPlaceholderResourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> l0(final g_2<TranscodeType> requestListener) {
        // l0, y0 and z0 ignore the superclass result and return this, so the chain keeps this
        // builder even if super returned another object. The other overrides cast whatever super
        // returns.
        super.l0(requestListener);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> y0(final Object model) {
        super.y0(model);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> z0(final String string) {
        super.z0(string);
        return this;
    }

    /**
     * Like the other option setters here, this throws ClassCastException if super returns an
     * instance of another class.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> Q() {
        return (ImageRequestBuilder<TranscodeType>) super.Q();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> R() {
        return (ImageRequestBuilder<TranscodeType>) super.R();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> S() {
        return (ImageRequestBuilder<TranscodeType>) super.S();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> V(final int overrideWidth, final int overrideHeight) {
        return (ImageRequestBuilder<TranscodeType>) super.V(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> W(final int overrideSize) {
        return (ImageRequestBuilder<TranscodeType>) super.W(overrideSize);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> X(final Drawable placeholderDrawable) {
        return (ImageRequestBuilder<TranscodeType>) super.X(placeholderDrawable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> Y(final i_2 priority) {
        return (ImageRequestBuilder<TranscodeType>) super.Y(priority);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> c0(final h_2<Y> option, final Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.c0(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> d0(final e.d.a.q.g_2 signature) {
        return (ImageRequestBuilder<TranscodeType>) super.d0(signature);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> e0(final float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.e0(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> f0(final boolean skipMemoryCache) {
        return (ImageRequestBuilder<TranscodeType>) super.f0(skipMemoryCache);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> g0(final e.d.a.q.l_2<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.g0(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> k0(final boolean isTransformationRequired) {
        return (ImageRequestBuilder<TranscodeType>) super.k0(isTransformationRequired);
    }

}
