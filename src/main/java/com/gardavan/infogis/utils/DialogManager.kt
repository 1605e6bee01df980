/*
 * Builds and shows the app's modal dialogs: pay sum, email settings, tariff choice, pause
 * conditions and logout confirmation. Each function inflates a view binding with no parent, sets
 * it as the AlertDialog's view, creates the dialog, wires the buttons and then calls show. Results
 * never come back as return values; they reach the caller only through the nested single-method
 * listener interfaces. On confirm, the listener always runs before the dialog is dismissed, and a
 * cancel button just closes the dialog, except in the tariff dialog, where cancel also reports to
 * the listener.
 */
package com.gardavan.infogis.utils

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.infogis.R
import com.example.infogis.databinding.DialogLogoutBinding
import com.example.infogis.databinding.DialogPauseBinding
import com.example.infogis.databinding.DialogPayBinding
import com.example.infogis.databinding.DialogSettingsBinding
import com.example.infogis.databinding.DialogTariffsBinding
import com.gardavan.infogis.data.TariffData

/**
 * Holds no state, so each call builds a fresh dialog and binding.
 */
object DialogManager {

    // Диалог пополнения
    fun showPayDialog(context: Context, defaultSum: Int, listener: PaySumListener) {

        val builder = AlertDialog.Builder(context)
        // A null parent is passed because the AlertDialog provides the container, and the
        // annotation silences lint's warning about that.
        @SuppressLint("InflateParams") val bindingPay = DialogPayBinding.inflate(LayoutInflater.from(context), null, false)
        builder.setView(bindingPay.root)
        val dialog = builder.create()

        bindingPay.etSum.setText(defaultSum.toString())

        bindingPay.btnSendPay.setOnClickListener {
            // Empty, non-numeric or out-of-range text yields null from toIntOrNull and falls back
            // to 0, e.g. "abc" becomes 0.
            val sum = bindingPay.etSum.text.toString().toIntOrNull() ?: 0

            // Only a positive sum reaches the listener; zero or a negative number leaves the
            // dialog open with no message.
            if(sum > 0) {

                listener.onClick(sum)
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    // Диалог настроек
    fun showSettingsDialog(context: Context, email: String, listener: SaveEmailListener) {

        val builder = AlertDialog.Builder(context)
        @SuppressLint("InflateParams") val bindingSettings = DialogSettingsBinding.inflate(LayoutInflater.from(context), null, false)
        builder.setView(bindingSettings.root)
        val dialog = builder.create()

        bindingSettings.etEmail.setText(email)
        // This Editable is captured once after setText, and the save handler reads it instead of
        // querying etEmail again.
        val text = bindingSettings.etEmail.text

        // The watcher is added after the prefilled email is set, so the starting value isn't
        // checked until the user edits the field.
        bindingSettings.etEmail.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text counts as valid, so the field can be cleared, while text such as
                // "user@" fails the pattern, shows the error and disables saving.
                if (s!!.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(s).matches()) {

                    bindingSettings.tvEmailError.setText(context.getString(R.string.error_email))
                    bindingSettings.btnEmailSave.isEnabled = false
                } else {
                    bindingSettings.tvEmailError.setText("")
                    bindingSettings.btnEmailSave.isEnabled = true
                   }
            }
        })

        bindingSettings.btnEmailSave.setOnClickListener {
            bindingSettings.tvEmailError.setText("")
            // The listener may receive an empty string when the user cleared the field.
            listener.onClick(text.toString())

            dialog.dismiss()
        }

        dialog.show()
    }

    // Диалог выбора тарифа
    fun showTariffsList(context: Context, tariffList: List<TariffData>, listener: TariffChangeListener) {

        val builder = AlertDialog.Builder(context)
        @SuppressLint("InflateParams") val bindingTariff = DialogTariffsBinding.inflate(LayoutInflater.from(context), null, false)
        builder.setView(bindingTariff.root)
        val dialog = builder.create()

        // Tapping a row reports that tariff to the caller and closes the dialog.
        val adapter = TariffAdapter(object : TariffAdapter.Listener {

            override fun onClick(tariff: TariffData) {
                // Вернуть результат в onClick и закрыть Dialog
                Log.d("my", "selected: ${tariff.name}")
                listener.onClick(tariff)
                dialog.dismiss()
            }
        })

        bindingTariff.rcTariffs.layoutManager = LinearLayoutManager(context)
        bindingTariff.rcTariffs.adapter = adapter
        adapter.submitList(tariffList)

        bindingTariff.btnCancel.setOnClickListener {
            // Cancel still calls the listener, with a TariffData built from zero and blank values,
            // so the listener must tell this apart from a real choice.
            listener.onClick(TariffData(0, "", 0, 0))
            dialog.dismiss()
        }

        dialog.show()
    }

    // Диалог разрешения взять в долг и отключиться
    fun showPauseDialog(context: Context, text: String, listener: PauseListener) {

        val builder = AlertDialog.Builder(context)
        @SuppressLint("InflateParams") val bindingCredit = DialogPauseBinding.inflate(LayoutInflater.from(context), null, false)
        builder.setView(bindingCredit.root)
        val dialog = builder.create()

        // The conditions text is shown exactly as the caller passes it.
        bindingCredit.tvCreditConditions.text = text

        bindingCredit.btnCreditOk.setOnClickListener {

            listener.onClick()

            dialog.dismiss()
        }

        // Cancel only closes the dialog, and the listener isn't called.
        bindingCredit.btnCreditCancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    // Диалог выхода из аккаунта
    fun logoutDialog(context: Context, listener: LogoutListener) {

        val builder = AlertDialog.Builder(context)
        @SuppressLint("InflateParams") val bindingLogout = DialogLogoutBinding.inflate(LayoutInflater.from(context), null, false)
        builder.setView(bindingLogout.root)
        val dialog = builder.create()

        bindingLogout.btnLogoutYes.setOnClickListener {
            listener.onClick()          // Переход в onClick и закрыть диалог
            dialog.dismiss()
        }

        // Declining closes the dialog without calling the listener.
        bindingLogout.btnLogoutNo.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Callers supply these listeners as anonymous objects; each is called at most once per dialog,
     * because the dialog is dismissed straight after.
     */
    interface PaySumListener {
        fun onClick(sum: Int)
    }

    interface SaveEmailListener {
        fun onClick(email: String)
    }

    interface TariffChangeListener {
        fun onClick(tariff: TariffData)
    }

    interface PauseListener {
        fun onClick()
    }

    interface LogoutListener {
        fun onClick()
    }

}
