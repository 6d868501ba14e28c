/*
 * Generic asynchronous result callback: one success value or a failure exception.
 */
package com.belledor.piriidcore.interfaces;

public interface Callback<T> {

    void onSuccess(T result);

    void onFailure(Exception e);

}
