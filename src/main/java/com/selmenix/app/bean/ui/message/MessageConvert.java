/*
 * Maps message type codes to an icon resource id and a title, each from its own map that is filled
 * lazily on first lookup.
 */
package com.selmenix.app.bean.ui.message;

import com.selmenix.app.R;

import java.util.HashMap;
import java.util.Map;

public class MessageConvert {
    public final static Map<Integer,Integer> msgIconMap=new HashMap<>();

    /**
     * Only types 0 and 1 are seeded, so any other type, or null, returns null, and callers must
     * handle that before using it as a resource id.
     */
    public static Integer getMsgIconMap(Integer msgType){
        if (msgIconMap.size()==0){
            initMsgIconMap();
        }
        return msgIconMap.get(msgType);
    }

    /**
     * Public; calling it again just puts the same two entries back, so repeat calls are harmless.
     */
    public static void initMsgIconMap(){
        msgIconMap.put(0,R.mipmap.system_info_icon);
        msgIconMap.put(1,R.mipmap.teacher_order_icon);
    }

    public final static Map<Integer,String> msgTitleMap=new HashMap<>();
    public static String getMsgTitleMap(Integer msgType){
        if (msgTitleMap.size()==0){
            initMsgTitleMap();
        }
        return msgTitleMap.get(msgType);
    }

    public static void initMsgTitleMap(){
        msgTitleMap.put(0,"系统通知");
        msgTitleMap.put(1,"名师订阅");
    }
}
