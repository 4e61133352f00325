/*
 * Named group of chunks with its own importance value, kept as plain fields.
 */
package com.b.a.cache.model;

public final class Section {
	public String name;
	public int    importance;
	public Chunk[] chunks;
}
