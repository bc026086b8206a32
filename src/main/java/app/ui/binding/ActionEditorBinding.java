/*
 * Binds one action row of a device editor: a spinner for the action type, a text input for the
 * action code and a trash icon that removes the row. A form listener and a TextInputWatcher
 * handler arrive through setVariable. Four LiveData values reached through the handler (type
 * index, display index, code text and code validity) are observed in registration slots 0 to 3.
 * Each change sets a bit in mDirtyFlags and requests a rebind; executeBindings then takes and
 * clears the bits and updates only the views whose inputs changed. Clicking the trash icon removes
 * the handler from the shared DeviceEditViewModel and signals actionsChanged.
 */
package app.ui.binding;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.settings.StyleParser;
import app.model.DeviceTypeItem;
import spinner.SpinnerListener;
import adapters.BindingAdapters;
import callback.BindingClickListener;
import kotlin.jvm.internal.Intrinsics;
import app.ui.model.DeviceEditViewModel;
import input.TextInputWatcher;
import validators.AccountViewModelHolder;
import validators.NameValidator;

import java.util.ArrayList;

import kotlin.Pair;

import org.galvator.ui.widgets.LSpinner;
import org.galvator.ui.widgets.LTextInput;

/**
 * Also serves as the click handler for its own BindingClickListener, which calls back onClick with
 * source id 1.
 */
public class ActionEditorBinding extends SpinnerFieldBinding
        implements BindingClickListener.ClickHandler {

    /**
     * Bits of pending work: 0x1 type index, 0x2 display index, 0x4 code text, 0x8 code validity,
     * 0x10 listener, 0x20 handler and 0x40 full rebind. It is read and written under
     * synchronized(this), and it starts with all bits set until the constructor's invalidateAll
     * replaces it with 0x40.
     */
    public long mDirtyFlags = -1L;
    // listeners
    public final View.OnClickListener removeClickListener;

    public ActionEditorBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's four bound views into an array indexed 0 to 3, which
        // the private constructor casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActionEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData registration slots used by updateLiveDataRegistration.
        // The array slots are 0 root layout, 1 spinner, 2 input field and 3 trash icon.
        super(bindingComponent, root, 4
                , (LTextInput) bindings[2]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[3]
                , (LSpinner) bindings[1]
        );
        // These views have already been stored in fields, so the tags mapBindings used to find
        // them are cleared.
        this.inputField.setTag(null);
        this.mboundView0.setTag(null);
        this.foregroundTrash.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        // listeners
        removeClickListener = new BindingClickListener(this, 1);
        // Marks a full rebind, so the first executeBindings applies the static setup in the 0x40
        // block as well as every variable-driven value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is set, yet every mask tested in executeBindings includes 0x40, so this
            // forces every view to be refreshed.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 32 is the form listener and id 1 is the handler. Any other id returns false, so the
        // caller learns this layout has no such variable.
        if (32 == variableId) {
            this.mListenerAction = (AccountViewModelHolder.AccountFormListener) variable;
            synchronized (this) {
                // Bit 0x10 only feeds the validator step, which uses mask 0x50.
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(32);
            requestRebind();
        } else if (1 == variableId) {
            this.mHandlerAction = (TextInputWatcher) variable;
            synchronized (this) {
                // Bit 0x20 is part of every handler-derived mask (0x61, 0x62, 0x6d and 0x60). A
                // new handler therefore refreshes all spinner and input bindings and re-registers
                // all four LiveData observers.
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so these cases must match those calls. Unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeHandlerActionActionTypeIndex((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeHandlerActionDisplayIndex((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeHandlerActionActionCodeText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeHandlerActionActionCodeValid((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHandlerActionActionTypeIndex(androidx.lifecycle.MutableLiveData HandlerActionActionTypeIndex, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Returning true tells the base class
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHandlerActionDisplayIndex(androidx.lifecycle.MutableLiveData HandlerActionDisplayIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHandlerActionActionCodeText(androidx.lifecycle.MutableLiveData HandlerActionActionCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHandlerActionActionCodeValid(androidx.lifecycle.MutableLiveData HandlerActionActionCodeValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. Changes that arrive while the views
            // are updated then set new bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AccountViewModelHolder.AccountFormListener listenerAction = mListenerAction;
        TextInputWatcher handlerAction = mHandlerAction;
        // The validator is taken from the static AccountViewModelHolder.validator. This happens
        // only when the listener or full-rebind bit is dirty and a listener is set; otherwise the
        // local stays null.
        NameValidator listenerActionGetValidator =
                (dirtyFlags & 0x50L) != 0L && listenerAction != null ? AccountViewModelHolder.validator : null;
        LiveData actionTypeIndex;
        Integer actionTypeIndexValue;
        String spinnerTitle;
        ArrayList<DeviceTypeItem> spinnerItems;
        SpinnerListener spinnerListener;
        androidx.lifecycle.MutableLiveData actionCodeText;
        boolean actionCodeNotEmpty;
        androidx.lifecycle.MutableLiveData actionCodeValid;
        // 0x6f covers every bit fed by the handler or its LiveData. When none of these bits is
        // set, every derived local stays null or false.
        if ((dirtyFlags & 0x6fL) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                if (handlerAction != null) {
                    actionTypeIndex = handlerAction.actionTypeIndex;
                } else {
                    actionTypeIndex = null;
                }
                // Re-registering slot 0 moves the observer to the current handler's LiveData, or
                // drops it when the handler is null. Later changes then arrive as onFieldChange
                // case 0.
                updateLiveDataRegistration(0, actionTypeIndex);
                if (actionTypeIndex != null) {
                    actionTypeIndexValue = (Integer) actionTypeIndex.getValue();
                } else {
                    actionTypeIndexValue = null;
                }
            } else {
                actionTypeIndex = null;
                actionTypeIndexValue = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                LiveData displayIndex;
                DeviceEditViewModel viewModel;
                if (handlerAction != null) {
                    displayIndex = handlerAction.displayIndex;
                    viewModel = handlerAction.viewModel;
                } else {
                    displayIndex = null;
                    viewModel = null;
                }
                updateLiveDataRegistration(1, displayIndex);
                Integer displayIndexValue = displayIndex != null ? (Integer) displayIndex.getValue() : null;
                // For example, if getText("action") returns Action and the display index is 2, the
                // title is Action 2.
                spinnerTitle = (viewModel != null ? viewModel.getText("action") : null) + " " + displayIndexValue;
                // Spinner items are refreshed only when the handler or full-rebind bit is dirty,
                // not on a change of the display index alone.
                if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                    spinnerItems = viewModel.actionTypes;
                } else {
                    spinnerItems = null;
                }
            } else {
                spinnerTitle = null;
                spinnerItems = null;
            }
            // The spinner listener follows the same rule as the items: it is taken only on a
            // handler change or a full rebind.
            spinnerListener = (dirtyFlags & 0x60L) != 0L && handlerAction != null ? handlerAction.spinnerListener : null;
            if ((dirtyFlags & 0x6dL) != 0L) {
                // The handler's action code Pair holds the text LiveData first and the validity
                // LiveData second.
                Pair actionCode;
                if (handlerAction != null) {
                    actionCode = handlerAction.actionCode;
                } else {
                    actionCode = null;
                }
                // 0x65 includes the type index bit because the missing-type hint below depends on
                // both the code text and the type index.
                long actionCodeTextDirty = dirtyFlags & 0x65L;
                if (actionCodeTextDirty != 0L) {
                    if (actionCode != null) {
                        actionCodeText = (androidx.lifecycle.MutableLiveData) actionCode.getFirst();
                    } else {
                        actionCodeText = null;
                    }
                    updateLiveDataRegistration(2, actionCodeText);
                    // TextUtils.isEmpty treats null and an empty string alike, so a missing text
                    // LiveData counts as an empty code.
                    actionCodeNotEmpty = !TextUtils.isEmpty(actionCodeText != null ? (String) actionCodeText.getValue() : null);
                    if (actionCodeTextDirty != 0L) {
                        if (actionCodeNotEmpty) {
                            // 0x100 and 0x80 are local branch markers, above the bits mDirtyFlags
                            // uses. They record whether the code is non-empty for the block that
                            // follows.
                            dirtyFlags |= 0x100L;
                        } else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                } else {
                    actionCodeText = null;
                    actionCodeNotEmpty = false;
                }
                if ((dirtyFlags & 0x68L) != 0L) {
                    if (actionCode != null) {
                        actionCodeValid = (androidx.lifecycle.MutableLiveData) actionCode.getSecond();
                    } else {
                        actionCodeValid = null;
                    }
                    // Observing the validity LiveData in slot 3 makes its changes mark bit 0x8
                    // through onFieldChange case 3.
                    updateLiveDataRegistration(3, actionCodeValid);
                } else {
                    actionCodeValid = null;
                }
            } else {
                actionCodeText = null;
                actionCodeNotEmpty = false;
                actionCodeValid = null;
            }
        } else {
            spinnerTitle = null;
            actionTypeIndex = null;
            spinnerItems = null;
            actionCodeText = null;
            actionCodeNotEmpty = false;
            spinnerListener = null;
            actionTypeIndexValue = null;
            actionCodeValid = null;
        }
        boolean showMissingText;
        boolean noActionTypeSelected;
        // only evaluated when an action code has been entered
        if ((dirtyFlags & 0x100L) != 0L) {
            // This block depends only on marker 0x100, so the type index is fetched again here,
            // and slot 0 is re-registered on the same LiveData.
            if (handlerAction != null) {
                actionTypeIndex = handlerAction.actionTypeIndex;
            }
            showMissingText = false;
            updateLiveDataRegistration(0, actionTypeIndex);
            if (actionTypeIndex != null) {
                actionTypeIndexValue = (Integer) actionTypeIndex.getValue();
            }
            // safeUnbox turns a null index into 0, so an unset index counts as no type selected.
            if (ViewDataBinding.safeUnbox(actionTypeIndexValue) == 0) {
                noActionTypeSelected = true;
            } else {
                noActionTypeSelected = false;
            }
        } else {
            showMissingText = false;
            noActionTypeSelected = false;
        }
        long missingTextDirty = dirtyFlags & 0x65L;
        // Example: code 12 with type index 0 shows the missing-type text. Code 12 with index 3, or
        // an empty code, hides it.
        if (missingTextDirty != 0L && actionCodeNotEmpty) {
            showMissingText = noActionTypeSelected;
        }

        // This setup is applied only on a full rebind: the hint key, the phone keyboard, the trash
        // tint for the activated state, its icon, the remove listener and the missing-type text
        // key.
        if ((dirtyFlags & 0x40L) != 0L) {
            BindingAdapters.setInputHint(this.inputField, "action_code");
            this.inputField.setInputType(InputType.TYPE_CLASS_PHONE);
            ImageView foregroundTrash = this.foregroundTrash;
            // Throws if the trash view is null before it is tinted.
            Intrinsics.checkNotNullParameter(foregroundTrash, "image");
            foregroundTrash.setImageTintList(StyleParser.INSTANCE.colorStateList("primary_color", android.R.attr.state_activated));
            BindingAdapters.setIcon(this.foregroundTrash, "icons/delete", null);
            this.foregroundTrash.setOnClickListener(this.removeClickListener);
            this.spinner.setMissingText("action_type_missing");
        }
        // Mask 0x64 leaves out the type index bit, so a type change alone does not rebind the
        // input text.
        if ((dirtyFlags & 0x64L) != 0L) {
            this.inputField.setLiveString(actionCodeText);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            this.inputField.setLiveValidity(actionCodeValid);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            this.inputField.setValidator(listenerActionGetValidator);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            this.spinner.setItems(spinnerItems);
            this.spinner.setListener(spinnerListener);
        }
        // This uses the same 0x65 mask as the text step, so a change of the type index alone also
        // updates the hint.
        if (missingTextDirty != 0L) {
            this.spinner.setShowMissingText(showMissingText);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            this.spinner.setTitletext(spinnerTitle);
        }
        // The initial index is set only when the type index, handler or full-rebind bit is dirty,
        // so unrelated changes do not reset the spinner selection.
        if ((dirtyFlags & 0x61L) != 0L) {
            this.spinner.setInitialIndex(actionTypeIndexValue);
        }
    }

    // removes this action from the device being edited
    @Override
    public final void onClick(int sourceId, View view) {
        // removeClickListener is the only BindingClickListener this class creates, so sourceId
        // needs no check.
        TextInputWatcher handlerAction = mHandlerAction;
        if (handlerAction != null) {
            DeviceEditViewModel viewModel = handlerAction.viewModel;
            // Removes the handler from the actions list and its binding from the bindings list,
            // skipping a null bindings list. It then sets actionsChanged to TRUE so that observers
            // of that LiveData can redraw the rows.
            viewModel.actions.remove(handlerAction);
            ArrayList<ViewDataBinding> actionBindings = viewModel.actionBindings.getValue();
            if (actionBindings != null) {
                actionBindings.remove(handlerAction.binding);
            }
            viewModel.actionsChanged.setValue(Boolean.TRUE);
        }
    }
}
