/*
 * Observable whose no-argument notifyDataChanged always forwards to notifyDataChanged(7300).
 */
package com.selmenix.app.observe.TimerOberserve;

import com.selmenix.app.observe.base_observe.Observerable;

public class TimerObserverNode<T> extends Observerable<T>  {

    @Override
    public void notifyDataChanged() {
        notifyDataChanged(7300);
    }
}
