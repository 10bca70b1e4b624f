// Working replacement for pimsdk (sunnysuperman's IM client), which no registry serves (see PimClient). The login answer the app builds in parseLoginResponse.
package com.github.sunnysuperman.pimsdk;

public class LoginResponse {

    private int errorCode;
    private int compressThreshold;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setCompressThreshold(int compressThreshold) {
        this.compressThreshold = compressThreshold;
    }
}
