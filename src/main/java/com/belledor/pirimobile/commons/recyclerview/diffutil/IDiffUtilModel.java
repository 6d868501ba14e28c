/*
 * Items expose an integer id and redeclare equals for comparison.
 */
package com.belledor.pirimobile.commons.recyclerview.diffutil;

public interface IDiffUtilModel {
    int getId();

    @Override
    boolean equals(Object o);
}
