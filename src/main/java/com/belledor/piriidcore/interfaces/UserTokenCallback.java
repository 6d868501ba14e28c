/*
 * Callback delivering a token string on success or an exception on failure.
 */
package com.belledor.piriidcore.interfaces;

public interface UserTokenCallback {

    void onSuccess(String token);

    void onFailure(Exception e);
}
