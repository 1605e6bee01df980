/*
 * Contract snapshot with holder name, status, money, current and new tariff, and email; the var
 * fields can change after construction, the val fields cannot.
 */
package com.gardavan.infogis.data

data class ContractData (
    val error:Int,
    val contract:String,
    val name:String,
    val lastname:String,
    var status:Int,
    var balance:Double,
    var credit:Double,
    val repeat_pay:Double,
    var tariff_id:Int,
    var tariff:String,
    var price:Int,
    var speed:Int,
    var points:Int,
    val new_tariff_id:Int,
    val new_tariff:String,
    val new_tariff_speed:Int,
    val new_tariff_price:Int,
    var email:String
)
