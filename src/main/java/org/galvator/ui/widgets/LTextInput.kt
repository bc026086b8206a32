package org.galvator.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.settings.Texts
import app.ui.binding.TextInputBinding
import app.ui.binding.TextInputBinding2
import eu.divus.videophone_mobile.R
import validators.InputValidator

/**
 * A form field (widget_text_input): a title, the edit field and an error line. Its text is kept in
 * [liveString] (two-way); at each change it runs [validator], writes the result to [liveValidity]
 * and shows the validator's error text in the error style.
 */
class LTextInput(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: TextInputBinding = bindLayout(R.layout.widget_text_input, ::TextInputBinding2)

    var liveString: MutableLiveData<String>? = null
        set(value) { field = value; binding.setInput(this) }

    /** The edit field's InputType; null leaves it 0. */
    var inputType: Int? = null
        set(value) { field = value; binding.setInput(this) }

    var liveValidity: MutableLiveData<Boolean>? = null
    var validator: InputValidator? = null

    val text: String get() = binding.editText.text.toString()

    init {
        (context as? LifecycleOwner)?.let { binding.setLifecycleOwner(it) }
        binding.setInput(this)
        binding.editText.addTextChangedListener(object : TextWatcher {
            // This is the transformation in force at the last text change.
            private var transformation = binding.editText.transformationMethod
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // a new input type's transformation (a password's) sets the same text again: that is no edit
            override fun afterTextChanged(s: Editable?) {
                if (binding.editText.transformationMethod === transformation) validate(s.toString())
                // Updated after the check, so the next real edit is validated again.
                transformation = binding.editText.transformationMethod
            }
        })
    }

    private fun validate(text: String) {
        // With no validator, failed stays null and the text counts as valid.
        val failed = validator?.takeUnless { it.validate(text) }
        // Written at every text change; with no liveValidity, nothing is written.
        liveValidity?.value = failed == null
        // in the binding's names, title is the error line (hint is the input's title)
        binding.title.text = failed?.let { Texts.translate(it.errorTextKey) }
        binding.title.visibility = if (failed == null) GONE else VISIBLE
        binding.editText.showError(failed != null)
    }
}
