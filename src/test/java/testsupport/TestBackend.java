/*
 * Gives tests a server and a wait loop: start() turns the server's IOException into an unchecked
 * IllegalStateException, and await() keeps idling the Robolectric main looper, checking the
 * condition and sleeping 10 ms until the condition holds.
 */
package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.StubServer;

/** Starts the stand-in backend in-process and waits for its answers on the paused main looper. */
public final class TestBackend {

    private TestBackend() {
    }

    public static StubServer start() {
        try {
            return new StubServer(0).start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the tasks posted to the main looper, such as callback answers, so a
            // condition that those tasks set can turn true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and returns, even though the condition may not
                // hold.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
