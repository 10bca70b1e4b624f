/*
 * Looks up the drawable and the Chinese title shown for a search result type key such as "course".
 * Each map is filled on the first lookup that finds it empty.
 */
package com.selmenix.app.bean.ui.home_search;

import android.util.ArrayMap;

import com.selmenix.app.R;

public class GetSearchIconRes {
    /**
     * Private, so only the init methods below add entries.
     */
    private static final ArrayMap<String,Integer> arrayIconMap=new ArrayMap<>();
    private static final ArrayMap<String,String> arrayTitleMap=new ArrayMap<>();

    /**
     * Keys are matched exactly as strings, so getIcon("Course") returns null, as does any key
     * other than the four put below.
     */
    public static Integer getIcon(String type){
        if (arrayIconMap.size()==0)
            initArryIconMap();
         return arrayIconMap.get(type);
    }

    private static void initArryIconMap() {
        arrayIconMap.put("question", R.drawable.icon_search_question_pic);
        arrayIconMap.put("course",R.drawable.icon_search_course_pic);
        arrayIconMap.put("article",R.drawable.icon_search_artical_pic);
        arrayIconMap.put("trainer",R.drawable.icon_search_teacher_pic);
    }
    public static String getTitle(String type){
        if (arrayTitleMap.size()==0)
            initArryTitleMap();
        return arrayTitleMap.get(type);
    }

    private static void initArryTitleMap() {
        arrayTitleMap.put("question", "学问");
        arrayTitleMap.put("course","课程");
        arrayTitleMap.put("article","文章");
        arrayTitleMap.put("trainer","老师");
    }
}
