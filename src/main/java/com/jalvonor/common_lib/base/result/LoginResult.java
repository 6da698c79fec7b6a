package com.jalvonor.common_lib.base.result;

import java.io.Serializable;

/**
 * Result of a login, kept as JSON under "loginData" while logged in: the user id, the phone
 * number, the account approval state ("1" = approved) and the token sent as Bearer authorization.
 */
public class LoginResult implements Serializable {

    private String id;

    private String phone;

    private String approval;

    private String token;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getApproval() {
        return approval;
    }

    public String getToken() {
        return token;
    }
}
