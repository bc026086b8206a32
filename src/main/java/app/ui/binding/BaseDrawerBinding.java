/*
 * Declares a drawer-screen binding that holds the toolbar header binding and the DrawerLayout as
 * final views. It leaves binding a ButtonVisibilityModel and a ContactModel handler to subclasses
 * through two abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import toolbar.ButtonVisibilityModel;
import contacts.ContactModel;

public abstract class BaseDrawerBinding extends ViewDataBinding {

    /**
     * The header binding and drawer are fixed at construction and cannot be reassigned afterwards.
     */
    public BaseDrawerBinding(Object bindingComponent, View root, int localFieldCount, ToolbarScreenBinding headerLayout, DrawerLayout drawerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.drawerLayout = drawerLayout;
    }

    public abstract void setDrawerHandler(ContactModel presenter);

    public abstract void setViewModel(ButtonVisibilityModel viewModel);

    public final ToolbarScreenBinding headerLayout;

    public final DrawerLayout drawerLayout;

    public ButtonVisibilityModel mainViewModel;
    public ContactModel drawerHandler;

}
