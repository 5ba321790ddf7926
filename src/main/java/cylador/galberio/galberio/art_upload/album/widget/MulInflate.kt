/*
 * Pairs a binding variable id with the inflate function for one view type's layout.
 */
package cylador.galberio.galberio.art_upload.album.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

data class MulInflate(
    val variableId: Int,
    val inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewDataBinding
)
