package com.gardavan.infogis.data

/**
 * One tariff of the list; a tariff_id of 0 stands for no choice.
 */
data class TariffData(val tariff_id: Int, val name: String, val price: Int, val speed: Int)
