/*
 * Implements the album header binding by writing the item's title into the root TextView. setItem
 * and invalidateAll set dirty bits and request a rebind. executeBindings takes and clears the bits
 * under the lock, reads the item, and calls setText once when either bit is set.
 */
package cylador.faceapp.galberio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;

import photos.PhotoHeader;

public class ArtGalleryItemAlbumHeadBindingImpl extends ArtGalleryItemAlbumHeadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    // No view ids are mapped. Only the root TextView is bound, in slot 0, hence the count of 1
    // below.
    sViewsWithIds = null;
  }
  /**
   * The root TextView, taken from slot 0, is the only bound view.
   */
  @NonNull
  private final TextView mboundView0;

  public ArtGalleryItemAlbumHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ArtGalleryItemAlbumHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (TextView) bindings[0];
    // Clears the root tag before setRootTag marks the root with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full rebind and 0x1 is set by setItem. executeBindings tests 0x3, so either
      // bit refreshes the title.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    // 2 is the id of the item variable. Any other id is rejected by returning false.
    if (2 == variableId) {
      setItem((PhotoHeader) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable PhotoHeader Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 2 before the rebind is requested.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are read and cleared under the lock, so a setItem arriving mid-binding sets fresh
      // bits and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the lock is released, so it may already hold an item from a later setItem. That
    // call's own bits still trigger another pass.
    PhotoHeader item = mItem;
    java.lang.String itemTitle = null;

    // For example, the bits are 0x2 after construction and 0x3 after a setItem that comes before
    // the first pass. Both give a nonzero mask, so each pass makes exactly one setText call.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves itemTitle null, and that null is still passed to setText.
        if (item != null) {
          itemTitle = item.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
    }
  }

  /**
   * All bits are set at first, so hasPendingBindings is true until the first executeBindings. The
   * constructor narrows the flag to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
