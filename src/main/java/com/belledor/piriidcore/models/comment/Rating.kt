/*
 * Plain mutable data holder whose four fields default to zero or an empty list.
 */
package com.belledor.piriidcore.models.comment

data class Rating(
        var average: Float = 0f,
        var quantity: Int = 0,
        var total: Int = 0,
        var quantities: List<Int> = listOf())
