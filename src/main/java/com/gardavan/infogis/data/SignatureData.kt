/*
 * Signature reply: an error code with a signature string and a receipt string.
 */
package com.gardavan.infogis.data

data class SignatureData(val error: Int, val signature: String, val receipt: String)
