/*
 * Renders a mixed recommendation list from MultiItemEntity items, with each view-type constant
 * bound to its own layout in the constructor. convert switches on the holder's view type and casts
 * the item to the bean that type carries. Title rows become HomeRecommendTitle, and both grid item
 * types become programItemVoListBean. Each item's type must match one of the registered constants
 * for a layout to be found.
 */
package com.rz.cjr.theater.adapter;


import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.rz.cjr.R;
import com.rz.cjr.theater.bean.HomeRecommendTitle;
import com.rz.cjr.theater.bean.MovieBean;

/**
 * 首页推荐Adapter
 */
public class HomeRecommendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values are the item types the entities must return; the constructor pairs each one
     * with a layout.
     */
    public final static int TYPE_ITEM_3 = 0;

    public final static int TYPE_TITLE = 1;

    public final static int TYPE_REFRESH = 2;

    public final static int TYPE_ITEM_2 = 3;

    public HomeRecommendAdapter() {
        // Passes null data, which the base adapter replaces with an empty list until data is set.
        super(null);
        //设置布局
        addItemType(TYPE_TITLE, R.layout.item_recommend_title);
        addItemType(TYPE_REFRESH, R.layout.item_recommend_refresh);
        addItemType(TYPE_ITEM_2, R.layout.item_recommend_2);
        addItemType(TYPE_ITEM_3, R.layout.item_recommend_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // TYPE_REFRESH has a layout but no case here, so refresh rows are inflated with nothing
        // bound.
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                HomeRecommendTitle mTitle = (HomeRecommendTitle) item;
                helper.setText(R.id.title, mTitle.getTitle())
                        .setVisible(R.id.more, mTitle.isShowMore());
                // Only the "more" view is made clickable, and its clicks go to the item-child
                // click listener that the owner sets.
                helper.addOnClickListener(R.id.more);
                break;
            case TYPE_ITEM_3:
                MovieBean.programItemVoListBean item_3_type = (MovieBean.programItemVoListBean) item;
                ImageLoaderUtils.displayImage(item_3_type.getPic(), helper.getView(R.id.movie_im));
                helper.setText(R.id.movie_name_tv, item_3_type.getName());
                // Class "22" shows the recommendation text in the subtitle, and every other class
                // shows the actor; the two-column case below follows the same rule.
                if(item_3_type.getClassId().equals("22")){
                    helper.setText(R.id.movie_author_tv, item_3_type.getRecommendDesc());
                }else{
                    helper.setText(R.id.movie_author_tv, item_3_type.getActor());
                }
                break;
            case TYPE_ITEM_2:
                MovieBean.programItemVoListBean item_2_type = (MovieBean.programItemVoListBean) item;
                ImageLoaderUtils.displayImage(item_2_type.getPic(), helper.getView(R.id.movie_im));
                helper.setText(R.id.teleplay_name_tv, item_2_type.getName());
                if(item_2_type.getClassId().equals("22")){
                    helper.setText(R.id.teleplay_author_tv, item_2_type.getRecommendDesc());
                }else{
                    helper.setText(R.id.teleplay_author_tv, item_2_type.getActor());
                }
                break;
        }
    }
}
