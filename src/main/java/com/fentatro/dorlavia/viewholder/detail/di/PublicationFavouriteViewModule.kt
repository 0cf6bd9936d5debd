/*
 * Declares an empty class with no members, constructor parameters or annotations.
 */
package com.fentatro.dorlavia.viewholder.detail.di

class PublicationFavouriteViewModule {
}
