/*
 * Shows countries in a RecyclerView, one row per country with name, name code, dial code and flag.
 * Tapping a row sets selectedCountry, which observers can watch. setCountries replaces the whole
 * list and redraws every row, so direct edits to countries appear only after a notify call.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.country

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.databinding.ItemCountryCodePickerBinding
import com.hbb20.CCPCountry

class CountryCodeAdapter : RecyclerView.Adapter<CountryCodeAdapter.CountryViewHolder>() {
    /**
     * Backing list for getItemCount and onBindViewHolder; each adapter position indexes into it.
     */
    val countries = mutableListOf<CCPCountry>()
    /**
     * Setting value notifies active observers every time, so tapping the same row twice is
     * delivered twice.
     */
    val selectedCountry = MutableLiveData<CCPCountry>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = ItemCountryCodePickerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CountryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(countries[position])
        // Holders are recycled, so the listener is set again on each bind; the country is looked
        // up in countries when the tap happens.
        holder.itemView.setOnClickListener {
            selectedCountry.value = countries[position]
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCountries(countries: List<CCPCountry>) {
        this.countries.clear()
        // The given elements are copied into this adapter's own list, so later changes to the
        // caller's list do not affect the rows.
        this.countries.addAll(countries)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = countries.size

    class CountryViewHolder(val binding: ItemCountryCodePickerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(ccpCountry: CCPCountry) {
            // For example, name "Chile" with nameCode "CL" is shown as "Chile (CL)".
            binding.item_country_name_country_code_picker.text = "${ccpCountry.name} (${ccpCountry.nameCode})"
            binding.item_country_code_country_code_picker.text = ccpCountry.phoneCode
            binding.item_country_flag_country_code_picker.setImageResource(ccpCountry.flagID)
        }
    }
}
