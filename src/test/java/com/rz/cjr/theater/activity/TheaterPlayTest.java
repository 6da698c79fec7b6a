package com.rz.cjr.theater.activity;

import static com.rz.cjr.theater.fragment.TheaterBrowseTest.click;
import static com.rz.cjr.theater.fragment.TheaterBrowseTest.open;
import static com.rz.cjr.theater.fragment.TheaterBrowseTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.jalvonor.common_lib.common.Constants;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.LecastActivity;
import com.rz.cjr.mine.activity.ModifyAccountActivity;
import com.rz.cjr.voice.JzvdStdSpeed;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import backend.TestBackend;
import cn.jzvd.Jzvd;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The theater player (VideoPlayActivity with JzvdStdSpeed) against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class TheaterPlayTest {

    private StubBackend backend;
    private ActivityController<VideoPlayActivity> controller;
    private VideoPlayActivity play;
    private JzvdStdSpeed player;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        Jzvd.releaseAllVideos();
    }

    /** Opens the player as the lists do. */
    private void watch(String user, int type, String id) {
        TestBackend.login(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("position", 0).putExtra("video_type", type).putExtra("videoId", id);
        controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        play = controller.get();
        player = play.findViewById(R.id.jz_video);
    }

    private String text(int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }

    /** Answers the mobile-network prompt the player asks before its first start. */
    private void allowMobileNetwork() throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A silent 16-bit mono 8 kHz WAV file of the given length (the backend's own media last a second). */
    private static byte[] wav(int seconds) {
        int size = 8000 * 2 * seconds;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(size);
        return wav.array();
    }

    private String playing() {
        return String.valueOf(player.jzDataSource == null ? null : player.jzDataSource.getCurrentUrl());
    }

    private JsonObject episode(String programId, int index) {
        return backend.find("programs", "id", programId).getAsJsonArray("programResourceVoList").get(index).getAsJsonObject();
    }

    private void choose(int optionId) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : play.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                f.getView().findViewById(optionId).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J24: details, the signed standard URL plays and is counted, speed, definition, audio mode, progress saved. */
    @Test
    public void watchAMovie() throws Exception {
        watch("zhangsan", VideoPlayActivity.VIDEO_TYPE_MOVIE, "2001");
        until(() -> "长河之上".equals(text(R.id.name_tv)));
        assertEquals("导演：王导", text(R.id.movie_director_tv));
        allowMobileNetwork();
        until(() -> playing().contains("/oss/video/changhe_1_sd.mp4?Expires="));
        until(() -> "5201".equals(episode("2001", 0).get("playNum").getAsString()));
        until(() -> text(R.id.play_num_tv).equals("播放次数：5201"));

        play.findViewById(R.id.speed_tv).performClick();
        choose(R.id.middle_speed_tv);
        assertEquals("1.5X", text(R.id.speed_tv));

        play.findViewById(R.id.definition_tv_1).performClick();
        choose(R.id.high_definition);
        assertEquals("高清", text(R.id.definition_tv_1));
        until(() -> playing().contains("/oss/video/changhe_1.mp4?Expires="));

        backend.putFile("oss/audio/changhe_1.mp3", wav(4));
        player.audioSwitchIm.performClick();
        until(() -> playing().contains("/oss/audio/changhe_1.mp3?Expires="));
        // The user drags the progress bar to the middle of the four-second track.
        until(() -> {
            player.bottomSeekProgress.setProgress(50);
            player.onStopTrackingTouch(player.bottomSeekProgress);
            return player.getCurrentPositionWhenPlaying() >= 2000;
        });
        controller.pause();
        until(() -> backend.find("watchHistory", "programId", "2001") != null);
    }

    /** J25: the episode grid opens on the episode playing; the one picked there plays. */
    @Test
    public void pickAnEpisode() throws Exception {
        watch("zhangsan", VideoPlayActivity.VIDEO_TYPE_TELEPLAY, "2101");
        allowMobileNetwork();
        // Here media play to their end at once, so the episodes play through by themselves: pick after the last.
        BooleanSupplier lastEnded = () -> playing().contains("/oss/video/chengshi_3_sd.mp4?") && player.currentState == Jzvd.CURRENT_STATE_AUTO_COMPLETE;
        until(lastEnded);
        int plays = episode("2101", 1).get("playNum").getAsInt();
        play.findViewById(R.id.select_gather_rl).performClick();
        Intent request = shadowOf(play).getNextStartedActivityForResult().intent;
        AllEpisodeActivity grid = open(request, AllEpisodeActivity.class);
        click(grid.findViewById(R.id.episode_rv), "2");
        assertTrue(grid.isFinishing());
        shadowOf(play).receiveResult(request, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        until(() -> episode("2101", 1).get("playNum").getAsInt() == plays + 1);
        until(lastEnded); // and on through the last, so that no request is left for the next test
    }

    /** The audio can't be signed (the connection drops): the switch shows the player's error, not a spinner. */
    @Test
    public void failedSigningOnModeSwitchShowsTheError() throws Exception {
        watch("zhangsan", VideoPlayActivity.VIDEO_TYPE_MOVIE, "2001");
        allowMobileNetwork();
        until(() -> playing().contains("/oss/video/changhe_1_sd.mp4?Expires="));
        TestBackend.failSigning("audio/changhe_1.mp3");
        player.audioSwitchIm.performClick();
        until(() -> player.currentState == Jzvd.CURRENT_STATE_ERROR);
        assertEquals(View.INVISIBLE, player.loadingProgressBar.getVisibility());
    }

    /** The user's like of the film's episode, made before the player opens. */
    private void likedBefore() {
        JsonObject like = new JsonObject();
        like.addProperty("userId", "1001");
        like.addProperty("videoType", "1");
        like.addProperty("programId", "2001");
        like.addProperty("resourceId", "200101");
        backend.array("likes").add(like);
    }

    /** J26, J27: unlike and like move the episode's count by one and back; favorite toggles the program. */
    @Test
    public void likeAndFavoriteToggle() throws Exception {
        likedBefore();
        watch("zhangsan", VideoPlayActivity.VIDEO_TYPE_MOVIE, "2001");
        TextView like = play.findViewById(R.id.like_num_tv);
        TextView favorite = play.findViewById(R.id.favorite_num_tv);
        until(() -> "取消点赞".contentEquals(like.getContentDescription()));
        assertEquals("2", like.getText().toString());
        like.performClick();
        until(() -> "1".equals(like.getText().toString()));
        assertEquals("1", episode("2001", 0).get("likeNum").getAsString());
        like.performClick();
        until(() -> "2".equals(like.getText().toString()));
        assertEquals("2", episode("2001", 0).get("likeNum").getAsString());

        favorite.performClick();
        until(() -> "1".equals(favorite.getText().toString()));
        assertEquals("取消收藏", favorite.getContentDescription());
        assertEquals("2001", backend.array("collections").get(0).getAsJsonObject().get("programId").getAsString());
        favorite.performClick();
        until(() -> "0".equals(favorite.getText().toString()));
        assertEquals(0, backend.array("collections").size());
    }

    /** An unlike refused by the backend (undone elsewhere meanwhile) shows its message and keeps the count. */
    @Test
    public void refusedUnlikeShowsTheBackendsMessage() throws Exception {
        likedBefore();
        watch("zhangsan", VideoPlayActivity.VIDEO_TYPE_MOVIE, "2001");
        TextView like = play.findViewById(R.id.like_num_tv);
        until(() -> "取消点赞".contentEquals(like.getContentDescription()));
        backend.array("likes").remove(0);
        like.performClick();
        until(() -> "未点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", like.getText().toString());
    }

    /** A program the backend does not know shows its message, and no player starts. */
    @Test
    public void unknownProgramShowsTheBackendsMessage() throws Exception {
        TestBackend.login("zhangsan");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("videoId", "9999");
        play = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        until(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.name_tv));
    }

    /** J28: the cast button opens the cast screen with the signed URL; no receiver is found, so nothing is cast. */
    @Test
    public void castFindsNoReceiver() throws Exception {
        watch("zhangsan", VideoPlayActivity.VIDEO_TYPE_MOVIE, "2001");
        allowMobileNetwork();
        until(() -> playing().contains("/oss/"));
        player.findViewById(R.id.le_cast).performClick();
        Intent intent = shadowOf(play).getNextStartedActivity();
        assertEquals(playing(), intent.getStringExtra("url"));
        LecastActivity cast = open(intent, LecastActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((android.view.ViewGroup) cast.findViewById(R.id.content)).getChildCount());
        assertFalse(Constants.LECASTING);
    }

    /** An account not yet approved is told it may watch five minutes; casting sends it to complete the account. */
    @Test
    public void unapprovedAccountGetsTheTrialAndApprovalDialogs() throws Exception {
        backend.find("users", "username", "lisi").addProperty("approval", "2");
        watch("lisi", VideoPlayActivity.VIDEO_TYPE_MOVIE, "2001");
        until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("未完成账号审核，只能观看前五分钟", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.common_lib_dialog_positive).performClick();
        allowMobileNetwork();
        until(() -> playing().contains("/oss/"));
        player.findViewById(R.id.le_cast).performClick();
        assertEquals("请完善残疾证号", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.common_lib_dialog_positive).performClick();
        assertEquals(ModifyAccountActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }

    /** Leaving the screen during the trial's five-second countdown starts no playback on the closed screen. */
    @Test
    public void leavingDuringTheTrialCountdownStartsNothing() throws Exception {
        backend.find("users", "username", "lisi").addProperty("approval", "2");
        watch("lisi", VideoPlayActivity.VIDEO_TYPE_MOVIE, "2001");
        until(() -> ShadowDialog.getLatestDialog() != null);
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 6000;
        until(() -> System.currentTimeMillis() > end);
        assertEquals("", text(R.id.name_tv));
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_lib_dialog_msg)).getText().toString();
    }
}
