/*
 * Checks an ID string's shape, region prefix, birth date and, for the 18-character form, its check
 * character; it returns false on any failure, including null.
 */
package com.veldaren.ydwapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Mainland resident ID numbers: 18 characters (region, birth date yyyyMMdd, sequence, and the
 * ISO 7064 MOD 11-2 check character, X for 10) or the old 15-digit form (birth date yyMMdd in the 1900s).
 */
public class IdcardValidator {
    //省级行政区代码
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    public boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        if (idcard.matches("\\d{15}")) {
            // The 15-digit form has no check character; its yyMMdd becomes 19yyMMdd, so 800101
            // becomes 19800101.
            return isRegionAndBirthday(idcard, "19" + idcard.substring(6, 12));
        }
        if (!idcard.matches("\\d{17}[0-9Xx]") || !isRegionAndBirthday(idcard, idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 picks the expected character from CHECKS: 0 gives 1, 2 gives X, and 10 gives 2.
        // A lowercase x is accepted through toUpperCase.
        return Character.toUpperCase(idcard.charAt(17)) == CHECKS.charAt(sum % 11);
    }

    private boolean isRegionAndBirthday(String idcard, String birthday) {
        // The commas around the two digits make only a whole listed code match.
        if (!PROVINCES.contains("," + idcard.substring(0, 2) + ",")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates such as 19990230 instead of rolling them over, and a date
        // after now is rejected too.
        format.setLenient(false);
        try {
            return !format.parse(birthday).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
