package app.ui;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.velraRel.marathi.ClassifiedWordsActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves two separate roles: onTouch expects the owner to be a d5.f_2, and onComplete expects it
 * to be a ClassifiedWordsActivity.
 */
public final class SwipeReviewListener implements OnCompleteListener {
    public final Object owner;

    public SwipeReviewListener(Object owner) {
        this.owner = owner;
    }

    // Returns whether the owner is in its dragging state after handling the event.
    public final boolean onTouch(Object obj) {
        d5.f_2 this$0 = (d5.f_2) owner;
        MotionEvent event = (MotionEvent) obj;
        // While m is false, every event returns false without changing any state.
        if (!this$0.m) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        Rect swipeRegion = this$0.a();
        // The action codes are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
        int action = event.getAction();
        if (action == 0) {
            this$0.o = x;
            this$0.p = y;
            if (this$0.k.getAlpha() > 0.0f && this$0.d(this$0.k, x, y)) {
                this$0.r = y;
                this$0.s = this$0.n;
                this$0.h(true);
            }
        } else if (action != 1) {
            if (action == 2) {
                // A drag starts on a move only if none is active, the touch began inside j, and
                // vertical travel since touch-down exceeds b.
                if (!this$0.t && this$0.d(this$0.j, this$0.o, this$0.p) && Math.abs(y - this$0.p) > this$0.b) {
                    boolean d = this$0.d(this$0.k, this$0.o, this$0.p);
                    if (d) {
                        this$0.r = this$0.q;
                        this$0.s = this$0.n;
                    } else {
                        this$0.r = y;
                        // Offsets by half of i from the region top. For example, y 300, top 100
                        // and i 40 give s = 300 - 100 - 20 = 180.
                        this$0.s = (int) (y - swipeRegion.top - (this$0.i / 2.0f));
                        this$0.g(this$0.s);
                    }
                    this$0.h(true);
                }
                if (this$0.t) {
                    // Moves by the distance travelled since r. With s 180, r 300 and y 330, the
                    // new value is 210.
                    this$0.g(this$0.s + ((int) (y - this$0.r)));
                }
            } else if (action == 3) {
                this$0.h(false);
            }
        } else {
            this$0.h(false);
        }
        // q keeps the y of every event, so a drag that begins over k resumes from the previous
        // event's position, not the touch-down point.
        this$0.q = y;
        return this$0.t;
    }

    @Override
    public final void onComplete(Task task) {
        ClassifiedWordsActivity this$0 = (ClassifiedWordsActivity) owner;
        int defaultValue = ClassifiedWordsActivity.DEFAULT_VALUE;
        Intrinsics.f(this$0, "this$0");
        Intrinsics.f(task, "task");
        // When task.b() is false, no review info is stored and the review is not launched.
        if (task.b()) {
            this$0.reviewInfo = (ReviewInfo) task.getResult();
            this$0.launchReview();
        }
    }
}
