/*
 * Holds the result of a token request: a Token, a message string, and optional backend username
 * and password values, along with a set of fixed error identifier strings.
 */
package com.garrilin.streannott.model.login;

public class TokenResponse {
    public static final String PIN_NOT_FOUND= "pin_not_found_error";
    public static final String PASS_NOT_FOUNT= "pass_not_found_error";
    public static final String ERROR_MISC= "misc_token_error";
    public static final String ERROR_UNCONFIRMED_MAIL= "unconfirmed_email_token";
    public static final String ERROR_GET_USERNAME= "get_username_error";
    public static final String ERROR_TIMEOUT= "timeout_token_error";
    public static final String ERROR_INVALID_CREDENTIALS= "invalid_credentials";

    Token token;
    String message; //error message

    /**
     * Set only by the four-argument constructor or the setters; the two-argument constructor
     * leaves usernameBe and password null.
     */
    String usernameBe;
    String password;

    public String getUsernameBe() {
        return usernameBe;
    }

    public void setUsernameBe(String usernameBe) {
        this.usernameBe = usernameBe;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public TokenResponse(Token token, String message,String usernameBe,String password) {
        this.token = token;
        this.message = message;
        this.usernameBe=usernameBe;
        this.password=password;
    }

    public TokenResponse(Token token, String message) {
        this.token = token;
        this.message = message;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Includes only token and message; usernameBe and password are left out.
     */
    @Override
    public String toString() {
        return "TokenResponse{" +
                "token=" + token +
                ", message='" + message + '\'' +
                '}';
    }
}
