/*
 * Lazily created singleton around one TimerObserverNode. Each call forwards to that node, so all
 * callers share its observers and data.
 */
package com.selmenix.app.observe.TimerOberserve;

import com.selmenix.app.observe.base_observe.IObserver;

public class TimerObserverService {

    private static TimerObserverService mService;
    private TimerObserverNode mObserverNode;

    public static TimerObserverService getInstance(){
        // The outer check skips locking once the instance exists, and the inner check stops two
        // racing threads from both creating one.
        if(mService==null){
            synchronized (TimerObserverService.class){
                if(mService==null){
                    mService=new TimerObserverService();
                }
            }
        }
        return mService;
    }
    private TimerObserverService(){
        initService();
    }
    private void initService(){
        mObserverNode=new TimerObserverNode();
    }

    public void registerObserver(IObserver observer){
        mObserverNode.registerObserver(observer);
    }
    public void unRegisterObserver(IObserver observer){
        mObserverNode.unRegisterObserver(observer);
    }
    public void setData(Object object){
        mObserverNode.setData(object);
    }
    /**
     * The node's no-argument override then calls notifyDataChanged(7300) after this request code
     * is set.
     */
    public  void notifyDataChanged(int requestCode){
        mObserverNode.setRequestCode(requestCode);
        mObserverNode.notifyDataChanged();
    }
}
