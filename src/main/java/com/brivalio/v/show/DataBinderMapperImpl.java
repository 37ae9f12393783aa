/*
 * Resolves this module's data-binding layouts in three ways. getDataBinder turns a layout resource
 * id and its inflated root view into the matching BindingImpl. getLayoutId turns a root tag back
 * into a resource id, and convertBrIdToString turns a BR variable id into its name. The
 * resource-to-index table is built when the class loads, while the JVM builds the two nested
 * lookup tables only when getLayoutId or convertBrIdToString first touches them. The tables and
 * the switch must list the same 23 layouts, or a layout resolves in one direction but not the
 * other.
 */
package com.brivalio.v.show;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.databinding.DialogMakePaymentBindingImpl;
import com.brivalio.v.show.databinding.FragmentGoldCoinBindingImpl;
import com.brivalio.v.show.databinding.FragmentOneworldBindingImpl;
import com.brivalio.v.show.databinding.FragmentRedPaperBindingImpl;
import com.brivalio.v.show.databinding.FragmentWithdrawDepositBindingImpl;
import com.brivalio.v.show.databinding.DialogDramaCircleRedBindingImpl;
import com.brivalio.v.show.databinding.DialogUnlockDramaBindingImpl;
import com.brivalio.v.show.databinding.DialogUnlockSuccessBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaVideo2BindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaDetailBindingImpl;
import com.brivalio.v.show.databinding.LayoutDramaAddMoneyBindingImpl;
import com.brivalio.v.show.databinding.LayoutDramaInfoBindingImpl;
import com.brivalio.v.show.databinding.LayoutDramaRedStateBindingImpl;
import com.brivalio.v.show.databinding.LayoutDramaTopGoldBindingImpl;
import com.brivalio.v.show.databinding.LayoutHomeAddMoneyBindingImpl;
import com.brivalio.v.show.databinding.FragmentNineLotteryBindingImpl;
import com.brivalio.v.show.databinding.ToolFragmentQuizBindingImpl;
import com.brivalio.v.show.databinding.FragmentAboutUsBindingImpl;
import com.brivalio.v.show.databinding.FragmentNewsTypeListBindingImpl;
import com.brivalio.v.show.databinding.FragmentPermissionSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentSmsVerificationBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolMainBindingImpl;

import java.util.HashMap;

/**
 * Maps the data-binding layouts of com.brivalio.v.show to their binding classes. A layout is added
 * with a LAYOUT_ index, its entry in layoutIndexes and InnerLayoutIdLookup, and a case in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes count up from 1 because SparseIntArray.get answers 0 for a key it doesn't hold,
   * so 0 is kept to mean the layout isn't this module's. Each value must be unique; two layouts
   * sharing one would reach the same case and one of them would fail its tag check.
   */
  private static final int LAYOUT_DIALOG_DRAMA_CIRCLE_RED = 1;

  private static final int LAYOUT_DIALOG_UNLOCK_DRAMA = 2;

  private static final int LAYOUT_DIALOG_UNLOCK_SUCCESS = 3;

  private static final int LAYOUT_FRAGMENT_DPDRAMA_VIDEO2 = 4;

  private static final int LAYOUT_FRAGMENT_DRAMA_DETAIL = 5;

  private static final int LAYOUT_LAYOUT_DRAMA_ADD_MONEY = 6;

  private static final int LAYOUT_LAYOUT_DRAMA_INFO = 7;

  private static final int LAYOUT_LAYOUT_DRAMA_RED_STATE = 8;

  private static final int LAYOUT_LAYOUT_DRAMA_TOP_GOLD = 9;

  private static final int LAYOUT_LAYOUT_HOME_ADD_MONEY = 10;

  private static final int LAYOUT_FRAGMENT_NINE_LOTTERY = 11;

  private static final int LAYOUT_TOOL_FRAGMENT_QUIZ = 12;

  private static final int LAYOUT_FRAGMENT_ABOUT_US = 13;

  private static final int LAYOUT_FRAGMENT_NEWS_TYPE_LIST = 14;

  private static final int LAYOUT_FRAGMENT_PERMISSION_SETTING = 15;

  private static final int LAYOUT_FRAGMENT_SETTING = 16;

  private static final int LAYOUT_FRAGMENT_SMS_VERIFICATION = 17;

  private static final int LAYOUT_FRAGMENT_TOOL_MAIN = 18;

  /**
   * The numbering need not follow the import order or any grouping; only uniqueness and a matching
   * switch case matter.
   */
  private static final int LAYOUT_DIALOG_MAKE_PAYMENT = 19;

  private static final int LAYOUT_FRAGMENT_GOLD_COIN = 20;

  private static final int LAYOUT_FRAGMENT_ONEWORLD = 21;

  private static final int LAYOUT_FRAGMENT_RED_PAPER = 22;

  private static final int LAYOUT_FRAGMENT_WITHDRAW_DEPOSIT = 23;

  /**
   * Maps resource id to local index. 23 is only the starting capacity, one slot per layout put
   * below; SparseIntArray grows if more are added.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(23);

  static {
    // Keys are R.layout ids from this module's R class; a layout left out here makes getDataBinder
    // return null for it even if its case exists.
    layoutIndexes.put(R.layout.dialog_drama_circle_red, LAYOUT_DIALOG_DRAMA_CIRCLE_RED);
    layoutIndexes.put(R.layout.dialog_unlock_drama, LAYOUT_DIALOG_UNLOCK_DRAMA);
    layoutIndexes.put(R.layout.dialog_unlock_success, LAYOUT_DIALOG_UNLOCK_SUCCESS);
    layoutIndexes.put(R.layout.fragment_dpdrama_video2, LAYOUT_FRAGMENT_DPDRAMA_VIDEO2);
    layoutIndexes.put(R.layout.fragment_drama_detail, LAYOUT_FRAGMENT_DRAMA_DETAIL);
    layoutIndexes.put(R.layout.layout_drama_add_money, LAYOUT_LAYOUT_DRAMA_ADD_MONEY);
    layoutIndexes.put(R.layout.layout_drama_info, LAYOUT_LAYOUT_DRAMA_INFO);
    layoutIndexes.put(R.layout.layout_drama_red_state, LAYOUT_LAYOUT_DRAMA_RED_STATE);
    layoutIndexes.put(R.layout.layout_drama_top_gold, LAYOUT_LAYOUT_DRAMA_TOP_GOLD);
    layoutIndexes.put(R.layout.layout_home_add_money, LAYOUT_LAYOUT_HOME_ADD_MONEY);
    layoutIndexes.put(R.layout.fragment_nine_lottery, LAYOUT_FRAGMENT_NINE_LOTTERY);
    layoutIndexes.put(R.layout.tool_fragment_quiz, LAYOUT_TOOL_FRAGMENT_QUIZ);
    layoutIndexes.put(R.layout.fragment_about_us, LAYOUT_FRAGMENT_ABOUT_US);
    layoutIndexes.put(R.layout.fragment_news_type_list, LAYOUT_FRAGMENT_NEWS_TYPE_LIST);
    layoutIndexes.put(R.layout.fragment_permission_setting, LAYOUT_FRAGMENT_PERMISSION_SETTING);
    layoutIndexes.put(R.layout.fragment_setting, LAYOUT_FRAGMENT_SETTING);
    layoutIndexes.put(R.layout.fragment_sms_verification, LAYOUT_FRAGMENT_SMS_VERIFICATION);
    layoutIndexes.put(R.layout.fragment_tool_main, LAYOUT_FRAGMENT_TOOL_MAIN);
    layoutIndexes.put(R.layout.dialog_make_payment, LAYOUT_DIALOG_MAKE_PAYMENT);
    layoutIndexes.put(R.layout.fragment_gold_coin, LAYOUT_FRAGMENT_GOLD_COIN);
    layoutIndexes.put(R.layout.fragment_oneworld, LAYOUT_FRAGMENT_ONEWORLD);
    layoutIndexes.put(R.layout.fragment_red_paper, LAYOUT_FRAGMENT_RED_PAPER);
    layoutIndexes.put(R.layout.fragment_withdraw_deposit, LAYOUT_FRAGMENT_WITHDRAW_DEPOSIT);
  }

  /**
   * The layout id picks the case and the root's tag confirms it; both must agree, or an exception
   * is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_setting maps to 16 and reaches the LAYOUT_FRAGMENT_SETTING case,
    // where a root tagged "layout/fragment_setting_0" yields a FragmentSettingBindingImpl. A
    // resource id this module doesn't hold maps to 0.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // Only this module's layouts get past here; anything else falls through to the null at the end
    // without the view being read.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root with no tag can't be matched to its layout, so it fails before the switch instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case builds the Impl straight from the view, and the Impl's constructor looks up the
      // child views, so the view must be the inflated root of that exact layout.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOG_DRAMA_CIRCLE_RED: {
          // Comparing from the literal side means a tag of another type, such as an Integer, just
          // fails to match instead of throwing ClassCastException.
          if ("layout/dialog_drama_circle_red_0".equals(tag)) {
            return new DialogDramaCircleRedBindingImpl(component, view);
          }
          // A known layout with the wrong tag is an error, not a miss: the mapper throws instead
          // of returning null, and the message carries the received tag.
          throw new IllegalArgumentException("The tag for dialog_drama_circle_red is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_UNLOCK_DRAMA: {
          if ("layout/dialog_unlock_drama_0".equals(tag)) {
            return new DialogUnlockDramaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock_drama is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_UNLOCK_SUCCESS: {
          if ("layout/dialog_unlock_success_0".equals(tag)) {
            return new DialogUnlockSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock_success is invalid. Received: " + tag);
        }
        // In every case the tag is "layout/" plus the layout name plus "_0", even when the name
        // ends in a digit, as here.
        case  LAYOUT_FRAGMENT_DPDRAMA_VIDEO2: {
          if ("layout/fragment_dpdrama_video2_0".equals(tag)) {
            return new FragmentDpdramaVideo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dpdrama_video2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_DRAMA_DETAIL: {
          if ("layout/fragment_drama_detail_0".equals(tag)) {
            return new FragmentDramaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_detail is invalid. Received: " + tag);
        }
        // The resource name itself starts with layout_, which is why the constant reads
        // LAYOUT_LAYOUT_.
        case  LAYOUT_LAYOUT_DRAMA_ADD_MONEY: {
          if ("layout/layout_drama_add_money_0".equals(tag)) {
            return new LayoutDramaAddMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drama_add_money is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_DRAMA_INFO: {
          if ("layout/layout_drama_info_0".equals(tag)) {
            return new LayoutDramaInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drama_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_DRAMA_RED_STATE: {
          if ("layout/layout_drama_red_state_0".equals(tag)) {
            return new LayoutDramaRedStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drama_red_state is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_DRAMA_TOP_GOLD: {
          if ("layout/layout_drama_top_gold_0".equals(tag)) {
            return new LayoutDramaTopGoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drama_top_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_HOME_ADD_MONEY: {
          if ("layout/layout_home_add_money_0".equals(tag)) {
            return new LayoutHomeAddMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_add_money is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_NINE_LOTTERY: {
          if ("layout/fragment_nine_lottery_0".equals(tag)) {
            return new FragmentNineLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nine_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOL_FRAGMENT_QUIZ: {
          if ("layout/tool_fragment_quiz_0".equals(tag)) {
            return new ToolFragmentQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ABOUT_US: {
          if ("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_NEWS_TYPE_LIST: {
          if ("layout/fragment_news_type_list_0".equals(tag)) {
            return new FragmentNewsTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_PERMISSION_SETTING: {
          if ("layout/fragment_permission_setting_0".equals(tag)) {
            return new FragmentPermissionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SMS_VERIFICATION: {
          if ("layout/fragment_sms_verification_0".equals(tag)) {
            return new FragmentSmsVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_TOOL_MAIN: {
          if ("layout/fragment_tool_main_0".equals(tag)) {
            return new FragmentToolMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_MAKE_PAYMENT: {
          if ("layout/dialog_make_payment_0".equals(tag)) {
            return new DialogMakePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_make_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_GOLD_COIN: {
          if ("layout/fragment_gold_coin_0".equals(tag)) {
            return new FragmentGoldCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gold_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ONEWORLD: {
          if ("layout/fragment_oneworld_0".equals(tag)) {
            return new FragmentOneworldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_oneworld is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_RED_PAPER: {
          if ("layout/fragment_red_paper_0".equals(tag)) {
            return new FragmentRedPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_WITHDRAW_DEPOSIT: {
          if ("layout/fragment_withdraw_deposit_0".equals(tag)) {
            return new FragmentWithdrawDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw_deposit is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids that layoutIndexes doesn't hold; null tells the caller that this mapper
    // has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module has a merge root.
    return null;
  }

  /**
   * Goes from a root view's tag back to its layout resource id, the same id that getDataBinder
   * accepts.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both answer 0, which is never a valid resource id.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_gold_coin_0" gives R.layout.fragment_gold_coin. An unknown tag
    // gives a null Integer, which is guarded before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 10 give the names in BR; any other id gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The JVM initialises this holder and fills its table only on the first convertBrIdToString
   * call.
   */
  private static class InnerBrLookup {
    /**
     * Must mirror BR exactly: an id renumbered in one but not the other makes convertBrIdToString
     * return the wrong name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Names are the BR field names verbatim, including the leading underscore of _all.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "clickHandler");
      sKeys.put(3, "clicks");
      sKeys.put(4, "handler");
      sKeys.put(5, "proxy");
      sKeys.put(6, "resource");
      sKeys.put(7, "showAd");
      sKeys.put(8, "vip");
      sKeys.put(9, "viewModel");
      sKeys.put(10, "vm");
    }
  }

  /**
   * Built on the first getLayoutId call. It reverses the tag checks in getDataBinder, so a tag
   * added there must be added here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 23 rounds up to a 32-bucket table with a resize threshold of 24, so
     * the 23 tags fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each key is the same literal that getDataBinder compares against for that layout.
      sKeys.put("layout/dialog_drama_circle_red_0", R.layout.dialog_drama_circle_red);
      sKeys.put("layout/dialog_unlock_drama_0", R.layout.dialog_unlock_drama);
      sKeys.put("layout/dialog_unlock_success_0", R.layout.dialog_unlock_success);
      sKeys.put("layout/fragment_dpdrama_video2_0", R.layout.fragment_dpdrama_video2);
      sKeys.put("layout/fragment_drama_detail_0", R.layout.fragment_drama_detail);
      sKeys.put("layout/layout_drama_add_money_0", R.layout.layout_drama_add_money);
      sKeys.put("layout/layout_drama_info_0", R.layout.layout_drama_info);
      sKeys.put("layout/layout_drama_red_state_0", R.layout.layout_drama_red_state);
      sKeys.put("layout/layout_drama_top_gold_0", R.layout.layout_drama_top_gold);
      sKeys.put("layout/layout_home_add_money_0", R.layout.layout_home_add_money);
      sKeys.put("layout/fragment_nine_lottery_0", R.layout.fragment_nine_lottery);
      sKeys.put("layout/tool_fragment_quiz_0", R.layout.tool_fragment_quiz);
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_news_type_list_0", R.layout.fragment_news_type_list);
      sKeys.put("layout/fragment_permission_setting_0", R.layout.fragment_permission_setting);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_sms_verification_0", R.layout.fragment_sms_verification);
      sKeys.put("layout/fragment_tool_main_0", R.layout.fragment_tool_main);
      sKeys.put("layout/dialog_make_payment_0", R.layout.dialog_make_payment);
      sKeys.put("layout/fragment_gold_coin_0", R.layout.fragment_gold_coin);
      sKeys.put("layout/fragment_oneworld_0", R.layout.fragment_oneworld);
      sKeys.put("layout/fragment_red_paper_0", R.layout.fragment_red_paper);
      sKeys.put("layout/fragment_withdraw_deposit_0", R.layout.fragment_withdraw_deposit);
    }
  }
}
