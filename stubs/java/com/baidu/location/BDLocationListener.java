// Stand-in for the Baidu location SDK interface BDLocationListener, written for this project (no real positioning engine).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
