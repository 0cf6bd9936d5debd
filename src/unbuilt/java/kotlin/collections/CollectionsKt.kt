/*
 * Exposes a set of static entry points, each a one-line forward that passes its arguments to a
 * same-named function on another holder class and returns that result. The class cannot be
 * instantiated and extends CollectionsKt___CollectionsKt. Every callable member sits in the
 * companion object with @JvmStatic, so Java code can call it as a static method on CollectionsKt.
 * Most calls go to CollectionsKt___CollectionsKt; the rest go to o_2, p_2, q_2, t_2, u_2 or v_2,
 * as each body names. No state is kept and no argument is checked at this level, so any failure
 * comes from the target.
 */
package kotlin.collections

import java.util.Comparator
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

// Facade that forwards to the collection helper parts
class CollectionsKt private constructor() : CollectionsKt___CollectionsKt() {

    companion object {

        /**
         * A, E, F, G, H and z forward to u_2, not to CollectionsKt___CollectionsKt. Changing a
         * target class changes the behavior callers get while the signature stays the same.
         */
        @JvmStatic
        fun A(collection: Collection<*>, os: Array<Any?>): Boolean {
            return u_2.A(collection, os)
        }

        /**
         * The star-projected parameters accept any element type, but results come back as List<*>,
         * Set<*> or Any?, so callers must cast elements themselves.
         */
        @JvmStatic
        fun A0(iterable: Iterable<*>): List<*> {
            return CollectionsKt___CollectionsKt.A0(iterable)
        }

        @JvmStatic
        fun B0(iterable: Iterable<*>, comparator: Comparator<*>): List<*> {
            return CollectionsKt___CollectionsKt.B0(iterable, comparator)
        }

        @JvmStatic
        fun C0(iterable: Iterable<*>, i: Int): List<*> {
            return CollectionsKt___CollectionsKt.C0(iterable, i)
        }

        /**
         * D0 and W take a List rather than an Iterable, so callers holding only an Iterable cannot
         * use them without converting first.
         */
        @JvmStatic
        fun D0(list: List<*>, i: Int): List<*> {
            return CollectionsKt___CollectionsKt.D0(list, i)
        }

        @JvmStatic
        fun E(list: List<*>, function: Function1<*, *>): Boolean {
            return u_2.E(list, function)
        }

        @JvmStatic
        fun F(list: List<*>): Any? {
            return u_2.F(list)
        }

        /**
         * The parameter is Collection<*> but the result is a primitive IntArray, so no element
         * type is enforced here.
         */
        @JvmStatic
        fun F0(collection: Collection<*>): IntArray {
            return CollectionsKt___CollectionsKt.F0(collection)
        }

        @JvmStatic
        fun G(list: List<*>): Any? {
            return u_2.G(list)
        }

        @JvmStatic
        fun G0(iterable: Iterable<*>): List<*> {
            return CollectionsKt___CollectionsKt.G0(iterable)
        }

        @JvmStatic
        fun H(iterable: Iterable<*>, function: Function1<*, *>): Boolean {
            return u_2.H(iterable, function)
        }

        @JvmStatic
        fun I0(collection: Collection<*>): List<*> {
            return CollectionsKt___CollectionsKt.I0(collection)
        }

        @JvmStatic
        fun J0(iterable: Iterable<*>): Set<*> {
            return CollectionsKt___CollectionsKt.J0(iterable)
        }

        @JvmStatic
        fun K0(iterable: Iterable<*>): Set<*> {
            return CollectionsKt___CollectionsKt.K0(iterable)
        }

        @JvmStatic
        fun L0(iterable: Iterable<*>, iterable1: Iterable<*>): Set<*> {
            return CollectionsKt___CollectionsKt.L0(iterable, iterable1)
        }

        /**
         * M is the only member that forwards to v_2.
         */
        @JvmStatic
        fun M(list: List<*>): List<*> {
            return v_2.M(list)
        }

        @JvmStatic
        fun M0(iterable: Iterable<*>): Iterable<*> {
            return CollectionsKt___CollectionsKt.M0(iterable)
        }

        @JvmStatic
        fun N0(iterable: Iterable<*>, iterable1: Iterable<*>): List<*> {
            return CollectionsKt___CollectionsKt.N0(iterable, iterable1)
        }

        /**
         * R has the same Iterable-plus-Function1 shape as H but forwards to
         * CollectionsKt___CollectionsKt, so the two are not interchangeable even though their
         * signatures match.
         */
        @JvmStatic
        fun R(iterable: Iterable<*>, function: Function1<*, *>): Boolean {
            return CollectionsKt___CollectionsKt.R(iterable, function)
        }

        @JvmStatic
        fun S(iterable: Iterable<*>): Sequence<*> {
            return CollectionsKt___CollectionsKt.S(iterable)
        }

        @JvmStatic
        fun T(iterable: Iterable<*>, o: Any?): Boolean {
            return CollectionsKt___CollectionsKt.T(iterable, o)
        }

        @JvmStatic
        fun U(iterable: Iterable<*>): List<*> {
            return CollectionsKt___CollectionsKt.U(iterable)
        }

        @JvmStatic
        fun V(iterable: Iterable<*>, i: Int): List<*> {
            return CollectionsKt___CollectionsKt.V(iterable, i)
        }

        @JvmStatic
        fun W(list: List<*>, i: Int): List<*> {
            return CollectionsKt___CollectionsKt.W(list, i)
        }

        @JvmStatic
        fun X(iterable: Iterable<*>, function: Function1<*, *>): List<*> {
            return CollectionsKt___CollectionsKt.X(iterable, function)
        }

        @JvmStatic
        fun Y(iterable: Iterable<*>): List<*> {
            return CollectionsKt___CollectionsKt.Y(iterable)
        }

        /**
         * Members a, c, d, e and f forward to o_2.
         */
        @JvmStatic
        fun a(list: List<*>): List<*> {
            return o_2.a(list)
        }

        @JvmStatic
        fun a0(iterable: Iterable<*>): Any? {
            return CollectionsKt___CollectionsKt.a0(iterable)
        }

        @JvmStatic
        fun b0(list: List<*>): Any? {
            return CollectionsKt___CollectionsKt.b0(list)
        }

        /**
         * c takes no arguments, as j does below, but the two forward to different classes.
         */
        @JvmStatic
        fun c(): List<*> {
            return o_2.c()
        }

        @JvmStatic
        fun c0(iterable: Iterable<*>): Any? {
            return CollectionsKt___CollectionsKt.c0(iterable)
        }

        @JvmStatic
        fun d(i: Int): List<*> {
            return o_2.d(i)
        }

        @JvmStatic
        fun d0(list: List<*>, i: Int): Any? {
            return CollectionsKt___CollectionsKt.d0(list, i)
        }

        @JvmStatic
        fun e(o: Any?): List<*> {
            return o_2.e(o)
        }

        /**
         * f passes its array as one ordinary argument, without spreading it, unlike the vararg
         * members m, o and p.
         */
        @JvmStatic
        fun f(i: Int, os: Array<Any?>): Array<Any?> {
            return o_2.f(i, os)
        }

        @JvmStatic
        fun f0(iterable: Iterable<*>, iterable1: Iterable<*>): Set<*> {
            return CollectionsKt___CollectionsKt.f0(iterable, iterable1)
        }

        @JvmStatic
        fun firstOrNull(list: List<*>): Any? {
            return CollectionsKt___CollectionsKt.firstOrNull(list)
        }

        /**
         * All ten parameters are nullable and are passed positionally in the same order. Swapping
         * two CharSequence or two Int arguments still compiles but changes what the target
         * receives.
         */
        @JvmStatic
        fun h0(
            iterable: Iterable<*>?, appendable: Appendable?, sequence: CharSequence?, sequence1: CharSequence?,
            sequence2: CharSequence?, i: Int, sequence3: CharSequence?, function: Function1<*, *>?, i1: Int, o: Any?
        ): Appendable? {
            return CollectionsKt___CollectionsKt.h0(iterable, appendable, sequence, sequence1, sequence2, i, sequence3,
                    function, i1, o)
        }

        /**
         * Members i, j, k, l, m, n, o, p, s and t all forward to p_2.
         */
        @JvmStatic
        fun i(list: List<*>?, comparable: Comparable<*>?, i: Int, i1: Int, i2: Int, o: Any?): Int {
            return p_2.i(list, comparable, i, i1, i2, o)
        }

        @JvmStatic
        fun j(): List<*> {
            return p_2.j()
        }

        /**
         * j0 takes the same parameter list as h0 except the Appendable, and returns a String?
         * instead of an Appendable?.
         */
        @JvmStatic
        fun j0(
            iterable: Iterable<*>?, sequence: CharSequence?, sequence1: CharSequence?, sequence2: CharSequence?,
            i: Int, sequence3: CharSequence?, function: Function1<*, *>?, i1: Int, o: Any?
        ): String? {
            return CollectionsKt___CollectionsKt.j0(iterable, sequence, sequence1, sequence2, i, sequence3, function, i1, o)
        }

        /**
         * k builds an IntRange from a Collection; the range itself comes entirely from p_2.
         */
        @JvmStatic
        fun k(collection: Collection<*>): IntRange {
            return p_2.k(collection)
        }

        @JvmStatic
        fun k0(iterable: Iterable<*>): Any? {
            return CollectionsKt___CollectionsKt.k0(iterable)
        }

        @JvmStatic
        fun l(list: List<*>): Int {
            return p_2.l(list)
        }

        @JvmStatic
        fun l0(list: List<*>): Any? {
            return CollectionsKt___CollectionsKt.l0(list)
        }

        /**
         * The spread operator re-expands the received array, so the target gets the elements as
         * its own varargs and not as a single nested array element. The same holds for o and p.
         */
        @JvmStatic
        fun m(vararg os: Any?): List<*> {
            return p_2.m(*os)
        }

        @JvmStatic
        fun m0(iterable: Iterable<*>): Any? {
            return CollectionsKt___CollectionsKt.m0(iterable)
        }

        @JvmStatic
        fun n(o: Any?): List<*> {
            return p_2.n(o)
        }

        @JvmStatic
        fun n0(list: List<*>): Any? {
            return CollectionsKt___CollectionsKt.n0(list)
        }

        @JvmStatic
        fun o(vararg os: Any?): List<*> {
            return p_2.o(*os)
        }

        @JvmStatic
        fun o0(iterable: Iterable<*>, function: Function1<*, *>): List<*> {
            return CollectionsKt___CollectionsKt.o0(iterable, function)
        }

        @JvmStatic
        fun p(vararg os: Any?): List<*> {
            return p_2.p(*os)
        }

        @JvmStatic
        fun p0(iterable: Iterable<*>): Comparable<*>? {
            return CollectionsKt___CollectionsKt.p0(iterable)
        }

        @JvmStatic
        fun q0(iterable: Iterable<*>, o: Any?): List<*> {
            return CollectionsKt___CollectionsKt.q0(iterable, o)
        }

        @JvmStatic
        fun r0(iterable: Iterable<*>, iterable1: Iterable<*>): List<*> {
            return CollectionsKt___CollectionsKt.r0(iterable, iterable1)
        }

        /**
         * s and t take no arguments and return nothing, so they are called only for whatever p_2
         * does.
         */
        @JvmStatic
        fun s() {
            p_2.s()
        }

        @JvmStatic
        fun s0(iterable: Iterable<*>, o: Any?): List<*> {
            return CollectionsKt___CollectionsKt.s0(iterable, o)
        }

        @JvmStatic
        fun t() {
            p_2.t()
        }

        @JvmStatic
        fun t0(collection: Collection<*>, iterable: Iterable<*>): List<*> {
            return CollectionsKt___CollectionsKt.t0(collection, iterable)
        }

        /**
         * u and w forward to q_2; u takes an Int alongside the Iterable and returns an Int.
         */
        @JvmStatic
        fun u(iterable: Iterable<*>, i: Int): Int {
            return q_2.u(iterable, i)
        }

        @JvmStatic
        fun u0(collection: Collection<*>, o: Any?): List<*> {
            return CollectionsKt___CollectionsKt.u0(collection, o)
        }

        @JvmStatic
        fun v0(iterable: Iterable<*>): List<*> {
            return CollectionsKt___CollectionsKt.v0(iterable)
        }

        @JvmStatic
        fun w(iterable: Iterable<*>): List<*> {
            return q_2.w(iterable)
        }

        @JvmStatic
        fun w0(iterable: Iterable<*>): Any? {
            return CollectionsKt___CollectionsKt.w0(iterable)
        }

        /**
         * x and y forward to t_2 and return nothing. y also passes the Comparator through
         * unchanged.
         */
        @JvmStatic
        fun x(list: List<*>) {
            t_2.x(list)
        }

        @JvmStatic
        fun x0(list: List<*>): Any? {
            return CollectionsKt___CollectionsKt.x0(list)
        }

        @JvmStatic
        fun y(list: List<*>, comparator: Comparator<*>) {
            t_2.y(list, comparator)
        }

        @JvmStatic
        fun y0(iterable: Iterable<*>): Any? {
            return CollectionsKt___CollectionsKt.y0(iterable)
        }

        /**
         * z forwards a Collection and an Iterable to u_2 and returns its Boolean result as is.
         */
        @JvmStatic
        fun z(collection: Collection<*>, iterable: Iterable<*>): Boolean {
            return u_2.z(collection, iterable)
        }

        @JvmStatic
        fun z0(list: List<*>): Any? {
            return CollectionsKt___CollectionsKt.z0(list)
        }
    }
}
