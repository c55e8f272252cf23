/*
 * Shows a sign-in form and drives a SignInPresenter, which calls back into this fragment through
 * the SignInView methods. Pressing login starts the presenter. The presenter reads the credentials
 * through getData and shows the loading dialog while the request runs. It then calls setData on
 * success, showRetry when the state is PHONE_NUMBER_NOT_CONFIRM, and showErrorMessage for any
 * other state. The sign-up button replaces this fragment in R.id.container with SignUpFragment and
 * pushes the change onto the back stack, so pressing back returns here.
 */
package com.mobile.nojavanha.contents.account.signin;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.lib.widgets.Toast.SmartToast;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.models.SignInOutput;
import com.mobile.nojavanha.base.models.SigninInput;
import com.mobile.nojavanha.contents.account.signup.SignUpFragment;
import com.mobile.nojavanha.management.UIUtils;

public class SignInFragment extends Fragment implements SignInView {
    @BindView(R.id.btn_login)
    protected Button loginBtn;

    @BindView(R.id.btn_sign_up)
    protected Button signUpBtn;

    @BindView(R.id.number_sign_in)
    protected EditText inputNumberEdt;

    @BindView(R.id.password_sign_in)
    protected EditText passwordEdt;

    @BindView(R.id.input_password_textinput)
    protected TextInputLayout inputPasswordTextInput;

    @BindView(R.id.link_forget)
    protected Button forgetPassword;

    private SignInPresenter presenter;
    private Dialog loadingDialog;

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }


    @Override
    public SignInOutput getData() {
        // Reads the text fields each time it is called, so the presenter gets what is typed at the
        // moment of the request. The number field goes first and the password second.
        return new SignInOutput(inputNumberEdt.getText().toString(), passwordEdt.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        // Fills every @BindView field from the inflated layout. It must run before the listeners
        // below touch loginBtn and the other views.
        ButterKnife.bind(this, view);

        // A new presenter is made on each view creation and keeps this fragment as its view.
        presenter = new SignInPresenter(this);


        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.start();
            }
        });

        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new SignUpFragment()).addToBackStack(null).commit();
            }
        });
        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return view;
    }

    @Override
    public void setData(SigninInput input) {
        SmartToast.success(getContext(), getString(R.string.welcome)).show();
        // The returned SigninInput is not read here. Success simply closes the host activity.
        getActivity().finish();
    }

    @Override
    public void showErrorMessage(String message) {
        SmartToast.error(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            // A new dialog is built only when none exists or the last one is no longer showing, so
            // repeated show calls reuse a visible dialog instead of stacking dialogs.
            if (loadingDialog == null || loadingDialog.isShowing() == false)
                loadingDialog = UIUtils.getLoading(getContext());
            loadingDialog.show();
        } else {
            // This relies on an earlier showLoading(true) having created loadingDialog.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showRetry(String message) {
        SmartToast.error(getContext(), message, Toast.LENGTH_SHORT).show();
        getData();
    }
}
