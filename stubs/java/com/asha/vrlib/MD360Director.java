// Stand-in for MD360Player4Android (com.asha:vrlib): the 360° renderer cannot run here and no registry this
// build uses serves it. Keeps the camera pitch it was built with.
package com.asha.vrlib;

public class MD360Director {

    private final int pitch;

    private MD360Director(Builder builder) {
        this.pitch = builder.pitch;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private int pitch;

        public Builder setPitch(int pitch) {
            this.pitch = pitch;
            return this;
        }

        public MD360Director build() {
            return new MD360Director(this);
        }
    }
}
