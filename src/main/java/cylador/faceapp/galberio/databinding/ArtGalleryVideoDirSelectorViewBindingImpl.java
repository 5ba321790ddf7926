/*
 * Concrete binding for the directory selector layout. It maps nine id'd child views plus the root
 * into a ten-slot array and passes them to the abstract base. The layout declares no variables or
 * observable fields, so onFieldChange and executeBindings do nothing beyond reporting no change or
 * clearing the dirty flag. The only mutable state is mDirtyFlags, which every method reads or
 * writes while synchronized on this.
 */
package cylador.faceapp.galberio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

public class ArtGalleryVideoDirSelectorViewBindingImpl extends ArtGalleryVideoDirSelectorViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    // Each id maps to its index in the bindings array. Index 0 stays free because mapBindings puts
    // the root there, which is why the constructor reads motionDir from slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.baClick, 1);
    sViewsWithIds.put(R.id.baColor, 2);
    sViewsWithIds.put(R.id.conFaceDir, 3);
    sViewsWithIds.put(R.id.rvFaceDir, 4);
    sViewsWithIds.put(R.id.conTitle, 5);
    sViewsWithIds.put(R.id.llTitle, 6);
    sViewsWithIds.put(R.id.tvCurrentDir, 7);
    sViewsWithIds.put(R.id.ivDirTab, 8);
    sViewsWithIds.put(R.id.close, 9);
  }

  public ArtGalleryVideoDirSelectorViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size: slot 0 for the root plus the nine ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ArtGalleryVideoDirSelectorViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (ImageView) bindings[9]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[5]
        , (ImageView) bindings[8]
        , (LinearLayout) bindings[6]
        , (MotionLayout) bindings[0]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[7]
        );
    // Clears the tag that mapBindings read from the root, then setRootTag records this binding on
    // the root view.
    this.motionDir.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag this binding sets. Any nonzero value means a rebind is pending.
      mDirtyFlags = 0x1L;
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
      return true;
  }

  @Override
  public void executeBindings() {
    // There are no expressions to apply, so executing only clears the pending flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set so the binding counts as dirty even before the constructor's
   * invalidateAll narrows the flags to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
