// Stand-in for xUtils 2's CookieUtils (no artifact of xUtils 2 resolves), written for this project: only the type is used.
package com.lidroid.xutils.util;

public class CookieUtils {
}
