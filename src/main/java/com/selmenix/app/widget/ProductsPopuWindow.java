/*
 * Shows a full-width popup listing the given products in a RecyclerView with thin gray dividers,
 * and hands the product behind a clicked child view to an OnProductBuyListener. The constructor
 * does all the setup: it inflates the layout, binds the list to a ProductListAdapter, wires the
 * click and touch listeners, then configures the window. The listener field is read only when a
 * click happens, so setListener may be called before or after the popup is shown. Clicks that
 * arrive while no listener is set are dropped. Releasing a touch above the pop_layout area
 * dismisses the window.
 */
package com.selmenix.app.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.bean.ProductBean;
import com.selmenix.app.ui.adapter.ProductListAdapter;
import com.selmenix.app.utils.ConvertDipPx;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 课程购买弹窗
 */

public class ProductsPopuWindow extends PopupWindow {

    private View mView;
    private final RecyclerView rv_product;
    private final ProductListAdapter productListAdapter;

    private OnProductBuyListener listener;

    public ProductsPopuWindow(Activity context, List<ProductBean> productBeanList) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_products_layout, null);
        rv_product = (RecyclerView) mView.findViewById(R.id.rv_product);
        rv_product.setLayoutManager(new LinearLayoutManager(context));
        // The divider thickness is 0.5 dip passed through ConvertDipPx.dip2px, so the line stays a
        // hairline whatever the screen density.
        rv_product.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .drawable(R.drawable.divide_gray_color)
                .size(ConvertDipPx.dip2px(context, 0.5f))
                .build());
        productListAdapter = new ProductListAdapter();
        rv_product.setAdapter(productListAdapter);
        productListAdapter.setNewData(productBeanList);

        /*设置rv 点击事件*/
        rv_product.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            // Only clicks on a row's child views count as a purchase; the position is looked up in
            // the adapter so the listener gets that row's ProductBean.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null)
                    listener.onBuyListener(productListAdapter.getItem(position));
            }
        });

        //设置弹出窗体的View
        this.setContentView(mView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // The alpha byte b0 makes the black fill partly see-through, dimming whatever part of the
        // window pop_layout does not cover.
        this.setBackgroundDrawable(dw);

        // 点击弹窗内容区域以上的位置时关闭弹窗
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top and the event's y are both measured from mView's top, so a y
                // above it is a release in the dimmed strip. Example: with pop_layout starting at
                // 300px, releasing at y=120 dismisses and releasing at y=450 does not.
                int height = mView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming every event, DOWN included, is what keeps the later ACTION_UP coming
                // to this listener.
                return true;
            }
        });

    }

    public OnProductBuyListener getListener() {
        return listener;
    }

    public void setListener(OnProductBuyListener listener) {
        this.listener = listener;
    }

    /**
     * 购买监听器
     */
    public interface OnProductBuyListener {
        /**
         * Receives the ProductBean of the row whose child view was clicked.
         */
        void onBuyListener(ProductBean mProduct);
    }
}
