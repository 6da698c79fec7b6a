/*
 * Logs in a test account, starts MainActivity against the stub backend and opens the 口述剧场 tab,
 * whose blind_rv rows every test starts from. Each test walks from a row through MoreAsideActivity
 * or AsideActivity to AsideDetailsActivity and then to AudioPlayActivity, opening each started
 * intent with TheaterBrowseTest.open and waiting with until. Plays and likes are checked on the
 * backend's program records through track. The AudioPlayer singleton outlives the activities, so
 * tearDown stops it after every test.
 */
package com.rz.cjr.main.fragment;

import static backend.TestBackend.viewWithText;
import static com.rz.cjr.theater.fragment.TheaterBrowseTest.click;
import static com.rz.cjr.theater.fragment.TheaterBrowseTest.open;
import static com.rz.cjr.theater.fragment.TheaterBrowseTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.MainActivity;
import com.rz.cjr.theater.activity.AsideActivity;
import com.rz.cjr.theater.activity.AsideDetailsActivity;
import com.rz.cjr.theater.activity.AudioPlayActivity;
import com.rz.cjr.theater.activity.MoreAsideActivity;
import com.rz.cjr.voice.AudioPlayer;

import backend.StubBackend;
import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The 口述剧场 tab: narrated theater by category, a program's details and its audio player. */
@RunWith(RobolectricTestRunner.class)
public class TheaterNarratedTest {

    private StubBackend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.login("zhangsan");
        // Robolectric's media player plays any source it is given as one second of audio.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 口述剧场 tab, tapped again should a tap land while the bar still ignores taps.
        until(() -> {
            if (main.findViewById(R.id.blind_rv) == null) {
                main.findViewById(R.id.linear_dynamic).performClick();
            }
            return main.findViewById(R.id.blind_rv) != null;
        });
    }

    @org.junit.After
    public void tearDown() {
        // The player is shared across tests; stopping it keeps one test's playing track from
        // carrying over into the next.
        AudioPlayer.get().stopPlayer();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the track at index in the program's programResourceVoList in the backend's data, the
     * record that the app's play and like requests update.
     */
    private JsonObject track(String programId, int index) {
        return backend.find("programs", "id", programId).getAsJsonArray("programResourceVoList").get(index).getAsJsonObject();
    }

    /** J33, J34, J35: 旁白电影 → its categories → a program's details → its episode plays, counted. */
    @Test
    public void browseANarratedFilmAndListen() throws Exception {
        RecyclerView rows = main.findViewById(R.id.blind_rv);
        // The list must settle at 4 rows before its contents are checked.
        until(() -> rows.getAdapter().getItemCount() == 4);
        assertNotNull(viewWithText(rows, "笑着回家"));
        click(rows, "旁白电影");
        MoreAsideActivity more = open(shadowOf(main).getNextStartedActivity(), MoreAsideActivity.class);
        View pager = more.findViewById(R.id.aside_vp);
        // The category pages are tabs in aside_vp; tapping a program there opens its details.
        click(pager, "听见春天");
        AsideDetailsActivity details = open(shadowOf(more).getNextStartedActivity(), AsideDetailsActivity.class);
        until(() -> "听见春天".equals(text(details, R.id.teleplay_name_tv)));
        assertEquals("导演：褚导", text(details, R.id.teleplay_director_tv));
        // Episode "1" in teleplay_rv starts the player on the program's first track.
        click(details.findViewById(R.id.teleplay_rv), "1");
        AudioPlayActivity audio = open(shadowOf(details).getNextStartedActivity(), AudioPlayActivity.class);
        assertEquals("旁白电影", text(audio, R.id.play_type_ty));
        // play_start turns selected once playback has started.
        until(() -> audio.findViewById(R.id.play_start).isSelected());
        assertEquals("听见春天", text(audio, R.id.play_name_ty));
        // The play is reported to the backend: the first track of program 2301 reaches a play
        // count of 701.
        until(() -> "701".equals(track("2301", 0).get("playNum").getAsString()));
    }

    /** A category without sub-categories opens as one list; its playlist plays in order and a track can be liked. */
    @Test
    public void audioBookPlaylistPlaysAndLikes() throws Exception {
        RecyclerView rows = main.findViewById(R.id.blind_rv);
        // 有声读物 opens AsideActivity, a single list, rather than MoreAsideActivity's tabs.
        click(rows, "有声读物");
        AsideActivity list = open(shadowOf(main).getNextStartedActivity(), AsideActivity.class);
        click(list.findViewById(R.id.content_frame), "城南旧事");
        AsideDetailsActivity details = open(shadowOf(list).getNextStartedActivity(), AsideDetailsActivity.class);
        // The playlist header counts 2 tracks once the details have loaded.
        until(() -> "播放列表（2）".equals(text(details, R.id.teleplay_select_tv)));
        details.findViewById(R.id.teleplay_play_tv).performClick();
        AudioPlayActivity audio = open(shadowOf(details).getNextStartedActivity(), AudioPlayActivity.class);
        assertEquals("有声读物", text(audio, R.id.play_type_ty));
        until(() -> audio.findViewById(R.id.play_start).isSelected());
        // play_next moves to the second track, so the title and the backend play count of 151 both
        // belong to that track, not the first.
        audio.findViewById(R.id.play_next).performClick();
        assertEquals("城南旧事 第2集", text(audio, R.id.play_name_ty));
        until(() -> "151".equals(track("2305", 1).get("playNum").getAsString()));
        // like_fy likes the playing track, raising the second track's likeNum to 4.
        audio.findViewById(R.id.like_fy).performClick();
        until(() -> "4".equals(track("2305", 1).get("likeNum").getAsString()));
    }

    /** 旁白电视剧 and 旁白综艺 open their categories as tabs, with their programs; a narrated series opens. */
    @Test
    public void narratedSeriesAndVarietyOpenTheirTabs() throws Exception {
        RecyclerView rows = main.findViewById(R.id.blind_rv);
        click(rows, "旁白综艺");
        MoreAsideActivity variety = open(shadowOf(main).getNextStartedActivity(), MoreAsideActivity.class);
        // The variety page waits for its program to load before the tab strip aside_tl is checked.
        until(() -> viewWithText(variety.findViewById(R.id.aside_vp), "声音剧场") != null);
        assertNotNull(viewWithText(variety.findViewById(R.id.aside_tl), "综艺"));
        // The main activity's rows are still in place, so the same list can open the series page
        // next.
        click(rows, "旁白电视剧");
        MoreAsideActivity series = open(shadowOf(main).getNextStartedActivity(), MoreAsideActivity.class);
        click(series.findViewById(R.id.aside_vp), "老街故事");
        assertNotNull(viewWithText(series.findViewById(R.id.aside_tl), "都市"));
        AsideDetailsActivity details = open(shadowOf(series).getNextStartedActivity(), AsideDetailsActivity.class);
        until(() -> "导演：韩导".equals(text(details, R.id.teleplay_director_tv)));
    }

    /** Opens the details page's first episode in the player, taps like (its icon: before, then after), goes back. */
    private static void tapLikeInThePlayer(ActivityController<AsideDetailsActivity> details, int before, int after)
            throws InterruptedException {
        // Stopped, as after its playlist: reopened while playing, the player would only pause and not ask for the like.
        AudioPlayer.get().stopPlayer();
        click(details.get().findViewById(R.id.teleplay_rv), "1");
        // Pausing the details page, as leaving it for the player would, lets the later resume
        // behave like a return from the player.
        details.pause();
        AudioPlayActivity audio = open(shadowOf(details.get()).getNextStartedActivity(), AudioPlayActivity.class);
        ImageView icon = audio.findViewById(R.id.like_im);
        // Waits for the like icon to show the before state loaded from the backend; the tap must
        // then flip it to after.
        until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == before);
        audio.findViewById(R.id.like_fy).performClick();
        until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == after);
        // linear_back leaves the player, and resuming the details page then lets it show the new
        // like count.
        audio.findViewById(R.id.linear_back).performClick();
        details.resume();
    }

    /** Back from the player, the details page counts the episode's like on its program, and then the unlike. */
    @Test
    public void likeOfAnEpisodeShowsOnTheDetailsPage() throws Exception {
        click(main.findViewById(R.id.blind_rv), "旁白电视剧");
        MoreAsideActivity more = open(shadowOf(main).getNextStartedActivity(), MoreAsideActivity.class);
        click(more.findViewById(R.id.aside_vp), "老街故事");
        ActivityController<AsideDetailsActivity> details =
                Robolectric.buildActivity(AsideDetailsActivity.class, shadowOf(more).getNextStartedActivity()).setup();
        // Starts from 0 likes; the first pass adds 1, and the second, starting from the selected
        // icon, takes it back to 0.
        until(() -> "0赞".equals(text(details.get(), R.id.teleplay_like_tv)));
        tapLikeInThePlayer(details, R.mipmap.icon_audio_like, R.mipmap.icon_audio_like_select);
        until(() -> "1赞".equals(text(details.get(), R.id.teleplay_like_tv)));
        tapLikeInThePlayer(details, R.mipmap.icon_audio_like_select, R.mipmap.icon_audio_like);
        until(() -> "0赞".equals(text(details.get(), R.id.teleplay_like_tv)));
    }
}
