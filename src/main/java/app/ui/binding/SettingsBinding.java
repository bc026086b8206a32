package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import org.galvator.ui.settings.SettingsFragment;

import settings.SettingsViewModel;

/**
 * Base binding for the settings screen: a root layout plus an included toolbar binding.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    public SettingsViewModel mSettingsViewModel;
    public SettingsFragment mSettingsFragment;

    /**
     * includedToolbar is passed in already inflated; this base class only stores the reference.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout, ConfigEntryBinding includedToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.includedToolbar = includedToolbar;
    }
        public static final int DEFAULT_MODE = 0;
        public final LinearLayout rootLayout;
        public final ConfigEntryBinding includedToolbar;


    public abstract void setSettingsViewModel(SettingsViewModel ViewModel);
    public abstract void setSettingsFragment(SettingsFragment Fragment);

}
