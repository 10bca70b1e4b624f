/*
 * Empty marker class; its instances carry only the HeadType type.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.adaper.adapterinterface.HeadType;

public class HeadBean implements HeadType {
}
