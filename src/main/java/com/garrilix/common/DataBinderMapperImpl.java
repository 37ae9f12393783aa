/*
 * Resolves the common module's four layouts to their bindings for the data-binding runtime.
 * getDataBinder maps a resource id to a local constant through layoutIndexes. It then requires the
 * root view's tag to match that layout before building the binding; an id from elsewhere gives
 * null. getLayoutId maps a tag back to its resource id, and convertBrIdToString names variable ids
 * using a table that mirrors BR. Adding a layout takes a new constant, a layoutIndexes entry, a
 * switch case and a tag entry, all kept in step.
 */
package com.garrilix.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.DialogBindPayBindingImpl;
import com.garrilix.common.databinding.FragmentZxBindingImpl;
import com.garrilix.common.databinding.LayoutBaseTitlebarBindingImpl;
import com.garrilix.common.databinding.LayoutDefaultPageBindingImpl;

import java.util.HashMap;

/**
 * Maps the common module's layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because layoutIndexes returns 0 for an unknown id, and 0 must mean
   * "not this module".
   */
  private static final int LAYOUT_DIALOG_BIND_PAY = 1;

  private static final int LAYOUT_FRAGMENT_ZX = 2;

  private static final int LAYOUT_LAYOUT_BASE_TITLEBAR = 3;

  private static final int LAYOUT_LAYOUT_DEFAULT_PAGE = 4;

  /**
   * Holds one entry per layout.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(4);

  static {
    layoutIndexes.put(R.layout.dialog_bind_pay, LAYOUT_DIALOG_BIND_PAY);
    layoutIndexes.put(R.layout.fragment_zx, LAYOUT_FRAGMENT_ZX);
    layoutIndexes.put(R.layout.layout_base_titlebar, LAYOUT_LAYOUT_BASE_TITLEBAR);
    layoutIndexes.put(R.layout.layout_default_page, LAYOUT_LAYOUT_DEFAULT_PAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_zx gives 2 and reaches the fragment_zx case.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Without a tag the layout variant cannot be checked, so the view is rejected.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOG_BIND_PAY: {
          // The _0 suffix marks the layout's single variant. A different tag reaching this case
          // means the view and the layout id disagree.
          if ("layout/dialog_bind_pay_0".equals(tag)) {
            return new DialogBindPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bind_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ZX: {
          if ("layout/fragment_zx_0".equals(tag)) {
            return new FragmentZxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zx is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_BASE_TITLEBAR: {
          if ("layout/layout_base_titlebar_0".equals(tag)) {
            return new LayoutBaseTitlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_titlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_DEFAULT_PAGE: {
          if ("layout/layout_default_page_0".equals(tag)) {
            return new LayoutDefaultPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_default_page is invalid. Received: " + tag);
        }
      }
    }
    // Returned for layout ids this module does not own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag and an unknown tag both give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids give null. Keys 0 to 5 match the values in BR.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Six entries, matching BR's fields in value order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "errorDes");
      sKeys.put(3, "fragment");
      sKeys.put(4, "mIsTransparent");
      sKeys.put(5, "userMeSettingModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tags getDataBinder checks, so a changed tag must change in both
     * places.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dialog_bind_pay_0", R.layout.dialog_bind_pay);
      sKeys.put("layout/fragment_zx_0", R.layout.fragment_zx);
      sKeys.put("layout/layout_base_titlebar_0", R.layout.layout_base_titlebar);
      sKeys.put("layout/layout_default_page_0", R.layout.layout_default_page);
    }
  }
}
