/*
 * Declares the typed binding for the art_gallery_layout_album_recent_demo layout, exposing its
 * RecyclerView and a bindable PhotoHeader. The static inflate and bind methods hand this layout's
 * id to ViewDataBinding and cast the result to this type. The concrete subclass implements
 * setItem, and getItem returns whatever that setter last stored.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import photos.PhotoHeader;

@SuppressWarnings("unchecked")
public abstract class ArtGalleryLayoutAlbumRecentDemoBinding extends ViewDataBinding {

  /**
   * Stored by the subclass setter; nothing in this class reads it except getItem.
   */
  @Bindable protected PhotoHeader mItem;

  /**
   * The list view from the layout, exposed so callers can attach their own adapter and layout
   * manager.
   */
  @NonNull public final RecyclerView rvRecentDemo;

  public ArtGalleryLayoutAlbumRecentDemoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvRecentDemo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecentDemo = rvRecentDemo;
  }

  public abstract void setItem(@Nullable PhotoHeader item);

  @Nullable
  public PhotoHeader getItem() {
    return mItem;
  }

  @NonNull
  public static ArtGalleryLayoutAlbumRecentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtGalleryLayoutAlbumRecentDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtGalleryLayoutAlbumRecentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing false for attachToRoot makes root only a source of layout parameters; the caller
    // adds the view itself.
    return ViewDataBinding.<ArtGalleryLayoutAlbumRecentDemoBinding>inflateInternal(inflater, R.layout.art_gallery_layout_album_recent_demo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ArtGalleryLayoutAlbumRecentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArtGalleryLayoutAlbumRecentDemoBinding>inflateInternal(inflater, R.layout.art_gallery_layout_album_recent_demo, null, false, component);
  }

  public static ArtGalleryLayoutAlbumRecentDemoBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtGalleryLayoutAlbumRecentDemoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Requires a view inflated from this same layout, or the cast fails.
    return (ArtGalleryLayoutAlbumRecentDemoBinding)bind(component, view, R.layout.art_gallery_layout_album_recent_demo);
  }
}
