/*
 * Supplies a concrete, memberless implementation of the AdPlayer.AdPlayerTag marker interface.
 */
package ads.player

class DefaultAdPlayerTag : AdPlayer.AdPlayerTag
