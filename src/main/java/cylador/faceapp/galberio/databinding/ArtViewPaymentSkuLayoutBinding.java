/*
 * Inflates the payment SKU layout's children straight into a caller-supplied parent and binds a
 * checkbox and three text views found under it. Because the layout is attached to parent, parent
 * becomes the root returned by getRoot. bind checks the four ids in a fixed order and either
 * returns a complete instance or throws naming the first missing id.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtViewPaymentSkuLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatTextView price1;

  @NonNull
  public final AppCompatTextView price2;

  @NonNull
  public final AppCompatTextView skuName;

  private ArtViewPaymentSkuLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatTextView price1,
      @NonNull AppCompatTextView price2, @NonNull AppCompatTextView skuName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.price1 = price1;
    this.price2 = price2;
    this.skuName = skuName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewPaymentSkuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout has no root view of its own to return, so a parent is required. The check reports
    // the null argument by name before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching is implied because parent is non-null. The returned view is parent itself, which
    // is why parent, not a new view, is handed to bind.
    inflater.inflate(R.layout.art_view_payment_sku_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ArtViewPaymentSkuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }
      id = R.id.price1;
      AppCompatTextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }
      id = R.id.price2;
      AppCompatTextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }
      id = R.id.skuName;
      AppCompatTextView skuName = ViewBindings.findChildViewById(rootView, id);
      if (skuName == null) {
        break missingId;
      }
      // rootView is stored as a plain View with no cast, so any container type holding these four
      // children is accepted.
      return new ArtViewPaymentSkuLayoutBinding(rootView, checkbox, price1, price2, skuName);
    }
    // Example: if price2 and skuName are both absent, price2 is checked first, so the message
    // names price2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
