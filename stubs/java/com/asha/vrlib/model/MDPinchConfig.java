// Stand-in for MD360Player4Android (com.asha:vrlib): the 360° renderer cannot run here and no registry this
// build uses serves it. Keeps the pinch settings it was given.
package com.asha.vrlib.model;

public class MDPinchConfig {

    private float min;
    private float max;
    private float defaultValue;

    public MDPinchConfig setMin(float min) {
        this.min = min;
        return this;
    }

    public MDPinchConfig setMax(float max) {
        this.max = max;
        return this;
    }

    public MDPinchConfig setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }
}
