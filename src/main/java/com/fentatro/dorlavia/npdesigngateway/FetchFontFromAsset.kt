/*
 * Gives FetchFont a separate type so that injection can tell this source apart.
 */
package com.fentatro.dorlavia.npdesigngateway

interface FetchFontFromAsset : FetchFont
