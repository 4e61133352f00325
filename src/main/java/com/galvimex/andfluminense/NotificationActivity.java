/*
 * Shows the text of a push alert. onCreate renders the alert from the EXTRA_ALERT extra at once,
 * then starts a GET_NOTIFICATION_DETAILS request with that alert under the "ALERT" key. When the
 * request succeeds with a non-empty "result", that text replaces the first one; errors leave it in
 * place. Text is rendered as HTML.
 */
package com.galvimex.andfluminense;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.galvimex.andfluminense.abstracts.NetcoDataActivity;
import com.galvimex.andfluminense.data.WorkerType;
import com.galvimex.andpush.PushAlert;

public class NotificationActivity extends NetcoDataActivity {

    /**
     * Extra key under which GCMIntentService.createIntent stores the PushAlert parcelable.
     */
    public static final String EXTRA_ALERT = "alert";

    @Override
    public void setContentView() {
        setContentView(R.layout.layout_notification);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final PushAlert alert = getIntent().getParcelableExtra(EXTRA_ALERT);
        if (alert != null) {
            setText(alert.alert);
        }

        // The request is made even when no alert arrived, in which case "ALERT" holds null.
        final WorkerType type = WorkerType.GET_NOTIFICATION_DETAILS;
        final Bundle data = new Bundle();
        data.putParcelable("ALERT", alert);
        loadRequest(type, data);

    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle data) {
        switch (workerType) {
            case GET_NOTIFICATION_DETAILS:
                final String result = data.getString("result");
                if (!TextUtils.isEmpty(result)) {
                    setText(result);
                }
                break;
        }
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle data) {

    }

    /**
     * Any failure while finding the view or parsing the HTML is ignored, leaving the previous text
     * shown.
     */
    private void setText(String text) {
        try {
            ((TextView) findViewById(R.id.text)).setText(Html.fromHtml(text));
        } catch (Exception ignored) {
        }
    }
}
