/*
 * Drives the app's view models, its shared BaseModel request path, its Parcelable and copy logic
 * and its Room database against the backOffice state inherited from StandInTest. Each request test
 * calls one view model method and uses waitFor to poll until the asynchronous reply reaches a
 * LiveData. It then checks the status, error and result LiveData together. The last test chains
 * ordering, billing, a food return, payment and release for one table, then reads backOffice
 * directly to confirm what the server recorded.
 */
package com.wl.orderwaiterkotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.wl.orderwaiterkotlin.bean.ChangeLoginPasswordBean;
import com.wl.orderwaiterkotlin.bean.DishBasic;
import com.wl.orderwaiterkotlin.bean.GroupComposeDishInfo;
import com.wl.orderwaiterkotlin.bean.ReturnFoodDaoBean;
import com.wl.orderwaiterkotlin.bean.TasteDaoBean;
import com.wl.orderwaiterkotlin.dao.AppDataBase;
import com.wl.orderwaiterkotlin.model.BaseModel;
import com.wl.orderwaiterkotlin.viewmodel.ChangeLoginPasswordViewModel;
import com.wl.orderwaiterkotlin.viewmodel.GetOrderInfoNewViewModel;
import com.wl.orderwaiterkotlin.viewmodel.GetTableViewModel;
import com.wl.orderwaiterkotlin.viewmodel.ReleaseTableViewModel;
import com.wl.orderwaiterkotlin.viewmodel.ReturnFoodViewModel;
import com.wl.orderwaiterkotlin.viewmodel.StartMobileCashierNewViewModel;
import com.wl.orderwaiterkotlin.viewmodel.StartOrderViewModel;

import backoffice.BackOffice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends StandInTest {
    @Test
    public void modelDeliversParsedBeanToViewModel() {
        GetTableViewModel vm = new GetTableViewModel();
        vm.getTables();
        // The reply arrives asynchronously, so the assertions below only hold once waitFor sees
        // the result LiveData filled; reading it earlier gives null.
        waitFor(() -> vm.getBaseResultLiveData().getValue() != null);
        assertEquals("QUERYSTATUSSUCCESS", vm.getQueryStatusLiveData().getValue());
        // The reply is parsed into nested beans: a list of floors, each carrying its own list of
        // tables.
        assertEquals("一楼", vm.getBaseResultLiveData().getValue().get(0).getFloor());
        assertEquals("A01", vm.getBaseResultLiveData().getValue().get(0).getTable().get(0).getTableNo());
    }

    @Test
    public void failureDeliversErrorTextAndFailedStatus() {
        ChangeLoginPasswordViewModel vm = new ChangeLoginPasswordViewModel();
        vm.changeLoginPassword("1001", "wrong", "777777");
        waitFor(() -> vm.getErrorMsgLiveData().getValue() != null);
        assertEquals("QUERYSTATUSFAILED", vm.getQueryStatusLiveData().getValue());
        assertEquals("密码错误", vm.getErrorMsgLiveData().getValue());
        // On failure the result LiveData is never set, so only the status and the error text carry
        // the outcome.
        assertNull(vm.getBaseResultLiveData().getValue());
    }

    @Test
    public void failureWithoutMessageReportsTheNetworkError() {
        ChangeLoginPasswordViewModel vm = new ChangeLoginPasswordViewModel();
        // BaseModel is called directly so the success callback can be made to fail; the array
        // holds the request arguments in order and "changeLoginPassword" names the server call.
        new BaseModel<ChangeLoginPasswordBean>(vm).getServerData(new String[]{"1001", "123456", "123456"}, "changeLoginPassword", bean -> {
            // An exception without a message thrown from the callback is handled as a failed
            // request, so the view model falls back to the generic network error text.
            throw new IllegalStateException();
        });
        waitFor(() -> vm.getErrorMsgLiveData().getValue() != null);
        assertEquals("QUERYSTATUSFAILED", vm.getQueryStatusLiveData().getValue());
        assertEquals("网络异常，请稍后重试", vm.getErrorMsgLiveData().getValue());
    }

    @Test
    public void setMealDishKeepsQuantityThroughParcelAndCopy() {
        GroupComposeDishInfo part = new GroupComposeDishInfo();
        part.setDishQuantity(2);
        part.setUploadDishNumber(3);
        Parcel parcel = Parcel.obtain();
        part.writeToParcel(parcel, 0);
        // Writing leaves the read position at the end of the data; without rewinding to 0,
        // createFromParcel would read nothing that was written.
        parcel.setDataPosition(0);
        GroupComposeDishInfo back = GroupComposeDishInfo.CREATOR.createFromParcel(parcel);
        assertEquals(2, back.getDishQuantity());
        assertEquals(3, back.getUploadDishNumber());
        // copy must keep the quantity too, not only the Parcel round trip.
        assertEquals(2, part.copy().getDishQuantity());
        DishBasic meal = new DishBasic();
        meal.setDishRequest("少盐");
        meal.setIsComposeDish(true);
        assertEquals("少盐", meal.copy().getDishRequest());
        // Both the request text and the compose flag must survive copy, since a set meal is told
        // apart by that flag.
        assertTrue(meal.copy().getIsComposeDish());
    }

    @Test
    public void storedTastesAndReasonsAreFoundAsTheirQueriesDeclare() {
        AppDataBase db = AppDataBase.Companion.getDatabase(RuntimeEnvironment.getApplication());
        TasteDaoBean taste = new TasteDaoBean();
        taste.setTasteContent("Less Ice");
        db.tasteBeanDao().insertTaste(taste);
        // The lookup text differs in case from the stored text, so getTaste is expected to match
        // case-insensitively, as SQLite LIKE does for ASCII.
        assertEquals("Less Ice", db.tasteBeanDao().getTaste("less ice").getTasteContent());
        // A lookup with no match returns null rather than throwing.
        assertNull(db.tasteBeanDao().getTaste("none"));
        ReturnFoodDaoBean reason = new ReturnFoodDaoBean();
        reason.setReturnFoodReason("Too slow");
        db.returnFoodReasonBeanDao().insertReturnFoodReason(reason);
        // The argument ends in a % wildcard, so the reason query treats it as a LIKE pattern:
        // "too%" matches "Too slow".
        assertEquals("Too slow", db.returnFoodReasonBeanDao().getReturnFoodReason("too%").getReturnFoodReason());
    }

    /** A table's whole day through the stand-in, each call sent by the app's own view models. */
    @Test
    public void orderReturnPayAndReleaseLeaveTableEmptyWithPaymentRecorded() {
        StartOrderViewModel order = new StartOrderViewModel();
        // Orders one of dish 101 and two of dish 302 for table B02; the bill total checked below
        // depends on these quantities.
        order.startOrder("Android", "AI20261215120000", "{TableNo:\"B02\",IsPrint:\"true\",ConsumerNum:\"2\",UserID:\"1001\","
                + "UserPWD:\"123456\",Dish:[{DishID:\"101\",DishName:\"宫保鸡丁\",DishQuantity:\"1.0\",DishRequest:\"\",lstDishInfo:[],"
                + "IsComposeDish:\"false\"},{DishID:\"302\",DishName:\"米饭\",DishQuantity:\"2.0\",DishRequest:\"\",lstDishInfo:[],IsComposeDish:\"false\"}]}");
        waitFor(() -> order.getBaseResultLiveData().getValue() != null);
        GetOrderInfoNewViewModel bill = new GetOrderInfoNewViewModel();
        bill.getOrderInfoNew("B02", "", "false", "1001", "");
        waitFor(() -> bill.getBaseResultLiveData().getValue() != null);
        // The total comes back as a formatted string, so "32.00" pins both the amount for these
        // lines and the two-decimal form.
        assertEquals("32.00", bill.getBaseResultLiveData().getValue().getData().getAllMoney());
        ReturnFoodViewModel back = new ReturnFoodViewModel();
        // Returns both portions of dish 302 with a reason, so the payment below is smaller than
        // the bill total read above.
        back.returnFood("{\"DishBackLst\":[{\"DishID\":\"302\",\"DishName\":\"米饭\",\"DishQuantity\":\"2\",\"DishUnit\":\"碗\",\"Sort\":\"2\"}],"
                + "\"TCReason\":\"上错菜\",\"TableNo\":\"B02\",\"UserID\":\"1001\",\"UserPWD\":\"123456\"}");
        waitFor(() -> back.getBaseResultLiveData().getValue() != null);
        StartMobileCashierNewViewModel pay = new StartMobileCashierNewViewModel();
        // User 1002 settles with a single cash entry of 28.0; this payment list is compared
        // verbatim at the end.
        pay.startMobileCashierNew("1002", "654321", "B02", "[{\"PayStyle\":\"现金\",\"PayMoney\":\"28.0\"}]", "N", "", false, false,
                "", "", "", "[]", "[]");
        waitFor(() -> pay.getBaseResultLiveData().getValue() != null);
        ReleaseTableViewModel release = new ReleaseTableViewModel();
        release.releaseTable("B02", "1001", "123456");
        waitFor(() -> release.getBaseResultLiveData().getValue() != null);
        // After release, the table's TableStatus in backOffice must read "V".
        assertEquals("V", BackOffice.s(backOffice.tables.get("B02"), "TableStatus"));
        // Takes the first entry of backOffice.bills, so this relies on the order above being the
        // only bill there.
        BackOffice.Bill paid = backOffice.bills.values().iterator().next();
        assertEquals("paid", paid.status);
        // Payments are compared as JSON text, so the key order and the "28.0" number form sent by
        // the view model must reach the server unchanged.
        assertEquals("[{\"PayStyle\":\"现金\",\"PayMoney\":\"28.0\"}]", paid.payments.toString());
    }
}
