/*
 * Turns the upload SKU item layout into an object whose fields are its six named child views under
 * a ConstraintLayout root. Both inflate overloads build a fresh root without attaching it, add it
 * to a parent only on request, and then pass it to bind. bind looks the views up in a fixed order
 * and either returns a complete instance or throws for the first missing id, so no public field is
 * ever null after construction.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtViewItemUploadSkuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buyDiscount;

  @NonNull
  public final AppCompatTextView originalPrice;

  @NonNull
  public final ConstraintLayout skuContainer;

  @NonNull
  public final AppCompatTextView skuPrice;

  @NonNull
  public final AppCompatTextView uploadCount;

  @NonNull
  public final AppCompatTextView uploadUnit;

  private ArtViewItemUploadSkuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buyDiscount, @NonNull AppCompatTextView originalPrice,
      @NonNull ConstraintLayout skuContainer, @NonNull AppCompatTextView skuPrice,
      @NonNull AppCompatTextView uploadCount, @NonNull AppCompatTextView uploadUnit) {
    this.rootView = rootView;
    this.buyDiscount = buyDiscount;
    this.originalPrice = originalPrice;
    this.skuContainer = skuContainer;
    this.skuPrice = skuPrice;
    this.uploadCount = uploadCount;
    this.uploadUnit = uploadUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewItemUploadSkuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without a parent, so the layout parameters declared on the
    // root element are not turned into LayoutParams for any particular container type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtViewItemUploadSkuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams that suit
    // parent without adding the view yet; the addView below does the attaching only when asked.
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.art_view_item_upload_sku_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtViewItemUploadSkuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buyDiscount;
      AppCompatTextView buyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (buyDiscount == null) {
        break missingId;
      }
      id = R.id.originalPrice;
      AppCompatTextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }
      id = R.id.skuContainer;
      // skuContainer is a ConstraintLayout found among the root's descendants and is a different
      // view from the root ConstraintLayout.
      ConstraintLayout skuContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuContainer == null) {
        break missingId;
      }
      id = R.id.skuPrice;
      AppCompatTextView skuPrice = ViewBindings.findChildViewById(rootView, id);
      if (skuPrice == null) {
        break missingId;
      }
      id = R.id.uploadCount;
      AppCompatTextView uploadCount = ViewBindings.findChildViewById(rootView, id);
      if (uploadCount == null) {
        break missingId;
      }
      id = R.id.uploadUnit;
      AppCompatTextView uploadUnit = ViewBindings.findChildViewById(rootView, id);
      if (uploadUnit == null) {
        break missingId;
      }
      // The cast requires the view passed to bind to be a ConstraintLayout. Any other root type
      // fails here with a ClassCastException, and only after all six lookups have succeeded.
      return new ArtViewItemUploadSkuLayoutBinding((ConstraintLayout) rootView, buyDiscount,
          originalPrice, skuContainer, skuPrice, uploadCount, uploadUnit);
    }
    // This point is reached only through a break, so id names the first missing view. For example,
    // it is R.id.skuPrice when skuPrice is absent, even if uploadCount is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
