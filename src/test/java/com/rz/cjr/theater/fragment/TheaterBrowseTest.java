package com.rz.cjr.theater.fragment;

import static backend.TestBackend.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rz.cjr.R;
import com.rz.cjr.main.activity.MainActivity;
import com.rz.cjr.mine.activity.LoginPlusActivity;
import com.rz.cjr.theater.activity.MoreMovieActivity;
import com.rz.cjr.theater.activity.MoreTeleplayActivity;
import com.rz.cjr.theater.activity.VideoPlayActivity;
import com.rz.cjr.theater.activity.YouLikeActivity;
import com.rz.cjr.theater.adapter.HomeRecommendAdapter;
import com.rz.cjr.theater.bean.HomeRecommendTitle;
import com.rz.cjr.theater.bean.MovieBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The theater tab's lists (推荐, 电影, 电视剧, 纪录片) and the pages they open, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class TheaterBrowseTest {

    private StubBackend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs the main looper, its clock moving on (for frames and the players' timers), until done holds; at least
     * once, so what a tap posted (the taps' own debouncing included) has run.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Generous, as a loaded machine runs fewer rounds (so less looper time) in the same wall time.
        long end = System.currentTimeMillis() + 30_000;
        do {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        } while (!done.getAsBoolean());
    }

    /** The first shown view under root with this text that a tap reaches: itself, a clickable parent or its list item. */
    static View tappable(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            for (View v = root; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.isClickable() || v.getParent() instanceof RecyclerView) {
                    return v;
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = tappable(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing text under root, once it is shown. */
    public static void click(View root, String text) throws InterruptedException {
        until(() -> tappable(root, text) != null);
        tappable(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a list to its end, which loads the next page. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tab(String title) {
        SlidingScaleTabLayout tabs = main.findViewById(R.id.theater_tl);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(tabs.getTitleView(i).getText().toString())) {
                ((View) tabs.getTitleView(i).getParent()).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View page(int index) {
        ViewPager pager = main.findViewById(R.id.theater_vp);
        assertEquals(index, pager.getCurrentItem());
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static Intent videoIntent(Activity from, int type, String id) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("video_type", 0));
        assertEquals(id, intent.getStringExtra("videoId"));
        return intent;
    }

    /** The rows of 电影, 电视剧 and 纪录片 on the recommendations page: each title, its programs and 换一批. */
    private static final int SECTIONS = 1 + 6 + 1 + 1 + 5 + 1 + 1 + 4 + 1;

    /** While a program's play count cannot be read, the lists sorted by it fail: action's request fails (shown by a toast). */
    private void failListsWhile(Runnable action) throws InterruptedException {
        JsonObject program = backend.find("programs", "id", "2001");
        String playNum = program.get("playNum").getAsString();
        int toasts = ShadowToast.shownToastCount();
        program.addProperty("playNum", "-");
        action.run();
        until(() -> ShadowToast.shownToastCount() > toasts);
        program.addProperty("playNum", playNum);
    }

    /** J19: 热门推荐, the sections and 猜你喜欢 page by page; a logged-out tap asks to log in, then the chosen video opens. */
    @Test
    public void recommendationsPageAndOpenTheChosenVideoAfterLogin() throws Exception {
        RecyclerView list = main.findViewById(R.id.list_layout);
        until(() -> list.getAdapter().getItemCount() == 1 + 6 + SECTIONS + 1 + 15);
        assertNotNull(viewWithText(list, "热门推荐"));
        // A failed next page leaves the list to load it again.
        failListsWhile(() -> scrollToEnd(list));
        list.scrollBy(0, -100);
        scrollToEnd(list);
        until(() -> list.getAdapter().getItemCount() == 1 + 6 + SECTIONS + 1 + 17);

        list.scrollToPosition(0);
        click(list, "城市之光");
        Intent login = shadowOf(main).getNextStartedActivity();
        LoginPlusActivity screen = open(login, LoginPlusActivity.class);
        ((EditText) screen.findViewById(R.id.account_et)).setText("zhangsan");
        ((EditText) screen.findViewById(R.id.pwd_edit)).setText("abc12345");
        ((CheckBox) screen.findViewById(R.id.agreement_check)).setChecked(true);
        click(screen.getWindow().getDecorView(), "登录");
        until(screen::isFinishing);
        videoIntent(main, VideoPlayActivity.VIDEO_TYPE_TELEPLAY, "2101");
    }

    /** J20: the title's "more" opens the whole 猜你喜欢 list, paged; an item opens its player. */
    @Test
    public void youLikeListPagesAndOpensAVideo() throws Exception {
        RecyclerView list = main.findViewById(R.id.list_layout);
        until(() -> list.getAdapter().getItemCount() > 7 + SECTIONS + 1);
        list.scrollToPosition(7 + SECTIONS);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(7 + SECTIONS).itemView.findViewById(R.id.more).performClick();
        YouLikeActivity youLike = open(shadowOf(main).getNextStartedActivity(), YouLikeActivity.class);
        RecyclerView all = youLike.findViewById(R.id.list_layout);
        until(() -> all.getAdapter().getItemCount() == 15);
        failListsWhile(() -> scrollToEnd(all));
        all.scrollBy(0, -100);
        scrollToEnd(all);
        until(() -> all.getAdapter().getItemCount() == 17);
        all.scrollToPosition(0);
        click(all, "长安月");
        videoIntent(youLike, VideoPlayActivity.VIDEO_TYPE_TELEPLAY, "2102");
    }

    /** 换一批 of 电影, after more 猜你喜欢 pages, shows the other films, and 猜你喜欢 again from its first page. */
    @Test
    public void changeBatchShowsOtherFilms() throws Exception {
        RecyclerView list = main.findViewById(R.id.list_layout);
        until(() -> list.getAdapter().getItemCount() == 1 + 6 + SECTIONS + 1 + 15);
        scrollToEnd(list);
        until(() -> list.getAdapter().getItemCount() == 1 + 6 + SECTIONS + 1 + 17);
        list.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(14).itemView.performClick();
        until(() -> list.getAdapter().getItemCount() == 1 + 6 + SECTIONS - 4 + 1 + 15);
        List<MultiItemEntity> rows = ((HomeRecommendAdapter) list.getAdapter()).getData();
        assertEquals("远方的灯", ((MovieBean.programItemVoListBean) rows.get(8)).getName());
        assertEquals("铁拳少年", ((MovieBean.programItemVoListBean) rows.get(9)).getName());
        assertEquals("猜你喜欢", ((HomeRecommendTitle) rows.get(7 + SECTIONS - 4)).getTitle());
    }

    /** J21: 电影 rows by category; a row header opens that category's tab, whose film opens the player. */
    @Test
    public void moviesByCategoryOpenAFilm() throws Exception {
        TestBackend.login("zhangsan");
        tab("电影");
        RecyclerView rows = page(1).findViewById(R.id.movie_rv);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        rows.scrollToPosition(1);
        click(rows, "喜剧");
        MoreMovieActivity more = open(shadowOf(main).getNextStartedActivity(), MoreMovieActivity.class);
        ViewPager pager = more.findViewById(R.id.movie_vp);
        until(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
        RecyclerView comedies = tabList(more, "202");
        until(() -> comedies.getAdapter().getItemCount() == 3);
        click(comedies, "开心邻居");
        videoIntent(more, VideoPlayActivity.VIDEO_TYPE_MOVIE, "2006");
    }

    /** J22: 电视剧 rows; a row header opens the series categories, whose series opens the player. */
    @Test
    public void seriesByCategoryOpenASeries() throws Exception {
        TestBackend.login("zhangsan");
        tab("电视剧");
        RecyclerView rows = page(2).findViewById(R.id.teleplay_rv);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertNotNull(viewWithText(rows, "已完结"));
        rows.scrollToPosition(1);
        click(rows, "古装");
        MoreTeleplayActivity more = open(shadowOf(main).getNextStartedActivity(), MoreTeleplayActivity.class);
        ViewPager pager = more.findViewById(R.id.movie_vp);
        until(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
        click(pager, "长安月");
        assertNotNull(viewWithText(pager, "更新3集"));
        videoIntent(more, VideoPlayActivity.VIDEO_TYPE_TELEPLAY, "2102");
    }

    /** J23: 纪录片 rows show each program's issues; a program opens the player as a documentary. */
    @Test
    public void documentariesOpenAsDocumentaries() throws Exception {
        TestBackend.login("zhangsan");
        tab("纪录片");
        RecyclerView rows = page(3).findViewById(R.id.teleplay_rv);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertNotNull(viewWithText(rows, "2期"));
        click(rows, "古城记忆");
        videoIntent(main, VideoPlayActivity.VIDEO_TYPE_VARIETY, "2202");
    }

    private static RecyclerView tabList(FragmentActivity more, String typeId) {
        return more.getSupportFragmentManager().getFragments().stream()
                .filter(f -> (f instanceof MoreMovieFragment || f instanceof MoreTeleplayFragment) && typeId.equals(f.getArguments().getString("typeId")))
                .findFirst().get().getView().findViewById(R.id.more_movie_rv);
    }

    /** Two running series without an episode count show no label; when one has finished, a refresh labels it 已完结. */
    @Test
    public void finishedSeriesIsLabelledAfterARefresh() throws Exception {
        for (String id : new String[] {"2102", "2104"}) {
            backend.find("programs", "id", id).addProperty("isFinished", "0");
            backend.find("programs", "id", id).addProperty("episodes", "");
        }
        Intent intent = new Intent(main, MoreTeleplayActivity.class).putExtra("select_position", 1);
        MoreTeleplayActivity more = Robolectric.buildActivity(MoreTeleplayActivity.class, intent).setup().get();
        ViewPager pager = more.findViewById(R.id.movie_vp);
        until(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
        RecyclerView series = tabList(more, "212");
        until(() -> series.getChildCount() == 2);
        backend.find("programs", "id", "2102").addProperty("isFinished", "1");
        ((SmartRefreshLayout) series.getParent()).autoRefresh();
        until(() -> viewWithText(series, "已完结") != null);
    }

    /** A category without programs shows the empty page; one the backend no longer has, its message and the error page. */
    @Test
    public void emptyAndRefusedCategories() throws Exception {
        backend.array("classes").add(JsonParser.parseString("{\"id\":\"204\",\"name\":\"科幻\",\"pid\":\"20\"}"));
        Intent intent = new Intent(main, MoreMovieActivity.class).putExtra("selectPostition", 3);
        MoreMovieActivity more = Robolectric.buildActivity(MoreMovieActivity.class, intent).setup().get();
        View page = more.findViewById(R.id.movie_vp);
        until(() -> viewWithText(page, "暂无数据") != null);

        ((ViewPager) page).setCurrentItem(0);
        until(() -> tabList(more, "201").getAdapter().getItemCount() == 4);
        backend.array("classes").remove(backend.find("classes", "id", "201"));
        SmartRefreshLayout refresh = (SmartRefreshLayout) tabList(more, "201").getParent();
        refresh.autoRefresh();
        until(() -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> viewWithText(page, "加载失败") != null);
    }
}
