/*
 * Reads and creates Android accounts of type "id.piri" through the system AccountManager. getEmail
 * and getName both take the first account of that type, parse its "user" user-data string as JSON
 * into a User with Gson, and return one field or null. The creation methods register a new account
 * named by the email, and one of them also stores an auth token under the "Full access" token
 * type, the same type that getAuthToken requests.
 */
package id.piri.android.authentication;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import id.piri.android.data.User;

public class PiriIDAccountManager {

	public static String getEmail(Context context){
		AccountManager mAccountManager = AccountManager.get(context);
		Account[] accounts = mAccountManager.getAccountsByType("id.piri");
		// With no accounts the method falls through to null; with several, only the first one
		// returned is read.
		if (accounts.length > 0){
			String userJson = mAccountManager.getUserData(accounts[0],"user");
			Gson gson = new Gson();
			User user = gson.fromJson(userJson, User.class);
			// Gson's fromJson returns null for a null or empty string, so an account without
			// "user" data also ends in null.
			if(user != null){
				return user.getEmail();
			}
		}
		
		return null;	
	}

	public static String getName(Context context) {
		AccountManager mAccountManager = AccountManager.get(context);
		Account[] accounts = mAccountManager.getAccountsByType("id.piri");
		if (accounts.length > 0){
			String userJson = mAccountManager.getUserData(accounts[0],"user");
			Gson gson = new Gson();
			User user = gson.fromJson(userJson, User.class);
			if(user != null){
				return user.getName();
			}
		}
		
		return null;	
	}
	
	public static Account[] getPiriIDAccounts(Context context){
		return AccountManager.get(context).getAccountsByType("id.piri");
	}
	
	/**
	 * Check if Piri.id account exists in the device
	 * @return true (exist) or false (not exist)
	 */
	public static boolean deviceHasPiriIDAccount(Context context){
		return AccountManager.get(context).getAccountsByType("id.piri").length >= 1;
	}
	
	/**
	 * The result is addAccountExplicitly's own boolean, which is false when the account could not
	 * be added, for example because it already exists.
	 */
	public static boolean createPiriIDAccountOnDevice(String email, String password,Context context, Bundle extra){
		return AccountManager.get(context).addAccountExplicitly(
				new Account(email, "id.piri"), password,
				extra);	
	}
	
	public static boolean createPiriIDAccountOnDevice(String email, String password,Context context,
			String authToken, Bundle extra){
		AccountManager mAccountManager = AccountManager.get(context);
		Account account=  new Account(email, "id.piri");
		if(mAccountManager.addAccountExplicitly(account,
				password, extra)){
			
			// The token is stored only after the account was added, since it must be attached to
			// an existing account.
			mAccountManager.setAuthToken(account, 
					"Full access", authToken);
			
			return true;
		}
		
		return false;
	}
	
	public static AccountManagerFuture<Bundle> getAuthToken(Account account, Activity activity){
		AccountManager am = AccountManager.get(activity);
		// Passing true asks the system to show a notification when it cannot get the token; with
		// no callback, the caller must read the result from the returned future.
		return am.getAuthToken(
				account,
				"Full access",
				null, 
				true, 
				null, 
				null);
	}
}
