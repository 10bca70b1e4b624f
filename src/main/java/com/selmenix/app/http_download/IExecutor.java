/*
 * Task contract with a result type T, offering prepare, success and failure hooks around execute.
 */
package com.selmenix.app.http_download;

public interface IExecutor<T> {

    public void execute();

    public void onPrepare();

    public void onExecuteSuccess(T result);
    public void onExecuteFail(Exception e);


}
