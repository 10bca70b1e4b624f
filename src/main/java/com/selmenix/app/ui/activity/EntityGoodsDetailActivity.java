/*
 * Shows a physical-goods detail page with a tall header image under a translucent status bar, a
 * title bar that fades to white as the page scrolls, and a buy button that opens an options dialog
 * anchored to the bottom of the screen. onCreate sizes the header image and then registers a
 * one-time layout listener. That listener stores the image's laid-out height in the height field
 * and only then attaches this activity as the scroll listener. This order means every scroll
 * callback works with the measured image height.
 */
package com.selmenix.app.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.widget.StatusBarUtil;
import com.selmenix.app.widget.myscrollview.GradationScrollView;
import com.selmenix.app.widget.myscrollview.ScrollViewContainer;

//实物商品详情
public class EntityGoodsDetailActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {

    @InjectView(R.id.ll_offset)
    LinearLayout llOffset;
    @InjectView(R.id.sv_container)
    ScrollViewContainer mSvContainer;
    @InjectView(R.id.iv_good_detail_back)
    ImageView mIvGoodDetailBack;
    @InjectView(R.id.tv_good_detail_title_good)
    TextView tvGoodDetailTitleGood;
    @InjectView(R.id.rl_good_detail)
    RelativeLayout rlGoodDetail;
    @InjectView(R.id.tv_good_detail_cate)
    TextView tvGoodDetailCate;
    @InjectView(R.id.scrollview)
    GradationScrollView scrollview;
    @InjectView(R.id.iv_good_detai_img)
    ImageView ivGoodDetaiImg;
    @InjectView(R.id.ll_good_detail_service)
    LinearLayout llGoodDetailService;
    @InjectView(R.id.rl_good_detail_jin)
    RelativeLayout rlGoodDetailJin;
    @InjectView(R.id.tv_good_detail_discount)
    TextView tvGoodDetailDiscount;
    @InjectView(R.id.tv_talent_detail_open)
    TextView tvTalentDetailOpen;
    @InjectView(R.id.tv_good_detail_daodi)
    TextView tvGoodDetailDaodi;
    @InjectView(R.id.ll_good_detail_connection)
    LinearLayout mLlGoodDetailConnection;
    @InjectView(R.id.ll_good_detail_share)
    LinearLayout mLlGoodDetailShare;
    @InjectView(R.id.bt_goog_detail_buy)
    Button mBtGoogDetailBuy;
    /**
     * Height in pixels of the header image after layout, which is the scroll distance over which
     * the title bar fades in; it stays 0 until the first layout pass.
     */
    private int height;
    private int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entity_goods_detail);
        ButterKnife.inject(this);
        setNoTitle();
        //        设置沉浸式状态栏
        StatusBarUtil.setTranslucentForImageView(this, ivGoodDetaiImg);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivGoodDetaiImg.getLayoutParams();
        // Pulls the image up by a quarter of the status bar height, so a 96 px status bar gives a
        // top margin of -24 px.
        params.setMargins(0, -StatusBarUtil.getStatusBarHeight(this) / 4, 0, 0);
        ivGoodDetaiImg.setLayoutParams(params);

        LinearLayout.LayoutParams image = (LinearLayout.LayoutParams) ivGoodDetaiImg.getLayoutParams();
        // Makes the header two thirds of the screen height, so a 1920 px screen gives a 1280 px
        // image.
        image.height = getScreenHeight(this) * 2 / 3;
        ivGoodDetaiImg.setLayoutParams(image);


        mSvContainer = new ScrollViewContainer(getApplicationContext());

        initListener();
    }


    /**
     * 获取屏幕的高度
     */
    public int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        /**拿到需要变换高度的高度*/
        ViewTreeObserver vto = ivGoodDetaiImg.getViewTreeObserver();
        // The image's real height is known only after layout, so it is read here rather than in
        // onCreate.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregisters after the first layout pass, so the height is captured once and the
                // scroll listener is attached only once.
                rlGoodDetail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = ivGoodDetaiImg.getHeight();
                // The scroll listener is attached only after height is set, so the fade never runs
                // against a zero height.
                scrollview.setScrollViewListener(EntityGoodsDetailActivity.this);
            }
        });


    }

    @OnClick({R.id.bt_goog_detail_buy, R.id.iv_good_detail_back, R.id.ll_good_detail_share, R.id.ll_good_detail_connection})
    public void onClick(View view) {
        View goodsSelectedView;
        AlertDialog.Builder builder;
        Dialog dialog;
        switch (view.getId()) {
            case R.id.bt_goog_detail_buy://点击立即购买
                //点击选择商品参数的弹窗
                goodsSelectedView = LayoutInflater.from(EntityGoodsDetailActivity.this).inflate(R.layout.goods_selected, null);
                // The dialog uses the inflated goods-selection layout with no title or buttons of
                // its own.
                builder = new AlertDialog.Builder(EntityGoodsDetailActivity.this).setView(goodsSelectedView);
                dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                /*弹窗的宽度和从底部弹起*/
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                WindowManager windowManager = EntityGoodsDetailActivity.this.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // Sets the dialog to the full display width so it spans the screen edge to edge at
                // the bottom.
                lp.width = display.getWidth(); //设置宽度
                dialog.getWindow().setAttributes(lp);
                break;
        }
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {   //设置标题的背景颜色
            // At the top of the page the title bar is fully transparent; the title text colour is
            // not reset here.
            rlGoodDetail.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (y > 0 && y <= height) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            // Fade ratio from scroll position: with a 1280 px image and y = 320, scale is 0.25 and
            // alpha is 63.75, which becomes 63 when cast.
            float scale = (float) y / height;
            float alpha = (255 * scale);
            tvGoodDetailTitleGood.setTextColor(Color.argb((int) alpha, 1, 24, 28));
            rlGoodDetail.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {    //滑动到banner下面设置普通颜色
            // Once the scroll passes the image, the bar is solid white, and the text keeps the
            // last colour set in the fade branch.
            rlGoodDetail.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

}
