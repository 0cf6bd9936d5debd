package com.fentatro.dorlavia.npdesignentity.fontstyle

import F5.c_2

/**
 * Each of the fourteen language fields is non-nullable, so an instance always holds a style set
 * for every language listed.
 */
data class FontRespnse(
    @c_2("1") val eng: FontStyleResponse,
    @c_2("2") val hindi: FontStyleResponse,
    @c_2("3") val marathi: FontStyleResponse,
    @c_2("4") val bengali: FontStyleResponse,
    @c_2("5") val kannada: FontStyleResponse,
    @c_2("6") val gujrati: FontStyleResponse,
    @c_2("7") val malayalam: FontStyleResponse,
    @c_2("8") val tamil: FontStyleResponse,
    @c_2("9") val telugu: FontStyleResponse,
    @c_2("10") val urdu: FontStyleResponse,
    @c_2("11") val oriya: FontStyleResponse,
    @c_2("12") val nepali: FontStyleResponse,
    @c_2("13") val punjabi: FontStyleResponse,
    @c_2("14") val asamiya: FontStyleResponse
)
