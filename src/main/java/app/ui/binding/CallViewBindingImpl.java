/*
 * Binds a call view model to three included call buttons, one per call action, and shows a button
 * only when the action list is long enough to reach it. Setters and onFieldChange set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, reads the action
 * list, and pushes icon, text and visibility into the three child bindings before running them.
 * Clicks come back through onClick, which picks the action at the button's index and passes it to
 * the view model's performAction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import eu.divus.videophone_mobile.R;

import java.util.ArrayList;

import org.galvator.entities.Action;
import org.galvator.ui.call.CallViewModel;

import callback.BindingClickListener;

public class CallViewBindingImpl extends CallViewBinding implements BindingClickListener.ClickHandler {

    /**
     * Index 0 is the root LinearLayout; indices 1, 2 and 3 are three includes of
     * widget_call_button, which become widget, mboundView2 and mboundView3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    static {
        sIncludes.setIncludes(
              0
            , new String[] {"widget_call_button", "widget_call_button", "widget_call_button"}
            , new int[] {1, 2, 3}
            , new int[] {R.layout.widget_call_button,
                R.layout.widget_call_button,
                R.layout.widget_call_button});
    }

    /**
     * Bits: 0x1 is local field 0, 0x2 is the call and 0x4 is a full refresh. Bits 0x8 to 0x100000
     * are set only on executeBindings' local copy, to choose which action getters run. The initial
     * -1 is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    /**
     * mClickCallback6 (id 1) serves widget and actions[0], mClickCallback4 (id 2) serves
     * mboundView2 and actions[1], and mClickCallback5 (id 3) serves mboundView3 and actions[2].
     */
    public final View.OnClickListener mClickCallback4;
    public final CallButtonBinding mboundView2;
    public final CallButtonBinding mboundView3;
    public final View.OnClickListener mClickCallback5;
    public final View.OnClickListener mClickCallback6;

    public CallViewBindingImpl(DataBindingComponent component, View view) {
        // Four bindings are mapped: the root and the three included button bindings.
        this(component, view, mapBindings(component, view, 4, sIncludes, null));
    }

    private CallViewBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Binding 1 becomes the base class's widget field; one local field is reserved, matching
        // the single id onFieldChange accepts.
        super(component, view, 1
                , (CallButtonBinding) bindings[1]
        );
        // Each included binding is registered as contained, so a rebind it requests goes through
        // this parent.
        setContainedBinding(this.widget);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (CallButtonBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (CallButtonBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        view.setTag(R.id.dataBinding, this);
        mClickCallback4 = new BindingClickListener(this, 2);
        mClickCallback5 = new BindingClickListener(this, 3);
        mClickCallback6 = new BindingClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings applies the static button setup as
        // well as the call data.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int id, Object object) {
        boolean variableSet = true;
        if (3 == id) {
            setCall((CallViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCall(CallViewModel call) {
        this.mCall = call;
        synchronized(this) {
            // 0x2 is inside the 0x6 mask, so a new call re-reads the action list and refreshes all
            // three buttons.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding or any of the three included buttons still
            // has unapplied bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.widget.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The bits are assigned rather than OR-ed because 0x4 falls in both the 0x6 mask and
            // the static setup mask, so the next pass rebinds everything; each child is
            // invalidated too.
            this.mDirtyFlags = 0x4L;
        }
        this.widget.invalidateAll();
        this.mboundView2.invalidateAll();
        this.mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 with fieldId 0 sets 0x1 and reports a change.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.widget.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Each case re-reads mCall at click time and does nothing when the call or its action
            // list is null; otherwise it passes the action at the button's index to performAction.
            case 1: {
                CallViewModel viewModelCall = this.mCall;
                if (viewModelCall != null) {
                    ArrayList<Action> viewModelCallActions = viewModelCall.actions;
                    if (viewModelCallActions != null) {
                        viewModelCall.performAction(viewModelCallActions.get(0));
                    }
                }
                break;
            }
            case 2: {
                CallViewModel viewModelCall1 = this.mCall;
                if (viewModelCall1 != null) {
                    ArrayList<Action> viewModelCallActions1 = viewModelCall1.actions;
                    if (viewModelCallActions1 != null) {
                        viewModelCall1.performAction(viewModelCallActions1.get(1));
                    }
                }
                break;
            }
            case 3: {
                CallViewModel viewModelCall2 = this.mCall;
                if (viewModelCall2 != null) {
                    ArrayList<Action> viewModelCallActions2 = viewModelCall2.actions;
                    if (viewModelCallActions2 != null) {
                        viewModelCall2.performAction(viewModelCallActions2.get(2));
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change arriving during this
            // pass sets new bits and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CallViewModel call = this.mCall;
        // 0x6 means the call changed or a full refresh is due; only then are sizes, visibilities,
        // icons and texts recomputed.
        long callFlags = dirtyFlags & 0x6L;
        ArrayList<Action> callActions;
        boolean callActionsSizeInt1;
        boolean callActionsSizeInt0;
        boolean callActionsSizeInt2;
        int mboundView3Visibility;
        int mboundView2Visibility;
        int widgetVisibility;
        if (callFlags != 0L) {
            if (call != null) {
                callActions = call.actions;
            } else {
                callActions = null;
            }
            int callActionsSize;
            if (callActions != null) {
                callActionsSize = callActions.size();
            } else {
                // A null call or a null action list counts as zero actions, so every button ends
                // up INVISIBLE with a null icon and text.
                callActionsSize = 0;
            }
            callActionsSizeInt1 = callActionsSize > 1;
            callActionsSizeInt0 = callActionsSize > 0;
            callActionsSizeInt2 = callActionsSize > 2;
            if (callFlags != 0L) {
                // With more than one action, 0x40 and 0x40000 are set, so mask 0x40040 below calls
                // get(1). Otherwise only 0x20, 0x200 and 0x20000 are set, and get(1) is never
                // called on a list too short for it. The first action uses 0x10 and 0x10000 the
                // same way, and the third uses 0x4000 and 0x100000.
                if (callActionsSizeInt1) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x400L | 0x40000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x200L | 0x20000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (callActionsSizeInt0) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x1000L | 0x10000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x800L | 0x8000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (callActionsSizeInt2) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x4000L | 0x100000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x2000L | 0x80000L;
                }
            }
            // Example: with two actions, the size is above 0 and above 1 but not above 2. So
            // widget and mboundView2 are VISIBLE, and mboundView3 stays INVISIBLE, keeping its
            // space in the layout.
            mboundView3Visibility = View.INVISIBLE;
            mboundView2Visibility = callActionsSizeInt1 ? View.VISIBLE : View.INVISIBLE;
            widgetVisibility = callActionsSizeInt0 ? View.VISIBLE : View.INVISIBLE;
            if (callActionsSizeInt2) {
                mboundView3Visibility = View.VISIBLE;
            }
        } else {
            callActions = null;
            // These values are never applied, because the 0x6 block that sets visibility is
            // skipped in this case.
            mboundView3Visibility = 0;
            callActionsSizeInt2 = false;
            callActionsSizeInt1 = false;
            callActionsSizeInt0 = false;
            mboundView2Visibility = 0;
            widgetVisibility = 0;
        }
        String secondActionText;
        String secondActionIcon;
        // For the second action, 0x40 selects the icon and 0x40000 the description. For the first,
        // 0x10 selects the description and 0x10000 the icon. For the third, 0x100000 selects the
        // description and 0x4000 the icon.
        if ((dirtyFlags & 0x40040L) != 0L) {
            Action secondAction;
            if (callActions != null) {
                secondAction = callActions.get(1);
            } else {
                secondAction = null;
            }
            secondActionIcon = (dirtyFlags & 0x40L) != 0L && secondAction != null ? secondAction.getIconName() : null;
            secondActionText = (dirtyFlags & 0x40000L) != 0L && secondAction != null ? secondAction.getDescription() : null;
        } else {
            secondActionText = null;
            secondActionIcon = null;
        }
        String firstActionText;
        String firstActionIcon;
        if ((dirtyFlags & 0x10010L) != 0L) {
            Action firstAction;
            if (callActions != null) {
                firstAction = callActions.get(0);
            } else {
                firstAction = null;
            }
            firstActionText = (dirtyFlags & 0x10L) != 0L && firstAction != null ? firstAction.getDescription() : null;
            firstActionIcon = (dirtyFlags & 0x10000L) != 0L && firstAction != null ? firstAction.getIconName() : null;
        } else {
            firstActionIcon = null;
            firstActionText = null;
        }
        String thirdActionText;
        String thirdActionIcon;
        if ((dirtyFlags & 0x104000L) != 0L) {
            Action thirdAction;
            if (callActions != null) {
                thirdAction = callActions.get(2);
            } else {
                thirdAction = null;
            }
            thirdActionText = (dirtyFlags & 0x100000L) != 0L && thirdAction != null ? thirdAction.getDescription() : null;
            thirdActionIcon = (dirtyFlags & 0x4000L) != 0L && thirdAction != null ? thirdAction.getIconName() : null;
        } else {
            thirdActionIcon = null;
            thirdActionText = null;
        }
        long actionFlags = dirtyFlags & 0x6L;
        String mboundView3Text;
        if (actionFlags != 0L) {
            // Text and icon are nulled for any button whose index is beyond the list, so a hidden
            // button keeps no label from an earlier pass.
            if (!callActionsSizeInt0) {
                firstActionText = null;
            }
            if (!callActionsSizeInt1) {
                secondActionIcon = null;
            }
            if (!callActionsSizeInt2) {
                thirdActionIcon = null;
            }
            if (!callActionsSizeInt0) {
                firstActionIcon = null;
            }
            if (!callActionsSizeInt1) {
                secondActionText = null;
            }
            mboundView3Text = callActionsSizeInt2 ? thirdActionText : null;
        } else {
            secondActionIcon = null;
            firstActionIcon = null;
            firstActionText = null;
            thirdActionIcon = null;
            mboundView3Text = null;
            secondActionText = null;
        }
        if (actionFlags != 0L) {
            this.widget.getRoot().setVisibility(widgetVisibility);
            this.widget.setIconPath(firstActionIcon);
            this.widget.setActiveTextKey(firstActionText);
            this.mboundView2.getRoot().setVisibility(mboundView2Visibility);
            this.mboundView2.setIconPath(secondActionIcon);
            this.mboundView2.setActiveTextKey(secondActionText);
            this.mboundView3.getRoot().setVisibility(mboundView3Visibility);
            this.mboundView3.setIconPath(thirdActionIcon);
            this.mboundView3.setActiveTextKey(mboundView3Text);
        }
        // On a full refresh every button gets the title key incall_call_button, its own click
        // listener, enabled true and the color key color_c.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.widget.setTitleKey("incall_call_button");
            this.widget.setClickListener(mClickCallback6);
            this.widget.setEnabled(true);
            this.widget.setColorKey("color_c");
            this.mboundView2.setTitleKey("incall_call_button");
            this.mboundView2.setClickListener(mClickCallback4);
            this.mboundView2.setEnabled(true);
            this.mboundView2.setColorKey("color_c");
            this.mboundView3.setTitleKey("incall_call_button");
            this.mboundView3.setClickListener(mClickCallback5);
            this.mboundView3.setEnabled(true);
            this.mboundView3.setColorKey("color_c");
        }
        // The children run after this binding has set their variables, so their views show this
        // pass's values.
        executeBindingsOn(this.widget);
        executeBindingsOn(this.mboundView2);
        executeBindingsOn(this.mboundView3);
    }

}
