/*
 * Turns a layout resource id and its inflated root view into the matching generated binding
 * object, and maps binding tags and BR ids back to layout ids and property names.
 * INTERNAL_LAYOUT_ID_LOOKUP first reduces each R.layout id to a small local constant from 1 to 13.
 * getDataBinder then switches on that constant, checks the root's tag and builds the matching
 * *BindingImpl. getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup. convertBrIdToString reads InnerBrLookup. Every table is filled once in a
 * static initializer and only read afterwards, so the methods share no changing state.
 */
package android.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.belledor.piriidui.databinding.*;

import java.util.HashMap;

/**
 * Maps each binding layout of the project to its *BindingImpl. DataBindingUtil creates this class
 * in its static initializer; a layout's root must carry the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder relies on this, treating 0 as "not one of these layouts"; a constant of 0 could
   * not be told apart from a miss.
   */
  private static final int LAYOUT_ACTIVITYCOMMENT = 1;

  private static final int LAYOUT_ACTIVITYCOMPLETEMAIL = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYLOGINFORM = 4;

  private static final int LAYOUT_ACTIVITYPROFILE = 5;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONS = 6;

  private static final int LAYOUT_ACTIVITYUPDATEPASSWORD = 7;

  private static final int LAYOUT_COMMENTITEM = 8;

  private static final int LAYOUT_COMMENTMOREITEM = 9;

  private static final int LAYOUT_COMMENTSUBITEM = 10;

  private static final int LAYOUT_MAILINGSUBSCRIPTIONITEM = 11;

  private static final int LAYOUT_PIRIIDTOOLBARLAYOUT = 12;

  private static final int LAYOUT_SOCIALLOGINLAYOUT = 13;

  /**
   * The capacity of 13 matches the number of binding layouts. Keys are R.layout ids and values are
   * the LAYOUT_* constants. A new layout needs an entry here, a constant and a case in
   * getDataBinder's switch.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belledor.piriidui.R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belledor.piriidui.R.layout.activity_complete_mail, LAYOUT_ACTIVITYCOMPLETEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belledor.piriidui.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belledor.piriidui.R.layout.activity_login_form, LAYOUT_ACTIVITYLOGINFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belledor.piriidui.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belledor.piriidui.R.layout.activity_subscriptions, LAYOUT_ACTIVITYSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belledor.piriidui.R.layout.activity_update_password, LAYOUT_ACTIVITYUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belledor.piriidui.R.layout.comment_item, LAYOUT_COMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belledor.piriidui.R.layout.comment_more_item, LAYOUT_COMMENTMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belledor.piriidui.R.layout.comment_sub_item, LAYOUT_COMMENTSUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belledor.piriidui.R.layout.mailing_subscription_item, LAYOUT_MAILINGSUBSCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belledor.piriidui.R.layout.piri_id_toolbar_layout, LAYOUT_PIRIIDTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belledor.piriidui.R.layout.social_login_layout, LAYOUT_SOCIALLOGINLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0. The switch is then skipped and the method returns
    // null, for example for a plain layout with no binding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the layout is known to be one of these 13, so untagged views
      // of other layouts still simply get null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "layout/NAME_0" tag of its own layout. Any other non-null tag
      // throws IllegalArgumentException naming the layout and the tag received, so a view inflated
      // from one layout can never be bound with another layout's class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMENT: {
          // equals is called on the string literal, so a tag of any type can be compared; a tag
          // that is not a String never matches and falls through to the exception.
          if ("layout/activity_comment_0".equals(tag)) {
            return new ActivityCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETEMAIL: {
          if ("layout/activity_complete_mail_0".equals(tag)) {
            return new ActivityCompleteMailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete_mail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINFORM: {
          if ("layout/activity_login_form_0".equals(tag)) {
            return new ActivityLoginFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONS: {
          if ("layout/activity_subscriptions_0".equals(tag)) {
            return new ActivitySubscriptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscriptions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPASSWORD: {
          if ("layout/activity_update_password_0".equals(tag)) {
            return new ActivityUpdatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_password is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTITEM: {
          if ("layout/comment_item_0".equals(tag)) {
            return new CommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTMOREITEM: {
          if ("layout/comment_more_item_0".equals(tag)) {
            return new CommentMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSUBITEM: {
          if ("layout/comment_sub_item_0".equals(tag)) {
            return new CommentSubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_sub_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAILINGSUBSCRIPTIONITEM: {
          if ("layout/mailing_subscription_item_0".equals(tag)) {
            return new MailingSubscriptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mailing_subscription_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PIRIIDTOOLBARLAYOUT: {
          if ("layout/piri_id_toolbar_layout_0".equals(tag)) {
            return new PiriIdToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for piri_id_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCIALLOGINLAYOUT: {
          if ("layout/social_login_layout_0".equals(tag)) {
            return new SocialLoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for social_login_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no local constant; null tells the caller this mapper has
    // no binding for that layout.
    return null;
  }

  /**
   * No layout of the project has a merge root, so there is nothing to bind from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every input, whatever the views or the layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so the JVM builds its map only on the first call here
    // and not when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss gives null, which becomes 0. A hit is unboxed to the R.layout id; for example
    // "layout/comment_item_0" gives R.layout.comment_item.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 4 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Key 0 is "_all"; the keys 1 to 4 hold the bindable property names used across the layouts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "userCount");
      sKeys.put(3, "eventListener");
      sKeys.put(4, "position");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * These keys must match the tag strings checked in getDataBinder's switch exactly, or a tag
     * accepted there would map to 0 here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_comment_0", com.belledor.piriidui.R.layout.activity_comment);
      sKeys.put("layout/activity_complete_mail_0", com.belledor.piriidui.R.layout.activity_complete_mail);
      sKeys.put("layout/activity_login_0", com.belledor.piriidui.R.layout.activity_login);
      sKeys.put("layout/activity_login_form_0", com.belledor.piriidui.R.layout.activity_login_form);
      sKeys.put("layout/activity_profile_0", com.belledor.piriidui.R.layout.activity_profile);
      sKeys.put("layout/activity_subscriptions_0", com.belledor.piriidui.R.layout.activity_subscriptions);
      sKeys.put("layout/activity_update_password_0", com.belledor.piriidui.R.layout.activity_update_password);
      sKeys.put("layout/comment_item_0", com.belledor.piriidui.R.layout.comment_item);
      sKeys.put("layout/comment_more_item_0", com.belledor.piriidui.R.layout.comment_more_item);
      sKeys.put("layout/comment_sub_item_0", com.belledor.piriidui.R.layout.comment_sub_item);
      sKeys.put("layout/mailing_subscription_item_0", com.belledor.piriidui.R.layout.mailing_subscription_item);
      sKeys.put("layout/piri_id_toolbar_layout_0", com.belledor.piriidui.R.layout.piri_id_toolbar_layout);
      sKeys.put("layout/social_login_layout_0", com.belledor.piriidui.R.layout.social_login_layout);
    }
  }
}
