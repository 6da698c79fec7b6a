/*
 * Hosts DynamicFragment in a bare activity against the stub backend and checks its tabs, their
 * paged grids and the tap that starts VideoListActivity. setUp puts the device on Wi-Fi, makes
 * Robolectric's media player accept any source as one second of audio, and resets the Jzvd player
 * state; tearDown releases all players. showDynamic waits for a known grid title, tap climbs to a
 * clickable ancestor, and play opens the started activity and waits until its player is playing.
 * The player's URL is then downloaded with fetch.
 */
package com.rz.cjr.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalvonor.common_lib.base.activity.BaseActivity;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.SearchActivity;
import com.rz.cjr.main.activity.VideoListActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.StubBackend;
import backend.TestBackend;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import okio.Okio;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Short topic videos: DynamicFragment (which nothing in the app shows any more) in a bare host, its tabs of
 * api/video/list, and VideoListActivity playing the tapped video from a URL the app signs itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellDynamicTest {

    /** A bare host: the app's fragments take their host as a BaseActivity. */
    public static class Host extends BaseActivity {
        /**
         * Nothing to lay out or set up: the tests add the fragment into android.R.id.content
         * themselves.
         */
        @Override
        protected boolean initLayoutView() {
            return true;
        }

        @Override
        protected void init() {
        }
    }

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The device is on Wi-Fi, so the player starts without asking about mobile data.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Every data source reports a duration of 1000 ms, so the player can prepare and start
        // without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // As on a fresh start: no player current, the default engine (the theater players set another).
        JzvdMgr.setFirstFloor(null);
        Jzvd.setMediaInterface(new JZMediaSystem());
    }

    @After
    public void tearDown() {
        Jzvd.releaseAllVideos(); // as VideoListActivity does when it closes
    }

    /**
     * commitNow attaches the fragment synchronously, so its list requests are already on their way
     * when the wait for a title of group 30's grid begins.
     */
    private static Host showDynamic() throws InterruptedException {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DynamicFragment()).commitNow();
        TestBackend.await(() -> find(host, "残疾人就业新政策") != null);
        return host;
    }

    private static View find(Host host, String text) {
        return TestBackend.viewWithText(host.getWindow().getDecorView(), text);
    }

    /** Taps the text's nearest clickable ancestor, as a tap on it would. */
    private static void tap(View view) {
        // Climbs parents until one has a click listener, since the text view that was found may
        // carry none itself; the loop assumes such an ancestor exists.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Opens the VideoListActivity that was started and returns the player that started. */
    private static Jzvd play(Intent intent) throws InterruptedException {
        // The intent must target VideoListActivity; setup runs the activity through resume, and
        // the wait below covers the player reaching its playing state.
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(VideoListActivity.class, intent).setup();
        // 3: playing
        TestBackend.await(() -> JzvdMgr.getFirstFloor() != null && JzvdMgr.getFirstFloor().currentState == 3);
        return JzvdMgr.getFirstFloor();
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A non-200 response returns null, which the tests use to detect a request the backend
        // refuses; otherwise the whole body is read into memory.
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
    }

    @Test
    public void bannerVideoPlaysFromSignedUrl() throws Exception {
        Host host = showDynamic();
        // Group 30 (时政): its recommended videos are in the banner, the others in the grid.
        assertNotNull(find(host, "两会速览"));
        tap(find(host, "无障碍环境建设法解读"));
        Jzvd player = play(shadowOf(host).getNextStartedActivity());
        assertEquals("无障碍环境建设法解读", player.jzDataSource.title);
        String url = player.jzDataSource.getCurrentUrl().toString();
        // Only the part up to "?" is fixed; the query the app appends varies, so it is not
        // compared.
        assertTrue(url, url.startsWith(backend.getRootUrl() + "private-program/video/short/3002.mp4?"));
        byte[] media = fetch(url);
        // The signed URL is accepted: the body begins with the RIFF container header.
        assertEquals("RIFF", new String(media, 0, 4, StandardCharsets.US_ASCII));
        // The same query on another video's path is refused, so the signature only works for the
        // file it was made for.
        assertEquals(null, fetch(url.replace("3002.mp4", "3003.mp4")));
    }

    @Test
    public void gridVideoPlaysInTheListAfterTheBanner() throws Exception {
        Host host = showDynamic();
        tap(find(host, "残疾人就业新政策"));
        assertEquals("残疾人就业新政策", play(shadowOf(host).getNextStartedActivity()).jzDataSource.title);
    }

    @Test
    public void searchResultOfATopicGroupOpensVideoList() throws Exception {
        // The search runs as a logged-in user.
        TestBackend.login("zhangsan");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.search_tv)).setText("两会");
        // linear_right submits the query typed into search_tv.
        search.findViewById(R.id.linear_right).performClick();
        TestBackend.await(() -> TestBackend.viewWithText(search.getWindow().getDecorView(), "两会速览") != null);
        // The result row shows the video's group name as well as its title.
        assertNotNull(TestBackend.viewWithText(search.getWindow().getDecorView(), "时政"));
        tap(TestBackend.viewWithText(search.getWindow().getDecorView(), "两会速览"));
        Jzvd player = play(shadowOf(search).getNextStartedActivity());
        String url = player.jzDataSource.getCurrentUrl().toString();
        assertTrue(url, url.startsWith(backend.getRootUrl() + "private-program/video/short/3001.mp4?"));
        assertEquals("RIFF", new String(fetch(url), 0, 4, StandardCharsets.US_ASCII));
    }

    @Test
    public void eachTabShowsItsGroupAndTheGridLoadsMorePages() throws Exception {
        // Adds 16 non-recommended videos, ids 3111 to 3126, to group 31, so that, together with
        // the group's own grid video, the tab holds more than one page.
        for (int i = 1; i <= 16; i++) {
            JsonObject video = new JsonObject();
            video.addProperty("id", String.valueOf(3110 + i));
            video.addProperty("classId", "31");
            video.addProperty("name", "法律问答" + i);
            video.addProperty("recommend", "0");
            video.addProperty("url", "video/short/" + (3110 + i) + ".mp4");
            backend.array("videos").add(video);
        }
        Host host = showDynamic();
        tap(find(host, "法律"));
        TestBackend.await(() -> find(host, "法律援助怎么申请") != null);
        RecyclerView grid = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // The child fragment whose arguments carry index 1 is the second tab, the one just
            // tapped.
            if (f instanceof DynamicChildFragment && f.getArguments().getInt("index") == 1) {
                grid = f.getView().findViewById(R.id.dynamic_rv);
            }
        }
        // One item besides 15 videos: the first page stops at 15, although 17 are available.
        assertEquals(1 + 15, grid.getAdapter().getItemCount());
        RecyclerView list = grid;
        // Scrolling far past the end makes the grid load the next page, which adds the remaining 2
        // videos for a total of 1 + 17.
        list.scrollBy(0, 100_000);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 1 + 17);
    }

    @Test
    public void refusedListShowsTheBackendsMessage() throws Exception {
        // Without group 30 the list request is refused, and the fragment toasts the backend's
        // message instead of showing a list.
        backend.array("videoGroups").remove(backend.find("videoGroups", "id", "30"));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DynamicFragment()).commitNow();
        TestBackend.await(() -> "栏目不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
