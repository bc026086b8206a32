/*
 * Tests GalvatorHelper's library-facing parts, along with DimensionUtils and Version. Each test
 * pins concrete inputs to outputs: bundle building, capacity sizing, stack trace trimming, SVG and
 * GIF transcoding, coroutine launch, delay and exception routing, colour and weekday arithmetic,
 * density conversion and version packing. The helpers are called through the companion, or through
 * a fresh GalvatorHelper for its instance methods.
 */
package app.galvator.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;
import app.util.DimensionUtilsKt;
import app.version.Version;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.caverock.androidsvg.SVG;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** GalvatorHelper's library parts, DimensionUtils and Version. */
@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    /**
     * Shorthand for the helper companion.
     */
    private static final GalvatorHelper.Companion H = GalvatorHelper.Companion;

    @Test
    public void toBundleStoresEachValueKindAndRejectsOthers() {
        // One value of each kind a Bundle can hold: null, boxed primitives, a nested Bundle, a
        // String, a Parcelable, primitive and object arrays, a Serializable Date, an IBinder, Size
        // and SizeF.
        Object[] values = {null, true, (byte) 1, 'c', 1.5, 2.5f, 3, 4L, (short) 5, new Bundle(), "text", new Rect(1, 2, 3, 4),
                new boolean[] {true}, new byte[] {1}, new char[] {'x'}, new double[] {1}, new float[] {1}, new int[] {1},
                new long[] {1}, new short[] {1}, new Rect[] {new Rect()}, new String[] {"s"},
                new CharSequence[] {new StringBuilder("cs")}, new Integer[] {7}, new Date(0), new Binder(),
                new Size(1, 2), new SizeF(1, 2)};
        List<Pair<String, Object>> pairs = new ArrayList<>();
        // Keys k0, k1 and so on, so a failing assertion names the index of its value.
        for (int i = 0; i < values.length; i++) pairs.add(new Pair<>("k" + i, values[i]));
        Bundle bundle = H.toBundle(pairs.toArray(new Pair[0]));
        // deepEquals compares arrays by their contents rather than by reference.
        for (int i = 0; i < values.length; i++) assertTrue("k" + i, Objects.deepEquals(values[i], bundle.get("k" + i)));
        // A plain Object fits no Bundle kind and is rejected.
        assertThrows(IllegalArgumentException.class, () -> H.toBundle(new Pair<>("o", new Object())));
        // An array of plain Objects is rejected as well.
        assertThrows(IllegalArgumentException.class, () -> H.toBundle(new Pair<>("a", new Object[] {new Object()})));
    }

    @Test
    public void computeCapacityBranches() {
        // The four cases pin the branches: a negative size returned unchanged, two small sizes,
        // and a size large enough to be capped at Integer.MAX_VALUE.
        assertEquals(-1, H.computeCapacity(-1));
        assertEquals(3, H.computeCapacity(2));
        assertEquals(9, H.computeCapacity(6));
        assertEquals(Integer.MAX_VALUE, H.computeCapacity(1 << 30));
    }

    @Test
    public void stackTraceKeepsTenCopiesOfARepeatingGroup() {
        StackTraceElement a = new StackTraceElement("A", "a", "A.java", 1), b = new StackTraceElement("B", "b", "B.java", 2);
        List<StackTraceElement> frames = new ArrayList<>();
        // The pair a,b repeats 12 times, followed by one C frame, making 25 frames.
        for (int i = 0; i < 12; i++) Collections.addAll(frames, a, b);
        frames.add(new StackTraceElement("C", "c", "C.java", 3));
        StackTraceElement[] trimmed = new GalvatorHelper().c(frames.toArray(new StackTraceElement[0]));
        // Ten copies of the pair make 20 frames, plus C at index 20, for 21.
        assertEquals(21, trimmed.length);
        assertEquals("C", trimmed[20].getClassName());
        StackTraceElement[] plain = {a, b};
        // With no repeating group, the same array instance comes back.
        assertSame(plain, new GalvatorHelper().c(plain));
    }

    @Test
    public void svgIsTranscodedToABitmapOfItsSizeOrViewBox() throws Exception {
        String ns = "<svg xmlns='http://www.w3.org/2000/svg' ";
        // Explicit width and height give the bitmap's size.
        Bitmap sized = new GalvatorHelper().transcode(new SimpleResource<>(SVG.getFromString(ns + "width='20' height='10'/>")), new Options()).get();
        // With only a viewBox, the bitmap takes the viewBox's width and height.
        Bitmap boxed = new GalvatorHelper().transcode(new SimpleResource<>(SVG.getFromString(ns + "viewBox='0 0 30 15'/>")), new Options()).get();
        // Both sizes are joined into one string, so a single failure shows them both.
        assertEquals("20x10 30x15", sized.getWidth() + "x" + sized.getHeight() + " " + boxed.getWidth() + "x" + boxed.getHeight());
    }

    @Test
    public void gifEncodingWritesTheSourceBytes() throws Exception {
        byte[] gif = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, 0, 0, 0, -1, -1, -1, 33, -7, 4, 1, 0, 0, 0, 0, 44, 0, 0, 0,
                0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59};
        // BitmapPoolAdapter keeps no bitmaps, so the decoder allocates each frame fresh.
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        // The decoder reads the bytes, and the drawable built from it holds them as its source.
        decoder.read(gif);
        GifDrawable drawable = new GifDrawable(RuntimeEnvironment.getApplication(), decoder, UnitTransformation.get(), 1, 1,
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        File file = File.createTempFile("gif", ".gif");
        assertTrue(new GalvatorHelper().encode(new SimpleResource<>(drawable), file, new Options()));
        // The written file equals the input byte for byte, so the source bytes are written
        // unchanged.
        assertArrayEquals(gif, Files.readAllBytes(file.toPath()));
        // A path under a regular file cannot be created, and encode reports false rather than
        // throwing.
        assertFalse(new GalvatorHelper().encode(new SimpleResource<>(drawable), new File(file, "x"), new Options()));
    }

    @Test
    public void launchStartsAtOnceOrLazilyAndDelayResumesLater() throws Exception {
        // The Unconfined dispatcher runs each body on the calling thread until it first suspends,
        // so runs changes before launch returns.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        int[] runs = {0};
        long start = System.nanoTime();
        @SuppressWarnings("unchecked")
        Job delayed = H.launchCoroutine(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> { runs[0]++; return H.delay(1000, (Continuation<Unit>) c); });
        // LAZY does not run the body until start is called.
        Job lazy = H.launchCoroutine(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, (s, c) -> { runs[0]++; return Unit.INSTANCE; });
        assertEquals(1, runs[0]);
        assertTrue(delayed.isActive());
        // With Unconfined, start runs the lazy body before returning, so runs reaches 2.
        lazy.start();
        assertEquals(2, runs[0]);
        while (!delayed.isCompleted()) Thread.sleep(5);
        // At least 1000 ms, which is 1e9 ns, passed before completion.
        assertTrue(System.nanoTime() - start >= 1_000_000_000L);
    }

    @Test
    public void coroutineExceptionGoesToTheContextHandlerElseTheThreads() {
        List<Throwable> seen = new ArrayList<>();
        RuntimeException boom = new RuntimeException("boom");
        // A handler in the context receives the exception directly.
        H.handleCoroutineException(new Handler(seen::add), boom);
        Thread.UncaughtExceptionHandler old = Thread.currentThread().getUncaughtExceptionHandler();
        // The thread's own handler is swapped out to catch what a failing context handler lets
        // through.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> seen.add(e));
        try {
            // This handler throws, so the thread's handler receives the new exception with boom
            // attached as suppressed.
            H.handleCoroutineException(new Handler(e -> { throw new IllegalStateException(); }), boom);
        } finally {
            // Restores the previous handler so later tests on this thread are unaffected.
            Thread.currentThread().setUncaughtExceptionHandler(old);
        }
        assertSame(boom, seen.get(0));
        assertSame(boom, seen.get(1).getSuppressed()[0]);
    }

    /**
     * A minimal CoroutineExceptionHandler element; its Key lets a context lookup find it.
     */
    private static class Handler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        private final Consumer<Throwable> body;

        Handler(Consumer<Throwable> body) {
            super(CoroutineExceptionHandler.Key);
            this.body = body;
        }

        @Override
        public void handleException(CoroutineContext context, Throwable exception) {
            body.accept(exception);
        }
    }

    @Test
    public void colourAndCalendarHelpers() {
        assertTrue(DimensionUtilsKt.isLightColor(Color.WHITE));
        // A mid grey counts as not light.
        assertFalse(DimensionUtilsKt.isLightColor(0xFF808080));
        // Mixing 255 with 0 at 0.5 gives 127.5 per channel, and the fraction is dropped, giving
        // 0x7F.
        assertEquals(0xFF7F7F7F, DimensionUtilsKt.layerColor(Color.WHITE, Color.BLACK, 0.5f));
        // Unlike Java's %, which gives -1, the result stays in 0 to 6.
        assertEquals(6, DimensionUtilsKt.floorModulo(-1, 7));
        // Indices 0 to 6 map to Calendar's SUNDAY through SATURDAY.
        assertEquals(Calendar.SUNDAY, DimensionUtilsKt.getCalendarWeekDay(0));
        assertEquals(Calendar.SATURDAY, DimensionUtilsKt.getCalendarWeekDay(6));
        // An index outside 0 to 6 gives 0, which is no Calendar day.
        assertEquals(0, DimensionUtilsKt.getCalendarWeekDay(7));
    }

    @Test
    @Config(qualifiers = "420dpi")
    public void dipToPxTruncatesAtTheScreenDensity() {
        assertEquals(26, DimensionUtilsKt.getDipToPx(10));
    }

    @Test
    public void versionOrderingPackingAndRange() {
        Version v = new Version(1, 6, 10);
        // One byte each for major, minor and patch: 1, 6 and 10 become 01, 06 and 0A.
        assertEquals(0x01060A, v.getPacked());
        // The application's own version is 1.6.10.
        assertEquals(v, Version.Companion.getVERSION());
        assertTrue(v.compareTo(new Version(1, 7, 0)) < 0);
        assertEquals("1.6.10", v.toString());
        // 256 does not fit in a part's byte, so the constructor rejects it.
        assertThrows(IllegalArgumentException.class, () -> new Version(1, 256, 0));
    }
}
