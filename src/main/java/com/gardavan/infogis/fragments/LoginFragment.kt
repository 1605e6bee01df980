/*
 * Runs a login screen that checks a contract number and password on the device, then sends them
 * with a device identifier through a Retrofit API and acts on the numeric error code in the reply.
 * onViewCreated builds the API client before wiring the listeners, so a click always finds mainAPI
 * set. switchLoading is a toggle: login calls it once before the request, and each path that
 * reaches the UI thread calls it once more to unlock the inputs. On success the token goes to the
 * "account" preferences and the activity-scoped view model, and MainFragment is opened.
 */
package com.gardavan.infogis.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.example.infogis.R
import com.example.infogis.databinding.FragmentLoginBinding
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.gardavan.infogis.ACCESS_TOKEN
import com.gardavan.infogis.SERVER_URL
import com.gardavan.infogis.interfaces.MainAPI
import com.gardavan.infogis.utils.openFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.MainViewModel

class LoginFragment : Fragment() {
    /**
     * Scoped to the host activity, so the token written here lives in a view model that other
     * fragments of that activity can share.
     */
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Lenient parsing is handed to the converter built in initRetrofit.
     */
    private val gson = GsonBuilder().setLenient().create()
    private lateinit var mainAPI: MainAPI
    private lateinit var binding: FragmentLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRetrofit()
        binding.etContract.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Если входит только номер договора, добавлять "0-"
                if (s.length == 2 && s.toString() != "0-") {
                    // Typing "12" gives length 2, so the field becomes "0-12" with the cursor at
                    // 4. setText fires this watcher again with length 4, which skips this branch,
                    // so there is no loop.
                    binding.etContract.setText("0-$s")
                    binding.etContract.setSelection(4)
                }
                // validateContract returns true for a bad format, so the error is cleared only
                // once the text matches, e.g. "0-12345".
                if (!validateContract(s.toString())) binding.tvError.text = ""
            }
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) binding.tvError.text = ""
            }
        })
        binding.btnLogin.setOnClickListener {
            val contract = binding.etContract.text.toString()
            val password = binding.etPassword.text.toString()
            binding.etPassword.clearFocus()
            binding.etContract.clearFocus()
            binding.tvError.text = ""
            // Empty fields are checked before the format, so an empty contract shows the
            // empty-field message rather than the format one.
            if (contract == "" || password == "") binding.tvError.text = getString(R.string.errorEmptyField)
            else if(validateContract(contract)) binding.tvError.text = getString(R.string.errorContractFormat)
            else {
                login(contract, password)
            }
        }
    }

    private fun initRetrofit() {
        mainAPI = Retrofit
            .Builder()
            .baseUrl(SERVER_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(MainAPI::class.java)
    }

    // Returns true when the contract number does not match the expected format
    private fun validateContract(contract: String) :Boolean {
        // The whole text must match, so "0-123456" fails as well as "0-12".
        return Regex("0-[0-9]{5}")
            .matchEntire(contract) == null
    }

    private fun login(contract: String, password: String) {
         switchLoading()
         // The request runs off the main thread, and views are touched only inside runOnUiThread
         // blocks.
         CoroutineScope(Dispatchers.IO).launch {
             try {
                 // The third argument joins the two Build fields with an underscore, as
                 // DEVICE_MODEL.
                 val call = mainAPI.login(contract, password, "${Build.DEVICE}_${Build.MODEL}")
                 activity?.runOnUiThread {
                     switchLoading()
                     // A null body, or an error code other than 0, 10, 11 or 12, leaves the error
                     // text empty and only resets the loading state.
                     call.body()?.let { response ->
                         when (response.error) {
                             0 -> {
                                 binding.tvError.text = getString(R.string.error_welcome)
                                 // apply writes the token in the background under the ACCESS_TOKEN
                                 // key, before the view model is updated and the screen changes.
                                 activity?.getSharedPreferences("account", Context.MODE_PRIVATE)?.edit()?.let {
                                     it.putString(ACCESS_TOKEN, response.token)
                                     it.apply()
                                 }
                                 viewModel.token.value = response.token
                                 openFragment(MainFragment())
                             }
                             10 -> binding.tvError.text = getString(R.string.errorContractFormat)
                             11 -> binding.tvError.text = getString(R.string.errorPasswordEmpty)
                             12 -> binding.tvError.text = getString(R.string.errorLogin)
                         }
                     }
                 }
             } catch (e: JsonSyntaxException) {
                 // Raised when the reply cannot be parsed as the response type. This catch must
                 // come before the general Exception one, or it would never be reached.
                 activity?.runOnUiThread {
                     switchLoading()
                     binding.tvError.text = getString(R.string.error_unexpected)
                 }
             } catch (e: Exception) {
                 activity?.runOnUiThread {
                     switchLoading()
                     binding.tvError.text = getString(R.string.error_not_available)
                 }
             }
         }
    }

    /**
     * Chooses its direction from the button's current enabled state, so calls must come in pairs
     * or the inputs stay locked.
     */
    private fun switchLoading() {
        if (binding.btnLogin.isEnabled) {
            binding.btnLogin.isEnabled = false
            binding.etContract.isEnabled = false
            binding.etPassword.isEnabled = false
            binding.btnLogin.text = getText(R.string.loading)
        } else {
            binding.btnLogin.isEnabled = true
            binding.etContract.isEnabled = true
            binding.etPassword.isEnabled = true
            binding.btnLogin.text = getText(R.string.login)
        }
    }

}
