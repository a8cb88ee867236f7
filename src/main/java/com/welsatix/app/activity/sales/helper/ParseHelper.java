/*
 * Builds the two-level cart list for the sales screen. Rows read from the ShoppingCar DAO become
 * CarGroup headers (item type 1), each holding CarChild entries (item type 2). getParseDatas then
 * flattens them into one ShoppingCart list with each group followed by its children. The lookup
 * methods search that flat list by item id and type, so they rely on a group and its children
 * sharing the same item id.
 */
package com.welsatix.app.activity.sales.helper;

import com.welsatix.app.activity.sales.bean.CarChild;
import com.welsatix.app.activity.sales.bean.CarGroup;
import com.welsatix.app.activity.sales.bean.ShoppingCart;
import com.welsatix.app.dao.EntityManager;
import com.welsatix.app.dao.ShoppingCar;

import java.util.ArrayList;
import java.util.List;

public class ParseHelper {

    /**
     * Creates an empty header whose item id is parentPosition. The title comes from a freshly
     * constructed CarGroup, so it is whatever default that class gives.
     */
    public static CarGroup newGroupItem(int parentPosition) {

        List<CarChild> childs = new ArrayList<CarChild>();

        CarGroup parentsBean = new CarGroup();

        parentsBean.setItemId(parentPosition);
        parentsBean.setItemType(1);
        parentsBean.setTitle(new CarGroup().getTitle());
        parentsBean.setChilds(childs);
        parentsBean.setChecked(false);


        return parentsBean;
    }


    /**
     * Builds a child from the DAO row at index position, which must be in range of the current
     * query result. When a header with item id parentPosition exists in data, the child is also
     * appended to that header's child list.
     */
    public static CarChild newChildItem(List<ShoppingCart> data, int parentPosition, int position) {

        final CarGroup bean = getGroupBean(data, parentPosition);
        List<ShoppingCar> orderlist = EntityManager.getInstance().getShoppingCarDao().queryBuilder().list();
        CarChild sonBean = new CarChild();
        sonBean.setGroupId(parentPosition);
        // The item id is set to the group's id rather than the child's own position, so
        // getChildList finds this child under its header.
        sonBean.setItemId(parentPosition);
        sonBean.setItemType(2);
        // Title and type are only filled for rows whose tag equals this literal; other rows keep
        // the CarChild defaults.
        if (orderlist.get(position).getTag().equals("礼品")) {
            sonBean.setTitle(orderlist.get(position).getGift_name());
            sonBean.setType(orderlist.get(position).getGift_type());
        }

        sonBean.setPicture(orderlist.get(position).getImageUrl());
        sonBean.setPrice(orderlist.get(position).getSale_price());

        sonBean.setWeight(orderlist.get(position).getWeight());

        sonBean.setChecked(false);
        if (bean != null) {
            bean.getChilds().add(sonBean);
        }
        return sonBean;
    }

    /**
     * Collects every type-2 entry sharing the item id of the entry at position, so position may
     * point at a header or at any of its children. The cast assumes type-2 entries are CarChild.
     */
    public static List<CarChild> getChildList(List<ShoppingCart> data, int position) {
        CarChild temp;
        List<CarChild> childs = new ArrayList<CarChild>();
        for (ShoppingCart bean : data) {
            if (bean.getItemId() == data.get(position).getItemId() &&
                    bean.getItemType() == 2) {

                temp = (CarChild) bean;
                childs.add(temp);
            }
        }

        return childs;
    }

    /**
     * Returns the first type-1 entry whose item id equals parentPosition, or null when none
     * matches.
     */
    public static CarGroup getGroupBean(List<ShoppingCart> data, int parentPosition) {
        for (ShoppingCart bean : data) {
            if (bean.getItemType() == 1 &&
                    bean.getItemId() == parentPosition) {

                return (CarGroup) bean;
            }

        }

        return null;
    }

    /**
     * Returns the flat-list index of the matching header. A miss returns 0, which looks the same
     * as a header found at index 0.
     */
    public static int getGroupPosition(List<ShoppingCart> data, int parentPosition) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == 1 &&
                    data.get(i).getItemId() == parentPosition) {

                return i;
            }

        }

        return 0;
    }


    public static List<CarGroup> getGroupDatas() {

        List<CarGroup> groups = new ArrayList<CarGroup>();

        List<ShoppingCar> orderlist = EntityManager.getInstance().getShoppingCarDao().queryBuilder().list();


        // Each DAO row becomes its own group, numbered by its row index, holding exactly one child
        // built from the same row.
        for (int parentPosition = 0; parentPosition < orderlist.size(); parentPosition++) {

            List<CarChild> childs = new ArrayList<CarChild>();
            final ShoppingCar order = orderlist.get(parentPosition);
            CarGroup parentsBean = new CarGroup();

            parentsBean.setItemId(parentPosition);
            parentsBean.setItemType(1);
            parentsBean.setTitle(order.getMember());
            parentsBean.setChecked(false);


            {
                CarChild sonBean = new CarChild();
                if (order.getTag().equals("礼品")) {
                    sonBean.setTitle(order.getGift_name());
                    sonBean.setType(order.getTag());
                }
                sonBean.setPicture(order.getImageUrl());
                sonBean.setWeight(order.getGold_weight());
                sonBean.setPrice(order.getSale_price());
                sonBean.setChecked(false);
                sonBean.setItemType(2);

                sonBean.setGroupId(parentPosition);
                sonBean.setItemId(parentsBean.getItemId());
                childs.add(sonBean);
            }

            parentsBean.setChilds(childs);
            groups.add(parentsBean);
        }
        return groups;
    }


    /**
     * With two DAO rows the result is [group 0, child 0, group 1, child 1], so group i sits at
     * index 2i while each group keeps one child.
     */
    public static ArrayList<ShoppingCart> getParseDatas() {
        ArrayList<ShoppingCart> data = new ArrayList<ShoppingCart>();
        List<CarGroup> groups = getGroupDatas();
        for (CarGroup parentBean : groups) {
            data.add(parentBean);

            List<CarChild> sonBeanlist = parentBean.getChilds();
            for (CarChild sonBean : sonBeanlist) {
                data.add(sonBean);
            }
        }
        return data;
    }


}
