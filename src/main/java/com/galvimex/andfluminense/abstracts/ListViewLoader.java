package com.galvimex.andfluminense.abstracts;

import android.os.Bundle;

import com.galvimex.andfluminense.data.WorkerType;

/**
 * What IListView and IGridView hand their page requests to. NetcoDataActivity and
 * NetcoDataFragment already have this method.
 */
public interface ListViewLoader {

    void loadRequest(WorkerType requestType, Bundle params);
}
