/*
 * An ImageView that keeps the width it is given and sets its height from the image's aspect ratio.
 * The image size is cached in imageWidth and imageHeight: read from the sample_src resource at
 * construction, from each image or background setter, or in onMeasure from a BitmapDrawable if
 * still unknown. Resource sizes are read with inJustDecodeBounds, which gives dimensions without
 * loading pixels.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.xm.ark.R;

/**
 * 自适应图片
 */
public class AdaptationImageView extends AppCompatImageView {

    /**
     * -1 marks an unknown width; imageHeight starts at 0.
     */
    private int imageWidth = -1;
    private int imageHeight;
    private Context context;
    /**
     * Replaced in the constructor by the attribute, which defaults to 0, so 0 means no sample_src.
     */
    private int srcResId = -1;

    public AdaptationImageView(Context context) {
        this(context, null);
    }

    public AdaptationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdaptationImageView);
        srcResId = ta.getResourceId(R.styleable.AdaptationImageView_sample_src, 0);
        ta.recycle();

        loadImageSize();
    }

    private void loadImageSize() {
        // 当layout文件中设置sample_src属性时 可直接通过资源读取图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (srcResId != 0) {
            BitmapFactory.decodeResource(context.getResources(), srcResId, options);
            imageHeight = options.outHeight;
            imageWidth = options.outWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Width is taken from the spec size whatever its mode, before super measures.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Fallback for an image set as a src drawable in layout, which reaches no overridden
        // setter's cache here.
        if (imageWidth == -1 || imageHeight == -1) {
            Drawable drawable = getDrawable();
            //通过src（Drawable）设置的图片
            if (drawable != null && drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    imageWidth = bitmap.getWidth();
                    imageHeight = bitmap.getHeight();
                }
            }
        }

        // 1.0 forces floating-point division: width 600 with a 300x200 image gives (600/300)*200 =
        // 400.
        int height = (int) ((1.0 * width / imageWidth) * imageHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {

        // Only an AnimationDrawable's first frame, when it is a bitmap, sets the size; a
        // background of that kind overrides the foreground image's size.
        if (null != drawable && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.getNumberOfFrames() > 0) {
                Drawable firstFrame = animationDrawable.getFrame(0);
                if (firstFrame != null && firstFrame instanceof BitmapDrawable) {
                    Bitmap bm = ((BitmapDrawable) firstFrame).getBitmap();
                    if (null != bm && !bm.isRecycled()) {
                        imageWidth = bm.getWidth();
                        imageHeight = bm.getHeight();
                    }
                }

            }
        }
        super.setBackgroundDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null or recycled bitmap leaves the cached size as it was.
        if (bm != null && !bm.isRecycled()) {
            imageWidth = bm.getWidth();
            imageHeight = bm.getHeight();
        }
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // 图片加载器通过setImageDrawable设置的位图 按其高宽重新等比缩放
        if (drawable instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
            if (bm != null && !bm.isRecycled()) {
                imageWidth = bm.getWidth();
                imageHeight = bm.getHeight();
            }
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        // 当调用setImageResource设置图片时 从资源文件取出图片的高宽进行等比缩放
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        // If the resource can't be decoded as a bitmap, BitmapFactory reports -1 for both sizes,
        // which makes onMeasure fall back to the drawable.
        BitmapFactory.decodeResource(context.getResources(), resId, ops);
        imageHeight = ops.outHeight;
        imageWidth = ops.outWidth;
        super.setImageResource(resId);
    }

}
