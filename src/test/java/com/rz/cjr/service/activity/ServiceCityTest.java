/*
 * Tests CityActivity as a two-level picker. The first instance lists provinces; tapping one starts
 * a second instance for that province's cities through startActivityForResult. The test hands the
 * city screen's result back with receiveResult, and the province screen then finishes with the
 * province name, city name and city id. Each test builds the screen from picker(), the Intent the
 * personal-info screen sends with its current city.
 */
package com.rz.cjr.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;


import com.rz.cjr.service.ServiceUi;

import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The city picker: a province, then one of its cities; the choice goes back through both levels to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** The picker as the personal-info screen opens it, on the current city. */
    private static Intent picker() {
        return new Intent(RuntimeEnvironment.getApplication(), CityActivity.class)
                .putExtra("city", "北京市").putExtra("cityId", "110100");
    }

    @Test
    public void chooseProvinceThenCity() throws Exception {
        CityActivity provinces = Robolectric.buildActivity(CityActivity.class, picker()).setup().get();
        ServiceUi.tap(provinces, "广东省");
        // The province screen starts the city level for a result; building from that exact Intent
        // gives the second screen the extras it was sent.
        Intent next = shadowOf(provinces).getNextStartedActivityForResult().intent;
        CityActivity cities = Robolectric.buildActivity(CityActivity.class, next).setup().get();
        ServiceUi.tap(cities, "深圳市");
        assertTrue(cities.isFinishing());
        // receiveResult passes the city screen's result code and Intent to the province screen,
        // which must then finish as well, carrying 广东省, 深圳市 and 440300.
        shadowOf(provinces).receiveResult(next, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertTrue(provinces.isFinishing());
        Intent chosen = shadowOf(provinces).getResultIntent();
        assertEquals("广东省", chosen.getStringExtra("provinceName"));
        assertEquals("深圳市", chosen.getStringExtra("cityName"));
        assertEquals("440300", chosen.getStringExtra("cityId"));
    }

    @Test
    public void provinceWithoutLetterIsDrawn() throws Exception {
        // Removes cityLetter from the first province. The test passes if drawing the list and
        // calling onScroll("S", 18) throw nothing.
        TestBackend.start().array("provinces").get(0).getAsJsonObject().remove("cityLetter");
        CityActivity provinces = Robolectric.buildActivity(CityActivity.class, picker()).setup().get();
        RecyclerView list = provinces.mCityRv;
        TestBackend.await(() -> {
            ServiceUi.settle();
            return TestBackend.viewWithText(list, "广东省") != null;
        });
        // Drawing into an offscreen bitmap the list's size renders the visible rows, including the
        // province that has no letter.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        provinces.onScroll("S", 18);
    }

    @Test
    public void refusedCityListShowsTheBackendsMessage() throws Exception {
        // query_type 2 with province_id 990000 asks for a city list directly. The backend refuses,
        // and its 省份不存在 message must appear as a toast.
        Intent intent = picker().putExtra("query_type", 2).putExtra("province_id", "990000");
        Robolectric.buildActivity(CityActivity.class, intent).setup();
        TestBackend.await(() -> "省份不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
