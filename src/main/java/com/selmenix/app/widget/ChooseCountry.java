/*
 * Shows a single-choice AlertDialog of country or region names with their dialling codes and hands
 * the picked pair to a listener as a CountryBean. getCountry pairs the two string arrays by index,
 * pre-checks the entry whose name matches the one passed in, and on a tap closes the dialog before
 * calling back.
 */
package com.selmenix.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.selmenix.app.R;
import com.selmenix.app.bean.ui.CountryBean;

/**
 * 选择国家/地区（电话区号）的单选弹框
 * 数据来自 R.array.choose_country 与 R.array.choose_country_code（下标一一对应）
 */
public class ChooseCountry {

    private static ChooseCountry instance;

    private ChooseCountry() {
    }

    public static ChooseCountry getInstance() {
        // Created lazily on the first call; the object has no fields of its own, so all callers
        // share one.
        if (instance == null) {
            instance = new ChooseCountry();
        }
        return instance;
    }

    /**
     * 弹出国家/地区列表，选中后回调
     *
     * @param countryName 当前选中的国家/地区名，列表中默认勾选它
     */
    public void getCountry(String countryName, Context context, final IOnComfirmListener listener) {
        final String[] regions = context.getResources().getStringArray(R.array.choose_country);
        final String[] regionNumbers = context.getResources().getStringArray(R.array.choose_country_code);
        // Only indices present in both arrays are used, so any extra entries in the longer array
        // are ignored.
        int count = Math.min(regions.length, regionNumbers.length);
        String[] items = new String[count];
        // Staying at -1 leaves no item checked, which happens when countryName is null or matches
        // no entry.
        int checked = -1;
        for (int i = 0; i < count; i++) {
            // Each label is the name, two spaces, a plus sign and then the code, so a code of 86
            // is shown as +86 after the name.
            items[i] = regions[i] + "  +" + regionNumbers[i];
            if (regions[i].equals(countryName)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setTitle("选择国家/地区")
                .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CountryBean countryBean = new CountryBean();
                        // which indexes items, and items shares its indices with both arrays, so
                        // the name and the code stay paired.
                        countryBean.setCountryName(regions[which]);
                        countryBean.setCountryCode(regionNumbers[which]);
                        if (listener != null) {
                            listener.IOnCountryListener(countryBean);
                        }
                    }
                })
                .setNegativeButton(R.string.cancle, null)
                .show();
    }

    public interface IOnComfirmListener {
        void IOnCountryListener(CountryBean countryBean);
    }
}
