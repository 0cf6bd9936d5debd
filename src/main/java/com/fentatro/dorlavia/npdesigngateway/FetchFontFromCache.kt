/*
 * A FetchFont subtype adding no members; its own type names one font source.
 */
package com.fentatro.dorlavia.npdesigngateway

interface FetchFontFromCache : FetchFont
