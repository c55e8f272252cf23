package com.mobile.nojavanha.contents.account;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.nojavanha.R;
import com.mobile.nojavanha.contents.account.signin.SignInFragment;

/**
 * Holds the sign-in screen, and the sign-up screen that SignInFragment swaps into the same
 * container.
 */
public class AccountActivity extends AppCompatActivity {

	@BindView(R.id.toolbar)
	protected Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// A recreated activity gets its fragments back from the fragment manager.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.container, SignInFragment.newInstance()).commit();
	}

	/**
	 * Up acts as Back: from sign-up it returns to sign-in, from sign-in it closes.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
