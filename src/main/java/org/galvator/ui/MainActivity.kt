package org.galvator.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import adapters.BindingAdapters
import app.settings.Texts
import app.ui.binding.MainDrawerBinding
import contacts.ContactModel
import eu.divus.videophone_mobile.R
import org.galvator.entities.Device
import org.galvator.ui.about.AboutFragment
import org.galvator.ui.account.AccountFragment
import org.galvator.ui.assistant.AssistantRootFragment
import org.galvator.ui.devices.DeviceEditFragment
import org.galvator.ui.devices.DeviceInfoFragment
import org.galvator.ui.devices.DeviceListFragment
import org.galvator.ui.history.HistoryFragment
import org.galvator.ui.settings.SettingsFragment
import toolbar.ButtonVisibilityModel

/**
 * The main screen: the toolbar, the side menu (a drawer) and the tab bar with the missed-call badge, around
 * the screen shown.
 */
class MainActivity : AppCompatActivity() {
    /** The screens of the side menu (the first two are the tab bar's): text key, icon, and their fragment. */
    enum class Screen(val textKey: String, val icon: String, val fragment: () -> Fragment) {
        /**
         * Declaration order is the side menu's row order, because SideMenuFragment indexes
         * values() by position.
         */
        DEVICES("devices", "icons/footer_devices", { DeviceListFragment() }),
        HISTORY("history", "icons/footer_history", { HistoryFragment() }),
        SETTINGS("settings", "icons/more", { SettingsFragment() }),
        ACCOUNT("account", "icons/informations", { AccountFragment() }),
        ASSISTANT("assistant", "icons/informations", { AssistantRootFragment() }),
        ABOUT("about", "icons/informations", { AboutFragment() })
    }

    lateinit var binding: MainDrawerBinding
    val toolbarModel = ButtonVisibilityModel()
    lateinit var tabModel: ContactModel
    /**
     * The side-menu screen shown last. Its text key titles the toolbar whenever no screen is
     * pushed over it.
     */
    private var screen = Screen.DEVICES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Without a lifecycle owner, the LiveData values in the toolbar model would not update the
        // bound views.
        binding.setLifecycleOwner(this)
        tabModel = ContactModel()
        binding.setViewModel(toolbarModel)
        binding.setDrawerHandler(tabModel)
        val bar = binding.headerLayout
        BindingAdapters.setBackgroundColor(bar.toolbar, "primary_color")
        bar.menuButton.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
        bar.backButton.setOnClickListener { onBackPressed() }
        bar.contentMain.centerPanel.setOnClickListener { show(Screen.DEVICES) }
        bar.contentMain.rightPanel.setOnClickListener { show(Screen.HISTORY) }
        // a screen opened over another (by push or by the screen itself) shows the back button instead of the menu
        supportFragmentManager.addOnBackStackChangedListener { showToolbar() }
        supportFragmentManager.beginTransaction().replace(R.id.side_menu, SideMenuFragment()).commit()
        // Runs on every creation, so the app always opens on the devices screen.
        show(Screen.DEVICES)
    }

    override fun onResume() {
        super.onResume()
        tabModel.refresh()
    }

    override fun onDestroy() {
        tabModel.destroy()
        super.onDestroy()
    }

    /** Shows a screen of the side menu or the tab bar in place of what is shown. */
    fun show(screen: Screen) {
        this.screen = screen
        // Pops every pushed screen, so back never lands in the previous screen's sub-screens.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, screen.fragment()).commit()
        binding.drawerLayout.closeDrawers()
        showToolbar()
    }

    /** Opens a screen over the one shown, which the back button returns to; a right button runs onRight. */
    fun push(fragment: Fragment, title: String?, rightTextKey: String? = null, onRight: () -> Unit = {}) {
        // On the back stack, back pops this screen, and the back-stack listener then restores the
        // menu and the title.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit()
        // showFooter is true only when a right button text is given. showToolbar sets it to false
        // again once no screen is pushed.
        toolbarModel.showFooter.value = rightTextKey != null
        binding.headerLayout.rightButtonText.text = rightTextKey?.let { Texts.translate(it) }
        // Replaced on each push, so the right button runs the onRight of the latest push.
        binding.headerLayout.rightButton.setOnClickListener { onRight() }
        binding.headerLayout.toolbarTitle.text = title
    }

    /**
     * The edit button pushes the editor over the info screen, so back from the editor returns to
     * the info.
     */
    fun openDeviceInfo(device: Device) = push(DeviceInfoFragment.of(device), device.name, "edit") { openEditor(device) }

    /** The device editor for a device, or a new one when null. */
    fun openEditor(device: Device?) =
        DeviceEditFragment.of(device).let { push(it, device?.name ?: Texts.translate("new_device"), "save") { it.save() } }

    private fun showToolbar() {
        // Any back-stack entry means a pushed screen is shown.
        val over = supportFragmentManager.backStackEntryCount > 0
        toolbarModel.menuVisible.value = !over
        toolbarModel.backVisible.value = over
        // A pushed screen keeps the title and right button that push set.
        if (over) return
        toolbarModel.showFooter.value = false
        binding.headerLayout.toolbarTitle.text = Texts.translate(screen.textKey)
    }
}
