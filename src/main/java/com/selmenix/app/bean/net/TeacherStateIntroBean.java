/*
 * Response type whose result wraps one TrainerBean, reached as getResult().getTrainer().
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.bean.TrainerBean;

public class TeacherStateIntroBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        /**
         * Null when absent, and getResult itself is also null when result is missing.
         */
        private TrainerBean trainer;

        public TrainerBean getTrainer() {
            return trainer;
        }

        public void setTrainer(TrainerBean trainer) {
            this.trainer = trainer;
        }
    }
}
