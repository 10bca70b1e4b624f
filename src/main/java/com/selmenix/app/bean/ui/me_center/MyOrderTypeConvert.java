/*
 * Translates numeric order-state codes from order beans into display labels and MyOrderTypeEnum
 * constants. getTypeValue reads a label map that it fills lazily on first use. convertType and
 * convertItemType rewrite the orderType field in place, one on each entry of a list and one on a
 * single order-detail result. Both cover codes 2 to 6, 8 and 9, and leave any other code's
 * orderType untouched.
 */
package com.selmenix.app.bean.ui.me_center;

import android.util.ArrayMap;

import com.selmenix.app.bean.net.MyOrderListBean;
import com.selmenix.app.bean.net.me_center.MyOderBean;
import com.selmenix.app.bean.net.me_center.OrderDetailBean;

import java.util.List;

public class MyOrderTypeConvert {

    /**
     * Public and mutable; it is filled only while empty, so anything put into it before the first
     * lookup stops the default labels from being added.
     */
    public static final ArrayMap<Integer,String>typeMap=new ArrayMap<>();

    /**
     * Example: key 5 returns "待评价"; key 7, which is not among the seeded codes, returns null.
     */
    public static String getTypeValue(Integer key){
        if (typeMap.size()==0){
            initTyptMap();
        }
        return typeMap.get(key);
    }
    private static void initTyptMap(){
        typeMap.put(2,"待支付");
        typeMap.put(3,"待发货");
        typeMap.put(4,"待收货");
        typeMap.put(5,"待评价");
        typeMap.put(6,"已完成");
        typeMap.put(8,"已取消");
        typeMap.put(9,"已关闭");
    }

    /**
     * oderBean, its result and the result's list must be non-null, because the for-each
     * dereferences all three; an empty list changes nothing.
     */
    public static void convertType(MyOderBean oderBean){
        List<MyOrderListBean> list=oderBean.getResult().getList();
        for (MyOrderListBean orderListBean:list){
            // Each case label equals the getType() code of the constant it assigns, e.g. state 4
            // gives WAITFECTH, whose type is 4.
            switch (orderListBean.getState()){
                case 2:
                    orderListBean.setOrderType(MyOrderTypeEnum.WAITPAY);
                    break;
                case 3:
                    orderListBean.setOrderType(MyOrderTypeEnum.WAITSEND);
                    break;
                case 4:
                    orderListBean.setOrderType(MyOrderTypeEnum.WAITFECTH);
                    break;
                case 5:
                    orderListBean.setOrderType(MyOrderTypeEnum.WAITRECOMMEND);
                    break;
                case 6:
                    orderListBean.setOrderType(MyOrderTypeEnum.WAITFINISH);
                    break;
                case 8:
                    orderListBean.setOrderType(MyOrderTypeEnum.WAITCANCLE);
                    break;
                case 9:
                    orderListBean.setOrderType(MyOrderTypeEnum.WAITCLOSE);
                    break;
                // States 0, 1, 7 or any unknown code leave the entry's existing orderType as it
                // was.
                default:break;
            }
        }
    }
    /**
     * Same state-to-enum mapping as convertType, applied to the single result of an order detail;
     * detailBean and its result must be non-null.
     */
    public static void convertItemType(OrderDetailBean detailBean){

            switch (detailBean.getResult().getState()){
                case 2:
                    detailBean.getResult().setOrderType(MyOrderTypeEnum.WAITPAY);
                    break;
                case 3:
                    detailBean.getResult().setOrderType(MyOrderTypeEnum.WAITSEND);
                    break;
                case 4:
                    detailBean.getResult().setOrderType(MyOrderTypeEnum.WAITFECTH);
                    break;
                case 5:
                    detailBean.getResult().setOrderType(MyOrderTypeEnum.WAITRECOMMEND);
                    break;
                case 6:
                    detailBean.getResult().setOrderType(MyOrderTypeEnum.WAITFINISH);
                    break;
                case 8:
                    detailBean.getResult().setOrderType(MyOrderTypeEnum.WAITCANCLE);
                    break;
                case 9:
                    detailBean.getResult().setOrderType(MyOrderTypeEnum.WAITCLOSE);
                    break;
                default:break;
            }
        }
}
