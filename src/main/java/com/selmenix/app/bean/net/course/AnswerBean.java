/*
 * Holds four string fields on top of ResponseInfo, read and written through plain accessors.
 */
package com.selmenix.app.bean.net.course;

import com.selmenix.app.bean.net.ResponseInfo;

public class AnswerBean extends ResponseInfo {
    private String head;
    private String line;
    private String noinput;
    /**
     * Readable only: answer has a getter but, unlike head, line and noinput, no setter in this
     * class.
     */
    private String answer;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNoinput() {
        return noinput;
    }

    public void setNoinput(String noinput) {
        this.noinput = noinput;
    }

    public String getAnswer() {
        return answer;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }
}
