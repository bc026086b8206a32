// Stand-in for the data-binding adapters library's ObservableListAdapter (androidx.databinding:
// databinding-adapters, not served): the list adapter AbsSpinnerBindingAdapter.setEntries puts in a spinner.
// Not the library's code.
package androidx.databinding.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Unlike the library adapter, which observes an ObservableList and refreshes on its changes, this
 * stub refreshes only when setList is called.
 */
class ObservableListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int resource;
    private final int dropDownResource;
    private List<?> list;

    ObservableListAdapter(Context context, List<?> list, int resource, int dropDownResource) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.resource = resource;
        this.dropDownResource = dropDownResource;
    }

    void setList(List<?> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textView(resource, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return textView(dropDownResource, position, convertView, parent);
    }

    private View textView(int layout, int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
        Object item = list.get(position);
        view.setText(item instanceof CharSequence ? (CharSequence) item : String.valueOf(item));
        return view;
    }
}
