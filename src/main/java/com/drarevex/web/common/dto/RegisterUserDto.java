package com.drarevex.web.common.dto;

/**
 * Body of register, login and account deletion requests.
 */
public class RegisterUserDto {
    private String userName;
    private String password;

    public RegisterUserDto(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
