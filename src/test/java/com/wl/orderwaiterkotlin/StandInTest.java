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
    protected BackOfficeServer server;
    protected BackOffice backOffice;

    @Before
    public void startServer() throws Exception {
        server = new BackOfficeServer(0);
        backOffice = server.backOffice;
        SaveUtils.INSTANCE.setKeyIP("127.0.0.1:" + server.start());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app's requests come back. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
