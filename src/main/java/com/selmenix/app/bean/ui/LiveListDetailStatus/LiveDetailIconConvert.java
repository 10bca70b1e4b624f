/*
 * Maps numeric content-type and lesson-status codes to drawable resource ids and display titles,
 * and formats a remaining unlock time. Each map is static and filled on the first query that finds
 * it empty, so later calls reuse it. A code that was never put into a map, such as type 4 or 5,
 * returns null.
 */
package com.selmenix.app.bean.ui.LiveListDetailStatus;

import com.selmenix.app.R;
import com.selmenix.app.utils.DateUtil;

import java.util.HashMap;
import java.util.Map;

public class LiveDetailIconConvert {
    private static final Map<Integer, Integer> arrayIconMap = new HashMap<>();
    private static final  Map<Integer, String> arrayTitelMap = new HashMap<>();;
    private static final  Map<Integer, String> statusTitleMap = new HashMap<>();;
    private static final  Map<Integer, Integer> statusIconMap = new HashMap<>();;

    public static Integer getIcon(Integer typeInteger) {

        if (arrayIconMap.size() == 0) {

            initIconArrayMap();
        }
        return arrayIconMap.get(typeInteger);
    }
    public static Integer getStatusIcon(Integer typeInteger) {

        if (statusIconMap.size() == 0) {

            initStatusIcon();
        }
        return statusIconMap.get(typeInteger);
    }

    /**
     * Uses the same status codes 1 to 3 as the status titles.
     */
    private static void initStatusIcon() {
        statusIconMap.put(1, R.drawable.un_locked);
        statusIconMap.put(2, R.mipmap.selected_gray_big_icon);
        statusIconMap.put(3, R.drawable.icon_class_wc);
    }

    public static String getStatusTitle(Integer status) {
        if(statusTitleMap.size()==0){
            initStatusTile();
        }
        return  statusTitleMap.get(status);
    }

    /**
     * Treats unLock as seconds: a negative value gives an empty string, more than 86400 gives
     * whole days (90000 gives "1天"), and otherwise whole hours, so exactly 86400 gives "24小时" and
     * 3599 gives "0小时".
     */
    public static String getUnLockStatusTitle(Integer unLock) {
        if(unLock<0){
            return "";
        }
        if (unLock>86400){
            return (unLock / 86400) + "天";
        }
        return (unLock / 3600) + "小时";
    }
    private static void initStatusTile() {
        statusTitleMap.put(1, "未解锁");
        statusTitleMap.put(2, "未完成");
        statusTitleMap.put(3, "已完成");
    }

    public static String getTitle(Integer typeInteger) {
        if (arrayTitelMap.size() == 0) {
            initTitleArrayMap();
        }
        return arrayTitelMap.get(typeInteger);
    }

    private static void initTitleArrayMap() {
        arrayTitelMap.put(1,"VR视频");
        arrayTitelMap.put(2,"平面视频");
        arrayTitelMap.put(3,"潜意识CD");
        arrayTitelMap.put(6,"课程习题");
        arrayTitelMap.put(7,"课程笔记");
    }

    /**
     * Being public, it can be run before getIcon; running it again only re-puts the same five
     * entries.
     */
    public static void initIconArrayMap() {
        arrayIconMap.put(1, R.drawable.icon_class_vr);
        arrayIconMap.put(2, R.drawable.icon_class_pm);
        arrayIconMap.put(3, R.drawable.icon_class_cd);
        arrayIconMap.put(6, R.drawable.icon_class_xt);
        arrayIconMap.put(7, R.drawable.icon_class_bj);
    }
}
