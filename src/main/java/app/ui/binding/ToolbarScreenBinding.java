/*
 * Declares the views of a toolbar screen and two model variables, a ButtonVisibilityModel and a
 * ContactModel, leaving their setters to a subclass. The content area is held as a nested
 * ContactItemBinding. The toolbar fields are back and menu image buttons, a title, and left and
 * right RelativeLayouts, each paired with its own ImageView and TextView fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import contacts.ContactModel;
import toolbar.ButtonVisibilityModel;

public abstract class ToolbarScreenBinding extends ViewDataBinding {
    /**
     * The two model fields are the only mutable state here; every view field is fixed at
     * construction.
     */
    public ButtonVisibilityModel mStatusModel;
    public ContactModel mActionModel;
    /**
     * Binding of the content layout, so its views are reached through this object rather than as
     * direct fields.
     */
    public final ContactItemBinding contentMain;
    public final ContentLoadingProgressBar loadingIndicator;
    public final Toolbar toolbar;
    public final ImageButton backButton;
    public final ImageButton menuButton;
    public final RelativeLayout leftButton;
    public final ImageView leftButtonImage;
    public final TextView leftButtonText;
    public final RelativeLayout rightButton;
    public final ImageView rightButtonImage;
    public final TextView rightButtonText;
    public final TextView toolbarTitle;

    public ToolbarScreenBinding(Object bindingComponent, View root, int localFieldCount,
                                ContactItemBinding contentMain, ContentLoadingProgressBar loadingIndicator, Toolbar toolbar,
                                ImageButton backButton, ImageButton menuButton, RelativeLayout leftButton,
                                ImageView leftButtonImage, TextView leftButtonText, RelativeLayout rightButton,
                                ImageView rightButtonImage, TextView rightButtonText, TextView toolbarTitle) {
        // The field count is passed straight to ViewDataBinding, which tracks that many observable
        // fields for the subclass.
        super(bindingComponent, root, localFieldCount);
        this.contentMain = contentMain;
        this.loadingIndicator = loadingIndicator;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.leftButton = leftButton;
        this.leftButtonImage = leftButtonImage;
        this.leftButtonText = leftButtonText;
        this.rightButton = rightButton;
        this.rightButtonImage = rightButtonImage;
        this.rightButtonText = rightButtonText;
        this.toolbarTitle = toolbarTitle;
    }

    public abstract void setActionModel(ContactModel actionModel);

    public abstract void setStatusModel(ButtonVisibilityModel statusModel);
}
