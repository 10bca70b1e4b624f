/*
 * Collects a country code and phone number for password recovery and passes them on to
 * VerifyCodeActivity. The code and number may arrive in the intent to prefill the form, and the
 * code defaults to 86. The country button opens a picker that updates both the label and
 * countryNum. The next button validates the number before moving on and closing this screen.
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.R;
import com.selmenix.app.bean.ui.CountryBean;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.SMSUtil;
import com.selmenix.app.widget.ChooseCountry;

/**
 * 忘记密码：填写手机号，下一步进入填写验证码页面
 */
public class ForgetPswActivity extends BaseActivity {
    @InjectView(R.id.btn_country)
    TextView btnCountry;
    @InjectView(R.id.tv_country_num)
    TextView tvCountryNum;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.btn_next)
    Button btnNext;

    private int countryNum;
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countryNum = getIntent().getIntExtra("countryNum", 86);
        phoneNum = getIntent().getStringExtra("phoneNum");
        setContentView(R.layout.activity_forget_psw);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("忘记密码");
        tvCountryNum.setText("+" + countryNum);
        // This default name stays only when no entry of the code list matches countryNum.
        btnCountry.setText(getString(R.string.country_china));
        //根据区号显示国家/地区名
        String[] regions = getResources().getStringArray(R.array.choose_country);
        String[] regionNumbers = getResources().getStringArray(R.array.choose_country_code);
        // The two arrays are read as parallel lists, where index i of the code list belongs to
        // entry i of the region list, and the loop stops at the shorter one. For example, a
        // countryNum of 86 selects the region whose code string is "86".
        for (int i = 0; i < regionNumbers.length && i < regions.length; i++) {
            if (String.valueOf(countryNum).equals(regionNumbers[i])) {
                btnCountry.setText(regions[i]);
                break;
            }
        }
        if (phoneNum != null) {
            etPhone.setText(phoneNum);
            // Puts the cursor after the prefilled number.
            etPhone.setSelection(phoneNum.length());
        }
    }

    @OnClick({R.id.btn_country, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_country:
                ChooseCountry.getInstance().getCountry(btnCountry.getText().toString().trim(), this,
                        new ChooseCountry.IOnComfirmListener() {
                            @Override
                            public void IOnCountryListener(CountryBean countryBean) {
                                btnCountry.setText(countryBean.getCountryName());
                                tvCountryNum.setText("+" + countryBean.getCountryCode());
                                // The picker's code must be a plain decimal string such as "852";
                                // anything else makes parseInt throw NumberFormatException.
                                countryNum = Integer.parseInt(countryBean.getCountryCode());
                            }
                        });
                break;
            case R.id.btn_next:
                String phone = etPhone.getText().toString().trim();
                if (SMSUtil.judgePhoneNums(this, phone)) {
                    hideSoftInput();
                    Intent intent = new Intent(this, VerifyCodeActivity.class);
                    intent.putExtra("countryNum", countryNum);
                    intent.putExtra("phoneNum", phone);
                    startActivity(intent);
                    // finish removes this screen, so backing out of the verification screen does
                    // not return here.
                    finish();
                }
                break;
        }
    }
}
