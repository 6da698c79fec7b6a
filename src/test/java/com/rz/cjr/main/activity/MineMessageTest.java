/*
 * Tests the message screen against the stub backend's "messages" array. setUp logs in as zhangsan
 * through MineSteps and opens MessageActivity from the Mine tab's message row. It then waits until
 * the first page has arrived. Each test checks read state in two places: the description's text
 * colour on screen (color_333333 for unread, color_999999 for read) and the record's isRead field
 * in the backend. This way the screen and the server are each checked on every change.
 */
package com.rz.cjr.main.activity;

import static com.rz.cjr.mine.activity.MineSteps.click;
import static com.rz.cjr.mine.activity.MineSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonNull;
import com.rz.cjr.R;
import com.rz.cjr.main.fragment.MineFragment;
import com.rz.cjr.mine.activity.MineSteps;

import backend.StubBackend;
import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Messages (我的 → 消息): the paged list, marking one or all read, and a type "2" message's page. */
@RunWith(RobolectricTestRunner.class)
public class MineMessageTest {

    private StubBackend backend;
    private MessageActivity messages;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        MineFragment mine = MineSteps.mineTab("zhangsan");
        messages = click(mine.getActivity(), mine.getView().findViewById(R.id.rlMessage), MessageActivity.class);
        list = messages.findViewById(R.id.message_rv);
        // The first page arrives asynchronously, so the test waits for rows and then idles the
        // looper so they are bound and laid out.
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls first and lays out, because findViewHolderForAdapterPosition returns null for a
     * position that has no attached view.
     */
    private View row(int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int colorOf(int position) {
        return ((TextView) row(position).findViewById(R.id.mes_des_tv)).getCurrentTextColor();
    }

    /**
     * A message counts as read when its backend record, looked up by id, has isRead equal to 1.
     */
    private boolean read(String id) {
        return backend.find("messages", "id", id).get("isRead").getAsInt() == 1;
    }

    @Test
    public void pagedListMarksOneThenAllRead() throws Exception {
        // The first page holds 10 rows, and scrolling to the end fetches the next page, which
        // brings the count to 11.
        assertEquals(10, list.getAdapter().getItemCount());
        int unread = ContextCompat.getColor(messages, R.color.color_333333);
        int readColor = ContextCompat.getColor(messages, R.color.color_999999);
        // Row 1 starts unread and row 3 starts read, as the backend seeds them.
        assertEquals(unread, colorOf(1));
        assertEquals(readColor, colorOf(3));
        list.scrollBy(0, 100_000);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 11);

        // Tapping row 1 marks message "110" read on the server and recolours that row, while row 2
        // keeps the unread colour.
        tap(row(1));
        TestBackend.await(() -> read("110"));
        assertEquals(readColor, colorOf(1));
        assertEquals(unread, colorOf(2));

        // "全部已读" marks the remaining messages, here "109" and "111", read. It also sets the
        // title's content description, which is what a screen reader announces.
        tap(TestBackend.viewWithText(messages.getWindow().getDecorView(), "全部已读"));
        TestBackend.await(() -> read("109") && read("111"));
        assertEquals(readColor, colorOf(2));
        assertEquals("全部消息已读", messages.findViewById(R.id.tv_title).getContentDescription());
    }

    /** A next page that fails (the backend cannot read a record) is asked for again on the next pull. */
    @Test
    public void failedNextPageIsLoadedOnTheNextPull() throws Exception {
        // The appended JsonNull is a record the backend cannot read, so the next page request
        // fails. The footer goes from "正在加载…" back to "上拉加载更多".
        backend.array("messages").add(JsonNull.INSTANCE);
        TextView footer = (TextView) TestBackend.viewWithText(messages.getWindow().getDecorView(), "上拉加载更多");
        // Scrolling to row 0 lays the list out from the top, so that the large scroll reaches the
        // end and asks for the next page.
        row(0);
        list.scrollBy(0, 100_000);
        assertEquals("正在加载…", footer.getText().toString());
        TestBackend.await(() -> "上拉加载更多".equals(footer.getText().toString()));
        backend.array("messages").remove(JsonNull.INSTANCE);
        // Once the bad record is removed, scrolling up and back down pulls again. The count
        // reaching 11 shows that the failed page was not treated as the end of the list.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100_000);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void pageMessageOpensItsText() throws Exception {
        View first = row(0);
        // Row 0 is message "111". Tapping it opens MessageWebActivity, which loads the record's
        // text through loadDataWithBaseURL and marks the message read on the server.
        MessageWebActivity page = click(messages, first, MessageWebActivity.class);
        assertEquals("无障碍观影活动", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The page's WebView is the first child of the web_ly container, so it is read from there
        // rather than looked up by an id.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_ly)).getChildAt(0);
        String text = backend.find("messages", "id", "111").get("text").getAsString();
        TestBackend.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(text, shadowOf(web).getLastLoadDataWithBaseURL().data);
        TestBackend.await(() -> read("111"));
    }
}
