/*
 * Credentials pair: a contract identifier and its password, both plain strings.
 */
package com.gardavan.infogis.data

data class LoginData(val contract: String, val password: String)
