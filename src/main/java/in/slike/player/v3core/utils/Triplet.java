/*
 * Immutable triple of possibly null values with value equality.
 */
package in.slike.player.v3core.utils;

import java.io.Serializable;
import java.util.Objects;

public class Triplet<F, S, T> implements Serializable {
    public final F first;
    public final S second;
    public final T third;

    public Triplet(F first, S second, T third) {

        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <A, B, C> Triplet<A, B, C> of(A a, B b, C c) {
        return new Triplet<>(a, b, c);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Triplet)) {
            return false;
        }
        Triplet<?, ?, ?> p = (Triplet<?, ?, ?>) o;
        return Objects.equals(p.first, first) && Objects.equals(p.second, second) && Objects.equals(p.third, third);
    }

    /**
     * The parentheses put third inside second's branch, so when second is null third adds nothing:
     * (x, null, y) and (x, null, z) hash alike. Equal triplets still hash equal.
     */
    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode() ^ (third == null ? 0 : third.hashCode()));
    }

    @Override
    public String toString() {
        return "Triplet{" + first + " " + second + " " + third + "}";
    }


}
