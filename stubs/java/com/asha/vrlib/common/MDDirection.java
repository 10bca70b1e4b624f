// Stand-in for MD360Player4Android (com.asha:vrlib): the 360° renderer cannot run here and no registry this
// build uses serves it. Only the value the app uses.
package com.asha.vrlib.common;

public enum MDDirection {
    VERTICAL
}
