package app.settings

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import java.io.IOException
import org.galvator.GalvatorApplication

/**
 * Reads the look from PreferenceStore.config: [colors] (a colour is a key there or a literal "#RRGGBB"),
 * [arbitrary-values] (radii in dp), [text-style.KEY] and [textedit-style.KEY] (font, size in sp, color,
 * and for inputs background-color), [gradient.KEY] (start-color, end-color, orientation).
 */
object StyleParser {
    private val config get() = PreferenceStore.config
    /**
     * Fonts are cached by asset path, so each is loaded from assets only once.
     */
    private val fonts = HashMap<String, Typeface>()

    /**
     * A key in [colors] resolves to its value; anything else is parsed as a literal.
     * Color.parseColor throws IllegalArgumentException for a key that is neither.
     */
    fun parseColor(color: String): Int = Color.parseColor(config.getString("colors", color, null) ?: color)

    /** The colour in the given state, half transparent in every other state. */
    fun colorStateList(colorKey: String, stateAttr: Int): ColorStateList {
        val color = parseColor(colorKey)
        // Keeps the RGB and sets alpha to 0x80. For example, 0xFF2196F3 becomes 0x802196F3 in the
        // other states.
        return ColorStateList(arrayOf(intArrayOf(stateAttr), intArrayOf()), intArrayOf(color, color and 0x00FFFFFF or 0x80000000.toInt()))
    }

    /** A value of [arbitrary-values] in px, 0 when missing. */
    fun radius(radiusKey: String): Float = dp(config.getFloat("arbitrary-values", radiusKey, 0f))

    fun dp(value: Float): Float = value * GalvatorApplication.instance.resources.displayMetrics.density

    /** A rectangle filled with color whose corners have the radius (px). */
    fun roundedDrawable(color: Int, radius: Float): Drawable =
        GradientDrawable().apply { setColor(color); cornerRadius = radius }

    fun roundRectDrawable(colorKey: String, radiusKey: String): Drawable = roundedDrawable(parseColor(colorKey), radius(radiusKey))

    fun gradient(gradientKey: String): Drawable {
        val section = "gradient.$gradientKey"
        // Must name a GradientDrawable.Orientation constant, or valueOf throws. TOP_BOTTOM when
        // absent.
        val orientation = config.getString(section, "orientation", null) ?: "TOP_BOTTOM"
        return GradientDrawable(GradientDrawable.Orientation.valueOf(orientation),
            intArrayOf(parseColor(config.getString(section, "start-color", null)!!), parseColor(config.getString(section, "end-color", null)!!)))
    }

    /** Applies a text style; an input style (editable) also gives the view its rounded background. */
    fun applyTextStyle(styleKey: String, view: TextView, editable: Boolean) {
        val section = (if (editable) "textedit-style." else "text-style.") + styleKey
        config.getString(section, "font", null)?.let { font ->
            view.typeface = fonts.getOrPut(font) { Typeface.createFromAsset(view.context.assets, font) }
        }
        // Parsed as a float in sp, so "14" gives 14 sp. A non-number throws NumberFormatException.
        config.getString(section, "size", null)?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
        config.getString(section, "color", null)?.let { view.setTextColor(parseColor(it)) }
        if (editable) {
            config.getString(section, "background-color", null)?.let {
                view.background = roundedDrawable(parseColor(it), radius("user_input_corner_radius"))
            }
        }
    }

    /** Shows the image at path (an asset "icons/…" without its .png, or a file) as the view's image or background. */
    fun applyIcon(path: String?, view: ImageView, asBackground: Boolean) {
        val drawable = path?.let { image(view.context, it) }
        // A null drawable clears the image or background.
        if (asBackground) view.background = drawable else view.setImageDrawable(drawable)
    }

    /** The image at path, null when there is none. */
    fun image(context: Context, path: String): Drawable? = try {
        // An absolute path is a file. Anything else is an asset with ".png" added, so
        // "icons/phone" reads "icons/phone.png".
        val bitmap = if (File(path).isAbsolute) BitmapFactory.decodeFile(path)
            else context.assets.open("$path.png").use { BitmapFactory.decodeStream(it) }
        bitmap?.let { BitmapDrawable(context.resources, it) }
    } catch (e: IOException) {
        null
    }
}
