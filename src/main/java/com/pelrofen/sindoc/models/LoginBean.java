package com.pelrofen.sindoc.models;

import java.io.Serializable;

/**
 * Corps of login (user name, password) and of majAbonnement (e-mail, password).
 */
public class LoginBean implements Serializable
{
    private static final long serialVersionUID = 4718530562289337405L;
    private String            login;
    private String            password;

    public LoginBean( final String pLogin, final String pPassword )
    {
        login = pLogin;
        password = pPassword;
    }

    public String getLogin()
    {
        return login;
    }

    public String getPassword()
    {
        return password;
    }
}// class LoginBean
