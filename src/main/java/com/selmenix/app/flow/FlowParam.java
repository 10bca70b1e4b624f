/*
 * Parameter bag passed to IFlowCmd.execute, holding the Context, an insure key and info, a map of
 * Bundles, and one key/value pair each for string, int and boolean extras. Each pair is set with
 * two separate setters, and nothing links a key to its value except their shared name.
 */
package com.selmenix.app.flow;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

/**
 * Comments：流程需要用到的参数
 */

public class FlowParam {



    private String insureKey;

    private String extraStrKey;//传递字符串参数的key

    private String extraStrValue;//字符串参数

    /**
     * Key for extraIntValue.
     */
    private String extraIntKey;

    /**
     * Key for extrBoolValue.
     */
    private String extraBoolKey;

    /**
     * Defaults to 0, and extrBoolValue to false, until set; the key fields stay null until set.
     */
    private int extraIntValue;

    private boolean extrBoolValue;


    private Context context;

    /**
     * The Context is the only value the constructor needs; every other field keeps its default
     * until a setter is called.
     */
    public FlowParam(Context con){
        this.context = con;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getInsureKey() {
        return insureKey;
    }

    public void setInsureKey(String insureKey) {
        this.insureKey = insureKey;
    }

    private AbsInsure insureInfo;//投保信息

    public AbsInsure getInsureInfo() {
        return insureInfo;
    }

    public void setInsureInfo(AbsInsure insureInfo) {
        this.insureInfo = insureInfo;
    }

    public Map<String, Bundle> getExtraMap() {
        return extraMap;
    }

    /**
     * Stores the map reference as given, so later changes the caller makes to it show up here.
     */
    public void setExtraMap(Map<String, Bundle> extraMap) {
        this.extraMap = extraMap;
    }

    private Map<String,Bundle> extraMap;//附加参数

    public String getExtraStrKey() {
        return extraStrKey;
    }

    public void setExtraStrKey(String extraStrKey) {
        this.extraStrKey = extraStrKey;
    }

    public String getExtraStrValue() {
        return extraStrValue;
    }

    public void setExtraStrValue(String extraStrValue) {
        this.extraStrValue = extraStrValue;
    }

    public String getExtraIntKey() {
        return extraIntKey;
    }

    public void setExtraIntKey(String extraIntKey) {
        this.extraIntKey = extraIntKey;
    }

    public int getExtraIntValue() {
        return extraIntValue;
    }

    public void setExtraIntValue(int extraIntValue) {
        this.extraIntValue = extraIntValue;
    }

    public String getExtraBoolKey() {
        return extraBoolKey;
    }

    public void setExtraBoolKey(String extraBoolKey) {
        this.extraBoolKey = extraBoolKey;
    }

    public boolean isExtrBoolValue() {
        return extrBoolValue;
    }

    public void setExtrBoolValue(boolean extrBoolValue) {
        this.extrBoolValue = extrBoolValue;
    }



    /**
     * Key constant for passing flow data between screens.
     */
    public static class ParamIntentKey{
        public static String LIFE_TYPE_SELF ="note_book_flow";

    }
}
