/*
 * Concrete binding for the photo cell whose root is an ArtSquareFrameLayout. setItem stores a
 * PhotoItem, marks bit 0x1 dirty and requests a rebind. executeBindings then loads the item's
 * source into ivPhoto through ImageViewExt.load with the art_gallery_placeholder mipmap. Dirty
 * bits are read and cleared together under the object's lock, so each pass sees a consistent set.
 * The root frame is tracked but never bound to data.
 */
package cylador.faceapp.galberio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galberio.module_framework.ext.ImageViewExt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import photos.PhotoItem;

public class ArtGalleryItemImageViewBindingImpl extends ArtGalleryItemImageViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final cylador.galberio.art_gallery.mvvm.widget.ArtSquareFrameLayout mboundView0;
  // bit 0x1: item changed, bit 0x2: full rebind requested
  private long mDirtyFlags = -1L;

  public ArtGalleryItemImageViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The bindings array has two slots: index 0 is the root ArtSquareFrameLayout and index 1 is
    // the photo view, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ArtGalleryItemImageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
        );
    this.ivPhoto.setTag(null);
    this.mboundView0 = (cylador.galberio.art_gallery.mvvm.widget.ArtSquareFrameLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    if (2 == variableId) {
      setItem((PhotoItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PhotoItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PhotoItem item = mItem;
    int artGalleryPlaceholder = 0;
    java.lang.Object itemImage = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // The placeholder is set whenever either dirty bit is on, even for a null item, so a cell
        // with no item still gets the same load call with a null source.
        artGalleryPlaceholder = R.mipmap.art_gallery_placeholder;
        if (item != null) {
            itemImage = item.getSource();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The same placeholder resource is passed as both the third and the fourth argument.
        ImageViewExt.load(this.ivPhoto, itemImage, artGalleryPlaceholder, artGalleryPlaceholder, null);
    }
  }
}
