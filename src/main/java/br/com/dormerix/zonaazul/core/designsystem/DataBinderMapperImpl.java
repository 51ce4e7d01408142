/*
 * Maps the one registered layout resource to its generated binding class, and leaves every other
 * layout to the base adapters mapper returned as a dependency. A lookup goes from resource id to a
 * local constant, and then the view's tag picks the layout variant.
 */
package br.com.dormerix.zonaazul.core.designsystem;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalravo.bhz.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.BrIdLookup;
import app.databinding2.LayoutLookup;

import binding.NotificationMessageBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMPONENTNOTIFICATIONMESSAGE = 1;

  /**
   * SparseIntArray.get returns 0 for absent keys, which is why callers treat only positive values
   * as registered.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.component_notification_message, LAYOUT_COMPONENTNOTIFICATIONMESSAGE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout variant, so a registered layout without one is treated as an
      // error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMPONENTNOTIFICATIONMESSAGE: {
          // Only variant 0 exists, so any other tag on this layout throws instead of returning
          // null.
          if ("layout/component_notification_message_0".equals(tag)) {
            return new NotificationMessageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for component_notification_message is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Checks the first view's tag but returns null in every case, so multi-view roots of this
      // layout get no binding here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same value that means unregistered elsewhere.
    Integer tmpVal = (Integer) LayoutLookup.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = (String) BrIdLookup.KEYS.get(localId);
    return tmpVal;
  }
}
