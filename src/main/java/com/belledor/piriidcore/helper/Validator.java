/*
 * Checks sign-in and sign-up form input and returns a ValidationResult carrying a status code and,
 * on failure, an error message from string resources. Each check returns at its first failure.
 * validateLoginForm checks email and then password. validateRegisterForm runs that chain, then
 * checks the name, and finally checks that the passwords match, so only the first failing field is
 * ever reported.
 */
package com.belledor.piriidcore.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.belledor.piriidcore.R;
import com.belledor.piriidcore.models.ValidationResult;

public class Validator {

    public static ValidationResult validateEmail(Context context, CharSequence email) {
        // Null, empty and whitespace-only input all fail here, with the same message the pattern
        // check below gives.
        if (TextUtils.isEmpty(email) || TextUtils.getTrimmedLength(email) == 0) {
            return new ValidationResult().status(ValidationResult.EMAIL_ERROR).errorMessage(context.getString(R.string.email_error));
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return new ValidationResult().status(ValidationResult.EMAIL_ERROR).errorMessage(context.getString(R.string.email_error));
        }

        return new ValidationResult().status(ValidationResult.SUCCESSFUL);
    }

    public static ValidationResult validatePassword(Context context, CharSequence password) {
        if (TextUtils.isEmpty(password) || TextUtils.getTrimmedLength(password) == 0) {
            return new ValidationResult().status(ValidationResult.PASSWORD_ERROR).errorMessage(context.getString(R.string.password_error));
        }

        // Length is counted after trimming leading and trailing whitespace, so "  abcde " has a
        // trimmed length of 5 and fails, while inner spaces still count.
        if (TextUtils.getTrimmedLength(password) < 6) {
            return new ValidationResult().status(ValidationResult.PASSWORD_ERROR).errorMessage(context.getString(R.string.password_length_error));
        }

        return new ValidationResult().status(ValidationResult.SUCCESSFUL);
    }

    public static ValidationResult validatePasswordMatch(Context context, CharSequence password, CharSequence passwordAgain) {
        if (TextUtils.isEmpty(passwordAgain) || TextUtils.getTrimmedLength(passwordAgain) == 0) {
            return new ValidationResult().status(ValidationResult.PASSWORD_MATCH_ERROR).errorMessage(context.getString(R.string.password_again_error));
        }

        // Compares the untrimmed text exactly, so a trailing space in only one field makes the
        // pair mismatch; password must be non-null here.
        if (!password.toString().equals(passwordAgain.toString())) {
            return new ValidationResult().status(ValidationResult.PASSWORD_MATCH_ERROR).errorMessage(context.getString(R.string.password_match_error));
        }

        return new ValidationResult().status(ValidationResult.SUCCESSFUL);
    }

    public static ValidationResult validateLoginForm(Context context, CharSequence email, CharSequence password) {
        ValidationResult emailValidationResult = validateEmail(context, email);

        if (!emailValidationResult.isSuccessful()) {
            return emailValidationResult;
        }

        return validatePassword(context, password);
    }

    public static ValidationResult validateRegisterForm(Context context, CharSequence nameSurname, CharSequence email, CharSequence password, CharSequence passwordAgain) {
        ValidationResult loginFormValidationResult = validateLoginForm(context, email, password);

        if (!loginFormValidationResult.isSuccessful()) {
            return loginFormValidationResult;
        }

        // Reached only after email and password pass, so a blank name together with a bad email
        // reports the email error.
        if (TextUtils.isEmpty(nameSurname) || TextUtils.getTrimmedLength(nameSurname) == 0) {
            return new ValidationResult().status(ValidationResult.NAME_ERROR).errorMessage(context.getString(R.string.name_surname_error));
        }

        return validatePasswordMatch(context, password, passwordAgain);

    }

}
