/*
 * Concrete binding for the album row. setArtAlbum stores the album, marks bit 0x1 dirty and
 * requests a rebind; executeBindings later copies the album's name, count and cover into the two
 * text views and the cover image. Dirty bits live in mDirtyFlags and are read and cleared together
 * under the object's lock, so a set that lands during a pass is kept for the next one. The check
 * icon is only located, never bound.
 */
package cylador.faceapp.galberio.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galberio.module_framework.ext.ImageViewExt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;

import cylador.galberio.art_gallery.mvvm.ablum.ArtAlbum;

public class ArtGalleryItemDialogAlbumItemsEasyPhotosBindingImpl extends ArtGalleryItemDialogAlbumItemsEasyPhotosBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // bit 0x1: artAlbum changed, bit 0x2: full rebind requested
  private long mDirtyFlags = -1L;
  static  {
    // Puts the check icon, which has an id but no binding expression, at index 4 of the array that
    // mapBindings fills; the other four views take indices 0 to 3, as the constructor's casts
    // show.
    sViewsWithIds.put(cylador.faceapp.galberio.R.id.ivAlbumCheck, 4);
  }

  public ArtGalleryItemDialogAlbumItemsEasyPhotosBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ArtGalleryItemDialogAlbumItemsEasyPhotosBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags that mapBindings used to find the bound views; ivAlbumCheck is left alone
    // because it was found by id.
    this.ivAlbumCover.setTag(null);
    this.mRootView.setTag(null);
    this.tvAlbumCount.setTag(null);
    this.tvAlbumName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setArtAlbum((ArtAlbum) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setArtAlbum(@Nullable ArtAlbum ArtAlbum) {
    this.mArtAlbum = ArtAlbum;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    long artAlbumCount = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ArtAlbum artAlbum = mArtAlbum;
    String artAlbumName = null;
    Uri artAlbumCover = null;
    String artAlbumCountText = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (artAlbum != null) {
            artAlbumName = artAlbum.name;
            artAlbumCount = artAlbum.count;
            artAlbumCover = artAlbum.cover;
        }
        // Runs even when artAlbum is null, so the count falls back to 0 and the text becomes "0",
        // while name and cover stay null; a count of 12 becomes "12".
        artAlbumCountText = String.valueOf(artAlbumCount);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ImageViewExt.load(this.ivAlbumCover, artAlbumCover, null, null, null);
        TextViewBindingAdapter.setText(this.tvAlbumCount, artAlbumCountText);
        TextViewBindingAdapter.setText(this.tvAlbumName, artAlbumName);
    }
  }
}
