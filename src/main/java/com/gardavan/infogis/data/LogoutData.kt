/*
 * Logout reply that carries only an integer error code.
 */
package com.gardavan.infogis.data

data class LogoutData(val error: Int)
