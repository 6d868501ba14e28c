/*
 * Declares an empty class with no fields or methods.
 */
package com.belledor.dergikapak.helper;

public class MomentUtil {
}
