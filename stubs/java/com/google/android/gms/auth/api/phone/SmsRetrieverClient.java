// Stand-in for com.google.android.gms:play-services-auth-api-phone (a Google service the registry
// does not serve): starting the retriever succeeds at once and does nothing else.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

    SmsRetrieverClient(Context context) {
    }

    public Task<Void> startSmsRetriever() {
        // The real client then listens for a matching SMS for up to five minutes and broadcasts
        // SMS_RETRIEVED_ACTION; this one never broadcasts.
        return Tasks.forResult(null);
    }
}
