/*
 * Form screen that creates a new delivery address or edits an existing one. When the launching
 * Intent carries an AddressBean under ADDRESS_DATA, setupViews fills the fields from it, and
 * saving calls presenter.updateAddress with the bean's id. Without that extra, saving calls
 * presenter.saveAddress. The country label starts as 中国 +86 and changes either when an edited
 * bean's dial code is looked up in two parallel resource arrays or when the user confirms a choice
 * in the ChooseCountry picker. The presenter reports success through onSaveAddresResp, which
 * closes the loading state and finishes the screen.
 */
package com.selmenix.app.ui.activity.me_center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.AddressListResp;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.ui.CountryBean;
import com.selmenix.app.prsenter.activity.AddAddressActivityPresenter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.widget.ChooseCountry;

/**
 * 新增 / 编辑收货地址
 * 编辑时由地址列表传入 ADDRESS_DATA（AddressListResp.AddressBean）
 */
public class AddAddressActivity extends BaseActivity {

    /**
     * Intent extra key. Its value is cast to AddressListResp.AddressBean, and its presence alone
     * switches the screen into edit mode.
     */
    public static final String ADDRESS_DATA = "addressData";

    @InjectView(R.id.name_et)
    EditText nameEt;
    @InjectView(R.id.mobile_et)
    EditText mobileEt;
    @InjectView(R.id.country_tv)
    TextView countryTv;
    @InjectView(R.id.detail_et)
    EditText detailEt;

    private AddAddressActivityPresenter presenter;
    private AddressListResp.AddressBean addressBean;
    /**
     * Used for a new address, and kept when an edited address has an empty dial code, which is why
     * a new form shows "中国 +86".
     */
    private String countryName = "中国";
    private String countryCode = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AddAddressActivityPresenter(this);
        setContentView(R.layout.activity_add_address);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // getSerializableExtra returns null when the extra is absent, so null means add mode from
        // here on.
        addressBean = (AddressListResp.AddressBean) getIntent().getSerializableExtra(ADDRESS_DATA);
        setTitle(addressBean == null ? "新增收货地址" : "编辑收货地址");
        if (addressBean != null) {
            nameEt.setText(addressBean.getName());
            mobileEt.setText(addressBean.getMobile());
            detailEt.setText(addressBean.getDetail());
            if (!TextUtils.isEmpty(addressBean.getCode())) {
                countryCode = addressBean.getCode();
                // choose_country_code and choose_country are read as parallel arrays, where index
                // i of one names the country of the other. If no code matches, countryCode takes
                // the bean's code while countryName keeps 中国. The loop does not break, so a code
                // listed twice resolves to its last entry. For example, code "852" produces the
                // label 中国香港 +852.
                String[] regionNumbers = getResources().getStringArray(R.array.choose_country_code);
                for (int i = 0; i < regionNumbers.length; i++) {
                    if (countryCode.equals(regionNumbers[i])) {
                        countryName = getResources().getStringArray(R.array.choose_country)[i];
                    }
                }
            }
        }
        // Runs in both modes, so the label also shows the defaults for a new address.
        setCountry();
    }

    private void setCountry() {
        // Produces the label in the form "name +code", for example "中国 +86".
        countryTv.setText(countryName + " +" + countryCode);
    }

    @OnClick({R.id.country_tv, R.id.save_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.country_tv:
                // The picker gets the current country name. Its callback overwrites both country
                // fields and redraws the label, and the new code is what the next save sends.
                ChooseCountry.getInstance().getCountry(countryName, this, new ChooseCountry.IOnComfirmListener() {
                    @Override
                    public void IOnCountryListener(CountryBean countryBean) {
                        countryName = countryBean.getCountryName();
                        countryCode = countryBean.getCountryCode();
                        setCountry();
                    }
                });
                break;
            case R.id.save_btn:
                saveAddress();
                break;
        }
    }

    /**
     * All three values are trimmed first, so input made only of spaces counts as empty. The checks
     * run in the order name, mobile, detail. The first empty value shows its toast and returns
     * before the loading state is shown or any request is sent.
     */
    private void saveAddress() {
        String name = nameEt.getText().toString().trim();
        String mobile = mobileEt.getText().toString().trim();
        String detail = detailEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            showToast("请输入详细地址");
            return;
        }
        hideSoftInput();
        showLoading();
        if (addressBean == null) {
            presenter.saveAddress(countryCode, detail, name, mobile);
        } else {
            // Edit mode sends the original id together with the current field values and country
            // code.
            presenter.updateAddress(addressBean.getId() + "", countryCode, detail, name, mobile);
        }
    }

    /**
     * 保存成功
     */
    public void onSaveAddresResp(SuccessResp info) {
        // Only the success path reaches this method. The loading state is dismissed before the
        // toast and finish.
        dismissLoading();
        showToast("保存成功");
        finish();
    }
}
