/*
 * Collects a registration form, checks it locally, and submits it through SignUpPresenter. When
 * sign-up succeeds, a second presenter, a SignInPresenter, runs immediately with the entered user
 * name and password so the new account is signed in. The fragment itself is the SignUpView. The
 * anonymous SignInView built in initSignInPresenter handles the sign-in result by showing a
 * welcome toast and finishing the activity. Both views share the single loadingDialog field.
 */
package com.mobile.nojavanha.contents.account.signup;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.lib.widgets.Toast.SmartToast;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.enums.Channel;
import com.mobile.nojavanha.base.enums.Education;
import com.mobile.nojavanha.base.enums.FieldCodeName;
import com.mobile.nojavanha.base.enums.StateEnum;
import com.mobile.nojavanha.base.models.FieldCode;
import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.models.SignInOutput;
import com.mobile.nojavanha.base.models.SignUpOutput;
import com.mobile.nojavanha.base.models.SigninInput;
import com.mobile.nojavanha.contents.account.signin.SignInPresenter;
import com.mobile.nojavanha.contents.account.signin.SignInView;
import com.mobile.nojavanha.management.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SignUpFragment extends Fragment implements SignUpView {

    @BindView(R.id.input_user_name)
    protected EditText inputUserNameEdt;

    @BindView(R.id.input_email)
    protected EditText inputEmailEdt;

    @BindView(R.id.password_sign_up)
    protected EditText inputPasswordEdt;

    @BindView(R.id.input_birth_date)
    protected EditText inputBirthDateEdt;

    @BindView(R.id.input_city)
    protected EditText inputCityEdt;

    @BindView(R.id.user_education)
    protected Spinner inputEducationSpinner;

    @BindView(R.id.income_channel)
    protected Spinner inputChannelSpinner;

    @BindView(R.id.input_name)
    protected EditText inputNameEdt;

    @BindView(R.id.input_family)
    protected EditText inputFamilyEdt;

    @BindView(R.id.number_sign_up)
    protected EditText inputNumberEdt;

    @BindView(R.id.enter)
    protected Button enter;

    @BindView(R.id.password_txt_input)
    protected TextInputLayout passwordTextInput;


    private SignUpPresenter presenter;

    /**
     * Used only after a successful sign-up, started from setData.
     */
    private SignInPresenter signInPresenter;

    private Dialog loadingDialog;


    private void initSignInPresenter() {
        signInPresenter = new SignInPresenter(new SignInView() {
            @Override
            public SignInOutput getData() {
                // The sign-in credentials are the user name and password fields of this form, not
                // a number field.
                return new SignInOutput(inputUserNameEdt.getText().toString(), inputPasswordEdt.getText().toString());
            }

            @Override
            public void setData(SigninInput input) {
                showWelcome(input);
            }

            public void showWelcome(SigninInput input) {
                SmartToast.success(getContext(), getString(R.string.welcome)).show();
                getActivity().finish();
            }

            @Override
            public void showErrorMessage(String message) {
                SmartToast.error(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void showLoading(boolean isShow) {
                if (isShow) {
                    if (loadingDialog == null || loadingDialog.isShowing() == false)
                        loadingDialog = UIUtils.getLoading(getContext());
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void showRetry(String message) {

            }
        });
    }


    /**
     * The attached Bundle is empty. It exists only so getArguments is non-null.
     */
    public static SignUpFragment newInstance() {
        SignUpFragment fragment = new SignUpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs every check rather than stopping at the first failure, so all bad fields show an error
     * at once. Fields that pass have their error cleared. The password needs at least six
     * characters: "abcde" (length 5) fails and "abcdef" passes.
     */
    private boolean validateInput() {
        boolean isValid = true;

        if (inputPasswordEdt.getText().toString().length() <= 5) {
            passwordTextInput.setError(getString(R.string.error_password));
            isValid = false;

        } else
            passwordTextInput.setError(null);

        if (inputUserNameEdt.getText().toString().length() == 0) {
            inputUserNameEdt.setError(getString(R.string.error_empty_field));
            isValid = false;
        } else
            inputUserNameEdt.setError(null);

        if (inputEmailEdt.getText().toString().length() == 0) {
            inputEmailEdt.setError(getString(R.string.error_empty_field));
            isValid = false;
        } else
            inputEmailEdt.setError(null);

        return isValid;
    }

    /**
     * Text fields are added only when non-empty. Education and channel are always added, mapped
     * from the spinner positions by find. For example, with only the city filled in, the list is
     * [city, education, channel].
     */
    private List<FieldCode> buildFieldCodes() {

        List<FieldCode> result = new ArrayList<>();
        if (inputBirthDateEdt.getText().toString().length() > 0)
            result.add(new FieldCode(FieldCodeName.birthDate, inputBirthDateEdt.getText().toString()));
        if (inputNameEdt.getText().toString().length() > 0)
            result.add(new FieldCode(FieldCodeName.firstName, inputNameEdt.getText().toString()));
        if (inputFamilyEdt.getText().toString().length() > 0)
            result.add(new FieldCode(FieldCodeName.lastName, inputFamilyEdt.getText().toString()));
        if (inputCityEdt.getText().toString().length() > 0)
            result.add(new FieldCode(FieldCodeName.city, inputCityEdt.getText().toString()));
        if (inputNumberEdt.getText().toString().length() > 0)
            result.add(new FieldCode(FieldCodeName.phone, inputNumberEdt.getText().toString()));
        result.add(new FieldCode(FieldCodeName.education, Education.find(inputEducationSpinner.getSelectedItemPosition()).toString()));
        result.add(new FieldCode(FieldCodeName.channel, Channel.find(inputChannelSpinner.getSelectedItemPosition()).toString()));

        return result;

    }

    @Override
    public SignUpOutput getData() {
        // The argument order is user name, password, email, then the optional field list.
        return new SignUpOutput(inputUserNameEdt.getText().toString(), inputPasswordEdt.getText().toString(), inputEmailEdt.getText().toString(), buildFieldCodes());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        ButterKnife.bind(this, view);

        presenter = new SignUpPresenter(this);

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts only when validateInput passes. Otherwise the field errors
                // stay visible and nothing is sent.
                if (validateInput())
                    presenter.start();
            }
        });


        // This must run after ButterKnife.bind, because the anonymous view reads the bound text
        // fields when the sign-in request runs.
        initSignInPresenter();


        return view;
    }

    @Override
    public void setData(ServiceResult model) {
        // The state check repeats SignUpPresenter's own check. On success, signing in with the
        // same credentials completes the flow, and the sign-in view closes the activity.
        if (model.getState() == StateEnum.Success)
            signInPresenter.start();
    }


    @Override
    public void showErrorMessage(String message) {
        SmartToast.error(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(boolean isShow) {
        // This works like the sign-in view's version and shares the same loadingDialog, so only
        // one dialog is tracked across both presenters.
        if (isShow) {
            if (loadingDialog == null || loadingDialog.isShowing() == false)
                loadingDialog = UIUtils.getLoading(getContext());
            loadingDialog.show();
        } else {
            // This expects showLoading(true) to have created the dialog first.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showRetry(String message) {

    }
}
