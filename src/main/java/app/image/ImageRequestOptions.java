package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import e.d.a.i_2;
import e.d.a.q.g_2;
import e.d.a.q.l_2;
import e.d.a.q.n.j_2;
import e.d.a.u.h_2;

/**
 * Each override only narrows the return type, so chained calls keep ImageRequestOptions. Every
 * cast assumes the superclass returns this object or another instance of this class; otherwise it
 * throws ClassCastException.
 */
public final class ImageRequestOptions extends h_2 implements Cloneable {

    @Override
    public ImageRequestOptions j(final Drawable errorPlaceholder) {
        return (ImageRequestOptions) super.j(errorPlaceholder);
    }

    @Override
    public ImageRequestOptions m(final int errorPlaceholderResourceId) {
        return (ImageRequestOptions) super.m(errorPlaceholderResourceId);
    }

    @Override
    public ImageRequestOptions P() {
        // Unlike the other overrides, this ignores the superclass result and returns this
        // instance. Chaining therefore stays on the receiver even if super returned a different
        // object.
        super.P();
        return this;
    }

    @Override
    public ImageRequestOptions Q() {
        return (ImageRequestOptions) super.Q();
    }

    @Override
    public ImageRequestOptions R() {
        return (ImageRequestOptions) super.R();
    }

    @Override
    public ImageRequestOptions S() {
        return (ImageRequestOptions) super.S();
    }

    @Override
    public ImageRequestOptions V(final int overrideWidth, final int overrideHeight) {
        return (ImageRequestOptions) super.V(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestOptions W(final int overrideSize) {
        return (ImageRequestOptions) super.W(overrideSize);
    }

    @Override
    public ImageRequestOptions X(final Drawable placeholderDrawable) {
        return (ImageRequestOptions) super.X(placeholderDrawable);
    }

    @Override
    public ImageRequestOptions Y(final i_2 priority) {
        return (ImageRequestOptions) super.Y(priority);
    }

    @Override
    public <Y> ImageRequestOptions c0(final e.d.a.q.h_2<Y> option, final Y value) {
        return (ImageRequestOptions) super.c0(option, value);
    }

    @Override
    public ImageRequestOptions d0(final g_2 signature) {
        return (ImageRequestOptions) super.d0(signature);
    }

    @Override
    public ImageRequestOptions e0(final float sizeMultiplier) {
        return (ImageRequestOptions) super.e0(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions f0(final boolean skipMemoryCache) {
        return (ImageRequestOptions) super.f0(skipMemoryCache);
    }

    @Override
    public ImageRequestOptions g0(final l_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.g0(transformation);
    }

    @Override
    public ImageRequestOptions k0(final boolean isTransformationRequired) {
        return (ImageRequestOptions) super.k0(isTransformationRequired);
    }

    @Override
    public ImageRequestOptions a(final e.d.a.u.a<?> o) {
        // Merges another options object into this one. ImageRequestManager.t relies on this to
        // turn options of any other type into this type.
        return (ImageRequestOptions) super.a(o);
    }

    @Override
    public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public ImageRequestOptions clone() {
        // The cast holds only if the superclass clone keeps the runtime class; a copy of the base
        // type would throw here.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions e(final Class<?> resourceClass) {
        return (ImageRequestOptions) super.e(resourceClass);
    }

    @Override
    public ImageRequestOptions f(final j_2 strategy) {
        return (ImageRequestOptions) super.f(strategy);
    }

    @Override
    public ImageRequestOptions g() {
        return (ImageRequestOptions) super.g();
    }

    @Override
    public ImageRequestOptions h(final e.d.a.q.p.c.j_2 strategy) {
        return (ImageRequestOptions) super.h(strategy);
    }

    @Override
    public ImageRequestOptions i(final int resourceId) {
        return (ImageRequestOptions) super.i(resourceId);
    }
}
