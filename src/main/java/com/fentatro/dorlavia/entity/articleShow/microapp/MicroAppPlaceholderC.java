/*
 * Declares an empty final class that carries no state or behaviour.
 */
package com.fentatro.dorlavia.entity.articleShow.microapp;

public final class MicroAppPlaceholderC {
}
