/*
 * Has no fields or methods of its own; it only names a Serializable type.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

public class UserOpinion implements Serializable {
}
