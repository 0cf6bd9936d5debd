/*
 * Turns raw MotionEvents into drag, fling and scale callbacks on a GestureListener. Each event
 * goes first to an Android ScaleGestureDetector, whose inner listener reports the scale factor and
 * focus shift. It then goes to handleTouchEvent, which follows one active pointer and reports
 * drags once movement passes the touch slop. A VelocityTracker is created on each ACTION_DOWN, fed
 * the down event and the dragging moves, and read on ACTION_UP to decide on a fling before it is
 * recycled. The active pointer id, its index and the last position persist between events, so
 * events of one gesture must arrive in order.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class TouchGestureDetector {

    private GestureListener listener;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Id of the pointer being tracked, or -1 between gestures; it is handed over to another finger
     * on ACTION_POINTER_UP.
     */
    private int activePointerId = -1;
    /**
     * Index of the active pointer within the latest event, refreshed after every event and again
     * before each move is read.
     */
    private int activePointerIndex = 0;
    /**
     * Position from which the next drag delta is measured; it is only advanced while dragging.
     */
    private float lastX;
    private float lastY;
    private final float touchSlop;
    private final float minFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Set once a move passes the touch slop and reset only on ACTION_DOWN.
     */
    private boolean dragging;

    TouchGestureDetector(Context context, GestureListener listener) {

        final ViewConfiguration viewConfig = ViewConfiguration.get(context);
        minFlingVelocity = viewConfig.getScaledMinimumFlingVelocity();
        touchSlop = viewConfig.getScaledTouchSlop();

        this.listener = listener;
        OnScaleGestureListener mScaleListener = new OnScaleGestureListener() {

            // Focus at the previous scale callback, so each onScale can report how far the pinch
            // center moved.
            private float lastFocusX = 0f;
            private float lastFocusY = 0f;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) return false;

                if (scaleFactor >= 0) {
                    // The offset is the focus shift since the last call: a focus moving from x 100
                    // to 110 gives offsetX 10, alongside the zoom factor.
                    listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY(), detector.getFocusX() - lastFocusX, detector.getFocusY() - lastFocusY);
                    lastFocusX = detector.getFocusX();
                    lastFocusY = detector.getFocusY();
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Reset at the start of each pinch so the first offset does not include movement
                // since an earlier pinch.
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        };
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    /**
     * Reads x of the active pointer; if the indexed read throws because the index does not fit
     * this event, it falls back to the first pointer's x.
     */
    private float getSafeX(MotionEvent e) {
        float df = 0f;

        try {
            df = e.getX(activePointerIndex);
        } catch (Exception ex) {
            df = e.getX();
        }
        return df;
    }

    private float getSafeY(MotionEvent e) {
        float f = 0f;
        try {
            f = e.getY(activePointerIndex);
        } catch (Exception e2) {
            f = e.getY();
        }
        return f;
    }

    public boolean isDragging() {
        return this.dragging;
    }

    public boolean isScaleInProgress() {
        return this.scaleDetector.isInProgress();
    }

    public boolean onTouchEvent(MotionEvent event) {
        try {
            // The scale detector sees every event before pointer tracking, so pinches and drags
            // are followed side by side. An IllegalArgumentException from either is swallowed, and
            // the event is still reported as handled.
            scaleDetector.onTouchEvent(event);
            return handleTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    private boolean handleTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = PointerUtils.getPointerIndex(ev.getAction());
                if (ev.getPointerId(pointerIndex) == this.activePointerId) {
                    // The active pointer went up: continue tracking with another one
                    int newActivePointerIndex = pointerIndex == 0 ? 1 : 0;
                    // The replacement is index 1 when index 0 lifted and index 0 otherwise.
                    // Resetting lastX/lastY to it keeps the next drag delta from jumping by the
                    // distance between the fingers.
                    this.activePointerId = ev.getPointerId(newActivePointerIndex);
                    this.lastX = ev.getX(newActivePointerIndex);
                    this.lastY = ev.getY(newActivePointerIndex);
                    break;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                this.activePointerId = ev.getPointerId(0);
                // Each gesture gets its own tracker, recycled on ACTION_UP or ACTION_CANCEL.
                this.velocityTracker = VelocityTracker.obtain();
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(ev);
                }
                this.lastX = getSafeX(ev);
                this.lastY = getSafeY(ev);
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                this.activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
                float x = getSafeX(ev);
                float y = getSafeY(ev);
                float dx = x - this.lastX;
                float dy = y - this.lastY;

                // Until dragging starts, lastX/lastY stay at the down point, so the distance grows
                // from there. With dx 3 and dy 4 the distance is 5, below a slop of 8, and the
                // first reported delta then includes the whole slop distance.
                if (!this.dragging) {
                    double s = Math.sqrt(dx * dx + dy * dy);

                    if (s >= (double) this.touchSlop) {
                        this.dragging = true;
                    }
                }

                if (this.dragging) {
                    this.listener.onDrag(dx, dy);
                    this.lastX = x;
                    this.lastY = y;

                    // Only moves made while dragging feed the tracker, so the fling speed reflects
                    // the drag itself.
                    if (this.velocityTracker != null) {
                        this.velocityTracker.addMovement(ev);
                    }

                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the tracker without reporting a fling.
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                this.activePointerId = -1;
                if (this.dragging && this.velocityTracker != null) {
                    this.lastX = getSafeX(ev);
                    this.lastY = getSafeY(ev);
                    this.velocityTracker.addMovement(ev);

                    // Velocities come out in pixels per second. The larger axis must reach the
                    // platform minimum fling velocity, and both are negated before reporting, so a
                    // leftward swipe at vX -2000 arrives as 2000.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float vX = this.velocityTracker.getXVelocity();
                    float vY = this.velocityTracker.getYVelocity();

                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= this.minFlingVelocity) {
                        this.listener.onFling(this.lastX, this.lastY, -vX, -vY);
                    }
                }

                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
        }
        // Recomputed after every event; with no active pointer it looks up pointer id 0, and if
        // the indexed read later throws, the safe getters fall back to the first pointer.
        this.activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        return true;
    }
}
