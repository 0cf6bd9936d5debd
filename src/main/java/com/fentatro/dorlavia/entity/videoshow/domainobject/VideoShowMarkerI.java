/*
 * Declares an empty final class with no members at all.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

final public class VideoShowMarkerI {
}
