/*
 * Wraps the art_activity_payment_layout resource: two ArtPaymentSkuView options inside a
 * LinearLayout, a continue ArtSelfButton, an LSExoplayer, a close image and text views for privacy
 * policy, terms, restore and a discount. Both inflate overloads inflate the resource and pass the
 * root to bind. bind resolves all ten children one by one and returns a populated object only if
 * every one is present. Otherwise it throws NullPointerException with the resource name of the
 * first absent view. Callers then reach each widget through a public final field, so no further
 * lookups are needed.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galberio.module_framework.widget.LSExoplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;
import cylador.galberio.art_widget.ArtPaymentSkuView;
import cylador.galberio.art_widget.ArtSelfButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Objects are created only by bind after all ten lookups succeed, so no field is ever null.
 */
public final class ArtActivityPaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name follows the id PrivacyPolicy exactly, including its capital letter.
   */
  @NonNull
  public final AppCompatTextView PrivacyPolicy;

  @NonNull
  public final AppCompatTextView buyDiscount;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ArtSelfButton payContinue;

  @NonNull
  public final ArtPaymentSkuView paySku1;

  @NonNull
  public final ArtPaymentSkuView paySku2;

  @NonNull
  public final LSExoplayer player;

  @NonNull
  public final AppCompatTextView restore;

  @NonNull
  public final LinearLayout skuLl;

  @NonNull
  public final AppCompatTextView termOfUser;

  private ArtActivityPaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView PrivacyPolicy, @NonNull AppCompatTextView buyDiscount,
      @NonNull AppCompatImageView close, @NonNull ArtSelfButton payContinue,
      @NonNull ArtPaymentSkuView paySku1, @NonNull ArtPaymentSkuView paySku2,
      @NonNull LSExoplayer player, @NonNull AppCompatTextView restore, @NonNull LinearLayout skuLl,
      @NonNull AppCompatTextView termOfUser) {
    this.rootView = rootView;
    this.PrivacyPolicy = PrivacyPolicy;
    this.buyDiscount = buyDiscount;
    this.close = close;
    this.payContinue = payContinue;
    this.paySku1 = paySku1;
    this.paySku2 = paySku2;
    this.player = player;
    this.restore = restore;
    this.skuLl = skuLl;
    this.termOfUser = termOfUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtActivityPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned here has no parent, so it can be handed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtActivityPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters, because attaching is done separately
    // below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.art_activity_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtActivityPaymentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in a fixed order. For example, if paySku1 and termOfUser were both absent, only
      // paySku1 would be reported, since the block exits at the first null.
      id = R.id.PrivacyPolicy;
      AppCompatTextView PrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (PrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.buyDiscount;
      AppCompatTextView buyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (buyDiscount == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.payContinue;
      ArtSelfButton payContinue = ViewBindings.findChildViewById(rootView, id);
      if (payContinue == null) {
        break missingId;
      }

      // paySku1 and paySku2 share the type ArtPaymentSkuView but are separate ids, so each is
      // checked on its own.
      id = R.id.paySku1;
      ArtPaymentSkuView paySku1 = ViewBindings.findChildViewById(rootView, id);
      if (paySku1 == null) {
        break missingId;
      }

      id = R.id.paySku2;
      ArtPaymentSkuView paySku2 = ViewBindings.findChildViewById(rootView, id);
      if (paySku2 == null) {
        break missingId;
      }

      id = R.id.player;
      LSExoplayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.restore;
      AppCompatTextView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.sku_ll;
      LinearLayout skuLl = ViewBindings.findChildViewById(rootView, id);
      if (skuLl == null) {
        break missingId;
      }

      id = R.id.termOfUser;
      AppCompatTextView termOfUser = ViewBindings.findChildViewById(rootView, id);
      if (termOfUser == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root is another type throws
      // ClassCastException instead of the missing-view exception.
      return new ArtActivityPaymentLayoutBinding((ConstraintLayout) rootView, PrivacyPolicy,
          buyDiscount, close, payContinue, paySku1, paySku2, player, restore, skuLl, termOfUser);
    }
    // id keeps the value set just before the failing lookup, which makes the reported name exact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
