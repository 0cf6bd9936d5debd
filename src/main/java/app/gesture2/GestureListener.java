package app.gesture2;

import android.view.MotionEvent;

/**
 * Interface for listening to user gesture events.
 *
 * This interface is used to handle user interactions such as taps,
 * swipes, and scrolls.
 */
public interface GestureListener {

 // Called when a tap action is detected
 void onTap();

 // Called when a swipe left action is detected
 void onSwipeLeft();

  // Called when a swipe right action is detected
 void onSwipeRight();

 // Called when a swipe top action is detected
 void onSwipeTop();

 // Called when a swipe bottom action is detected
 void onSwipeBottom();

  // Called during a horizontal scroll with the current motion event and distance scrolled
 void onHorizontalScroll(MotionEvent e1, float distanceX);

  // Called during a vertical scroll with the current motion event and distance scrolled
 void onVerticalScroll(MotionEvent e1, float distanceY);

}
