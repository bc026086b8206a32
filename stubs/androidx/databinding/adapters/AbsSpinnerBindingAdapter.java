// Stand-in for the data-binding adapters library's AbsSpinnerBindingAdapter (androidx.databinding:
// databinding-adapters, not served). Not the library's code.
package androidx.databinding.adapters;

import android.widget.AbsSpinner;
import android.widget.SpinnerAdapter;

import java.util.List;

public class AbsSpinnerBindingAdapter {
    /** Shows entries in the spinner, reusing the list adapter it has; null entries remove the adapter. */
    public static <T> void setEntries(AbsSpinner view, List<T> entries) {
        if (entries == null) {
            view.setAdapter(null);
            return;
        }
        SpinnerAdapter adapter = view.getAdapter();
        if (adapter instanceof ObservableListAdapter) {
            ((ObservableListAdapter) adapter).setList(entries);
        } else {
            view.setAdapter(new ObservableListAdapter(view.getContext(), entries,
                    android.R.layout.simple_spinner_item, android.R.layout.simple_spinner_dropdown_item));
        }
    }
}
