package org.galvator.ui.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent

/** Inflates a widget's layout into the widget and builds that layout's binding on it, as the app's mapper does. */
internal fun <T> ViewGroup.bindLayout(layout: Int, bind: (DataBindingComponent?, View) -> T): T =
    bind(null, LayoutInflater.from(context).inflate(layout, this, false).also { addView(it) })
