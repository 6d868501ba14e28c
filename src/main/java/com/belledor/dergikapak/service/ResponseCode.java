/*
 * Maps request outcomes to the integer codes they carry: success 1, forbidden 0, error -1. A
 * separate nested enum holds the login-only invalid-user code -2.
 */
package com.belledor.dergikapak.service;

public enum ResponseCode
{
    SUCCESS(1),
    FORBIDDEN(0),
    ERROR(-1);

    int value;

    ResponseCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Kept apart from the outer constants, so a status int must be compared against both enums'
     * values.
     */
    public enum LoginResponse {
        INVALID_USER(-2);

        int val;

        LoginResponse(int value) {
            val = value;
        }

        public int getValue() {
            return val;
        }
    }
}
