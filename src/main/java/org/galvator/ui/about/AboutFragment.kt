/*
 * Inflates the about layout and gives it the application's shared CoreContext, whose appVersion
 * and sdkVersion live data hold the app's version name and the core's version for the layout to
 * read.
 */
package org.galvator.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.AbstractAboutBinding
import eu.divus.videophone_mobile.R
import org.galvator.GalvatorApplication

/** The about screen (fragment_about): the app's and the SIP core's versions, texts and links. */
class AboutFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AbstractAboutBinding>(inflater, R.layout.fragment_about, container, false)
        // The view's lifecycle owner lets bound live data update the layout while the view exists.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setContext(GalvatorApplication.coreContext)
        return binding.root
    }
}
