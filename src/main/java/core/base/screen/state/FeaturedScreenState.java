package core.base.screen.state;

import java.io.Serializable;

/**
 * What an e-paper screen is opened with: the base of every screen's arguments, carried in the
 * SegmentData that the activity loads.
 */
public class FeaturedScreenState implements Serializable {
}
