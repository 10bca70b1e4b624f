/*
 * Refreshes the stored user's coin and point totals. The constructor builds a Dagger component
 * whose module holds this object, so the presenter is ready before any getUpdate call. getUpdate
 * asks the presenter for data. The results come back through setData or setFailed, which pass them
 * on to the listener if one is set.
 */
package com.selmenix.app.ui.module;

import com.selmenix.app.bean.net.me_center.UpdateUserInfoBean;
import com.selmenix.app.dagger.component.DaggerUpdateUserComponent;
import com.selmenix.app.dagger.module.UpdateUserModule;
import com.selmenix.app.prsenter.UpdateUserInfoPresenter;
import com.selmenix.app.utils.UserInforUtils;

import javax.inject.Inject;

public class UpdateUserInfo {
    @Inject
    UpdateUserInfoPresenter presenter;
    private IUpdateUserListener mListener;
    /**
     * Injection runs here, inside the constructor, so a presenter call cannot happen on an
     * uninjected object. The module receives this same instance.
     */
    public UpdateUserInfo() {
        DaggerUpdateUserComponent.builder().updateUserModule
                (new UpdateUserModule(this))
                .build()
                .inject(this);
    }

    /**
     * The values are copied into UserInforUtils before the listener is told, so the listener can
     * read the new totals. A null result from getResult would throw before any callback runs.
     */
    public void setData(UpdateUserInfoBean info) {
        UserInforUtils.setCoin(info.getResult().getCoin());
        UserInforUtils.setPoints(info.getResult().getPoint());
        if (mListener!=null){
                mListener.IOnSuccess();
        }
    }

    /**
     * Keeps whatever listener was set earlier. WxPayModule uses this form on a fresh object, so no
     * callback fires there.
     */
    public void getUpdate() {
        presenter.getData();
    }
    /**
     * The listener is stored before the request starts, so it replaces any earlier listener and
     * receives this request's outcome.
     */
    public void getUpdate(IUpdateUserListener listener) {
        mListener=listener;
        presenter.getData();
    }

    public void setFailed(String msg) {
        if (mListener!=null){
            mListener.IOnFailed(msg);
        }
    }

    public void setmListenr(IUpdateUserListener mListenr) {
        this.mListener = mListenr;
    }

    public interface IUpdateUserListener {
        void IOnSuccess();

        void IOnFailed(String msg);
    }
}
