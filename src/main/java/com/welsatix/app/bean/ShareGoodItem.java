/*
 * The entries in data are list rows for a BaseRecyclerViewAdapterHelper multi-type adapter.
 * getItemType hands back itemType, which the adapter uses to choose each row's layout.
 */
package com.welsatix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ShareGoodItem implements Serializable {

    public String errcode;
    public String errmsg;
    public List<DataBean> data;

    public static class DataBean implements Serializable,MultiItemEntity{

        public String shopprice;
        public String schiname;
        public String remark;
        public String partnodesc;
        public String navbar;
        public String manupartno;
        public String imageurl;
        public String idno;
        public String govbarcode;
        public String diamondweight;
        public String color;
        public String clarity;
        public String cirlenght;
        public String certweight2;
        public String barcode;
        public String starlevel;

        /**
         * TITLE and DETAIL are the only itemType values declared here. As static fields, Gson
         * neither reads nor writes them. itemType starts at 0, which matches neither until
         * something sets it.
         */
        public static final int TITLE = 1;
        public static final int DETAIL = 2;

        public int itemType;    //树枝的类型
        public String barcode1;//条码号
        public String certweight21;//总重

        public boolean hideIcon;//对于没有子节点的item设置icon不可见
        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
