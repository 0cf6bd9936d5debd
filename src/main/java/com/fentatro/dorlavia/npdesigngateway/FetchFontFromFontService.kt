/*
 * Adds nothing to FetchFont; its distinct type identifies one font source.
 */
package com.fentatro.dorlavia.npdesigngateway

interface FetchFontFromFontService : FetchFont
