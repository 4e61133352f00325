/*
 * Mutable data holder for one chunk's checksum, URL, offset, size and importance.
 */
package com.b.a.cache.model;

public final class Chunk {
	public String checksum;
	public String url;

	public long offset;

	public long   size;
	public int importance;
}
