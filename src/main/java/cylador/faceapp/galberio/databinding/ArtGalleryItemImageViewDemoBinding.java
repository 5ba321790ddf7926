/*
 * Declares the typed binding for the art_gallery_item_image_view_demo layout, exposing its photo
 * view and a bindable PhotoItem. The static inflate and bind methods all route through
 * ViewDataBinding with this layout's resource id and return the concrete subclass for that layout.
 * The item setter is abstract, so the subclass decides how a new item reaches the view, while
 * getItem only returns the last value stored.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import photos.PhotoItem;

@SuppressWarnings("unchecked")
public abstract class ArtGalleryItemImageViewDemoBinding extends ViewDataBinding {

  @NonNull public final ImageFilterView ivPhoto;

  /**
   * Written by the subclass setter and read during a binding pass; it stays null until setItem is
   * called.
   */
  @Bindable protected PhotoItem mItem;

  public ArtGalleryItemImageViewDemoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  public abstract void setItem(@Nullable PhotoItem item);

  @Nullable
  public PhotoItem getItem() {
    return mItem;
  }

  @NonNull
  public static ArtGalleryItemImageViewDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers never pass one; the four-argument
    // overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtGalleryItemImageViewDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtGalleryItemImageViewDemoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates by resource id; when attachToRoot is false, root only contributes layout parameters
    // and the new view is not added to it.
    return ViewDataBinding.<ArtGalleryItemImageViewDemoBinding>inflateInternal(inflater, R.layout.art_gallery_item_image_view_demo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ArtGalleryItemImageViewDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArtGalleryItemImageViewDemoBinding>inflateInternal(inflater, R.layout.art_gallery_item_image_view_demo, null, false, component);
  }

  public static ArtGalleryItemImageViewDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtGalleryItemImageViewDemoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view instead of inflating; the cast only holds if that view came
    // from this same layout.
    return (ArtGalleryItemImageViewDemoBinding)bind(component, view, R.layout.art_gallery_item_image_view_demo);
  }
}
