/*
 * Screen for entering a customer name and a phone number with a country code, optionally prefilled
 * from a SeatsBean passed as itemData. On load, the stored detail string is split at its first
 * hyphen into code and number. The code is then matched against two parallel resource arrays to
 * show the country name. The finish action validates both fields and returns a new SeatsBean whose
 * detail rejoins the code text and the number in the same format.
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.SeatsBean;
import com.selmenix.app.bean.ui.CountryBean;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.ChooseCountry;

/**
 * 功能简述：增加或编辑客户
 */
public class AddOrEditCustomerActivity extends BaseActivity {
    @InjectView(R.id.input_name)
    EditText inputNameEt;
    @InjectView(R.id.input_phone)
    EditText inputPhoneEt;
    @InjectView(R.id.country_code_tv)
    TextView countryCodeTv;
    @InjectView(R.id.country_name_tv)
    TextView countryNameTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_customer);
        SeatsBean data = (SeatsBean) getIntent().getSerializableExtra("itemData");
        setTitle(R.string.edit_customer_title);
        inputNameEt.setText(data == null ? "" : data.getTitle());
        if (data != null && !TextUtils.isEmpty(data.getDetail())) {
            String detail = data.getDetail();
            // detail must contain a hyphen: for 86-12345 the index is 2, giving code 86 and number
            // 12345; without a hyphen, substring(0, -1) throws.
            int countryCode = detail.indexOf("-");
            String countryCodeStr = detail.substring(0, countryCode);
            detail = detail.substring(countryCode + 1, detail.length());
            inputPhoneEt.setText(detail);
            countryCodeTv.setText(countryCodeStr + "-");
            String[] regions = getResources().getStringArray(R.array.choose_country);
            String[] regionNumbers = getResources().getStringArray(R.array.choose_country_code);
            // The two arrays are matched by index. The loop does not stop at a match, so with
            // duplicate codes the last one wins; with no match, the name view keeps its layout
            // text.
            for (int i = 0; i < regionNumbers.length; i++) {
                if (countryCodeStr.equals(regionNumbers[i])) {
                    countryNameTv.setText(regions[i]);
                }
            }
        } else {
            // A new customer defaults to the China entry.
            countryCodeTv.setText("86" + "-");
            countryNameTv.setText(getString(R.string.country_china));
        }
        setTitleRightText(getString(R.string.finish), getResources().getColor(R.color.white), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(inputNameEt.getText().toString())) {
                    ToastUtil.show(AddOrEditCustomerActivity.this, AddOrEditCustomerActivity.this.getString(R.string.please_input_name));
                } else if (TextUtils.isEmpty(inputPhoneEt.getText().toString())) {
                    ToastUtil.show(AddOrEditCustomerActivity.this, getString(R.string.input_phone_num));
                } else {
                    SeatsBean seatsBean = new SeatsBean();
                    seatsBean.setTitle(inputNameEt.getText().toString());
                    seatsBean.setCountryCode(countryCodeTv.getText().toString());
                    // countryCodeTv already ends with a hyphen, so code 86- and number 12345 give
                    // detail 86-12345, the format parsed in onCreate.
                    seatsBean.setDetail(countryCodeTv.getText().toString() + inputPhoneEt.getText().toString());
                    Intent mIntent = new Intent();
                    mIntent.putExtra("itemData", seatsBean);
                    // -1 is Activity.RESULT_OK.
                    setResult(-1, mIntent);
                    finish();
                }

            }
        });

        // 限制长度
        inputNameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        // The phone limit counts only the number; the code prefix is kept in countryCodeTv.
        inputPhoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        countryNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddOrEditCustomerActivity.this.choseRegion(countryNameTv.getText().toString().trim());
            }
        });
    }             

    private void choseRegion(String countryName) {
        ChooseCountry.getInstance().getCountry(countryName, this, new ChooseCountry.IOnComfirmListener() {
            @Override
            public void IOnCountryListener(CountryBean countryBean) {
                countryNameTv.setText(countryBean.getCountryName());
                // The hyphen is appended so the code text stays in the form the save action
                // concatenates.
                countryCodeTv.setText(countryBean.getCountryCode() + "-");
            }
        });
    }


}
