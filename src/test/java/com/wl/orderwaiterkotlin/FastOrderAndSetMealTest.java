/*
 * Runs the fast-order keypad screen and the set-meal builder screen through Robolectric against
 * the backOffice menu data. Helpers open each screen and wait for its asynchronous data, then
 * reach rows inside nested RecyclerViews, which bind lazily. Tests press keys and buttons, then
 * read on-screen text, toasts, activity getters and the cart rows in Room. Set-meal tests follow
 * one order: load, pick options within a group's limit, set tastes and set count, then save only
 * once every group is complete.
 */
package com.wl.orderwaiterkotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.wl.orderwaiterkotlin.activity.CombineSetMealActivity;
import com.wl.orderwaiterkotlin.activity.FastOrderActivity;
import com.wl.orderwaiterkotlin.activity.ShopCartActivity;
import com.wl.orderwaiterkotlin.bean.DishBasic;
import com.wl.orderwaiterkotlin.bean.GroupComposeDishInfo;
import com.wl.orderwaiterkotlin.dao.AppDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FastOrderAndSetMealTest extends StandInTest {

    /**
     * Builds the fast-order screen and waits until both home menu entries have loaded, so each
     * test starts from a filled menu.
     */
    FastOrderActivity openFastOrder() {
        FastOrderActivity activity = Robolectric.buildActivity(FastOrderActivity.class).setup().get();
        waitFor(() -> activity.getHomeMenuBeans().size() == 2);
        return activity;
    }

    @Test
    public void keysInDishCodeWithDelete() {
        FastOrderActivity activity = openFastOrder();
        // Presses 3, 0, 2, delete, then 1, so the code runs "3", "30", "302", "30" and ends as
        // "301".
        for (int key : new int[]{R.id.tv_three, R.id.tv_zero, R.id.tv_two, R.id.iv_delete, R.id.tv_one}) {
            activity.findViewById(key).performClick();
        }
        assertEquals("301", text(activity.getWindow().getDecorView(), R.id.tv_number));
    }

    @Test
    public void addsOnlyTheDishWithThatExactCodeAndOpensCart() {
        FastOrderActivity activity = openFastOrder();
        // Confirming with no code typed only shows a prompt toast.
        activity.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入菜品编码", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_three).performClick();
        // "3" alone finds nothing, so a code must match a dish exactly and not as a prefix of 301.
        activity.findViewById(R.id.tv_sure).performClick();
        assertEquals("没有该编码的菜品", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_zero).performClick();
        activity.findViewById(R.id.tv_one).performClick();
        activity.findViewById(R.id.tv_sure).performClick();
        // A successful add stores quantity 1.0 for dish 301 in the cart table, sets the cart badge
        // to 1 and clears the typed code.
        assertEquals(1.0, activity.foodBeanDao.getSingleFoodNumber("301"), 0);
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.tv_shopcart_num));
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.tv_number));
        activity.findViewById(R.id.ll_shopcart).performClick();
        assertEquals(ShopCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    CombineSetMealActivity openSetMeals() {
        CombineSetMealActivity activity = Robolectric.buildActivity(CombineSetMealActivity.class).setup().get();
        // Set-meal data loads asynchronously, and the selected set stays null until it arrives.
        waitFor(() -> activity.getCombineSetmealFoodBeanItem() != null);
        return activity;
    }

    /** The option rows of the first choice group (row 1, under the fixed dishes). */
    static RecyclerView options(CombineSetMealActivity activity) {
        RecyclerView groups = activity.findViewById(R.id.rv_food);
        // Rows are bound lazily, so row 1's view holder must exist before its nested option list
        // can be read.
        waitFor(() -> groups.findViewHolderForAdapterPosition(1) != null);
        return groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_combine_food);
    }

    static void tap(RecyclerView rows, int position, int id) {
        // Waits for the row to be bound; findViewHolderForAdapterPosition returns null before
        // that.
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    @Test
    public void loadsSetMealsAndSwitchesToAnother() {
        CombineSetMealActivity activity = openSetMeals();
        // Two set meals load. The first, T01, has one fixed dish and one choice group, so rv_food
        // shows two rows: the fixed dishes, then the group.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_category)).getAdapter().getItemCount());
        assertEquals("T01", activity.getCombineSetmealFoodBeanItem().getGroupDishId());
        assertEquals(1, activity.getCombineSetmealFoodBeanItem().getFixedDishInfo().size());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_food)).getAdapter().getItemCount());
        // The confirm button shows how many groups are still unfinished: one for T01 and two for
        // T02.
        assertEquals("1项未选", text(activity.getWindow().getDecorView(), R.id.tv_sure));
        clickRow(activity.findViewById(R.id.rv_category), 1);
        waitFor(() -> "T02".equals(activity.getCombineSetmealFoodBeanItem().getGroupDishId()));
        assertEquals("2项未选", text(activity.getWindow().getDecorView(), R.id.tv_sure));
        assertEquals("88.00", text(activity.getWindow().getDecorView(), R.id.tv_total_money));
    }

    @Test
    public void picksOptionsUpToTheGroupCountWithSurcharge() {
        CombineSetMealActivity activity = openSetMeals();
        RecyclerView rows = options(activity);
        // Minus on an unselected option keeps the count at 0, so it never goes negative.
        tap(rows, 0, R.id.iv_minus_food);
        assertEquals(0, activity.getAlreadySelectNumber());
        tap(rows, 1, R.id.iv_add_food);
        // The group allows one pick. After row 1 is added, adding row 0 is refused and the count
        // stays 1.
        tap(rows, 0, R.id.iv_add_food);
        assertEquals(1, activity.getAlreadySelectNumber());
        assertEquals("选择完成", text(activity.getWindow().getDecorView(), R.id.tv_sure));
        // 35.00 is the 30.00 set price plus a 5.00 extra on the option in row 1; removing that
        // option brings the total back to 30.00.
        assertEquals("35.00", text(activity.getWindow().getDecorView(), R.id.tv_total_money));
        tap(rows, 1, R.id.iv_minus_food);
        assertEquals(0, activity.getAlreadySelectNumber());
        assertEquals("30.00", text(activity.getWindow().getDecorView(), R.id.tv_total_money));
    }

    @Test
    public void setsTasteOfOnePartOrTheWholeSet() {
        CombineSetMealActivity activity = openSetMeals();
        tap(options(activity), 0, R.id.tv_taste);
        // One taste dialog is reused. Opened from an option's taste button, it writes only to that
        // option.
        Dialog taste = activity.getSelectTasteDialog();
        ((EditText) taste.findViewById(R.id.et_taste)).setText("不要葱");
        taste.findViewById(R.id.tv_sure).performClick();
        GroupComposeDishInfo option = activity.getCombineSetmealFoodBeanItem().getComposeDishInfo().get(0).getGroupComposeDishInfo().get(0);
        assertEquals("不要葱", option.getDishRequest());
        activity.findViewById(R.id.tv_total_order_taste).performClick();
        Dialog all = activity.getSelectTasteDialog();
        ((EditText) all.findViewById(R.id.et_taste)).setText("少盐");
        all.findViewById(R.id.tv_sure).performClick();
        // The whole-set taste overwrites the request already on the option and also fills the
        // fixed dish.
        assertEquals("少盐", option.getDishRequest());
        assertEquals("少盐", activity.getCombineSetmealFoodBeanItem().getFixedDishInfo().get(0).getDishRequest());
    }

    @Test
    public void setsNumberOfSetsNotBelowOne() {
        // Keeps the default locale so finally can restore it; later tests must not inherit the
        // German default.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a comma locale
        try {
            CombineSetMealActivity activity = openSetMeals();
            // At one set, minus is refused with a toast and the count stays 1.
            activity.findViewById(R.id.tv_minus).performClick();
            assertEquals("至少点一份", ShadowToast.getTextOfLatestToast());
            assertEquals("1", text(activity.getWindow().getDecorView(), R.id.tv_number));
            activity.findViewById(R.id.tv_add).performClick();
            assertEquals("2", text(activity.getWindow().getDecorView(), R.id.tv_number));
            // Two sets at 30.00 give 60.00. The dot in "60.00" shows the total is formatted
            // without the comma of the German default locale.
            assertEquals("60.00", text(activity.getWindow().getDecorView(), R.id.tv_total_money));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void setWithOnlyFixedDishesSavesStraightAway() {
        // Emptying the first set meal's groups in backOffice.data before the screen opens leaves
        // it with fixed dishes only.
        backOffice.data.getAsJsonArray("setMeals").get(0).getAsJsonObject().add("groups", new JsonArray());
        CombineSetMealActivity activity = openSetMeals();
        assertEquals("选择完成", text(activity.getWindow().getDecorView(), R.id.tv_sure));
        activity.findViewById(R.id.tv_sure).performClick();
        // With no group to complete, confirming saves the set and finishes the screen at once.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savesSetToCartOnlyWhenEveryGroupIsComplete() {
        CombineSetMealActivity activity = openSetMeals();
        // Confirming while a group is unfilled only toasts the number of unfinished groups, and
        // the screen stays open.
        activity.findViewById(R.id.tv_sure).performClick();
        assertEquals("1项未选", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        tap(options(activity), 1, R.id.iv_add_food);
        // Raises the set count to 2 before saving, and the saved row's upload number records it.
        activity.findViewById(R.id.tv_add).performClick();
        activity.findViewById(R.id.tv_sure).performClick();
        assertTrue(activity.isFinishing());
        DishBasic meal = AppDataBase.Companion.getDatabase(activity).foodBeanDao().getAllFoodBean().get(0);
        assertEquals("单人套餐", meal.getDishName());
        assertEquals(2.0, meal.getDishNumberUpload(), 0);
        // lstDishInfo holds the parts as JSON: the fixed dish first, then the chosen option, dish
        // 202.
        GroupComposeDishInfo[] parts = new Gson().fromJson(meal.getLstDishInfo(), GroupComposeDishInfo[].class);
        assertEquals(2, parts.length);
        assertEquals("202", parts[1].getDishID());
    }
}
