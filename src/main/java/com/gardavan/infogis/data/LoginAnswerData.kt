/*
 * Login reply that pairs an integer error code with an access token string.
 */
package com.gardavan.infogis.data

data class LoginAnswerData(val error: Int, val token: String)
