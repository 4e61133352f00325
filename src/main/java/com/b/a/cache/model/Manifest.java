/*
 * Mutable root record grouping a timestamp, header, frame and arrays of assets, sections, banners.
 */
package com.b.a.cache.model;

public final class Manifest {
	public long timestamp;
	public Header header;
	public Asset[] assets;
	public Section[] sections;
	public Banner[] banners;
	public Frame frame;
}
