/*
 * Pairs a Dagger-injected CoinPayPresenter with a listener. getQuesBuy forwards a question id and
 * a coin amount to the presenter. buyCourse passes the purchase bean and its int to the listener's
 * updateMusicPlayerState. The listener must be set before buyCourse runs, because buyCourse does
 * not check it for null.
 */
package com.selmenix.app.ui.module;

import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.dagger.component.DaggerCoinPayModuleComponent;
import com.selmenix.app.dagger.module.CoinPayModuleModule;
import com.selmenix.app.prsenter.CoinPayPresenter;

import javax.inject.Inject;

public class CoinPayModule {
    @Inject
    CoinPayPresenter coinPayPresenter;

    private ICoinPayListener mListener;

    public interface ICoinPayListener {
        void IOnSuccess();

        void IOnFailed();

        void updateMusicPlayerState(QuestionBuyBean questionBuyBean, int index);
    }

    public CoinPayModule(){
        DaggerCoinPayModuleComponent.builder().coinPayModuleModule(new CoinPayModuleModule(this)).build().inject(this);
    }

    public void setIOnPayListener(ICoinPayListener listener) {
        mListener = listener;
    }

    public void getQuesBuy(String id, int gainCoin) {
        coinPayPresenter.getQuesBuy(id, gainCoin);
    }

    public void buyCourse(QuestionBuyBean questionBuyBean, int gainCoin) {
        // gainCoin is passed unchanged as the listener's index argument.
        mListener.updateMusicPlayerState(questionBuyBean, gainCoin);
    }

}
