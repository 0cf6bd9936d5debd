/*
 * Describes which section fragment to build: a type code, the section, a screen segment name, and
 * optional language, sub-section and ad targeting.
 */
package news.params

import app.ads2.AdTarget
import com.ixvevel.np.data.model.sections.SECTION
import com.ixvevel.np.shared.manager.PublicationsManager

data class FragmentRequestParams(
    val type: Int,
    val sectionData: SECTION,
    val pubLang: PublicationsManager.PubLang?,
    val subSectionSelectedId: String?,
    val screenSegmentName: String,
    val sectionAdData: AdTarget?
)
