/* Stand-in for the host's shared library class of the same name, which no registry serves: checks a mainland mobile number: 11 digits starting with 1. */
package com.solnorix.utils.validator;

import java.util.regex.Pattern;

public final class MobileValidator {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private MobileValidator() {
    }

    public static boolean isValid(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
