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
import app.settings.Texts
import app.ui.binding.CallItemBinding
import app.ui.binding.ListBindingBase
import eu.divus.videophone_mobile.R
import history.CallHistoryItem
import org.galvator.ui.MainActivity
import ui.calls.CallActionListener

/**
 * The call history: one item_history row per call log, newest first as the core keeps them. In edit mode a tap
 * selects a row instead of opening its media, and the selected logs can be deleted.
 */
class HistoryFragment : Fragment() {
    lateinit var model: CallActionListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the fragment, so selections and edit mode survive a configuration change.
        model = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CallActionListener::class.java)
        val binding: ListBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(model)
        val rows = Rows()
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = rows
        // a call came, was viewed or deleted: the rows and the tab bar's missed-call count follow
        model.getItems().observe(viewLifecycleOwner, Observer { rows.notifyDataSetChanged(); main?.tabModel?.refresh() })
        binding.actionButton.setOnClickListener { model.toggleSelectAll() }
        // the toolbar's right button enters and leaves edit mode, its left button deletes the selected calls
        main?.let {
            val bar = it.binding.headerLayout
            // The footer is shown for this screen. onDestroyView resets only the footer title.
            it.toolbarModel.showFooter.value = true
            bar.rightButton.setOnClickListener { model.toggleEditMode() }
            bar.leftButton.setOnClickListener { model.deleteSelected() }
            bar.leftButtonText.text = Texts.translate("delete")
            model.editMode.observe(viewLifecycleOwner, Observer { editing ->
                bar.rightButtonText.text = Texts.translate(if (editing) "cancel" else "edit")
                // The footer title follows edit mode.
                it.toolbarModel.footerTitle.value = editing
            })
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Edit mode's footer title must not stay on the screens that come after this one.
        main?.toolbarModel?.footerTitle?.value = false
        super.onDestroyView()
    }

    /**
     * Null once the fragment is detached; every use goes through ?.
     */
    private val main get() = activity as? MainActivity

    inner class Rows : RecyclerView.Adapter<Rows.Row>() {
        inner class Row(val binding: CallItemBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * The items LiveData must hold a value before the adapter is asked.
         */
        override fun getItemCount() = model.getItems().value!!.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val binding: CallItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_history, parent, false)
            binding.setLifecycleOwner(viewLifecycleOwner)
            return Row(binding)
        }

        override fun onBindViewHolder(row: Row, position: Int) {
            val logs = model.getItems().value!!
            // Each item also gets the log before it in the list, which is null for the first row.
            row.binding.setVariable(13, CallHistoryItem(logs[position], model, logs.getOrNull(position - 1)))
            row.binding.setVariable(9, model)
            row.binding.executePendingBindings()
        }
    }
}
