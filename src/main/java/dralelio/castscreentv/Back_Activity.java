package dralelio.castscreentv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The exit screen, reached by going back from the start screen: Yes closes the app, No returns.
 */
public class Back_Activity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    /**
     * Second_Start finished before this screen opened, so back starts it again.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Second_Start.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_no) {
            onBackPressed();
        } else {
            finish();
        }
    }
}
