package app.ui;

import com.velraRel.marathi.ClassifiedWordsActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

/**
 * Completion of the review request: onComplete expects the owner to be a ClassifiedWordsActivity.
 * (The fast scroller's touch handling that shared this class is the library's own
 * FastScroller.onTouchEvent.)
 */
public final class SwipeReviewListener implements OnCompleteListener {
    public final Object owner;

    public SwipeReviewListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        ClassifiedWordsActivity this$0 = (ClassifiedWordsActivity) owner;
        int defaultValue = ClassifiedWordsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // When the task is not successful, no review info is stored and the review is not launched.
        if (task.isSuccessful()) {
            this$0.reviewInfo = (ReviewInfo) task.getResult();
            this$0.launchReview();
        }
    }
}
