/*
 * Keeps the supplied resolvers as given and fills its cache field once, at construction, from the
 * storage manager.
 */
package app.resolver

import pe.k_2
import pe.b_2

import qe.A_2

class SamResolverSet(storageManager: k_2, samWithReceiverResolvers: Iterable<Any>) :
    SamResolver {

    private val samResolvers : Iterable<Any> = samWithReceiverResolvers

    private val resolverCache: b_2<Gd.a_2, A_2?>

    init {

        resolverCache = storageManager.e()
    }
}
