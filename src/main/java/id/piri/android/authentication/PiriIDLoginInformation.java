/*
 * Keeps the signed-in user's login flag, role flag, dialog flag, cookie and profile strings in the
 * private SharedPreferences file named by SHARED_PREFENCES_TAG, one key per value. Each getter
 * opens the file and reads its key with a default: false for "isLogged" and "hasRoles", true for
 * "isShow", and an empty string for the text values. Each setter writes one key and commits it
 * before returning. setUserLogin and setUserLoginInfo mark the user as logged in and then write
 * the image URL, email and name. setUserLogOut clears only the flag, so the profile strings stay
 * stored until they are overwritten.
 */
package id.piri.android.authentication;

import android.content.Context;
import android.content.SharedPreferences;

import id.piri.android.data.User;

public class PiriIDLoginInformation {
	/**
	 * Every method reads this field at call time, so assigning another value makes all later reads
	 * and writes use a different preferences file.
	 */
	public static String SHARED_PREFENCES_TAG = "piri.id";
	
	public static boolean isLogged(Context context){
		// Every key in this class shares the "piri.id" preferences file.
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		return settings.getBoolean("isLogged", false);
	}
	
	/**
	 * Being private, the logged-in flag can be changed only through setUserLogin, setUserLoginInfo
	 * and setUserLogOut.
	 */
	private static void setLogged(Context context, boolean value){
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isLogged", value);
		// commit writes synchronously, so a read made right after this call sees the new value.
		editor.commit();
	}
	
	public static boolean hasRoles(Context context){
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		return settings.getBoolean("hasRoles", false);
	}
	
	public static void setRoles(Context context, boolean value){
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("hasRoles", value);
		editor.commit();
	}

	public static void setShowPiriIdDialog(Context context,
			boolean value) {
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isShow", value);
		editor.commit();
		
	}
	
	public static String getCookie(Context context){
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		// Returns an empty string when no cookie has been saved.
		return settings.getString("cookie", "");
	}
	
	public static void setCookie(Context context, String cookie){
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("cookie", cookie);
		editor.commit();
	}
	
	public static boolean showPiriIdDialog(Context context){
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		// The default is true, so the dialog counts as shown until setShowPiriIdDialog stores
		// false.
		return settings.getBoolean("isShow", true);
	}

	public static void setUserLoginInfo(Context context, String username,
			String email, String imageUrl) {
		// Each setter commits on its own, so "isLogged" is already true while the profile values
		// are still being written.
		setLogged(context, true);
		setImageUrl(context, imageUrl);
		setUserEmail(context, email);
		setUserName(context, username);
	}
	
	/**
	 * The user must be non-null, because its getters are called directly.
	 */
	public static void setUserLogin(Context context, User user){
		setLogged(context, true);
		setImageUrl(context, user.getImage());
		setUserEmail(context, user.getEmail());
		setUserName(context, user.getName());
	}

	public static void setUserLogOut(Context context) {
		setLogged(context, false);
	}
	
	public static String getImageUrl(Context context){
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		return settings.getString("imageUrl", "");
	}
	
	public static String getUserName(Context context){
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		return settings.getString("username", "");
	}
	
	public static String getUserEmail(Context context){
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		return settings.getString("email", "");
	}
	
	public static void setUserName(Context context, String value){
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("username", value);
		editor.commit();
	}
	
	public static void setUserEmail(Context context, String value){
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("email", value);
		editor.commit();
	}
	
	public static void setImageUrl(Context context, String value){
		SharedPreferences settings = context.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("imageUrl", value);
		editor.commit();
	}


}
