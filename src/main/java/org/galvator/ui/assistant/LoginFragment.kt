/*
 * Shows the login form bound to a LoginViewModel, and passes the fragment itself to the layout as
 * its AccountFormListener.
 */
package org.galvator.ui.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.LoginFormBinding
import eu.divus.videophone_mobile.R
import login.LoginViewModel
import validators.AccountViewModelHolder

/** The form to log in to an account: username and password, each validated. */
class LoginFragment : Fragment(), AccountViewModelHolder.AccountFormListener {
    /**
     * Created with the fragment rather than with its view, so values typed into the form survive a
     * recreated view while this fragment instance lives.
     */
    val viewModel = LoginViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: LoginFormBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_assistant_login_galvator, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        binding.setListener(this)
        return binding.root
    }
}
