/*
 * Binds favorites to item_more_movie rows: the cover image is loaded from the pic URL, and the
 * name and description fill the name and author text fields.
 */
package com.rz.cjr.mine.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.rz.cjr.R;
import com.rz.cjr.mine.bean.FavoriteBean;

public class MyFavoriteAdapter  extends BaseQuickAdapter<FavoriteBean, BaseViewHolder> {


    public MyFavoriteAdapter() {
        super(R.layout.item_more_movie);
    }

    @Override
    protected void convert(BaseViewHolder holder, FavoriteBean item) {
        ImageLoaderUtils.displayImage(item.getPic(), holder.getView(R.id.more_movie_im));
        // The description fills the field named more_movie_author.
        holder.setText(R.id.more_movie_name, item.getProgramName()).setText(R.id.more_movie_author,item.getDescription());

    }
}
