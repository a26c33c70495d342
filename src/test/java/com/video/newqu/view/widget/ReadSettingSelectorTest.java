/*
 * Robolectric test of ReadSettingSelector: it builds one in a started activity, gives it two
 * titles, clicks its two SettingSelector children in turn and checks three things: selection
 * passes from the first to the second, the text colours follow the selection, and the listener
 * hears each click's index.
 */
package com.video.newqu.view.widget;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.video.newqu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReadSettingSelectorTest {

    /** One option is selected at a time; each click reports its index and colours the texts. */
    @Test
    public void selectorsToggleAndReportTheIndex() {
        // setup() runs the activity through create, start and resume, so the view gets a live
        // themed context.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReadSettingSelector selector = new ReadSettingSelector(activity);
        final List<Integer> clicks = new ArrayList<>();
        selector.setOnSelectorClickListener(new ReadSettingSelector.OnSelectorClickListener() {
            @Override
            public void onSelectorClick(int position) {
                clicks.add(position);
            }
        });
        // The first title is expected on setting_read_late and the second on setting_read_time.
        selector.setTextTitle(new String[]{"列表", "宫格"});
        SettingSelector late = (SettingSelector) selector.findViewById(R.id.setting_read_late);
        SettingSelector time = (SettingSelector) selector.findViewById(R.id.setting_read_time);
        assertEquals("列表", ((TextView) late.findViewById(R.id.tv)).getText().toString());
        assertTrue(late.getBackground() != null);

        late.performClick();
        assertTrue(late.isSelector());
        // Clicking the second option must clear the first, so only one stays selected.
        time.performClick();
        assertFalse(late.isSelector());
        assertTrue(time.isSelected());
        assertEquals(Color.rgb(255, 255, 255), ((TextView) time.findViewById(R.id.tv)).getCurrentTextColor());
        assertEquals(Color.rgb(114, 114, 114), ((TextView) late.findViewById(R.id.tv)).getCurrentTextColor());
        // late reports index 0 and time reports index 1, in click order.
        assertEquals("[0, 1]", clicks.toString());
    }
}
