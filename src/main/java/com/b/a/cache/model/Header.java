/*
 * Immutable name and version pair; the only constructor leaves length at zero.
 */
package com.b.a.cache.model;

public final class Header {
	public final String name;
	public final String version;
	public final long   length;

	public Header(String name, String version) {
		this.name = name;
		this.version = version;
		this.length = 0;
	}
}
