/*
 * Declares the typed handle for the splash pro guide layout: nine view fields filled once through
 * the constructor, plus static entry points that either bind an already inflated view or inflate
 * the layout. The non-deprecated overloads supply DataBindingUtil's default component and forward
 * to the deprecated ones. Those pass this layout's resource id to the ViewDataBinding helpers and
 * cast the result to this type. Which view goes into which field is decided by a subclass that
 * calls the constructor.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galberio.module_framework.widget.LSExoplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;
import cylador.galberio.art_widget.ArtSelfButton;

public abstract class ArtActivitySplashProGuideLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView PrivacyPolicy;

  @NonNull
  public final AppCompatTextView autoRenewed;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LSExoplayer player;

  @NonNull
  public final AppCompatTextView restore;

  @NonNull
  public final ArtSelfButton subscribeBtn;

  @NonNull
  public final AppCompatTextView subscribePrice;

  @NonNull
  public final AppCompatTextView termOfUser;

  /**
   * Stores each view handed in by a subclass; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  public ArtActivitySplashProGuideLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView PrivacyPolicy, AppCompatTextView autoRenewed,
      AppCompatImageView close, LinearLayout container, LSExoplayer player,
      AppCompatTextView restore, ArtSelfButton subscribeBtn, AppCompatTextView subscribePrice,
      AppCompatTextView termOfUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PrivacyPolicy = PrivacyPolicy;
    this.autoRenewed = autoRenewed;
    this.close = close;
    this.container = container;
    this.player = player;
    this.restore = restore;
    this.subscribeBtn = subscribeBtn;
    this.subscribePrice = subscribePrice;
    this.termOfUser = termOfUser;
  }

  public static ArtActivitySplashProGuideLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtActivitySplashProGuideLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtActivitySplashProGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtActivitySplashProGuideLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id to ViewDataBinding.bind and narrows the returned ViewDataBinding to
    // this type by cast.
    return (ArtActivitySplashProGuideLayoutBinding)bind(component, view, R.layout.art_activity_splash_pro_guide_layout);
  }

  @Deprecated
  @NonNull
  public static ArtActivitySplashProGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attach handling and component selection are both left to inflateInternal, which receives
    // this layout's id.
    return (ArtActivitySplashProGuideLayoutBinding)inflateInternal(inflater, R.layout.art_activity_splash_pro_guide_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ArtActivitySplashProGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return (ArtActivitySplashProGuideLayoutBinding)inflateInternal(inflater, R.layout.art_activity_splash_pro_guide_layout, null, false, component);
  }
}
