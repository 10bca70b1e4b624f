/*
 * Lists the user's delivery addresses; each row can be made the default, edited or deleted, and a
 * button adds a new address. The list reloads in onResume, so returning from AddAddressActivity
 * shows any change, and it reloads again after each successful default or delete callback. Row
 * buttons report a layout position through IOnAddressListener, and the activity looks up the bean
 * at that position before calling the presenter. The presenter answers through the three on...
 * methods. Each request shows the loading indicator, and each of those callbacks dismisses it.
 */
package com.selmenix.app.ui.activity.me_center;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.AddressListResp;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.prsenter.activity.AddressActivityPresenter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.widget.dialog.CommomDialog;

import java.util.ArrayList;

/**
 * 收货地址列表：设为默认、编辑、删除、新增
 */
public class AddressActivity extends BaseActivity {

    @InjectView(R.id.address_rv)
    RecyclerView addressRv;
    @InjectView(R.id.empty_tv)
    TextView emptyTv;

    private AddressActivityPresenter presenter;
    private AddressAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AddressActivityPresenter(this);
        setContentView(R.layout.activity_address);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("收货地址");
        mAdapter = new AddressAdapter();
        addressRv.setLayoutManager(new LinearLayoutManager(this));
        addressRv.setAdapter(mAdapter);
        // The adapter reads mListener when a row button is clicked, not when the row is bound, so
        // the listener only has to be set before the first click.
        mAdapter.setIOnAddressListener(new IOnAddressListener() {
            @Override
            public void IOnDefault(int position) {
                AddressListResp.AddressBean bean = mAdapter.getItem(position);
                // A null bean, or one already marked default (defaults == 1), sends no request; so
                // tapping the current default row does nothing.
                if (bean == null || bean.getDefaults() == 1) {
                    return;
                }
                showLoading();
                presenter.updateDefaultAddress(bean.getId() + "");
            }

            @Override
            public void IOnEdit(int position) {
                AddressListResp.AddressBean bean = mAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(AddressActivity.this, AddAddressActivity.class);
                // The whole bean is passed as an extra. AddAddressActivity reads it back with
                // getSerializableExtra under the same key, and that is what puts it into edit
                // mode.
                intent.putExtra(AddAddressActivity.ADDRESS_DATA, bean);
                startActivity(intent);
            }

            @Override
            public void IOnDelete(int position) {
                // Declared final so that the dialog callback can still use it after this method
                // has returned.
                final AddressListResp.AddressBean bean = mAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                new CommomDialog(AddressActivity.this, R.style.dialog, "确定删除该收货地址吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only a confirm sends the delete request and dismisses the dialog here.
                        if (confirm) {
                            showLoading();
                            presenter.removeAddress(bean.getId() + "");
                            dialog.dismiss();
                        }
                    }
                }).setTitle(getString(R.string.dialog_remind_title)).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //新增或编辑后返回时刷新
        getNetData();
    }

    private void getNetData() {
        showLoading();
        presenter.getListData();
    }

    @OnClick(R.id.add_address_btn)
    public void onClick(View view) {
        startActivity(new Intent(this, AddAddressActivity.class));
    }

    /**
     * 地址列表
     */
    public void onAddressListResp(AddressListResp info) {
        dismissLoading();
        // A null response or a null result is shown as an empty list, so the size check below
        // works on a real list and the empty text appears.
        if (info == null || info.getResult() == null) {
            mAdapter.setNewData(new ArrayList<AddressListResp.AddressBean>());
        } else {
            mAdapter.setNewData(info.getResult());
        }
        // The check uses the adapter's data after the swap; zero addresses show emptyTv, and any
        // address hides it.
        emptyTv.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设为默认地址成功
     */
    public void onUpdateDefAddress(SuccessResp info) {
        dismissLoading();
        showToast("已设为默认地址");
        // The list is fetched again instead of being edited in place, so the label on the previous
        // default row is also refreshed from the new response.
        getNetData();
    }

    /**
     * 删除地址成功
     */
    public void onRemoveAddress(SuccessResp info) {
        dismissLoading();
        showToast(getString(R.string.delete_success));
        getNetData();
    }

    /**
     * Row actions. Each one receives the holder's layout position as it is at click time.
     */
    interface IOnAddressListener {
        void IOnDefault(int position);

        void IOnEdit(int position);

        void IOnDelete(int position);
    }

    /**
     * 收货地址列表适配器
     */
    static class AddressAdapter extends BaseQuickAdapter<AddressListResp.AddressBean, BaseViewHolder> {

        private IOnAddressListener mListener;

        AddressAdapter() {
            super(R.layout.item_address);
        }

        void setIOnAddressListener(IOnAddressListener listener) {
            mListener = listener;
        }

        @Override
        protected void convert(final BaseViewHolder helper, AddressListResp.AddressBean item) {
            helper.setText(R.id.name_tv, item.getName());
            helper.setText(R.id.mobile_tv, item.getMobile());
            helper.setText(R.id.detail_tv, item.getDetail());
            // defaults == 1 marks the default row, which shows the default-address label; every
            // other row shows the text offering to make it the default.
            helper.setText(R.id.default_tv, item.getDefaults() == 1 ? "默认地址" : "设为默认");
            helper.getView(R.id.default_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read with getLayoutPosition when the click happens, not
                    // captured when the row is bound, so it follows where the holder is at that
                    // moment.
                    mListener.IOnDefault(helper.getLayoutPosition());
                }
            });
            helper.getView(R.id.edit_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.IOnEdit(helper.getLayoutPosition());
                }
            });
            helper.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.IOnDelete(helper.getLayoutPosition());
                }
            });
        }
    }
}
