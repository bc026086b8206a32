/*
 * Binds the settings screen's views and included rows to a SettingsViewModel and a
 * SettingsFragment. Setters and LiveData change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, pushes only the
 * affected values into the views and rows, and ends by running each included row's own pass. Three
 * switch rows write back: when a row's active property changes, an inverse listener copies the new
 * value into the matching MutableLiveData. Setting the view model re-registers all five observed
 * LiveData fields, so a later update to one of them refreshes only its own row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import eu.divus.videophone_mobile.R;

import java.util.ArrayList;

import model.ActionListener;
import settings.SettingsViewModel;

import org.galvator.ui.settings.SettingsFragment;
import org.galvator.ui.widgets.LExpandableSettingsSection;

import adapters.BindingAdapters;

public class SettingsFragmentBinding extends SettingsBinding {

    /**
     * Records which layouts are included into which binding slots; it is filled once in the static
     * block, before any instance is built.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * The inverse listener last attached to the ipv6 row, kept so the next attach can remove it
     * instead of adding a second one; the two fields below do the same for their rows.
     */
    public InverseBindingListener lastIpv6SwitchListener;

    public InverseBindingListener lastDebugLogsSwitchListener;

    public InverseBindingListener lastSnapshotSwitchListener;

    /**
     * Reacts to property id 4 of the ipv6 row and copies the row's mActive into
     * viewModel.ipv6Enabled; a null view model or a null LiveData makes it do nothing.
     */
    public ViewDataBinding.PropertyChangedInverseListener ipv6SwitchactiveAttrChanged;

    public ViewDataBinding.PropertyChangedInverseListener debugLogsSwitchactiveAttrChanged;

    public ViewDataBinding.PropertyChangedInverseListener snapshotSwitchactiveAttrChanged;

    /**
     * Pending-change bits: 0x2, 0x4, 0x8, 0x10 and 0x20 mark the five LiveData fields, 0x40 the
     * view model, 0x100 the fragment and 0x200 a full refresh. It starts with every bit set, and
     * the constructor's invalidateAll narrows it to 0x200.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView scrollView;
    public final SwitchItemBinding ipv6Switch;
    public final SpinnerFormBinding mediaEncryptionSpinner;
    public final SwitchItemBinding debugLogsSwitch;
    public final SwitchItemBinding snapshotSwitch;
    public final LExpandableSettingsSection audioCodecsSection;
    public final LExpandableSettingsSection videoCodecsSection;
    public final ConfigEntryBinding logsWidget;

    static {
        // Eleven slots match the 11 passed to mapBindings; slot 1 receives four included rows in
        // slots 5, 6, 7 and 10, and slot 4 receives two basic widgets in slots 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] {"settings_widget_switch", "settings_widget_spinner", "settings_widget_switch", "settings_widget_switch"}, new int[] {5, 6, 7, 10}, new int[] {R.layout.settings_widget_switch, R.layout.settings_widget_spinner, R.layout.settings_widget_switch, R.layout.settings_widget_switch});
        sIncludes.setIncludes(4, new String[] {"settings_widget_basic", "settings_widget_basic"}, new int[] {8, 9}, new int[] {R.layout.settings_widget_basic, R.layout.settings_widget_basic});
    }

    public SettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and returns the 11-entry array that the private
        // constructor casts its views and row bindings from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, null));
    }
    private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of locally observed fields, ids 0 to 5, which are the cases handled in
        // onFieldChange; the LinearLayout in slot 4 and the row binding in slot 9 are handed to
        // the superclass constructor.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[4]
            , (ConfigEntryBinding) bindings[9]
            );
        this.ipv6SwitchactiveAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(4) {
            @Override
            public void onChange() {
                // Inverse of viewModel.ipv6Enabled
                SettingsFragmentBinding binding = SettingsFragmentBinding.this;
                // The row's current mActive is read at the moment of the change, so the LiveData
                // receives exactly the state the switch now shows.
                Boolean ipv6SwitchActive = binding.ipv6Switch.mActive;
                SettingsViewModel viewModel = binding.mSettingsViewModel;
                if (viewModel != null) {
                    MutableLiveData<Boolean> viewModelIpv6Enabled = viewModel.ipv6Enabled;
                    if (viewModelIpv6Enabled != null) {
                        viewModelIpv6Enabled.setValue(ipv6SwitchActive);
                    }
                }
            }
        };
        this.debugLogsSwitchactiveAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(4) {
            @Override
            public void onChange() {
                // Inverse of viewModel.debugLogsEnabled
                SettingsFragmentBinding binding = SettingsFragmentBinding.this;
                // Same write-back as for ipv6, here from the debug-logs row.
                Boolean debugLogsSwitchActive = binding.debugLogsSwitch.mActive;
                SettingsViewModel viewModel = binding.mSettingsViewModel;
                if (viewModel != null) {
                    MutableLiveData<Boolean> viewModelDebugLogsEnabled = viewModel.debugLogsEnabled;
                    if (viewModelDebugLogsEnabled != null) {
                        viewModelDebugLogsEnabled.setValue(debugLogsSwitchActive);
                    }
                }
            }
        };
        this.snapshotSwitchactiveAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(4) {
            @Override
            public void onChange() {
                // Inverse of viewModel.settingsDeviceEnableSnapshot
                SettingsFragmentBinding binding = SettingsFragmentBinding.this;
                // Same write-back again, from the snapshot row.
                Boolean snapshotSwitchActive = binding.snapshotSwitch.mActive;
                SettingsViewModel viewModel = binding.mSettingsViewModel;
                if (viewModel != null) {
                    MutableLiveData<Boolean> viewModelSettingsDeviceEnableSnapshot = viewModel.settingsDeviceEnableSnapshot;
                    if (viewModelSettingsDeviceEnableSnapshot != null) {
                        viewModelSettingsDeviceEnableSnapshot.setValue(snapshotSwitchActive);
                    }
                }
            }
        };
        // Each mapped view's tag is reset to null once its reference is stored.
        this.logsLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.ipv6Switch = (SwitchItemBinding) bindings[5];
        // Registers the included row as a child of this binding; the other rows and both log
        // widgets are registered the same way below.
        setContainedBinding(this.ipv6Switch);
        this.mediaEncryptionSpinner = (SpinnerFormBinding) bindings[6];
        setContainedBinding(this.mediaEncryptionSpinner);
        this.debugLogsSwitch = (SwitchItemBinding) bindings[7];
        setContainedBinding(this.debugLogsSwitch);
        this.snapshotSwitch = (SwitchItemBinding) bindings[10];
        setContainedBinding(this.snapshotSwitch);
        this.audioCodecsSection = (LExpandableSettingsSection) bindings[2];
        this.audioCodecsSection.setTag(null);
        this.videoCodecsSection = (LExpandableSettingsSection) bindings[3];
        this.videoCodecsSection.setTag(null);
        this.logsWidget = (ConfigEntryBinding) bindings[8];
        setContainedBinding(this.logsWidget);
        setContainedBinding(this.sendLogsWidget);
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be
        // looked up from its view.
        root.setTag(R.id.dataBinding, this);
        // Marks a full refresh and schedules the first executeBindings pass, so every view
        // receives its initial values.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits in one locked step means a change that arrives during the
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SettingsViewModel viewModel = mSettingsViewModel;
        SettingsFragment fragment = mSettingsFragment;
        Boolean debugLogsEnabled;
        String enableIpv6Text;
        String mediaEncryptionText;
        Integer mediaEncryptionIndex;
        ArrayList mediaEncryptionItems;
        String clearLogsText;
        ArrayList<ViewDataBinding> videoCodecs;
        ActionListener ipv6Listener;
        Boolean ipv6Enabled;
        String sendLogsText;
        String snapshotText;
        ActionListener debugLogsListener;
        ArrayList<ViewDataBinding> audioCodecs;
        ActionListener snapshotListener;
        String enableDebugLogsText;
        ActionListener mediaEncryptionListener;
        Boolean snapshotEnabled;
        int logsVisibility;

        // 0x27e is the union of the full-refresh, view-model and five LiveData bits; when none of
        // them is set, every value taken from the view model stays null and the blocks that use
        // them are skipped.
        if ((0x27eL & dirtyFlags) != 0L) {
            // Texts, listeners and codec lists are plain fields, not LiveData, so they are read
            // only on a full refresh or a new view model; a null view model leaves them all null.
            if ((dirtyFlags & 0x240L) != 0L && viewModel != null) {
                mediaEncryptionListener = viewModel.mediaEncryptionListener;
                sendLogsText = viewModel.text("send_logs");
                debugLogsListener = viewModel.debugLogsListener;
                videoCodecs = viewModel.videoCodecs;
                enableDebugLogsText = viewModel.text("enable_debuglogs");
                clearLogsText = viewModel.text("clear_logs");
                snapshotListener = viewModel.snapshotListener;
                snapshotText = viewModel.text("settings_device_show_latest_snapshot");
                audioCodecs = viewModel.audioCodecs;
                enableIpv6Text = viewModel.text("enable_ipv6");
                ipv6Listener = viewModel.ipv6Listener;
                mediaEncryptionText = viewModel.text("media_encryption");
            } else {
                mediaEncryptionText = null;
                ipv6Listener = null;
                mediaEncryptionListener = null;
                snapshotText = null;
                audioCodecs = null;
                videoCodecs = null;
                enableDebugLogsText = null;
                sendLogsText = null;
                debugLogsListener = null;
                clearLogsText = null;
                snapshotListener = null;
                enableIpv6Text = null;
            }
            // Example: after setSettingsViewModel the bits are 0x40, so this block and each
            // sibling below run and point observation slot 1 at the new model's ipv6Enabled. A
            // later ipv6Enabled update sets only 0x2, so only this block and the setActive call
            // further down run.
            if ((dirtyFlags & 0x242L) != 0L) {
                LiveData viewModelIpv6Enabled;
                if (viewModel != null) {
                    viewModelIpv6Enabled = viewModel.ipv6Enabled;
                } else {
                    viewModelIpv6Enabled = null;
                }
                // Moves observation slot 1 from whatever LiveData it watched before to this one,
                // or stops it when the value is null.
                updateLiveDataRegistration(1, viewModelIpv6Enabled);
                if (viewModelIpv6Enabled != null) {
                    ipv6Enabled = (Boolean) viewModelIpv6Enabled.getValue();
                } else {
                    ipv6Enabled = null;
                }
            } else {
                ipv6Enabled = null;
            }
            if ((dirtyFlags & 0x244L) != 0L) {
                LiveData viewModelMediaEncryptionIndex;
                if (viewModel != null) {
                    viewModelMediaEncryptionIndex = viewModel.mediaEncryptionIndex;
                } else {
                    viewModelMediaEncryptionIndex = null;
                }
                // Observation slot 2 follows mediaEncryptionIndex the same way; slots 3, 4 and 5
                // below follow the items list, debugLogsEnabled and the snapshot flag.
                updateLiveDataRegistration(2, viewModelMediaEncryptionIndex);
                if (viewModelMediaEncryptionIndex != null) {
                    mediaEncryptionIndex = (Integer) viewModelMediaEncryptionIndex.getValue();
                } else {
                    mediaEncryptionIndex = null;
                }
            } else {
                mediaEncryptionIndex = null;
            }
            if ((dirtyFlags & 0x248L) != 0L) {
                LiveData viewModelMediaEncryptionItems;
                if (viewModel != null) {
                    viewModelMediaEncryptionItems = viewModel.mediaEncryptionItems;
                } else {
                    viewModelMediaEncryptionItems = null;
                }
                updateLiveDataRegistration(3, viewModelMediaEncryptionItems);
                if (viewModelMediaEncryptionItems != null) {
                    mediaEncryptionItems = (ArrayList) viewModelMediaEncryptionItems.getValue();
                } else {
                    mediaEncryptionItems = null;
                }
            } else {
                mediaEncryptionItems = null;
            }
            if ((dirtyFlags & 0x250L) != 0L) {
                LiveData viewModelDebugLogsEnabled;
                if (viewModel != null) {
                    viewModelDebugLogsEnabled = viewModel.debugLogsEnabled;
                } else {
                    viewModelDebugLogsEnabled = null;
                }
                updateLiveDataRegistration(4, viewModelDebugLogsEnabled);
                if (viewModelDebugLogsEnabled != null) {
                    debugLogsEnabled = (Boolean) viewModelDebugLogsEnabled.getValue();
                } else {
                    debugLogsEnabled = null;
                }
                // safeUnbox turns null into false, so a missing view model, a null LiveData or an
                // unset value all hide the log widgets.
                boolean debugLogsShown = ViewDataBinding.safeUnbox(debugLogsEnabled);
                if ((dirtyFlags & 0x250L) != 0L) {
                    dirtyFlags |= debugLogsShown ? 2048L : 1024L;
                }
                // The log widgets are only shown while debug logs are enabled
                if (!debugLogsShown) {
                    logsVisibility = View.GONE;
                } else {
                    logsVisibility = View.VISIBLE;
                }
            } else {
                debugLogsEnabled = null;
                logsVisibility = 0;
            }
            if ((dirtyFlags & 0x260L) != 0L) {
                LiveData viewModelSettingsDeviceEnableSnapshot;
                if (viewModel != null) {
                    viewModelSettingsDeviceEnableSnapshot = viewModel.settingsDeviceEnableSnapshot;
                } else {
                    viewModelSettingsDeviceEnableSnapshot = null;
                }
                updateLiveDataRegistration(5, viewModelSettingsDeviceEnableSnapshot);
                if (viewModelSettingsDeviceEnableSnapshot != null) {
                    snapshotEnabled = (Boolean) viewModelSettingsDeviceEnableSnapshot.getValue();
                } else {
                    snapshotEnabled = null;
                }
            } else {
                snapshotEnabled = null;
            }
        } else {
            logsVisibility = 0;
            debugLogsEnabled = null;
            mediaEncryptionText = null;
            enableIpv6Text = null;
            debugLogsListener = null;
            snapshotListener = null;
            ipv6Listener = null;
            mediaEncryptionListener = null;
            snapshotText = null;
            audioCodecs = null;
            videoCodecs = null;
            enableDebugLogsText = null;
            snapshotEnabled = null;
            mediaEncryptionItems = null;
            mediaEncryptionIndex = null;
            ipv6Enabled = null;
            sendLogsText = null;
            clearLogsText = null;
        }

        ActionListener sendLogsListener;
        ActionListener clearLogsListener;
        // Fragment listeners are re-read only on a full refresh or a new fragment (0x300); a null
        // fragment clears both widget items.
        if ((dirtyFlags & 0x300L) != 0L && fragment != null) {
            clearLogsListener = fragment.getClearLogsListener();
            sendLogsListener = fragment.getSendLogsListener();
        } else {
            clearLogsListener = null;
            sendLogsListener = null;
        }

        // The log section's visibility and the debug-logs switch change together whenever
        // debugLogsEnabled changes.
        if ((dirtyFlags & 0x250L) != 0L) {
            this.logsLayout.setVisibility(logsVisibility);
            this.debugLogsSwitch.setActive(debugLogsEnabled);
        }
        // One-time setup that runs only on a full refresh: background colour, inverse listeners,
        // section titles and enabling both log widgets.
        if ((dirtyFlags & 0x200L) != 0L) {
            BindingAdapters.setBackgroundColor(this.scrollView, "color_c");
            // The previously attached listener is passed in so it is removed before the current
            // one is attached.
            ViewDataBinding.setBindingInverseListener(this.ipv6Switch, this.lastIpv6SwitchListener, this.ipv6SwitchactiveAttrChanged);
            ViewDataBinding.setBindingInverseListener(this.debugLogsSwitch, this.lastDebugLogsSwitchListener, this.debugLogsSwitchactiveAttrChanged);
            ViewDataBinding.setBindingInverseListener(this.snapshotSwitch, this.lastSnapshotSwitchListener, this.snapshotSwitchactiveAttrChanged);
            this.audioCodecsSection.setTitle("audio_codecs");
            this.videoCodecsSection.setTitle("video_codecs");
            ConfigEntryBinding clearLogsWidget = this.logsWidget;
            Boolean enabled = Boolean.TRUE;
            clearLogsWidget.setEnabled(enabled);
            this.sendLogsWidget.setEnabled(enabled);
        }
        // Titles, row listeners and codec entries follow the view model; a null view model blanks
        // all of them.
        if ((dirtyFlags & 0x240L) != 0L) {
            this.ipv6Switch.setTitle(enableIpv6Text);
            this.ipv6Switch.setListener(ipv6Listener);
            this.mediaEncryptionSpinner.setTitle(mediaEncryptionText);
            this.mediaEncryptionSpinner.setViewModel(mediaEncryptionListener);
            this.debugLogsSwitch.setTitle(enableDebugLogsText);
            this.debugLogsSwitch.setListener(debugLogsListener);
            this.snapshotSwitch.setTitle(snapshotText);
            this.snapshotSwitch.setListener(snapshotListener);
            this.audioCodecsSection.setEntries(audioCodecs);
            this.videoCodecsSection.setEntries(videoCodecs);
            this.logsWidget.setTitle(clearLogsText);
            this.sendLogsWidget.setTitle(sendLogsText);
        }
        if ((dirtyFlags & 0x242L) != 0L) {
            this.ipv6Switch.setActive(ipv6Enabled);
        }
        if ((dirtyFlags & 0x244L) != 0L) {
            this.mediaEncryptionSpinner.setBadgeCount(mediaEncryptionIndex);
        }
        if ((dirtyFlags & 0x248L) != 0L) {
            this.mediaEncryptionSpinner.setItems(mediaEncryptionItems);
        }
        if ((dirtyFlags & 0x260L) != 0L) {
            this.snapshotSwitch.setActive(snapshotEnabled);
        }
        // logsWidget carries the fragment's clear-logs listener and sendLogsWidget its send-logs
        // listener.
        if ((dirtyFlags & 0x300L) != 0L) {
            this.logsWidget.setItem(clearLogsListener);
            this.sendLogsWidget.setItem(sendLogsListener);
        }
        // Recorded only after attaching, so the next full refresh knows which listeners to remove.
        if ((dirtyFlags & 0x200L) != 0L) {
            this.lastIpv6SwitchListener = this.ipv6SwitchactiveAttrChanged;
            this.lastDebugLogsSwitchListener = this.debugLogsSwitchactiveAttrChanged;
            this.lastSnapshotSwitchListener = this.snapshotSwitchactiveAttrChanged;
        }
        // The included rows run their own passes after this one has set their inputs, so they
        // apply the values set above within the same pass.
        executeBindingsOn(ipv6Switch);
        executeBindingsOn(mediaEncryptionSpinner);
        executeBindingsOn(debugLogsSwitch);
        executeBindingsOn(logsWidget);
        executeBindingsOn(sendLogsWidget);
        executeBindingsOn(snapshotSwitch);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each included row in turn, and returns true
        // at the first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (ipv6Switch.hasPendingBindings()) {
            return true;
        }
        if (mediaEncryptionSpinner.hasPendingBindings()) {
            return true;
        }
        if (debugLogsSwitch.hasPendingBindings()) {
            return true;
        }
        if (logsWidget.hasPendingBindings()) {
            return true;
        }
        if (sendLogsWidget.hasPendingBindings()) {
            return true;
        }
        if (snapshotSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x200 alone is enough to make every block in
            // executeBindings run.
            mDirtyFlags = 0x200L;
        }
        // Included rows are invalidated too, so they repeat their own one-time setup.
        ipv6Switch.invalidateAll();
        mediaEncryptionSpinner.invalidateAll();
        debugLogsSwitch.invalidateAll();
        logsWidget.invalidateAll();
        sendLogsWidget.invalidateAll();
        snapshotSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
            // Ids 13 and 33 go to the typed setters; 21 is accepted without effect; any other id
            // returns false. A value of the wrong type throws ClassCastException at the cast.
            if (13 == variableId) {
                setSettingsViewModel((SettingsViewModel) object);
            }
            else if (21 == variableId) {
                // Not used by this layout; the value is only type-checked
                Boolean called = (Boolean) object;
            }
            else if (33 == variableId) {
                setSettingsFragment((SettingsFragment) object);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setSettingsViewModel(SettingsViewModel settingsViewModel) {
        // The field is stored before the dirty bit is set, so a pass triggered by that bit sees
        // the new model.
        this.mSettingsViewModel = settingsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void setSettingsFragment(SettingsFragment settingsFragment) {
        // Setting the fragment marks 0x100, which re-reads only the two log listeners.
        this.mSettingsFragment = settingsFragment;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each included row, so their own LiveData observation follows
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        ipv6Switch.setLifecycleOwner(lifecycleOwner);
        mediaEncryptionSpinner.setLifecycleOwner(lifecycleOwner);
        debugLogsSwitch.setLifecycleOwner(lifecycleOwner);
        logsWidget.setLifecycleOwner(lifecycleOwner);
        sendLogsWidget.setLifecycleOwner(lifecycleOwner);
        snapshotSwitch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateLiveDataRegistration (1 to 5) or 0 for
        // logsWidget; a true result tells the base class to request a rebind, while an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLogsWidget((ConfigEntryBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIpv6Enabled((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMediaEncryptionIndex((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelMediaEncryptionItems((MutableLiveData<ArrayList>) object, fieldId);
            case 4 :
                return onChangeViewModelDebugLogsEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelSettingsDeviceEnableSnapshot((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLogsWidget(ConfigEntryBinding LogsWidget, int fieldId) {
        // fieldId 0 means the whole object changed, which is what a LiveData update reports; any
        // other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which executeBindings turns into a fresh read of ipv6Enabled and a setActive call
     * on the ipv6 row.
     */
    private boolean onChangeViewModelIpv6Enabled(MutableLiveData<Boolean> ViewModelIpv6Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, so the next pass re-reads mediaEncryptionIndex and passes it to the spinner.
     */
    private boolean onChangeViewModelMediaEncryptionIndex(MutableLiveData<Integer> ViewModelMediaEncryptionIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, so the next pass re-reads the encryption items and hands them to the spinner.
     */
    private boolean onChangeViewModelMediaEncryptionItems(MutableLiveData<ArrayList> ViewModelMediaEncryptionItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, so the next pass updates both the log section's visibility and the debug-logs
     * switch.
     */
    private boolean onChangeViewModelDebugLogsEnabled(MutableLiveData<Boolean> ViewModelDebugLogsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, so the next pass updates only the snapshot switch.
     */
    private boolean onChangeViewModelSettingsDeviceEnableSnapshot(MutableLiveData<Boolean> ViewModelSettingsDeviceEnableSnapshot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
