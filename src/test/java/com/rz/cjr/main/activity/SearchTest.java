/*
 * Tests the search screen across its entry points against the stub backend. openSearch reaches it
 * through the theater tab's search bar in MainActivity, and searchFrom through the search bar of a
 * service screen. Other tests build SearchActivity from an explicit intent or from jumpSearch. The
 * entry point and its intent decide which results come back and what a tapped row opens. results
 * types a word, taps the search button and waits for rows. Tests that call TestBackend.login first
 * expect a tapped row to open its content; without a login, a tap leads to the login screen.
 */
package com.rz.cjr.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.weight.TagContainerLayout;
import com.rz.cjr.R;
import com.rz.cjr.main.adater.SearchAdapter;
import com.rz.cjr.mine.activity.LoginPlusActivity;
import com.rz.cjr.service.activity.CourseActivity;
import com.rz.cjr.service.activity.CourseVideoPlayActivity;
import com.rz.cjr.service.activity.RecoveryActivity;
import com.rz.cjr.service.activity.WorkActivity;
import com.rz.cjr.service.activity.WorkDetailsActivity;
import com.rz.cjr.service.bean.JobBean;
import com.rz.cjr.theater.activity.AsideDetailsActivity;
import com.rz.cjr.theater.activity.VideoPlayActivity;
import com.rz.cjr.theater.bean.MovieBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.StubBackend;
import backend.TestBackend;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Search: the combined search (J29) and the search within one category (J30), from the theater tab's search bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** Opens the theater tab's sub-tab titled tab (null: the one shown) and taps its search bar. */
    private static SearchActivity openSearch(String tab) {
        // Each call builds a fresh MainActivity. A named sub-tab is found by its text in
        // theater_tl, and the label's parent view is the one that gets clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (tab != null) {
            ((View) TestBackend.viewWithText(main.findViewById(R.id.theater_tl), tab).getParent()).performClick();
            // Idling completes the tab switch before the search bar is tapped, so the started
            // search belongs to that sub-tab.
            shadowOf(Looper.getMainLooper()).idle();
        }
        main.findViewById(R.id.search_tv).performClick();
        // Robolectric only records the started intent, so it is built into SearchActivity by hand.
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static RecyclerView results(SearchActivity search, String word) throws InterruptedException {
        ((EditText) search.findViewById(R.id.search_tv)).setText(word);
        search.findViewById(R.id.linear_right).performClick();
        RecyclerView rv = search.findViewById(R.id.search_rv);
        // The wait ends only once at least one row exists, so this helper suits words that are
        // expected to match. The idle that follows lays the rows out for clickRow and
        // viewWithText.
        TestBackend.await(() -> rv.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return rv;
    }

    /** Opens screen, taps its search bar and searches word in the search screen it starts. */
    private static SearchActivity searchFrom(Class<? extends Activity> screen, String word) throws InterruptedException {
        Activity from = Robolectric.buildActivity(screen).setup().get();
        from.findViewById(R.id.search_rl).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        results(search, word);
        return search;
    }

    private static List<String> tags(SearchActivity search, int id) {
        return ((TagContainerLayout) search.findViewById(id)).getTags();
    }

    @Test
    public void searchAllShowsResultsByCategoryAndOpensOne() throws Exception {
        TestBackend.login("zhaoliu");
        SearchActivity search = openSearch(null);
        // Hot words load asynchronously, so their tags are read only once some are present.
        TestBackend.await(() -> !tags(search, R.id.tagContainerLayout).isEmpty());
        assertEquals(Arrays.asList("城市", "手语", "康复"), tags(search, R.id.tagContainerLayout));

        RecyclerView rv = results(search, "城");
        List<String> groups = new ArrayList<>();
        // Results are grouped by category: each adapter item is a MovieBean whose classId names a
        // group, here in the order "21", "22", "23", "18", "19".
        for (Object group : ((SearchAdapter) rv.getAdapter()).getData()) {
            groups.add(((MovieBean) group).getClassId());
        }
        assertEquals(Arrays.asList("21", "22", "23", "18", "19"), groups);
        assertNotNull(TestBackend.viewWithText(rv, "电视剧"));
        assertNotNull(TestBackend.viewWithText(rv, "综艺"));
        // A search is counted in the backend's "searchWords" (count 1 for "城") and is also added
        // to the local history tags.
        assertEquals(1, backend.find("searchWords", "name", "城").get("count").getAsInt());
        assertEquals(Arrays.asList("城"), tags(search, R.id.history_tl));

        TestBackend.clickRow(rv, "城市之光");
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Tapping "城市之光" plays it with video_type 2 and videoId "2101".
        assertEquals(2, play.getIntExtra("video_type", 0));
        assertEquals("2101", play.getStringExtra("videoId"));
    }

    @Test
    public void historyAndHotWordTagsSearchAndHistoryKeepsTwenty() throws Exception {
        // Seeds 20 history words, "康复" first and "旧词1" to "旧词19" after it, as JSON under
        // "search_history", which the screen reads when it opens.
        List<String> old = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            old.add(i == 0 ? "康复" : "旧词" + i);
        }
        SharePCach.saveStringCach("search_history", new Gson().toJson(old));
        SearchActivity search = openSearch(null);
        TestBackend.await(() -> !tags(search, R.id.tagContainerLayout).isEmpty());
        RecyclerView rv = search.findViewById(R.id.search_rv);

        // Tapping a history tag fills the box with that word and runs the search.
        TestBackend.viewWithText(search.findViewById(R.id.history_tl), "康复").performClick();
        TestBackend.await(() -> TestBackend.viewWithText(rv, "城市康复操") != null);
        assertEquals("康复", ((EditText) search.findViewById(R.id.search_tv)).getText().toString());

        ((EditText) search.findViewById(R.id.search_tv)).setText("");
        // With the box cleared, tapping the hot word "手语" runs its own search, and its results
        // replace those for "康复".
        TestBackend.viewWithText(search.findViewById(R.id.tagContainerLayout), "手语").performClick();
        TestBackend.await(() -> TestBackend.viewWithText(rv, "城市手语入门") != null);
        assertNull(TestBackend.viewWithText(rv, "城市康复操"));

        // Worked trace: searching "康复" keeps the list as [康复, 旧词1…旧词19]. Searching "手语" puts it in
        // front, giving 21 words, and the cap of 20 drops 旧词19. The list ends as [手语, 康复,
        // 旧词1…旧词18].
        List<String> history = tags(search, R.id.history_tl);
        assertEquals(20, history.size());
        assertEquals("手语", history.get(0));
        assertEquals("康复", history.get(1));
        assertEquals("旧词18", history.get(19));
    }

    @Test
    public void noMatchShowsNoResults() throws Exception {
        SearchActivity search = openSearch(null);
        ((EditText) search.findViewById(R.id.search_tv)).setText("月亮");
        search.findViewById(R.id.linear_right).performClick();
        // With no match, the list empties and "搜索结果无" is shown; the wait is needed because the
        // reply is asynchronous.
        TestBackend.await(() -> ShadowToast.showedToast("搜索结果无"));
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.search_rv)).getAdapter().getItemCount());
    }

    @Test
    public void blankKeywordShowsToastAndSendsNothing() throws Exception {
        // A keyword of only spaces counts as blank and gets the local prompt. Draining the looper
        // after 300 ms without seeing the server's "搜索内容不能为空" shows that no request was answered.
        SearchActivity search = openSearch(null);
        ((EditText) search.findViewById(R.id.search_tv)).setText("  ");
        search.findViewById(R.id.linear_right).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast("搜索内容不能为空"));
    }

    @Test
    public void resultNeedsLogin() throws Exception {
        SearchActivity search = openSearch(null);
        // Without a login, tapping a result opens LoginPlusActivity instead of the player.
        TestBackend.clickRow(results(search, "城"), "城市之光");
        assertEquals(LoginPlusActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void microphoneReportsNoRecogniser() {
        // The permissions are granted so that the touch reaches the recogniser. In this
        // environment starting it fails, so "听写失败" is shown and record_tv stays visible.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SearchActivity search = openSearch(null);
        long now = SystemClock.uptimeMillis();
        search.findViewById(R.id.record_rl).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("听写失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.record_tv).getVisibility());
    }

    /** Holds and releases the record button, and the recognizer hears words. */
    private static void speak(SearchActivity search, String words) throws ReflectiveOperationException {
        // A down and an up play a hold and release. The activity's private mRecognizerListener is
        // then read by reflection and fed a result in the dictation JSON shape ws → cw → w, with
        // true marking it as the last result.
        View record = search.findViewById(R.id.record_rl);
        long now = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Field heard = SearchActivity.class.getDeclaredField("mRecognizerListener");
        heard.setAccessible(true);
        ((RecognizerListener) heard.get(search)).onResult(new RecognizerResult("{\"ws\":[{\"cw\":[{\"w\":\"" + words + "\"}]}]}"), true);
    }

    @Test
    public void secondVoiceSearchHoldsOnlyItsWords() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SearchActivity search = openSearch(null);
        speak(search, "城");
        assertEquals("城", ((EditText) search.findViewById(R.id.search_tv)).getText().toString());
        // The second result replaces the box's text instead of adding to the first words.
        speak(search, "康复");
        assertEquals("康复", ((EditText) search.findViewById(R.id.search_tv)).getText().toString());
    }

    @Test
    public void movieTabSearchesMoviesOnly() throws Exception {
        TestBackend.login("zhaoliu");
        // From the "电影" sub-tab the search covers movies only: "长" matches just "长河之上", which
        // plays as videoId "2001".
        SearchActivity search = openSearch("电影");
        RecyclerView rv = results(search, "长");
        assertEquals(1, rv.getAdapter().getItemCount());
        TestBackend.clickRow(rv, "长河之上");
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("2001", play.getStringExtra("videoId"));
    }

    @Test
    public void narratedSearchOpensDetails() throws Exception {
        TestBackend.login("zhaoliu");
        // A narrated search starts from an intent carrying SEARCH_TYPE_BLIND. Its result opens
        // AsideDetailsActivity with details_type 1 instead of the player.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.SEARCH_TYPE, SearchActivity.SEARCH_TYPE_BLIND);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView rv = results(search, "听见");
        assertEquals(1, rv.getAdapter().getItemCount());
        TestBackend.clickRow(rv, "听见春天");
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(AsideDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("details_type", -1));
        assertEquals("2301", details.getStringExtra("videoId"));
    }

    @Test
    public void courseSearchOpensTheCourse() throws Exception {
        TestBackend.login("zhaoliu");
        // Searching from CourseActivity limits results to courses, and a tapped course opens
        // CourseVideoPlayActivity with courseId "9201".
        SearchActivity search = searchFrom(CourseActivity.class, "城市");
        RecyclerView rv = search.findViewById(R.id.search_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        TestBackend.clickRow(rv, "城市手语入门");
        Intent course = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseVideoPlayActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("9201", course.getStringExtra("courseId"));
    }

    @Test
    public void recoverySearchPlaysTheVideo() throws Exception {
        TestBackend.login("zhaoliu");
        SearchActivity search = searchFrom(RecoveryActivity.class, "城市");
        RecyclerView rv = search.findViewById(R.id.search_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        // A recovery result plays in place in the Jzvd player set as JzvdMgr's second floor,
        // without starting a screen. releaseAllVideos stops it before the next test.
        TestBackend.clickRow(rv, "城市康复操");
        assertEquals("城市康复操", JzvdMgr.getSecondFloor().jzDataSource.title);
        Jzvd.releaseAllVideos();
    }

    @Test
    public void jobSearchOpensTheJob() throws Exception {
        TestBackend.login("zhaoliu");
        SearchActivity search = searchFrom(WorkActivity.class, "客服");
        RecyclerView rv = search.findViewById(R.id.search_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        TestBackend.clickRow(rv, "客服专员");
        Intent job = shadowOf(search).getNextStartedActivity();
        assertEquals(WorkDetailsActivity.class.getName(), job.getComponent().getClassName());
        // A job result passes its whole record as the serializable extra "records", here with id
        // "401".
        assertEquals("401", ((JobBean.RecordsBean) job.getSerializableExtra("records")).getId());
    }

    @Test
    public void organisationSearchPicksOne() throws Exception {
        TestBackend.login("zhaoliu");
        // A bare Activity serves as the caller, since jumpSearch only needs a context to start
        // from. Picking an organisation finishes the search screen instead of starting another
        // one.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.jumpSearch(from, SearchActivity.SEARCH_TYPE_ORG, 39.9, 116.4, "110100");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView rv = results(search, "盲人");
        assertEquals(1, rv.getAdapter().getItemCount());
        TestBackend.clickRow(rv, "北京市盲人学校");
        assertTrue(search.isFinishing());
    }
}
