/*
 * Empty final class: no state, no methods, identity-based equality.
 */
package com.fentatro.dorlavia.entity.articleShow.youMayLike;

public final class YouMayLikeSpacerThree {
}
