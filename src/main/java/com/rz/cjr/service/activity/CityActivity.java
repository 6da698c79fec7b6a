/*
 * Lets the user pick a province and then a city, and returns the choice to the screen that started
 * it. With query type 1 the screen lists provinces; tapping one starts a second instance with
 * query type 2 and that province id, which lists the province's cities. The city chosen there
 * becomes the result, and the province-level instance relays it to its own caller in
 * onActivityResult. A side letter bar scrolls the list to the first entry with the touched letter.
 */
package com.rz.cjr.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.NetUtil;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.statusview.StatusView;
import com.jalvonor.common_lib.statusview.StatusViewBuilder;
import com.jalvonor.common_lib.weight.CustomLetterNavigationView;
import com.rz.cjr.R;
import com.rz.cjr.service.adapter.CityAdapter;
import com.rz.cjr.service.bean.CityBean;
import com.rz.cjr.service.presenter.CityPresenter;
import com.rz.cjr.service.view.CityView;

import java.util.List;

public class CityActivity extends BaseMvpActivity<CityPresenter> implements CityView,
        CustomLetterNavigationView.OnNavigationScrollerListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.city_rv)
    RecyclerView mCityRv;
    @BindView(R.id.navigationView)
    CustomLetterNavigationView navigationView;
    @BindView(R.id.letter_tv)
    TextView mLetterTv;

    @BindView(R.id.city_tv)
    TextView mCityTv;

    /**
     * The caller's current location, sent back as it was when the user taps the current-city
     * label.
     */
    private String city, cityId, lat, lng;

    private CityAdapter cityAdapter;
    private LinearLayoutManager layoutManager;
    private StatusView statusView;

    /**
     * 1 shows the province list and 2 shows the city list for mProvinceId; any other value loads
     * nothing.
     */
    private int mCurQueryType = 1;
    private String mProvinceId;
    private String mProvinceName;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_city;
    }

    @Override
    protected CityPresenter initPresenter() {
        return new CityPresenter(context, this);
    }

    @Override
    protected void loadData() {
        // getExtras() must not be null, so the caller has to pass a Bundle; "city" and "cityId"
        // have no default.
        city = getIntent().getExtras().getString("city");
        cityId = getIntent().getExtras().getString("cityId");
        lat = getIntent().getExtras().getString("lat", "0");
        lng = getIntent().getExtras().getString("lng", "0");

        mCurQueryType = getIntent().getExtras().getInt("query_type", 1);
        mProvinceId = getIntent().getExtras().getString("province_id", "0");
        mProvinceName = getIntent().getExtras().getString("province_name", "北京");

        mCityTv.setText("当前城市：" + city);

        getCityList();
        setTitleTxt(mCurQueryType == 1 ? "选择省" : "选择城市");
    }


    private void getCityList() {
        if (mCurQueryType == 1) {
            presenter.getProvinces();
        } else if (mCurQueryType == 2) {
            presenter.getCitys(mProvinceId);
        }
    }


    @Override
    protected void init() {
        setStatus();
        setStatusBarPadding(0, 0, 0);
        setBackClick();
        setLeftImg(R.mipmap.icon_close);
        navigationView.setOnNavigationScrollerListener(this);

        // The status view wraps the RecyclerView so a load error can replace the list; the retry
        // on the empty view is turned off.
        statusView = StatusView.init(this, R.id.city_rv);
        statusView.config(new StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .build());

        layoutManager = new LinearLayoutManager(this);
        mCityRv.setLayoutManager(layoutManager);
        cityAdapter = new CityAdapter(R.layout.item_city, null);
        mCityRv.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(this);


        mCityTv.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("cityName", city);
            intent.putExtra("cityId", cityId);
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            // The result code is RESULT_CANCELED even though data is attached; onActivityResult
            // here checks only the data and requestCode, never the result code.
            setResult(RESULT_CANCELED, intent);
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);

        });

    }

    @Override
    public void onLoadCitySuccess(List<CityBean> cityBeans) {
        statusView.showContentView();

        // Section headers are drawn by a decoration built from this same list, inserted at
        // position 0 of the RecyclerView's decoration list.
        final SectionItemDecoration itemDecoration = new SectionItemDecoration(this, cityBeans);
        mCityRv.addItemDecoration(itemDecoration, 0);

        cityAdapter.setNewData(cityBeans);
    }

    @Override
    public void onLoadCityFailed() {
        showErrorView();
    }


    /**
     * Shows the letter overlay while a finger is on the letter bar; onUp hides it again.
     */
    @Override
    public void onDown() {
        mLetterTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScroll(String letter, int letterPosition) {
        mLetterTv.setFocusable(true);
        mLetterTv.setText(letter);
        if (null != cityAdapter) {
            List<CityBean> items = cityAdapter.getData();
            for (int i = 0; i < items.size(); i++) {
                if (letter.equals(items.get(i).getCityLetter())) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        }
    }

    @Override
    public void onUp() {
        mLetterTv.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CityBean cityBean = (CityBean) adapter.getData().get(position);
        if (mCurQueryType == 1) {
            Bundle bundle = new Bundle();

            // The city step receives the cached location as its current city, with a fixed name
            // and code used when nothing is cached.
            String locationCity = SharePCach.loadStringCach("location_city", "北京");
            String locationCityId = SharePCach.loadStringCach("location_city_code", "110000");
            bundle.putString("city", locationCity);
            bundle.putString("cityId", locationCityId);

            // Query type 2 plus this province's id makes the new instance list that province's
            // cities; onActivityResult matches request code 0.
            bundle.putInt("query_type", 2);
            bundle.putString("province_id", cityBean.getCityId());
            bundle.putString("province_name", cityBean.getCityName());
            startActivityForResult(CityActivity.class, bundle, 0);
            overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        } else if (mCurQueryType == 2) {
            Intent intent = new Intent();
            intent.putExtra("cityName", cityBean.getCityName());
            intent.putExtra("provinceName", mProvinceName);
            intent.putExtra("cityId", cityBean.getCityId());
            // The chosen city, its id and the province name travel in the extras, under the same
            // RESULT_CANCELED code as the current-city path.
            setResult(RESULT_CANCELED, intent);
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);
        }
    }


    private void showErrorView() {
        // Uses the network-error layout when offline and the generic error layout otherwise, then
        // wires the retry text to reload the current query type.
        if (!NetUtil.isNetworkAvailable()) {
            statusView.setErrorView(R.layout.sv_net_error_layout);
        } else {
            statusView.setErrorView(R.layout.sv_error_layout);
        }

        statusView.setOnErrorViewConvertListener(holder -> {
            TextView errorTxt = holder.getView(R.id.sv_error_retry);
            errorTxt.setOnClickListener(v -> {
                statusView.showContentView();
                getCityList();
            });
        });
        statusView.showErrorView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the city step (request code 0) that carry data are relayed. A null
        // intent, such as when the city screen is closed with back, keeps this screen open.
        if (null != data && requestCode == 0) {
            final String cityName = data.getStringExtra("cityName");
            final String provinceName = data.getStringExtra("provinceName");
            final String cityId = data.getStringExtra("cityId");

            // Copies the three values into a new result so the caller of the province step
            // receives the city choice directly.
            Intent intent = new Intent();
            intent.putExtra("cityName", cityName);
            intent.putExtra("cityId", cityId);
            intent.putExtra("provinceName", provinceName);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_close);

    }


}
