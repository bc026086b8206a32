/*
 * Binds a toolbar screen that includes a content layout to two variables: a ContactModel, which is
 * passed down to the included binding, and a ButtonVisibilityModel, whose Boolean LiveData fields
 * decide which toolbar buttons and bars are visible. Setters and LiveData callbacks set bits in
 * mDirtyFlags under the instance lock. executeBindings then takes those bits, registers the
 * observed LiveData again as local fields 0, 1, 3, 4 and 5, and updates only the views tied to set
 * bits. The included binding is invalidated, given the lifecycle owner and executed along with
 * this one, and its pending work counts toward hasPendingBindings. Bit 0x100 marks the initial
 * bind, which applies the fixed colors, icons and text styles.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.BindingAdapters;
import contacts.ContactModel;
import eu.divus.videophone_mobile.R;
import toolbar.ButtonVisibilityModel;

public class MainActivityBinding extends ToolbarScreenBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(
            0, new String[] {"content_main"}, new int[] {9}, new int[] {R.layout.content_main});
        sViewsWithIds = new SparseIntArray();
        // Views located by id rather than by tag occupy slots 10 to 13.
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.toolbar_left_button_image, 11);
        sViewsWithIds.put(R.id.toolbar_right_button_image, 12);
        sViewsWithIds.put(R.id.progress, 13);
    }
    @NonNull
    public final LinearLayout buttonBar;

    public MainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches local field ids 0 to 5 handled in onFieldChange; slots 1 to 8 are the
        // tagged views, slot 9 is the included binding and slots 10 to 13 are the id-mapped views.
        super(bindingComponent, root, 6
            , (ContactItemBinding) bindings[9]
            , (ContentLoadingProgressBar) bindings[13]
            , (Toolbar) bindings[10]
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[1]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[11]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        // Registers the included binding as a child of this one, which invalidateAll,
        // hasPendingBindings and executeBindings rely on below.
        setContainedBinding(this.contentMain);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Slot 8 is the bar whose visibility follows statusModel.statusImageVisible.
        this.buttonBar = (LinearLayout) bindings[8];
        this.buttonBar.setTag(null);
        this.backButton.setTag(null);
        this.menuButton.setTag(null);
        this.leftButton.setTag(null);
        this.leftButtonText.setTag(null);
        this.rightButton.setTag(null);
        this.rightButtonText.setTag(null);
        this.toolbarTitle.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x100; every mask tested in executeBindings
                // contains 0x100, so the next pass refreshes every view.
                mDirtyFlags = 0x100L;
        }
        // The included binding is invalidated as well, so the full refresh also reaches the
        // content layout.
        this.contentMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; pending work in the included layout also makes this
        // binding report pending.
        if (contentMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 24 sets the action model and id 31 sets the status model; any other id returns false
        // and changes nothing.
        if (24 == variableId) {
            setActionModel((ContactModel) variable);
        }
        else if (31 == variableId) {
            setStatusModel((ButtonVisibilityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionModel(@Nullable ContactModel ActionModel) {
        this.mActionModel = ActionModel;
        synchronized(this) {
            // Together with 0x100, this bit forms the 0x140 mask that pushes the model into
            // contentMain.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setStatusModel(@Nullable ButtonVisibilityModel StatusModel) {
        this.mStatusModel = StatusModel;
        synchronized(this) {
            // 0x80 is part of every status mask (0x181, 0x182, 0x188, 0x190, 0x1a0), so a new
            // status model causes all five of its LiveData fields to be read and registered again.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the LiveData observed by the included layout follows the same
        // lifecycle as this binding.
        this.contentMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the index passed to updateLiveDataRegistration in executeBindings,
        // and each handler sets bit 1 << localFieldId; for example, field 3 (statusImageVisible)
        // sets 0x8. Case 2 is the included binding.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusModelFooterTitle((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeStatusModelMenuVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeContentMain((ContactItemBinding) object, fieldId);
            case 3 :
                return onChangeStatusModelStatusImageVisible((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeStatusModelBackVisible((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeStatusModelShowFooter((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    // A field id of 0 stands for a change of all properties
    private boolean onChangeStatusModelFooterTitle(MutableLiveData<Boolean> StatusModelFooterTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusModelMenuVisible(MutableLiveData<Boolean> StatusModelMenuVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentMain(ContactItemBinding ContentMain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusModelStatusImageVisible(MutableLiveData<Boolean> StatusModelStatusImageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusModelBackVisible(MutableLiveData<Boolean> StatusModelBackVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusModelShowFooter(MutableLiveData<Boolean> StatusModelShowFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a change flagged during this pass
            // waits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once, so every step of this pass uses the same instances.
        ContactModel actionModel = mActionModel;
        ButtonVisibilityModel statusModel = mStatusModel;
        int statusModelFooterTitleVisibility = 0;
        int statusModelMenuVisibleVisibility = 0;
        int statusModelStatusImageVisibleVisibility = 0;
        int statusModelBackVisibleVisibility = 0;
        int statusModelShowFooterVisibility = 0;

        // 0x1bb is the union of the five status masks below; each inner mask adds its own LiveData
        // bit to the status-model bit (0x80) and the initial-bind bit (0x100).
        if ((dirtyFlags & 0x1bbL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                    MutableLiveData<Boolean> statusModelFooterTitle = statusModel != null ? statusModel.footerTitle : null;
                    // Registering field 0 on each pass moves the observer to the current model's
                    // LiveData; with a null model the registration receives null.
                    updateLiveDataRegistration(0, statusModelFooterTitle);
                    // visibilityOf turns the LiveData into a View visibility; without a status
                    // model the value stays 0, which is View.VISIBLE, so leftButton is shown.
                    statusModelFooterTitleVisibility = statusModel != null ? statusModel.visibilityOf(statusModelFooterTitle) : 0;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    MutableLiveData<Boolean> statusModelMenuVisible = statusModel != null ? statusModel.menuVisible : null;
                    updateLiveDataRegistration(1, statusModelMenuVisible);
                    statusModelMenuVisibleVisibility = statusModel != null ? statusModel.visibilityOf(statusModelMenuVisible) : 0;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    LiveData<Boolean> statusModelStatusImageVisible = statusModel != null ? statusModel.statusImageVisible : null;
                    updateLiveDataRegistration(3, statusModelStatusImageVisible);
                    // Unlike the other four, this visibility is computed here: safeUnbox turns a
                    // null model, LiveData or value into false, so buttonBar becomes GONE; a value
                    // of true gives VISIBLE.
                    boolean statusImageVisible = safeUnbox(statusModelStatusImageVisible != null ? statusModelStatusImageVisible.getValue() : null);
                if ((dirtyFlags & 0x188L) != 0) {
                    if (statusImageVisible) {
                            // 0x400 and 0x200 record which branch was taken, as listed in the flag
                            // mapping.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    statusModelStatusImageVisibleVisibility = statusImageVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    MutableLiveData<Boolean> statusModelBackVisible = statusModel != null ? statusModel.backVisible : null;
                    updateLiveDataRegistration(4, statusModelBackVisible);
                    statusModelBackVisibleVisibility = statusModel != null ? statusModel.visibilityOf(statusModelBackVisible) : 0;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    MutableLiveData<Boolean> statusModelShowFooter = statusModel != null ? statusModel.showFooter : null;
                    updateLiveDataRegistration(5, statusModelShowFooter);
                    statusModelShowFooterVisibility = statusModel != null ? statusModel.visibilityOf(statusModelShowFooter) : 0;
            }
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // Runs on the initial bind or when a new action model was set, and passes even a null
            // model on to the included binding.
            this.contentMain.setContact(actionModel);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.buttonBar.setVisibility(statusModelStatusImageVisibleVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.backButton.setVisibility(statusModelBackVisibleVisibility);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Initial bind only; the string arguments are passed unchanged to the BindingAdapters
            // helpers.
            BindingAdapters.setBackgroundColor(this.backButton, "primary_color");
            BindingAdapters.setIcon(this.backButton, "icons/back", null);
            BindingAdapters.setBackgroundColor(this.menuButton, "primary_color");
            BindingAdapters.setIcon(this.menuButton, "icons/burger_menu", null);
            BindingAdapters.setBackgroundColor(this.leftButton, "primary_color");
            BindingAdapters.setTextStyle(this.leftButtonText, "toolbar_action");
            BindingAdapters.setBackgroundColor(this.rightButton, "primary_color");
            BindingAdapters.setTextStyle(this.rightButtonText, "toolbar_action");
            BindingAdapters.setTextStyle(this.toolbarTitle, "toolbar_title");
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.menuButton.setVisibility(statusModelMenuVisibleVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // leftButton follows footerTitle, and rightButton below follows showFooter; each uses
            // the shared 0x180 bits plus its own LiveData bit.
            this.leftButton.setVisibility(statusModelFooterTitleVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.rightButton.setVisibility(statusModelShowFooterVisibility);
        }
        // Runs the included binding's pending work last, after setContact has flagged it, so the
        // contact is applied in the same pass.
        executeBindingsOn(this.contentMain);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x100.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusModel.footerTitle
        flag 1 (0x2L): statusModel.menuVisible
        flag 2 (0x4L): contentMain
        flag 3 (0x8L): statusModel.statusImageVisible
        flag 4 (0x10L): statusModel.backVisible
        flag 5 (0x20L): statusModel.showFooter
        flag 6 (0x40L): actionModel
        flag 7 (0x80L): statusModel
        flag 8 (0x100L): initial bind
        flag 9 (0x200L): statusModel.statusImageVisible is false
        flag 10 (0x400L): statusModel.statusImageVisible is true
    flag mapping end*/
}
