/*
 * Two-way binds an LTextInput to a titled edit field. The input's LiveData string fills the
 * LEditText, and textAttrChanged writes each edit back into that LiveData. Bits in dirtyFlags say
 * what changed: 0x1 the live string, 0x2 a new input, 0x4 the first full pass. executeBindings
 * uses them to decide whether to re-read the string, reapply the input type, or apply the one-time
 * styling and the text watcher. setInput, or setVariable with id 17, replaces the input and
 * schedules a rebind.
 */
package app.ui.binding;

import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import eu.divus.videophone_mobile.R;

import org.galvator.ui.widgets.LEditText;
import org.galvator.ui.widgets.LTextInput;

import app.settings.PreferenceStore;
import app.settings.StyleParser;
import adapters.BindingAdapters;

public class TextInputBinding2 extends TextInputBinding {
    /**
     * Runs through the text watcher after the user edits, and copies the current text into
     * input.getLiveString(). It does nothing without an input or a live string. The write comes
     * back as a 0x1 change, and TextViewBindingAdapter.setText then leaves the view alone because
     * its text already matches.
     */
    public InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputText = TextInputBinding2.this.editText.getText().toString();
            LTextInput input = TextInputBinding2.this.input;
            if ((input != null)) {
                MutableLiveData<String> liveText = input.getLiveString();
                if ((liveText != null)) {
                    liveText.setValue(inputText);
                }
            }
        }
    };
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    public long dirtyFlags = -1L;

    public TextInputBinding2(DataBindingComponent component, View root) {
        // The four views are found by tag alone, since no id table is passed.
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private TextInputBinding2(DataBindingComponent component, View root,
                              Object[] bindings) {
        // 1 is the count of observed local fields, the single live-string slot.
        super(component, root, 1, (TextView) bindings[3], (LinearLayout) bindings[0], (LEditText) bindings[2], (TextView) bindings[1]);

        this.title.setTag(null);
        this.container.setTag(null);
        this.editText.setTag(null);
        this.hint.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LTextInput input = this.input;
        // Any dirty bit means the live string must be re-read and observed again.
        long inputFlags = 0x7L & dirtyFlags;
        int viewTextEditInputType = 0;
        String liveStringValue;

        if (inputFlags != 0L) {
            // The input type is re-read only for a new input or the full pass; a null input or a
            // null type unboxes to 0.
            viewTextEditInputType = (dirtyFlags & 0x6L) != 0L ? ViewDataBinding.safeUnbox(input != null ? input.getInputType() : null) : 0;
            LiveData<String> inputLiveString;
            if (input != null) {
                // input.getLiveString()
                inputLiveString = input.getLiveString();
            } else {
                inputLiveString = null;
            }
            // Moves the slot-0 observer to the current input's LiveData, so its changes reach
            // onChangeInputLiveString.
            updateLiveDataRegistration(0, inputLiveString);
            liveStringValue = inputLiveString != null ? inputLiveString.getValue() : null;
        } else {
            liveStringValue = null;
        }
        // Full pass only: styling and the watcher are applied once per invalidateAll.
        if ((0x4L & dirtyFlags) != 0L) {
            BindingAdapters.setTextStyle(this.title, "text_input_error");
            LEditText editText = this.editText;
            StyleParser styleParser = StyleParser.INSTANCE;
            styleParser.applyTextStyle("text_input_text", editText, true);
            // Captures the background and text color that applyTextStyle has just set, so these
            // two calls must come after it.
            editText.setNormalBackground(editText.getBackground());
            editText.setNormalTextColor(editText.getCurrentTextColor());
            // Config section read for the optional error and hint colors; an absent key leaves
            // that color unset on the widget.
            String styleSection = "textedit-style." + "text_input_text";
            String errorBackground = PreferenceStore.config.getString(styleSection, "error-background-color", null);
            if (errorBackground != null) {
                // The corner radius falls back to 0.0 when user_input_corner_radius is missing.
                editText.setErrorBackground(styleParser.roundedDrawable(styleParser.parseColor(errorBackground),
                        PreferenceStore.config.getFloat("arbitrary-values", "user_input_corner_radius", 0.0F)));
            }
            String errorTextColor = PreferenceStore.config.getString(styleSection, "error-text-color", null);
            if (errorTextColor != null) {
                editText.setErrorTextColor(styleParser.parseColor(errorTextColor));
            }
            String hintTextColor = PreferenceStore.config.getString(styleSection, "hint-text-color", null);
            if (hintTextColor != null) {
                editText.setHintTextColor(styleParser.parseColor(hintTextColor));
            }
            // two-way binding: swap the previous text watcher for the current one
            LEditText watchedText = this.editText;
            InverseBindingListener listener = this.textAttrChanged;
            TextViewBindingAdapter.setTextWatcher(watchedText, null, null, null, listener);
            BindingAdapters.setTextStyle(this.hint, "form_input_title");
        }

        // setInputType needs API level 3.
        if ((dirtyFlags & 0x6L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.editText.setInputType(viewTextEditInputType);
        }

        if (inputFlags != 0L) {
            // Any dirty bit rewrites the text from the live value, which is null when there is no
            // input.
            TextViewBindingAdapter.setText(this.editText, liveStringValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only the full-pass bit, which all three masks in executeBindings include.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInputLiveString((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole value changed; only then is 0x1 marked and true returned.
     */
    private boolean onChangeInputLiveString(MutableLiveData<String> InputLiveString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only id 17 is handled; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setInput((LTextInput) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x2 so that the next pass re-reads the input type and the live string.
     */
    @Override
    public void setInput(LTextInput input) {
        this.input = input;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): input.liveString
        flag 1 (0x2L): input
        flag 2 (0x4L): null
    flag mapping end*/
}
