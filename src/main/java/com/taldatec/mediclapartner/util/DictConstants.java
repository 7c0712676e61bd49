/*
 * Keeps numeric and string codes for orders, types, statuses, levels, kinds and other options as
 * constants, several paired with a _LABEL string, plus four lookup methods that map a numeric key
 * to its label. The lookups compare literal numbers rather than the constants, so a changed code
 * has to be edited in both places. Two static fields are not final and can be reassigned at
 * runtime by any caller.
 */
package com.taldatec.mediclapartner.util;

public class DictConstants {

    public static final int STATE_0 = 0;
    public static final int ORDER_SOURCE_2 = 2;
    public static final String HOSPITAL_REGISTRATION_KEY = "HOSPITAL_REGISTRATION";
    public static final int ORDER_SOURCE_1 = 1;
    public static final String HOSPITAL_COLLECTION_KEY = "HOSPITAL_COLLECTION";
    public static final int ORDER_SOURCE_3 = 3;
    public static final int ORDER_KIND_1 = 1;
    public static final String CUSTOM_KEY = "CUSTOM";
    public static final String PATIENT_KEY = "PATIENT";
    /**
     * Alias of PATIENT_KEY, so both names hold the same string and either can be compared with
     * equals.
     */
    public static final String PATIENT = PATIENT_KEY;
    public static final int ORDER_KIND_2 = 2;
    public static final String REGISTRATION_KEY = "REGISTRATION";
    public static final int ORDER_KIND_3 = 3;
    public static final String USER_RECHARGE_KEY = "USER_RECHARGE";
    public static final int ORDER_KIND_4 = 4;
    /**
     * ORDER_KIND_4 is the only order kind given a label here.
     */
    public static final String ORDER_KIND_4_LABEL =     "";
    public static final int DAY_1 = 1;
    public static final int DAY_2 = 2;
    public static final int DAY_3 = 3;
    public static final int DAY_4 = 4;
    public static final int DAY_5 = 5;
    public static final int DAY_6 = 6;
    public static final int DAY_7 = 7;
    public static final String PRIMARY_LABEL =     "";
    public static final String SECONDARY_LABEL =     "";
    /**
     * CHARGE_0 is the only charge code with a label; CHARGE_1 and CHARGE_4 have none.
     */
    public static final int CHARGE_0 = 0;
    public static final String CHARGE_0_LABEL =     "";
    public static final int CHARGE_1 = 1;
    public static final int CHARGE_4 = 4;
    public static final int TYPE_1 = 1;
    public static final String TYPE_1_LABEL = "";
    public static final int TYPE_2 = 2;
    public static final String TYPE_2_LABEL =     "";
    public static final int TYPE_3 = 3;
    public static final String TYPE_3_LABEL =     "";
    public static final int TYPE_4 = 4;
    public static final String TYPE_4_LABEL =     "";
    public static final int STATUS_1 = 1;
    /**
     * STATUS_11 and STATUS_2 have labels and are the only keys getStatusLabel recognises; STATUS_1
     * and STATUS_3 get its default.
     */
    public static final int STATUS_11 = 11;
    public static final String STATUS_11_LABEL =     "";
    public static final int STATUS_2 = 2;
    public static final String STATUS_2_LABEL =     "";
    public static final int STATUS_3 = 3;
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    public static final int MARK_1 = 1;
    public static final int MARK_2 = 2;
    public static final int MARK_8 = 8;
    public static final int MARK_3 = 3;
    public static final int MARK_9 = 9;
    public static final int LEVEL_1 = 1;
    public static final String LEVEL_1_LABEL = "";
    public static final int LEVEL_2 = 2;
    public static final String LEVEL_2_LABEL = "";
    public static final int LEVEL_3 = 3;
    public static final String LEVEL_3_LABEL = "";
    public static final int STATE_1 = 1;
    public static final int ROLE_1 = 1;
    public static final int ROLE_2 = 2;
    /**
     * Codes held as strings, so compare them with equals, not ==.
     */
    public static final String CODE_1 =    "1";
    public static final String CODE_2 =    "2";
    /**
     * Not final and not initialised, so it stays null until some caller assigns it.
     */
    public static String photoPathOverride;
    /**
     * Offset and limit defaults: starting at 0 with 20 entries as the limit.
     */
    public static final int DEFAULT_OFFSET = 0;
    public static final int DEFAULT_LIMIT = 20;
    public static final int ENABLED = 1;
    public static final int DISABLED = 0;
    public static final int KIND_1 = 1;
    public static final String KIND_1_LABEL =     "";
    public static final int KIND_2 = 2;
    public static final String KIND_2_LABEL =     "";
    public static final int KIND_3 = 3;
    public static final String KIND_3_LABEL =     "";
    public static final int SORT_1 = 1;
    public static final int SORT_2 = 2;
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;
    public static final int SLOT_4 = 4;
    public static final int SLOT_5 = 5;
    public static final int SLOT_6 = 6;
    public static final int SLOT_7 = 7;
    public static final int CATEGORY_1 = 1;
    public static final String CATEGORY_1_LABEL = "";
    public static final int CATEGORY_2 = 2;
    public static final String CATEGORY_2_LABEL = "";
    public static final int SIDE_1 = 1;
    public static final int SIDE_2 = 2;
    public static final int TARGET_1 = 1;
    public static final int TARGET_2 = 2;
    public static final int CHECK_0 = 0;
    public static final int CHECK_1 = 1;
    public static final int PROGRESS_0 = 0;
    public static final int PROGRESS_1 = 1;
    public static final int PROGRESS_2 = 2;
    public static final int PRIORITY_1 = 1;
    public static final int PRIORITY_2 = 2;
    public static final int CHANNEL_1 = 1;
    public static final int CHANNEL_2 = 2;
    public static final int SCOPE_1 = 1;
    public static final int SCOPE_2 = 2;
    // bit flags
    public static final int BIT_FLAG_1 = 1;
    /**
     * Each value sets a different single bit, so they combine with OR and test with AND: 1 | 4
     * gives 5, and 5 & 4 is nonzero while 5 & 2 is zero.
     */
    public static final int BIT_FLAG_2 = 2;
    public static final int BIT_FLAG_4 = 4;
    public static final int BIT_FLAG_8 = 8;
    public static final int GROUP_1 = 1;
    public static final int GROUP_2 = 2;
    public static final int SECTION_1 = 1;
    public static final int SECTION_2 = 2;
    public static final String SECTION_2_LABEL = "";
    public static final int SECTION_3 = 3;
    public static final String SECTION_3_LABEL = "";
    public static final int SECTION_4 = 4;
    public static final String SECTION_4_LABEL = "";
    public static final int SECTION_5 = 5;
    public static final String SECTION_5_LABEL = "";
    public static final int OPTION_1 = 1;
    public static final String OPTION_1_LABEL = "";
    public static final String OPTION_1_TEXT = "";
    public static final int OPTION_2 = 2;
    public static final String OPTION_2_LABEL = "";
    public static final String OPTION_2_TEXT = "";
    public static final int OPTION_4 = 4;
    public static final int OPTION_3 = 3;
    public static final int RESULT_1 = 1;
    public static final String RESULT_1_LABEL = "";
    public static final int RESULT_2 = 2;
    public static final String RESULT_2_LABEL = "";
    /**
     * Boxed Double, so == against another Double compares references; use equals or compareTo, or
     * unbox with doubleValue.
     */
    public static final Double ZERO_AMOUNT = 0.00;

    /**
     * Not final, so any code can repoint the photo folder for the whole process.
     */
    public static String DOCTOR_PHOTO_PATH = "/upload/doctor/photo/";


    /**
     * Checks keys 1 to 4 in order, matching TYPE_1 to TYPE_4; any other key, such as 0 or 5, keeps
     * the initial value of result.
     */
    public static String getTypeLabel(int key) {
        String result = "";
        if(key == 1) {
        	result = "";
        } else if(key == 2) {
        	result = "";
        } else if(key == 3) {
        	result = "";
        } else if(key == 4) {
        	result = "";
        } 
        return result;
    }

    /**
     * Recognises only 2 and 11 (STATUS_2 and STATUS_11); 1 and 3 fall through to the initial value
     * like any unknown key.
     */
    public static String getStatusLabel(int key) {
        String result = "";
        if(key == 2) {
        	result = "";
        } else if(key == 11) {
        	result = "";
        } 
        return result;
    }

    /**
     * Maps LEVEL_1 to LEVEL_3 by their literal values 1 to 3; anything else returns the initial
     * value.
     */
    public static String getLevelLabel(int key) {
        String result = "";
        if(key == 1) {
        	result = "";
        } else if(key == 2) {
        	result = "";
        } else if(key == 3) {
        	result = "";
        } 
        return result;
    }

    /**
     * Maps KIND_1 to KIND_3 by literal values 1 to 3; other keys keep the initial result.
     */
    public static String getKindLabel(int key) {
        String result = "";
        if(key == 1) {
        	result = "";
        } else if(key == 2) {
        	result = "";
        } else if(key == 3) {
        	result = "";
        } 
        return result;
    }
}
