/*
 * Plain mutable holder for an asset's id, MIME type and timestamps.
 */
package com.b.a.cache.model;

public final class Asset {

	public String id;
	public long expiryTime;
	public long creationTime;

	public String mimeType;
}
