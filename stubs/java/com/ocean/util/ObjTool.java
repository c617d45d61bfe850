// Stand-in for the com.ocean helper library's ObjTool (not served by any registry), written for this project.
package com.ocean.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ObjTool {
	/** False for null, an empty or blank string, an empty array, collection or map. */
	public static boolean isNotNull(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj instanceof CharSequence) {
			return obj.toString().trim().length() > 0;
		}
		if (obj.getClass().isArray()) {
			return Array.getLength(obj) > 0;
		}
		if (obj instanceof Collection) {
			return !((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return !((Map<?, ?>) obj).isEmpty();
		}
		return true;
	}
}
