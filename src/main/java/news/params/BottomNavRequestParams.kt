/*
 * Holds the inputs for a bottom navigation request: a preselected section id, refresh and
 * default-selection flags, and callbacks.
 */
package news.params

import com.ixvevel.np.android.volley.VolleyError
import com.ixvevel.np.data.model.sections.SECTION

data class BottomNavRequestParams(val bottomNavSectionSelectedId: String?,
                                  val forceRefresh:Boolean,
                                  val isDefaultSelectionRequired:Boolean,
                                  var onBottomNavItemClicked: ((SECTION) -> Unit)?,
                                   var onBottomNavFailed: ((VolleyError) -> Unit)?
)
