/*
 * Resolves data binding objects for this library's fourteen layouts. A static table turns an
 * R.layout id into a small internal id. getDataBinder switches on that id and builds the matching
 * BindingImpl only when the root view's tag equals the expected "layout/..._0" string. getLayoutId
 * runs the reverse direction, from tag string to R.layout id, through a second table.
 * convertBrIdToString names the three binding variable ids, and collectDependencies adds the
 * androidx base adapters mapper. Layouts absent from the tables yield null or 0, while a known
 * layout with a missing or wrong tag throws.
 */
package com.zenteto.commonlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenteto.commonlib.databinding.ActivityWatchPrivatePhotoBindingImpl;
import com.zenteto.commonlib.databinding.DialogGiftListLayoutBindingImpl;
import com.zenteto.commonlib.databinding.DialogNoIntegralBindingImpl;
import com.zenteto.commonlib.databinding.DialogPairingBindingImpl;
import com.zenteto.commonlib.databinding.DialogSelectPayBindingImpl;
import com.zenteto.commonlib.databinding.DialogUploadBindingImpl;
import com.zenteto.commonlib.databinding.ItemSelectPayBindingImpl;
import com.zenteto.commonlib.databinding.PopupwindowChatSettingBindingImpl;
import com.zenteto.commonlib.databinding.PopupwindowComboButtonBindingImpl;
import com.zenteto.commonlib.databinding.PopupwindowDeleteTopBindingImpl;
import com.zenteto.commonlib.databinding.PopupwindowNotificationPermissOpenBindingImpl;
import com.zenteto.commonlib.databinding.PopupwindowReportReasonsBindingImpl;
import com.zenteto.commonlib.databinding.PopupwindowStreamerBindingImpl;
import com.zenteto.commonlib.databinding.PopupwindowSvgaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinder映射实现类
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal ids start at 1 because SparseIntArray.get returns 0 for missing keys, which the
     * checks in getDataBinder treat as unknown.
     */
    private static final int LAYOUT_ACTIVITYWATCHPRIVATEPHOTO = 1;

    /**
     * The remaining constants continue the sequence up to 14. Each value must stay unique and
     * positive, because the lookup table and the switch in getDataBinder both key on it.
     */
    private static final int LAYOUT_DIALOGGIFTLISTLAYOUT = 2;

    private static final int LAYOUT_DIALOGNOINTEGRAL = 3;

    private static final int LAYOUT_DIALOGPAIRING = 4;

    private static final int LAYOUT_DIALOGSELECTPAY = 5;

    private static final int LAYOUT_DIALOGUPLOAD = 6;

    private static final int LAYOUT_ITEMSELECTPAY = 7;

    private static final int LAYOUT_POPUPWINDOWCHATSETTING = 8;

    private static final int LAYOUT_POPUPWINDOWCOMBOBUTTON = 9;

    private static final int LAYOUT_POPUPWINDOWDELETETOP = 10;

    private static final int LAYOUT_POPUPWINDOWNOTIFICATIONPERMISSOPEN = 11;

    private static final int LAYOUT_POPUPWINDOWREPORTREASONS = 12;

    private static final int LAYOUT_POPUPWINDOWSTREAMER = 13;

    private static final int LAYOUT_POPUPWINDOWSVGA = 14;

    /**
     * Maps R.layout ids to the internal ids above; the initial capacity of 14 equals the number of
     * entries added below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

    static {
        // The static block fills the table when the class loads, so it is complete before any
        // getDataBinder call.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_private_photo, LAYOUT_ACTIVITYWATCHPRIVATEPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_list_layout, LAYOUT_DIALOGGIFTLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_integral, LAYOUT_DIALOGNOINTEGRAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pairing, LAYOUT_DIALOGPAIRING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_pay, LAYOUT_DIALOGSELECTPAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upload, LAYOUT_DIALOGUPLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_pay, LAYOUT_ITEMSELECTPAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_chat_setting, LAYOUT_POPUPWINDOWCHATSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_combo_button, LAYOUT_POPUPWINDOWCOMBOBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_delete_top, LAYOUT_POPUPWINDOWDELETETOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_notification_permiss_open, LAYOUT_POPUPWINDOWNOTIFICATIONPERMISSOPEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_report_reasons, LAYOUT_POPUPWINDOWREPORTREASONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_streamer, LAYOUT_POPUPWINDOWSTREAMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_svga, LAYOUT_POPUPWINDOWSVGA);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout not in the table gives 0, which skips the whole block and ends in null, meaning
        // this mapper has no binding for it.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A known layout whose root view has no tag throws, so a layout inflated without its
            // binding tag fails here rather than returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every internal id from the table has a case, so no default is needed; each case
            // returns a binding or throws.
            switch (localizedLayoutId) {
                // Example: R.layout.activity_watch_private_photo maps to 1, and a root tag of
                // "layout/activity_watch_private_photo_0" builds
                // ActivityWatchPrivatePhotoBindingImpl.
                case LAYOUT_ACTIVITYWATCHPRIVATEPHOTO: {
                    if ("layout/activity_watch_private_photo_0".equals(tag)) {
                        return new ActivityWatchPrivatePhotoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_watch_private_photo is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGGIFTLISTLAYOUT: {
                    if ("layout/dialog_gift_list_layout_0".equals(tag)) {
                        return new DialogGiftListLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_gift_list_layout is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGNOINTEGRAL: {
                    if ("layout/dialog_no_integral_0".equals(tag)) {
                        return new DialogNoIntegralBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_no_integral is invalid. Received: " + tag);
                }
                // Tags are compared with equals on the literal first, so a non-string tag simply
                // fails the match and reaches the throw.
                case LAYOUT_DIALOGPAIRING: {
                    if ("layout/dialog_pairing_0".equals(tag)) {
                        return new DialogPairingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_pairing is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSELECTPAY: {
                    if ("layout/dialog_select_pay_0".equals(tag)) {
                        return new DialogSelectPayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_pay is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGUPLOAD: {
                    if ("layout/dialog_upload_0".equals(tag)) {
                        return new DialogUploadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_upload is invalid. Received: " + tag);
                }
                // Any tag other than the exact string, even one differing only in its suffix, is
                // rejected with IllegalArgumentException that reports the received tag.
                case LAYOUT_ITEMSELECTPAY: {
                    if ("layout/item_select_pay_0".equals(tag)) {
                        return new ItemSelectPayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_select_pay is invalid. Received: " + tag);
                }
                case LAYOUT_POPUPWINDOWCHATSETTING: {
                    if ("layout/popupwindow_chat_setting_0".equals(tag)) {
                        return new PopupwindowChatSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popupwindow_chat_setting is invalid. Received: " + tag);
                }
                case LAYOUT_POPUPWINDOWCOMBOBUTTON: {
                    if ("layout/popupwindow_combo_button_0".equals(tag)) {
                        return new PopupwindowComboButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popupwindow_combo_button is invalid. Received: " + tag);
                }
                case LAYOUT_POPUPWINDOWDELETETOP: {
                    if ("layout/popupwindow_delete_top_0".equals(tag)) {
                        return new PopupwindowDeleteTopBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popupwindow_delete_top is invalid. Received: " + tag);
                }
                case LAYOUT_POPUPWINDOWNOTIFICATIONPERMISSOPEN: {
                    if ("layout/popupwindow_notification_permiss_open_0".equals(tag)) {
                        return new PopupwindowNotificationPermissOpenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popupwindow_notification_permiss_open is invalid. Received: " + tag);
                }
                case LAYOUT_POPUPWINDOWREPORTREASONS: {
                    if ("layout/popupwindow_report_reasons_0".equals(tag)) {
                        return new PopupwindowReportReasonsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popupwindow_report_reasons is invalid. Received: " + tag);
                }
                case LAYOUT_POPUPWINDOWSTREAMER: {
                    if ("layout/popupwindow_streamer_0".equals(tag)) {
                        return new PopupwindowStreamerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popupwindow_streamer is invalid. Received: " + tag);
                }
                case LAYOUT_POPUPWINDOWSVGA: {
                    if ("layout/popupwindow_svga_0".equals(tag)) {
                        return new PopupwindowSvgaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for popupwindow_svga is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in the table.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is never read
        // out of bounds.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. After that check this overload returns null
            // for every layout, known or not.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is consulted.
        if (tag == null) {
            return 0;
        }
        // The map lookup gives null for an unknown tag, and that becomes 0 instead of being
        // unboxed. For example, "layout/dialog_upload_0" gives R.layout.dialog_upload, while
        // "layout/other_0" gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 2 are registered; any other id returns null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        // For example, 1 gives "viewModel" and 2 gives "viewModle".
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list on each call, holding a single mapper from the androidx baseAdapters
        // package.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * A nested holder class, so its table is built only when convertBrIdToString first touches
     * sKeys. The capacity of 2 is only an initial size; SparseArray grows to take the third entry.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
            sKeys.put(2, "viewModle");
        }
    }

    /**
     * The reverse of the tag checks in getDataBinder: each expected root tag string maps back to
     * its R.layout id. It loads on the first getLayoutId call with a non-null tag.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

        static {
            sKeys.put("layout/activity_watch_private_photo_0", R.layout.activity_watch_private_photo);
            sKeys.put("layout/dialog_gift_list_layout_0", R.layout.dialog_gift_list_layout);
            sKeys.put("layout/dialog_no_integral_0", R.layout.dialog_no_integral);
            sKeys.put("layout/dialog_pairing_0", R.layout.dialog_pairing);
            sKeys.put("layout/dialog_select_pay_0", R.layout.dialog_select_pay);
            sKeys.put("layout/dialog_upload_0", R.layout.dialog_upload);
            sKeys.put("layout/item_select_pay_0", R.layout.item_select_pay);
            sKeys.put("layout/popupwindow_chat_setting_0", R.layout.popupwindow_chat_setting);
            sKeys.put("layout/popupwindow_combo_button_0", R.layout.popupwindow_combo_button);
            sKeys.put("layout/popupwindow_delete_top_0", R.layout.popupwindow_delete_top);
            sKeys.put("layout/popupwindow_notification_permiss_open_0", R.layout.popupwindow_notification_permiss_open);
            sKeys.put("layout/popupwindow_report_reasons_0", R.layout.popupwindow_report_reasons);
            sKeys.put("layout/popupwindow_streamer_0", R.layout.popupwindow_streamer);
            sKeys.put("layout/popupwindow_svga_0", R.layout.popupwindow_svga);
        }
    }
}
