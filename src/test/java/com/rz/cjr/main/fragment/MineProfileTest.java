/*
 * Opens the 我的 tab for a test account through MineSteps.mineTab, against a freshly started stub
 * backend, and reads its profile views. An approved account shows its masked name with its skill
 * tags and hides the reminder; an unapproved one shows the reminder and hides the tags.
 */
package com.rz.cjr.main.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.jalvonor.common_lib.weight.TagContainerLayout;
import com.rz.cjr.R;
import com.rz.cjr.mine.activity.MineSteps;

import java.util.Arrays;

import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile summary of the 我的 tab: masked name, skill tags, and the reminder of an account not approved. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void approvedAccountShowsNameAndSkills() throws Exception {
        // The name shows its first character followed by "*".
        View mine = MineSteps.mineTab("zhangsan").getView();
        assertEquals("张*", ((TextView) mine.findViewById(R.id.tvMineName)).getText().toString());
        TagContainerLayout tags = mine.findViewById(R.id.tagContainerLayout);
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals(Arrays.asList("按摩", "钢琴"), tags.getTags());
        assertEquals(View.GONE, mine.findViewById(R.id.tvMineRemind).getVisibility());
    }

    @Test
    public void unapprovedAccountShowsTheReminder() throws Exception {
        // The masking is the same for this account; only the approval state differs, which swaps
        // the tags for the reminder.
        View mine = MineSteps.mineTab("lisi").getView();
        assertEquals("李*", ((TextView) mine.findViewById(R.id.tvMineName)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvMineRemind).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tagContainerLayout).getVisibility());
    }
}
