/*
 * Maps each request intent to a new worker of the matching type. The type is chosen by the
 * InstagramRequest ordinal stored under EXTRA_WORKER_TYPE, and the intent and worker are then
 * handed to a.
 */
package com.galvimex.netcoinstagramlib.service;

import android.content.Intent;

import com.foxykeep.datadroid.service.WorkerService;
import com.galvimex.netcoinstagramlib.data.InstagramRequest;
import com.galvimex.netcoinstagramlib.worker.AddCommentWorker;
import com.galvimex.netcoinstagramlib.worker.AddLikeWorker;
import com.galvimex.netcoinstagramlib.worker.MediaWorker;
import com.galvimex.netcoinstagramlib.worker.RemoveLikeWorker;
import com.galvimex.netcoinstagramlib.worker.UserMediaWorker;

/**
 * Runs the worker of each InstagramRequest sent by InstagramDataFragment (the extra holds its
 * ordinal).
 */
public class InstagramService extends WorkerService {

    @Override
    protected void onHandleIntent(Intent intent) {
        // The extra must hold a valid ordinal: if it is missing, the default -1 indexes outside
        // values() and throws ArrayIndexOutOfBoundsException. A new enum constant needs its own
        // case here, because the switch has no default.
        switch (InstagramRequest.values()[intent.getIntExtra(EXTRA_WORKER_TYPE, -1)]) {
            case GET_INSTAGRAM_ACCOUNT_PICTURES_LIST:
                a(intent, new UserMediaWorker(this));
                break;
            case GET_INSTAGRAM_FEED:
                a(intent, new MediaWorker(this));
                break;
            case COMMENT_INSTAGRAM_FEED:
                a(intent, new AddCommentWorker(this));
                break;
            case LIKE_INSTAGRAM_FEED:
                a(intent, new AddLikeWorker(this));
                break;
            case UNLIKE_INSTAGRAM_FEED:
                a(intent, new RemoveLikeWorker(this));
                break;
        }
    }
}
