package com.galvimex.netcoinstagramlib.data;

/**
 * The library's requests; InstagramService runs the worker of each.
 */
public enum InstagramRequest {
    GET_INSTAGRAM_ACCOUNT_PICTURES_LIST,
    GET_INSTAGRAM_FEED,
    COMMENT_INSTAGRAM_FEED,
    LIKE_INSTAGRAM_FEED,
    UNLIKE_INSTAGRAM_FEED
}
