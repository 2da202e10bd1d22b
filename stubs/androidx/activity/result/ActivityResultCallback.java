// Stands in for androidx.activity.result.ActivityResultCallback (androidx.activity, not served).
package androidx.activity.result;

/** Receives the result of an activity-result request. */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
