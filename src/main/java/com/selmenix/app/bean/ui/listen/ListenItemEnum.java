/*
 * Defines four listen list item kinds, each carrying a description and an int type from 1 to 4.
 */
package com.selmenix.app.bean.ui.listen;

public enum ListenItemEnum {

    FREELISTEN("免费倾听",1),ITEMTITLE("头像标题更多内容",2),ITEMCONTENT("内容",3),ITEMBOTTOM("展开或收起全部频道",4);
    private String discription;
    private int type;

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String dis) {
        this.discription = dis;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
   /**
    * Replaces both fields of this constant at once, and the change is seen everywhere the constant
    * is used, since each enum value has a single instance.
    */
   public void  setType(String discription,int type){
        this.discription=discription;
        this.type=type;
   }
    ListenItemEnum(String discription, int type) {
        this.discription = discription;
        this.type = type;
    }

}
