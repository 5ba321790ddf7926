/*
 * Builds view bindings for the seventeen layouts that belong to this package, given a layout
 * resource id and a root view whose tag names the layout. Each layout resource id is turned into a
 * dense local id from 1 to 17 through INTERNAL_LAYOUT_ID_LOOKUP, and the local id picks the
 * binding constructor in a switch. Before the constructor runs, the view's tag must equal the
 * layout's expected tag string, or an exception is thrown. LayoutTagMap maps those same tag
 * strings back to resource ids for getLayoutId, and DataBindingNames turns binding variable ids
 * into names. collectDependencies returns mapper instances for two other modules.
 */
package cylador.faceapp.galberio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cylador.faceapp.galberio.databinding.ArtActivitySplashLayoutGuideFirstBindingImpl;
import cylador.faceapp.galberio.databinding.ArtActivitySplashProGuideLayoutBindingImpl;
import cylador.faceapp.galberio.databinding.ArtActivityVideoAlbumLayoutBindingImpl;
import cylador.faceapp.galberio.databinding.ArtGalleryActivityGalleryBindingImpl;
import cylador.faceapp.galberio.databinding.ArtGalleryFaceAlbumLayoutBindingImpl;
import cylador.faceapp.galberio.databinding.ArtGalleryFaceDirSelectorViewBindingImpl;
import cylador.faceapp.galberio.databinding.ArtGalleryItemAlbumHeadBindingImpl;
import cylador.faceapp.galberio.databinding.ArtGalleryItemAlbumRecentDemoBindingImpl;
import cylador.faceapp.galberio.databinding.ArtGalleryItemDialogAlbumItemsEasyPhotosBindingImpl;
import cylador.faceapp.galberio.databinding.ArtGalleryItemImageViewBindingImpl;
import cylador.faceapp.galberio.databinding.ArtGalleryItemImageViewDemoBindingImpl;
import cylador.faceapp.galberio.databinding.ArtGalleryItemVideoViewBindingImpl;
import cylador.faceapp.galberio.databinding.ArtGalleryLayoutAlbumRecentDemoBindingImpl;
import cylador.faceapp.galberio.databinding.ArtGalleryVideoAlbumLayoutBindingImpl;
import cylador.faceapp.galberio.databinding.ArtGalleryVideoDirSelectorViewBindingImpl;
import cylador.faceapp.galberio.databinding.ArtGalleryVideoItemAlbumHeadBindingImpl;
import cylador.faceapp.galberio.databinding.ArtMakeGalleryViewFaceCheckLayoutBindingImpl;

/**
 * Maps this module's layouts to their generated bindings and lists
 * the mappers of dependent libraries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids run from 1 to 17 with no gaps. 0 is left unused on purpose, because
     * INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for a key it does not hold. A new layout needs a
     * constant above 17, an entry in the lookup table, a case in getDataBinder and an entry in
     * LayoutTagMap.
     */
    public static final int LAYOUT_ARTACTIVITYSPLASHLAYOUTGUIDEFIRST = 1;

    public static final int LAYOUT_ARTACTIVITYSPLASHPROGUIDELAYOUT = 2;

    public static final int LAYOUT_ARTACTIVITYVIDEOALBUMLAYOUT = 3;

    public static final int LAYOUT_ARTGALLERYACTIVITYGALLERY = 4;

    public static final int LAYOUT_ARTGALLERYFACEALBUMLAYOUT = 5;

    public static final int LAYOUT_ARTGALLERYFACEDIRSELECTORVIEW = 6;

    public static final int LAYOUT_ARTGALLERYITEMALBUMHEAD = 7;

    public static final int LAYOUT_ARTGALLERYITEMALBUMRECENTDEMO = 8;

    public static final int LAYOUT_ARTGALLERYITEMDIALOGALBUMITEMSEASYPHOTOS = 9;

    public static final int LAYOUT_ARTGALLERYITEMIMAGEVIEW = 10;

    public static final int LAYOUT_ARTGALLERYITEMIMAGEVIEWDEMO = 11;

    public static final int LAYOUT_ARTGALLERYITEMVIDEOVIEW = 12;

    public static final int LAYOUT_ARTGALLERYLAYOUTALBUMRECENTDEMO = 13;

    public static final int LAYOUT_ARTGALLERYVIDEOALBUMLAYOUT = 14;

    public static final int LAYOUT_ARTGALLERYVIDEODIRSELECTORVIEW = 15;

    public static final int LAYOUT_ARTGALLERYVIDEOITEMALBUMHEAD = 16;

    public static final int LAYOUT_ARTMAKEGALLERYVIEWFACECHECKLAYOUT = 17;

    /**
     * Keys are R.layout resource ids and values are the local ids above. 17 is only the starting
     * capacity, set to the number of entries the static block adds.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

    static {
        // Each layout is put in exactly once. If a layout were left out here, getDataBinder would
        // return null for it even though a switch case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_activity_splash_layout_guide_first, LAYOUT_ARTACTIVITYSPLASHLAYOUTGUIDEFIRST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_activity_splash_pro_guide_layout, LAYOUT_ARTACTIVITYSPLASHPROGUIDELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_activity_video_album_layout, LAYOUT_ARTACTIVITYVIDEOALBUMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_gallery_activity_gallery, LAYOUT_ARTGALLERYACTIVITYGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_gallery_face_album_layout, LAYOUT_ARTGALLERYFACEALBUMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_gallery_face_dir_selector_view, LAYOUT_ARTGALLERYFACEDIRSELECTORVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_gallery_item_album_head, LAYOUT_ARTGALLERYITEMALBUMHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_gallery_item_album_recent_demo, LAYOUT_ARTGALLERYITEMALBUMRECENTDEMO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_gallery_item_dialog_album_items_easy_photos, LAYOUT_ARTGALLERYITEMDIALOGALBUMITEMSEASYPHOTOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_gallery_item_image_view, LAYOUT_ARTGALLERYITEMIMAGEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_gallery_item_image_view_demo, LAYOUT_ARTGALLERYITEMIMAGEVIEWDEMO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_gallery_item_video_view, LAYOUT_ARTGALLERYITEMVIDEOVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_gallery_layout_album_recent_demo, LAYOUT_ARTGALLERYLAYOUTALBUMRECENTDEMO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_gallery_video_album_layout, LAYOUT_ARTGALLERYVIDEOALBUMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_gallery_video_dir_selector_view, LAYOUT_ARTGALLERYVIDEODIRSELECTORVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_gallery_video_item_album_head, LAYOUT_ARTGALLERYVIDEOITEMALBUMHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.art_make_gallery_view_face_check_layout, LAYOUT_ARTMAKEGALLERYVIEWFACECHECKLAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 when the key is absent. For example, a resource id from
        // another module maps to 0, skips the block below and ends in the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A positive result means the layout belongs to this package, so a binding is expected and
        // any tag problem below is reported as an error rather than a null.
        if(localizedLayoutId > 0) {
            // The tag on the root view is the only way this method can confirm which layout file
            // the view was inflated from, so a view without a tag cannot be bound.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case here either returns a new binding or throws, so control reaches the final
            // return only for ids that are not in the table.
            switch(localizedLayoutId) {
                case  LAYOUT_ARTACTIVITYSPLASHLAYOUTGUIDEFIRST: {
                    // The tag must match exactly, including the trailing "_0". For example,
                    // layoutId R.layout.art_gallery_item_image_view gives local id 10, and a view
                    // tagged "layout/art_gallery_item_image_view_0" gets an
                    // ArtGalleryItemImageViewBindingImpl.
                    if("layout/art_activity_splash_layout_guide_first_0".equals(tag)) {
                        return new ArtActivitySplashLayoutGuideFirstBindingImpl(bindingComponent, view);
                    }
                    // A known layout with a wrong tag fails here with the received tag in the
                    // message, instead of returning null, so the mismatch is not silently ignored.
                    throw new IllegalArgumentException("The tag for art_activity_splash_layout_guide_first is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTACTIVITYSPLASHPROGUIDELAYOUT: {
                    if("layout/art_activity_splash_pro_guide_layout_0".equals(tag)) {
                        return new ArtActivitySplashProGuideLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_activity_splash_pro_guide_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTACTIVITYVIDEOALBUMLAYOUT: {
                    if("layout/art_activity_video_album_layout_0".equals(tag)) {
                        return new ArtActivityVideoAlbumLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_activity_video_album_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTGALLERYACTIVITYGALLERY: {
                    if("layout/art_gallery_activity_gallery_0".equals(tag)) {
                        return new ArtGalleryActivityGalleryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_gallery_activity_gallery is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTGALLERYFACEALBUMLAYOUT: {
                    if("layout/art_gallery_face_album_layout_0".equals(tag)) {
                        return new ArtGalleryFaceAlbumLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_gallery_face_album_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTGALLERYFACEDIRSELECTORVIEW: {
                    if("layout/art_gallery_face_dir_selector_view_0".equals(tag)) {
                        return new ArtGalleryFaceDirSelectorViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_gallery_face_dir_selector_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTGALLERYITEMALBUMHEAD: {
                    if("layout/art_gallery_item_album_head_0".equals(tag)) {
                        return new ArtGalleryItemAlbumHeadBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_gallery_item_album_head is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTGALLERYITEMALBUMRECENTDEMO: {
                    if("layout/art_gallery_item_album_recent_demo_0".equals(tag)) {
                        return new ArtGalleryItemAlbumRecentDemoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_gallery_item_album_recent_demo is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTGALLERYITEMDIALOGALBUMITEMSEASYPHOTOS: {
                    if("layout/art_gallery_item_dialog_album_items_easy_photos_0".equals(tag)) {
                        return new ArtGalleryItemDialogAlbumItemsEasyPhotosBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_gallery_item_dialog_album_items_easy_photos is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTGALLERYITEMIMAGEVIEW: {
                    if("layout/art_gallery_item_image_view_0".equals(tag)) {
                        return new ArtGalleryItemImageViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_gallery_item_image_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTGALLERYITEMIMAGEVIEWDEMO: {
                    if("layout/art_gallery_item_image_view_demo_0".equals(tag)) {
                        return new ArtGalleryItemImageViewDemoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_gallery_item_image_view_demo is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTGALLERYITEMVIDEOVIEW: {
                    if("layout/art_gallery_item_video_view_0".equals(tag)) {
                        return new ArtGalleryItemVideoViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_gallery_item_video_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTGALLERYLAYOUTALBUMRECENTDEMO: {
                    if("layout/art_gallery_layout_album_recent_demo_0".equals(tag)) {
                        return new ArtGalleryLayoutAlbumRecentDemoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_gallery_layout_album_recent_demo is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTGALLERYVIDEOALBUMLAYOUT: {
                    if("layout/art_gallery_video_album_layout_0".equals(tag)) {
                        return new ArtGalleryVideoAlbumLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_gallery_video_album_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTGALLERYVIDEODIRSELECTORVIEW: {
                    if("layout/art_gallery_video_dir_selector_view_0".equals(tag)) {
                        return new ArtGalleryVideoDirSelectorViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_gallery_video_dir_selector_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTGALLERYVIDEOITEMALBUMHEAD: {
                    if("layout/art_gallery_video_item_album_head_0".equals(tag)) {
                        return new ArtGalleryVideoItemAlbumHeadBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for art_gallery_video_item_album_head is invalid. Received: " + tag);
                }
                case  LAYOUT_ARTMAKEGALLERYVIEWFACECHECKLAYOUT: {
                    if("layout/art_make_gallery_view_face_check_layout_0".equals(tag)) {
                        // This binding's constructor takes a View array, unlike the others, so the
                        // single root view is wrapped in a one-element array. The View[] overload
                        // below builds the same binding.
                        return new ArtMakeGalleryViewFaceCheckLayoutBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for art_make_gallery_view_face_check_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not one of this package's layouts.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checking for a null or empty array first keeps views[0] below from throwing. Callers get
        // null in that case.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. Any later views in the array are passed to the
            // constructor without a tag check.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only the face-check layout is handled here. Any other layout from the table falls
            // through the switch and returns null from this overload.
            switch(localizedLayoutId) {
                case  LAYOUT_ARTMAKEGALLERYVIEWFACECHECKLAYOUT: {
                    if("layout/art_make_gallery_view_face_check_layout_0".equals(tag)) {
                        return new ArtMakeGalleryViewFaceCheckLayoutBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for art_make_gallery_view_face_check_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same value as an unknown tag, so callers cannot tell the two
        // cases apart.
        if (tag == null) {
            return 0;
        }
        // The HashMap returns null for an unknown tag. Checking for null before unboxing avoids a
        // NullPointerException and turns the miss into 0.
        Integer tmpVal = LayoutTagMap.layoutIdByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0, 1 or 2, since those are the only
        // keys DataBindingNames puts in.
        return DataBindingNames.namesById.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list is sized for its two entries. A new instance of each mapper is built on every
        // call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The mappers are added in a fixed order: the androidx base-adapters mapper first, then
        // the other module's mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zallator.module_framework.DataBinderMapperImpl());
        return result;
    }

    /**
     * Reverses the tag check in getDataBinder: it maps each expected tag string to its layout
     * resource id. The keys must stay in step with the literals in that switch, or getLayoutId and
     * getDataBinder will disagree about a layout.
     */
    public static class LayoutTagMap {

        /**
         * There is one key per layout, 17 in all. The capacity passed in is only the starting
         * table size.
         */
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(17);

        static {
            // The keys follow the form "layout/" + layout name + "_0", matching the strings that
            // getDataBinder compares against the view's tag.
            layoutIdByTag.put("layout/art_activity_splash_layout_guide_first_0", R.layout.art_activity_splash_layout_guide_first);
            layoutIdByTag.put("layout/art_activity_splash_pro_guide_layout_0", R.layout.art_activity_splash_pro_guide_layout);
            layoutIdByTag.put("layout/art_activity_video_album_layout_0", R.layout.art_activity_video_album_layout);
            layoutIdByTag.put("layout/art_gallery_activity_gallery_0", R.layout.art_gallery_activity_gallery);
            layoutIdByTag.put("layout/art_gallery_face_album_layout_0", R.layout.art_gallery_face_album_layout);
            layoutIdByTag.put("layout/art_gallery_face_dir_selector_view_0", R.layout.art_gallery_face_dir_selector_view);
            layoutIdByTag.put("layout/art_gallery_item_album_head_0", R.layout.art_gallery_item_album_head);
            layoutIdByTag.put("layout/art_gallery_item_album_recent_demo_0", R.layout.art_gallery_item_album_recent_demo);
            layoutIdByTag.put("layout/art_gallery_item_dialog_album_items_easy_photos_0", R.layout.art_gallery_item_dialog_album_items_easy_photos);
            layoutIdByTag.put("layout/art_gallery_item_image_view_0", R.layout.art_gallery_item_image_view);
            layoutIdByTag.put("layout/art_gallery_item_image_view_demo_0", R.layout.art_gallery_item_image_view_demo);
            layoutIdByTag.put("layout/art_gallery_item_video_view_0", R.layout.art_gallery_item_video_view);
            layoutIdByTag.put("layout/art_gallery_layout_album_recent_demo_0", R.layout.art_gallery_layout_album_recent_demo);
            layoutIdByTag.put("layout/art_gallery_video_album_layout_0", R.layout.art_gallery_video_album_layout);
            layoutIdByTag.put("layout/art_gallery_video_dir_selector_view_0", R.layout.art_gallery_video_dir_selector_view);
            layoutIdByTag.put("layout/art_gallery_video_item_album_head_0", R.layout.art_gallery_video_item_album_head);
            layoutIdByTag.put("layout/art_make_gallery_view_face_check_layout_0", R.layout.art_make_gallery_view_face_check_layout);
        }
    }

    /**
     * Holds the names of the binding variable ids that convertBrIdToString resolves.
     */
    public static class DataBindingNames {
        /**
         * There are three entries, keyed by ids 0, 1 and 2. Any other id has no name here.
         */
        public static final SparseArray<String> namesById = new SparseArray<String>(3);
        static {
            // Id 0 maps to "_all", and ids 1 and 2 map to the two variable names below.
            // convertBrIdToString returns these strings unchanged.
            namesById.put(0, "_all");
            namesById.put(1, "artAlbum");
            namesById.put(2, "item");
        }
    }
}
