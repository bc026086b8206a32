/*
 * Holds a bottom sheet behaviour and an expanded flag, both fixed at construction, as a ViewHelper
 * listener.
 */
package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import viewutil.ViewHelper;

public class BottomSheetSettleListener implements ViewHelper.Listener {

    public final BottomSheetBehavior behavior;
    public final boolean expanded;

    public BottomSheetSettleListener(BottomSheetBehavior behavior, boolean expanded) {
        this.behavior = behavior;
        this.expanded = expanded;
    }
}
