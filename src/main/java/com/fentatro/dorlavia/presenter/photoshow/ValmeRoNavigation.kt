/*
 * Navigation callbacks that open one ValmeRo at a position in its container, or open all product
 * ads in that container.
 */
package com.fentatro.dorlavia.presenter.photoshow

import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRo
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoContainer

interface ValmeRoNavigation {
    fun openValmeRo(
        valmeRo: ValmeRo,
        valmeRoContainer: ValmeRoContainer,
        position: Int
    )

    fun openViewAllProductAds(valmeRoContainer: ValmeRoContainer)
}
