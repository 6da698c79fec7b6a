package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvonor.common_lib.base.net.RetrofitManager;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the stub backend once per Robolectric sandbox and points the app at it, as the start does. */
public final class TestBackend {

    private static StubBackend backend;

    private TestBackend() {
    }

    /** The running backend, with its data as seed.json gives it. */
    public static StubBackend start() throws IOException {
        if (backend == null) {
            backend = new StubBackend().start();
            RetrofitManager.BASE_UTL = backend.getBaseUrl();
        }
        backend.reset();
        return backend;
    }

    /** Runs the main looper until done holds (requests answer on an io thread, callbacks on the main one). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
