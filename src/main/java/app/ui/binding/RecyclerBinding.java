/*
 * Abstract binding for a layout that holds an included IconItemBinding header above a
 * RecyclerView; both references are final and set once by the constructor, and it declares no
 * variables or setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

public static final int BINDING_INDEX = 0;

    public final IconItemBinding header;
    public final RecyclerView recyclerView;

    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, IconItemBinding header,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
    }
}
