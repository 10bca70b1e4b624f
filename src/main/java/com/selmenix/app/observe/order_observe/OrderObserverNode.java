/*
 * Observable node whose parameterless notify always passes OBSERVER_ACTION_CODE_ORDER to the
 * inherited code-taking notifyDataChanged.
 */
package com.selmenix.app.observe.order_observe;

import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.Observerable;

/**
 * 观察者 服务
 */
public class OrderObserverNode<T> extends Observerable<T> {

    @Override
    public void notifyDataChanged() {
        notifyDataChanged(ConstObserver.OBSERVER_ACTION_CODE_ORDER);
    }






}
