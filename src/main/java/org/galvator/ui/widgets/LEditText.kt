package org.galvator.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The edit field of an LTextInput: it switches between a normal and an error background and text colour. */
class LEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    var normalBackground: Drawable? = null
    /**
     * The colour int 0 is fully transparent, so set this before showError is first called.
     */
    var normalTextColor = 0
    var errorBackground: Drawable? = null
    var errorTextColor: Int? = null

    /** Shows the error look, or the normal one; an unset error look keeps the normal one. */
    fun showError(error: Boolean) {
        background = if (error) errorBackground ?: normalBackground else normalBackground
        setTextColor(if (error) errorTextColor ?: normalTextColor else normalTextColor)
    }
}
