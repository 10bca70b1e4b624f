/*
 * Observable node whose parameterless notify always passes OBSERVER_BOTTOM_PLAY to the inherited
 * code-taking notifyDataChanged.
 */
package com.selmenix.app.observe.bottom_player;

import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.Observerable;

/**
 * 观察者 服务
 */
public class PlayerObserverNode<T> extends Observerable<T> {

    /**
     * 通知更新
     */
    @Override
    public void notifyDataChanged() {
        notifyDataChanged(ConstObserver.OBSERVER_BOTTOM_PLAY);
    }




}
