package com.gardavan.infogis.data

/**
 * Reply to a status change or a points activation: an error code and the new balance.
 */
data class StatusAnswerData(val error: Int, val balance: Double)
