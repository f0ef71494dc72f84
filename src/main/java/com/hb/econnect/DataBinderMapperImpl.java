/*
 * Finds the generated data binding class for an inflated layout by using its Android layout
 * resource id and the tag on its root view. The main getDataBinder first turns the R.layout id
 * into a small internal id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's
 * tag exactly matches the expected tag string and builds the matching binding from the component
 * and view. getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString names variable ids through InnerBrLookup. All three
 * tables are static maps filled in static initializers, and no shown code changes them after that.
 */
package com.hb.econnect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.databinding.ActivityAboutusBindingImpl;
import com.hb.econnect.databinding.ActivityAddCommandBindingImpl;
import com.hb.econnect.databinding.ActivityAddDvrBindingImpl;
import com.hb.econnect.databinding.ActivityAddLanQcamBindingImpl;
import com.hb.econnect.databinding.ActivityAdduserBindingImpl;
import com.hb.econnect.databinding.ActivityCommandListBindingImpl;
import com.hb.econnect.databinding.ActivityDvrBindingImpl;
import com.hb.econnect.databinding.ActivityDvrsettingsBindingImpl;
import com.hb.econnect.databinding.ActivityEditQcamBindingImpl;
import com.hb.econnect.databinding.ActivityEditServerBindingImpl;
import com.hb.econnect.databinding.ActivityFeedbackAndSuggestionBindingImpl;
import com.hb.econnect.databinding.ActivityLockBindingImpl;
import com.hb.econnect.databinding.ActivityManualsBindingImpl;
import com.hb.econnect.databinding.ActivityNotificationBindingImpl;
import com.hb.econnect.databinding.ActivityNotificationDialogBindingImpl;
import com.hb.econnect.databinding.ActivityNotificationListBindingImpl;
import com.hb.econnect.databinding.ActivityPdfviewNewBindingImpl;
import com.hb.econnect.databinding.ActivityQcamPlayerBindingImpl;
import com.hb.econnect.databinding.ActivityQcamRegisterBindingImpl;
import com.hb.econnect.databinding.ActivityQcamSettingsBindingImpl;
import com.hb.econnect.databinding.ActivityQrConfigQcamBindingImpl;
import com.hb.econnect.databinding.ActivityRegisterBindingImpl;
import com.hb.econnect.databinding.ActivitySplashBindingImpl;
import com.hb.econnect.databinding.ActivityWebviewBindingImpl;
import com.hb.econnect.databinding.ActivityWelcomeBindingImpl;
import com.hb.econnect.databinding.DateTimePickerDialogBindingImpl;
import com.hb.econnect.databinding.DvrListBindingImpl;
import com.hb.econnect.databinding.InflatAlarmStatusItemBindingImpl;
import com.hb.econnect.databinding.InflatCommandItemBindingImpl;
import com.hb.econnect.databinding.InflatPresetItemBindingImpl;
import com.hb.econnect.databinding.ItemChannelBindingImpl;
import com.hb.econnect.databinding.ToolbarBindingImpl;
import com.hb.econnect.databinding.ToolbarWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout ids run densely from 1 to 33 and serve as the switch cases in getDataBinder.
   * Adding a layout needs four matching edits: a constant here, an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch and a tag in InnerLayoutIdLookup. If one is
   * left out, that layout resolves to null, 0 or an exception.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYADDDVR = 2;

  private static final int LAYOUT_ACTIVITYADDLANQCAM = 3;

  private static final int LAYOUT_ACTIVITYADDUSER = 4;

  private static final int LAYOUT_ACTIVITYDVR = 5;

  private static final int LAYOUT_ACTIVITYDVRSETTINGS = 6;

  private static final int LAYOUT_ACTIVITYEDITQCAM = 7;

  private static final int LAYOUT_ACTIVITYEDITSERVER = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACKANDSUGGESTION = 9;

  private static final int LAYOUT_ACTIVITYLOCK = 10;

  private static final int LAYOUT_ACTIVITYMANUALS = 11;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 12;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONDIALOG = 13;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONLIST = 14;

  private static final int LAYOUT_ACTIVITYPDFVIEWNEW = 15;

  private static final int LAYOUT_ACTIVITYQCAMPLAYER = 16;

  private static final int LAYOUT_ACTIVITYQCAMREGISTER = 17;

  private static final int LAYOUT_ACTIVITYQCAMSETTINGS = 18;

  private static final int LAYOUT_ACTIVITYQRCONFIGQCAM = 19;

  private static final int LAYOUT_ACTIVITYREGISTER = 20;

  private static final int LAYOUT_ACTIVITYSPLASH = 21;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 22;

  private static final int LAYOUT_ACTIVITYWELCOME = 23;

  private static final int LAYOUT_DATETIMEPICKERDIALOG = 24;

  private static final int LAYOUT_DVRLIST = 25;

  private static final int LAYOUT_INFLATALARMSTATUSITEM = 26;

  private static final int LAYOUT_INFLATCOMMANDITEM = 27;

  private static final int LAYOUT_INFLATPRESETITEM = 28;

  private static final int LAYOUT_ITEMCHANNEL = 29;

  private static final int LAYOUT_TOOLBAR = 30;

  private static final int LAYOUT_TOOLBARWEB = 31;

  /**
   * The internal ids need not follow any order, and these two come after the toolbar layouts. Each
   * id only has to be positive, because getDataBinder tests for a value above 0, and unique,
   * because Java rejects duplicate switch case labels.
   */
  private static final int LAYOUT_ACTIVITYADDCOMMAND = 32;

  private static final int LAYOUT_ACTIVITYCOMMANDLIST = 33;

  /**
   * SparseIntArray.get returns 0 for a key it does not hold, so 0 works as the "not ours" value
   * and must never be used as an internal id. The capacity of 33 matches the number of entries put
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // Keys are app resource ids and values are the internal ids; for example,
    // R.layout.activity_lock maps to 10 and R.layout.activity_command_list maps to 33.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aboutus, LAYOUT_ACTIVITYABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_dvr, LAYOUT_ACTIVITYADDDVR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_lan_qcam, LAYOUT_ACTIVITYADDLANQCAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adduser, LAYOUT_ACTIVITYADDUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dvr, LAYOUT_ACTIVITYDVR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dvrsettings, LAYOUT_ACTIVITYDVRSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_qcam, LAYOUT_ACTIVITYEDITQCAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_server, LAYOUT_ACTIVITYEDITSERVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_and_suggestion, LAYOUT_ACTIVITYFEEDBACKANDSUGGESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock, LAYOUT_ACTIVITYLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manuals, LAYOUT_ACTIVITYMANUALS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_dialog, LAYOUT_ACTIVITYNOTIFICATIONDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_list, LAYOUT_ACTIVITYNOTIFICATIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdfview_new, LAYOUT_ACTIVITYPDFVIEWNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qcam_player, LAYOUT_ACTIVITYQCAMPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qcam_register, LAYOUT_ACTIVITYQCAMREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qcam_settings, LAYOUT_ACTIVITYQCAMSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_config_qcam, LAYOUT_ACTIVITYQRCONFIGQCAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_time_picker_dialog, LAYOUT_DATETIMEPICKERDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dvr_list, LAYOUT_DVRLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflat_alarm_status_item, LAYOUT_INFLATALARMSTATUSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflat_command_item, LAYOUT_INFLATCOMMANDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflat_preset_item, LAYOUT_INFLATPRESETITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel, LAYOUT_ITEMCHANNEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_web, LAYOUT_TOOLBARWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_command, LAYOUT_ACTIVITYADDCOMMAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_command_list, LAYOUT_ACTIVITYCOMMANDLIST);
  }

  /**
   * Worked case: layoutId R.layout.toolbar maps to 30. A root view tagged "layout/toolbar_0" then
   * yields a new ToolbarBindingImpl, and any other non-null tag throws an IllegalArgumentException
   * that names toolbar and the tag it received. A layoutId that is not in the table maps to 0,
   * skips every check and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Only a positive result means the layout belongs to this mapper. Anything else falls straight
    // to the final return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view from an unknown layout gives
      // null and does not throw.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag at all fails here, before the switch, with an unchecked
        // RuntimeException rather than the per-layout IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Dispatch is by the internal number, not by where the case sits in the source. Each case
      // either constructs the binding or throws, so a known layout never returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // equals is called on the literal, so a tag of any type can be passed without a cast. A
          // tag that is not a String, or a String with any other text or suffix, never matches and
          // leads to the throw below.
          if ("layout/activity_aboutus_0".equals(tag)) {
            // The same component and root view passed in are handed to the binding constructor.
            // Each successful call returns a new binding instance.
            return new ActivityAboutusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aboutus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDVR: {
          if ("layout/activity_add_dvr_0".equals(tag)) {
            return new ActivityAddDvrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_dvr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDLANQCAM: {
          if ("layout/activity_add_lan_qcam_0".equals(tag)) {
            return new ActivityAddLanQcamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_lan_qcam is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDUSER: {
          if ("layout/activity_adduser_0".equals(tag)) {
            return new ActivityAdduserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_adduser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDVR: {
          if ("layout/activity_dvr_0".equals(tag)) {
            return new ActivityDvrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dvr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDVRSETTINGS: {
          if ("layout/activity_dvrsettings_0".equals(tag)) {
            return new ActivityDvrsettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dvrsettings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITQCAM: {
          if ("layout/activity_edit_qcam_0".equals(tag)) {
            return new ActivityEditQcamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_qcam is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITSERVER: {
          if ("layout/activity_edit_server_0".equals(tag)) {
            return new ActivityEditServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKANDSUGGESTION: {
          if ("layout/activity_feedback_and_suggestion_0".equals(tag)) {
            return new ActivityFeedbackAndSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_and_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCK: {
          if ("layout/activity_lock_0".equals(tag)) {
            return new ActivityLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANUALS: {
          if ("layout/activity_manuals_0".equals(tag)) {
            return new ActivityManualsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manuals is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONDIALOG: {
          if ("layout/activity_notification_dialog_0".equals(tag)) {
            return new ActivityNotificationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONLIST: {
          if ("layout/activity_notification_list_0".equals(tag)) {
            return new ActivityNotificationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFVIEWNEW: {
          if ("layout/activity_pdfview_new_0".equals(tag)) {
            return new ActivityPdfviewNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdfview_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQCAMPLAYER: {
          if ("layout/activity_qcam_player_0".equals(tag)) {
            return new ActivityQcamPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qcam_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQCAMREGISTER: {
          if ("layout/activity_qcam_register_0".equals(tag)) {
            return new ActivityQcamRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qcam_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQCAMSETTINGS: {
          if ("layout/activity_qcam_settings_0".equals(tag)) {
            return new ActivityQcamSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qcam_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCONFIGQCAM: {
          if ("layout/activity_qr_config_qcam_0".equals(tag)) {
            return new ActivityQrConfigQcamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_config_qcam is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_DATETIMEPICKERDIALOG: {
          if ("layout/date_time_picker_dialog_0".equals(tag)) {
            return new DateTimePickerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for date_time_picker_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DVRLIST: {
          if ("layout/dvr_list_0".equals(tag)) {
            return new DvrListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dvr_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATALARMSTATUSITEM: {
          if ("layout/inflat_alarm_status_item_0".equals(tag)) {
            return new InflatAlarmStatusItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflat_alarm_status_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATCOMMANDITEM: {
          if ("layout/inflat_command_item_0".equals(tag)) {
            return new InflatCommandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflat_command_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATPRESETITEM: {
          if ("layout/inflat_preset_item_0".equals(tag)) {
            return new InflatPresetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflat_preset_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNEL: {
          if ("layout/item_channel_0".equals(tag)) {
            return new ItemChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARWEB: {
          if ("layout/toolbar_web_0".equals(tag)) {
            return new ToolbarWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_web is invalid. Received: " + tag);
        }
        // Cases 32 and 33 sit last, matching where their constants are declared. They work like
        // every other case, and each tag literal must equal the key used for the same layout in
        // InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYADDCOMMAND: {
          if ("layout/activity_add_command_0".equals(tag)) {
            return new ActivityAddCommandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_command is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMANDLIST: {
          if ("layout/activity_command_list_0".equals(tag)) {
            return new ActivityCommandListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_command_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every internal id from
    // 1 to 33 has a case that either returns or throws.
    return null;
  }

  /**
   * This overload handles a layout given as several root views, but in the shown code it never
   * builds a binding. It returns null for a null or empty array, for an unknown layout and for a
   * tagged first view. It throws only when the layout is known and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes before views[0] is read, so a null or zero-length array cannot cause an
    // index or null-pointer failure here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and the others in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Example: "layout/dvr_list_0" returns R.layout.dvr_list, which INTERNAL_LAYOUT_ID_LOOKUP then
   * maps to 25. A null tag or an unknown tag returns 0, the same "not found" value the internal
   * table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is the first use of InnerLayoutIdLookup, so its table is built on the first
    // call here and not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, because unboxing a missing entry's null Integer would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The only entry is id 0, which gives "_all". Any other id gets null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list and a new mapper on every call. The capacity of 1 matches the single
   * dependency added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the variable-name table is built only when convertBrIdToString first
   * reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table, also built on first use. Each value is an R.layout id that
   * INTERNAL_LAYOUT_ID_LOOKUP maps to an internal id, so both tables must list the same 33
   * layouts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 33 up to 64, which gives a resize threshold of 48 at the
     * default 0.75 load factor, so the 33 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key must match, character for character, the tag literal tested in getDataBinder's
      // case for the same layout. Otherwise getLayoutId and getDataBinder disagree about that
      // layout.
      sKeys.put("layout/activity_aboutus_0", com.hb.econnect.R.layout.activity_aboutus);
      sKeys.put("layout/activity_add_dvr_0", com.hb.econnect.R.layout.activity_add_dvr);
      sKeys.put("layout/activity_add_lan_qcam_0", com.hb.econnect.R.layout.activity_add_lan_qcam);
      sKeys.put("layout/activity_adduser_0", com.hb.econnect.R.layout.activity_adduser);
      sKeys.put("layout/activity_dvr_0", com.hb.econnect.R.layout.activity_dvr);
      sKeys.put("layout/activity_dvrsettings_0", com.hb.econnect.R.layout.activity_dvrsettings);
      sKeys.put("layout/activity_edit_qcam_0", com.hb.econnect.R.layout.activity_edit_qcam);
      sKeys.put("layout/activity_edit_server_0", com.hb.econnect.R.layout.activity_edit_server);
      sKeys.put("layout/activity_feedback_and_suggestion_0", com.hb.econnect.R.layout.activity_feedback_and_suggestion);
      sKeys.put("layout/activity_lock_0", com.hb.econnect.R.layout.activity_lock);
      sKeys.put("layout/activity_manuals_0", com.hb.econnect.R.layout.activity_manuals);
      sKeys.put("layout/activity_notification_0", com.hb.econnect.R.layout.activity_notification);
      sKeys.put("layout/activity_notification_dialog_0", com.hb.econnect.R.layout.activity_notification_dialog);
      sKeys.put("layout/activity_notification_list_0", com.hb.econnect.R.layout.activity_notification_list);
      sKeys.put("layout/activity_pdfview_new_0", com.hb.econnect.R.layout.activity_pdfview_new);
      sKeys.put("layout/activity_qcam_player_0", com.hb.econnect.R.layout.activity_qcam_player);
      sKeys.put("layout/activity_qcam_register_0", com.hb.econnect.R.layout.activity_qcam_register);
      sKeys.put("layout/activity_qcam_settings_0", com.hb.econnect.R.layout.activity_qcam_settings);
      sKeys.put("layout/activity_qr_config_qcam_0", com.hb.econnect.R.layout.activity_qr_config_qcam);
      sKeys.put("layout/activity_register_0", com.hb.econnect.R.layout.activity_register);
      sKeys.put("layout/activity_splash_0", com.hb.econnect.R.layout.activity_splash);
      sKeys.put("layout/activity_webview_0", com.hb.econnect.R.layout.activity_webview);
      sKeys.put("layout/activity_welcome_0", com.hb.econnect.R.layout.activity_welcome);
      sKeys.put("layout/date_time_picker_dialog_0", com.hb.econnect.R.layout.date_time_picker_dialog);
      sKeys.put("layout/dvr_list_0", com.hb.econnect.R.layout.dvr_list);
      sKeys.put("layout/inflat_alarm_status_item_0", com.hb.econnect.R.layout.inflat_alarm_status_item);
      sKeys.put("layout/inflat_command_item_0", com.hb.econnect.R.layout.inflat_command_item);
      sKeys.put("layout/inflat_preset_item_0", com.hb.econnect.R.layout.inflat_preset_item);
      sKeys.put("layout/item_channel_0", com.hb.econnect.R.layout.item_channel);
      sKeys.put("layout/toolbar_0", com.hb.econnect.R.layout.toolbar);
      sKeys.put("layout/toolbar_web_0", com.hb.econnect.R.layout.toolbar_web);
      sKeys.put("layout/activity_add_command_0", com.hb.econnect.R.layout.activity_add_command);
      sKeys.put("layout/activity_command_list_0", com.hb.econnect.R.layout.activity_command_list);
    }
  }
}
