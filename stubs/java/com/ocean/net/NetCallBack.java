// Stand-in for the com.ocean helper library's NetCallBack (not served by any registry), written for this project.
package com.ocean.net;

public interface NetCallBack {
	void onSuccess(Object... obj);

	void onError(Object... obj);
}
