/*
 * Subclasses Glide's RequestBuilder so that every fluent call, from options such as placeholder or
 * override to load itself, returns ImageRequestBuilder and keeps the chain typed. Each override
 * calls the superclass method and casts its result. The cast succeeds only when that result is an
 * ImageRequestBuilder; otherwise it throws ClassCastException at the call. TranscodeType is the
 * class results are delivered as, such as Bitmap, Drawable or File, and is fixed for each builder.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

/**
 * Works like ImageRequestOptions: the overrides only narrow the return type, so a chain stays on
 * ImageRequestBuilder. ImageRequestManager.as creates the instances and fixes the transcode class
 * for each one.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Passes all four arguments straight to RequestBuilder. transcodeClass is the runtime
     * counterpart of TranscodeType, and requestManager is the manager this builder belongs to.
     */
    public ImageRequestBuilder(final Glide glide,
            final RequestManager requestManager,
            final Class<TranscodeType> transcodeClass,
            final Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(final com.bumptech.glide.request.BaseRequestOptions<?> o) {
        // Merges the settings of o into this builder. o may be any options type, since only the
        // returned builder is cast, not o.
        return (ImageRequestBuilder<TranscodeType>) super.apply(o);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // Lets a configured builder be copied and reused for several loads; the returned copy is
        // cast the same way as in the other overrides.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(final Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(final DiskCacheStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        return (ImageRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(final com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    /**
     * One of two placeholder overloads, taking a resource id; the Drawable form is further down.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(final int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * One of two overloads for the error image: this one takes a Drawable and the next takes a
     * resource id. Java picks the overload from the argument's static type.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> error(final Drawable errorPlaceholder) {
        return (ImageRequestBuilder<TranscodeType>) super.error(errorPlaceholder);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> error(final int errorPlaceholderResourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.error(errorPlaceholderResourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> listener(final RequestListener<TranscodeType> requestListener) {
        // listener and load, like the other overrides, cast whatever super returns.
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * A String argument resolves to load(String) below. A String held in an Object variable
     * resolves here instead, because overloads are chosen from the static type.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> load(final Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(final String string) {
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Sets the target size in pixels as width and height; the one-argument form below takes a
     * single size.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> override(final int overrideWidth, final int overrideHeight) {
        return (ImageRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> override(final int overrideSize) {
        return (ImageRequestBuilder<TranscodeType>) super.override(overrideSize);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(final Drawable placeholderDrawable) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(placeholderDrawable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(final Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Y ties the option and its value together, so an Option<Integer> accepts only an Integer
     * value at compile time.
     */
    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(final Option<Y> option, final Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> signature(final com.bumptech.glide.load.Key signature) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * Takes a float multiplier; for example, 0.5f requests the image at half the target size.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(final float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(final boolean skipMemoryCache) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transform(final com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(final boolean isTransformationRequired) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(isTransformationRequired);
    }

}
