/*
 * Declares the typed binding for the art_gallery_item_album_recent_demo layout, holding one
 * bindable RecentDemoPhotoCollect item and static factories that inflate or bind that layout. Each
 * inflate and bind overload funnels into the four-argument inflate or the two-argument bind,
 * filling in DataBindingUtil's default component when none is given. Those call ViewDataBinding's
 * inflateInternal or bind with the layout id, so the concrete binding for that layout is built.
 * setItem is left abstract; the subclass stores the item and schedules the view update.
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

import cylador.galberio.art_gallery.mvvm.widget.RecentDemoPhotoCollect;

public abstract class ArtGalleryItemAlbumRecentDemoBinding extends ViewDataBinding {
  /**
   * Backing field for the bindable item that getItem reads directly; only the subclass's setItem
   * should write it, so that a rebind is scheduled along with the change.
   */
  @Bindable
  protected RecentDemoPhotoCollect mItem;

  public ArtGalleryItemAlbumRecentDemoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public RecentDemoPhotoCollect getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable RecentDemoPhotoCollect Item);

  @NonNull
  public static ArtGalleryItemAlbumRecentDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtGalleryItemAlbumRecentDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtGalleryItemAlbumRecentDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ArtGalleryItemAlbumRecentDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArtGalleryItemAlbumRecentDemoBinding>inflateInternal(inflater, cylador.faceapp.galberio.R.layout.art_gallery_item_album_recent_demo, root, attachToRoot, component);
  }

  public static ArtGalleryItemAlbumRecentDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtGalleryItemAlbumRecentDemoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArtGalleryItemAlbumRecentDemoBinding)bind(component, view, cylador.faceapp.galberio.R.layout.art_gallery_item_album_recent_demo);
  }
}
