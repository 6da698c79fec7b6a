/*
 * Joins the organisation presenters to real views in a bare host Activity. OrganizationPresenter's
 * results are fed through adapter::setNewData into an OrganizationAdapter inside a RecyclerView.
 * CityPresenter's cities are collected through an anonymous CityView. Both tests poll until the
 * stub backend's replies have reached the views or the list.
 */
package com.rz.cjr.service.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rz.cjr.R;
import com.rz.cjr.service.ServiceUi;
import com.rz.cjr.service.adapter.OrganizationAdapter;
import com.rz.cjr.service.bean.CityBean;
import com.rz.cjr.service.view.CityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The organisations job, as the code joins it (no screen opens it): OrganizationPresenter's list shown by
 * OrganizationAdapter with the distance from the user; CityPresenter's cities that have organisations.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrganizationTest {

    /**
     * A plain Activity, built fresh in setUp, that gives the presenters a context and the list a
     * window to lay out in.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void organisationsInMyCityNearestFirst() throws Exception {
        double lat = 39.9087;
        double lng = 116.3975;
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The adapter gets the user's coordinates so each row can show its distance; it starts
        // with null data until the presenter fills it.
        OrganizationAdapter adapter = new OrganizationAdapter(R.layout.item_org, null, lat, lng);
        list.setAdapter(adapter);
        host.setContentView(list);
        // The body SearchActivity's organisation search sends.
        Map<String, Object> params = new HashMap<>();
        params.put("keyWord", "");
        params.put("cityId", "110100");
        params.put("lat", lat);
        params.put("lng", lng);
        // setNewData is the presenter's success callback, so rows appear only after the list reply
        // arrives.
        new OrganizationPresenter(host, adapter::setNewData).getOrgList(params);

        View root = host.getWindow().getDecorView();
        TestBackend.await(() -> {
            ServiceUi.settle();
            // 2.17km and 7.88km are the two rows' distances from the given point; the nearer one,
            // 北京市残疾人联合会, must be first in the adapter data.
            return TestBackend.viewWithText(root, "距您2.17km") != null;
        });
        assertNotNull(TestBackend.viewWithText(root, "距您7.88km"));
        assertEquals(2, adapter.getData().size());
        assertEquals("北京市残疾人联合会", adapter.getData().get(0).getName());
        assertNotNull(TestBackend.viewWithText(root, "电 话: 010-65100000"));
    }

    @Test
    public void citiesWithOrganisations() throws Exception {
        List<String> names = new ArrayList<>();
        new CityPresenter(host, new CityView() {
            @Override
            public void onLoadCitySuccess(List<CityBean> cities) {
                // Names are kept in the order the presenter delivers them, so the final check also
                // fixes that order.
                cities.forEach(city -> names.add(city.getCityName()));
            }

            @Override
            public void onLoadCityFailed() {
            }
        }).getOrganizCitys();
        TestBackend.await(() -> !names.isEmpty());
        assertEquals("[北京市, 广州市, 上海市]", names.toString());
    }
}
