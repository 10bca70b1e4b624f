// Stand-in for MD360Player4Android (com.asha:vrlib): the 360° renderer cannot run here and no registry this
// build uses serves it. Keeps the radius and direction it was given; nothing is drawn.
package com.asha.vrlib.strategy.projection;

import com.asha.vrlib.common.MDDirection;

public class MultiFishEyeProjection extends AbsProjectionStrategy {

    private final float radius;
    private final MDDirection direction;

    public MultiFishEyeProjection(float radius, MDDirection direction) {
        this.radius = radius;
        this.direction = direction;
    }
}
