package com.b.a.cache.model;

public final class Header2 {
	public final String name;
	public final String version;
	public final long   length;

	/**
	 * Only name and version are taken, and length is always zero.
	 */
	public Header2(String name, String version) {
		this.name = name;
		this.version = version;
		this.length = 0;
	}
}
