/*
 * Checks six generated data-binding classes under Robolectric. Each layout is inflated with
 * DataBindingUtil inside a set-up AppCompatActivity, and the binding's public non-static View
 * fields are found by reflection. For each row the test confirms four things: the binding type;
 * that DataBindingUtil maps the root back to the same binding; that every View field is non-null
 * and is the view its id finds in the root; and that the number of such fields matches the row.
 */
package com.video.newqu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.video.newqu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /** Each binding below inflates through DataBindingUtil and the mapper, and finds every view it exposes. */
    @Test
    public void bindingsInflateAndBindTheirViews() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Each row holds a layout id, the expected binding class and the expected number of public
        // view fields. A count of 0, as for the login layout, means the inner loop only checks the
        // class and the root mapping.
        Object[][] layouts = {
                {R.layout.fragment_settings, FragmentSettingsBinding.class, 21},
                {R.layout.fragment_user_follow, FragmentUserFollowBinding.class, 6},
                {R.layout.fragment_user_login, FragmentUserLoginBinding.class, 0},
                {R.layout.fragment_userdata_edit, FragmentUserdataEditBinding.class, 13},
                {R.layout.input_popup_layout, InputPopupLayoutBinding.class, 8},
                {R.layout.video_details_header_layout, VideoDetailsHeaderLayoutBinding.class, 12}};
        for (Object[] layout : layouts) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) layout[0], null, false);
            assertTrue(((Class<?>) layout[1]).isInstance(binding));
            // Fails if the root was not tagged with this binding, which is what getBinding looks
            // up.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            int views = 0;
            for (Field field : ((Class<?>) layout[1]).getFields()) {
                // Static fields are skipped so that only per-instance view references are counted.
                if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                    View view = (View) field.get(binding);
                    assertNotNull(field.getName(), view);
                    // findViewById returns the first match in the tree, so this also fails if
                    // another view earlier in the layout carries the same id.
                    assertSame(view, binding.getRoot().findViewById(view.getId()));
                    views++;
                }
            }
            // The binding's simple name is the failure message, so a wrong count names the binding
            // at fault.
            assertEquals(((Class<?>) layout[1]).getSimpleName(), layout[2], views);
        }
    }
}
