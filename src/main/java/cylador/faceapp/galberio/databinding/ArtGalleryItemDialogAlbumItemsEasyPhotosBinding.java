/*
 * Declares the typed binding for the art_gallery_item_dialog_album_items_easy_photos layout,
 * exposing its check icon, cover image, root ConstraintLayout and two text views as final fields,
 * plus a bindable ArtAlbum. The subclass constructor hands the views it finds to this constructor,
 * which stores them. Callers then set the album with setArtAlbum and can reach the views directly,
 * for example to change ivAlbumCheck. The static inflate and bind overloads all route to
 * inflateInternal or ViewDataBinding.bind with this layout's id, using DataBindingUtil's default
 * component when none is passed.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.galberio.art_gallery.mvvm.ablum.ArtAlbum;

public abstract class ArtGalleryItemDialogAlbumItemsEasyPhotosBinding extends ViewDataBinding {
  /**
   * ivAlbumCheck has an id but no binding expression, so the subclass's executeBindings never
   * touches it; any change to it is left to the caller.
   */
  @NonNull
  public final ImageView ivAlbumCheck;

  @NonNull
  public final ImageFilterView ivAlbumCover;

  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final TextView tvAlbumCount;

  @NonNull
  public final TextView tvAlbumName;

  /**
   * The subclass's executeBindings reads name, count and cover from this field; write it only
   * through setArtAlbum so that a rebind follows.
   */
  @Bindable
  protected ArtAlbum mArtAlbum;

  public ArtGalleryItemDialogAlbumItemsEasyPhotosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAlbumCheck, ImageFilterView ivAlbumCover,
      ConstraintLayout mRootView, TextView tvAlbumCount, TextView tvAlbumName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbumCheck = ivAlbumCheck;
    this.ivAlbumCover = ivAlbumCover;
    this.mRootView = mRootView;
    this.tvAlbumCount = tvAlbumCount;
    this.tvAlbumName = tvAlbumName;
  }

  @Nullable
  public ArtAlbum getArtAlbum() {
    return mArtAlbum;
  }

  public abstract void setArtAlbum(@Nullable ArtAlbum ArtAlbum);

  @NonNull
  public static ArtGalleryItemDialogAlbumItemsEasyPhotosBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtGalleryItemDialogAlbumItemsEasyPhotosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtGalleryItemDialogAlbumItemsEasyPhotosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ArtGalleryItemDialogAlbumItemsEasyPhotosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ArtGalleryItemDialogAlbumItemsEasyPhotosBinding>inflateInternal(inflater, cylador.faceapp.galberio.R.layout.art_gallery_item_dialog_album_items_easy_photos, root, attachToRoot, component);
  }

  public static ArtGalleryItemDialogAlbumItemsEasyPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtGalleryItemDialogAlbumItemsEasyPhotosBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ArtGalleryItemDialogAlbumItemsEasyPhotosBinding)bind(component, view, cylador.faceapp.galberio.R.layout.art_gallery_item_dialog_album_items_easy_photos);
  }
}
