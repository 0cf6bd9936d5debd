/*
 * Holds only a log tag and has no criteria methods.
 */
package com.seldelix.interactor

class CappingCriteriaUtils {
	private val tag = "GrxInappCappingCriteriaUtils"
}
