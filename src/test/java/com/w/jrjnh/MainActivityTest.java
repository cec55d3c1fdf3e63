package com.w.jrjnh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void tabsShowOneFragmentAndHideTheOther() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment history = fragment(activity, FragmentHistory.class);
        Fragment data = fragment(activity, DataFragment.class);
        assertTrue(activity.rb1.isChecked());
        assertFalse(history.isHidden());
        assertTrue(data.isHidden());

        activity.rb2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.isHidden());
        assertFalse(data.isHidden());

        activity.rb1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(history.isHidden());
        assertTrue(data.isHidden());
    }

    private static Fragment fragment(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " is not added");
    }
}
