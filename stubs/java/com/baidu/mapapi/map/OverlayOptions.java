// Stand-in for the Baidu map SDK class OverlayOptions, written for this project (no rendering).
package com.baidu.mapapi.map;

public interface OverlayOptions {
}
