/*
 * Keeps the full country list, filters it by a keyword and publishes the outcome to searchResult
 * as a UiResult. getCountryCodes is the entry point. It first sets ShowProgress, then runs
 * filterCountries in viewModelScope, which sets either Data or Empty. checkData offers a Flow
 * form: for an empty keyword it emits the full list, otherwise it emits the current
 * filteredCountries value, or nothing if that value is null.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.country

import app.json.ChannelResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.util.UiResult
import com.hbb20.CCPCountry
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class CountryCodePickerViewModel(data: List<CCPCountry>) : ViewModel() {
    /**
     * The unfiltered source. Each search filters from here, so a new keyword does not narrow a
     * previous result.
     */
    var countries: List<CCPCountry> = data
    var filteredCountries = MutableLiveData<List<CCPCountry>>()
     var searchResult: MutableLiveData<UiResult<List<CCPCountry>>> = MutableLiveData()

    fun checkData(keyWord:String): Flow<ChannelResult<List<CCPCountry>>> = flow {
        if(keyWord.isEmpty()){
            emit(ChannelResult.Success(countries))
        }else{
            filteredCountries.value?.let { emit(ChannelResult.Success(it))  }
        }
    }

    // Case-insensitive match of the keyword against name, name code, English name or phone code.
    fun matchesKeyWord(ccpCountry: CCPCountry, keyWord: String): Boolean {
        // Locale.ROOT keeps lowercasing the same on every device locale. For example, "cl" matches
        // nameCode "CL".
        return ccpCountry.name.lowercase(Locale.ROOT).contains(keyWord.lowercase(Locale.ROOT)) || ccpCountry.nameCode.lowercase(Locale.ROOT).contains(keyWord.lowercase(Locale.ROOT)) || ccpCountry.englishName.lowercase(Locale.ROOT).contains(keyWord.lowercase(Locale.ROOT)) || ccpCountry.phoneCode.lowercase(Locale.ROOT).contains(keyWord.lowercase(Locale.ROOT))
    }

    fun getCountryCodes(keyWord: String) {
        searchResult.value = UiResult.ShowProgress()
        viewModelScope.launch {
            filterCountries(keyWord)
        }
    }

    private fun filterCountries(keyWord:String){
        // An empty keyword returns the full list without running matchesKeyWord.
        if (keyWord.isEmpty()) {
            searchResult.value = UiResult.Data(countries)
        }else{
        val filteredCountries = countries.filter {ccpCountry->
            matchesKeyWord(ccpCountry, keyWord)
        }
        // When nothing matches, Empty is set instead of Data with an empty list, so observers can
        // show a separate state.
        if(filteredCountries.isNotEmpty()){
            searchResult.value = UiResult.Data(filteredCountries)
        }else{
            searchResult.value = UiResult.Empty()
        }
        }
    }
}
