package com.galvimex.andfluminense.abstracts;

/**
 * What NetcoDataActivity.setOnActivityResultListener takes. It declares no members.
 */
public interface OnActivityResultListener {

}
