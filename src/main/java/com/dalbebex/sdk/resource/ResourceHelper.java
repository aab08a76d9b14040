/*
 * Finds a resource id by type and name in the app's own package; 0 means none matched.
 */
package com.dalbebex.sdk.resource;

import android.content.Context;

public class ResourceHelper {
	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
