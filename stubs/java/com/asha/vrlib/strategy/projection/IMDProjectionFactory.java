// Stand-in for MD360Player4Android (com.asha:vrlib): the 360° renderer cannot run here and no registry this
// build uses serves it.
package com.asha.vrlib.strategy.projection;

public interface IMDProjectionFactory {
    AbsProjectionStrategy createStrategy(int type);
}
