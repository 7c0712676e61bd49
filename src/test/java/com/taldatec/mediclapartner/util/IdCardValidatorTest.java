package com.taldatec.mediclapartner.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The validator's province and month tables are blank in the first commit, so a number is refused at
 * the area check; the length and digit rules and the check code (GB 11643's weights) work as written.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardValidatorTest {

    @Test
    public void refusesWrongLengthAndEmpty() {
        IdCardValidator validator = new IdCardValidator();
        assertFalse(validator.isValid(""));
        assertFalse(validator.isValid("4201061990010"));
        assertFalse(validator.isLengthValid("4201061990010112345"));
        assertTrue(validator.isLengthValid("420106199001011234"));
    }

    @Test
    public void namesThePositionOfTheFirstNonDigit() {
        IdCardValidator validator = new IdCardValidator();
        assertFalse(validator.isValid("4201A6199001011234"));
        assertEquals("5", validator.getErrorMessage());
        // the eighteenth character is the check code and may be a letter
        assertTrue(validator.isDigitsValid("42010619900101123X"));
    }

    @Test
    public void computesTheCheckCodeOfEighteenAndFifteenDigitNumbers() {
        IdCardValidator validator = new IdCardValidator();
        assertEquals("1", validator.calculateCheckCode("42010619900101123"));
        assertFalse(validator.isValid("420106900101123"));
        assertEquals("42", validator.getErrorMessage());
    }

    @Test
    public void refusesAnAreaMissingFromItsTable() {
        IdCardValidator validator = new IdCardValidator();
        assertFalse(validator.isValid("420106199001011234"));
        assertEquals("42", validator.getErrorMessage());
    }
}
