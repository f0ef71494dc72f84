/*
 * Feeds hand-built finger events through a CustomGestureDetector that is wired to a
 * CustomOnGestureListener, and checks which Direction each drag or two-finger pinch yields. The
 * listener's callback adds every reported Direction, and an "up" marker on lift, to the shared
 * seen list. drag and pinch clear that list first and read it back afterwards. touch builds each
 * MotionEvent and also uses the size of seen to space the event times. The constructor registers
 * the same listener both as the gesture listener and as the double-tap listener before any event
 * is fed.
 */
package com.hb.econnect.Utils.gesture;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.hb.econnect.Utils.gesture.CustomOnGestureListener.Direction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Drags and pinches on the PTZ overlay turned into the directions the live view sends. */
@RunWith(RobolectricTestRunner.class)
public class CustomGestureDetectorTest {

    /**
     * Callbacks in the order they arrive: Direction values and the string "up". drag and pinch
     * take index 0 as the first direction reported.
     */
    private final List<Object> seen = new ArrayList<>();
    private final CustomGestureDetector detector;
    /**
     * One down time for every event this instance builds, so every event time is an offset from
     * it.
     */
    private final long downTime = SystemClock.uptimeMillis();

    public CustomGestureDetectorTest() {
        CustomOnGestureListener listener = new CustomOnGestureListener(RuntimeEnvironment.getApplication(),
                new CustomOnGestureListener.CustomGestureListener() {
                    public void onSwipeDirection(Direction direction) { seen.add(direction); }
                    public void onSingleTap(float x, float y) { }
                    public void onActionUp(MotionEvent event) { seen.add("up"); }
                });
        detector = new CustomGestureDetector(RuntimeEnvironment.getApplication(), listener);
        detector.setOnDoubleTapListener(listener);
    }

    /** One event with a finger at each (x, y) pair given. */
    private void touch(int action, float... xy) {
        // The values come in pairs, so count is the number of fingers; an odd trailing value is
        // dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the array index, so the second finger keeps id 1 in every event
            // of a pinch.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The event time grows by 10 ms per recorded callback plus 10, so within a gesture it only
        // moves forward once a callback arrives; while seen is empty, every event sits at downTime
        // + 10.
        detector.onTouchEvent(MotionEvent.obtain(downTime, downTime + 10 * seen.size() + 10, action, count, props, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Drags one finger from (300, 400) to the target in a single move. The last callback must be
     * the up marker, and the first is the chosen Direction; for example, drag(300, 200) is dy -200
     * with no dx, which is expected to give up.
     */
    private Direction drag(float toX, float toY) {
        seen.clear();
        touch(MotionEvent.ACTION_DOWN, 300, 400);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
        assertEquals("up", seen.get(seen.size() - 1));
        return (Direction) seen.get(0);
    }

    /**
     * Two fingers on a horizontal line centred at x 300 move apart or together in four equal
     * steps; for example, pinch(250, 550) passes through gaps 325, 400, 475 and 550.
     */
    private Direction pinch(float fromGap, float toGap) {
        seen.clear();
        touch(MotionEvent.ACTION_DOWN, 300 - fromGap / 2, 400);
        // The pointer index shifted into the action marks finger 1 as the one going down while
        // finger 0 stays in place.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300 - fromGap / 2, 400, 300 + fromGap / 2, 400);
        for (int step = 1; step <= 4; step++) {
            float gap = fromGap + (toGap - fromGap) * step / 4;
            touch(MotionEvent.ACTION_MOVE, 300 - gap / 2, 400, 300 + gap / 2, 400);
        }
        // Finger 1 lifts first, with both fingers still reported; the final ACTION_UP then carries
        // finger 0 alone.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300 - toGap / 2, 400, 300 + toGap / 2, 400);
        touch(MotionEvent.ACTION_UP, 300 - toGap / 2, 400);
        return (Direction) seen.get(0);
    }

    /**
     * Offsets from (300, 400) choose the Direction. A mostly vertical drag such as (310, 600),
     * with dx 10 and dy 200, still gives down. An equal diagonal such as (150, 250), with dx -150
     * and dy -150, gives leftTop. A widening gap zooms in and a narrowing one zooms out.
     */
    @Test
    public void dragsGiveEightDirectionsAndPinchesZoom() {
        assertEquals(Direction.up, drag(300, 200));
        assertEquals(Direction.down, drag(310, 600));
        assertEquals(Direction.left, drag(100, 420));
        assertEquals(Direction.right, drag(500, 400));
        assertEquals(Direction.leftTop, drag(150, 250));
        assertEquals(Direction.rightDown, drag(450, 550));
        assertEquals(Direction.zoomIn, pinch(250, 550));
        assertEquals(Direction.zoomOut, pinch(550, 250));
    }
}
