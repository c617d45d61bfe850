// Stand-in for the Baidu map SDK class MapStatus, written for this project (no rendering).
package com.baidu.mapapi.map;

public class MapStatus {
	final float zoom;

	private MapStatus(float zoom) {
		this.zoom = zoom;
	}

	public static class Builder {
		private float zoom = 12f;

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(zoom);
		}
	}
}
