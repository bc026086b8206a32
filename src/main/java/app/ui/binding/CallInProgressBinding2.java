package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import eu.divus.videophone_mobile.R;

/**
 * The sw533dp variant of activity_call_in_progress: the same bound views and includes as the
 * phone variant, arranged side by side, with the controls in a secondaryActions row.
 */
public class CallInProgressBinding2 extends CallInProgressBinding {
  public CallInProgressBinding2(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Found by id because only this layout has the row. findViewById gives null if it is missing.
    this.secondaryActions = root.findViewById(R.id.secondary_actions);
  }
}
