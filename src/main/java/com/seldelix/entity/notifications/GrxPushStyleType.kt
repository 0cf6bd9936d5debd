/*
 * Lists the notification style kinds; the single kind has key bigPicture.
 */
package com.seldelix.entity.notifications

enum class GrxPushStyleType(val key: String){
    BIG_PICTURE("bigPicture")
}
