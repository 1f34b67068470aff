// Stand-in for Play in-app review's manager: the Play Store can't be had here, so a launch shows nothing and is only counted.
package com.google.android.play.core.review;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReviewManager {
    private static final AtomicInteger launches = new AtomicInteger();

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launches.incrementAndGet();
        return Tasks.forResult(null);
    }

    /** How many review flows were launched in this process. */
    public static int getLaunchCount() {
        return launches.get();
    }
}
