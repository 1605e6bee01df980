/*
 * Credit reply: an integer error code plus a sum as a Double.
 */
package com.gardavan.infogis.data

data class CreditAnswer(val error: Int, val sum: Double)
