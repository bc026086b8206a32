/*
 * Tests the data-binding runtime through the generated binding classes. Inflating the side menu
 * layout must give a binding that can be found from its root, with fields pointing at views that
 * carry the expected ids. An included row binding sits inside it. Binding a view whose tag names a
 * different layout variant must fail. The second test ties a LiveData to a binding and checks that
 * value changes reach the views only while the lifecycle owner is started.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import eu.divus.videophone_mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The data-binding runtime as the generated bindings use it. */
@RunWith(RobolectricTestRunner.class)
public class BindingRuntimeTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void sideMenuResolvesItsViewsAndItsIncludedRowBindsThroughIt() {
        SideMenuBinding menu = DataBindingUtil.inflate(inflater, R.layout.fragment_sidemenu, null, false);
        // The same binding object must come back from the root, so lookups find the inflated
        // binding rather than creating a new one.
        assertSame(menu, DataBindingUtil.getBinding(menu.getRoot()));
        assertEquals(R.id.list, menu.recyclerView.getId());
        // The header field holds the included row's binding; the cast pins it to
        // SideMenuOptionBinding so the row's own view fields can be read.
        SideMenuOptionBinding row = (SideMenuOptionBinding) menu.header;
        // The included row's root must be a direct child of the menu's root view.
        assertSame(menu.getRoot(), row.getRoot().getParent());
        assertEquals(R.id.icon, row.icon.getId());
        assertEquals(R.id.top_separator, row.topSeparator.getId());
        assertSame(row.getRoot(), row.title.getParent());
        // the included row hands its execution to the menu, which runs both
        assertTrue(row.hasPendingBindings());
        // One call on the row is enough to leave nothing pending in either binding.
        row.executePendingBindings();
        assertFalse(row.hasPendingBindings());
        assertFalse(menu.hasPendingBindings());

        View misplaced = inflater.inflate(R.layout.item_sidemenu, null);
        // The tag names a landscape variant of item_sidemenu that does not match this view, so
        // bind must refuse it with a message that starts with the layout's name.
        misplaced.setTag("layout-land/item_sidemenu_0");
        assertTrue(assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(misplaced))
                .getMessage().startsWith("The tag for item_sidemenu is invalid"));
    }

    @Test
    public void liveStateReachesTheCallButtonOnlyWhileItsOwnerIsStarted() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).create();
        // The binding is built straight over an inflated view, with null as its first constructor
        // argument, rather than through DataBindingUtil.
        TitleBarBinding button = new TitleBarBinding(null, inflater.inflate(R.layout.widget_call_button, null));
        MutableLiveData<Boolean> live = new MutableLiveData<>(true);
        // The owner is set before the LiveData so that the binding observes with this activity's
        // lifecycle; the activity is only created, not started.
        button.setLifecycleOwner(host.get());
        button.setLiveEnabled(live);
        button.executePendingBindings();
        // executePendingBindings reads the current value (true) even though the owner is not
        // started: the subtitle is shown and the title is gone.
        assertEquals(View.VISIBLE, button.subtitleText.getVisibility());
        assertEquals(View.GONE, button.titleText.getVisibility());

        live.setValue(false);
        shadowOf(Looper.getMainLooper()).idle();
        // The owner is still only created, so the false value is held back and the views keep
        // their old state.
        assertEquals(View.VISIBLE, button.subtitleText.getVisibility());
        host.start();
        shadowOf(Looper.getMainLooper()).idle();
        // Starting the owner delivers the pending false, which swaps the two views: the subtitle
        // goes and the title shows.
        assertEquals(View.GONE, button.subtitleText.getVisibility());
        assertEquals(View.VISIBLE, button.titleText.getVisibility());

        host.stop();
        live.setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        // After stop, the new true value is held back again, so the subtitle stays gone.
        assertEquals(View.GONE, button.subtitleText.getVisibility());
    }
}
