/*
 * Turns a layout id and root view into the matching binding object for seven layouts, and maps tag
 * strings back to layout ids. getDataBinder switches on the layout id, checks the view's tag
 * against that layout's expected tag and constructs the binding class. getLayoutId runs the same
 * seven tag strings in the reverse direction, and convertBrIdToString reads names from a one-entry
 * index table. Both switches must list the same tags: a layout present in only one of them
 * resolves one way but not the other.
 */
package android.databinding;

import android.view.View;

import com.hb.econnect.R;
import com.hb.econnect.databinding.ActivityAddCommandBinding;
import com.hb.econnect.databinding.ActivityCommandListBinding;
import com.hb.econnect.databinding.ActivityNotificationListBinding;
import com.hb.econnect.databinding.InflatAlarmStatusItemBinding;
import com.hb.econnect.databinding.InflatCommandItemBinding;
import com.hb.econnect.databinding.InflatNotificationItemBinding;
import com.hb.econnect.databinding.InflatPresetItemBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * The view must carry its layout's exact tag. A null tag throws RuntimeException, and a
   * non-matching tag throws IllegalArgumentException. For example, the activity_command_list id
   * with tag "layout/activity_command_list_0" yields an ActivityCommandListBinding, while the same
   * id with tag "layout/activity_command_list_1" throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
      case  R.layout.activity_add_command: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so a non-String tag simply fails the comparison
        // and reaches the throw below instead of causing a cast error.
        if ("layout/activity_add_command_0".equals(tag)) {
          return new ActivityAddCommandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_command is invalid. Received: " + tag);
      }
      case  R.layout.activity_command_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_command_list_0".equals(tag)) {
          return new ActivityCommandListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_command_list is invalid. Received: " + tag);
      }
      case  R.layout.activity_notification_list: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_notification_list_0".equals(tag)) {
          return new ActivityNotificationListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_list is invalid. Received: " + tag);
      }
      case  R.layout.inflat_alarm_status_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/inflat_alarm_status_item_0".equals(tag)) {
          return new InflatAlarmStatusItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for inflat_alarm_status_item is invalid. Received: " + tag);
      }
      case  R.layout.inflat_command_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/inflat_command_item_0".equals(tag)) {
          return new InflatCommandItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for inflat_command_item is invalid. Received: " + tag);
      }
      case  R.layout.inflat_notification_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/inflat_notification_item_0".equals(tag)) {
          return new InflatNotificationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for inflat_notification_item is invalid. Received: " + tag);
      }
      case  R.layout.inflat_preset_item: {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/inflat_preset_item_0".equals(tag)) {
          return new InflatPresetItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for inflat_preset_item is invalid. Received: " + tag);
      }
    }
    // A layout id outside the seven cases is not an error here; the caller receives null and must
    // check for it.
    return null;
  }

  /**
   * This overload takes several root views, but it returns null for every layout id, so none of
   * these layouts can be bound from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A missing tag and an unrecognised tag both give 0, so 0 is the only "no such layout" signal
    // callers can test for.
    if (tag == null) {
      return 0;
    }
    // The match is an exact, case-sensitive string comparison, including the "_0" suffix. For
    // example, "layout/inflat_preset_item" without the suffix falls through and returns 0.
    switch(tag) {
      case "layout/inflat_notification_item_0": {
        return  R.layout.inflat_notification_item;
      }
      case "layout/activity_notification_list_0": {
        return  R.layout.activity_notification_list;
      }
      case "layout/inflat_preset_item_0": {
        return  R.layout.inflat_preset_item;
      }
      case "layout/inflat_alarm_status_item_0": {
        return  R.layout.inflat_alarm_status_item;
      }
      case "layout/activity_add_command_0": {
        return  R.layout.activity_add_command;
      }
      case "layout/activity_command_list_0": {
        return  R.layout.activity_command_list;
      }
      case "layout/inflat_command_item_0": {
        return  R.layout.inflat_command_item;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The bounds check keeps the array access in range. sKeys has one entry, so only id 0 maps to
    // "_all", and any negative id or id of 1 or above returns null.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return (InnerBrLookup.sKeys[localId]);
    }
    return null;
  }

  /**
   * The index into sKeys is the id, so new names must be appended to keep existing ids pointing at
   * the same strings.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }
}
