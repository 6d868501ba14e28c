/*
 * Callback with no payload, reporting only success or failure.
 */
package com.belledor.piriidcore.interfaces;

public interface RoleCallback {

    void onSuccess();

    void onFailure();

}
