/*
 * Declares a Dagger component whose only method fills the injectable members of a
 * SpecialOrderMoreActivity using bindings from SpeOrderMoreActivityModule.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.SpeOrderMoreActivityModule;
import com.selmenix.app.ui.activity.listen_area.SpecialOrderMoreActivity;

import dagger.Component;

@Component(modules = {SpeOrderMoreActivityModule.class})
public interface SpeOrderMoreActivityComponent {

    void inject(SpecialOrderMoreActivity mActivity);

}
