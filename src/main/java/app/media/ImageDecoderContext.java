/*
 * Bundles the header parsers, bitmap pool, byte-array pool and content resolver that image
 * decoding needs into one object.
 */
package app.media;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

import models.Model;

public class ImageDecoderContext {

    /**
     * One shared Model built with a null argument, created once when the class loads.
     */
    public static final Model NO_OP_MODEL = new Model(null);

    public final ImagePool bitmapPool;
    public final ArrayPool byteArrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> headerParsers;

    public ImageDecoderContext(List<ImageHeaderParser> headerParsers, ImagePool bitmapPool, ArrayPool byteArrayPool, ContentResolver contentResolver) {
        this.bitmapPool = bitmapPool;
        this.byteArrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
        this.headerParsers = headerParsers;
    }
}
