/*
 * Subclasses Glide's RequestOptions so that each fluent option setter returns ImageRequestOptions
 * instead of the base type, letting option chains stay typed. Most overrides call the superclass
 * method and cast its result, which throws ClassCastException if that result is not an
 * ImageRequestOptions. The class is final, so no subtype can change what these setters return.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Overloaded on Drawable and resource id; the call picks one from the argument's static type.
     */
    @Override
    public ImageRequestOptions error(final Drawable errorPlaceholder) {
        return (ImageRequestOptions) super.error(errorPlaceholder);
    }

    @Override
    public ImageRequestOptions error(final int errorPlaceholderResourceId) {
        return (ImageRequestOptions) super.error(errorPlaceholderResourceId);
    }

    /**
     * Unlike the other overrides, this one ignores what super.lock() returns and hands back this.
     * No cast is involved, and the result is always the same instance.
     */
    @Override
    public ImageRequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    /**
     * The two-argument form sets width and height in pixels; the one-argument override below
     * passes a single value for both.
     */
    @Override
    public ImageRequestOptions override(final int overrideWidth, final int overrideHeight) {
        return (ImageRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestOptions override(final int overrideSize) {
        return (ImageRequestOptions) super.override(overrideSize);
    }

    @Override
    public ImageRequestOptions placeholder(final Drawable placeholderDrawable) {
        return (ImageRequestOptions) super.placeholder(placeholderDrawable);
    }

    @Override
    public ImageRequestOptions priority(final Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    /**
     * The type parameter Y keeps the option and value matched, so a mismatched pair fails to
     * compile.
     */
    @Override
    public <Y> ImageRequestOptions set(final com.bumptech.glide.load.Option<Y> option, final Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public ImageRequestOptions signature(final Key signature) {
        return (ImageRequestOptions) super.signature(signature);
    }

    /**
     * For example, 0.5f requests half the target dimensions.
     */
    @Override
    public ImageRequestOptions sizeMultiplier(final float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(final boolean skipMemoryCache) {
        return (ImageRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public ImageRequestOptions transform(final Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    public ImageRequestOptions useAnimationPool(final boolean isTransformationRequired) {
        return (ImageRequestOptions) super.useAnimationPool(isTransformationRequired);
    }

    @Override
    public ImageRequestOptions apply(final com.bumptech.glide.request.BaseRequestOptions<?> o) {
        // Merges another options object into this one. ImageRequestManager.setRequestOptions relies on this to
        // turn options of any other type into this type.
        return (ImageRequestOptions) super.apply(o);
    }

    @Override
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    /**
     * Returns a copy typed as ImageRequestOptions, so a shared default can be adjusted without
     * changing the original.
     */
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions decode(final Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    /**
     * Chooses what the disk cache stores for requests that use these options.
     */
    @Override
    public ImageRequestOptions diskCacheStrategy(final DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @Override
    public ImageRequestOptions downsample(final com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    /**
     * Resource-id counterpart of placeholder(Drawable) above.
     */
    @Override
    public ImageRequestOptions placeholder(final int resourceId) {
        return (ImageRequestOptions) super.placeholder(resourceId);
    }
}
