/*
 * Declares the album header binding, which carries one PhotoHeader variable and exposes it through
 * getItem. Concrete subclasses implement setItem. The static factories forward component-less
 * overloads to deprecated ones, which call ViewDataBinding's bind or inflateInternal with the
 * header layout id and cast the result.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;
import photos.PhotoHeader;

/**
 * Binding for art_gallery_item_album_head with a single variable, item, and no view fields.
 * The title text is bound straight onto the root view.
 */
public abstract class ArtGalleryItemAlbumHeadBinding extends ViewDataBinding {
  /**
   * The item property. The implementation notifies property id 2 when it changes.
   */
  @Bindable
  protected PhotoHeader mItem;

  /**
   * No views are passed up, since the layout exposes no view fields. _localFieldCount is the count
   * of observed fields.
   */
  public ArtGalleryItemAlbumHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Stores the item and schedules a rebind. Null is accepted and leaves the title text null.
   */
  public abstract void setItem(@Nullable PhotoHeader item);

  /**
   * Returns the last value stored by setItem, or null before any call.
   */
  @Nullable
  public PhotoHeader getItem() {
    return mItem;
  }

  /**
   * Uses the app-wide default binding component.
   */
  public static ArtGalleryItemAlbumHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root provides layout parameters, and attachToRoot true also adds the inflated root to it.
   */
  @NonNull
  public static ArtGalleryItemAlbumHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be this layout's inflated root, or the cast to this type cannot hold.
   */
  @Deprecated
  public static ArtGalleryItemAlbumHeadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ArtGalleryItemAlbumHeadBinding)bind(component, view, R.layout.art_gallery_item_album_head);
  }

  /**
   * Casts the binding that inflateInternal builds for the header layout id.
   */
  @Deprecated
  @NonNull
  public static ArtGalleryItemAlbumHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ArtGalleryItemAlbumHeadBinding)inflateInternal(inflater, R.layout.art_gallery_item_album_head, root, attachToRoot, component);
  }

  @NonNull
  public static ArtGalleryItemAlbumHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtGalleryItemAlbumHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller adds the root itself.
    return (ArtGalleryItemAlbumHeadBinding)inflateInternal(inflater, R.layout.art_gallery_item_album_head, null, false, component);
  }
}
