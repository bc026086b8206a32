/*
 * Binds a history list screen to a CallActionListener. Its item list decides whether the list or
 * the empty-list text is shown, comparing the item count with the selection count picks the action
 * button's label, and its edit mode shows or hides that button. The setter and the three LiveData
 * callbacks only record bits in mDirtyFlags. executeBindings takes those bits and refreshes only
 * the views whose masks match.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import eu.divus.videophone_mobile.R;

import java.util.ArrayList;

import org.galvator.ui.widgets.LRoundRectButton;

import ui.calls.CallActionListener;
import adapters.BindingAdapters;

public class HistoryListBinding extends ListBindingBase  {

    // views

    public final RelativeLayout mboundView0;
    // runtime
    // bits 0x1-0x4: observed LiveData, 0x8: view model, 0x10: static attributes
    public long mDirtyFlags = -1L;

    public HistoryListBinding(DataBindingComponent bindingComponent, View view) {
        // Maps four views by binding tag, with no included layouts and no views found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private HistoryListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 3 matches the LiveData slots 0 to 2: items, selected ids and edit mode.
        super(bindingComponent, view, 3, (RecyclerView) bindings[2], (LRoundRectButton) bindings[3],
                (TextView) bindings[1]);
        this.list.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        this.emptyText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CallActionListener viewModel = this.mViewModel;
        String selectAllText;
        int actionButtonVisibility;
        int emptyTextVisibility;
        int listVisibility;
        if ((0x1fL & dirtyFlags) != 0L) {
            // 0x1b covers items, selection, model and static bits, so a change in the selection
            // alone still re-reads both lists because the label needs both counts.
            if ((dirtyFlags & 0x1bL) != 0L) {
                LiveData items;
                LiveData selectedItems;
                if (viewModel != null) {
                    items = viewModel.getItems();
                    selectedItems = viewModel.selectedCallIds;
                } else {
                    items = null;
                    selectedItems = null;
                }
                updateLiveDataRegistration(0, items);
                // Compares only sizes, never contents, and a null list counts as size 0. For
                // example, 3 items with 3 selected ids gives the deselect label, 3 with 2 gives
                // the select label, and an empty list with no selection counts as all selected.
                boolean allSelected = true;
                updateLiveDataRegistration(1, selectedItems);
                ArrayList itemList;
                if (items != null) {
                    itemList = (ArrayList) items.getValue();
                } else {
                    itemList = null;
                }
                ArrayList selectedList;
                if (selectedItems != null) {
                    selectedList = (ArrayList) selectedItems.getValue();
                } else {
                    selectedList = null;
                }
                int itemCount;
                if (itemList != null) {
                    itemCount = itemList.size();
                } else {
                    itemCount = 0;
                }
                int selectedCount = selectedList != null ? selectedList.size() : 0;
                // Visibility depends only on the items, so the selection bit is left out of 0x19.
                // Because a size is never negative, empty and notEmpty are always opposites, and
                // exactly one of the list and the empty text is visible.
                long listFlags = dirtyFlags & 0x19L;
                if (listFlags != 0L) {
                    boolean empty = itemCount == 0;
                    boolean notEmpty = itemCount > 0;
                    if (listFlags != 0L) {
                        dirtyFlags |= empty ? 1024L : 512L;
                    }
                    if ((dirtyFlags & 0x19L) != 0L) {
                        dirtyFlags |= notEmpty ? 64L : 32L;
                    }
                    emptyTextVisibility = empty ? View.VISIBLE : View.GONE;
                    listVisibility = notEmpty ? View.VISIBLE : View.GONE;
                } else {
                    emptyTextVisibility = 0;
                    listVisibility = 0;
                }
                if (selectedCount != itemCount) {
                    allSelected = false;
                }
                if ((dirtyFlags & 0x1bL) != 0L) {
                    dirtyFlags |= allSelected ? 4096L : 2048L;
                }
                selectAllText = allSelected ? "history_deselect_all" : "history_select_all";
            } else {
                emptyTextVisibility = 0;
                listVisibility = 0;
                selectAllText = null;
            }
            long selectionFlags = dirtyFlags & 0x1cL;
            if (selectionFlags != 0L) {
                LiveData editModeData;
                if (viewModel != null) {
                    editModeData = viewModel.editMode;
                } else {
                    editModeData = null;
                }
                updateLiveDataRegistration(2, editModeData);
                // safeUnbox turns a missing model or a null value into false, so the action button
                // is hidden unless edit mode is explicitly true.
                boolean editMode = ViewDataBinding.safeUnbox(editModeData != null ? (Boolean) editModeData.getValue() : null);
                if (selectionFlags != 0L) {
                    dirtyFlags |= editMode ? 256L : 128L;
                }
                if (!editMode) {
                    actionButtonVisibility = View.GONE;
                } else {
                    actionButtonVisibility = View.VISIBLE;
                }
            } else {
                actionButtonVisibility = 0;
            }
        } else {
            emptyTextVisibility = 0;
            listVisibility = 0;
            actionButtonVisibility = 0;
            selectAllText = null;
        }
        if ((0x19L & dirtyFlags) != 0L) {
            this.list.setVisibility(listVisibility);
            this.emptyText.setVisibility(emptyTextVisibility);
        }
        if ((0x10L & dirtyFlags) != 0L) {
            BindingAdapters.setBackgroundColor(this.mboundView0, "color_c");
            BindingAdapters.setPrimary(this.actionButton, false);
            BindingAdapters.setTextStyle(this.emptyText, "view_sub_title");
            BindingAdapters.setTextKey(this.emptyText, "history_empty_list_title", null);
        }
        if ((0x1cL & dirtyFlags) != 0L) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        // Gated by the same mask that computed the label, so the null label from a pass that
        // skipped that section never reaches the button.
        if ((dirtyFlags & 0x1bL) != 0L) {
            BindingAdapters.setButtonText(this.actionButton, selectAllText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x10, so the static bit alone refreshes all
            // views on the next pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, and slot n sets bit 1 shifted left by n; any
        // unknown slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelItems((MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelSelectedItems((MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelEditMode((MutableLiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelItems(MutableLiveData liveData, int fieldId) {
        // Only fieldId 0 dirties the binding and returns true, which makes the base class request
        // a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItems(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditMode(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean handled;
        // 13 is the only id accepted; any other id returns false and the view model stays as it
        // was.
        if (13 == variableId) {
            setViewModel((CallActionListener) object);
            handled = true;
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(CallActionListener viewModel) {
        // Assigned before bit 0x8 is set, so the scheduled pass reads the new model's LiveData.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }


}
