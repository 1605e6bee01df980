/*
 * Replacement for the provider's billing API (MainAPI in the app), which cannot be had here.
 * A small working server on 127.0.0.1 built on the JDK's own HTTP server, with its own state:
 * accounts, the tariff list and the sessions' tokens. Each route that MainAPI calls is answered at
 * <base>?route=... with JSON whose field names are those of the app's data classes, computed from
 * that state and the request. Run alone: ProviderApi.main([port]); the app's start (AppHost) and
 * the tests start it in-process.
 */
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID

class ProviderApi {
    class Tariff(val tariff_id: Int, val name: String, val price: Int, val speed: Int)

    class Account(
        val contract: String, val password: String, val name: String, val lastname: String,
        var status: Int, var balance: Double, var credit: Double, val repeatPay: Double,
        var tariff: Tariff, var points: Int, var newTariff: Tariff?, var email: String
    )

    val tariffs = listOf(
        Tariff(1, "Домашний", 450, 100),
        Tariff(2, "Быстрый", 600, 300),
        Tariff(3, "Максимальный", 900, 1000)
    )

    // Seeds, one per case the jobs meet: status 0 paused, 1 no funds, 2 active, 3 closed; points
    // -1 not enrolled, 0 enrolled, above 0 to convert; a pending tariff change on 0-22222.
    val accounts = listOf(
        Account("0-12345", "active", "Иван", "Петров", 2, 820.5, 0.0, 450.0, tariffs[0], 150, null, "ivan@example.com"),
        Account("0-22222", "paused", "Мария", "Смирнова", 0, 300.0, 0.0, 600.0, tariffs[1], 0, tariffs[2], ""),
        Account("0-33333", "nofunds", "Олег", "Иванов", 1, 0.0, 0.0, 450.0, tariffs[0], -1, null, "oleg@example.com"),
        Account("0-44444", "closed", "Анна", "Кузнецова", 3, 0.0, 0.0, 0.0, tariffs[0], 0, null, "")
    ).associateBy { it.contract }

    val tokens = mutableMapOf<String, Account>()

    private val gson = Gson()

    fun account(contract: String) = accounts.getValue(contract)

    /** Opens a session as account/login does, and gives its token. */
    fun newToken(account: Account) = UUID.randomUUID().toString().also { tokens[it] = account }

    fun handle(exchange: HttpExchange) {
        val query = parse(exchange.requestURI.rawQuery)
        val form = parse(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val answer = synchronized(this) { answer(query["route"] ?: "", query, form, exchange.requestHeaders.getFirst("token")) }
        val body = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (answer == null) 404 else 200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun answer(route: String, query: Map<String, String>, form: Map<String, String>, token: String?): Any? {
        if (route == "account/login") return login(form["contract"] ?: "", form["password"] ?: "")
        val account = tokens[token] ?: return mapOf("error" to 402)
        return when (route) {
            "account/info" -> info(account)
            "account/logout" -> { tokens.remove(token); ok() }
            "account/setStatus" -> setStatus(account, query["status"]?.toIntOrNull())
            "account/setCredit" -> setCredit(account)
            "account/joinBonus" -> if (account.points == -1) { account.points = 0; ok() } else error(18)
            "account/activatePoints" -> activatePoints(account)
            "info/getTariffs" -> tariffs
            "account/setTariff" -> setTariff(account, query["tariff_id"]?.toIntOrNull())
            "account/cancelTariffChange" -> { account.newTariff = null; ok() }
            "account/setEmail" -> setEmail(account, form["email"] ?: "")
            "info/signature" -> signature(account, query["sum"]?.toIntOrNull() ?: 0)
            else -> null
        }
    }

    private fun login(contract: String, password: String): Map<String, Any> {
        val account = accounts[contract]
        return when {
            !Regex("0-[0-9]{5}").matches(contract) -> mapOf("error" to 10, "token" to "")
            password.isEmpty() -> mapOf("error" to 11, "token" to "")
            account == null || account.password != password -> mapOf("error" to 12, "token" to "")
            else -> mapOf("error" to 0, "token" to newToken(account))
        }
    }

    private fun info(a: Account) = mapOf(
        "error" to 0, "contract" to a.contract, "name" to a.name, "lastname" to a.lastname,
        "status" to a.status, "balance" to a.balance, "credit" to a.credit, "repeat_pay" to a.repeatPay,
        "tariff_id" to a.tariff.tariff_id, "tariff" to a.tariff.name, "price" to a.tariff.price,
        "speed" to a.tariff.speed, "points" to a.points,
        "new_tariff_id" to (a.newTariff?.tariff_id ?: 0), "new_tariff" to (a.newTariff?.name ?: ""),
        "new_tariff_speed" to (a.newTariff?.speed ?: 0), "new_tariff_price" to (a.newTariff?.price ?: 0),
        "email" to a.email
    )

    /** Starting charges the first day's fee; pausing stops the service. */
    private fun setStatus(a: Account, status: Int?): Map<String, Any> {
        when {
            status == 2 && a.status == 0 -> { a.status = 2; a.balance -= a.tariff.price / 30 }
            status == 0 && a.status == 2 -> a.status = 0
            else -> return error(18)
        }
        return mapOf("error" to 0, "balance" to a.balance)
    }

    /** A credit of five days' fee, once, to a contract stopped for lack of funds. */
    private fun setCredit(a: Account): Map<String, Any> {
        if (a.status != 1 || a.credit > 0) return mapOf("error" to 18, "sum" to 0.0)
        val sum = (a.tariff.price / 30 * 5).toDouble()
        a.credit = sum
        a.balance += sum
        a.status = 2
        return mapOf("error" to 0, "sum" to sum)
    }

    private fun activatePoints(a: Account): Map<String, Any> {
        if (a.points <= 0) return error(18)
        a.balance += a.points
        a.points = 0
        return mapOf("error" to 0, "balance" to a.balance)
    }

    /** The current tariff clears a pending change; another known one becomes it. */
    private fun setTariff(a: Account, id: Int?): Map<String, Any> {
        val tariff = tariffs.find { it.tariff_id == id } ?: return error(18)
        a.newTariff = if (tariff == a.tariff) null else tariff
        return ok()
    }

    private fun setEmail(a: Account, email: String): Map<String, Any> {
        if (email.isBlank()) return error(14)
        a.email = email
        return ok()
    }

    /** Receipt and signature for the payment service's form, signed with the merchant's secret. */
    private fun signature(a: Account, sum: Int): Map<String, Any> {
        if (sum <= 0) return mapOf("error" to 18, "signature" to "", "receipt" to "")
        val receipt = gson.toJson(mapOf("items" to listOf(mapOf(
            "name" to "Оплата услуг связи по договору ${a.contract}", "quantity" to 1, "sum" to sum, "tax" to "none"))))
        val text = "$MERCHANT:$sum:0:$receipt:$MERCHANT_SECRET:shpAccount=${a.contract}"
        val signature = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
        return mapOf("error" to 0, "signature" to signature, "receipt" to receipt)
    }

    private fun ok() = mapOf("error" to 0)

    private fun error(code: Int) = mapOf("error" to code)

    private fun parse(text: String?): Map<String, String> =
        (text ?: "").split("&").filter { "=" in it }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }

    companion object {
        const val MERCHANT = "isp.example"
        private const val MERCHANT_SECRET = "stub-merchant-secret"

        /** Serves handler on 127.0.0.1:port (0 picks a free port) at /api/. */
        fun serve(port: Int, handler: (HttpExchange) -> Unit): HttpServer =
            HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
                createContext("/api/") { handler(it) }
                start()
            }

        fun baseUrl(server: HttpServer) = "http://127.0.0.1:${server.address.port}/api/"

        @JvmStatic
        fun main(args: Array<String>) {
            val server = serve(args.firstOrNull()?.toInt() ?: 8080, ProviderApi()::handle)
            println("Provider API replacement at ${baseUrl(server)}")
        }
    }
}
