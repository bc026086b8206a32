/*
 * Connects layout resources to the binding classes that wrap their inflated views for Android data
 * binding. A static SparseIntArray turns each known R.layout id into a local number from 1 to 49.
 * getLayoutId turns a root view's tag back into a layout id. getDataBinder switches on the local
 * number and then on the exact tag text to pick the binding class for the resource folder variant
 * the view was inflated from. Variable ids are turned into names through a fixed string table,
 * collectDependencies hands over one more mapper from the base adapters library, and the lookup
 * table is filled once when the class loads and only read afterwards.
 */
package org.galvator;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AboutBindingImpl;
import app.ui.binding.AccountBinding;
import app.ui.binding.AccountFormBinding;
import app.ui.binding.ActionEditorBinding;
import app.ui.binding.AssistantBinding;
import app.ui.binding.AssistantProvBinding;
import app.ui.binding.AssistantQrBinding;
import app.ui.binding.CallActionsBinding;
import app.ui.binding.TitleBarBinding;
import app.ui.binding.CallControlsBinding2;
import app.ui.binding.CallFragmentBinding;
import app.ui.binding.CallHistoryItemBinding;
import app.ui.binding.CallHistoryItemBinding2;
import app.ui.binding.CallHistoryItemBinding3;
import app.ui.binding.CallInProgressBinding;
import app.ui.binding.CallInProgressBinding2;
import app.ui.binding.CallNameAddressBinding;
import app.ui.binding.CallScreenBinding;
import app.ui.binding.CallVideoBinding;
import app.ui.binding.CallViewBindingImpl;
import app.ui.binding.ChunkPlayerBinding;
import app.ui.binding.DeviceActionsBinding;
import app.ui.binding.DeviceEditBinding2;
import app.ui.binding.DeviceEditBinding3;
import app.ui.binding.DeviceEditBinding4;
import app.ui.binding.DeviceIconBinding;
import app.ui.binding.DeviceInfoActionsBinding;
import app.ui.binding.DeviceInfoBinding;
import app.ui.binding.DeviceInfoBinding2;
import app.ui.binding.DeviceInfoBindingAlt;
import app.ui.binding.DeviceItemAltBinding;
import app.ui.binding.DeviceItemBinding;
import app.ui.binding.DeviceListBinding2;
import app.ui.binding.DeviceListBinding3;
import app.ui.binding.DeviceListItemBinding;
import app.ui.binding.DropdownBinding;
import app.ui.binding.DropdownHeaderBinding;
import app.ui.binding.FormInputBinding;
import app.ui.binding.HistoryListBinding;
import app.ui.binding.LoginFormBindingImpl;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.MainDrawerBinding;
import app.ui.binding.PlayerControlsBinding;
import app.ui.binding.PlayerControlsBinding2;
import app.ui.binding.QrCodeBinding;
import app.ui.binding.RemoteAnyAccountBinding;
import app.ui.binding.RoundRectButtonBinding;
import app.ui.binding.RoundRectButtonBinding2;
import app.ui.binding.SegmentedControlBinding;
import app.ui.binding.SettingsFragmentBinding;
import app.ui.binding.SettingsItemBinding;
import app.ui.binding.SettingsItemBinding2;
import app.ui.binding.SettingsSwitchBinding;
import app.ui.binding.SideMenuBinding;
import app.ui.binding.SideMenuOptionBinding;
import app.ui.binding.SipAccountBindingImpl;
import app.ui.binding.SpinnerSettingsBindingImpl;
import app.ui.binding.SplashBinding;
import app.ui.binding.TabBarBinding;
import app.ui.binding.TabBarBinding2;
import app.ui.binding.TabBarDuplicateBinding;
import app.ui.binding.TextInputBinding2;
import app.ui.binding.VideoCallBinding2;
import app.ui.binding.WidgetCallButtonBinding;
import app.ui.binding.WidgetCallButtonBinding2;

import eu.divus.videophone_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers three data binding questions for this module's layouts: which layout a tag names, which
 * binding class to build for a root view, and what a variable id is called. A layout id that is
 * not in the lookup table gives 0 from getLayoutId and null from both getDataBinder overloads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 49 with no gaps. Zero is what SparseIntArray.get returns
   * for a missing key, so it has to mean "not one of these layouts". Each number is stored once as
   * a table value and used once as a switch label in getDataBinder, and those two uses must stay
   * in step.
   */
  private static final int LAYOUT_ACTIVITYCALLINPROGRESS = 1;

  private static final int LAYOUT_ACTIVITYCALLINCOMING = 2;

  private static final int LAYOUT_ACTIVITYCALLOUTGOING = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYPLAYER = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_APPBARMAIN = 7;

  private static final int LAYOUT_CHUNKCALLDEVICEICONORVIDEO = 8;

  private static final int LAYOUT_CHUNKCALLINPROGRESSACTIONS = 9;

  private static final int LAYOUT_CHUNKCALLINPROGRESSCONTROLS = 10;

  private static final int LAYOUT_CHUNKCALLINCOMINGBUTTONS = 11;

  private static final int LAYOUT_CHUNKCALLNAMEADDRESS = 12;

  private static final int LAYOUT_CHUNKCALLOUTGOINGBUTTONS = 13;

  private static final int LAYOUT_CHUNKCALLTOP = 14;

  private static final int LAYOUT_CHUNKDEVICEINFOSACTIONS = 15;

  private static final int LAYOUT_CHUNKPLAYERCONTROLS = 16;

  private static final int LAYOUT_CONTENTMAIN = 17;

  private static final int LAYOUT_FRAGMENTABOUT = 18;

  private static final int LAYOUT_FRAGMENTACCOUNT = 19;

  private static final int LAYOUT_FRAGMENTASSISTANTCREATELINHOME = 20;

  private static final int LAYOUT_FRAGMENTASSISTANTLOGINLINHOME = 21;

  private static final int LAYOUT_FRAGMENTASSISTANTLOGINSIP = 22;

  private static final int LAYOUT_FRAGMENTASSISTANTREMOTEQR = 23;

  private static final int LAYOUT_FRAGMENTASSISTANTREMOTEROOT = 24;

  private static final int LAYOUT_FRAGMENTASSISTANTREMOTEURL = 25;

  private static final int LAYOUT_FRAGMENTASSISTANTROOT = 26;

  private static final int LAYOUT_FRAGMENTDEVICEEDIT = 27;

  private static final int LAYOUT_FRAGMENTDEVICEINFO = 28;

  private static final int LAYOUT_FRAGMENTDEVICES = 29;

  private static final int LAYOUT_FRAGMENTHISTORY = 30;

  private static final int LAYOUT_FRAGMENTSETTINGS = 31;

  private static final int LAYOUT_FRAGMENTSIDEMENU = 32;

  private static final int LAYOUT_ITEMACTIONEDIT = 33;

  private static final int LAYOUT_ITEMACTIONINFO = 34;

  private static final int LAYOUT_ITEMDEVICE = 35;

  private static final int LAYOUT_ITEMHISTORY = 36;

  private static final int LAYOUT_ITEMSIDEMENU = 37;

  private static final int LAYOUT_ITEMSPINNER = 38;

  private static final int LAYOUT_SETTINGSWIDGETBASIC = 39;

  private static final int LAYOUT_SETTINGSWIDGETEXPANDABLE = 40;

  private static final int LAYOUT_SETTINGSWIDGETSPINNER = 41;

  private static final int LAYOUT_SETTINGSWIDGETSWITCH = 42;

  private static final int LAYOUT_WIDGETCALLBUTTON = 43;

  private static final int LAYOUT_WIDGETDEVICEACTIONINFOTABLETBUTTON = 44;

  private static final int LAYOUT_WIDGETROUNDRECTBUTTON = 45;

  private static final int LAYOUT_WIDGETROUNDRECTBUTTONWITHICON = 46;

  private static final int LAYOUT_WIDGETSEGMENTEDCONTROL = 47;

  private static final int LAYOUT_WIDGETSPINNER = 48;

  /**
   * Highest local number; it equals the number of entries put into the table below and the initial
   * capacity passed to the SparseIntArray.
   */
  private static final int LAYOUT_WIDGETTEXTINPUT = 49;

  // Maps layout resource ids to the local layout numbers above.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Runs once when the class is initialised, so the table is full before getLayoutId or
    // getDataBinder can read it. Each R.layout id is put exactly once; a repeated key would
    // replace the earlier local number, because SparseIntArray.put overwrites. The constant name
    // and the resource name need not match; only the value ties a layout to its switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_in_progress, LAYOUT_ACTIVITYCALLINPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_incoming, LAYOUT_ACTIVITYCALLINCOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_outgoing, LAYOUT_ACTIVITYCALLOUTGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chunk_call_device_icon_or_video, LAYOUT_CHUNKCALLDEVICEICONORVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chunk_call_in_progress_actions, LAYOUT_CHUNKCALLINPROGRESSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chunk_call_in_progress_controls, LAYOUT_CHUNKCALLINPROGRESSCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chunk_call_incoming_buttons, LAYOUT_CHUNKCALLINCOMINGBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chunk_call_name_address, LAYOUT_CHUNKCALLNAMEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chunk_call_outgoing_buttons, LAYOUT_CHUNKCALLOUTGOINGBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chunk_call_top, LAYOUT_CHUNKCALLTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chunk_device_infos_actions, LAYOUT_CHUNKDEVICEINFOSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chunk_player_controls, LAYOUT_CHUNKPLAYERCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assistant_create_galvator, LAYOUT_FRAGMENTASSISTANTCREATELINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assistant_login_galvator, LAYOUT_FRAGMENTASSISTANTLOGINLINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assistant_login_sip, LAYOUT_FRAGMENTASSISTANTLOGINSIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assistant_remote_qr, LAYOUT_FRAGMENTASSISTANTREMOTEQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assistant_remote_root, LAYOUT_FRAGMENTASSISTANTREMOTEROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assistant_remote_url, LAYOUT_FRAGMENTASSISTANTREMOTEURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assistant_root, LAYOUT_FRAGMENTASSISTANTROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_edit, LAYOUT_FRAGMENTDEVICEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_info, LAYOUT_FRAGMENTDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_devices, LAYOUT_FRAGMENTDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sidemenu, LAYOUT_FRAGMENTSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_edit, LAYOUT_ITEMACTIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_info, LAYOUT_ITEMACTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sidemenu, LAYOUT_ITEMSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner, LAYOUT_ITEMSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_widget_basic, LAYOUT_SETTINGSWIDGETBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_widget_expandable, LAYOUT_SETTINGSWIDGETEXPANDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_widget_spinner, LAYOUT_SETTINGSWIDGETSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_widget_switch, LAYOUT_SETTINGSWIDGETSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_call_button, LAYOUT_WIDGETCALLBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_device_action_info_tablet_button, LAYOUT_WIDGETDEVICEACTIONINFOTABLETBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_round_rect_button, LAYOUT_WIDGETROUNDRECTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_round_rect_button_with_icon, LAYOUT_WIDGETROUNDRECTBUTTONWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_segmented_control, LAYOUT_WIDGETSEGMENTEDCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_spinner, LAYOUT_WIDGETSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_text_input, LAYOUT_WIDGETTEXTINPUT);
  }

  /** Names of the binding variable ids, as the bindings' setters call them. */
  private static final String[] BR_NAMES = {"_all", "handler", "titleKey", "call", "active", "context", "device",
      "isEnabled", "viewModelEnabled", "callbacks", "iconPath", "items", "item", "viewModel", "liveEnabled",
      "clickListener", "enabled", "input", "playbackViewModel", "lifecycleOwner", "badgeCount", "selected", "subtitle",
      "drawerHandler", "actionModel", "contact", "title", "inactiveTextKey", "colorKey", "text", "mainViewModel",
      "statusModel", "listener", "fragment"};

  /** The layout of a root view's tag "<resource folder>/<layout name>_0", if it is one of the layouts above. */
  @Override
  public int getLayoutId(String tag) {
    // Only a tag of the form folder/name_0 can name a root layout. Null, a tag with no slash, or a
    // tag without the _0 suffix gives 0. The folder text before the slash is not checked here, so
    // "layout-land/item_device_0" and "layout/item_device_0" give the same id; getDataBinder is
    // where the full tag is compared.
    if (tag == null || tag.indexOf('/') < 0 || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Cuts the tag after its first slash and drops the last two characters, then reads the
      // static int field of that name from R.layout by reflection. For example
      // "layout-sw533dp/item_device_0" gives "item_device", and the value of R.layout.item_device
      // is read. A tag such as "a/b/item_0" gives "b/item", which matches no field.
      int layoutId = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // A layout that exists in R.layout but was never put in the lookup table gets 0 back from
      // SparseIntArray.get, so only the 49 tabled layouts are reported. The resource id itself is
      // returned, not the local number, because getDataBinder expects a resource id and does the
      // lookup again.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A name with no matching field, such as "layout/unknown_0", raises NoSuchFieldException,
      // and an inaccessible field raises IllegalAccessException. Both are
      // ReflectiveOperationExceptions and give 0, like any other unknown tag.
      return 0;
    }
  }

  /**
   * Indexes BR_NAMES directly by variable id, so only ids 0 to 33 have names. For example, 0 gives
   * "_all" and 3 gives "call". A negative id or one past the end gives null instead of an
   * ArrayIndexOutOfBoundsException. The order of BR_NAMES therefore fixes the id of each name and
   * must not be changed on its own.
   */
  @Override
  public String convertBrIdToString(int id) {
    return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
  }

  /**
   * Builds a new list and a new base adapters mapper on each call; the data binding runtime merges
   * the mappers in this list with this one so that the library's layouts and variable ids can be
   * looked up too.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
    // The list's capacity of 1 matches its single entry; adding another dependency mapper means
    // adding it here.
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }

  /**
   * Builds the binding for a layout with a single root view. The layout id is first reduced to a
   * local number. For 0, meaning the layout is not in the table, the method returns null without
   * touching the view. For a tabled layout, the view's tag decides which binding class is
   * constructed over that view with the given component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so a view from some
      // other mapper's layout is never asked for its tag here.
      final Object tag = view.getTag();
      // A tabled layout whose root view has no tag cannot be matched to a folder variant. It fails
      // at once with a RuntimeException instead of returning null, so the caller cannot mistake it
      // for an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 49 has a case, and every case either returns a binding or
      // throws, so control leaves the switch only by return or throw. Within a case the tag must
      // equal one of the listed strings exactly. At most one string can match, so the order of the
      // checks never changes the result.
      switch(localizedLayoutId) {
        // Two folder variants share this layout id: the sw533dp tag builds CallInProgressBinding2
        // and the plain layout tag builds CallInProgressBinding. Any other tag, such as one from a
        // layout-land folder, reaches the exception.
        case  LAYOUT_ACTIVITYCALLINPROGRESS: {
          if ("layout-sw533dp/activity_call_in_progress_0".equals(tag)) {
            return new CallInProgressBinding2(bindingComponent, view);
          }
          if ("layout/activity_call_in_progress_0".equals(tag)) {
            return new CallInProgressBinding(bindingComponent, view);
          }
          // The message carries the received tag, so a stack trace shows which folder variant the
          // inflated view came from that none of the strings above covers.
          throw new IllegalArgumentException("The tag for activity_call_in_progress is invalid. Received: " + tag);
        }
        // A case with a single string, like this one, accepts only the plain layout folder. A view
        // inflated from any qualified folder of the same layout would throw, so a new folder
        // variant of the layout needs its own tag string and binding class here.
        case  LAYOUT_ACTIVITYCALLINCOMING: {
          if ("layout/activity_call_incoming_0".equals(tag)) {
            return new CallFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_incoming is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALLOUTGOING: {
          if ("layout/activity_call_outgoing_0".equals(tag)) {
            return new CallScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_outgoing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          // The activity_main layout is bound with MainDrawerBinding, and app_bar_main below is
          // bound with MainActivityBinding; the class chosen is whatever the case returns, not
          // what its name suggests.
          if ("layout/activity_main_0".equals(tag)) {
            return new MainDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Here the folder decides the class by orientation: the layout-land tag builds
        // PlayerControlsBinding2 and the plain tag builds ChunkPlayerBinding. Code that receives
        // the result can therefore get either class for the same layout id.
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout-land/activity_player_0".equals(tag)) {
            return new PlayerControlsBinding2(bindingComponent, view);
          }
          if ("layout/activity_player_0".equals(tag)) {
            return new ChunkPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new MainActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        // Only the sw533dp-land variant gets CallVideoBinding, and the plain folder gets
        // VideoCallBinding2. A tag from sw533dp without land, or from layout-land, matches neither
        // string and throws.
        case  LAYOUT_CHUNKCALLDEVICEICONORVIDEO: {
          if ("layout-sw533dp-land/chunk_call_device_icon_or_video_0".equals(tag)) {
            return new CallVideoBinding(bindingComponent, view);
          }
          if ("layout/chunk_call_device_icon_or_video_0".equals(tag)) {
            return new VideoCallBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chunk_call_device_icon_or_video is invalid. Received: " + tag);
        }
        case  LAYOUT_CHUNKCALLINPROGRESSACTIONS: {
          if ("layout/chunk_call_in_progress_actions_0".equals(tag)) {
            return new CallViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chunk_call_in_progress_actions is invalid. Received: " + tag);
        }
        // The plain tag is tested before the sw533dp one here, the reverse of the case above. With
        // exact string matches this order has no effect on which class is built.
        case  LAYOUT_CHUNKCALLINPROGRESSCONTROLS: {
          if ("layout/chunk_call_in_progress_controls_0".equals(tag)) {
            return new WidgetCallButtonBinding2(bindingComponent, view);
          }
          if ("layout-sw533dp/chunk_call_in_progress_controls_0".equals(tag)) {
            return new CallControlsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chunk_call_in_progress_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_CHUNKCALLINCOMINGBUTTONS: {
          if ("layout/chunk_call_incoming_buttons_0".equals(tag)) {
            return new CallActionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chunk_call_incoming_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_CHUNKCALLNAMEADDRESS: {
          if ("layout/chunk_call_name_address_0".equals(tag)) {
            return new CallNameAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chunk_call_name_address is invalid. Received: " + tag);
        }
        case  LAYOUT_CHUNKCALLOUTGOINGBUTTONS: {
          if ("layout/chunk_call_outgoing_buttons_0".equals(tag)) {
            return new WidgetCallButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chunk_call_outgoing_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_CHUNKCALLTOP: {
          if ("layout/chunk_call_top_0".equals(tag)) {
            return new DeviceIconBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chunk_call_top is invalid. Received: " + tag);
        }
        case  LAYOUT_CHUNKDEVICEINFOSACTIONS: {
          if ("layout/chunk_device_infos_actions_0".equals(tag)) {
            return new DeviceActionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chunk_device_infos_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_CHUNKPLAYERCONTROLS: {
          if ("layout/chunk_player_controls_0".equals(tag)) {
            return new PlayerControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chunk_player_controls is invalid. Received: " + tag);
        }
        // Three folder variants map to three binding classes: sw533dp to TabBarBinding2, plain to
        // TabBarBinding and sw533dp-land to TabBarDuplicateBinding. A layout-land tag without
        // sw533dp is not accepted.
        case  LAYOUT_CONTENTMAIN: {
          if ("layout-sw533dp/content_main_0".equals(tag)) {
            return new TabBarBinding2(bindingComponent, view);
          }
          if ("layout/content_main_0".equals(tag)) {
            return new TabBarBinding(bindingComponent, view);
          }
          if ("layout-sw533dp-land/content_main_0".equals(tag)) {
            return new TabBarDuplicateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new AboutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new AccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSISTANTCREATELINHOME: {
          if ("layout/fragment_assistant_create_galvator_0".equals(tag)) {
            return new AccountFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assistant_create_galvator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSISTANTLOGINLINHOME: {
          if ("layout/fragment_assistant_login_galvator_0".equals(tag)) {
            return new LoginFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assistant_login_galvator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSISTANTLOGINSIP: {
          if ("layout/fragment_assistant_login_sip_0".equals(tag)) {
            return new SipAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assistant_login_sip is invalid. Received: " + tag);
        }
        // The sw533dp tag builds AssistantQrBinding and the plain tag QrCodeBinding. Any other
        // qualified folder of this layout would throw.
        case  LAYOUT_FRAGMENTASSISTANTREMOTEQR: {
          if ("layout-sw533dp/fragment_assistant_remote_qr_0".equals(tag)) {
            return new AssistantQrBinding(bindingComponent, view);
          }
          if ("layout/fragment_assistant_remote_qr_0".equals(tag)) {
            return new QrCodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assistant_remote_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSISTANTREMOTEROOT: {
          if ("layout/fragment_assistant_remote_root_0".equals(tag)) {
            return new AssistantProvBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assistant_remote_root is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSISTANTREMOTEURL: {
          if ("layout/fragment_assistant_remote_url_0".equals(tag)) {
            return new RemoteAnyAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assistant_remote_url is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSISTANTROOT: {
          if ("layout/fragment_assistant_root_0".equals(tag)) {
            return new AssistantBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assistant_root is invalid. Received: " + tag);
        }
        // Same three-way split as content_main: plain, sw533dp and sw533dp-land each build their
        // own DeviceEditBinding class, so all three must exist for the layout to bind on every
        // screen size covered by those folders.
        case  LAYOUT_FRAGMENTDEVICEEDIT: {
          if ("layout/fragment_device_edit_0".equals(tag)) {
            return new DeviceEditBinding2(bindingComponent, view);
          }
          if ("layout-sw533dp/fragment_device_edit_0".equals(tag)) {
            return new DeviceEditBinding3(bindingComponent, view);
          }
          if ("layout-sw533dp-land/fragment_device_edit_0".equals(tag)) {
            return new DeviceEditBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_edit is invalid. Received: " + tag);
        }
        // The plain tag builds DeviceInfoBinding, sw533dp builds DeviceInfoActionsBinding and
        // sw533dp-land builds DeviceInfoBindingAlt. Which one is returned depends only on the tag
        // text.
        case  LAYOUT_FRAGMENTDEVICEINFO: {
          if ("layout/fragment_device_info_0".equals(tag)) {
            return new DeviceInfoBinding(bindingComponent, view);
          }
          if ("layout-sw533dp/fragment_device_info_0".equals(tag)) {
            return new DeviceInfoActionsBinding(bindingComponent, view);
          }
          if ("layout-sw533dp-land/fragment_device_info_0".equals(tag)) {
            return new DeviceInfoBindingAlt(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
        }
        // Only two variants here: sw533dp gives DeviceListBinding3 and plain gives
        // DeviceListBinding2. An sw533dp-land tag is not listed and would throw.
        case  LAYOUT_FRAGMENTDEVICES: {
          if ("layout-sw533dp/fragment_devices_0".equals(tag)) {
            return new DeviceListBinding3(bindingComponent, view);
          }
          if ("layout/fragment_devices_0".equals(tag)) {
            return new DeviceListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new HistoryListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIDEMENU: {
          if ("layout/fragment_sidemenu_0".equals(tag)) {
            return new SideMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sidemenu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIONEDIT: {
          if ("layout/item_action_edit_0".equals(tag)) {
            return new ActionEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_action_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIONINFO: {
          if ("layout/item_action_info_0".equals(tag)) {
            return new DropdownBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_action_info is invalid. Received: " + tag);
        }
        // Item layouts are bound once per inflated row. With three accepted folders, each row's
        // binding class follows the tag of that row's root view.
        case  LAYOUT_ITEMDEVICE: {
          if ("layout/item_device_0".equals(tag)) {
            return new DeviceListItemBinding(bindingComponent, view);
          }
          if ("layout-sw533dp/item_device_0".equals(tag)) {
            return new DeviceItemBinding(bindingComponent, view);
          }
          if ("layout-sw533dp-land/item_device_0".equals(tag)) {
            return new DeviceItemAltBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
        }
        // The sw533dp tag builds CallHistoryItemBinding2, the plain tag CallHistoryItemBinding and
        // sw533dp-land CallHistoryItemBinding3.
        case  LAYOUT_ITEMHISTORY: {
          if ("layout-sw533dp/item_history_0".equals(tag)) {
            return new CallHistoryItemBinding2(bindingComponent, view);
          }
          if ("layout/item_history_0".equals(tag)) {
            return new CallHistoryItemBinding(bindingComponent, view);
          }
          if ("layout-sw533dp-land/item_history_0".equals(tag)) {
            return new CallHistoryItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIDEMENU: {
          if ("layout/item_sidemenu_0".equals(tag)) {
            return new SideMenuOptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sidemenu is invalid. Received: " + tag);
        }
        // item_spinner is bound with DropdownHeaderBinding, while item_action_info above is bound
        // with DropdownBinding.
        case  LAYOUT_ITEMSPINNER: {
          if ("layout/item_spinner_0".equals(tag)) {
            return new DropdownHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSWIDGETBASIC: {
          if ("layout/settings_widget_basic_0".equals(tag)) {
            return new SettingsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_widget_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSWIDGETEXPANDABLE: {
          if ("layout/settings_widget_expandable_0".equals(tag)) {
            return new SettingsItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_widget_expandable is invalid. Received: " + tag);
        }
        // The settings spinner widget, plain folder only, builds SpinnerSettingsBindingImpl.
        case  LAYOUT_SETTINGSWIDGETSPINNER: {
          if ("layout/settings_widget_spinner_0".equals(tag)) {
            return new SpinnerSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_widget_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSWIDGETSWITCH: {
          if ("layout/settings_widget_switch_0".equals(tag)) {
            return new SettingsSwitchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_widget_switch is invalid. Received: " + tag);
        }
        // widget_call_button builds TitleBarBinding; the case is selected by the layout's value,
        // as for every other case.
        case  LAYOUT_WIDGETCALLBUTTON: {
          if ("layout/widget_call_button_0".equals(tag)) {
            return new TitleBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_call_button is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETDEVICEACTIONINFOTABLETBUTTON: {
          if ("layout/widget_device_action_info_tablet_button_0".equals(tag)) {
            return new DeviceInfoBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_device_action_info_tablet_button is invalid. Received: " + tag);
        }
        // The two round-rect layouts are separate resources with separate local numbers, so they
        // build separate classes: RoundRectButtonBinding here and RoundRectButtonBinding2 for the
        // variant with an icon.
        case  LAYOUT_WIDGETROUNDRECTBUTTON: {
          if ("layout/widget_round_rect_button_0".equals(tag)) {
            return new RoundRectButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_round_rect_button is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETROUNDRECTBUTTONWITHICON: {
          if ("layout/widget_round_rect_button_with_icon_0".equals(tag)) {
            return new RoundRectButtonBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_round_rect_button_with_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETSEGMENTEDCONTROL: {
          if ("layout/widget_segmented_control_0".equals(tag)) {
            return new SegmentedControlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_segmented_control is invalid. Received: " + tag);
        }
        // widget_spinner is bound with FormInputBinding, and widget_text_input below with
        // TextInputBinding2.
        case  LAYOUT_WIDGETSPINNER: {
          if ("layout/widget_spinner_0".equals(tag)) {
            return new FormInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_spinner is invalid. Received: " + tag);
        }
        // This is the last local number, 49; a layout added to the table with a new number also
        // needs a case here, or the switch would end without a return.
        case  LAYOUT_WIDGETTEXTINPUT: {
          if ("layout/widget_text_input_0".equals(tag)) {
            return new TextInputBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_text_input is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, because every tabled layout returns or
    // throws inside the switch. Null reports that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Overload for a layout whose root is inflated as several views. Only the first view's tag is
   * checked for presence. After that check, every call returns null for every layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null and empty arrays are rejected before views[0] is read; an empty array would otherwise
    // throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and only to require that it is not null. Its text is
      // never compared, and the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whether or not the layout is in the table.
    return null;
  }
}
