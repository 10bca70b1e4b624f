/*
 * Maps area exercise status codes 1 to 3 to a display label and to drawable resources for an icon,
 * a location background and a status button background. Each getter fills its backing map the
 * first time it finds that map empty, then returns the entry for the given code, or null for any
 * other code.
 */
package com.selmenix.app.bean.ui.home_search;

import com.selmenix.app.R;

import java.util.HashMap;
import java.util.Map;

public class AreaExerciseType {
    /**
     * Public and mutable, so an entry put here by other code before the first getAreaName call
     * leaves the map non-empty and makes the size check skip initAreaMap.
     */
    public  static final Map<Integer,String> areaNameMap =new HashMap<>();
    public  static final Map<Integer,Integer> areaIconMap =new HashMap<>();
    public  static final Map<Integer,Integer> areaLocationBkMap=new HashMap<>();
    public  static final Map<Integer,Integer> areastatusBkMap=new HashMap<>();

    /**
     * getStatusBk(3) fills the map on first use and returns the gray button shape, while
     * getStatusBk(4) returns null.
     */
    public static Integer getStatusBk(Integer status) {
        if (areastatusBkMap.size()==0) {
            initStatusBkMap();
        }
        return areastatusBkMap.get(status);

    }
    private static void initStatusBkMap() {
        // Codes 1 and 2 share the same button shape, and only 3 gets the gray variant.
        areastatusBkMap.put(1, R.drawable.shape_attention_button);
        areastatusBkMap.put(2, R.drawable.shape_attention_button);
        areastatusBkMap.put(3, R.drawable.shape_attention_gray_button);


    }
    public static Integer getLocationBk(Integer status) {
        if (areaLocationBkMap.size()==0) {
            initLocationBkMap();
        }
        return areaLocationBkMap.get(status);

    }
    private static void initLocationBkMap() {
        areaLocationBkMap.put(1, R.drawable.area_exercise_order);
        areaLocationBkMap.put(2, R.drawable.area_exercise_order);
        areaLocationBkMap.put(3, R.drawable.area_exercise_finish);


    }


    public static Integer getAreaIcon(Integer id) {
        if (areaIconMap.size()==0) {
            initAreaIconMap();
        }
        return areaIconMap.get(id);

    }
    public static void initAreaIconMap() {
        areaIconMap.put(1, R.drawable.area_exercise_assign_iv);
        areaIconMap.put(2, R.drawable.area_exercise_order_iv);
        areaIconMap.put(3, R.drawable.area_exercise_finish_iv);

    }
    public static String getAreaName(Integer id) {
        if (areaNameMap.size()==0) {
            initAreaMap();
        }
        return areaNameMap.get(id);

    }

    /**
     * Calling it again puts the same three keys, so the map stays at three entries.
     */
    public static void initAreaMap() {
        areaNameMap.put(1, "报名中");
        areaNameMap.put(2, "预约中");
        areaNameMap.put(3, "已结束");

    }
}
