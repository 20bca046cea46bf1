/*
 * Gives Robolectric tests a fresh back office to run the app against. Before each test it clears
 * the app's database singleton, starts a BackOfficeServer and writes its loopback address into the
 * app's saved server setting, so every request a screen makes reaches that server; after each test
 * the server is stopped. Subclasses seed data with order, which calls backOffice directly rather
 * than over the network. They drive views with the static helpers and call waitFor so that answers
 * to the app's asynchronous requests reach the main looper before anything is asserted.
 */
package com.wl.orderwaiterkotlin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wl.orderwaiterkotlin.utils.SaveUtils;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import backoffice.BackOffice;
import backoffice.BackOfficeServer;

/** Starts the back-office stand-in on a free loopback port and points the app's server setting at it. */
public abstract class StandInTest {
    /**
     * Kept so stopServer can shut down the same instance that startServer began.
     */
    protected BackOfficeServer server;
    /**
     * The server's own back office, so tests can put orders in place without going through any
     * screen.
     */
    protected BackOffice backOffice;

    @Before
    public void startServer() throws Exception {
        // the app's Room database is a process-wide singleton: each test starts with a new one
        java.lang.reflect.Field database = com.wl.orderwaiterkotlin.dao.AppDataBase.class.getDeclaredField("INSTANCE");
        // Passing null as the target works because INSTANCE is read as a static field; it must be
        // cleared here, before the test builds any activity that would open the database.
        database.setAccessible(true);
        database.set(null, null);
        server = new BackOfficeServer(0);
        backOffice = server.backOffice;
        SaveUtils.INSTANCE.setKeyIP("127.0.0.1:" + server.start());
    }

    @After
    public void stopServer() {
        // Runs after failed tests too, so a server left over from one test never answers the next.
        server.stop();
    }

    /** Orders dishes for a table in the stand-in, as the cart's AddDish does: "dishId:quantity", ... */
    protected void order(String tableNo, String... dishes) {
        // Example: order("A02", "101:1", "102:2") builds
        // {DishID:"101",DishQuantity:"1",...},{DishID:"102",DishQuantity:"2",...}. Each entry
        // needs a colon, or d[1] throws ArrayIndexOutOfBoundsException.
        StringBuilder list = new StringBuilder();
        for (String dish : dishes) {
            String[] d = dish.split(":");
            // The comma goes only before the second and later entries, because the builder is
            // still empty while the first is added.
            list.append(list.length() == 0 ? "" : ",").append("{DishID:\"").append(d[0]).append("\",DishQuantity:\"").append(d[1])
                    .append("\",DishRequest:\"\",lstDishInfo:[],IsComposeDish:\"false\"}");
        }
        // The consumer count, user ID, password and IsPrint are fixed for every seeded order; only
        // the table and the dishes vary.
        backOffice.addDish("{TableNo:\"" + tableNo + "\",IsPrint:\"false\",ConsumerNum:\"2\",UserID:\"1001\",UserPWD:\"123456\",Dish:["
                + list + "]}");
    }

    public static String text(android.view.View root, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if root has no such view.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(android.view.View root, int id, String text) {
        ((android.widget.EditText) root.findViewById(id)).setText(text);
    }

    public static void type(android.app.Dialog dialog, int id, String text) {
        ((android.widget.EditText) dialog.findViewById(id)).setText(text);
    }

    /** Clicks the row at position of a RecyclerView, once it is laid out. */
    public static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Waiting first keeps the next line from dereferencing a null holder while the list is not
        // yet laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Runs the main looper until the condition holds, as the app's requests come back. */
    public static void waitFor(BooleanSupplier condition) {
        // The loop is bounded at 400 rounds of 25 ms, about ten seconds. Each round runs the tasks
        // queued on the main looper, which is where replies from request threads are delivered.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle and check means a condition that came true during the final sleep still
        // passes; otherwise the test fails with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
