/*
 * Startup screen: it inflates the main layout, then reads the saved access token from the app's
 * private "account" preferences. With no token stored it opens the login screen, and otherwise the
 * main screen. The top-level constants hold the preference keys and the server and merchant
 * settings.
 */
package com.gardavan.infogis

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.infogis.databinding.ActivityMainBinding
import com.gardavan.infogis.fragments.LoginFragment
import com.gardavan.infogis.fragments.MainFragment
import com.gardavan.infogis.utils.openFragment

const val EMAIL = "email"
const val ACCESS_TOKEN = "token"

// The JVM property infogis.server points the app at another server (the API replacement in stubs/).
val SERVER_URL: String = System.getProperty("infogis.server", "https://isp.example/api/")
const val LK_URL = "https://isp.example/for-customers/billing/"
const val ROBOT_URL = "https://auth.robokassa.ru/Merchant/Index.aspx"
const val ROBOT_MERCHANT = "isp.example"
const val ROBOT_DESCRIPTION = "Пополнение счёта ООО Пример"

const val ALLOW_REFRESH = 30000

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    private var token = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Private to the app; the "account" file holds the token under the ACCESS_TOKEN key.
        val sp: SharedPreferences = getSharedPreferences("account", Context.MODE_PRIVATE)
        // A missing key and a stored null both become an empty string, which the check below
        // treats as signed out.
        token = sp.getString(ACCESS_TOKEN, "") ?: ""

        // Only an exactly empty token leads to login; any non-empty value goes straight to the
        // main screen without being checked here.
        if (token == "") {
            openFragment(this,LoginFragment())
        } else {
            openFragment(this,MainFragment())
        }
    }
}
