/*
 * Tests the table picker screen against the in-process back office, which the helpers expect to
 * serve seven tables. open builds the activity and waits until all seven are loaded, while picker
 * chooses the caller's rule by which flag the intent carries. A pick the rule accepts finishes the
 * activity with a result, which picked reads back. A refused pick leaves the screen open with an
 * alert, whose text message reads. Orders are seeded before open so that the first load already
 * shows the table as taken.
 */
package com.wl.orderwaiterkotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wl.orderwaiterkotlin.activity.TableActivity;
import com.wl.orderwaiterkotlin.bean.Table;
import com.wl.orderwaiterkotlin.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TableActivityTest extends StandInTest {
    /**
     * Waiting for the seventh table ensures each test indexes into a fully loaded list.
     */
    TableActivity open(Intent intent) {
        TableActivity activity = Robolectric.buildActivity(TableActivity.class, intent).setup().get();
        waitFor(() -> activity.getSelectTables().size() == 7);
        return activity;
    }

    static Intent picker(String flag) {
        Intent intent = new Intent();
        // With a flag set, the ordered-table requirement is turned off explicitly. With no flag
        // the intent has no extras, and eachCallerRuleAcceptsOrRefusesThePick shows that the
        // screen then accepts only ordered tables.
        if (flag != null) intent.putExtra(flag, true).putExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, false);
        return intent;
    }

    static Table picked(TableActivity activity) {
        // A pick that the rule accepts both sets the result and finishes the activity, so both are
        // checked before the table is read.
        assertTrue(activity.isFinishing());
        assertEquals(AppConstants.RESULT_CODE_FOR_TABLE, shadowOf(activity).getResultCode());
        // The chosen table comes back as a Parcelable extra; null here would mean the result
        // carried no table.
        return shadowOf(activity).getResultIntent().getParcelableExtra(AppConstants.TRANS_TABLE_BEAN);
    }

    static String message(TableActivity activity) {
        // A refused pick must leave the screen open, and its reason is the text of the most recent
        // dialog.
        assertFalse(activity.isFinishing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_msg)).getText().toString();
    }

    @Test
    public void listsTablesColouredByStatusAndFiltersByFloor() {
        // Giving A02 an order makes it the only taken table, so position 0 (A01) should draw green
        // and position 1 (A02) red.
        order("A02", "101:1");
        TableActivity activity = open(picker(null));
        RecyclerView tables = activity.findViewById(R.id.rv_tables);
        waitFor(() -> tables.findViewHolderForAdapterPosition(1) != null);
        // The drawable's resource id is compared because Robolectric records which resource a
        // background was made from.
        assertEquals(R.drawable.shape_green_solid_big_radius,
                shadowOf(tables.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_table).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_red_solid_big_radius,
                shadowOf(tables.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_table).getBackground()).getCreatedFromResId());
        RecyclerView floors = activity.findViewById(R.id.rv_flow);
        waitFor(() -> floors.findViewHolderForAdapterPosition(2) != null);
        // The third floor entry narrows the list to two tables, the first of which is B01.
        floors.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_floor).performClick();
        assertEquals(2, activity.getSelectTables().size());
        assertEquals("B01", activity.getSelectTables().get(0).getTableNo());
        waitFor(() -> floors.findViewHolderForAdapterPosition(0) != null);
        // The first floor entry brings all seven tables back, so it filters nothing.
        floors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_floor).performClick();
        assertEquals(7, activity.getSelectTables().size());
    }

    @Test
    public void searchesTablesByNameOrNumberAndPicksOne() {
        // The empty-table rule is used so that an unordered B02 is accepted and the activity
        // finishes.
        TableActivity activity = open(picker(AppConstants.TRANS_IS_NEED_EMPTY_ORDERED));
        activity.findViewById(R.id.tv_query_table).performClick();
        android.app.Dialog search = activity.getSearchTableDialog();
        ((EditText) search.findViewById(R.id.et_search)).setText("包间");
        RecyclerView results = search.findViewById(R.id.rv_search_table_result);
        assertEquals(2, results.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.et_search)).setText("B02");
        clickRow(results, 0);
        assertEquals("B02", picked(activity).getTableNo());
    }

    @Test
    public void eachCallerRuleAcceptsOrRefusesThePick() {
        // Only A02 is ordered, so among the first tables A01 is free and A02 is taken.
        order("A02", "101:1");
        TableActivity ordered = open(picker(null));
        // Under the default rule a free table is refused and the alert asks for an ordered one.
        ordered.transTableToActivity(ordered.getSelectTables().get(0));
        assertEquals("请选择已点菜的桌台", message(ordered));
        ordered.transTableToActivity(ordered.getSelectTables().get(1));
        assertEquals("A02", picked(ordered).getTableNo());

        // Each rule gets its own activity. All of them read the same server, so A02 stays ordered
        // throughout.
        TableActivity empty = open(picker(AppConstants.TRANS_IS_NEED_EMPTY_ORDERED));
        // Position 1 is the ordered A02, which the empty-table rule refuses.
        empty.transTableToActivity(empty.getSelectTables().get(1));
        assertEquals("请选择空闲桌台", message(empty));

        TableActivity release = open(picker(AppConstants.TRANS_IS_RELEASE_TABLE));
        release.transTableToActivity(release.getSelectTables().get(0));
        // The release rule refuses a free table, and the table number appears in its alert.
        assertEquals("A01是空闲桌台，无需释放", message(release));
        // A05 at position 4 is accepted for release, although this test orders nothing for it.
        release.transTableToActivity(release.getSelectTables().get(4));
        assertEquals("A05", picked(release).getTableNo());
    }
}
