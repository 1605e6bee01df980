/*
 * Reply that holds only an integer error code and nothing else.
 */
package com.gardavan.infogis.data

data class AnswerData(val error: Int)
