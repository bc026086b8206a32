package org.galvator.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CallItemBinding
import app.ui.binding.ListBindingBase
import eu.divus.videophone_mobile.R
import history.CallHistoryItem
import ui.calls.CallActionListener

/**
 * The call history: one item_history row per call log, newest first as the core keeps them. In edit mode
 * (toggleEditMode) a tap selects a row instead of opening its media; deleteSelected removes the selected logs.
 */
class HistoryFragment : Fragment() {
    lateinit var model: CallActionListener

    /** Runs whenever the logs change (a new call, a call viewed or deleted), e.g. to count the missed calls again. */
    var onLogsChanged: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        model = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CallActionListener::class.java)
        val binding: ListBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(model)
        val rows = Rows()
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = rows
        model.getItems().observe(viewLifecycleOwner, Observer { rows.notifyDataSetChanged(); onLogsChanged() })
        binding.actionButton.setOnClickListener { model.toggleSelectAll() }
        return binding.root
    }

    inner class Rows : RecyclerView.Adapter<Rows.Row>() {
        inner class Row(val binding: CallItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = model.getItems().value!!.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val binding: CallItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_history, parent, false)
            binding.lifecycleOwner = viewLifecycleOwner
            return Row(binding)
        }

        override fun onBindViewHolder(row: Row, position: Int) {
            val logs = model.getItems().value!!
            row.binding.setVariable(13, CallHistoryItem(logs[position], model, logs.getOrNull(position - 1)))
            row.binding.setVariable(9, model)
            row.binding.executePendingBindings()
        }
    }
}
