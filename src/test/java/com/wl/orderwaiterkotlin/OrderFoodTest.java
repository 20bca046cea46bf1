/*
 * Drives the ordering screen under Robolectric against the backOffice data, whose tables, bills,
 * menu and print log each test seeds with order(...) and then inspects after the screen's calls.
 * Every test opens OrderFoodActivity through open(), which waits until the menu has loaded. It
 * then clicks views, answers the table picker with pick(), and asserts on dialogs, toasts, the
 * cart DAO and back-office state. Dialogs that need a table and a login are reached through
 * urgeDialog(), which always picks A01 and types the 1001/123456 credentials. The controller field
 * keeps the last built activity, so a test can recreate it or destroy it.
 */
package com.wl.orderwaiterkotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wl.orderwaiterkotlin.activity.CombineSetMealActivity;
import com.wl.orderwaiterkotlin.activity.FastOrderActivity;
import com.wl.orderwaiterkotlin.activity.OrderFoodActivity;
import com.wl.orderwaiterkotlin.activity.ShopCartActivity;
import com.wl.orderwaiterkotlin.adapter.RvFoodCategoryAdapter;
import com.wl.orderwaiterkotlin.bean.Table;
import com.wl.orderwaiterkotlin.dao.AppDataBase;
import com.wl.orderwaiterkotlin.dialog.UrgeTableDialog;
import com.wl.orderwaiterkotlin.bean.ReturnFoodDaoBean;
import com.wl.orderwaiterkotlin.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backoffice.BackOffice;

@RunWith(RobolectricTestRunner.class)
public class OrderFoodTest extends StandInTest {
    /**
     * Holds the controller of the activity built most recently, so
     * rotatingKeepsTheMenuOnceAndTheCart can recreate it and leavingTheScreenClearsTheCart can run
     * it through pause, stop and destroy.
     */
    ActivityController<OrderFoodActivity> controller;

    /**
     * Tests that click dishes or categories need the menu loaded, so this blocks until the load is
     * done instead of returning as soon as the activity is up.
     */
    OrderFoodActivity open() {
        // setup() runs create, start and resume, and the controller replaces the field so later
        // lifecycle calls act on this instance.
        controller = Robolectric.buildActivity(OrderFoodActivity.class).setup();
        OrderFoodActivity activity = controller.get();
        // The default menu has two big categories, as
        // aFirstCategoryWithoutSmallCategoriesLeavesTheOthersUsable confirms by prepending one and
        // waiting for three.
        waitFor(() -> activity.getHomeMenuBeans().size() == 2);
        return activity;
    }

    /**
     * Builds the Table bean that the picker would hand back, passing the AccountNo, Floor,
     * TableName and TableStatus entries of the table's back-office record through BackOffice.s,
     * with "N" as the second argument. PayTest reuses it for its TRANS_TABLE_BEAN extra, so both
     * screens get the same shape of bean.
     */
    static Table table(BackOffice backOffice, String tableNo) {
        com.google.gson.JsonObject t = backOffice.tables.get(tableNo);
        return new Table(BackOffice.s(t, "AccountNo"), "N", BackOffice.s(t, "Floor"), BackOffice.s(t, "TableName"), tableNo,
                BackOffice.s(t, "TableStatus"));
    }

    /** Answers the table picker that the screen started for requestCode. */
    void pick(OrderFoodActivity activity, String tableNo) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each pick consumes
        // exactly one started activity; tests that want to inspect the picker intent first use
        // peekNextStartedActivity and then call pick.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Delivers RESULT_CODE_FOR_TABLE with the table bean, the result the screen receives for
        // whichever action launched the picker.
        shadowOf(activity).receiveResult(picker, AppConstants.RESULT_CODE_FOR_TABLE,
                new Intent().putExtra(AppConstants.TRANS_TABLE_BEAN, table(backOffice, tableNo)));
    }


    /** Opens the urge or return dialog from its button for table A01, with the credentials typed in. */
    Dialog urgeDialog(OrderFoodActivity activity, int button, Dialog previous) {
        // The dialog is awaited after the pick is answered rather than read straight after the
        // click.
        activity.findViewById(button).performClick();
        pick(activity, "A01");
        // previous is the dialog from an earlier call, or null on the first, so the wait ends only
        // once a new instance has been stored; checking only for non-null would return the stale
        // dialog on a second call.
        waitFor(() -> activity.getUrgeTableDialog() != previous);
        Dialog dialog = activity.getUrgeTableDialog();
        credentials(dialog);
        return dialog;
    }

    /**
     * Fills the username and password fields that the transfer, urge, return and release dialogs
     * share, with the 1001 login used throughout this class.
     */
    static void credentials(Dialog dialog) {
        type(dialog, R.id.et_username, "1001");
        type(dialog, R.id.et_password, "123456");
    }

    /**
     * The screen starts on the first big category and its first dish, 101. Expanding the second
     * big category and choosing its first small category switches the title and the dish list to
     * 301. The dish list begins as a grid; the text-mode button sets foodShowType to 1 with a
     * vertical list, and the big-image button gives a horizontal list.
     */
    @Test
    public void browsesCategoriesAndSwitchesViews() {
        OrderFoodActivity activity = open();
        assertEquals("川菜", ((TextView) activity.findViewById(R.id.tv_select_category)).getText().toString());
        assertEquals("101", activity.getSelectFoodInfos().get(0).getDishID());
        RecyclerView categories = activity.findViewById(R.id.rv_food_category);
        // Rows are bound only after layout, so the holder can be null right after the activity
        // comes up.
        waitFor(() -> categories.findViewHolderForAdapterPosition(1) != null);
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_big_category).performClick();
        // The holder is fetched again after the click instead of reusing the earlier reference,
        // because the click may rebind the row.
        waitFor(() -> categories.findViewHolderForAdapterPosition(1) != null);
        clickRow(categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_small_category), 0);
        assertEquals("饮料", ((TextView) activity.findViewById(R.id.tv_select_category)).getText().toString());
        assertEquals("301", activity.getSelectFoodInfos().get(0).getDishID());
        RecyclerView dishes = activity.findViewById(R.id.rv_food_info);
        assertTrue(dishes.getLayoutManager() instanceof GridLayoutManager);
        activity.findViewById(R.id.iv_food_mode_text).performClick();
        assertEquals(1, activity.getFoodShowType());
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) dishes.getLayoutManager()).getOrientation());
        activity.findViewById(R.id.iv_food_mode_big_img).performClick();
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) dishes.getLayoutManager()).getOrientation());
        // GridLayoutManager extends LinearLayoutManager, so the orientation check alone would also
        // pass for a grid; this check rules a grid out.
        assertFalse(dishes.getLayoutManager() instanceof GridLayoutManager);
    }

    /**
     * Row 0 is tapped twice and row 2 once. Dish 101 reaches quantity 2, while the dish at row 2,
     * 103, never enters the cart. The badge therefore reads 2, the quantity that actually reached
     * the cart.
     */
    @Test
    public void tappingAddsDishesButNotSoldOutOnes() {
        OrderFoodActivity activity = open();
        RecyclerView dishes = activity.findViewById(R.id.rv_food_info);
        clickRow(dishes, 0);
        clickRow(dishes, 0);
        clickRow(dishes, 2);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_shopcart_num)).getText().toString());
        assertEquals(2.0, activity.foodBeanDao.getSingleFoodNumber("101"), 0);
        // getFood returning null means no cart row was created for 103 at all, not even a row with
        // zero quantity.
        assertNull(activity.foodBeanDao.getFood("103"));
    }

    /**
     * Tapping the detail link of the first dish opens the info dialog with the dish's name and
     * description, and the name view is laid out 400 wide.
     */
    @Test
    public void showsDishDetails() {
        OrderFoodActivity activity = open();
        RecyclerView dishes = activity.findViewById(R.id.rv_food_info);
        waitFor(() -> dishes.findViewHolderForAdapterPosition(0) != null);
        dishes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_food_deatil).performClick();
        Dialog info = activity.getFoodInfoDialog();
        assertTrue(info.isShowing());
        // The width stays zero until the dialog window has been laid out, so the wait comes before
        // the exact check.
        waitFor(() -> info.findViewById(R.id.tv_food_name).getWidth() > 0);
        assertEquals(400, info.findViewById(R.id.tv_food_name).getWidth());
        assertEquals("宫保鸡丁", ((TextView) info.findViewById(R.id.tv_food_name)).getText().toString());
        assertEquals("花生、鸡丁", ((TextView) info.findViewById(R.id.tv_food_detail)).getText().toString());
    }

    /**
     * The search dialog filters the menu as the query changes: "20" matches two dishes, a name
     * fragment matches one, and the initials "kl" match one. Tapping the kl result adds dish 301
     * with quantity 1, and the badge follows.
     */
    @Test
    public void searchesByCodeNameOrInitialsAndAdds() {
        OrderFoodActivity activity = open();
        activity.findViewById(R.id.ll_search_food).performClick();
        Dialog search = activity.getSearchFoodDialog();
        RecyclerView results = search.findViewById(R.id.rv_search_food_result);
        type(search, R.id.et_search, "20");
        assertEquals(2, results.getAdapter().getItemCount());
        type(search, R.id.et_search, "豆腐");
        assertEquals(1, results.getAdapter().getItemCount());
        type(search, R.id.et_search, "kl");
        assertEquals(1, results.getAdapter().getItemCount());
        clickRow(results, 0);
        assertEquals(1.0, activity.foodBeanDao.getSingleFoodNumber("301"), 0);
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_shopcart_num)).getText().toString());
    }

    /**
     * Each button launches its own screen. Because getNextStartedActivity consumes the intent,
     * each assertion sees only the activity started by the click just before it.
     */
    @Test
    public void opensCartSetMealAndFastOrderScreens() {
        OrderFoodActivity activity = open();
        activity.findViewById(R.id.ll_shopcart).performClick();
        assertEquals(ShopCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_combine_set_meal).performClick();
        assertEquals(CombineSetMealActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_quick_order).performClick();
        assertEquals(FastOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The exchange dialog checks its inputs in order: source table, then target table, then
     * username, and each missing one blocks the transfer with its own message. The target picker
     * is launched with TRANS_IS_NEED_EMPTY_ORDERED set. A successful transfer closes the dialog,
     * sets A01 to "V" and B01 to "O", and moves the open bill to B01.
     */
    @Test
    public void transfersOrderToEmptyTable() {
        // Seeds an open bill on A01 holding two of dish 101 before the screen opens.
        order("A01", "101:2");
        OrderFoodActivity activity = open();
        activity.findViewById(R.id.tv_change_table).performClick();
        Dialog exchange = activity.getExchangeTableDialog();
        exchange.findViewById(R.id.tv_sure).performClick();
        assertEquals("选择桌台", ShadowToast.getTextOfLatestToast());
        exchange.findViewById(R.id.tv_now_table).performClick();
        pick(activity, "A01");
        exchange.findViewById(R.id.tv_sure).performClick();
        assertEquals("选择目标桌台", ShadowToast.getTextOfLatestToast());
        exchange.findViewById(R.id.tv_aim_table).performClick();
        // peek leaves the intent queued, so pick() below can still consume it.
        Intent aimPicker = shadowOf(activity).peekNextStartedActivity();
        assertTrue(aimPicker.getBooleanExtra(AppConstants.TRANS_IS_NEED_EMPTY_ORDERED, false));
        pick(activity, "B01");
        exchange.findViewById(R.id.tv_sure).performClick();
        assertEquals("用户名不能为空", ((EditText) exchange.findViewById(R.id.et_username)).getError().toString());
        credentials(exchange);
        exchange.findViewById(R.id.tv_sure).performClick();
        // The transfer finishes asynchronously, so the toast is polled rather than read once.
        waitFor(() -> "转台成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(exchange.isShowing());
        assertEquals("V", BackOffice.s(backOffice.tables.get("A01"), "TableStatus"));
        assertEquals("O", BackOffice.s(backOffice.tables.get("B01"), "TableStatus"));
        assertEquals("B01", backOffice.openBill("B01").tableNo);
    }

    /**
     * First pass: confirming with nothing ticked is refused. After rows 0 and 1 are ticked, the
     * header joins their ids as "101,202", and confirming records one urge on the bill's 202 line.
     * Second pass: a new dialog is opened, a row is ticked, then table A01 is re-applied through
     * updateSelectTable, which leaves no dishes selected. With the whole-table box checked, the
     * urge goes to the bill itself and an alert confirms it.
     */
    @Test
    public void urgesChosenDishesOrTheWholeTable() {
        order("A01", "101:1", "202:1");
        OrderFoodActivity activity = open();
        Dialog urge = urgeDialog(activity, R.id.tv_urge_dishes, null);
        urge.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择菜品", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = urge.findViewById(R.id.rv_order_food);
        clickRow(rows, 0);
        clickRow(rows, 1);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("101,202", ((TextView) urge.findViewById(R.id.tv_select_food)).getText().toString());
        assertEquals("宫保鸡丁", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_select_food));
        urge.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "催菜成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backOffice.openBill("A01").lines.get(1).urges);

        Dialog whole = urgeDialog(activity, R.id.tv_urge_dishes, urge);
        clickRow(whole.findViewById(R.id.rv_order_food), 0);
        UrgeTableDialog switched = (UrgeTableDialog) whole;
        // Re-selecting the same table with its current order bean clears the ticked row, so the
        // whole-table path runs with an empty dish list.
        switched.updateSelectTable(table(backOffice, "A01"), switched.tableOrderBean, true);
        assertTrue(switched.getUploadDishBeans().isEmpty());
        ((CheckBox) whole.findViewById(R.id.cb_is_whole_table)).setChecked(true);
        whole.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> backOffice.openBill("A01").urges == 1);
        // The success message for the whole table comes in an alert dialog created after the
        // back-office call, so the test waits for that dialog's message view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_msg) != null);
        assertEquals("催台成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_msg)).getText().toString());
    }

    /**
     * Two reasons are stored before the dialog opens. Returning dish 101 needs a chosen reason:
     * with none, the reason field shows an error and the bill keeps quantity 2. Choosing row 1
     * returns both units and records "2 等太久". AllMoney then falls to 38.00, the 202 line alone:
     * 94.00 for this order, per PayTest, minus 56.00 for two of 101, per
     * printsAndShowsATablesBill. The whole-table pass then sets A01 to "V".
     */
    @Test
    public void returnsOneDishOrTheWholeTableWithAStoredReason() {
        order("A01", "101:2", "202:1");
        OrderFoodActivity activity = open();
        ReturnFoodDaoBean reason = new ReturnFoodDaoBean();
        reason.setReturnFoodReason("上错菜");
        // The same bean is inserted twice with its text changed in between; the list later shows
        // "上错菜" at row 0 and "等太久" at row 1, so both inserts became separate rows.
        activity.returnFoodReasonDao.insertReturnFoodReason(reason);
        reason.setReturnFoodReason("等太久");
        activity.returnFoodReasonDao.insertReturnFoodReason(reason);
        Dialog dialog = urgeDialog(activity, R.id.tv_return_dishes, null);
        RecyclerView rows = dialog.findViewById(R.id.rv_order_food);
        clickRow(rows, 0);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("101", text(dialog.getWindow().getDecorView(), R.id.tv_select_food));
        dialog.findViewById(R.id.tv_sure).performClick();
        Dialog reasons = activity.getReturnFoodReasonDialog();
        RecyclerView reasonCells = reasons.findViewById(R.id.rv_tastes);
        waitFor(() -> reasonCells.findViewHolderForAdapterPosition(1) != null);
        reasons.findViewById(R.id.tv_sure).performClick();
        assertEquals("内容不能为空", ((TextView) reasons.findViewById(R.id.tv_taste)).getError().toString());
        // Until a reason is chosen nothing reaches the back office, so the first line still holds
        // both units.
        assertEquals(2.0, backOffice.openBill("A01").lines.get(0).quantity, 0);
        clickRow(reasonCells, 1);
        assertEquals("上错菜", text(reasonCells.findViewHolderForAdapterPosition(0).itemView, R.id.tv_taste));
        reasons.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "退菜成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0.0, backOffice.openBill("A01").lines.get(0).quantity, 0);
        assertEquals("2 等太久", backOffice.openBill("A01").lines.get(0).returns.get(0));
        assertEquals("38.00", backOffice.tableOrder("A01").get("AllMoney").getAsString());

        // Passing the earlier dialog makes the helper wait for a new instance instead of returning
        // this one.
        Dialog whole = urgeDialog(activity, R.id.tv_return_dishes, dialog);
        ((CheckBox) whole.findViewById(R.id.cb_is_whole_table)).setChecked(true);
        whole.findViewById(R.id.tv_sure).performClick();
        Dialog wholeReasons = activity.getReturnFoodReasonDialog();
        clickRow(wholeReasons.findViewById(R.id.rv_tastes), 0);
        wholeReasons.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "退台成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("V", BackOffice.s(backOffice.tables.get("A01"), "TableStatus"));
    }

    /**
     * Printing a pre-checkout bill for A01, with two of 101, logs "预结单 A01 56.00", so each 101
     * costs 28.00. The bill query for the same table then shows 56.00元 in a single row, because
     * both units sit on one line.
     */
    @Test
    public void printsAndShowsATablesBill() {
        order("A01", "101:2");
        OrderFoodActivity activity = open();
        activity.findViewById(R.id.tv_consumption_order).performClick();
        pick(activity, "A01");
        // The print request is asynchronous; the toast confirms it was sent before the log is
        // read.
        waitFor(() -> "已发送打印".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("预结单 A01 56.00", backOffice.printLog.get(backOffice.printLog.size() - 1));
        activity.findViewById(R.id.tv_query_order).performClick();
        // The bill lookup is reached through the query popup, whose content view also holds the
        // reservation and sold-out entries.
        activity.getQueryPopupwindow().getContentView().findViewById(R.id.tv_bill).performClick();
        pick(activity, "A01");
        waitFor(() -> activity.getTableOrderDialog() != null);
        Dialog bill = activity.getTableOrderDialog();
        assertEquals("56.00元", ((TextView) bill.findViewById(R.id.tv_total_money)).getText().toString());
        assertEquals(1, ((RecyclerView) bill.findViewById(R.id.rv_search_table_order)).getAdapter().getItemCount());
    }

    /**
     * Opening reservations lists one entry straight away. Querying with an empty phone sets a
     * field error. "139" finds nothing, so a toast shows and the dialog stays open with its one
     * entry. "1380000" finds a result, and a new result dialog replaces this one.
     */
    @Test
    public void looksUpReservationsAndSearchesByPhone() {
        OrderFoodActivity activity = open();
        activity.findViewById(R.id.tv_query_order).performClick();
        activity.getQueryPopupwindow().getContentView().findViewById(R.id.tv_pre_order).performClick();
        waitFor(() -> activity.getPreOrderResultDialog() != null);
        Dialog dialog = activity.getPreOrderResultDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_search_preorder_result);
        assertEquals(1, list.getAdapter().getItemCount());
        dialog.findViewById(R.id.tv_query).performClick();
        assertEquals("请输入手机号", ((EditText) dialog.findViewById(R.id.et_search)).getError().toString());
        type(dialog, R.id.et_search, "139");
        dialog.findViewById(R.id.tv_query).performClick();
        waitFor(() -> "暂无预订信息".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals(1, list.getAdapter().getItemCount());
        type(dialog, R.id.et_search, "1380000");
        dialog.findViewById(R.id.tv_query).performClick();
        waitFor(() -> activity.getPreOrderResultDialog() != dialog);
    }

    /**
     * The sold-out entry of the query popup opens a result dialog listing the single sold-out
     * dish.
     */
    @Test
    public void listsSoldOutDishes() {
        OrderFoodActivity activity = open();
        activity.findViewById(R.id.tv_query_order).performClick();
        activity.getQueryPopupwindow().getContentView().findViewById(R.id.tv_sale_out).performClick();
        waitFor(() -> activity.getSaleOutResultDialog() != null);
        RecyclerView list = activity.getSaleOutResultDialog().findViewById(R.id.rv_search_saleout);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * A05 is set to "D" first, so the release picker, launched with TRANS_IS_RELEASE_TABLE, has a
     * dirty table to offer. Picking again from inside the dialog reuses that same dialog rather
     * than creating another. Confirming needs credentials; on success A05 becomes "V" and the
     * dialog closes.
     */
    @Test
    public void releasesAnOpenedOrDirtyTable() {
        backOffice.tables.get("A05").addProperty("TableStatus", "D");
        OrderFoodActivity activity = open();
        activity.findViewById(R.id.tv_release_table).performClick();
        Intent picker = shadowOf(activity).peekNextStartedActivity();
        assertTrue(picker.getBooleanExtra(AppConstants.TRANS_IS_RELEASE_TABLE, false));
        pick(activity, "A05");
        Dialog release = activity.getReleaseTableDialog();
        release.findViewById(R.id.tv_select_table).performClick();
        pick(activity, "A05");
        // assertSame confirms the second pick updated the open dialog instead of replacing it.
        assertSame(release, activity.getReleaseTableDialog());
        release.findViewById(R.id.tv_sure).performClick();
        assertEquals("用户名不能为空", ((EditText) release.findViewById(R.id.et_username)).getError().toString());
        credentials(release);
        release.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "V".equals(BackOffice.s(backOffice.tables.get("A05"), "TableStatus")));
        waitFor(() -> !release.isShowing());
    }

    /**
     * After one dish is added and the activity is recreated, the new instance's view model reports
     * QUERYSTATUSSUCCESS with two categories rather than a duplicated list. The cart DAO keeps its
     * single row.
     */
    @Test
    public void rotatingKeepsTheMenuOnceAndTheCart() {
        OrderFoodActivity activity = open();
        clickRow(activity.findViewById(R.id.rv_food_info), 0);
        // recreate() replaces the activity instance under the same controller, so get() now
        // returns the new one.
        OrderFoodActivity rotated = controller.recreate().get();
        waitFor(() -> "QUERYSTATUSSUCCESS".equals(rotated.homeMenuViewModel.getQueryStatusLiveData().getValue()));
        assertEquals(2, rotated.getHomeMenuBeans().size());
        assertEquals(1, rotated.foodBeanDao.getAllFoodBean().size());
    }

    /**
     * A first big category "套餐" with an empty small-category array is put ahead of the menu before
     * the screen opens, giving three categories. Loading must show no error toast, and the next
     * category must still expand and select dish 101. Rebinding the expanded holder at position 0
     * must hide its small list and drop its click listener, so a reused row does not keep the
     * previous category's behaviour.
     */
    @Test
    public void aFirstCategoryWithoutSmallCategoriesLeavesTheOthersUsable() {
        com.google.gson.JsonObject empty = new com.google.gson.JsonObject();
        empty.addProperty("BigCategoryName", "套餐");
        empty.add("small", new com.google.gson.JsonArray());
        com.google.gson.JsonArray menu = new com.google.gson.JsonArray();
        menu.add(empty);
        // The original categories follow, so the former first category now sits at position 1.
        menu.addAll(backOffice.data.getAsJsonArray("menu"));
        backOffice.data.add("menu", menu);
        controller = Robolectric.buildActivity(OrderFoodActivity.class).setup();
        OrderFoodActivity activity = controller.get();
        waitFor(() -> activity.getHomeMenuBeans().size() == 3);
        assertNull(ShadowToast.getTextOfLatestToast());
        RecyclerView categories = activity.findViewById(R.id.rv_food_category);
        waitFor(() -> categories.findViewHolderForAdapterPosition(1) != null);
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_big_category).performClick();
        waitFor(() -> categories.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder expanded = categories.findViewHolderForAdapterPosition(1);
        clickRow(expanded.itemView.findViewById(R.id.rv_small_category), 0);
        assertEquals("101", activity.getSelectFoodInfos().get(0).getDishID());
        // the expanded row, recycled for the category without small categories
        ((RvFoodCategoryAdapter) categories.getAdapter()).onBindViewHolder((RvFoodCategoryAdapter.ViewHolder) expanded, 0);
        // A reused row must not keep the small list visible from its earlier binding.
        assertEquals(android.view.View.GONE, expanded.itemView.findViewById(R.id.rv_small_category).getVisibility());
        assertFalse(expanded.itemView.findViewById(R.id.ll_big_category).hasOnClickListeners());
    }

    /**
     * The cart is read through AppDataBase.getDatabase rather than the activity's DAO, so the
     * check after destroy does not go through the destroyed activity's fields. Leaving the screen
     * must empty the cart.
     */
    @Test
    public void leavingTheScreenClearsTheCart() {
        OrderFoodActivity activity = open();
        clickRow(activity.findViewById(R.id.rv_food_info), 0);
        assertEquals(1, AppDataBase.Companion.getDatabase(activity).foodBeanDao().getAllFoodBean().size());
        // Only the state after destroy is checked; the states after pause and stop are not
        // asserted.
        controller.pause().stop().destroy();
        assertEquals(0, AppDataBase.Companion.getDatabase(activity).foodBeanDao().getAllFoodBean().size());
    }
}
