/*
 * Holds the AdController given through setController for subclasses to read.
 */
package com.qb.adsdk.internal.controller2;

public class RequestHolder {

    protected AdController controller;

    public void setController(AdController controller) {
        this.controller = controller;
    }

}
