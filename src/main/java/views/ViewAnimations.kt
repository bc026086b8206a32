@file:JvmName("ViewAnimations")

package views

import android.view.View

/** Makes the view visible and fades it in. */
fun View.show() {
    visibility = View.VISIBLE
    animate().alpha(1f)
}

/** Fades the view out, then makes it invisible; its space stays taken. */
fun View.hide() {
    // Stays visible until the fade ends, so the fade can be seen.
    animate().alpha(0f).withEndAction { visibility = View.INVISIBLE }
}
