/*
 * Builds projection strategies for the VR library from a custom type code. The one recognised code
 * yields a vertical MultiFishEyeProjection with the fixed parameter 0.745, and any other code
 * yields null.
 */
package com.selmenix.app.vr_ijk_player;

import com.asha.vrlib.common.MDDirection;
import com.asha.vrlib.strategy.projection.AbsProjectionStrategy;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;
import com.asha.vrlib.strategy.projection.MultiFishEyeProjection;

public class CustomProjectionFactory implements IMDProjectionFactory {

    public static final int CUSTOM_PROJECTION_FISH_EYE_RADIUS_VERTICAL = 9611;

    @Override
    public AbsProjectionStrategy createStrategy(int type) {
        // The value stays null unless the switch matches, so unrecognised types return null to the
        // caller.
        AbsProjectionStrategy result = null;

        switch (type) {
            case CUSTOM_PROJECTION_FISH_EYE_RADIUS_VERTICAL: result = new MultiFishEyeProjection(0.745F, MDDirection.VERTICAL); break;
        }
        return result;
    }
}
