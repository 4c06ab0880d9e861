/*
 * Takes a mobile number, stores it as the login id and hands over to SplashActivity, finishing
 * itself on the way.
 */
package match.tip.cricperf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks for the mobile number that the app keeps as its login id.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final EditText mobileNumber = findViewById(R.id.mobile_number);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a number made only of spaces counts as empty and is refused with an
                // error on the field rather than stored.
                String number = mobileNumber.getText().toString().trim();
                if (number.equals("")) {
                    mobileNumber.setError(getString(R.string.enter_mobile));
                } else {
                    SharedPreferencesClass.storeLoginid(LoginActivity.this, number);
                    // SplashActivity takes a stored login through group_info.php to the dashboard.
                    startActivity(new Intent(LoginActivity.this, SplashActivity.class));
                    // Finishing takes the login screen off the back stack, so Back from the
                    // screens that follow does not return here.
                    finish();
                }
            }
        });
    }
}
