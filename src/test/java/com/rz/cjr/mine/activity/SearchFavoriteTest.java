/*
 * Checks the favorites screen behind 我的收藏. Items are added through the same collection request the
 * players use, then the test checks that they are listed, that tapping one starts the matching
 * player, and that reaching the end of the list loads the next page. openFavorites builds
 * MainActivity, switches to the 我的 tab, taps rlMyFavorite and builds FavoriteActivity from the
 * Intent that was started. Both tests log in before calling collect and before opening the screen.
 */
package com.rz.cjr.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.rz.cjr.R;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.main.activity.MainActivity;
import com.rz.cjr.service.activity.CourseVideoPlayActivity;
import com.rz.cjr.theater.activity.VideoPlayActivity;

import java.util.HashMap;
import java.util.Map;

import backend.StubBackend;
import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My favorites (J55), from the Mine tab's 我的收藏. */
@RunWith(RobolectricTestRunner.class)
public class SearchFavoriteTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    private static FavoriteActivity openFavorites() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linear_mine).performClick();
        // Running posted work after the tab tap lets the tab's view come up before rlMyFavorite is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rlMyFavorite).performClick();
        return Robolectric.buildActivity(FavoriteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Adds an item to the user's favorites as the players' favorite control does. */
    private static void collect(String videoType, String programId, String resourceId) {
        Map<String, Object> body = new HashMap<>();
        body.put("videoType", videoType);
        body.put("programId", programId);
        body.put("resourceId", resourceId);
        // blockingFirst waits for the backend's reply, so the favorite is stored before the screen
        // asks for the list.
        RetrofitManager.getInstance().getServiceApi(ServiceApi.class).videoCollection(body).blockingFirst();
    }

    @Test
    public void favoritesListAndOpenTheirPlayers() throws Exception {
        TestBackend.login("zhaoliu");
        // The type "2" favorite of program 9201 must open CourseVideoPlayActivity with courseId
        // 9201. The type "1" favorite of 2101 must open VideoPlayActivity with videoId 2101 and
        // the extra video_type set to 2.
        collect("2", "9201", "920101");
        collect("1", "2101", "210101");
        FavoriteActivity favorites = openFavorites();
        RecyclerView list = favorites.findViewById(R.id.list_layout);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        TestBackend.clickRow(list, "城市之光");
        Intent play = shadowOf(favorites).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("video_type", 0));
        assertEquals("2101", play.getStringExtra("videoId"));

        TestBackend.clickRow(list, "城市手语入门");
        Intent course = shadowOf(favorites).getNextStartedActivity();
        assertEquals(CourseVideoPlayActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("9201", course.getStringExtra("courseId"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        String token = TestBackend.login("zhaoliu").getToken();
        // Collects programs until exactly 16 favorites exist, iterating a deep copy rather than
        // the live programs array. The first page then shows 15, leaving one item for the next
        // page.
        for (JsonElement program : backend.array("programs").deepCopy()) {
            collect("1", program.getAsJsonObject().get("id").getAsString(), null);
            if (backend.array("collections").size() == 16) {
                break;
            }
        }
        FavoriteActivity favorites = openFavorites();
        RecyclerView list = favorites.findViewById(R.id.list_layout);
        // The first page is expected to hold exactly 15 of the 16 items.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 15);
        shadowOf(Looper.getMainLooper()).idle();
        // A load-more that fails (the session ended) and, after logging in again, the same page asked once more.
        RetrofitManager.getInstance().getServiceApi(ServiceApi.class).logout(token).blockingFirst();
        // A scroll far past the content reaches the end of the list and triggers a load-more; with
        // the session logged out, the request fails and shows exactly one toast.
        list.scrollBy(0, 100000);
        TestBackend.await(() -> ShadowToast.shownToastCount() == 1);
        TestBackend.login("zhaoliu");
        // Scrolling back up and down again reaches the end a second time. The new load-more, now
        // logged in, brings the count from 15 to 16.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 16);
    }
}
