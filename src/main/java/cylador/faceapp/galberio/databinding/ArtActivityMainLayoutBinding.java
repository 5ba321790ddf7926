/*
 * Wraps the art_activity_main_layout resource: a ConstraintLayout root holding a settings image, a
 * logo, a ViewPager2, a pro text view and a RadioGroup with two radio buttons. Both inflate
 * overloads end in bind, which looks up each child by id and stops at the first one it cannot
 * find. Only when all seven are found does bind call the private constructor. Callers take the
 * root from getRoot, for example for setContentView, and read the public final fields directly.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every field is non-null once an object exists.
 */
public final class ArtActivityMainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final ViewPager2 mainPager;

  @NonNull
  public final AppCompatTextView proImage;

  @NonNull
  public final AppCompatRadioButton rbHome;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioGroup rgTab;

  private ArtActivityMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSetting, @NonNull AppCompatImageView logo,
      @NonNull ViewPager2 mainPager, @NonNull AppCompatTextView proImage,
      @NonNull AppCompatRadioButton rbHome, @NonNull RadioButton rbMine,
      @NonNull RadioGroup rgTab) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.logo = logo;
    this.mainPager = mainPager;
    this.proImage = proImage;
    this.rbHome = rbHome;
    this.rbMine = rbMine;
    this.rgTab = rgTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout parameters, and the inflater does not
    // attach it. Attaching happens by hand below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.art_activity_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtActivityMainLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mainPager;
      ViewPager2 mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.proImage;
      AppCompatTextView proImage = ViewBindings.findChildViewById(rootView, id);
      if (proImage == null) {
        break missingId;
      }

      id = R.id.rb_home;
      AppCompatRadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new ArtActivityMainLayoutBinding((ConstraintLayout) rootView, ivSetting, logo,
          mainPager, proImage, rbHome, rbMine, rgTab);
    }
    // This is reached only through a break, so id still holds the failed lookup. If both logo and
    // rg_tab were absent, the message names logo, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
