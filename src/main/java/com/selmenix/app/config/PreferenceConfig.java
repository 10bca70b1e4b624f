package com.selmenix.app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceConfig {

    private static PreferenceConfig mInstance = null;

    private Context mContext;
    private SharedPreferences mSharePre;
    private SharedPreferences.Editor mEditor;
    private static final String SP_NAME = "search_history_info";

    private static final String KEY_MY_ATTENTION = "key_my_attention";
    private static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";
    private static final String KEY_NOTEBOOK_HISTORY_KEYWORD = "key_notebook_history_keyword";
    private static final String DEFAULT_STRING = "";

    private PreferenceConfig(Context contenxt) {
        mContext = contenxt;
        mSharePre = contenxt.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        mEditor = mSharePre.edit();
    }

    public static PreferenceConfig getInstance(Context contenxt) {
        if (mInstance == null) {
            mInstance = new PreferenceConfig(contenxt);
        }
        return mInstance;
    }

    /**
     * 存放keyword
     *
     * @param searchWord
     */
    public void addSearchWord(String searchWord) {
        String searchList = mSharePre.getString(KEY_SEARCH_HISTORY_KEYWORD, DEFAULT_STRING);
        if (TextUtils.isEmpty(searchList)) {
            searchList = searchWord;
        } else {
            searchList = searchList + searchWord;
        }
        setKeySearchHistoryKeyword(searchList);
    }

    /**
     * 存放笔记列表页面搜索列表
     * @param searchWord
     */
    public void addSearchNBWord(String searchWord){
        String searchList = mSharePre.getString(KEY_NOTEBOOK_HISTORY_KEYWORD,DEFAULT_STRING);
        if(TextUtils.isEmpty(searchList)) {
            searchList = searchWord;
        }else{
            searchList = searchList + searchWord;
        }
        setKeyNBKeyword(searchList);
    }

    public void setKeyMyAttention(int searchHistory) {
        mEditor.putInt(KEY_MY_ATTENTION, searchHistory).commit();
    }

    public int getKeyMyAttention(){
        return mSharePre.getInt(KEY_MY_ATTENTION, -1);
    }

    public void setKeySearchHistoryKeyword(String searchHistory) {
        mEditor.putString(KEY_SEARCH_HISTORY_KEYWORD, searchHistory).commit();
    }

    public String getSearchList() {
        return mSharePre.getString(KEY_SEARCH_HISTORY_KEYWORD, DEFAULT_STRING);
    }

    public void setKeyNBKeyword(String searchHistory) {
        mEditor.putString(KEY_NOTEBOOK_HISTORY_KEYWORD, searchHistory).commit();
    }

    public String getSearchNBList() {
        return mSharePre.getString(KEY_NOTEBOOK_HISTORY_KEYWORD, DEFAULT_STRING);
    }

    public void clear() {
        mEditor.remove(KEY_SEARCH_HISTORY_KEYWORD).commit();
        mEditor.clear().commit();
    }
}
