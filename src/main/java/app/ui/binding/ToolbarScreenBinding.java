package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import contact.ContactModel;
import visibility.ButtonVisibilityModel;

/**
 * Base for a screen with a toolbar, loading indicator, status area and footer, bound to a status
 * and an action model.
 */
public abstract class ToolbarScreenBinding extends ViewDataBinding {
    public ButtonVisibilityModel statusModel;
    public ContactModel actionModel;
    /**
     * Included layout binding, exposed so callers can reach the toolbar content's views.
     */
    public final ContactItemBinding toolbarInclude;
    public final ContentLoadingProgressBar loadingIndicator;
    public final Toolbar toolbar;
    public final ImageButton backButton;
    public final ImageButton menuButton;
    public final RelativeLayout contentLayout;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final RelativeLayout footerLayout;
    public final ImageView footerIcon;
    public final TextView footerTitle;
    public final TextView footerSubtitle;

    public ToolbarScreenBinding(Object bindingComponent, View root, int localFieldCount,
                                ContactItemBinding toolbarInclude, ContentLoadingProgressBar loadingIndicator, Toolbar toolbar,
                                ImageButton backButton, ImageButton menuButton, RelativeLayout contentLayout,
                                ImageView statusIcon, TextView statusText, RelativeLayout footerLayout,
                                ImageView footerIcon, TextView footerTitle, TextView footerSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.loadingIndicator = loadingIndicator;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.contentLayout = contentLayout;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
        this.footerTitle = footerTitle;
        this.footerSubtitle = footerSubtitle;
    }

    /**
     * Implementations store the model and schedule a rebind of the dependent views.
     */
    public abstract void setActionModel(ContactModel actionModel);

    public abstract void setStatusModel(ButtonVisibilityModel statusModel);
}
