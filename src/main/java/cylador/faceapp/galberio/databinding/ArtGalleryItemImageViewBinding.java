/*
 * Declares the typed binding for the art_gallery_item_image_view layout, exposing its
 * ImageFilterView photo view and a bindable PhotoItem. The subclass constructor passes in the
 * photo view, and the subclass implements the abstract setItem to store the item and schedule the
 * image load. The static inflate and bind overloads all end in ViewDataBinding's inflateInternal
 * or bind with this layout's id. They fill in DataBindingUtil's default component when none is
 * given.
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

import photos.PhotoItem;

public abstract class ArtGalleryItemImageViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView ivPhoto;

  /**
   * Backing field read by getItem and by the subclass when it loads the photo; writing it outside
   * setItem skips the rebind.
   */
  @Bindable
  protected PhotoItem mItem;

  public ArtGalleryItemImageViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  @Nullable
  public PhotoItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable PhotoItem Item);

  @NonNull
  public static ArtGalleryItemImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtGalleryItemImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtGalleryItemImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ArtGalleryItemImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArtGalleryItemImageViewBinding>inflateInternal(inflater, cylador.faceapp.galberio.R.layout.art_gallery_item_image_view, root, attachToRoot, component);
  }

  public static ArtGalleryItemImageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take a component are marked deprecated; the one-argument forms supply the
   * default component instead.
   */
  @Deprecated
  public static ArtGalleryItemImageViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArtGalleryItemImageViewBinding)bind(component, view, cylador.faceapp.galberio.R.layout.art_gallery_item_image_view);
  }
}
