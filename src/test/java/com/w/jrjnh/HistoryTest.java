/*
 * Drives the app through Robolectric and real requests. pick starts the manifest's launcher
 * activity, waits for the first list load, chooses a date and waits for the second load; the tests
 * then read rows, open event pages and check pictures. Requests run on real background threads, so
 * waitFor alternates idling the main looper with sleeping until a condition holds. The fields
 * activity, history and loads are filled by pick and read by the helpers, so pick must run first
 * in any test that uses them. ShowApp calls pick on its own instance.
 */
package com.w.jrjnh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParseException;
import com.w.jrjnh.app.App;
import com.zl.net_lib.net.net.NetCallBack;
import com.zl.net_lib.net.net.Request;
import com.zl.net_lib.net.net.RequestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The event list, another date and an event's page, and the requests that they rest on, against
 * the stand-in of the API (stubs/ApiStub.java with stubs/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    MainActivity activity;
    FragmentHistory history;
    /**
     * Counts onChanged calls on the list's adapter; pick expects 1 after today's list and 2 after
     * the picked date's.
     */
    private int loads;

    @Test
    public void thePickedDateListsThatDaysEvents() throws Exception {
        pick(Calendar.OCTOBER, 1);
        assertEquals(2, history.recycler.getAdapter().getItemCount());
        assertRow(0, "中华人民共和国开国大典", "1949年10月1日");
        assertRow(1, "尼日利亚独立", "1960年10月1日");
    }

    @Test
    public void aRowOpensItsEventWithItsPictures() throws Exception {
        pick(Calendar.OCTOBER, 1);
        HistoryDetailActivity withPictures = open(0, "1001");
        assertEquals("中华人民共和国开国大典", withPictures.headerTitle.getText().toString());
        assertEquals("首都北京三十万军民在天安门广场举行开国大典。", withPictures.webView.getText().toString().trim());
        assertEquals(2, withPictures.banner.getRealCount());
        RecyclerView pages = (RecyclerView) withPictures.banner.getViewPager2().getChildAt(0);
        // Each page's image loads asynchronously, so the loop selects a page without animation and
        // then waits until its holder exists and shows a drawable.
        for (int page = 0; page < 2; page++) {
            withPictures.banner.setCurrentItem(page, false);
            // A copy of page, because the lambda below may only capture an effectively final
            // variable.
            int position = page;
            waitFor(() -> pages.findViewHolderForAdapterPosition(position) != null
                    && ((ImageView) pages.findViewHolderForAdapterPosition(position).itemView).getDrawable() != null);
        }

        HistoryDetailActivity withoutPictures = open(1, "1002");
        assertEquals("尼日利亚独立", withoutPictures.headerTitle.getText().toString());
        // An event with no pictures leaves the banner with no adapter at all.
        assertNull(withoutPictures.banner.getAdapter());
    }

    @Test
    public void aNon2xxAnswerOrABodyThatDoesNotParseReachesOnFailure() {
        // No appCode is sent, so the server answers 401, and RequestCall's status check puts that
        // code into the exception message.
        Exception refused = failure(Request.creat().put("date", "10/1").path("https://api.topthink.com/today/event"));
        assertTrue(refused.getMessage(), refused.getMessage().contains("401"));
        // A PNG body arrives with status 200, so the failure comes from parsing it as
        // HistoryEntity, not from the status check.
        Exception notJson = failure(Request.creat().put("appCode", App.AppCode).path("https://api.topthink.com/pic/1001-1.png"));
        assertTrue(notJson.toString(), notJson instanceof JsonParseException);
    }

    @Test
    public void getDateIsMonthSlashDayWithoutPadding() {
        // 9 March gives "3/9": the month is counted from 1 and neither part is zero-padded.
        assertEquals("3/9", Utils.getDate(new GregorianCalendar(2024, Calendar.MARCH, 9).getTimeInMillis()));
    }

    // Starts the launcher activity of the manifest, waits for today's list, then picks month/day
    // in the date picker and waits for its list.
    void pick(int month, int day) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher activity is looked up from the manifest, not named here, and the cast below
        // fails the test if it is not MainActivity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        activity = (MainActivity) controller.get();
        // Registered before setup, so the callback sees FragmentHistory's view created and
        // attaches the counter before any data arrives; false limits it to this manager's own
        // fragments.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager manager, @NonNull Fragment fragment, @NonNull View view, Bundle state) {
                if (fragment instanceof FragmentHistory) {
                    history = (FragmentHistory) fragment;
                    history.recycler.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            loads++;
                        }
                    });
                }
            }
        }, false);
        controller.setup();
        // Today's list is the first adapter change.
        waitFor(() -> loads == 1);

        // The latest dialog is taken to be the picker that this click on rili opened.
        history.rili.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2000, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picked date's list is the second adapter change.
        waitFor(() -> loads == 2);
    }

    private void assertRow(int position, String title, String date) {
        // Gives null for a row that is not laid out, which fails here with a NullPointerException.
        HistoryAdapter.HistoryHolder row = (HistoryAdapter.HistoryHolder) history.recycler.findViewHolderForAdapterPosition(position);
        assertEquals(title, row.title.getText().toString());
        assertEquals(date, row.time.getText().toString());
    }

    private HistoryDetailActivity open(int position, String eId) {
        history.recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric only records the started intent, so the detail activity is built by hand
        // from it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(eId, intent.getStringExtra("e_id"));
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup().get();
        // Waits for the detail request to fill the header title.
        waitFor(() -> detail.headerTitle.length() > 0);
        return detail;
    }

    private static Exception failure(Request request) {
        // Filled on the main thread by whichever callback runs; only the first answer is returned.
        List<Object> answers = new ArrayList<>();
        // An anonymous class that names HistoryEntity, so RequestCall can find the type to parse
        // into.
        request.get2(new NetCallBack<HistoryEntity>() {
            @Override
            public void onSuccess(RequestCall requestCall, HistoryEntity historyEntity, int errCode, String errMsg) {
                answers.add(historyEntity);
            }

            @Override
            public void onFailure(RequestCall requestCall, Exception exception) {
                answers.add(exception);
            }
        });
        waitFor(() -> !answers.isEmpty());
        return (Exception) answers.get(0);
    }

    static void waitFor(BooleanSupplier done) {
        // At most 200 rounds, each 50 ms of looper time and 50 ms of real sleep, so the wait gives
        // up after about 10 s; the sleep lets worker threads finish and the idle runs what they
        // posted.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more, so a condition met during the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
