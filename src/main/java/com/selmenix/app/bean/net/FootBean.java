/*
 * Empty marker class; its instances carry only the FootType type.
 */
package com.selmenix.app.bean.net;

import com.selmenix.app.adaper.adapterinterface.FootType;

public class FootBean implements FootType {
}
