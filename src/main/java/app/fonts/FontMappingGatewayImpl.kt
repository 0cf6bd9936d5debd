/*
 * Supplies the font mapping resource id from ExtraResourceIds as a single-item Observable that
 * completes at once.
 */
package app.fonts

import io.reactivex.Observable
import app.resources2.ExtraResourceIds
import com.fentatro.dorlavia.npdesigngateway.FontMappingFileGateway

class FontMappingGatewayImpl : FontMappingFileGateway {
    override fun getFontMapping(): Observable<Int> {
        return Observable.just(ExtraResourceIds.fontMappingResId)
    }
}
