/*
 * Login screen that checks the username and password, sends them to the login service, and on
 * success stores the returned token. It also keeps or forgets the username according to the
 * switch, then starts the document list with the login result. A remembered username is filled in,
 * with the switch turned on, when the screen opens. onLoginEditorAction and onClickLogin both end
 * in login.
 */
package com.pelrofen.sindoc.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.mivonor.HttpTodoHandler;
import com.mivonor.views.ProgressDialog;
import com.pelrofen.sindoc.R;
import com.pelrofen.sindoc.models.LoginBean;
import com.pelrofen.sindoc.models.LoginResultBean;
import com.pelrofen.sindoc.services.SinDocServices;
import com.pelrofen.sindoc.utils.Utils;

/**
 * A login screen that offers login via username/password.
 */
public class LoginActivity extends BaseActivity {

    // UI references.
    private EditText mUsernameView;
    private EditText mPasswordView;
    private Switch mRememberMeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Utils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getActionBar().hide();
        setContentView(R.layout.activity_login);

        // Set up the login form.
        mUsernameView = (EditText) findViewById(R.id.email);
        mRememberMeView = (Switch) findViewById(R.id.rememberme);
        mPasswordView = (EditText) findViewById(R.id.password);
        mPasswordView.setOnEditorActionListener(new LoginEditorActionListener(this));
        ((Button) findViewById(R.id.email_sign_in_button)).setOnClickListener(new LoginClickListener(this));


        SharedPreferences prefs = Utils.getPreferences(this);
        // The presence of the key, not its value, turns the switch on. The key is written only
        // when the switch was on at a successful login.
        if (prefs.contains(Utils.KEY_USERNAME)) {
            mUsernameView.setText(prefs.getString(Utils.KEY_USERNAME, ""));
            mRememberMeView.setChecked(true);
        }
    }

    boolean onLoginEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // IME_NULL also comes from a hardware keyboard's Enter key. Returning true consumes the
        // action.
        if (id == EditorInfo.IME_ACTION_GO || id == EditorInfo.IME_NULL) {
            login();
            return true;
        }
        return false;
    }

    void onClickLogin(View v) {
        login();
    }

    /**
     * Attempts to sign in with the account specified by the login form.
     * If there are form errors, the errors are presented and no actual
     * login attempt is made.
     */
    private void login() {
        // Store values at the time of the login attempt.
        final String username = mUsernameView.getText().toString();
        String password = mPasswordView.getText().toString();

        // Only the first failing field gets an error. The password message is error_field_required
        // even when the password is only too short.
        if (!isUsernameValid(username))
            mUsernameView.setError(getString(R.string.error_field_required));
        else if (!isPasswordValid(password))
            mPasswordView.setError(getString(R.string.error_field_required));
        else {
            SinDocServices postService = new SinDocServices(this);
            LoginBean bean = new LoginBean(username, password);
            final ProgressDialog dialog = Utils.showWaiting(this, R.string.waiting_msg);
            // This call uses the no-argument getAssertion, unlike the document screen's calls,
            // which pass a context.
            postService.login(bean, Utils.getAssertion(), new HttpTodoHandler<LoginResultBean>(this) {

                @Override
                public void onFailure(String message, String bodyError) {
                    dialog.dismiss();
                    Utils.showError(LoginActivity.this, message, bodyError);
                }

                @Override
                public void onSuccess(LoginResultBean loginResult) {
                    dialog.dismiss();
                    SharedPreferences.Editor editor = Utils.getPreferences(LoginActivity.this).edit();
                    editor.putString(Utils.KEY_JETON, loginResult.getJeton());
                    // The switch's state at success decides: checked stores the typed username,
                    // unchecked deletes any stored one.
                    if (mRememberMeView.isChecked())
                        editor.putString(Utils.KEY_USERNAME, username);
                    else
                        editor.remove(Utils.KEY_USERNAME);
                    // commit writes synchronously, so the token is saved before the next screen
                    // starts.
                    editor.commit();

                    Intent dataActivity = new Intent(LoginActivity.this, DocumentListActivity.class);
                    dataActivity.putExtra("data", loginResult);
                    // Clearing the task removes this screen, so back from the list does not return
                    // to login.
                    dataActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(dataActivity);
                }
            });
        }
    }

    private boolean isUsernameValid(String email) {
        // Any non-empty string passes; the format is not checked.
        return !email.isEmpty();
    }

    private boolean isPasswordValid(String password) {
        // Needs at least five characters: "abcd" fails and "abcde" passes.
        return password.length() > 4;
    }

}
