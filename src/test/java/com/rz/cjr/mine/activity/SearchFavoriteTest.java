package com.rz.cjr.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.MainActivity;
import com.rz.cjr.service.activity.CourseVideoPlayActivity;
import com.rz.cjr.theater.activity.VideoPlayActivity;

import backend.StubBackend;
import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rlMyFavorite).performClick();
        return Robolectric.buildActivity(FavoriteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void clickRow(View root, String text) {
        View row = TestBackend.viewWithText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    public void favoritesListAndOpenTheirPlayers() throws Exception {
        TestBackend.login("zhaoliu");
        FavoriteActivity favorites = openFavorites();
        RecyclerView list = favorites.findViewById(R.id.list_layout);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        clickRow(list, "星光小镇");
        Intent play = shadowOf(favorites).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("video_type", 0));
        assertEquals("9102", play.getStringExtra("videoId"));

        clickRow(list, "星光手语入门");
        Intent course = shadowOf(favorites).getNextStartedActivity();
        assertEquals(CourseVideoPlayActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("9201", course.getStringExtra("courseId"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        for (int i = 0; i < 14; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", "9001");
            entry.addProperty("videoType", "1");
            entry.addProperty("programId", "9101");
            backend.array("collections").add(entry);
        }
        TestBackend.login("zhaoliu");
        FavoriteActivity favorites = openFavorites();
        RecyclerView list = favorites.findViewById(R.id.list_layout);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 15);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 16);
    }
}
