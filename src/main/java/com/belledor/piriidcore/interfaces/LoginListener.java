package com.belledor.piriidcore.interfaces;

/**
 * Reports login outcome together with the auth type that was attempted.
 */
public interface LoginListener {

    void onLoginCompleted(int authType);

    void onLoginError(int authType, Exception e);
}
