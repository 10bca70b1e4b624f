/*
 * Dagger module that stores a ShowShareDialog and builds a SharePresenter around it for each
 * request.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.SharePresenter;
import com.selmenix.app.share.ShowShareDialog;

import dagger.Module;
import dagger.Provides;

@Module
public class ShareModule {
    private ShowShareDialog shareDialog;

    public ShareModule(ShowShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    /**
     * Unscoped, so callers get distinct presenters that share one dialog.
     */
    @Provides
    public SharePresenter providesSharePresenter() {
        return new SharePresenter(shareDialog);
    }
}
