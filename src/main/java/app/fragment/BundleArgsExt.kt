package app.fragment

import android.os.Bundle
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang

/** BundleArgs.withPubLang, called on the bundle it writes into. */
fun Bundle.withPubLang(pubLang: PubLang?): Bundle = BundleArgs.withPubLang(this, pubLang)
