/*
 * Shows the account-creation form bound to its AccountViewModel, and passes the fragment itself to
 * the layout as its AccountFormListener.
 */
package org.galvator.ui.assistant

import account.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.FormBindingBase
import eu.divus.videophone_mobile.R
import validators.AccountViewModelHolder

/** The form to create an account: username, e-mail, password and its confirmation, each validated. */
class CreateAccountFragment : Fragment(), AccountViewModelHolder.AccountFormListener {
    /**
     * Created with the fragment rather than with its view, so values typed into the form survive a
     * recreated view for as long as this fragment instance lives.
     */
    val viewModel = AccountViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FormBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_assistant_create_galvator, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        binding.setState(this)
        return binding.root
    }
}
