// Stand-in for pimsdk (sunnysuperman's IM client): it cannot reach its server here and
// no registry this build uses serves it. The login answer the app builds in parseLoginResponse.
package com.github.sunnysuperman.pimsdk;

public class LoginResponse {

    private int errorCode;
    private int compressThreshold;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setCompressThreshold(int compressThreshold) {
        this.compressThreshold = compressThreshold;
    }
}
