// Stand-in for MD360Player4Android (com.asha:vrlib): the 360° renderer cannot run here and no registry this
// build uses serves it. A projection the app picks; nothing is drawn.
package com.asha.vrlib.strategy.projection;

public abstract class AbsProjectionStrategy {
}
