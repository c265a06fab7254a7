/*
 * Launch screen that picks the first real screen. With a stored token it asks the service to check
 * it and opens the document list with the returned user. Otherwise, or when the check fails, it
 * opens the login screen after a short delay. Both delays go through a handler whose callback ends
 * in onHandlerMessage.
 */
package com.pelrofen.sindoc.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mivonor.HttpTodoHandler;
import com.pelrofen.sindoc.R;
import com.pelrofen.sindoc.models.LoginResultBean;
import com.pelrofen.sindoc.services.SinDocServices;
import com.pelrofen.sindoc.utils.Utils;

public class SplashScreenActivity extends BaseActivity {

    /**
     * The handler is created with the activity on the main thread, so its delayed messages run
     * there.
     */
    final Handler handler = new Handler(new SplashHandlerCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Utils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash_screen);

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        String jetonString = Utils.getPreferences(this).getString(Utils.KEY_JETON, null);
        if (jetonString == null){
            // With no token the login screen opens after one second. The message carries no data.
            handler.sendMessageDelayed(new Message(), 1000);
        } else {
            checkToken(jetonString);
        }
    }

    private void checkToken(String jeton){
        SinDocServices service = new SinDocServices(this);
        // A failed check is logged and login follows 100 ms later. Success starts the list with
        // NEW_TASK only, so this screen is not finished and stays below it.
        service.checkToken(jeton, Utils.getAssertion(), new HttpTodoHandler<LoginResultBean>(this) {
            @Override
            public void onFailure(String message, String bodyError) {
                Utils.log(Log.ERROR, message +" "+bodyError);
                handler.sendMessageDelayed(new Message(), 100);
            }

            @Override
            public void onSuccess(LoginResultBean result) {
                Intent intent = new Intent(SplashScreenActivity.this, DocumentListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data", result);
                startActivity(intent);
            }
        });
    }

    /**
     * Any message opens login. Returning false lets the handler's own handleMessage run as well.
     */
    boolean onHandlerMessage(Message message) {
        startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
        return false;
    }
}
