package app.bottombar

import io.reactivex.Observable
import com.ixvevel.np.android.volley.VolleyError
import com.ixvevel.np.data.model.bottomnav.BottomBarResponseData
import com.ixvevel.np.data.model.sections.SECTION
import io.reactivex.subjects.PublishSubject

class BottomBarStore {

    /**
     * PublishSubject only delivers selections emitted after a subscriber attaches.
     */
    private val tabSelectionSubject = PublishSubject.create<Int>()
    private val errorSubject = PublishSubject.create<VolleyError>()

    lateinit var bottomBarData: BottomBarResponseData

    var selectedIndex: Int = -1
        private set

    val tabSelections: Observable<Int>
        get() = tabSelectionSubject

    /**
     * Checks isInitialized first, since reading an unset lateinit property throws.
     */
    fun hasSections(): Boolean =
        ::bottomBarData.isInitialized &&
                bottomBarData.sections != null &&
                bottomBarData.sections!!.size > 0

    /**
     * Sets the name and action bar title of the locale section in [bottomBarData] to [city].
     * No-op if [city] is null, blank, invalid, or if sections are not yet loaded.
     */
    fun applyCity(city: String?) {
        // Any failed check makes takeIf yield null, so the function returns early.
        val validCity = city?.takeIf { hasSections() && it.isNotBlank() && it.isValidCity() } ?: return
        // Only the first section with this uid is renamed; if none matches, nothing changes.
        bottomBarData.sections.find { it.uid == "locale-01" }?.let { section ->
            section.sectionName = validCity
            section.setActionBarTitle(validCity)
        }
    }
}
