/*
 * Checks MainActivity's two tabs: rb1 shows FragmentHistory and rb2 shows DataFragment, and each
 * tab hides the other fragment. The second test does the same after the activity is recreated with
 * rb2 checked. The main looper is idled after each click so that pending fragment work has run
 * before the hidden states are read.
 */
package com.w.jrjnh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        // Without this idle, the fragments' hidden states could still show the previous tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.isHidden());
        assertFalse(data.isHidden());

        activity.rb1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(history.isHidden());
        assertTrue(data.isHidden());
    }

    @Test
    public void recreatedActivityKeepsOneFragmentPerTabAndStillSwitches() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().rb2.performClick();
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two fragments after recreate, so the restored fragments are reused and not added
        // again next to new ones.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.rb2.isChecked());
        assertFalse(fragment(activity, DataFragment.class).isHidden());

        activity.rb1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment(activity, FragmentHistory.class).isHidden());
        assertTrue(fragment(activity, DataFragment.class).isHidden());
    }

    /**
     * Returns the first added fragment of the given type and fails the test if there is none.
     */
    private static Fragment fragment(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " is not added");
    }
}
