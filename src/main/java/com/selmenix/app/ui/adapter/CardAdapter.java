/*
 * Declares what a card list must provide: item count, base elevation, indexed cards.
 */
package com.selmenix.app.ui.adapter;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 3;

    int getCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);

}
