/*
 * Payment parameters: signature, receipt, integer sum, account, and an email that may be omitted.
 */
package com.gardavan.infogis.data

data class PayData(val SignatureValue: String, val receipt: String, val OutSum: Int, val shpAccount: String, val email: String = "")
