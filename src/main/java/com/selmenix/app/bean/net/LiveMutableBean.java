/*
 * Response carrying two int counters, giftGain and visitNum, inside result. Both are 0 until set,
 * and that default looks the same as a real zero.
 */
package com.selmenix.app.bean.net;

public class LiveMutableBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private int giftGain;
        private int visitNum;

        public int getGiftGain() {
            return giftGain;
        }

        public void setGiftGain(int giftGain) {
            this.giftGain = giftGain;
        }

        public int getVisitNum() {
            return visitNum;
        }

        public void setVisitNum(int visitNum) {
            this.visitNum = visitNum;
        }
    }
}
