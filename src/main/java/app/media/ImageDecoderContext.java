package app.media;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import models.Model;

import pools.BytePool;

/**
 * Bundles the parsers, pools and content resolver that image decoding needs, passed in by the
 * creator.
 */
public class ImageDecoderContext {

    /**
     * Shared model built with a null argument, created once per class load.
     */
    public static final Model NO_OP_MODEL = new Model(null);

    public final ImagePool bitmapPool;
    public final BytePool byteArrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> headerParsers;

    public ImageDecoderContext(List<ImageHeaderParser> headerParsers, ImagePool bitmapPool, BytePool byteArrayPool, ContentResolver contentResolver) {
        this.bitmapPool = bitmapPool;
        this.byteArrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
        this.headerParsers = headerParsers;
    }
}
