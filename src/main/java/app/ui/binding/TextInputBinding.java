/*
 * Abstract data-binding base that keeps a title, a container layout, an editable field and a hint
 * view, all handed over by a subclass constructor, plus an LTextInput variable that subclasses
 * receive through setInput.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.galvator.ui.widgets.LEditText;
import org.galvator.ui.widgets.LTextInput;

public abstract class TextInputBinding extends ViewDataBinding {
    public LTextInput input;
    public final LEditText editText;
    public final LinearLayout container;
    public final TextView hint;
    public final TextView title;

    public abstract void setInput(LTextInput lTextInput);

    public TextInputBinding(Object bindingComponent, View root, int localFieldCount, TextView textTitle, LinearLayout inputLayout, LEditText editText, TextView hintText) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.title = textTitle;
        this.container = inputLayout;
        this.editText = editText;
        this.hint = hintText;
    }
}
