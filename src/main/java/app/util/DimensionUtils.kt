/*
 * Collects small helpers for Material shapes and attributes, dip-to-pixel conversion, colour
 * checks and blending, coroutine continuations and results, config lookups and weekday mapping.
 * They are independent top-level functions. The only shared state is a per-thread buffer used by
 * isLightColor, and the pixel conversions read screen density from the application instance.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import com.google.android.material.resources.MaterialAttributes
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import org.galvator.GalvatorApplication
import org.linphone.core.Config

/**
 * Only CUT selects CutCornerTreatment; ROUNDED and every other value fall back to RoundedCornerTreatment.
 */
fun createCornerTreatment(cornerFamily: Int): CornerTreatment = when (cornerFamily) {
    CornerFamily.ROUNDED -> RoundedCornerTreatment()
    CornerFamily.CUT -> CutCornerTreatment()
    else -> RoundedCornerTreatment()
}

/**
 * Creates a coroutine from the receiver lambda without starting it or applying any dispatcher;
 * completion receives its final result.
 */
fun <T> (suspend T.() -> Any?).createCoroutine(receiver: T, completion: Continuation<Any?>): Continuation<Unit> =
        createCoroutineUnintercepted(receiver, completion)


/**
 * Wraps this exception as a failed Result, typed as Any so it can stand as a raw continuation
 * result.
 */
fun Throwable.toFailure(): Any = Result.failure<Any?>(this)

/**
 * Falls back to defaultValue when the theme does not resolve the attribute.
 */
fun getAttributeData(context: Context, attributeId: Int, defaultValue: Int): Int {
    val value: TypedValue? = MaterialAttributes.resolve(context, attributeId)
    if (value != null) {
        return value.data
    }
    return defaultValue
}

/**
 * Unlike getAttributeData, this fails instead of falling back when the attribute is not resolved,
 * and puts the view's class name into the error.
 */
fun requireAttributeData(view: View, attributeId: Int): Int =
        MaterialAttributes.resolveOrThrow(view.context, attributeId, view.javaClass.canonicalName)

// Boxed class for primitive types, the class itself otherwise
fun <T : Any> KClass<T>.objectType(): Class<T> = javaObjectType

inline fun Result<*>.throwOnFailure() {
    val exception = exceptionOrNull()
    if (exception != null) throw exception
}

/**
 * A failed result becomes a CompletedExceptionally holding the exception. A success with no
 * onSuccess returns the bare value.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> Result<T>.runCatchingResult(onSuccess: ((value: T) -> R)?): Any? {
    // With a callback, the value is paired with it in a CompletedWithCancellation.
    return when (val t = exceptionOrNull()) {
        null -> when (onSuccess == null) {
            true -> getOrNull()
            false -> CompletedWithCancellation(getOrNull(), onSuccess as (Throwable) -> Unit)
        }
        else -> CompletedExceptionally(t)
    }
}

/**
 * Scales by screen density, so 4f at density 2.75 gives 11f.
 */
val Float.dipToPxFloat: Float
    get() = this * GalvatorApplication.instance.resources.displayMetrics.density

/**
 * The product is truncated, not rounded: 3 at density 2.75 is 8.25, which gives 8.
 */
val Int.dipToPx: Int
    get() = (this * GalvatorApplication.instance.resources.displayMetrics.density).toInt()

/**
 * Checks only direct children and returns the first TextView whose text equals text, or null if
 * none does.
 */
fun Toolbar.findTextViewByText(text: CharSequence?): TextView? {
    for (idx in 0 until this.childCount) {
        val child = this.getChildAt(idx)
        if (child != null && child is TextView) {
            if (TextUtils.equals(child.text, text)) return child
        }
    }
    return null
}

fun <T> Continuation<T>.interceptedContinuation(): Continuation<T> = intercepted()

// One buffer per thread for isLightColor
private val xyzBuffer = ThreadLocal<DoubleArray>()

// A color counts as light when the Y component of its CIE XYZ form is above 50
fun isLightColor(color: Int): Boolean {
    // A zero colour returns false at once.
    if (color != 0) {
        var xyz = xyzBuffer.get()
        if (xyz == null) {
            xyz = DoubleArray(3)
            xyzBuffer.set(xyz)
        }
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        if (xyz.size != 3) {
            throw IllegalArgumentException("outXyz must have a length of 3.")
        }
        // Each channel is linearised from sRGB before the weighted sum. White gives Y = 100 and
        // counts as light, while grey 128 gives about 21.6 and does not.
        val sr = red / 255.0
        val r = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
        val sg = green / 255.0
        val g = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
        val sb = blue / 255.0
        val b = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
        xyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0
        xyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0
        xyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0
        return xyz[1] / 100.0 > 0.5
    }
    return false
}

/**
 * The overlay's own alpha is scaled before compositing, so alpha 255 with overlayAlpha 0.5 becomes
 * round(127.5) = 128.
 */
fun layerColor(backgroundColor: Int, overlayColor: Int, overlayAlpha: Float): Int =
        ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)), backgroundColor)

// Remainder that is never negative for a positive divisor
fun floorModulo(value: Int, divisor: Int): Int {
    // Kotlin's % keeps the sign of value, so -3 % 5 is -3, which is shifted up to 2.
    val mod = value % divisor
    return if (mod < 0) mod + divisor else mod
}

/**
 * A null from getString also yields default.
 */
fun Config.getStringOr(section: String, key: String, default: String): String = getString(section, key, default)
        ?: default


/**
 * Maps 0..6, with Sunday first, to Calendar's constants 1..7; any other number gives 0.
 */
val Int.calendarWeekDay
    get() = when (this) {
        0 -> Calendar.SUNDAY
        1 -> Calendar.MONDAY
        2 -> Calendar.TUESDAY
        3 -> Calendar.WEDNESDAY
        4 -> Calendar.THURSDAY
        5 -> Calendar.FRIDAY
        6 -> Calendar.SATURDAY
        else -> 0
    }

/**
 * Does nothing unless the background is a MaterialShapeDrawable.
 */
fun View.setElevationFactor(factor: Float) {
    val background = background
    if (background is MaterialShapeDrawable) {
        // The shadow is updated only when the factor actually changes.
        if (background.elevation != factor) {
            background.elevation = factor
        }
    }
}

/**
 * An exceptional completion state becomes a failed Result holding its cause; every other state is
 * returned as is.
 */
fun unwrap(state: Any?, continuation: Continuation<*>): Any? {
    return when (state) {
        is CompletedExceptionally -> state.cause.toFailure()
        else -> state
    }
}

/**
 * When elevation overlay is on, sums the elevation of each ancestor up to the first parent that is
 * not a View, and stores the sum on the drawable only if it differs.
 */
fun View.updateParentOffset(drawable: MaterialShapeDrawable) {
    if (drawable.isElevationOverlayEnabled) {
        var offset = 0f
        var p: ViewParent? = this.parent
        while (p is View) {
            offset += ViewCompat.getElevation(p)
            p = (p as View).parent
        }

        if (drawable.parentAbsoluteElevation != offset) {
            drawable.parentAbsoluteElevation = offset
        }
    }
}
