/*
 * Supplies the Manifest object on request through one getter.
 */
package com.b.a.cache.api;

import com.b.a.cache.model.Manifest;

public interface ManifestProvider {
	public Manifest getManifest();
}
