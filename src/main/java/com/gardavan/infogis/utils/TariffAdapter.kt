/*
 * Shows TariffData rows from the tariff_item layout in a RecyclerView. Comparator lets submitList
 * match rows by tariff_id and rebind a row when its contents differ. Each Holder remembers the
 * tariff it last bound and passes it to the shared Listener when its card is tapped.
 */
package com.gardavan.infogis.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.infogis.R
import com.example.infogis.databinding.TariffItemBinding
import com.gardavan.infogis.data.TariffData

class TariffAdapter(private val listener: Listener)
    : ListAdapter<TariffData, TariffAdapter.Holder>(Comparator()) {

    /**
     * Holders are reused while scrolling, so the click listener is set once here and the tariff is
     * refreshed on every bind.
     */
    class Holder(view: View, private val listener: Listener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val binding = TariffItemBinding.bind(view)
        /**
         * This stays null until the first bind, so a tap before then reports nothing.
         */
        private var tariffTemp: TariffData? = null

        init {
            binding.crdTariff.setOnClickListener(this)
        }

        fun bind(tariff: TariffData) = with(binding) {
            tvListTariffName.text = tariff.name
            // Price and speed are shown as plain numbers, with no formatting or units.
            tvListTariffPrice.text = tariff.price.toString()
            tvListTariffSpeed.text = tariff.speed.toString()
            tariffTemp = tariff
        }

        override fun onClick(view: View?) {
            tariffTemp?.let { listener.onClick(it) }
            // After a tap the name stays blank until this row is bound again.
            binding.tvListTariffName.text = ""
        }

    }

    class Comparator : DiffUtil.ItemCallback<TariffData>() {
        override fun areItemsTheSame(oldItem: TariffData, newItem: TariffData) : Boolean {
            // Matching ids mark the same row, so a changed field on a kept id only rebinds that
            // row.
            return oldItem.tariff_id == newItem.tariff_id
        }

        override fun areContentsTheSame(oldItem: TariffData, newItem: TariffData) : Boolean {
            // Compares with equals, so whatever TariffData's equals checks decides whether a row
            // is redrawn.
            return oldItem == newItem
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tariff_item, parent, false)
        // Every holder shares the adapter's listener.
        return Holder(view, listener)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

        holder.bind(getItem(position))
    }

    interface Listener {
        fun onClick(tariff: TariffData)
    }

}
