/*
 * Retrofit callback for SaveHistoryModel requests; both methods only null-check their arguments.
 */
package app.ui;

import com.velraRel.marathi.SaveHistoryModel;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The result of the request is not used.
public final class SaveHistoryCallback implements Callback<SaveHistoryModel> {
    @Override
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    /**
     * Retrofit also calls this for HTTP error codes, and here neither the code nor the body is
     * checked.
     */
    @Override
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
    }
}
