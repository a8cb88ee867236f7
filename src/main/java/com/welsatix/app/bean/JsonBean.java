/*
 * Gives a picker the province name through getPickerViewText and its cities through getCityList;
 * each city gives its own name and its districts as plain strings.
 */
package com.welsatix.app.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province of the province.json asset, with its cities and their districts.
 */
public class JsonBean implements IPickerViewData {
    /**
     * getCityList hands back this list itself, so changes made to it by a caller are seen here.
     */
    private List<CityBean> city;
    private String name;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private List<String> area;
        private String name;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }
    }
}
