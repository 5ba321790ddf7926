/*
 * Inflates the layout resource art_view_upload_guide_layout, whose root is a LinearLayout, and
 * holds its single child LSExoplayer with id player. Both inflate overloads end in bind, which
 * throws a NullPointerException naming player when that child is absent.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galberio.module_framework.widget.LSExoplayer;

import cylador.faceapp.galberio.R;

public final class ArtViewUploadGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LSExoplayer player;

  private ArtViewUploadGuideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LSExoplayer player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewUploadGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtViewUploadGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens below through addView, and a
    // true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.art_view_upload_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtViewUploadGuideLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view, reported below.
    int id;
    missingId: {
      id = R.id.player;
      LSExoplayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, so binding a view of another type throws
      // ClassCastException.
      return new ArtViewUploadGuideLayoutBinding((LinearLayout) rootView, player);
    }
    // id can only be R.id.player here, since that is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
