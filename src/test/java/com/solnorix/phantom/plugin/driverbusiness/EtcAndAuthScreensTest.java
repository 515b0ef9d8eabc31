/*
 * Robolectric tests for the ETC usage screen and the auth record screen, each opened through
 * Screens.open with the id extra it reads. The ETC tests check that every field is filled from a
 * user's usage, that empty values keep the layout's "--", and that the route grid colours each
 * end. The auth tests follow the day picker: today's records, a picked earlier day, an empty day,
 * pull refresh through the header row, and a request error that must end the refresh without
 * clearing rows.
 */
package com.solnorix.phantom.plugin.driverbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.phantom.plugin.driverbusiness.activity.ApplyAuthRecordActivity;
import com.solnorix.phantom.plugin.driverbusiness.activity.EtcUsageActivity;
import com.solnorix.phantom.plugin.driverbusiness.activity.etcusage.EtcUsagePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class EtcAndAuthScreensTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int color(Activity a, int colorRes) {
        // Resolves a colour resource to the int that getCurrentTextColor returns, so the two can
        // be compared directly.
        return a.getResources().getColor(colorRes);
    }

    private static View row(Activity a, int i) {
        ListView lv = a.findViewById(R.id.lv_list_view);
        return lv.getAdapter().getView(i, null, lv);
    }

    private static int rows(Activity a) {
        // Subtracts 2 for the list's header and footer, so data rows are at positions 1 to rows.
        return ((ListView) a.findViewById(R.id.lv_list_view)).getAdapter().getCount() - 2;
    }

    private static EtcUsageActivity etc(long userId) {
        return Screens.open(EtcUsageActivity.class, new Intent().putExtra("user_id", userId));
    }

    @Test
    public void etcUsageShowsEveryField() {
        EtcUsageActivity a = etc(1001L);
        View v = a.getWindow().getDecorView();
        assertEquals("浙江", text(v, R.id.tv_always_provinces));
        assertEquals("江苏", text(v, R.id.tv_always_provinces_discount));
        assertEquals("62%", text(v, R.id.tv_always_provinces_percent));
        assertEquals("85%", text(v, R.id.tv_card_match));
        assertEquals("浙通卡", text(v, R.id.tv_recommend_card));
        assertEquals("苏通卡\n鲁通卡", text(v, R.id.tv_logout_card_record));
        // The latest three recharges are joined with newlines, each formatted from the amount and
        // day, newest first.
        assertEquals(a.getString(R.string.dr_etc_deposit_format, "500.0", "2024-05-02") + "\n"
                        + a.getString(R.string.dr_etc_deposit_format, "1000.0", "2024-04-18") + "\n"
                        + a.getString(R.string.dr_etc_deposit_format, "60.0", "2024-03-30"),
                text(v, R.id.tv_latest_recharge_record));
        assertEquals("6", text(v, R.id.tv_recharge_count));
        assertEquals("520.0", text(v, R.id.tv_recharge_average_value));
        assertEquals("1000.0", text(v, R.id.tv_recharge_max_amount));

        GridView grid = a.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        // Each pair holds the start and end text colours for one of the three route cells, in grid
        // order.
        int[][] expected = {{R.color.ac3, R.color.ac6}, {R.color.ac3, R.color.ac3}, {R.color.ac6, R.color.ac6}};
        String[][] ends = {{"浙江", "江苏"}, {"浙江", "广东"}, {"山东", "北京"}};
        for (int i = 0; i < 3; i++) {
            View route = grid.getAdapter().getView(i, null, grid);
            TextView start = route.findViewById(R.id.tv_route_start);
            TextView end = route.findViewById(R.id.tv_route_end);
            assertEquals(ends[i][0] + ends[i][1], start.getText() + "" + end.getText());
            assertEquals(color(a, expected[i][0]), start.getCurrentTextColor());
            assertEquals(color(a, expected[i][1]), end.getCurrentTextColor());
        }

        // A presenter built for user 1001 but asked to load 1018 still updates the same activity,
        // replacing the cancelled cards text with 1018's "沪通卡".
        new EtcUsagePresenter(1001L, a).loadUsage(1018L);
        Screens.idle();
        assertEquals("沪通卡", text(v, R.id.tv_logout_card_record));
    }

    @Test
    public void etcEmptyValuesLeaveLayoutText() {
        // User 1018 has cancelled cards but no provinces or recharges, so those fields keep the
        // layout's "--".
        View v = etc(1018L).getWindow().getDecorView();
        assertEquals("沪通卡", text(v, R.id.tv_logout_card_record));
        for (int id : new int[]{R.id.tv_always_provinces, R.id.tv_always_provinces_discount,
                R.id.tv_latest_recharge_record, R.id.tv_recharge_count, R.id.tv_recharge_max_amount}) {
            assertEquals("--", text(v, id));
        }
        // no usage at all
        EtcUsageActivity none = etc(1013L);
        assertEquals("--", text(none.getWindow().getDecorView(), R.id.tv_card_match));
        assertEquals(0, ((GridView) none.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void authRecordsOfTodayPickedDayAndRefresh() {
        ApplyAuthRecordActivity a = Screens.open(ApplyAuthRecordActivity.class,
                new Intent().putExtra("employee_id", 9001L));
        TextView day = a.findViewById(R.id.tv_apply_time);
        // On opening, the day is today, formatted as yyyy-MM-dd with zero padding.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), day.getText().toString());
        assertEquals(4, rows(a));
        String[][] shown = {{"韦国庆", "auth_fail", "行驶证照片模糊，请重新上传"}, {"沈小龙", "auth_doing", ""},
                {"蒋大海", "dr_driver_unauthed", ""}, {"秦明", "auth_success", ""}};
        // Status text colours by row: ac3 for a failed auth, ac6 for in progress or not
        // authenticated, ac5 for success.
        int[] colors = {R.color.ac3, R.color.ac6, R.color.ac6, R.color.ac5};
        for (int i = 0; i < 4; i++) {
            View r = row(a, i + 1);
            assertEquals(shown[i][0], text(r, R.id.tv_name));
            int status = a.getResources().getIdentifier(shown[i][1], "string", a.getPackageName());
            assertEquals(a.getString(status), text(r, R.id.tv_auth_result));
            assertEquals(color(a, colors[i]), ((TextView) r.findViewById(R.id.tv_auth_result)).getCurrentTextColor());
            assertEquals(shown[i][2], text(r, R.id.tv_refuse_reason));
        }
        View first = row(a, 1);
        assertEquals("330102199003035678", text(first, R.id.tv_ic_no));
        assertEquals("13900000103", text(first, R.id.tv_mobile));
        assertEquals(a.getString(R.string.plate_type_green) + " 浙A10003", text(first, R.id.tv_plate_info));
        assertTrue(text(first, R.id.tv_submit_time).startsWith(day.getText().toString()));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Screens.click(day);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's maximum date must lie within the last minute, so future days cannot be
        // chosen.
        assertTrue(dialog.getDatePicker().getMaxDate() >= System.currentTimeMillis() - 60_000);
        assertTrue(dialog.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        dialog.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH),
                yesterday.get(Calendar.DAY_OF_MONTH));
        Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // A picked day is shown without zero padding and with the month made 1-based; for example
        // year 2024, zero-based month 4, day 2 shows as "2024-5-2", unlike the padded day shown on
        // opening.
        assertEquals(yesterday.get(Calendar.YEAR) + "-" + (yesterday.get(Calendar.MONTH) + 1) + "-"
                + yesterday.get(Calendar.DAY_OF_MONTH), day.getText().toString());
        assertEquals(2, rows(a));
        // Clicking header row 0 refreshes the same day, which still has 2 rows and hides the
        // no-data hint.
        Screens.click(row(a, 0));
        assertEquals(2, rows(a));
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_data_hint).getVisibility());

        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Screens.click(day);
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH),
                yesterday.get(Calendar.DAY_OF_MONTH));
        Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Two days back there are no records: no rows, and the no-data hint becomes visible.
        assertEquals(0, rows(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_data_hint).getVisibility());
    }

    @Test
    public void authErrorEndsRefreshAndKeepsRows() {
        ApplyAuthRecordActivity a = Screens.open(ApplyAuthRecordActivity.class,
                new Intent().putExtra("employee_id", 9001L));
        Screens.click(a.findViewById(R.id.tv_apply_time));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // a day the server refuses (month 13)
        shadowOf(dialog).getOnDateSetListenerCallback().onDateSet(dialog.getDatePicker(), 2024, 12, 1);
        Screens.idle();
        Screens.click(row(a, 0));
        // After the failed request the header is back to its idle "下拉刷新" text, and today's 4 rows
        // are still listed.
        assertEquals("下拉刷新", ((TextView) row(a, 0)).getText().toString());
        assertEquals(4, rows(a));
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_data_hint).getVisibility());
    }
}
