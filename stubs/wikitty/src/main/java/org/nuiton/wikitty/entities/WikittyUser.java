/* Stand-in for wikitty's WikittyUser, written for this project from its callers (wikitty is served by no registry). */
package org.nuiton.wikitty.entities;

/**
 * An account that can log in: a login and a password.
 */
public interface WikittyUser extends BusinessEntity {

    String EXT_WIKITTYUSER = "WikittyUser";

    String FIELD_WIKITTYUSER_LOGIN = "login";
    String FQ_FIELD_WIKITTYUSER_LOGIN = EXT_WIKITTYUSER + "." + FIELD_WIKITTYUSER_LOGIN;

    String FIELD_WIKITTYUSER_PASSWORD = "password";

    String getLogin();

    void setLogin(String login);

    String getPassword();

    void setPassword(String password);
}
