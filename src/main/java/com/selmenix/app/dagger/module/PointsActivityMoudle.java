/*
 * Provides a CoinExchangePresenter built around the PointsActivity passed to the constructor.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CoinExchangePresenter;
import com.selmenix.app.ui.activity.me_center.PointsActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class PointsActivityMoudle {
    private PointsActivity activity;

    public PointsActivityMoudle(PointsActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates a new presenter on every call and reuses the stored activity.
     */
    @Provides
    public CoinExchangePresenter provideStoreFragmentPrsenter(){
        return new CoinExchangePresenter(activity);
    }

}
