/* Stand-in for wikitty's WikittyUserHelper, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

/**
 * Reads and writes the WikittyUser fields of a wikitty.
 */
public class WikittyUserHelper {

    private WikittyUserHelper() {
    }

    public static String getLogin(Wikitty wikitty) {
        return wikitty.getFieldAsString(WikittyUser.EXT_WIKITTYUSER, WikittyUser.FIELD_WIKITTYUSER_LOGIN);
    }

    public static void setLogin(Wikitty wikitty, String login) {
        wikitty.setField(WikittyUser.EXT_WIKITTYUSER, WikittyUser.FIELD_WIKITTYUSER_LOGIN, login);
    }

    public static String getPassword(Wikitty wikitty) {
        return wikitty.getFieldAsString(WikittyUser.EXT_WIKITTYUSER, WikittyUser.FIELD_WIKITTYUSER_PASSWORD);
    }

    public static void setPassword(Wikitty wikitty, String password) {
        wikitty.setField(WikittyUser.EXT_WIKITTYUSER, WikittyUser.FIELD_WIKITTYUSER_PASSWORD, password);
    }
}
