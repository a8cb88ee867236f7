/*
 * Holds a function's display name and an int image value in public fields set by the constructor.
 */
package com.welsatix.app.activitynew.homepage.bean;

public class FunctionBean {
    public String functionName;
    public int functionImage;

    public FunctionBean(String functionName, int functionImage) {
        this.functionName = functionName;
        this.functionImage = functionImage;
    }
}
