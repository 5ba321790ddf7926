/*
 * Declares the data-binding class for art_activity_splash_layout_guide_first, exposing a bottom
 * ConstraintLayout, a notice text, an LSExoplayer and a FrameLayout next button. Unlike the plain
 * view bindings, it extends ViewDataBinding, and its static methods return whatever
 * ViewDataBinding.inflateInternal and bind produce for this layout id. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent, so all paths converge on the two deprecated
 * methods.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galberio.module_framework.widget.LSExoplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

/**
 * Abstract, so the concrete instance comes from the data-binding library lookup, not from a
 * constructor call here.
 */
public abstract class ArtActivitySplashLayoutGuideFirstBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final AppCompatTextView guideNotice;

  @NonNull
  public final LSExoplayer guidePlayer;

  @NonNull
  public final FrameLayout next;

  /**
   * The view fields are assigned after super, which receives the component, root and count of
   * observed local fields.
   */
  public ArtActivitySplashLayoutGuideFirstBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomContainer, AppCompatTextView guideNotice,
      LSExoplayer guidePlayer, FrameLayout next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.guideNotice = guideNotice;
    this.guidePlayer = guidePlayer;
    this.next = next;
  }

  @NonNull
  public static ArtActivitySplashLayoutGuideFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default binding component, then reaches the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtActivitySplashLayoutGuideFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtActivitySplashLayoutGuideFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. Every inflate overload passing
    // a parent ends here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.art_activity_splash_layout_guide_first, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ArtActivitySplashLayoutGuideFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.art_activity_splash_layout_guide_first, null, false, component);
  }

  public static ArtActivitySplashLayoutGuideFirstBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtActivitySplashLayoutGuideFirstBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind inherited from ViewDataBinding looks up the binding for this layout id on
    // the given view. The cast narrows it to this type.
    return (ArtActivitySplashLayoutGuideFirstBinding)bind(component, view, R.layout.art_activity_splash_layout_guide_first);
  }
}
