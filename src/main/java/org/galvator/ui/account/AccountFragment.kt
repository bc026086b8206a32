/*
 * Inflates the account layout over a new AccountViewModel for each view. The bottom button
 * refreshes the registrations and the right button disconnects.
 */
package org.galvator.ui.account

import account.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.KeypadBinding
import eu.divus.videophone_mobile.R

/** The account screen (fragment_account): the account and push gateway, refreshing and disconnecting them. */
class AccountFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<KeypadBinding>(inflater, R.layout.fragment_account, container, false)
        val viewModel = AccountViewModel()
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        // After each action the same view model is bound again, so the layout re-reads all of its
        // bound values at once instead of waiting for a single observed change.
        binding.buttonBottom.setOnClickListener {
            viewModel.refreshRegisters()
            binding.setViewModel(viewModel)
        }
        binding.buttonRight.setOnClickListener {
            viewModel.disconnect()
            binding.setViewModel(viewModel)
        }
        return binding.root
    }
}
