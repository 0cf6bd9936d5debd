/*
 * Declares another empty final class with no declared members here.
 */
package com.fentatro.dorlavia.entity.location;

public final class LocationStub {
}
