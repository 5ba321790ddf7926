/*
 * Declares the typed binding for the art_gallery_video_album_layout layout, which exposes a close
 * icon, a notice label and an album list, and declares no bindable variables. The static inflate
 * and bind methods pass this layout's id to ViewDataBinding and cast the result. Callers drive
 * these views directly through the public fields.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

@SuppressWarnings("unchecked")
public abstract class ArtGalleryVideoAlbumLayoutBinding extends ViewDataBinding {

  /**
   * Icon view exposed so callers can attach their own click handling.
   */
  @NonNull public final ImageView closeNotice;

  @NonNull public final TextView notice;

  /**
   * Album list exposed so callers can set its adapter and layout manager.
   */
  @NonNull public final RecyclerView rvAlbum;

  public ArtGalleryVideoAlbumLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeNotice, TextView notice, RecyclerView rvAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeNotice = closeNotice;
    this.notice = notice;
    this.rvAlbum = rvAlbum;
  }

  @NonNull
  public static ArtGalleryVideoAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtGalleryVideoAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtGalleryVideoAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is consulted only for layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<ArtGalleryVideoAlbumLayoutBinding>inflateInternal(inflater, R.layout.art_gallery_video_album_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ArtGalleryVideoAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArtGalleryVideoAlbumLayoutBinding>inflateInternal(inflater, R.layout.art_gallery_video_album_layout, null, false, component);
  }

  public static ArtGalleryVideoAlbumLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtGalleryVideoAlbumLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from art_gallery_video_album_layout.
    return (ArtGalleryVideoAlbumLayoutBinding)bind(component, view, R.layout.art_gallery_video_album_layout);
  }
}
