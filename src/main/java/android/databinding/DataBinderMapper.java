package android.databinding;

import android.view.View;

import com.video.newqu.R;
import com.video.newqu.databinding.ActivityPreviewSendBinding;
import com.video.newqu.databinding.CommonEmptyViewBinding;
import com.video.newqu.databinding.FragmentRecylerBinding;
import com.video.newqu.databinding.FragmentSettingsBinding;
import com.video.newqu.databinding.FragmentUserFollowBinding;
import com.video.newqu.databinding.FragmentUserLoginBinding;
import com.video.newqu.databinding.FragmentUserdataEditBinding;
import com.video.newqu.databinding.FragmentVideoFollowBinding;
import com.video.newqu.databinding.InputPopupLayoutBinding;
import com.video.newqu.databinding.MessageEmptyLayoutBinding;
import com.video.newqu.databinding.VideoDetailsHeaderLayoutBinding;
import com.video.newqu.databinding.WorksVideoEmptyLayoutBinding;

/**
 * Written by hand in place of the generated mapper: DataBindingUtil asks it which binding class belongs
 * to a layout id, and which layout id belongs to a root tag "layout/<name>_0".
 */
class DataBinderMapper {

    private static final String TAG = DataBinderMapper.class.getSimpleName();
    /** Read by ViewDataBinding: 14 and above keep the binding in a view tag by id. */
    final static int TARGET_MIN_SDK = 16;

    /** Layout names (as in the root tag) and their ids, in the same order. */
    private static final String[] LAYOUT_NAMES = {
            "activity_preview_send", "common_empty_view", "fragment_recyler", "fragment_settings",
            "fragment_user_follow", "fragment_user_login", "fragment_userdata_edit", "fragment_video_follow",
            "input_popup_layout", "message_empty_layout", "video_details_header_layout", "works_video_empty_layout"};
    /**
     * Index i of this array must be the id for LAYOUT_NAMES[i], because getLayoutId returns the id
     * at the matching name's index. A new layout needs an entry at the same position in both
     * arrays, plus a case in getDataBinder.
     */
    private static final int[] LAYOUT_IDS = {
            R.layout.activity_preview_send, R.layout.common_empty_view, R.layout.fragment_recyler, R.layout.fragment_settings,
            R.layout.fragment_user_follow, R.layout.fragment_user_login, R.layout.fragment_userdata_edit, R.layout.fragment_video_follow,
            R.layout.input_popup_layout, R.layout.message_empty_layout, R.layout.video_details_header_layout, R.layout.works_video_empty_layout};

    public DataBinderMapper() {
    }

    /**
     * Binds an already inflated root view to its generated binding class. The layoutId must be one
     * of the R.layout ids listed below.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_preview_send:
                return ActivityPreviewSendBinding.bind(view, bindingComponent);
            case R.layout.common_empty_view:
                return CommonEmptyViewBinding.bind(view, bindingComponent);
            case R.layout.fragment_recyler:
                return FragmentRecylerBinding.bind(view, bindingComponent);
            case R.layout.fragment_settings:
                return FragmentSettingsBinding.bind(view, bindingComponent);
            case R.layout.fragment_user_follow:
                return FragmentUserFollowBinding.bind(view, bindingComponent);
            case R.layout.fragment_user_login:
                return FragmentUserLoginBinding.bind(view, bindingComponent);
            case R.layout.fragment_userdata_edit:
                return FragmentUserdataEditBinding.bind(view, bindingComponent);
            case R.layout.fragment_video_follow:
                return FragmentVideoFollowBinding.bind(view, bindingComponent);
            case R.layout.input_popup_layout:
                return InputPopupLayoutBinding.bind(view, bindingComponent);
            case R.layout.message_empty_layout:
                return MessageEmptyLayoutBinding.bind(view, bindingComponent);
            case R.layout.video_details_header_layout:
                return VideoDetailsHeaderLayoutBinding.bind(view, bindingComponent);
            case R.layout.works_video_empty_layout:
                return WorksVideoEmptyLayoutBinding.bind(view, bindingComponent);
        }
        // Any other layout id gives null, so a layout added without a case here gets no binding.
        return null;
    }

    /** Only merge layouts have several roots, and the app has none. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /** 0 when the tag names no bound layout. */
    int getLayoutId(String tag) {
        // Only tags shaped "layout/<name>_0" are accepted, and anything else maps to 0. The prefix
        // ends with '/', so it can never overlap the "_0" suffix, and the substring bounds below
        // never cross.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Cuts the 7-character prefix and the 2-character suffix, so "layout/fragment_settings_0"
        // gives "fragment_settings". "layout/_0" gives "", which matches nothing and returns 0.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        for (int i = 0; i < LAYOUT_NAMES.length; i++) {
            if (LAYOUT_NAMES[i].equals(name)) {
                return LAYOUT_IDS[i];
            }
        }
        return 0;
    }

    /** No layout declares variables, so only BR._all (0) has a name. */
    String convertBrIdToString(int id) {
        // Every id other than 0 has no name and returns null.
        return id == 0 ? "_all" : null;
    }
}
