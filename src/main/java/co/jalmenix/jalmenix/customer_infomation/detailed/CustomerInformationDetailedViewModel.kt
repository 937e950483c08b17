package co.jalmenix.jalmenix.customer_infomation.detailed

import androidx.lifecycle.ViewModel

/**
 * State holder of CustomerInformationDetailedFragment; made by the default factory, so it takes no
 * arguments. The screen keeps no state of its own yet.
 */
class CustomerInformationDetailedViewModel : ViewModel()
