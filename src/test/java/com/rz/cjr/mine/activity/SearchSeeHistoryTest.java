/*
 * Checks the watch-history screen, reached both from 我的's rlSeeRecord and from the theater tab's
 * see_history. Each history entry is written with the same update request the players send, one
 * call per item. The screen must list the most recent entry first, resume an item at its stored
 * position, and let the trash action clear everything. open() builds MainActivity, taps the tab
 * and then the entry, and builds SeeHistoryActivity from the started Intent. list() finds the
 * RecyclerView by walking the view tree.
 */
package com.rz.cjr.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.rz.cjr.R;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.main.activity.MainActivity;
import com.rz.cjr.mine.adapters.SeeHistoryAdapter;
import com.rz.cjr.mine.bean.SeeHistoryListBean;
import com.rz.cjr.theater.activity.VideoPlayActivity;
import com.rz.cjr.voice.RecoveryJzvdStdSpeed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.StubBackend;
import backend.TestBackend;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Watch history (J31) and clearing it (J32), from the Mine tab's 看过 and the theater tab's history icon. */
@RunWith(RobolectricTestRunner.class)
public class SearchSeeHistoryTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** Opens the main screen's tab, taps the view with this id there and opens the screen it starts. */
    private static SeeHistoryActivity open(int tab, int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        // Running posted work after the tab tap lets the tab's view exist before the entry id is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
        return Robolectric.buildActivity(SeeHistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The screen's list (StatusView puts its own layout under the list's id). */
    private static RecyclerView list(View root) {
        // Depth-first search in child order: the first RecyclerView found wins, and null means the
        // tree holds none.
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Records, as the players do on leaving, that the user watched an item up to playTime ms. */
    private static void watched(String videoType, String programId, String resourceId, long playTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("videoType", videoType);
        body.put("programId", programId);
        body.put("resourceId", resourceId);
        // Position in milliseconds; for example, 125000 is shown in the list as 00:02:05.
        body.put("playTime", playTime);
        RetrofitManager.getInstance().getServiceApi(ServiceApi.class).updateWatchHistory(body).blockingFirst();
    }

    private static boolean emptyShown(SeeHistoryActivity history) {
        View empty = history.findViewById(R.id.common_lib_sv_empty_text);
        // isShown is true only if the view and all its ancestors are visible, so an empty view
        // that exists but is hidden does not count.
        return empty != null && empty.isShown();
    }

    @Test
    public void mineSeenListsNewestFirstAndResumes() throws Exception {
        TestBackend.login("zhaoliu");
        watched("2", "9201", "920101", 60000);
        watched("3", "9301", null, 30000);
        // Written last, so listed first. The expected order, 城市之光, 城市康复操, 城市手语入门, is the reverse
        // of these three calls.
        watched("1", "2101", "210102", 125000);
        SeeHistoryActivity history = open(R.id.linear_mine, R.id.rlSeeRecord);
        RecyclerView list = list(history.getWindow().getDecorView());
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (Object seen : ((SeeHistoryAdapter) list.getAdapter()).getData()) {
            names.add(((SeeHistoryListBean) seen).getProgramName());
        }
        assertEquals(Arrays.asList("城市之光", "城市康复操", "城市手语入门"), names);
        assertNotNull(TestBackend.viewWithText(list, "城市之光 第2集"));
        assertNotNull(TestBackend.viewWithText(list, "00:02:05"));

        TestBackend.clickRow(list, "城市康复操");
        // The type "3" item plays in place rather than on a new screen. A RecoveryJzvdStdSpeed
        // becomes Jzvd's second floor, with a URL under /oss/recovery/9301 and seekToInAdvance set
        // to the stored 30000 ms.
        TestBackend.await(() -> JzvdMgr.getSecondFloor() instanceof RecoveryJzvdStdSpeed);
        Jzvd rehab = JzvdMgr.getSecondFloor();
        assertTrue(String.valueOf(rehab.jzDataSource.getCurrentUrl()).contains("/oss/recovery/9301"));
        assertEquals(30000, rehab.seekToInAdvance);
        // Releasing the player before the next tap keeps it from staying active while the next
        // player starts.
        Jzvd.releaseAllVideos();

        TestBackend.clickRow(list, "城市之光");
        // The video item instead starts VideoPlayActivity. Its AlertDialog must be accepted with
        // the positive button before the player loads the URL containing chengshi_2.
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(history).getNextStartedActivity())
                .setup().get();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jzvd player = play.findViewById(R.id.jz_video);
        TestBackend.await(() -> player.jzDataSource != null && String.valueOf(player.jzDataSource.getCurrentUrl()).contains("chengshi_2"));
        Jzvd.releaseAllVideos();
    }

    @Test
    public void trashIconClearsToEmptyViewAndThenHasNothingToClear() throws Exception {
        TestBackend.login("zhaoliu");
        watched("2", "9201", "920101", 60000);
        watched("3", "9301", null, 30000);
        watched("1", "2101", "210102", 125000);
        // The same three entries, but the screen is entered from the theater tab; linear_right
        // clears the whole history.
        SeeHistoryActivity history = open(R.id.linear_theater, R.id.see_history);
        RecyclerView list = list(history.getWindow().getDecorView());
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3);
        history.findViewById(R.id.linear_right).performClick();
        TestBackend.await(() -> emptyShown(history));
        assertEquals(0, list.getAdapter().getItemCount());
        // After clearing, no watchHistory record may still carry userId "9001".
        for (JsonElement e : backend.array("watchHistory")) {
            assertTrue(!"9001".equals(e.getAsJsonObject().get("userId").getAsString()));
        }

        // A second clear with nothing left shows 暂无观看记录 and leaves the empty view up.
        history.findViewById(R.id.linear_right).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("暂无观看记录"));
        assertTrue(emptyShown(history));
    }
}
