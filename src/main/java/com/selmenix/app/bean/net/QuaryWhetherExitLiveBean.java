/*
 * Response whose result is a bare list of Integer; an element can be null, and unboxing a null
 * element to int throws.
 */
package com.selmenix.app.bean.net;

import java.util.List;

public class QuaryWhetherExitLiveBean extends ResponseInfo {

    private List<Integer> result;

    public List<Integer> getResult() {
        return result;
    }

    public void setResult(List<Integer> result) {
        this.result = result;
    }
}
