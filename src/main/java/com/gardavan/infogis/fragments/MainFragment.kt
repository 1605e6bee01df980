/*
 * Shows the signed-in account's contract screen and sends its account actions to the server.
 * onViewCreated takes the token from the activity-wide view model or from the "account"
 * preferences, builds the Retrofit client, loads the contract and wires the buttons. Each request
 * runs in an IO coroutine, and its result is applied on the UI thread through runOnUiThread. After
 * a success, the screen changes only the fields it touched in both contract and
 * viewModel.contract, without loading the contract again. Transport or parse failures store a
 * message in viewModel.error and open ErrorFragment.
 */
package com.gardavan.infogis.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.example.infogis.R
import com.example.infogis.databinding.FragmentMainBinding
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.gardavan.infogis.ACCESS_TOKEN
import com.gardavan.infogis.ALLOW_REFRESH
import com.gardavan.infogis.SERVER_URL
import com.gardavan.infogis.data.ContractData
import com.gardavan.infogis.data.CreditAnswer
import com.gardavan.infogis.data.LogoutData
import com.gardavan.infogis.data.StatusAnswerData
import com.gardavan.infogis.interfaces.MainAPI
import com.gardavan.infogis.utils.DialogManager
import com.gardavan.infogis.utils.openFragment
import java.util.GregorianCalendar
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.MainViewModel

class MainFragment : Fragment() {

    /**
     * Scoped to the host activity, so token, contract, lastRefresh and error outlive this fragment
     * when it is replaced and are seen by the other fragments of that activity.
     */
    val viewModel: MainViewModel by activityViewModels()

    lateinit var binding: FragmentMainBinding
    private lateinit var settings: SharedPreferences
    /**
     * Lenient Gson passed to the Retrofit converter in initRetrofit.
     */
    private val gson = GsonBuilder().setLenient().create()
    lateinit var mainAPI: MainAPI
    /**
     * Assigned only by getContractInfo, from the cache or from a successful answer; the button
     * handlers read it, so they rely on a load having finished first.
     */
    lateinit var contract: ContractData
    /**
     * An empty value means no stored session; it is sent as the first argument of every MainAPI
     * call.
     */
    var token: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentMainBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same "account" file is cleared on a 402 answer and on a successful logout.
        settings = activity?.getSharedPreferences("account", Context.MODE_PRIVATE)!!
        // A token already in the view model wins over the stored one; a missing preference gives
        // null, which becomes "".
        token =
            if(viewModel.token.value != null) viewModel.token.value!!
            else settings.getString(ACCESS_TOKEN, "") ?: ""

        // With no token the user is sent to login without any request, and mainAPI stays
        // uninitialised; the listeners below are still registered.
        if(token != "") {
            initRetrofit()
            getContractInfo(token)
        } else {
            openFragment(this, LoginFragment())
        }

        binding.btnPay.setOnClickListener {
            // The current monthly price is handed to the pay dialog together with a listener bound
            // to this fragment.
            DialogManager.showPayDialog(requireContext(), contract.price, PaySumListenerImpl(this))
        }

        binding.btnPaySettings.setOnClickListener {
            DialogManager.showSettingsDialog(requireContext(), contract.email, SaveEmailListenerImpl(this))
        }

        binding.btnLogout.setOnClickListener {
            DialogManager.logoutDialog(requireContext(), LogoutListenerImpl(this))
        }

        binding.btnCancelTariff.setOnClickListener {
            // Buttons are disabled before the request starts.
            enableButtons(false)
            CoroutineScope(Dispatchers.IO).launch {
                CancelTariffRequest(this@MainFragment).run()
            }
        }

        binding.btnChange.setOnClickListener {
            enableButtons(false)
            CoroutineScope(Dispatchers.IO).launch {
                loadTariffs()
            }
        }

        binding.btnStatus.setOnClickListener {
            // Status 0 asks the server for status 2, 1 requests a credit, and 2 opens the pause
            // dialog; status 3 and any other value do nothing on tap.
            when(contract.status) {
                0 -> setStatus(2)
                1 -> {
                    getCredit()
                }
                2 -> {
                    // Integer division gives the daily charge, e.g. price 500 gives 16.
                    val conditions = getString(R.string.credit_police, (contract.price / 30).toString())
                    DialogManager.showPauseDialog(requireContext(), conditions, PauseResetListener(this))
                }
            }
        }

        binding.btnBonusHelp.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://provider.example/bonus/")))
        }

        binding.btnBonus.setOnClickListener {
            // Positive points are converted to balance, and negative points mean the contract has
            // not joined the bonus program yet; zero does nothing.
            if(contract.points > 0) {
                enableButtons(false)
                pointsToBalance()
            } else if(contract.points < 0) {
                enableButtons(false)
                joinBonus()
            }
        }

        // A pull within ALLOW_REFRESH of the last load redraws the cached contract instead of
        // calling the server.
        binding.swipeRefresh.setOnRefreshListener {
            Log.d("my", "REFRESH")
            getContractInfo(token)
        }

    }

    /**
     * Must run before any mainAPI call; it is only reached when a token exists.
     */
    private fun initRetrofit() {
        val retrofit = Retrofit.Builder()
            .baseUrl(SERVER_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        mainAPI = retrofit.create(MainAPI::class.java)
    }

    /**
     * false disables the action buttons, resets the loaders of every data field and shows the
     * loading label; true re-enables the buttons and stops the pull-to-refresh spinner.
     */
    private fun switchLoading(enable: Boolean) {
        enableButtons(enable)

        when(enable) {
            true -> binding.swipeRefresh.isRefreshing = false
            false -> {
                binding.tvBalance.resetLoader()
                binding.tvContract.resetLoader()
                binding.tvName.resetLoader()
                binding.tvTariffName.resetLoader()
                binding.tvSpeed.resetLoader()
                binding.tvPrice.resetLoader()
                binding.tvStatus.resetLoader()
                binding.tvUntil.resetLoader()
                binding.tvBonus.resetLoader()

                binding.btnStatus.text = getString(R.string.loading)
            }
        }
    }

    private fun getContractInfo(token: String) {
        // With no recorded refresh, lastRefresh counts as 0, so dif equals the current epoch time
        // and the web branch is always taken.
        val dif = System.currentTimeMillis() - (viewModel.lastRefresh.value ?: 0)
        switchLoading(false)

        // Data loaded less than ALLOW_REFRESH ms (30 s) ago is reused from the shared view model
        // without a request. Every local change must also be written into viewModel.contract, or a
        // quick reload would show stale values.
        if((dif < ALLOW_REFRESH) && (viewModel.contract.value != null)) {
            contract=viewModel.contract.value!!
            Log.d("my", "Load from disk ($dif): ${contract.contract}")
            drawData(contract)
            switchLoading(true)
        } else {
            Log.d("my", "Load from web ($dif)")
            // If the fragment is detached when the answer arrives, activity is null and the result
            // is dropped.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    mainAPI.getContractData(token).run {
                        activity?.runOnUiThread {
                            val answer: ContractData? = body()
                            Log.d("http", "DATA: $answer")
                            answer?.let { data ->
                                if (data.error == 0) {
                                    // The same object goes to the field and to the view model, so
                                    // later in-place edits to one are visible through the other.
                                    contract = data
                                    viewModel.contract.value = contract
                                    drawData(contract)
                                    // The timestamp is taken only after a successful draw, so
                                    // failed loads never start the cache window.
                                    viewModel.lastRefresh.value = System.currentTimeMillis()
                                    switchLoading(true)
                                } else if(data.error == 402) { //UNAUTHORIZED
                                    // Clears every stored preference, not only the token, before
                                    // going back to login.
                                    activity?.getSharedPreferences("account", Context.MODE_PRIVATE)!!.edit().clear().apply()
                                    openFragment(this@MainFragment, LoginFragment())
                                } else {
                                    // Any other error code, or a missing body, opens ErrorFragment
                                    // and leaves viewModel.error unchanged.
                                    openFragment(this@MainFragment, ErrorFragment())
                                }
                            } ?: openFragment(this@MainFragment, ErrorFragment())
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    // JsonSyntaxException is caught before the general Exception, so a malformed
                    // body gets error_unexpected while any other failure gets error_not_available.
                    activity?.runOnUiThread {
                        viewModel.error.value = getString(R.string.error_unexpected)
                        openFragment(this@MainFragment, ErrorFragment())
                    }
                } catch (e: Exception) {
                    activity?.runOnUiThread {
                        viewModel.error.value = getString(R.string.error_not_available)
                        openFragment(this@MainFragment, ErrorFragment())
                    }
                }
            }
        }

    }

    /**
     * On error 0 the stored account is cleared and login opens; any other code or a missing body
     * leaves the screen as it is.
     */
    fun logout() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                mainAPI.logout(token).run {
                    activity?.runOnUiThread {
                        val answer: LogoutData? = body()
                        if(answer?.error == 0) {
                            settings.edit().clear().apply()
                            openFragment(this@MainFragment, LoginFragment())
                        }
                    }
                }
            } catch (e: JsonSyntaxException) {
                activity?.runOnUiThread {
                    viewModel.error.value = getString(R.string.error_unexpected)
                    Log.d("http", "error: ANSWER")
                    openFragment(this@MainFragment, ErrorFragment())
                }
            } catch (e: Exception) {
                activity?.runOnUiThread {
                    viewModel.error.value = getString(R.string.error_not_available)
                    openFragment(this@MainFragment, ErrorFragment())
                }
            }
        }

    }

    /**
     * Fills every field from one contract answer and sets which cards and buttons are visible for
     * its status, credit, points and pending tariff.
     */
    private fun drawData(data: ContractData) {
        val statuses = context?.resources?.getStringArray(R.array.status_title)

        binding.run {
            tvContract.text = data.contract
            tvBalance.text = data.balance.toString()
            tvName.text = String.format("%s %s", data.name, data.lastname)
            // The status code indexes the status_title string array directly.
            tvStatus.text = statuses?.get(data.status)
            setStatusColor(data.status)
            tvTariffName.text = data.tariff
            tvPrice.text = String.format("%s %s", data.price, getString(R.string.rubMonth))
            tvSpeed.text = String.format("%s %s", data.speed, getString(R.string.mbps))

            // The paid-until date appears only for status 2 with a positive balance; the status
            // text then aligns to the end to leave room for it.
            if(data.balance > 0 && data.status == 2) {
                tvUntil.text = getLastDate(data.balance, data.price)
                tvUntil.visibility = View.VISIBLE

                tvStatus.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                btnBonus.visibility = View.VISIBLE
            } else {
                tvStatus.textAlignment = View.TEXT_ALIGNMENT_CENTER
                tvUntil.visibility = View.GONE

                btnBonus.visibility = View.GONE
            }

            // A positive credit is shown as a negative amount, e.g. credit 300 shows "-300".
            if(data.credit > 0) {
                tvCredit.text = String.format("-%s", data.credit)
                crdCredit.visibility = View.VISIBLE
            } else {
                crdCredit.visibility = View.GONE
            }

            // Zero or more points get the normal colour at 24sp; the -1 case is shown in the
            // danger colour at 14sp.
            if(data.points >= 0) {
                tvBonus.text = data.points.toString()
                tvBonus.textSize = 24f
                tvBonus.setTextColor(context?.resources?.getColor(R.color.gis_text, null)!!)
            } else { //если points = -1, то у контракта еще не было действующих тарифов
                tvBonus.text = getString(R.string.bonus_no_active)
                tvBonus.textSize = 14f
                tvBonus.setTextColor(context?.resources?.getColor(R.color.gis_danger, null)!!)
            }
            // This runs after the status branch above, so the bonus button's final visibility
            // depends only on points: hidden at 0 and shown otherwise.
            btnBonus.visibility = if(data.points == 0) View.GONE else View.VISIBLE

            // A non-zero new_tariff_id means a tariff change is scheduled, and its name, speed and
            // price fill a separate card.
            if(data.new_tariff_id != 0) {
                tvNewTariff.text = data.new_tariff
                tvNewTariffSpeed.text = String.format("%s %s", data.new_tariff_speed, getString(R.string.mbps))
                tvNewTariffPrice.text = String.format("%s %s", data.new_tariff_price, getString(R.string.rubMonth))
                crdNewTariff.visibility = View.VISIBLE
            } else {
                crdNewTariff.visibility = View.GONE
            }

            btnStatus.visibility = View.VISIBLE
            // The button label matches the action chosen for the same status in the btnStatus
            // click handler.
            when(data.status) {
                0 -> btnStatus.text = getText(R.string.to_start)
                1 -> {
                    btnStatus.text = getText(R.string.to_credit)
                    // Once a credit is active, the credit button is hidden so it cannot be
                    // requested again.
                    if(data.credit > 0) btnStatus.visibility = View.GONE
                }
                2 -> btnStatus.text = getText(R.string.to_pause)
                // Status 3 hides the status, pay and change buttons; no branch in this method
                // shows btnPay or btnChange again.
                3 -> {
                    btnStatus.visibility = View.GONE
                    btnPay.visibility = View.GONE
                    btnChange.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Status 0 and 1 use the warning colour, 2 success and 3 danger; any other code, including the
     * 4 used as a fallback in setStatus, gets the plain text colour.
     */
    private fun setStatusColor(status: Int) {
        binding.tvStatus.setTextColor(
            when(status) {
                0, 1 -> context?.resources?.getColor(R.color.gis_warning, null)!!
                2 -> context?.resources?.getColor(R.color.gis_success, null)!!
                3 -> context?.resources?.getColor(R.color.gis_danger, null)!!
                else -> context?.resources?.getColor(R.color.gis_text, null)!!
            }
        )
    }

    /**
     * The daily price is price / 30 in integer division, and the days are rounded up, e.g. sum
     * 250.0 with price 600 gives daily 20 and ceil(12.5) = 13 days from today.
     */
    private fun getLastDate(sum: Double, price: Int): String {
        val daily = price / 30
        val days = ceil(sum / daily).toInt()
        val calendar = GregorianCalendar()
        calendar.add(GregorianCalendar.DAY_OF_MONTH, days)
        val months = context?.resources?.getStringArray(R.array.months)
        return String.format(
            "(%s %s %s)",
            getString(R.string.until),
            calendar.get(GregorianCalendar.DAY_OF_MONTH),
            months?.get(calendar.get(GregorianCalendar.MONTH))
        )
    }

    /**
     * Status 2 also clears the balance and status fields, because its answer carries a new
     * balance.
     */
    fun setStatus(newStatus: Int) {
        enableButtons(false)
        if(newStatus == 2) {
            binding.tvBalance.resetLoader()
            binding.tvStatus.resetLoader()
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                mainAPI.setStatus(token, newStatus).run {
                    activity?.runOnUiThread {
                        val answer: StatusAnswerData? = body()

                        Log.d("http", "DATA: $answer")
                        answer?.let {
                            val statuses = context?.resources?.getStringArray(R.array.status_title)

                            if(it.error == 0) { //если нет ошибки
                                // Both writes are needed because the field and the cached value
                                // may be separate objects; when they are the same instance, the
                                // second write is redundant.
                                contract.status = newStatus
                                viewModel.contract.value?.status = newStatus
                                Log.d("my", "St: ${contract.status}, price: ${contract.price}")
                                // Only targets 0 and 2 update the button, text and date; any other
                                // successful status changes only the colour.
                                when(newStatus) {
                                    0 -> {
                                        binding.btnStatus.text = getText(R.string.to_start)
                                        binding.tvStatus.text = statuses?.get(0)

                                        binding.tvUntil.visibility = View.GONE
                                        binding.btnBonus.visibility = View.GONE
                                    }
                                    2 -> {
                                        binding.btnStatus.text = getText(R.string.to_pause)
                                        binding.tvStatus.text = statuses?.get(2)

                                        // The balance from the answer goes to the screen, the
                                        // field and the cache, and the paid-until date is
                                        // recalculated from it.
                                        binding.tvBalance.text = it.balance.toString()
                                        contract.balance = it.balance
                                        viewModel.contract.value?.balance = it.balance
                                        binding.tvUntil.text = getLastDate(contract.balance, contract.price)
                                        binding.tvUntil.visibility = View.VISIBLE

                                        binding.btnBonus.visibility = if(contract.points == 0) View.GONE else View.VISIBLE
                                    }
                                }
                                setStatusColor(newStatus)
                                Log.d("my", "Device:${Build.DEVICE}, Model: ${Build.MODEL}")
                            } else {
                                // On a server error the previous status, its colour and the balance
                                // are restored from the cached contract. Status 4 falls through to
                                // the default text colour.
                                setStatusColor(viewModel.contract.value?.status ?: 4)
                                // contract.status is unchanged on this path, so this restores the
                                // text that was shown before the loaders were reset.
                                binding.tvStatus.text = statuses?.get(contract.status)
                                binding.tvBalance.text = viewModel.contract.value?.balance.toString()

                                val errorMessage =
                                    if(it.error == 18) getString(R.string.error_illegal)
                                    else getString(R.string.error_unknown)
                                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
                            }
                        } ?: let {
                            // A missing body restores the same fields as a server error, but shows
                            // error_unexpected instead.
                            setStatusColor(viewModel.contract.value?.status ?: 4)
                            binding.tvStatus.text = context?.resources?.getStringArray(R.array.status_title)?.get(contract.status)
                            binding.tvBalance.text = viewModel.contract.value?.balance.toString()
                            Toast.makeText(activity, getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show()
                        }

                        // Buttons come back after any parsed or empty answer; the catch branches
                        // leave them disabled because they leave the screen.
                        enableButtons(true)
                    }
                }
            } catch (e: JsonSyntaxException) {
                activity?.runOnUiThread {
                    viewModel.error.value = getString(R.string.error_unexpected)
                    openFragment(this@MainFragment, ErrorFragment())
                }
            } catch (e: Exception) {
                activity?.runOnUiThread {
                    viewModel.error.value = getString(R.string.error_not_available)
                    openFragment(this@MainFragment, ErrorFragment())
                }
            }
        }
    }

    /**
     * Covers only pay, change, status and bonus; settings, logout, cancel tariff and bonus help
     * stay enabled during requests.
     */
    fun enableButtons(enable: Boolean) {
        binding.btnPay.isEnabled = enable
        binding.btnChange.isEnabled = enable
        binding.btnStatus.isEnabled = enable
        binding.btnBonus.isEnabled = enable
    }

    /**
     * On success the contract switches to status 2 locally, with balance and credit both set to
     * the granted sum, e.g. 300 shows "300" plus the rouble label as the balance and "-300" as the
     * credit.
     */
    private fun getCredit() {
        enableButtons(false)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                mainAPI.setCredit(token).run {
                    activity?.runOnUiThread {
                        val answer: CreditAnswer? = body()

                        Log.d("http", "DATA: $answer")
                        answer?.let {
                            val statuses = context?.resources?.getStringArray(R.array.status_title)

                            if(it.error == 0) { //если нет ошибки
                                // The status colour is set directly here, with the same colour
                                // setStatusColor gives status 2.
                                binding.btnStatus.text = getText(R.string.to_pause)
                                binding.tvStatus.setTextColor(context?.resources?.getColor(R.color.gis_success, null)!!)
                                binding.tvStatus.text = statuses?.get(2)

                                binding.tvBalance.text = String.format("%s %s", it.sum, getString(R.string.rub))
                                binding.tvUntil.text = getLastDate(it.sum, contract.price)
                                binding.tvUntil.visibility = View.VISIBLE

                                binding.crdCredit.visibility = View.VISIBLE
                                binding.tvCredit.text = String.format("-%s", it.sum)

                                //synchronize all data
                                contract.balance = it.sum
                                // The cache is updated only if it holds a contract; a missing body
                                // gives no message and only re-enables the buttons.
                                contract.status = 2
                                contract.credit = it.sum
                                viewModel.contract.value?.let { itM ->
                                    itM.balance = contract.balance
                                    itM.status = 2
                                    itM.credit = contract.credit
                                }
                            } else {
                                val errorMessage =
                                    if(it.error == 18) getString(R.string.error_illegal)
                                    else getString(R.string.error_unknown)
                                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
                            }
                        }

                        enableButtons(true)
                    }
                }
            } catch (e: JsonSyntaxException) {
                activity?.runOnUiThread {
                    viewModel.error.value = getString(R.string.error_unexpected)
                    openFragment(this@MainFragment, ErrorFragment())
                }
            } catch (e: Exception) {
                activity?.runOnUiThread {
                    viewModel.error.value = getString(R.string.error_not_available)
                    openFragment(this@MainFragment, ErrorFragment())
                }
            }
        }
    }

    /**
     * The bonus button shows the loading label until the answer arrives, and bonus_activate
     * afterwards whatever the outcome.
     */
    private fun joinBonus() {
        binding.btnBonus.text = getString(R.string.loading)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                mainAPI.joinBonus(token).run {
                    activity?.runOnUiThread {
                        // Buttons are re-enabled before the body is checked, so they are enabled
                        // on success and on failure alike.
                        enableButtons(true)
                        body()?.let {
                            if(it.error == 0) {
                                // Joining sets points to 0, so the bonus field gets the same 24sp
                                // plain style as the points >= 0 case in drawData, and the button
                                // is hidden.
                                contract.points = 0
                                viewModel.contract.value?.let {itM -> itM.points = 0}
                                binding.tvBonus.text = "0"
                                binding.tvBonus.setTextColor(context?.resources?.getColor(R.color.gis_text, null)!!)
                                binding.tvBonus.textSize = 24f
                                binding.btnBonus.visibility = View.GONE
                            } else {
                                Log.d("http", "JSON: ${body()}")
                                Toast.makeText(activity, getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show()
                            }
                        } ?: let {
                            Log.d("http", "JSON: ${body()}")
                            Toast.makeText(activity, getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show()
                        }
                        binding.btnBonus.text = getString(R.string.bonus_activate)
                    }
                }
            } catch (e: JsonSyntaxException) {
                activity?.runOnUiThread {
                    viewModel.error.value = getString(R.string.error_unexpected)
                    Log.e("http", "Error JSON: $e")
                    openFragment(this@MainFragment, ErrorFragment())
                }
            } catch (e: Exception) {
                activity?.runOnUiThread {
                    viewModel.error.value = getString(R.string.error_not_available)
                    openFragment(this@MainFragment, ErrorFragment())
                }
            }
        }
    }

    /**
     * Moves the bonus points into the balance; on success points become 0 and the balance is taken
     * from the answer.
     */
    private fun pointsToBalance() {
        binding.btnBonus.text = getString(R.string.loading)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                mainAPI.activatePoints(token).run {
                    activity?.runOnUiThread {
                        enableButtons(true)
                        body()?.let { data ->
                            if(data.error == 0) {
                                Log.d("http", "JSON: ${body()}")
                                contract.points = 0
                                contract.balance = data.balance
                                viewModel.contract.value?.let {itM -> itM.points = 0}
                                viewModel.contract.value?.let {itM -> itM.balance = data.balance}
                                // The paid-until text is recalculated even when tvUntil is hidden,
                                // so it is already current if the view becomes visible.
                                binding.tvUntil.text = getLastDate(contract.balance, contract.price)
                                binding.tvBonus.text = "0"
                                binding.tvBalance.text = data.balance.toString()
                                binding.btnBonus.visibility = View.GONE
                            } else {
                                // Every non-zero code shows error_illegal here, unlike setStatus
                                // and getCredit, which show it only for code 18.
                                Toast.makeText(activity, getString(R.string.error_illegal), Toast.LENGTH_SHORT).show()
                            }
                        } ?: let {
                            Toast.makeText(activity, getString(R.string.error_unexpected), Toast.LENGTH_SHORT).show()
                        }
                        binding.btnBonus.text = getString(R.string.bonus_activate)
                    }
                }
            } catch (e: JsonSyntaxException) {
                activity?.runOnUiThread {
                    viewModel.error.value = getString(R.string.error_unexpected)
                    Log.e("http", "Error JSON: $e")
                    openFragment(this@MainFragment, ErrorFragment())
                }
            } catch (e: Exception) {
                activity?.runOnUiThread {
                    viewModel.error.value = getString(R.string.error_not_available)
                    openFragment(this@MainFragment, ErrorFragment())
                }
            }
        }
    }

}
