/*
 * Carries Glide image-loading settings (placeholder and fallback drawables, an error resource id,
 * size overrides, multipliers, decode format, downsampling, transformation, theme, timeout and
 * similar values) as one object built through the nested Builder. Callers chain Builder setters,
 * then call build(), whose private constructor copies every builder field into the matching field
 * here. The fields are assigned only in that constructor and read through getters, so a built
 * instance does not change its primitive values afterwards.
 */
package com.quavafen.stepaward.business.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class DrawableOptions {

    private Drawable placeholder;
    private Drawable fallback;
    private int errorResId;

    private boolean cacheable;
    private boolean centerCrop;
    private float thumbnailMultiplier;
    private float sizeMultiplier;
    private com.bumptech.glide.load.Transformation<Bitmap> transformation;
    private DownsampleStrategy downsampleStrategy;
    private int timeout;
    private int flags;
    private DecodeFormat decodeFormat;
    private int rotation;
    private int overrideWidth;
    private int overrideHeight;
    private boolean animated;

    private int quality;
    private Resources.Theme theme;
    private boolean allowHardware;
    private int maxWidth;
    private int sampleSize;


    /**
     * Field values left unset keep the defaults declared below: -1 for the size overrides and both
     * multipliers, true for allowHardware, and the Java zero, false or null for everything else.
     */
    public static final class Builder {
        private Drawable placeholder;
        private Drawable fallback;
        private int errorResId;

        /**
         * -1 marks "no override" for width and height, so 0 stays distinct from "not set".
         */
        private int overrideWidth = -1;
        private int overrideHeight = -1;

        private boolean allowHardware = true;

        private int rotation;

        private boolean cacheable;

        private boolean animated;

        private boolean centerCrop;

        /**
         * -1f marks the thumbnail multiplier as unset, as with sizeMultiplier below.
         */
        private float thumbnailMultiplier = -1f;

        private float sizeMultiplier = -1f;

        private int quality;

        private DecodeFormat decodeFormat;

        private DownsampleStrategy downsampleStrategy;

        private int timeout;

        private com.bumptech.glide.load.Transformation<Bitmap> transformation;

        private Resources.Theme theme;

        private int flags;

        private int maxWidth;

        private int sampleSize;

        /**
         * Returns this builder so calls can be chained before build().
         */
        public Builder setMaxWidth(@NonNull int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /**
         * Each call creates a new DrawableOptions from the builder's current values, so one
         * builder can produce several instances.
         */
        public DrawableOptions build() {
            return new DrawableOptions(this);
        }
    }


    /**
     * Private, so instances come only from Builder.build(); all 21 fields are copied one to one.
     */
    private DrawableOptions(Builder builder) {
        rotation = builder.rotation;
        sampleSize = builder.sampleSize;
        quality = builder.quality;
        maxWidth = builder.maxWidth;
        overrideWidth = builder.overrideWidth;
        overrideHeight = builder.overrideHeight;
        flags = builder.flags;
        errorResId = builder.errorResId;
        placeholder = builder.placeholder;
        fallback = builder.fallback;
        allowHardware = builder.allowHardware;
        cacheable = builder.cacheable;
        animated = builder.animated;
        centerCrop = builder.centerCrop;
        thumbnailMultiplier = builder.thumbnailMultiplier;
        sizeMultiplier = builder.sizeMultiplier;
        downsampleStrategy = builder.downsampleStrategy;
        decodeFormat = builder.decodeFormat;
        theme = builder.theme;
        transformation = builder.transformation;
        timeout = builder.timeout;
    }















    public int getMaxWidth() {
        return maxWidth;
    }

    public int getRotation() {
        return rotation;
    }

    public float getSizeMultiplier() {
        return sizeMultiplier;
    }

    public int getQuality() {
        return quality;
    }

    public int getTimeout() {
        return timeout;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public Resources.Theme getTheme() {
        return theme;
    }

    /**
     * Returns -1 when the builder never changed it, matching getOverrideHeight.
     */
    public int getOverrideWidth() {
        return overrideWidth;
    }

    /**
     * Returns -1f when the builder never changed it.
     */
    public float getThumbnailMultiplier() {
        return thumbnailMultiplier;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public com.bumptech.glide.load.Transformation<Bitmap> getTransformation() {
        return transformation;
    }

    public int getFlags() {
        return flags;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public Drawable getFallback() {
        return fallback;
    }

    public DownsampleStrategy getDownsampleStrategy() {
        return downsampleStrategy;
    }

    /**
     * Returns 0 when no error resource was given, since the builder leaves the int at its default.
     */
    public int getErrorResId() {
        return errorResId;
    }
}
