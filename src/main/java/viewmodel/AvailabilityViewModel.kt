/*
 * Exposes the store app's purchase availability as read-only LiveData, starting at Loading and
 * moving to Loaded with the result.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import state.AvailabilityState
import storeapp.StoreBillingService

/**
 * Asks the store app once per view-model, so a recreated activity gets the same answer. The
 * answer is posted, so observers see Loading first.
 */
class AvailabilityViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableState = MutableLiveData<AvailabilityState>(AvailabilityState.Loading)

    val state: LiveData<AvailabilityState> = mutableState

    init {
        // Runs on the thread that constructs the view model and blocks it until the answer
        // returns.
        val result = StoreBillingService.getPurchaseAvailability(application)
        mutableState.postValue(AvailabilityState.Loaded(result))
    }
}
