package com.belledor.piriidcore.interfaces;

/**
 * Reports the login outcome as a PiriIdLogin LOGIN_STATUS_ value or bitmask of them.
 */
public interface LoginListener {

    void onLoginCompleted(int status);

    void onLoginError(int status, Exception e);
}
