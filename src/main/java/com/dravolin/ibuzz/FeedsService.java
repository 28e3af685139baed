/*
 * Requests one page of the feed with a GET, appending the page to the query string. It hands the
 * callback either the response parsed as FeedsDataModel or a failure.
 */
package com.dravolin.ibuzz;

import android.app.Activity;

import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.services.VolleyCalls;
import com.google.gson.Gson;

/** One page of the user's feed. */
public class FeedsService {

    public void hitApi(Activity activity, String page, VolleyResponseInterface callback) {
        VolleyCalls.send(activity, VolleyCalls.GET, "api/mobile/feeds?page=" + page, null, new Gson(),
                FeedsDataModel.class, callback);
    }
}
