/*
 * Callback pair delivering either a typed result or an error message.
 */
package com.selmenix.app.ui;

public interface IView<T> {
    public void success(T data);

    public void failed(String err);
}
