package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/** Starts the stub backend once per Robolectric sandbox and points the app at it, as the start does. */
public final class TestBackend {

    private static StubBackend backend;

    private TestBackend() {
    }

    /** The running backend, with its data as seed.json gives it. */
    public static StubBackend start() throws IOException {
        if (backend == null) {
            backend = new StubBackend().start();
            RetrofitManager.BASE_HOST = backend.getRootUrl(); // the H5 pages (Constants.H5)
            RetrofitManager.BASE_UTL = backend.getBaseUrl();
            CjrApp.OSS_ENDPOINT = backend.getRootUrl(); // the OSS client too: the backend serves the URLs the app signs
        }
        backend.reset();
        failSigning(null);
        enableClicks();
        return backend;
    }

    /** Until the next start, the connection drops on a request to sign a path that holds part (null: none). */
    public static void failSigning(String part) {
        backend.route("api/oss/sign", true, call -> {
            if (part != null && String.valueOf(call.str("keyWord")).contains(part)) {
                throw new IllegalStateException("connection lost");
            }
            return MediaRoutes.sign(backend, call);
        });
    }

    /**
     * ButterKnife turns clicks off for a moment after each click and back on in a post to the main looper; Robolectric
     * drops such posts between tests, so each test starts with clicks on.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a GET of url answers, or null when the backend answers 404. */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() == 404) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(StubBackend.read(in), StandardCharsets.UTF_8);
        }
    }

    /** The WebView that a document screen (AboutUseActivity, WorkDetailsActivity) adds to its web_ly in code. */
    public static WebView web(Activity screen) {
        return (WebView) ((ViewGroup) screen.findViewById(R.id.web_ly)).getChildAt(0);
    }

    /** Logs the user in as the login screens do: the login data, isLogin and the approval state are saved. */
    public static LoginResult login(String username) {
        JsonObject result = backend.signIn(backend.findUser(username));
        SharePCach.saveStringCach("loginData", result.toString());
        SharePCach.saveBooleanCach("isLogin", true);
        SharePCach.saveBooleanCach("user_approval", "1".equals(result.get("approval").getAsString()));
        SharePCach.saveStringCach("user_approval_state", result.get("approval").getAsString());
        return new Gson().fromJson(result, LoginResult.class);
    }

    /** The first visible view under root whose text is text, or null. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row (the RecyclerView's child) that shows text under root. */
    public static void clickRow(View root, String text) {
        View row = viewWithText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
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
