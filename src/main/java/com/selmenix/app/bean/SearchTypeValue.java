/*
 * String keys for search categories; the same four strings are action values handled by
 * BannerBean.
 */
package com.selmenix.app.bean;

public class SearchTypeValue {

    public final static String VALUECOURSE = "course";
    public final static String VALUETRAINER = "trainer";
    public final static String VALUEARTICLE = "article";
    public final static String VALUEQUESTION = "question";
}
