// Stand-in for BRVAH 2.x (com.chad.library.adapter.base): an item that names its own view type for
// BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /**
     * The view type of this item; BaseMultiItemQuickAdapter inflates the layout registered for it.
     */
    int getItemType();
}
