/*
 * Lookup table indexed by WorkerType ordinal, used to switch on a worker type: GET_COMPETITIONS
 * reads 1 and every other constant reads 0.
 */
package com.galvimex.andfluminense.fragment;

import com.galvimex.andfluminense.data.WorkerType;

// Maps WorkerType constants to switch case indices.
final class CompetitionsSwitchMap {
    static final int[] WORKER_TYPES = new int[WorkerType.values().length];

    static {
        // If the constant is missing, NoSuchFieldError is swallowed and its slot stays 0.
        try {
            WORKER_TYPES[WorkerType.GET_COMPETITIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
