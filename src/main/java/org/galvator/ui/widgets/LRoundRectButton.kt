package org.galvator.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import app.ui.binding.AbstractRoundRectButtonBinding
import app.ui.binding.RoundRectButtonBinding
import app.ui.binding.RoundRectButtonBinding2
import eu.divus.videophone_mobile.R

/** A rounded button (widget_round_rect_button); BindingAdapters set its label and look. Clicks go to its own listener. */
open class LRoundRectButton protected constructor(
    context: Context, attrs: AttributeSet?, layout: Int, bind: (DataBindingComponent?, View) -> AbstractRoundRectButtonBinding
) : FrameLayout(context, attrs) {
    /**
     * Layout inflation uses this two-argument constructor. Subclasses pass their own layout and
     * binding.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.layout.widget_round_rect_button, ::RoundRectButtonBinding)

    /**
     * Runs after FrameLayout's constructor, so the layout is inflated into an initialised view.
     */
    val binding = bindLayout(layout, bind)
}

/** The rounded button with an icon before its label (widget_round_rect_button_with_icon). */
class LRoundRectButtonWithIcon(context: Context, attrs: AttributeSet?) :
    LRoundRectButton(context, attrs, R.layout.widget_round_rect_button_with_icon, ::RoundRectButtonBinding2)
