/*
 * Exercises the personal-info screen reached by tapping the avatar on the Mine tab, with zhangsan
 * logged in against a fresh stub backend. Each field editor is opened with a click, edited and
 * handed back to the info screen with giveBack, and saving sends everything to the backend, whose
 * user record is then read back through user(). Bottom-sheet choices go through choose(), and
 * work-experience tests open EditWorkExperienceActivity, fill it with fill() and check both the
 * backend list and the RecyclerView rows read through row(). Some tests edit the cached "userInfo"
 * profile first and reopen the screen so it reads the changed copy.
 */
package com.rz.cjr.mine.activity;

import static com.rz.cjr.mine.activity.MineSteps.click;
import static com.rz.cjr.mine.activity.MineSteps.tap;
import static com.rz.cjr.mine.activity.MineSteps.giveBack;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.R;
import com.rz.cjr.main.fragment.MineFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import backend.StubBackend;
import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Personal info (我的 → avatar): each field's editor, the avatar upload, saving, and the work experiences. */
@RunWith(RobolectricTestRunner.class)
public class MinePersonalInfoTest {

    private StubBackend backend;
    private MineFragment mine;
    /**
     * The personal-info screen under test; reassigned by tests that must reopen it after changing
     * the cached profile.
     */
    private PersonalInfoEntryActivity info;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        mine = MineSteps.mineTab("zhangsan");
        info = click(mine.getActivity(), mine.getView().findViewById(R.id.rivMineHead), PersonalInfoEntryActivity.class);
    }

    private JsonObject user() {
        // Reads zhangsan's current record from the backend, so assertions see what was actually
        // saved.
        return backend.find("users", "username", "zhangsan");
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a choice of the bottom sheet the click opened. */
    private void choose(int row, int choice) {
        tap(info.findViewById(row));
        // Lets the bottom sheet be added before looking for it among the fragments.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            // Only a visible DialogFragment is tapped; if none opened, nothing is chosen and the
            // later assertions on the row text fail.
            if (f instanceof DialogFragment && f.isVisible()) {
                tap(f.requireView().findViewById(choice));
            }
        }
        // Runs the work queued by the choice so the row shows the chosen text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editEveryFieldAndSaveShowsWhatWasSaved() throws Exception {
        assertEquals("张三", text(info, R.id.tvMineName));
        assertEquals("北京市 北京市", text(info, R.id.city_name_tv));
        EditNickNameActivity nick = click(info, info.findViewById(R.id.rlMineNickName), EditNickNameActivity.class);
        ((EditText) nick.findViewById(R.id.edtNickName)).setText("张小三");
        tap(nick.findViewById(R.id.mRightTxt));
        giveBack(info, nick);
        EditLabelActivity labels = click(info, info.findViewById(R.id.rlMineSkills), EditLabelActivity.class);
        ((EditText) labels.findViewById(R.id.edtLabel)).setText("盲文");
        tap(labels.findViewById(R.id.btn_add_tag));
        // The profile starts with two labels, so one added gives 3 of the 4 allowed.
        assertEquals("当前标签（3/4）", text(labels, R.id.tvLabelCount));
        tap(labels.findViewById(R.id.mRightTxt));
        giveBack(info, labels);
        choose(R.id.rlMineSex, R.id.gender_female_tv);
        choose(R.id.rlMineDisabilityIntro, R.id.disability_limbs_tv);
        assertEquals("女", text(info, R.id.tvMineSex));
        assertEquals("肢体残疾", text(info, R.id.tvMineDisabilityIntro));
        ((EditText) info.findViewById(R.id.birthdayMonth)).setText("3");
        ((EditText) info.findViewById(R.id.birthdayDay)).setText("7");
        // The region: CityActivity's answer, handed back as it gives it.
        tap(info.findViewById(R.id.city_rl));
        Intent city = shadowOf(info).getNextStartedActivity();
        assertEquals("com.rz.cjr.service.activity.CityActivity", city.getComponent().getClassName());
        // Sent back with RESULT_CANCELED but carrying the city extras; the screen is expected to
        // show them anyway.
        shadowOf(info).receiveResult(city, Activity.RESULT_CANCELED,
                new Intent().putExtra("cityName", "杭州市").putExtra("provinceName", "浙江省").putExtra("cityId", "330100"));
        assertEquals("浙江省 杭州市", text(info, R.id.city_name_tv));

        tap(info.findViewById(R.id.tvConfirmSave));
        TestBackend.await(info::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));
        JsonObject user = user();
        // Values paired by index with keys below; sex "2" and disability "4" are what the backend
        // is expected to hold for the female and limbs choices made above.
        String[] saved = {"张小三", "2", "1990-03-07", "4", "按摩;钢琴;盲文", "杭州市", "浙江省"};
        String[] keys = {"name", "sex", "birthday", "disability", "skill", "cityName", "provinceName"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], saved[i], user.get(keys[i]).getAsString());
        }
        TextView name = mine.getView().findViewById(R.id.tvMineName);
        // Waits because the Mine tab is expected to update after the save, showing the new name
        // masked as "张**".
        TestBackend.await(() -> "张**".equals(name.getText().toString()));
    }

    @Test
    public void newAvatarIsUploadedOnSave() throws Exception {
        // Granted first so the photo popup opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(info.findViewById(R.id.photo_ly));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.icon_btn_choose));
        Intent gallery = shadowOf(info).getNextStartedActivity();
        File picked = File.createTempFile("head", ".jpg");
        // A small byte array whose only role is to be compared byte for byte with what the backend
        // serves back.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(picked.toPath(), picture);
        // Hands the file back as the gallery's answer, as a file Uri in the result data.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        tap(info.findViewById(R.id.tvConfirmSave));
        TestBackend.await(info::isFinishing);
        String pic = user().get("pic").getAsString();
        assertTrue(pic, pic.startsWith(backend.getRootUrl()));
        // Downloads the saved picture from the backend's own URL to prove the uploaded bytes, not
        // just a link, were stored.
        try (InputStream in = new URL(pic).openStream()) {
            ByteArrayOutputStream served = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                served.write(b);
            }
            assertArrayEquals(picture, served.toByteArray());
        }
    }

    /** EditPhoneActivity, which no row opens, started for request code 3 as the screen handles it. */
    @Test
    public void phoneEditorReturnsTheNumber() {
        // Request code 3 is the one the info screen handles for a phone number coming back.
        info.startActivityForResult(new Intent(info, EditPhoneActivity.class).putExtra("MINE_MINE_PHONE", "13800000001"), 3);
        EditPhoneActivity phone = Robolectric.buildActivity(EditPhoneActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("13800000001", text(phone, R.id.edtNickName));
        ((EditText) phone.findViewById(R.id.edtNickName)).setText("13900000009");
        tap(phone.findViewById(R.id.mRightTxt));
        giveBack(info, phone);
        assertEquals("13900000009", text(info, R.id.tvMinePhone));
    }

    @Test
    public void labelsAreCheckedBeforeAdding() {
        EditLabelActivity labels = click(info, info.findViewById(R.id.rlMineSkills), EditLabelActivity.class);
        EditText label = labels.findViewById(R.id.edtLabel);
        // The space and the exclamation mark are refused, so nothing is added.
        label.setText("a b!");
        tap(labels.findViewById(R.id.btn_add_tag));
        assertEquals("只能输入中英文和数字", ShadowToast.getTextOfLatestToast());
        for (String s : new String[]{"Braille", "3D"}) {
            label.setText(s);
            tap(labels.findViewById(R.id.btn_add_tag));
        }
        // After two more labels the list holds four, so this fifth one is refused.
        label.setText("第五个");
        tap(labels.findViewById(R.id.btn_add_tag));
        assertEquals("标签已到上限", ShadowToast.getTextOfLatestToast());
        assertEquals("当前标签（4/4）", text(labels, R.id.tvLabelCount));
    }

    @Test
    public void emptyFieldIsNotSentAndRefusedBirthdayShowsTheMessage() throws Exception {
        EditText year = info.findViewById(R.id.birthdayYear);
        year.setText("");
        tap(info.findViewById(R.id.tvConfirmSave));
        // The empty year is refused on the screen before anything is sent.
        assertEquals("请填写出生年份", ShadowToast.getTextOfLatestToast());
        year.setText("1990");
        ((EditText) info.findViewById(R.id.birthdayMonth)).setText("13");
        tap(info.findViewById(R.id.tvConfirmSave));
        // Month 13 passes the screen's own check and is refused by the backend, whose message is
        // awaited.
        TestBackend.await(() -> ShadowToast.showedToast("出生日期不正确"));
        assertFalse(info.isFinishing());
        // The backend keeps zhangsan's original birthday after the refusal.
        assertEquals("1990-05-12", user().get("birthday").getAsString());
    }

    private EditWorkExperienceActivity fill(EditWorkExperienceActivity work, String... values) {
        // Field order that fill() values follow: company, job, start year, month and day, end
        // year, month and day, then content.
        int[] ids = {R.id.tvCompanyName, R.id.tvJobName, R.id.inWorkYear, R.id.inWorkMonth, R.id.inWorkDay,
                R.id.outWorkYear, R.id.outWorkMonth, R.id.outWorkDay, R.id.edtWorkContent};
        // Passing fewer values leaves the later fields as they are, which the edit test relies on
        // to change only the job.
        for (int i = 0; i < values.length; i++) {
            ((TextView) work.findViewById(ids[i])).setText(values[i]);
        }
        // Taps save after filling, so every fill() call also submits.
        tap(work.findViewById(R.id.mRightTxt));
        return work;
    }

    private View row(int position) {
        RecyclerView list = info.findViewById(R.id.rvWorkExperience);
        // Idles first so the list is laid out; otherwise findViewHolderForAdapterPosition returns
        // null and itemView throws.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addWorkExperience() throws Exception {
        EditWorkExperienceActivity work = click(info, info.findViewById(R.id.tvAddWork), EditWorkExperienceActivity.class);
        fill(work, "盲人图书馆", "读书员", "2019", "7", "1", "2023", "12", "31", "为读者朗读图书");
        TestBackend.await(work::isFinishing);
        assertTrue(ShadowToast.showedToast("添加成功"));
        // zhangsan starts with one work experience, so the new one is at index 1.
        JsonObject added = user().getAsJsonArray("workExperienceVoList").get(1).getAsJsonObject();
        // Year 2019, month 7 and day 1 are expected to be saved zero-padded as "2019-07-01".
        assertEquals("2019-07-01", added.get("beginTime").getAsString());
        assertEquals("盲人图书馆", added.get("company").getAsString());
        giveBack(info, work);
        assertEquals("盲人图书馆", ((TextView) row(1).findViewById(R.id.tvCompany)).getText().toString());
    }

    /** A cached profile without a work-experience list, as it is when the server sends none. */
    @Test
    public void addWorkExperienceToAProfileWithoutAList() throws Exception {
        JsonObject cached = JsonParser.parseString(SharePCach.loadStringCach("userInfo")).getAsJsonObject();
        // Removing the list from the cached copy and reopening the screen makes it start with no
        // list, so the new entry lands at row 0.
        cached.remove("workExperienceVoList");
        SharePCach.saveStringCach("userInfo", cached.toString());
        info = click(mine.getActivity(), mine.getView().findViewById(R.id.rivMineHead), PersonalInfoEntryActivity.class);
        EditWorkExperienceActivity work = click(info, info.findViewById(R.id.tvAddWork), EditWorkExperienceActivity.class);
        fill(work, "盲人图书馆", "读书员", "2019", "7", "1", "2023", "12", "31", "为读者朗读图书");
        TestBackend.await(work::isFinishing);
        giveBack(info, work);
        assertEquals("盲人图书馆", ((TextView) row(0).findViewById(R.id.tvCompany)).getText().toString());
    }

    @Test
    public void editThenDeleteWorkExperience() throws Exception {
        EditWorkExperienceActivity work = click(info, row(0), EditWorkExperienceActivity.class);
        // Row 0 is zhangsan's starting entry, opened for editing with its fields filled in.
        assertEquals("光明按摩中心", text(work, R.id.tvCompanyName));
        fill(work, "光明按摩中心", "店长");
        TestBackend.await(work::isFinishing);
        // Only the job was changed; the backend keeps it under "position".
        assertEquals("店长", user().getAsJsonArray("workExperienceVoList").get(0).getAsJsonObject().get("position").getAsString());
        giveBack(info, work);
        assertEquals("职位：店长", ((TextView) row(0).findViewById(R.id.tvJobPosition)).getText().toString());

        work = click(info, row(0), EditWorkExperienceActivity.class);
        tap(work.findViewById(R.id.del_work_tv));
        TestBackend.await(work::isFinishing);
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(0, user().getAsJsonArray("workExperienceVoList").size());
        giveBack(info, work);
        assertEquals(0, ((RecyclerView) info.findViewById(R.id.rvWorkExperience)).getAdapter().getItemCount());
    }

    @Test
    public void workExperienceChecks() throws Exception {
        EditWorkExperienceActivity work = click(info, info.findViewById(R.id.tvAddWork), EditWorkExperienceActivity.class);
        fill(work, "", "读书员");
        // An empty company is refused on the screen, so the screen stays open and the second fill
        // below reuses it.
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
        fill(work, "盲人图书馆", "读书员", "2019", "7", "1", "2018", "1", "1", "为读者朗读图书");
        TestBackend.await(() -> ShadowToast.showedToast("离职日期不能早于入职日期"));
        assertFalse(work.isFinishing());
        // Neither refusal added anything, so the backend list keeps its one starting entry.
        assertEquals(1, user().getAsJsonArray("workExperienceVoList").size());
    }
}
