package dralelio.castscreentv.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import dralelio.castscreentv.R;

/**
 * Shows the guide to casting, opened by fnscreen's Guide button.
 */
public class Guidancescreen extends Activity {

	@Override
	public void onBackPressed()
	{
		// fnscreen finished when the guide opened, so back starts it again.
		Intent i = new Intent(Guidancescreen.this, fnscreen.class);
		startActivity(i);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guidancescreen);
	}
}
