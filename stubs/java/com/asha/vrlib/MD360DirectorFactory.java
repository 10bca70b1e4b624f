// Stand-in for MD360Player4Android (com.asha:vrlib): the 360° renderer cannot run here and no registry this
// build uses serves it.
package com.asha.vrlib;

public interface MD360DirectorFactory {
    MD360Director createDirector(int index);
}
