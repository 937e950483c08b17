/*
 * Bottom-sheet picker that lists countries, filters them by search text and reports the tapped
 * country to a listener before closing. The country list and listener come in through the
 * constructor and also seed the view model factory. Search bar state changes call the view model,
 * whose searchResult drives the adapter and the no-result panel. A selection emitted by the
 * adapter's selectedCountry calls the listener, then dismisses the sheet. When shown, the sheet is
 * stretched to the screen height and fully expanded.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.country

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.DividerItemDecoration
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetCountryCodePickerBinding
import co.jalmenix.jalmenix.util.UiResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hbb20.CCPCountry

/**
 * The constructor arguments are not saved to the Bundle, so after process death or recreation the
 * framework rebuilds this fragment without its data and listener, and the rebuilt sheet closes.
 */
class CountryCodePickerDialog(
    data: List<CCPCountry>,
    countrySelectedListener: OnCountrySelectedListener
) : BottomSheetDialogFragment() {

    /** The system rebuilds the sheet (rotation, restore) through this constructor. */
    constructor() : this(emptyList(), object : OnCountrySelectedListener {
        // This placeholder listener ignores selections; onCreateDialog dismisses such a rebuilt
        // sheet in any case.
        override fun onCountrySelected(country: CCPCountry) = Unit
    })

    companion object {
        // Equivalent to the primary constructor; neither argument is put into a Bundle.
        fun newInstance(
            data: List<CCPCountry>,
            countrySelectedListener: OnCountrySelectedListener
        ): CountryCodePickerDialog =
            CountryCodePickerDialog(data, countrySelectedListener)
    }

    /**
     * Nullable so onDestroyView can drop it; requireBinding throws if it is read outside the
     * view's lifetime.
     */
    private var binding: FragmentBtmSheetCountryCodePickerBinding? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var consNoResult: ConstraintLayout
    /**
     * The full list, shown first and handed to the view model factory.
     */
    val countries: List<CCPCountry> = data
    /**
     * Lazy, so the view model is first created in onViewCreated; ViewModelProvider returns the
     * existing instance for this fragment afterwards, so the factory's countries are used only
     * once.
     */
    private val viewModel: CountryCodePickerViewModel by lazy {
        ViewModelProvider(
            this, CountryCodeViewModelFactory(countries)
        )[CountryCodePickerViewModel::class.java]
    }
    private val adapter = CountryCodeAdapter()
    val countrySelectedListener: OnCountrySelectedListener
    val countLiveData: MutableLiveData<Int> = MutableLiveData()

    init {
        this.countrySelectedListener = countrySelectedListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Layout params are only reliable once the dialog is shown, so the sheet is resized in the
        // show listener rather than here. A rebuilt sheet closes instead.
        if (savedInstanceState != null) dismissAllowingStateLoss() else dialog.setOnShowListener { dialogInterface -> setupBottomSheet(dialogInterface as BottomSheetDialog) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBtmSheetCountryCodePickerBinding.inflate(inflater, container, false)
        consNoResult = requireBinding().consLayoutNoResultCountryCodePicker
        recyclerView = requireBinding().recyclerCountryCodePicker
        requireBinding().recyclerCountryCodePicker.adapter = adapter
        requireBinding().recyclerCountryCodePicker.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Falls back to 16 pixels when context is null.
        val spacing = context?.resources?.getDimensionPixelOffset(R.dimen.dimen_16dp) ?: 16
        requireBinding().recyclerCountryCodePicker.addItemDecoration(
            DividerItemDecoration(
                requireContext(), spacing
            ).apply {
                divider = AppCompatResources.getDrawable(
                    requireContext(), R.drawable.divider_line_height_1
                )
            }
        )
        // The listener is called before dismiss; a null country fails at the non-null assertion.
        adapter.selectedCountry.observe(viewLifecycleOwner, { country ->
            countrySelectedListener.onCountrySelected(country!!)
            dismiss()
        })
        // Shows the full list straight away, before any search result arrives.
        adapter.setCountries(countries)
        requireBinding().imageCloseCountryCodePicker.setOnClickListener { v -> dismiss() }
        initSearchBar(requireBinding())
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data with an empty list and Empty both show the no-result panel; progress and error
        // states leave the screen as it is.
        viewModel.searchResult.observe(this, { result ->
            when (result) {
                is UiResult.Data -> {
                    adapter.setCountries(result.item)
                    setNoResultVisible(result.item.isEmpty())
                }
                is UiResult.ShowProgress -> {
                }
                is UiResult.DismissProgress -> {
                }
                is UiResult.Empty -> {
                    setNoResultVisible(true)
                }
                is UiResult.Error -> {
                }
            }
        })
    }

    fun showDialog(manager: FragmentManager) {
        // The FragmentManager registers the sheet under this fixed tag.
        show(manager, "SelectTickDialog")
    }

    /**
     * Casts the context to Activity to read the default display's metrics, so a non-Activity
     * context throws ClassCastException.
     */
    val screenHeight: Int
        get() {
            val displayMetrics = DisplayMetrics()
            (requireContext() as Activity).windowManager.defaultDisplay
            (requireContext() as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }

    private fun initSearchBar(binding: FragmentBtmSheetCountryCodePickerBinding) {
        binding.searchBarCountryCodePicker.searchBarStateLiveData.observe(
            this,
            { t ->
                when (t) {
                    // Close and IsEmpty both send an empty query; each TextChange sends the
                    // current text as a new search.
                    SearchBar.State.Close -> viewModel.getCountryCodes("")
                    SearchBar.State.IsEmpty -> viewModel.getCountryCodes("")
                    is SearchBar.State.TextChange -> {
                        viewModel.getCountryCodes(t.text)
                    }
                }
            })
    }

    // Stretches the sheet to the screen height and opens it fully
    private fun setupBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        // Looks up the Material bottom sheet container by id; if it is not found, the sheet is
        // neither resized nor expanded.
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            val windowHeight = screenHeight
            // For example, on a display 2000 pixels tall the sheet's height is set to 2000.
            layoutParams?.height = windowHeight

            // Reassigning layoutParams makes the view request a new layout, which applies the new
            // height.
            bottomSheet.layoutParams = layoutParams
            // STATE_EXPANDED opens the sheet at full height instead of its peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The panel and the list always take opposite visibilities, so exactly one of them is shown.
     */
    private fun setNoResultVisible(visible: Boolean) {
        consNoResult.visibility = if (visible) View.VISIBLE else View.GONE
        recyclerView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Valid only between onCreateView and onDestroyView; at any other time the assertion throws
     * NullPointerException.
     */
    private fun requireBinding(): FragmentBtmSheetCountryCodePickerBinding {
        return binding!!
    }
}
