package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import org.galvator.ui.settings.SettingsFragment;

import settings.SettingsViewModel;

/**
 * Base binding for the settings screen: the logs section layout plus its included send-logs row.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    public SettingsViewModel mSettingsViewModel;
    public SettingsFragment mSettingsFragment;

    /**
     * sendLogsWidget is passed in already inflated; this base class only stores the reference.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout logsLayout, ConfigEntryBinding sendLogsWidget
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logsLayout = logsLayout;
        this.sendLogsWidget = sendLogsWidget;
    }
        public static final int DEFAULT_MODE = 0;
        public final LinearLayout logsLayout;
        public final ConfigEntryBinding sendLogsWidget;


    public abstract void setSettingsViewModel(SettingsViewModel viewModel);
    public abstract void setSettingsFragment(SettingsFragment fragment);

}
