package app.adaption.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.adaption.Adaption
import app.adaption.AdaptionList
import app.adaption.learn.AdaptionsResetFragment
import app.catalog.CarSelector

/**
 * Reads the selected control unit's adaptions for the list and opens the one the user picks.
 */
class AdaptionViewModel : ViewModel() {
    private val adaptions = MutableLiveData<AdaptionList>()
    private val pleaseWait = MutableLiveData<Boolean>()

    /**
     * The first call reads the adaptions from the unit; the waiting dialog is up meanwhile.
     */
    fun getAdaptions(): LiveData<AdaptionList> {
        val cu = CarSelector.getInstance().cu
        if (adaptions.value == null && cu != null) {
            pleaseWait.value = true
            cu.readStatus { list ->
                adaptions.value = list
                pleaseWait.value = false
            }
        }
        return adaptions
    }

    fun getPleaseWait(): LiveData<Boolean> = pleaseWait

    /**
     * Makes the adaption the unit's current one, which the reset and learn steps then run, and
     * shows those steps in the list's container.
     */
    fun openAdaption(activity: FragmentActivity, containerId: Int, adaption: Adaption) {
        CarSelector.getInstance().cu?.results?.adaptions?.current = adaption
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, AdaptionsResetFragment())
            .addToBackStack(null)
            .commit()
    }
}
