package app.media;

/**
 * Where image decoding looks up stored images.
 */
public interface ImagePool {
}
