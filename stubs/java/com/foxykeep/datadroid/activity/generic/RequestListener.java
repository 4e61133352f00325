// Stand-in for the DataDroid fork's request callback interface, typed by the app's request enum.
package com.foxykeep.datadroid.activity.generic;

import android.os.Bundle;

public interface RequestListener<T> {
    void onRequestFinishedError(T type, Bundle resultData);

    void onRequestFinishedSuccess(T type, Bundle resultData);
}
