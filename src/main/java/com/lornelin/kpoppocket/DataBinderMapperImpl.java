/*
 * Data binding lookup that turns a layout resource id plus the root view's tag into the generated
 * binding object for that layout. A static SparseIntArray maps each of the fourteen layout
 * resources to a local id from 1 to 14. getDataBinder switches on that id and checks the view tag
 * before it builds the binding. Two inner lookup classes give the reverse mappings:
 * binding-variable id to name, and tag string to layout resource. Layouts not in the map yield
 * null, and collectDependencies supplies another mapper for those.
 */
package com.lornelin.kpoppocket;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.AppUpdateBindingImpl;
import app.databinding.FilterToolbarBindingImpl;
import app.databinding.ItemFilterBindingImpl;
import app.databinding.ItemSettingBindingImpl;
import app.databinding.ItemVideoBindingImpl;
import app.databinding.MainBindingImpl;
import app.databinding.RecyclerImageBindingImpl;
import app.databinding.RecyclerViewBindingImpl;
import app.databinding.SearchBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.SingleRecyclerBindingImpl;
import app.databinding.ThemeBindingImpl;
import app.databinding.ToggleButtonBindingImpl;
import app.databinding.VideoItemBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
     * mean the layout is not handled here.
     */
    private static final int LAYOUT_FRAGMENTAPPUPDATE = 1;
    private static final int LAYOUT_FRAGMENTFILTER = 2;
    private static final int LAYOUT_FRAGMENTFILTERDETAIL = 3;
    private static final int LAYOUT_FRAGMENTMAIN = 4;
    private static final int LAYOUT_FRAGMENTPLAYER = 5;
    private static final int LAYOUT_FRAGMENTPOPULAR = 6;
    private static final int LAYOUT_FRAGMENTRECENT = 7;
    private static final int LAYOUT_FRAGMENTSEARCH = 8;
    private static final int LAYOUT_FRAGMENTSETTINGS = 9;
    private static final int LAYOUT_FRAGMENTTHEME = 10;
    private static final int LAYOUT_ITEMFILTER = 11;
    private static final int LAYOUT_ITEMSETTING = 12;
    private static final int LAYOUT_ITEMVIDEO = 13;
    private static final int LAYOUT_RECYCLERVIEW = 14;
    /**
     * Filled once in the static block below, and the capacity of 14 matches the fourteen entries.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(14);

    static {
        layoutIdMap.put(R.layout.fragment_app_update, LAYOUT_FRAGMENTAPPUPDATE);
        layoutIdMap.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
        layoutIdMap.put(R.layout.fragment_filter_detail, LAYOUT_FRAGMENTFILTERDETAIL);
        layoutIdMap.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        layoutIdMap.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
        layoutIdMap.put(R.layout.fragment_popular, LAYOUT_FRAGMENTPOPULAR);
        layoutIdMap.put(R.layout.fragment_recent, LAYOUT_FRAGMENTRECENT);
        layoutIdMap.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        layoutIdMap.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        layoutIdMap.put(R.layout.fragment_theme, LAYOUT_FRAGMENTTHEME);
        layoutIdMap.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
        layoutIdMap.put(R.layout.item_setting, LAYOUT_ITEMSETTING);
        layoutIdMap.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
        layoutIdMap.put(R.layout.recycler_view, LAYOUT_RECYCLERVIEW);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For a resource id that was never put in the map this gives 0, which skips the switch and
        // returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag names the layout variant the view was inflated from. A view with no tag
            // throws here instead of returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its layout's tag ending in _0 and throws
            // IllegalArgumentException for any other tag, for example fragment_filter with tag
            // layout/fragment_filter_1. Several layouts bind to classes with different names, such
            // as fragment_filter to RecyclerImageBindingImpl and fragment_player to
            // VideoItemBindingImpl.
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTAPPUPDATE: {
                    if ("layout/fragment_app_update_0".equals(tag)) {
                        return new AppUpdateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_app_update is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTFILTER: {
                    if ("layout/fragment_filter_0".equals(tag)) {
                        return new RecyclerImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTFILTERDETAIL: {
                    if ("layout/fragment_filter_detail_0".equals(tag)) {
                        return new FilterToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_filter_detail is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMAIN: {
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new MainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPLAYER: {
                    if ("layout/fragment_player_0".equals(tag)) {
                        return new VideoItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPOPULAR: {
                    if ("layout/fragment_popular_0".equals(tag)) {
                        return new SingleRecyclerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_popular is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTRECENT: {
                    if ("layout/fragment_recent_0".equals(tag)) {
                        return new ToggleButtonBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSEARCH: {
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new SearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new SettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTTHEME: {
                    if ("layout/fragment_theme_0".equals(tag)) {
                        return new ThemeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_theme is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMFILTER: {
                    if ("layout/item_filter_0".equals(tag)) {
                        return new ItemFilterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSETTING: {
                    if ("layout/item_setting_0".equals(tag)) {
                        return new ItemSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMVIDEO: {
                    if ("layout/item_video_0".equals(tag)) {
                        return new ItemVideoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
                }
                case LAYOUT_RECYCLERVIEW: {
                    if ("layout/recycler_view_0".equals(tag)) {
                        return new RecyclerViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for recycler_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when localizedLayoutId is 0 or less, since every case in the switch either
        // returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup, so views[0] below is never read from
        // an empty array.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // For a known layout this only requires the first view to have a tag, then falls through.
        // Every input that does not throw returns null.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Adds the base-adapters mapper so the data binding runtime also consults it for layouts
        // and ids not listed here.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids never put, so 9, 11 and 12 convert to null while 10
        // converts to value.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0, while a known tag such as layout/item_video_0 maps
        // to R.layout.item_video.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Ids 5 and 8 both map to checked, so names here cannot be mapped back to a single id.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 14 is above the eleven entries put below, and a SparseArray grows as
         * needed anyway.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(14);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "update");
            sKeys.put(2, "callback");
            sKeys.put(3, "setting");
            sKeys.put(4, "clickHandler");
            sKeys.put(5, "checked");
            sKeys.put(6, "filter");
            sKeys.put(7, "version");
            sKeys.put(8, "checked");
            sKeys.put(10, "value");
            sKeys.put(13, "video");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Keys are the same _0 tag strings that getDataBinder checks, so the two stay in step only
         * if both are edited together.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(14);

        static {
            sKeys.put("layout/fragment_app_update_0", R.layout.fragment_app_update);
            sKeys.put("layout/fragment_filter_0", R.layout.fragment_filter);
            sKeys.put("layout/fragment_filter_detail_0", R.layout.fragment_filter_detail);
            sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
            sKeys.put("layout/fragment_player_0", R.layout.fragment_player);
            sKeys.put("layout/fragment_popular_0", R.layout.fragment_popular);
            sKeys.put("layout/fragment_recent_0", R.layout.fragment_recent);
            sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
            sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
            sKeys.put("layout/fragment_theme_0", R.layout.fragment_theme);
            sKeys.put("layout/item_filter_0", R.layout.item_filter);
            sKeys.put("layout/item_setting_0", R.layout.item_setting);
            sKeys.put("layout/item_video_0", R.layout.item_video);
            sKeys.put("layout/recycler_view_0", R.layout.recycler_view);
        }
    }
}
