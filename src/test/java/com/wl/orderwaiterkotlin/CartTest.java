/*
 * Seeds the app's Room cart, builds ShopCartActivity fresh with open() and checks how its taps
 * change the cart, the hung-up orders and backOffice's bills. Dishes enter the cart through
 * ChangeFoodUtil, as a tap on the ordering screen would put them there, or straight through the
 * DAO in the case of the set meal. Every screen reads the cart when it is set up, so a test seeds
 * first and opens a new activity whenever it needs the current state shown. Rows sit in nested
 * RecyclerViews and appear only after layout, so row() waits for each level.
 */
package com.wl.orderwaiterkotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CaptureHelper;
import com.wl.orderwaiterkotlin.activity.ScanQrCodeActivity;
import com.wl.orderwaiterkotlin.activity.ShopCartActivity;
import com.wl.orderwaiterkotlin.adapter.RvShopCartFoodAdapter;
import com.wl.orderwaiterkotlin.bean.DishBasic;
import com.wl.orderwaiterkotlin.bean.HangUpOrderBean;
import com.wl.orderwaiterkotlin.bean.HomeMenuBean;
import com.wl.orderwaiterkotlin.bean.HomeMenuBeanItem;
import com.wl.orderwaiterkotlin.bean.ScDishInfo;
import com.wl.orderwaiterkotlin.bean.TasteDaoBean;
import com.wl.orderwaiterkotlin.dao.AppDataBase;
import com.wl.orderwaiterkotlin.dao.FoodBeanDao;
import com.wl.orderwaiterkotlin.utils.AppConstants;
import com.wl.orderwaiterkotlin.utils.ChangeFoodUtil;
import com.wl.orderwaiterkotlin.utils.SaveUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backoffice.BackOffice;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends StandInTest {
    /**
     * Fetches the DAO of the database the app uses, so the screen's writes are visible to the
     * asserts.
     */
    FoodBeanDao cart() {
        return AppDataBase.Companion.getDatabase(RuntimeEnvironment.getApplication()).foodBeanDao();
    }

    /** Adds a dish of the stand-in's menu to the cart, as a tap on the ordering screen does. */
    void add(String dishId, int times) {
        // Walks each big category, its small categories and their dishes in the parsed menu; an id
        // that is not on the menu adds nothing, and this helper asserts nothing itself.
        for (HomeMenuBeanItem big : new Gson().fromJson(backOffice.homeMenu(), HomeMenuBean.class)) {
            for (ScDishInfo small : big.getScDishInfo()) {
                for (DishBasic dish : small.getDishBasicList()) {
                    if (dish.getDishID().equals(dishId)) {
                        // One call per unit: times 2 leaves the dish at quantity 2.0, which is
                        // read back later with getSingleFoodNumber.
                        for (int i = 0; i < times; i++) ChangeFoodUtil.INSTANCE.changeFoodNumber(cart(), dish, true, false);
                    }
                }
            }
        }
    }

    /**
     * Builds the set meal by hand instead of taking it from the menu: quantity 1 at price 30, with
     * two parts, the second carrying an AddPrice of 5.
     */
    void addSetMeal() {
        DishBasic meal = new DishBasic();
        meal.setDishID("T01#1");
        meal.setDishName("单人套餐");
        meal.setCategoryName("单人套餐");
        meal.setDishPrice("30");
        meal.setDishUnit("套");
        meal.setDishNumberUpload(1.0);
        meal.setIsComposeDish(true);
        // The parts are stored as JSON text in the row itself; the cart unfolds them into the two
        // part rows counted below.
        meal.setLstDishInfo("[{\"DishID\":\"302\",\"DishName\":\"米饭\",\"DishQuantity\":1,\"AddPrice\":\"0\"},"
                + "{\"DishID\":\"202\",\"DishName\":\"叉烧\",\"DishQuantity\":1,\"AddPrice\":\"5\"}]");
        cart().insertFoodBean(meal);
    }

    /**
     * setup() takes the activity through create, start and resume, so it reads the cart as it is
     * seeded at this moment.
     */
    ShopCartActivity open() {
        return Robolectric.buildActivity(ShopCartActivity.class).setup().get();
    }

    /**
     * The outer list has one row per category, with that category's own dish list inside; each
     * level's holder exists only after layout, hence both waits.
     */
    static View row(RecyclerView categories, int category, int dish) {
        waitFor(() -> categories.findViewHolderForAdapterPosition(category) != null);
        RecyclerView dishes = categories.findViewHolderForAdapterPosition(category).itemView.findViewById(R.id.rv_food_detail);
        waitFor(() -> dishes.findViewHolderForAdapterPosition(dish) != null);
        return dishes.findViewHolderForAdapterPosition(dish).itemView;
    }



    @Test
    public void reviewsCartByCategoryWithSetMealPartsAndTotals() {
        add("101", 2);
        add("301", 1);
        addSetMeal();
        ShopCartActivity activity = open();
        RecyclerView categories = activity.findViewById(R.id.rv_order_food);
        // One category each for 101, 301 and the set meal, which comes last at index 2.
        assertEquals(3, categories.getAdapter().getItemCount());
        // 4 is 2 of dish 101, plus 1 of 301, plus the one set meal.
        assertEquals("4", text(activity.getWindow().getDecorView(), R.id.tv_total_food_nums));
        assertEquals("91.00", text(activity.getWindow().getDecorView(), R.id.tv_total_price));
        View meal = row(categories, 2, 0);
        // Tapping the name unfolds the set meal's two parts.
        meal.findViewById(R.id.ll_food_name).performClick();
        RecyclerView parts = meal.findViewById(R.id.rv_setup_food_detail);
        assertEquals(View.VISIBLE, parts.getVisibility());
        assertEquals(2, parts.getAdapter().getItemCount());
        // the row, recycled for a plain dish
        RvShopCartFoodAdapter plain = (RvShopCartFoodAdapter) ((RecyclerView) row(categories, 0, 0).getParent()).getAdapter();
        // A set-meal holder rebound to a plain dish must hide its parts list, or that dish would
        // show the meal's parts.
        plain.onBindViewHolder((RvShopCartFoodAdapter.ViewHolder) ((RecyclerView) meal.getParent()).getChildViewHolder(meal), 0);
        assertEquals(View.GONE, parts.getVisibility());
    }

    @Test
    public void changesQuantityDownToRemovalAndDeletes() {
        add("101", 1);
        add("301", 1);
        ShopCartActivity activity = open();
        RecyclerView categories = activity.findViewById(R.id.rv_order_food);
        // One tap on add takes 101 from 1 to 2.
        row(categories, 0, 0).findViewById(R.id.tv_add).performClick();
        assertEquals(2.0, cart().getSingleFoodNumber("101"), 0);
        row(categories, 0, 0).findViewById(R.id.tv_minus).performClick();
        // The second minus tap takes it to 0, which removes the row entirely (getFood gives null)
        // instead of keeping it at zero.
        row(categories, 0, 0).findViewById(R.id.tv_minus).performClick();
        assertNull(cart().getFood("101"));
        // With 101 gone, 301's category moves to index 0, so this delete removes 301, empties the
        // cart and brings up the empty view.
        row(categories, 0, 0).findViewById(R.id.bt_delete).performClick();
        assertEquals(0, cart().getAllFoodBean().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void setsTasteOfOneDishOrAllFromStoredOrTypedText() {
        add("101", 1);
        add("301", 1);
        TasteDaoBean taste = new TasteDaoBean();
        taste.setTasteContent("微辣");
        // The stored taste gives the dialog a row to pick from.
        AppDataBase.Companion.getDatabase(RuntimeEnvironment.getApplication()).tasteBeanDao().insertTaste(taste);
        ShopCartActivity activity = open();
        RecyclerView categories = activity.findViewById(R.id.rv_order_food);
        row(categories, 0, 0).findViewById(R.id.tv_taste).performClick();
        Dialog dialog = activity.getSelectTasteDialog();
        // Confirming with nothing picked or typed is refused with an error on the input.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("内容不能为空", ((EditText) dialog.findViewById(R.id.et_taste)).getError().toString());
        // Picking the stored row fills the text that sure then saves on dish 101 only.
        clickRow(dialog.findViewById(R.id.rv_tastes), 0);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("微辣", cart().getFood("101").getDishRequest());
        // The whole-order taste writes the typed text onto every dish, replacing the one 101 had.
        activity.findViewById(R.id.tv_total_order_taste).performClick();
        Dialog all = activity.getSelectTasteDialog();
        type(all, R.id.et_taste, "少冰");
        all.findViewById(R.id.tv_sure).performClick();
        assertEquals("少冰", cart().getFood("101").getDishRequest());
        assertEquals("少冰", cart().getFood("301").getDishRequest());
    }

    @Test
    public void clearsCartOnlyAfterConfirmation() {
        add("101", 1);
        ShopCartActivity activity = open();
        activity.findViewById(R.id.tv_clear_shopcart).performClick();
        // getLatestDialog is the confirmation just opened; tv_no keeps the dish, while tv_yes on
        // the next confirmation empties the cart and closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertEquals(1, cart().getAllFoodBean().size());
        activity.findViewById(R.id.tv_clear_shopcart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertEquals(0, cart().getAllFoodBean().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hangsCartUpForATableAndBringsItBack() {
        ShopCartActivity empty = open();
        // An empty cart cannot be hung up; the tap only shows a toast.
        empty.findViewById(R.id.tv_hang_up).performClick();
        assertEquals("购物车为空", ShadowToast.getTextOfLatestToast());
        add("101", 2);
        ShopCartActivity activity = open();
        // Hanging up opens the table picker; answering with RESULT_CODE_FOR_TABLE and table A02
        // stores the order, empties the cart and closes the screen.
        activity.findViewById(R.id.tv_hang_up).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, AppConstants.RESULT_CODE_FOR_TABLE,
                new Intent().putExtra(AppConstants.TRANS_TABLE_BEAN, OrderFoodTest.table(backOffice, "A02")));
        assertTrue(activity.isFinishing());
        assertEquals(0, cart().getAllFoodBean().size());
        // A new screen lists the hung-up orders, and tapping the first one brings back quantity
        // 2.0 of 101.
        ShopCartActivity again = open();
        RecyclerView hung = again.findViewById(R.id.rv_hangup_table);
        assertEquals(View.VISIBLE, hung.getVisibility());
        clickRow(hung, 0);
        assertEquals(2.0, cart().getSingleFoodNumber("101"), 0);

        // With these two orders added straight into the table, a further hang-up is refused with
        // the limit toast.
        for (String table : new String[]{"A03", "B01"}) {
            HangUpOrderBean order = new HangUpOrderBean();
            order.setTableNumberId(table);
            AppDataBase.Companion.getDatabase(again).hangUpBeanDao().insertHangUpFoodBean(order);
        }
        again.findViewById(R.id.tv_hang_up).performClick();
        assertEquals("最多只能挂起3个订单", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps sure after each blank field to check its error in turn: guests when asked, then user
     * name, then password; the last tap sends the order.
     */
    void fillAndSend(Dialog order, boolean guests) {
        order.findViewById(R.id.tv_sure).performClick();
        if (guests) {
            assertEquals("请输入就餐人数", ((EditText) order.findViewById(R.id.et_number_of_meals)).getError().toString());
            type(order, R.id.et_number_of_meals, "3");
        }
        order.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入用户名", ((EditText) order.findViewById(R.id.et_username)).getError().toString());
        type(order, R.id.et_username, "1001");
        order.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入密码", ((EditText) order.findViewById(R.id.et_password)).getError().toString());
        type(order, R.id.et_password, "123456");
        order.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void placesOrderForTablePickedInWaiterMode() {
        // Waiter mode takes the table from the table picker rather than by scanning.
        SaveUtils.INSTANCE.setIsOrderByWorker(true);
        add("101", 2);
        addSetMeal();
        cart().getFood("101");
        DishBasic chicken = cart().getFood("101");
        // Quotes in the request check that the text reaches the bill unchanged.
        chicken.setDishRequest("微辣\"少油\"");
        cart().updateSingleFood(chicken);
        ShopCartActivity activity = open();
        activity.findViewById(R.id.tv_order).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The default of true makes an absent extra fail, so this checks that the picker was sent
        // false.
        assertFalse(picker.getBooleanExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, true));
        shadowOf(activity).receiveResult(picker, AppConstants.RESULT_CODE_FOR_TABLE,
                new Intent().putExtra(AppConstants.TRANS_TABLE_BEAN, OrderFoodTest.table(backOffice, "A01")));
        // Guests 3, user 1001 and password 123456 are typed; the order is sent asynchronously,
        // hence the wait for the success toast.
        fillAndSend(activity.getStartOrderDialog(), true);
        waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertEquals(0, cart().getAllFoodBean().size());
        BackOffice.Bill bill = backOffice.openBill("A01");
        // 3 is the typed guest count.
        assertEquals("3", bill.consumerNum);
        assertEquals("微辣\"少油\"", bill.lines.get(0).request);
        assertEquals(2.0, bill.lines.get(0).quantity, 0);
        // The set meal goes out as T01, without the #1 of its cart id, at 35: its price of 30 plus
        // the 5 AddPrice of one part.
        assertEquals("T01", bill.lines.get(1).dishId);
        assertEquals(35.0, bill.lines.get(1).price, 0);
        // Ordering marks A01 with status O.
        assertEquals("O", BackOffice.s(backOffice.tables.get("A01"), "TableStatus"));
    }

    /** Writes a QR code image of text, the frame the camera stand-in reads. */
    static File qrImage(String text) throws Exception {
        // Encodes the text at 200 x 200 and copies each module to a black or white pixel; the temp
        // file is removed when the JVM exits.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        file.deleteOnExit();
        return file;
    }

    @Test
    public void placesOrderForTableScannedInCustomerMode() throws Exception {
        SaveUtils.INSTANCE.setIsOrderByWorker(false);
        add("301", 1);
        ShopCartActivity activity = open();
        activity.findViewById(R.id.tv_order).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        // Customer mode opens the scanner, asking it for a table's code, instead of the picker.
        assertEquals(AppConstants.CUSTOMER_GET_TABLE_INFO, scan.getStringExtra(AppConstants.TRANS_REQUEST_QRCODE_TYPE));
        // The scanner reads its camera frame from the image at this path; clearing the property in
        // finally keeps later tests from scanning it.
        System.setProperty(CaptureHelper.FRAME_PROPERTY, qrImage("http://order?Table=A03").getPath());
        try {
            ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class, scan).setup().get();
            // The scanner finishes once it has decoded the code and handed the table back.
            waitFor(scanner::isFinishing);
        } finally {
            System.clearProperty(CaptureHelper.FRAME_PROPERTY);
        }
        Dialog order = activity.getStartOrderDialog();
        // The Table=A03 value in the scanned text becomes the dialog's table name.
        assertEquals("A03", text(order.getWindow().getDecorView(), R.id.tv_table_name));
        fillAndSend(order, true);
        // The order is sent asynchronously, so the test waits until A03 has an open bill.
        waitFor(() -> backOffice.openBill("A03") != null);
        assertEquals("301", backOffice.openBill("A03").lines.get(0).dishId);
    }
}
