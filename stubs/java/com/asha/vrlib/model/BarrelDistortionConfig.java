// Stand-in for MD360Player4Android (com.asha:vrlib): the 360° renderer cannot run here and no registry this
// build uses serves it. Keeps the distortion settings it was given.
package com.asha.vrlib.model;

public class BarrelDistortionConfig {

    private boolean defaultEnabled;
    private float scale;

    public BarrelDistortionConfig setDefaultEnabled(boolean defaultEnabled) {
        this.defaultEnabled = defaultEnabled;
        return this;
    }

    public BarrelDistortionConfig setScale(float scale) {
        this.scale = scale;
        return this;
    }
}
