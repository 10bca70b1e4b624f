/*
 * Selectable named option with an integer hot value and a select flag. The flag defaults to false
 * and, being private, changes only through its setter.
 */
package com.selmenix.app.bean.ui;

public class TotalSelectBean {

    private String name;
    private int hot;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
