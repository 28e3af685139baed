/*
 * Both calls go through VolleyCalls.send with a path, a Gson instance and the class to parse into.
 * Each result or error is handed to the caller's VolleyResponseInterface.
 */
package com.dravolin.ibuzz.revampedFee;

import android.content.Context;
import android.net.Uri;

import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.revampedFee.models.FeeResponseModel;
import com.dravolin.ibuzz.revampedFee.models.receipts.ReceiptsApiResponse;
import com.dravolin.ibuzz.revampedFee.parsers.TestCustomDeserialise;
import com.dravolin.ibuzz.services.VolleyCalls;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** Fee schedule and receipts; callbacks come on the main thread. */
public class FeeWebServices {

    public void hitFeeReceiptsApi(Context context, String studentId, String userId, String session,
                                  VolleyResponseInterface callback) {
        // Each value is percent-encoded, so "a b" is sent as "a%20b" and an "&" inside a value
        // cannot start a new parameter.
        String path = "api/mobile/fee/receipts?student_id=" + Uri.encode(studentId) + "&user_id=" + Uri.encode(userId)
                + "&session=" + Uri.encode(session);
        VolleyCalls.send(context, VolleyCalls.GET, path, null, new Gson(), ReceiptsApiResponse.class, callback);
    }

    /** The fee records (dues) of the user's children. */
    public void hitScheduleApi(Context context, VolleyResponseInterface callback) {
        // FeeResponseModel is read by TestCustomDeserialise, and leniency lets Gson accept JSON
        // that strict parsing would reject.
        Gson gson = new GsonBuilder().registerTypeAdapter(FeeResponseModel.class, new TestCustomDeserialise())
                .setLenient().create();
        VolleyCalls.send(context, VolleyCalls.GET, "api/mobile/fee/schedule", null, gson, FeeResponseModel.class, callback);
    }
}
