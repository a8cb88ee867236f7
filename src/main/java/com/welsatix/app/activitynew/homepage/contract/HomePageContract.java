/*
 * Declares the home page view callback for showing or hiding location.
 */
package com.welsatix.app.activitynew.homepage.contract;

public class HomePageContract {

    public interface IHomePageView {
        void hideLocation(boolean isHideLocation);
    }

}
