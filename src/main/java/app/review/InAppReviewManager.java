package app.review;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Local ReviewManager: no review UI is shown, and a launch only counts and succeeds.
 */
public class InAppReviewManager implements ReviewManager {
    private final Context context;
    private ReviewInfo reviewInfo;
    private int launchCount = 0;

    public InAppReviewManager(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public Task<ReviewInfo> requestReviewFlow() {
        Intent intent = new Intent();
        // Each request replaces the stored ReviewInfo, so any earlier instance is rejected on
        // launch.
        reviewInfo = ReviewInfo.c(
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE), false
        );
        return Tasks.forResult(reviewInfo);
    }

    @Override
    @NonNull
    public Task<Void> launchReviewFlow(@NonNull Activity activity, @NonNull ReviewInfo reviewInfo) {
        // This is an identity check. Only the instance from the latest requestReviewFlow passes;
        // any other fails with ReviewException(-2).
        if (reviewInfo != this.reviewInfo) {
            return Tasks.forException(new ReviewException(-2));
        }
        launchCount++;
        return Tasks.forResult(null);
    }
}
