/*
 * Constants: one ApiFeature named "app_set_id", also the sole entry of ALL_KEYS.
 */
package app.identifiers;

import common.ApiFeature;

public abstract class IdentifierKeys
{
	public static final ApiFeature APP_SET_ID_KEY = new ApiFeature("app_set_id");

	public static final ApiFeature[] ALL_KEYS = new ApiFeature[] { APP_SET_ID_KEY };
}
