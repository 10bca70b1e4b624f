/*
 * Response for one live session's detail. result bundles the LiveBean with its Gift list and three
 * strings: buyAction, tips and websocket. All five fields are independent and stay null until set,
 * so code that renders the detail must check each one separately.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.Gift;
import com.selmenix.app.bean.LiveBean;

import java.util.List;

public class LiveDetailBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private LiveBean live;
        private List<Gift> gifts;
        /**
         * Stored as an opaque string; this class does not parse it.
         */
        private String buyAction;
        private String tips;
        /**
         * Kept as a raw string; this class opens no connection with it.
         */
        private String websocket;

        public LiveBean getLive() {
            return live;
        }

        public void setLive(LiveBean live) {
            this.live = live;
        }

        public List<Gift> getGifts() {
            return gifts;
        }

        public void setGifts(List<Gift> gifts) {
            this.gifts = gifts;
        }

        public String getBuyAction() {
            return buyAction;
        }

        public void setBuyAction(String buyAction) {
            this.buyAction = buyAction;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getWebsocket() {
            return websocket;
        }

        public void setWebsocket(String websocket) {
            this.websocket = websocket;
        }
    }
}
