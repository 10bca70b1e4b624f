/*
 * Translates numeric resource type and status codes into display strings, filling each static map
 * on its first lookup.
 */
package com.selmenix.app.bean.ui.LiveListDetailStatus;

import java.util.HashMap;
import java.util.Map;

public class RptypeStatus {
    private static Map<Integer,String> RtypeMap=new HashMap<>();
    private static Map<Integer,String> stateMap=new HashMap<>();
    public static String getRtype(Integer  rtype){
        // The map is filled only while it is empty; codes other than 1, 2, 3, 6 and 7 return null.
        if(RtypeMap.size()==0){
            initRtypeMap();
        }
        return RtypeMap.get(rtype);
    }
    public static String getStatus(Integer  status){
        // Known statuses are 1 to 3; any other value returns null.
        if(stateMap.size()==0){
            initStateMap();
        }
        return stateMap.get(status);
    }

    private static void initStateMap() {

        stateMap.put(1,"未解锁");
        stateMap.put(2,"未完成");
        stateMap.put(3,"已完成");
    }

    private static void initRtypeMap() {
        RtypeMap.put(1,"vr");
        RtypeMap.put(2,"mp4");
        RtypeMap.put(3,"mp3");
        RtypeMap.put(6,"习题");
        RtypeMap.put(7,"笔记");
    }
}
