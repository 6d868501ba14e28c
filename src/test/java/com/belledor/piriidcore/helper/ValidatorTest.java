/*
 * These tests check Validator's login and register forms through the ValidationResult status and
 * message. assertError joins the two into one string, so a failed check shows both. The failing
 * cases fix the order in which fields are checked: email, then password, then name, then the
 * repeated password. Only the first failing field is reported.
 */
package com.belledor.piriidcore.helper;

import static org.junit.Assert.*;

import android.content.Context;

import com.belledor.piriidcore.models.ValidationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    private static final String EMAIL = "okur@ornek.example";
    /**
     * Validator takes a Context, here the Robolectric application, when building its results.
     */
    private final Context c = RuntimeEnvironment.getApplication();

    private static void assertError(int status, String message, ValidationResult result) {
        assertEquals(status + " " + message, result.getStatusId() + " " + result.getErrorMessage());
    }

    @Test
    public void validFormsPass() {
        assertTrue(Validator.validateLoginForm(c, EMAIL, "sifre12").isSuccessful());
        assertTrue(Validator.validateRegisterForm(c, "Ayşe Yılmaz", EMAIL, "sifre12", "sifre12").isSuccessful());
    }

    @Test
    public void firstFailingFieldIsReportedInOrder() {
        assertError(ValidationResult.EMAIL_ERROR, "Geçerli bir e-posta adresi girin",
                Validator.validateRegisterForm(c, "", "   ", "", ""));
        assertError(ValidationResult.EMAIL_ERROR, "Geçerli bir e-posta adresi girin",
                Validator.validateLoginForm(c, "okur@", ""));
        assertError(ValidationResult.PASSWORD_ERROR, "Şifre boş bırakılamaz",
                Validator.validateRegisterForm(c, "", EMAIL, "   ", ""));
        assertError(ValidationResult.PASSWORD_ERROR, "Şifre en az 6 karakter olmalı",
                Validator.validateRegisterForm(c, "", EMAIL, " abcde ", ""));
        assertError(ValidationResult.NAME_ERROR, "Ad soyad boş bırakılamaz",
                Validator.validateRegisterForm(c, " ", EMAIL, "sifre12", ""));
        assertError(ValidationResult.PASSWORD_MATCH_ERROR, "Şifrenizi tekrar girin",
                Validator.validateRegisterForm(c, "Ayşe", EMAIL, "sifre12", " "));
        assertError(ValidationResult.PASSWORD_MATCH_ERROR, "Şifreler eşleşmiyor",
                Validator.validateRegisterForm(c, "Ayşe", EMAIL, "sifre12", "sifre12 "));
    }
}
