/*
 * Plain mutable data holder whose three fields default to zero or an empty list.
 */
package com.belledor.piriidcore.models.comment

data class Reports(
        var quantity: Int = 0,
        var total: Int = 0,
        var quantities: List<Int> = listOf())
