/*
 * Inflates or wraps the settings fragment layout and exposes eighteen child views as non-null
 * fields, among them seven ArtIconTextView rows, an ArtSelfButton, a CheckBox and a RecyclerView.
 * Both inflate overloads end in bind, which resolves the ids one after another in field order and
 * constructs the binding only when every lookup succeeds. On the first null lookup it leaves the
 * labelled block and throws a NullPointerException carrying that id's resource name. The root must
 * be a LinearLayout for the final cast.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;
import cylador.galberio.art_widget.ArtIconTextView;
import cylador.galberio.art_widget.ArtSelfButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtFragmentSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The AppCompatImageView fields, bgImage and ivPro, must be that class or a subclass in the
   * layout; a mismatch throws ClassCastException in bind, not the missing-view error.
   */
  @NonNull
  public final AppCompatImageView bgImage;

  /**
   * ArtSelfButton and ArtIconTextView come from the cylador.galberio.art_widget package; their
   * lookups assume the views with these ids are those classes.
   */
  @NonNull
  public final ArtSelfButton buttonLayout;

  @NonNull
  public final ImageView icAlreadyPro;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivPro;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ArtIconTextView payment;

  @NonNull
  public final ArtIconTextView privacy;

  /**
   * qaCheck and qaLl are bound separately; both ids must be present for bind to succeed.
   */
  @NonNull
  public final CheckBox qaCheck;

  @NonNull
  public final LinearLayout qaLl;

  @NonNull
  public final ArtIconTextView rate;

  @NonNull
  public final ArtIconTextView support;

  @NonNull
  public final ArtIconTextView terms;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ArtIconTextView version;

  @NonNull
  public final ArtIconTextView vipRedemption;

  @NonNull
  public final ImageView workMore;

  @NonNull
  public final RecyclerView workRv;

  /**
   * Parameter order matches the field order and the order of lookups in bind; since several
   * parameters share a type (seven ArtIconTextView, three ImageView), swapping two of the same
   * type would still compile.
   */
  private ArtFragmentSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull ArtSelfButton buttonLayout,
      @NonNull ImageView icAlreadyPro, @NonNull ImageView ivBack, @NonNull AppCompatImageView ivPro,
      @NonNull LinearLayout llContainer, @NonNull ArtIconTextView payment,
      @NonNull ArtIconTextView privacy, @NonNull CheckBox qaCheck, @NonNull LinearLayout qaLl,
      @NonNull ArtIconTextView rate, @NonNull ArtIconTextView support,
      @NonNull ArtIconTextView terms, @NonNull TextView tvTips, @NonNull ArtIconTextView version,
      @NonNull ArtIconTextView vipRedemption, @NonNull ImageView workMore,
      @NonNull RecyclerView workRv) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.buttonLayout = buttonLayout;
    this.icAlreadyPro = icAlreadyPro;
    this.ivBack = ivBack;
    this.ivPro = ivPro;
    this.llContainer = llContainer;
    this.payment = payment;
    this.privacy = privacy;
    this.qaCheck = qaCheck;
    this.qaLl = qaLl;
    this.rate = rate;
    this.support = support;
    this.terms = terms;
    this.tvTips = tvTips;
    this.version = version;
    this.vipRedemption = vipRedemption;
    this.workMore = workMore;
    this.workRv = workRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtFragmentSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtFragmentSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the root during inflation; adding the root to the
    // parent is a separate step taken only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.art_fragment_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtFragmentSettingsLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // With eighteen lookups the reported id is always the first missing one in this order: if both
    // qaCheck and workRv are absent, the message names qaCheck. Ids mix snake_case (bg_image,
    // iv_back) and camelCase (qaCheck, tvTips), so each name must match the layout exactly.
    missingId: {
      id = R.id.bg_image;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      ArtSelfButton buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.ic_already_pro;
      ImageView icAlreadyPro = ViewBindings.findChildViewById(rootView, id);
      if (icAlreadyPro == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      AppCompatImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.payment;
      ArtIconTextView payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.privacy;
      ArtIconTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.qaCheck;
      CheckBox qaCheck = ViewBindings.findChildViewById(rootView, id);
      if (qaCheck == null) {
        break missingId;
      }

      id = R.id.qaLl;
      LinearLayout qaLl = ViewBindings.findChildViewById(rootView, id);
      if (qaLl == null) {
        break missingId;
      }

      id = R.id.rate;
      ArtIconTextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.support;
      ArtIconTextView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.terms;
      ArtIconTextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.version;
      ArtIconTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.vipRedemption;
      ArtIconTextView vipRedemption = ViewBindings.findChildViewById(rootView, id);
      if (vipRedemption == null) {
        break missingId;
      }

      id = R.id.workMore;
      ImageView workMore = ViewBindings.findChildViewById(rootView, id);
      if (workMore == null) {
        break missingId;
      }

      // workRv is the last lookup; reaching the constructor below means all eighteen views were
      // found.
      id = R.id.workRv;
      RecyclerView workRv = ViewBindings.findChildViewById(rootView, id);
      if (workRv == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup succeeds, so a root of the wrong
      // type with all children present fails here with ClassCastException.
      return new ArtFragmentSettingsLayoutBinding((LinearLayout) rootView, bgImage, buttonLayout,
          icAlreadyPro, ivBack, ivPro, llContainer, payment, privacy, qaCheck, qaLl, rate, support,
          terms, tvTips, version, vipRedemption, workMore, workRv);
    }
    // getResourceName gives the package:type/name form of the id, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
