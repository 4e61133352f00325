package com.b.a.cache.model;

/**
 * A banner of the cache manifest; the manifest only lists them.
 */
public final class Banner {
}
