/*
 * List item whose view type comes from its STUDTTYPE enum value.
 */
package com.selmenix.app.bean.net.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StudydataBean implements MultiItemEntity {

    private STUDTTYPE type;
    private String head;
    private String line;
    private String answer;

    public STUDTTYPE getType() {
        return type;
    }

    public void setType(STUDTTYPE type) {
        this.type = type;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public int getItemType() {
        // Uses the enum ordinal: HEADERSs gives 0, STUDYTWOs 1, STUDYTHREEs 2 and STUDYBOTTOM 3. A
        // null type also gives 0, the same as HEADERSs.
        return type == null ? 0 : type.ordinal();
    }

    /**
     * Reordering or inserting constants shifts the ordinals, and with them the view types.
     */
    public enum STUDTTYPE {
        HEADERSs, STUDYTWOs, STUDYTHREEs, STUDYBOTTOM
    }
}
