/*
 * Package-private final subclass that adds nothing to UserDesireTypeProvider.
 */
package com.taldatec.mediclapartner.util;

import com.taldatec.mediclapartner.db.request.UserDesireTypeProvider;

final class UserDesireParser extends UserDesireTypeProvider {

}
