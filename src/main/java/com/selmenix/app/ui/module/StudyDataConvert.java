/*
 * Converts a server response of answer items into list rows, and those rows back into a JSON
 * string for submission. getConvertData copies head, line and answer into each row and picks its
 * type. getSubmitItems skips header and bottom rows and serializes the rest.
 */
package com.selmenix.app.ui.module;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.course.AnswerBean;
import com.selmenix.app.bean.net.course.StudyLookBean;
import com.selmenix.app.bean.net.course.StudydataBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 章节习题 / 笔记（course/exercises、course/notes 返回的 StudyLookBean）和列表数据之间的转换
 */
public class StudyDataConvert {

    /**
     * 接口返回 -> 列表数据
     */
    public static List<StudydataBean> getConvertData(Base data) {
        List<StudydataBean> list = new ArrayList<>();
        // data must be a StudyLookBean, or the cast throws ClassCastException. A null result gives
        // an empty list.
        List<AnswerBean> items = ((StudyLookBean) data).getResult();
        if (items == null) {
            return list;
        }
        for (AnswerBean item : items) {
            StudydataBean bean = new StudydataBean();
            bean.setHead(item.getHead());
            bean.setLine(item.getLine());
            bean.setAnswer(item.getAnswer());
            // noinput counts only as "1" or "true". Any other value, including null, falls through
            // to the head check, so head "A" with noinput "0" becomes STUDYTWOs.
            if ("1".equals(item.getNoinput()) || "true".equals(item.getNoinput())) {
                //只有标题，不需要填写
                bean.setType(StudydataBean.STUDTTYPE.HEADERSs);
            } else if (!TextUtils.isEmpty(item.getHead())) {
                //小标题 + 题目 + 填写
                bean.setType(StudydataBean.STUDTTYPE.STUDYTWOs);
            } else {
                //题目 + 填写
                bean.setType(StudydataBean.STUDTTYPE.STUDYTHREEs);
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * 列表数据 -> 提交的 items（json数组，只提交需要填写的题目）
     */
    public static String getSubmitItems(List<StudydataBean> list) {
        List<Map<String, String>> items = new ArrayList<>();
        for (StudydataBean bean : list) {
            if (bean.getType() == StudydataBean.STUDTTYPE.HEADERSs
                    || bean.getType() == StudydataBean.STUDTTYPE.STUDYBOTTOM) {
                continue;
            }
            // LinkedHashMap keeps the keys in the order head, line, answer. One answered row gives
            // [{"head":"A","line":"Q1","answer":"x"}], and an empty list gives "[]".
            Map<String, String> item = new LinkedHashMap<>();
            item.put("head", bean.getHead());
            item.put("line", bean.getLine());
            item.put("answer", bean.getAnswer());
            items.add(item);
        }
        return new Gson().toJson(items);
    }
}
