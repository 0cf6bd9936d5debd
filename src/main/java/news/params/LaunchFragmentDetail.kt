/*
 * Pairs a fragment's argument Bundle with an optional fragment name.
 */
package news.params

import android.os.Bundle

data class LaunchFragmentDetail(val bundle: Bundle, val fragmentName: String?)
