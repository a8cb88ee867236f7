/*
 * Pairs a city name with a list of SiteBean entries. The constructor and setSiteBeans store the
 * given list itself, and getSiteBeans returns that same list, so a change made through either
 * reference shows in the other; null is accepted for both fields.
 */
package com.welsatix.app.bean;

import java.util.ArrayList;

public class City {
    private String                 cityName;
    private ArrayList<SiteBean> siteBeans;

    public City( String cityName, ArrayList<SiteBean> siteBeans ) {
        this.cityName = cityName;
        this.siteBeans = siteBeans;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName( String cityName ) {
        this.cityName = cityName;
    }

    public ArrayList<SiteBean> getSiteBeans() {
        return siteBeans;
    }

    public void setSiteBeans( ArrayList<SiteBean> siteBeans ) {
        this.siteBeans = siteBeans;
    }
}
