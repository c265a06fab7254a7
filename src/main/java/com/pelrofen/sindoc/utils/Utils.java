/*
 * Static helpers built on HttpUtils. buildRequest puts an Assertion, usually from
 * getAssertion(Context), and a header from createEnteteRequest into a RequestBean. checkFiles and
 * getFiles walk a BookInfos tree in which a null NOTEID marks a folder. checkFiles matches each
 * document to its file under getDocFolderPath on external storage and sets the local and update
 * flags that the list adapters read. The remaining helpers read preferences, detect tablets and
 * show error or waiting dialogs; a 401 error drops the stored token and returns to login.
 */
package com.pelrofen.sindoc.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mivonor.Assertion;
import com.mivonor.EnteteRequest;
import com.mivonor.HttpUtils;
import com.mivonor.Issuer;
import com.mivonor.RequestBean;
import com.mivonor.views.CustomizeDialog;
import com.mivonor.views.ProgressDialog;
import com.pelrofen.sindoc.R;
import com.pelrofen.sindoc.activities.LoginActivity;
import com.pelrofen.sindoc.models.BookInfos;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Utils extends HttpUtils {

	public static final String KEY_JETON = "jeton";

	public static final String KEY_USERNAME = "username";

	/**
	 * Shorthand for building a new request with no existing bean.
	 */
	public static final Object buildRequest(Context context, Object corps,
			Assertion assertion, String url) {
		return buildRequest(context, null, corps, assertion, url);
	}

	public static final Object buildRequest(Context context, Object request,
			Object corps, Assertion assertion, String url) {

		// The assertion passed in is changed in place: its audience becomes the base URL resource
		// followed by url.
		assertion.setAudience(context.getString(R.string.base_url) + url);

		// A given request must be a RequestBean. It receives the assertion and a fresh header, and
		// its body is left as it is.
		if (request == null) {
			// Both branches build the same bean; a body is set only when corps is not null.
			if (corps == null) {
				request = new RequestBean();
				((RequestBean) request).setAssertion(assertion);
				((RequestBean) request).setEntete(createEnteteRequest(context));
			} else {
				request = new RequestBean();
				((RequestBean) request).setAssertion(assertion);
				((RequestBean) request).setEntete(createEnteteRequest(context));
				((RequestBean) request).setCorps(corps);
			}
		} else {
			((RequestBean) request).setAssertion(assertion);
			((RequestBean) request).setEntete(createEnteteRequest(context));
		}

		return request;
	}

	/**
	 * Walks the tree depth first and mutates each document node. It returns bQ itself, with a
	 * rebuilt child list that holds the same objects.
	 */
	public static BookInfos checkFiles(BookInfos bQ) {
		ArrayList<BookInfos> listB = new ArrayList<>();
		for (BookInfos book : bQ.getChilds()) {
			if (book.getNOTEID() == null) {
				book = checkFiles(book);
			} else {
				String path = getDocFolderPath(book);
				// Only the first FILENAME entry is checked, so the array must not be empty.
				path += "/" + book.getFILENAME()[0];
				// The folder path is relative, so it is resolved against the external storage
				// root.
				File f = new File(Environment.getExternalStorageDirectory(), path);
				if (f.exists()) {
					book.setLocal(true);

					SimpleDateFormat df = new SimpleDateFormat(
							"dd/MM/yyy HH:mm:ss", Locale.FRANCE);
					try {
						Date d = df.parse(book.getDATEMODIF());
						// The server's modification time and the file's lastModified are both in
						// milliseconds. A later server time sets the update flag; an equal or
						// earlier one leaves it unset here.
						if (d.getTime() > f.lastModified()) {
							book.setUpdateAvailable(true);
						}
					} catch (ParseException e) {
						// When the date cannot be parsed, the error is logged and the book stays
						// marked local with no update flag set.
						Log.e(TAG, e.getCause() + " " + e.getMessage());
					}
				}
			}
			listB.add(book);
		}
		bQ.setChilds(listB);
		return bQ;
	}

	private static final EnteteRequest createEnteteRequest(Context context) {
		EnteteRequest e = new EnteteRequest();
		// Date and time are both formatted from the same Date, so they describe one instant.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.FRANCE);
		Date d = new Date();
		e.setDate(sdf.format(d));
		sdf = new SimpleDateFormat("HH:mm:ss:SSS", Locale.FRANCE);
		e.setHeure(sdf.format(d));
		String android_id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// A fixed placeholder is sent as the emitter when the device reports no ANDROID_ID.
		if (android_id == null) {
			android_id = "noIdFound";
		}
		e.setEmetteur(android_id);
		e.setSessionId(null);
		// If the package lookup fails, "-1" stays as the version.
		String v = "-1";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			v = pInfo.versionName;
			log(Log.INFO,
					"version : " + v + " " + context.getPackageName() + "");
		} catch (PackageManager.NameNotFoundException e1) {
			Log.e(TAG, e1.getMessage());
		}
		e.setVersion(v);
		return e;
	}

	public static Assertion getAssertion() {
		Assertion a = new Assertion();

		// Fixed fields shared by every assertion. Callers add the id and the issue instant, as
		// getAssertion(Context) does.
		a.setRecipient("PELROFEN");
		a.setVersion("1.0");
		a.setPagm("CONSULT");
		a.setMethodAuthn2("Password");

		a.setIssuer(new Issuer("sindoc", "VAL", "PELROFEN", "CTN"));
		return a;
	}

	public static Assertion getAssertion(Context context) {
		Assertion a = getAssertion();
		// The id is the stored token, or null when none is saved, for example after a 401 error
		// has removed it.
		a.setId(getPreferences(context).getString(KEY_JETON, null));
		a.setIssueInstant(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.FRANCE).format(new Date()));
		return a;
	}

	/**
	 * "/" in CHAPTER becomes "_" before " \ " becomes "/", so only the backslash separator creates
	 * subfolders. Example: BOOK " Guide Paie " and CHAPTER "A/B \ C-1.2" give
	 * AdministrateurPELROFEN/Guide_Paie/A_B/C12.
	 */
	public static String getDocFolderPath(BookInfos pQ) {
		String folderPath = pQ.getBOOK().trim().replace(" ", "_");
		String chapiter = pQ.getCHAPTER().replace("/", "_")
				.replace(" \\ ", "/").trim().replace(" ", "_").replace("-", "")
				.replace(".", "");
		folderPath += File.separator + chapiter;
		// The prefix is added last, so it becomes the top folder of the relative path.
		folderPath = "AdministrateurPELROFEN" + File.separator + folderPath;
		return folderPath;
	}

	/**
	 * Collects document leaves depth first in child order and leaves out the folder nodes
	 * themselves.
	 */
	public static ArrayList<BookInfos> getFiles(BookInfos bQ) {
		ArrayList<BookInfos> listF = new ArrayList<>();
		for (BookInfos b : bQ.getChilds()) {
			if (b.getNOTEID() == null) {
				listF.addAll(getFiles(b));
			} else {
				listF.add(b);
			}
		}

		return listF;
	}

	public static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean isTablet(Context context) {
		// Masks the size bits of screenLayout; large and extra-large screens count as tablets.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static CustomizeDialog showError(final Context context,
			int errorMessageId) {
		// No follow-up listener is passed, so the button only dismisses the dialog.
		return showError(context, context.getString(errorMessageId), (View.OnClickListener) null);
	}

	public static CustomizeDialog showError(final Context context,
			String errorMessage, final View.OnClickListener listener) {
		final CustomizeDialog dialog = new CustomizeDialog(context, true);
		dialog.setTitle(R.string.error);
		TextView text = new TextView(context);
		text.setText(errorMessage);
		text.setTextColor(context.getResources().getColor(R.color.default_text));
		dialog.addView(text);
		dialog.showOneButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed first, so the listener runs after it is gone.
				dialog.dismiss();
				if (listener != null)
					listener.onClick(v);
			}
		});
		dialog.show();
		return dialog;
	}

	public static CustomizeDialog showError(final Context context,
			final String code, String errorMessage) {
		return showError(context, errorMessage, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only code 401 resets the session: the stored token is removed and login starts
				// in a new task that replaces the back stack. Any other code only closes the
				// dialog.
				if (code != null && code.equals("401")) {
					getPreferences(context).edit().remove(KEY_JETON).apply();
					Intent i = new Intent(context, LoginActivity.class);
					// CLEAR_TASK takes effect only together with NEW_TASK, and NEW_TASK also lets
					// a non-Activity context start the screen.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					context.startActivity(i);
				}
			}
		});
	}

	public static ProgressDialog showWaiting(Context context, int message) {

		// The dialog is not cancelable, so the caller must keep the returned dialog and dismiss
		// it.
		ProgressDialog dialog = new ProgressDialog(context, true);
		dialog.setTitle(R.string.waiting);
		dialog.setCancelable(false);
		TextView text = new TextView(context);
		// message is a string resource id, not literal text.
		text.setText(message);
		text.setTextColor(context.getResources().getColor(R.color.default_text));
		dialog.addView(text);
		dialog.show();
		return dialog;
	}

	public boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		// A read-only mount counts as readable here but not as writable below.
		if (Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}

	public boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		// Only a fully mounted state allows writing.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}
}
